/*
 * Defines the results a channel plugin hands back: init, login, logout and payment outcomes, plus
 * exit confirmation or cancellation.
 */
package com.talvavia.rhsdk;

import com.talvavia.rhsdk.entity.LoginResult;
import com.talvavia.rhsdk.entity.PayResult;

/**
 * SDK回调给游戏的接口
 */
public interface ISDKCallbackListener {

    void initCallBack(int code, String message);

    void loginResult(LoginResult result);

    void logoutResult(int code, String message);

    void onLoginOut();

    void payResult(PayResult result);

    void exit(int code, String message);

    void exitCancel();
}
