package com.talvavia.plugin.sdk.talkingdata.adtracking;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad-tracking analytics plugin that the SDK loads by class name: each method
 * logs what it gets under its tag, and sends nothing.
 */
public class TalkingDataAdTrackingSdk {

    private static final String TAG = "TDAdTracking";

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity.getLocalClassName());
    }

    public void onRegister(String account) {
        Log.i(TAG, "onRegister " + account);
    }

    public void onLogin(String account) {
        Log.i(TAG, "onLogin " + account);
    }

    public void onCreateRole(String roleId) {
        Log.i(TAG, "onCreateRole " + roleId);
    }

    public void onPay(String account, String orderId, int amount, String currencyType, String payType) {
        Log.i(TAG, "onPay " + account + "," + orderId + "," + amount + "," + currencyType + "," + payType);
    }

    public void onCustEvent(String eventId) {
        Log.i(TAG, "onCustEvent " + eventId);
    }
}
