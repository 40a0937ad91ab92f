package com.talvavia.plugin.trackingio;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Trackingio analytics plugin that the SDK loads by class name: each method logs
 * what it gets under its tag, and sends nothing.
 */
public class TrackingioSdk {

    private static final String TAG = "Trackingio";

    public void initSdk(Activity activity) {
        Log.i(TAG, "initSdk " + activity.getLocalClassName());
    }

    public void register(String account) {
        Log.i(TAG, "register " + account);
    }

    public void loginSuccess(String account) {
        Log.i(TAG, "loginSuccess " + account);
    }

    public void payment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "payment " + transactionId + "," + paymentType + "," + currencyType + "," + currencyAmount);
    }

    public void onEvent(String name, Map params) {
        Log.i(TAG, "onEvent " + name + "," + params);
    }

    public void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
