/*
 * Reflective forwarder for Trackingio analytics calls, covering start-up, registration, login,
 * payment, custom events and shutdown. The constructor creates the implementation by class name.
 * Each method then finds the same-named public method with matching parameter types and invokes it
 * on that instance, doing nothing when the instance is null. Errors from lookup or from the target
 * are printed and not rethrown, so a missing or changed implementation doesn't interrupt the
 * caller.
 */
package com.talvavia.rhsdk.plugins.trackingiosdk;

import android.app.Activity;

import com.talvavia.rhsdk.plugins.BaseSdk;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Trackingio:游戏数据分析
 */
public class TrackingioSdk extends BaseSdk {
    /**
     * Null when the implementation class is absent; unlike the TalkingData wrappers, there is no
     * getter for it.
     */
    private Object realObj;

    public TrackingioSdk() {
        this.realObj = loadClass("com.talvavia.plugin.trackingio.TrackingioSdk");
    }


    public void initSdk(Activity activity) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("initSdk", Activity.class);
                method.invoke(realObj, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册
     *
     * @param account 账号唯一标识
     */
    public void register(String account) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("register", String.class);
                method.invoke(realObj, account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 登录
     *
     * @param account 账号唯一标识
     */
    public void loginSuccess(String account) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("loginSuccess", String.class);
                method.invoke(realObj, account);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 支付
     *
     * @param transactionId  充值订单编号
     * @param paymentType    充值渠道
     * @param currencyType   货币类型，比如人民币为CNY
     * @param currencyAmount 充值金额
     */
    public void payment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        if (this.realObj != null) {
            try {
                // The amount is a primitive float; an int argument from a caller widens
                // automatically, e.g. 6 becomes 6.0f.
                Method method = this.realObj.getClass().getMethod("payment", String.class, String.class, String.class, float.class);
                method.invoke(realObj, transactionId, paymentType, currencyType, currencyAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 自定义事件
     *
     * @param name 自定义事件
     * @param params 自定义事件参数
     */
    public void onEvent(String name, Map<String, Object> params) {
        if (this.realObj != null) {
            try {
                // Resolves onEvent with parameters (String, Map); the map reaches the target
                // unchanged.
                Method method = this.realObj.getClass().getMethod("onEvent", String.class, Map.class);
                method.invoke(realObj, name, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 退出sdk
     */
    public void exitSdk() {
        if (this.realObj != null) {
            try {
                // Looked up with no parameter types, so only a no-argument exitSdk on the target
                // matches.
                Method method = this.realObj.getClass().getMethod("exitSdk");
                method.invoke(realObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
