/*
 * Declares the contract a channel plugin implements: setup with a result listener, account and
 * payment calls, analytics events, and one hook per activity lifecycle step, new intent and key
 * press.
 */
package com.talvavia.rhsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.talvavia.rhsdk.entity.LoginResult;

import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道插件接口,由ComponentFactory按类名创建
 */
public interface IT3SDK {

    /**
     * Interface fields are implicitly public static final, so every implementer shares this log
     * tag.
     */
    String TAG = "T3SDK";

    void initSdk(ISDKCallbackListener listener, boolean debugMode);

    LoginResult getLoginInfo();

    void login(JSONObject loginInfo);

    void login();

    void logout();

    void switchAccount();

    void onCustEvent(int customEvent);

    void onEvent(String name, Map<String, Object> params);

    void exitGame();

    void pay(JSONObject orderInfo);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void setRoleInfo(JSONObject roleInfo);

    void onKeyDown(int keyCode, KeyEvent event);

    /**
     * Of the two key overloads, only this one returns a boolean to its caller.
     */
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);
}
