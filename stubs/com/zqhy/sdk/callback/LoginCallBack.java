package com.zqhy.sdk.callback;

/**
 * Stand-in for the channel SDK's callback (see LehihiSDKApi).
 */
public interface LoginCallBack {
    void onLoginSuccess(String uid, String userName, String ext);

    void onLoginFailure(String error);

    void onLoginCancel();
}
