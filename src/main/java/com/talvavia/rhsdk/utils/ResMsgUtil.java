/*
 * Supplies user-facing result messages for init, login, logout, exit and pay outcomes, each read
 * from string resources through the application context. Every getter applies the same null check.
 * A null Context gives the fixed MSG_NULL text instead of a NullPointerException, so callbacks can
 * build a message even without a context.
 */
package com.talvavia.rhsdk.utils;

import android.content.Context;

import com.talvavia.rhsdk.R;

/**
 * Holds only static getters; final so it cannot be subclassed.
 */
public final class ResMsgUtil {

    /**
     * Fallback shared by all getters; it is a literal rather than a resource, so it does not
     * follow the device language.
     */
    private static final String MSG_NULL = "未知错误";

    public static String getLoginSuccessMsg(Context context) {
        // Resources are read through the application context, so the result does not depend on
        // which Activity or Service was passed; null short-circuits to MSG_NULL.
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_login_success);
    }

    public static String getLoginFailMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_login_fail);
    }

    public static String getLoginCancelMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_login_cancel);
    }

    public static String getLogoutSuccessMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_logout_success);
    }

    public static String getLogoutFailMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_logout_fail);
    }

    public static String getExitGameSuccessMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_exitGame_success);
    }

    public static String getExitGameFailMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_exitGame_fail);
    }

    public static String getPaySuccessMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_pay_success);
    }

    public static String getPayFailMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_pay_fail);
    }

    public static String getPayCancelMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_pay_cancel);
    }

    public static String getInitSuccessMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_init_success);
    }

    public static String getInitFailMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_init_fail);
    }

    public static String getInitNotMsg(Context context) {
        return context == null ? MSG_NULL : context.getApplicationContext().getString(R.string.shunbsdk_init_not);
    }

}
