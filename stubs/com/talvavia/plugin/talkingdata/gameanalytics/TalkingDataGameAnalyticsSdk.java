package com.talvavia.plugin.talkingdata.gameanalytics;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the game analytics plugin that the SDK loads by class name: each method logs what
 * it gets under its tag, and sends nothing.
 */
public class TalkingDataGameAnalyticsSdk {

    private static final String TAG = "TDGameAnalytics";

    public void initSdk(Activity activity) {
        Log.i(TAG, "initSdk " + activity.getLocalClassName());
    }

    public void setAccount(String accountId, int accountType, int level, String zoneName, String username, int age, int gender) {
        Log.i(TAG, "setAccount " + accountId + "," + accountType + "," + level + "," + zoneName + "," + username + "," + age + "," + gender);
    }

    public void onChargeRequest(String orderId, String iapId, int currencyAmount, String currencyType, int virtualCurrencyAmount, String paymentType) {
        Log.i(TAG, "onChargeRequest " + orderId + "," + iapId + "," + currencyAmount + "," + currencyType + "," + virtualCurrencyAmount + "," + paymentType);
    }

    public void onChargeSuccess(String orderId) {
        Log.i(TAG, "onChargeSuccess " + orderId);
    }

    public void onEvent(String eventId, Map eventData) {
        Log.i(TAG, "onEvent " + eventId + "," + eventData);
    }
}
