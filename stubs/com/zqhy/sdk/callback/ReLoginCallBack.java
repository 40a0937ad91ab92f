package com.zqhy.sdk.callback;

/**
 * Stand-in for the channel SDK's callback (see LehihiSDKApi).
 */
public interface ReLoginCallBack {
    void onReLogin();
}
