/*
 * Reflective forwarder for game-analytics calls. The constructor instantiates an implementation
 * class by name, and each method resolves the same-named public method with matching parameter
 * types on it and invokes it. A null instance turns every call into a no-op, and lookup or
 * invocation failures are only printed. LehihiSdk2 calls onChargeRequest before starting a payment
 * and onChargeSuccess with the same order id once it succeeds.
 */
package com.talvavia.rhsdk.plugins.talkingdatasdk;

import android.app.Activity;

import com.talvavia.rhsdk.plugins.BaseSdk;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * TalkingData:游戏数据分析
 */
public class TalkingDataGameAnalyticsSdk extends BaseSdk {
    /**
     * Stays null if loadClass failed; never reassigned after construction.
     */
    private Object realObj;

    public TalkingDataGameAnalyticsSdk() {
        this.realObj = loadClass("com.talvavia.plugin.talkingdata.gameanalytics.TalkingDataGameAnalyticsSdk");
    }

    /**
     * Exposes the held instance, which is null when loading failed.
     */
    public Object getRealObj() {
        return realObj;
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
     * 设置账号信息
     *
     * @param accountId   账号唯一标识
     * @param accountType 账号类型
     * @param level       账号级别
     * @param zoneName    游戏区
     * @param username    账号昵称
     * @param age         账号年龄
     * @param gender      账号性别
     */
    public void setAccount(String accountId, int accountType, int level, String zoneName, String username, int age, int gender) {
        if (this.realObj != null) {
            try {
                // getMethod needs the exact declared parameter types, so all seven must match the
                // target's signature, including primitive int for the numeric fields. A mismatch
                // ends in a printed NoSuchMethodException and no call.
                Method method = this.realObj.getClass().getMethod("setAccount", String.class, int.class, int.class, String.class, String.class, int.class, int.class);
                method.invoke(realObj, accountId, accountType, level, zoneName, username, age, gender);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订单发起
     *
     * @param orderId               订单编号
     * @param iapId                 商品标识
     * @param currencyAmount        金额
     * @param currencyType          货币类型，比如人民币为CNY
     * @param virtualCurrencyAmount 虚拟币数量
     * @param paymentType           支付类型
     */
    public void onChargeRequest(String orderId, String iapId, int currencyAmount, String currencyType, int virtualCurrencyAmount, String paymentType) {
        if (this.realObj != null) {
            try {
                // Both amounts travel as primitive ints, so any fractional price is already
                // dropped by the caller before this call.
                Method method = this.realObj.getClass().getMethod("onChargeRequest", String.class, String.class, int.class, String.class, int.class, String.class);
                method.invoke(realObj, orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付成功
     *
     * @param orderId 订单编号
     */
    public void onChargeSuccess(String orderId) {
        if (this.realObj != null) {
            try {
                Method method = this.realObj.getClass().getMethod("onChargeSuccess", String.class);
                method.invoke(realObj, orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义事件
     *
     * @param eventId   事件ID
     * @param eventData 事件参数
     */
    public void onEvent(String eventId, Map<String, Object> eventData) {
        if (this.realObj != null) {
            try {
                // Lookup uses Map.class, so the target must declare its parameter as Map itself;
                // the map is passed through as given, null included.
                Method method = this.realObj.getClass().getMethod("onEvent", String.class, Map.class);
                method.invoke(realObj, eventId, eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
