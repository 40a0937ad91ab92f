package com.zqhy.sdk.callback;

/**
 * Stand-in for the channel SDK's callback (see LehihiSDKApi).
 */
public interface PayCallBack {
    void onPaySuccess(String orderID);

    void onPayFailure(String error);

    void onPayCancel();
}
