/*
 * Integer status codes sent back with SDK results, grouped by range: login 0–3, init 5–6, logout
 * 10–12, account switch 20–21, payment 100–104, and -1 for an unknown error. Every value is
 * distinct, so a receiver can branch on the code alone.
 */
package com.pelmezo.sdk;

public class StatusCode {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_CANCEL = 1;
    public static final int LOGIN_FAILURE = 2;
    public static final int LOGIN_EXECUTING = 3;

    public static final int LOGOUT_SUCCESS = 10;
    public static final int LOGOUT_FAILURE = 11;
    public static final int LOGOUT_CANCEL = 12;

    public static final int PAYMENT_SUCCESS = 100;
    public static final int PAYMENT_CANCEL = 101;
    public static final int PAYMENT_FAILURE = 102;
    public static final int PAYMENT_EXECUTING = 103;
    public static final int PAYMENT_TIMEOUT = 104;

    public static final int INIT_SUCCESS = 5;
    public static final int INIT_FAILURE = 6;

    public static final int SWITCH_SUCCESS = 20;
    public static final int SWITCH_FAILURE = 21;

    public static final int UNKNOW_ERROR = -1;
}
