/*
 * Forwards ad-tracking events to an implementation class that loadClass creates by name when this
 * wrapper is constructed, so the wrapper runs whether or not that class is packaged. Each public
 * call looks up a public method of the same name with exact parameter types on the held instance
 * and invokes it. When the instance is null every call does nothing. Any lookup or invocation
 * error is printed and swallowed, so callers never see an exception.
 */
package com.talvavia.rhsdk.plugins.talkingdatasdk;

import android.app.Activity;

import com.talvavia.rhsdk.plugins.BaseSdk;

import java.lang.reflect.Method;

/**
 * TalkingData:广告推广
 */
public class TalkingDataAdTrackingSdk extends BaseSdk {
    /**
     * Null when the implementation class couldn't be loaded; every forwarding method checks this
     * first.
     */
    private Object realObj;

    public TalkingDataAdTrackingSdk() {
        this.realObj = loadClass("com.talvavia.plugin.sdk.talkingdata.adtracking.TalkingDataAdTrackingSdk");
    }

    /**
     * Returns the held instance, which is null when loading failed.
     */
    public Object getRealObj() {
        return realObj;
    }

    public void init(Activity activity) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("init", Activity.class);
                method.invoke(realObj, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     */
    public void onRegister(String account) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("onRegister", String.class);
                method.invoke(realObj, account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录
     */
    public void onLogin(String account) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("onLogin", String.class);
                method.invoke(realObj, account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 角色
     */
    public void onCreateRole(String roleId) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("onCreateRole", String.class);
                method.invoke(realObj, roleId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付
     */
    public void onPay(String account, String orderId, int amount, String currencyType, String payType) {
        if (this.realObj != null) {
            try {
                // The int.class lookup matches a primitive int parameter; invoke unboxes the
                // autoboxed amount back to int.
                Method method = this.realObj.getClass().getMethod("onPay", String.class, String.class, int.class, String.class, String.class);
                method.invoke(realObj, account, orderId, amount, currencyType, payType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义事件
     */
    public void onCustEvent(int eventId) {
        if (this.realObj != null) {
            try {
                // The target takes a String, so the id is converted first, e.g. 1001 becomes
                // "1001".
                Method method = this.realObj.getClass().getMethod("onCustEvent", String.class);
                method.invoke(realObj, String.valueOf(eventId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
