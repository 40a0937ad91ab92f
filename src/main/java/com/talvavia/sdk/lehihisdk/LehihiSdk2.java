/*
 * Adapts the Lehihi channel SDK to the IT3SDK interface. It initializes the channel with an id and
 * app key read from manifest meta-data, exchanges a channel login for a backend LoginResult via
 * ShBSDKApi, and runs payments through the channel once a login has succeeded. Results go to the
 * ISDKCallbackListener given to initSdk; the login and pay callbacks call it without a null check,
 * so initSdk must run first. mLoginResult is shared state: login outcomes overwrite or fail it,
 * and pay refuses to start unless it reports success. Login, pay and event calls are mirrored to
 * the TalkingData and Trackingio plugins.
 */
package com.talvavia.sdk.lehihisdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.talvavia.http.HttpCallback;
import com.talvavia.http.entity.HttpResult;
import com.talvavia.rhsdk.ISDKCallbackListener;
import com.talvavia.rhsdk.IT3SDK;
import com.talvavia.rhsdk.Loghelper;
import com.talvavia.rhsdk.ShBSDK;
import com.talvavia.rhsdk.entity.LoginResult;
import com.talvavia.rhsdk.entity.PayResult;
import com.talvavia.rhsdk.http.ShBSDKApi;
import com.talvavia.rhsdk.utils.ResMsgUtil;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;
import com.zqhy.sdk.ui.FloatViewManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道:乐嗨嗨
 */
public class LehihiSdk2 implements IT3SDK {


    /**
     * Set only by the channel init callbacks; the re-login callback checks it before starting a
     * new login.
     */
    private boolean initSuccess = false;
    /**
     * Replaced by the backend result on channel login success and marked failed on login failure
     * or cancel; pay reads it as the login gate.
     */
    private LoginResult mLoginResult = new LoginResult();//登录结果
    private ISDKCallbackListener listener;
    private JSONObject roleInfoJson;

    /**
     * Starting as failed means getLoginInfo and pay report no login until one succeeds.
     */
    public LehihiSdk2() {
        mLoginResult.setFail();
    }

    @Override
    public void initSdk(ISDKCallbackListener listener, boolean debugMode) {
        this.listener = listener;
        // Each init installs a fresh failed result, so a login from before re-initialization can't
        // be used for pay.
        mLoginResult = new LoginResult();
        mLoginResult.setFail();

        // These defaults are kept when the meta-data read throws, for example when metaData is
        // null; init still proceeds with them after the error message.
        int pId = -1;
        String appKey = "";
        try {
            ApplicationInfo appInfo = ShBSDK.getInstance().getAppContext().getPackageManager()
                    .getApplicationInfo(ShBSDK.getInstance().getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 and getString gives null when the key is missing, so a missing
            // entry doesn't throw here.
            pId = appInfo.metaData.getInt("TALVAVIA_SDK_LEHIHISDK_PID");
            appKey = appInfo.metaData.getString("TALVAVIA_SDK_LEHIHISDK_APP_KEY");

            Loghelper.loginfo(IT3SDK.TAG, pId + " ");

        } catch (Exception e) {
            e.printStackTrace();
            ShBSDK.getInstance().showMsg("读取配置异常");
        }
        //注册重新登录回调接口
        LehihiSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
            @Override
            public void onReLogin() {
                if (initSuccess) {
                    if (LehihiSdk2.this.listener != null) {
                        String errMsg = ResMsgUtil.getLogoutSuccessMsg(ShBSDK.getInstance().getAppContext());
                        LehihiSdk2.this.listener.logoutResult(0, errMsg);
                    }
                    login();
                } else {
                    ShBSDK.getInstance().showMsg("初始化失败");
                }
            }
        });
        //sdk init
        LehihiSDKApi.getInstance().init(ShBSDK.getInstance().getCurrActivity(), pId, appKey, new InitCallBack() {
            @Override
            public void onInitSuccess() {
                initSuccess = true;
                if (LehihiSdk2.this.listener != null) {
                    String errMsg = ResMsgUtil.getInitSuccessMsg(ShBSDK.getInstance().getAppContext());
                    LehihiSdk2.this.listener.initCallBack(0, errMsg);
                }
            }

            @Override
            public void onInitFailure(String error) {
                initSuccess = false;
                if (LehihiSdk2.this.listener != null) {
                    LehihiSdk2.this.listener.initCallBack(-1, error);
                }
            }
        });

    }

    /**
     * Never returns null: a null field is replaced by a new failed result.
     */
    @Override
    public LoginResult getLoginInfo() {
        if (mLoginResult == null) {
            mLoginResult = new LoginResult();
            mLoginResult.setFail();
        }
        return mLoginResult;
    }

    @Override
    public void login(JSONObject loginInfo) {
        login();
    }

    @Override
    public void login() {
        LehihiSDKApi.getInstance().login(ShBSDK.getInstance().getCurrActivity(), new LoginCallBack() {
            @Override
            public void onLoginSuccess(String uid, String userName, String ext) {
                Loghelper.loginfo(IT3SDK.TAG, uid + " " + userName);

                // Only uid, ext and username come from the channel; pf, nickname and avatar go to
                // the backend as empty strings.
                Map<String, Object> params = new HashMap<>();
                params.put("channel_uid", uid);
                params.put("ext", ext);
                params.put("username", userName);
                params.put("pf", "");
                params.put("nickname", "");
                params.put("avatar", "");
                //1.请求接口:登录,获取结果
                ShBSDKApi.getSdkApiInstance().login(params, new HttpCallback<LoginResult>() {
                    @Override
                    public void callback(HttpResult<LoginResult> result) {
                        Loghelper.loginfo(IT3SDK.TAG, "回调给调用方 " + result.getObj().toString());
                        // Stored before the listener is called, so getLoginInfo inside the
                        // listener already sees the new result.
                        mLoginResult = result.getObj();
                        //3.自己的游戏数据统计
                        if (mLoginResult.isSeccuss()) {
                            // Only the uid and user name are real here; account type 1, level 1,
                            // the zone text, age 0 and gender 2 are fixed values. setRoleInfo
                            // later sends level, zone, age and gender from role data.
                            ShBSDK.getInstance().getPluginTalkingDataGameAnalytics()
                                    .setAccount(mLoginResult.getUid(), 1, 1, "无名", mLoginResult.getUserName(), 0, 2);
                            ShBSDK.getInstance().getPluginTrackingioSdk().loginSuccess(mLoginResult.getUid());
                        }
                        //2.回调给调用方
                        listener.loginResult(result.getObj());
                    }
                });

            }

            @Override
            public void onLoginFailure(String error) {
                LoginResult loginResult = new LoginResult();
                loginResult.setFail();
                Loghelper.loginfo(IT3SDK.TAG, error);
                // The shared result is marked failed so pay stays blocked, while the listener gets
                // a separate object carrying the channel's error text.
                mLoginResult.setFail();
                loginResult.setErrorMsg(error);
                listener.loginResult(loginResult);
            }

            @Override
            public void onLoginCancel() {
                LoginResult loginResult = new LoginResult();
                loginResult.setFail();
                // Cancel mirrors the failure path but uses the resource cancel message as the
                // error text.
                String errMsg = ResMsgUtil.getLoginCancelMsg(ShBSDK.getInstance().getAppContext());
                Loghelper.loginfo(IT3SDK.TAG, errMsg);
                mLoginResult.setFail();
                loginResult.setErrorMsg(errMsg);
                listener.loginResult(loginResult);
            }
        });

    }

    /**
     * No channel logout call is made; logging out simply opens the channel login again.
     */
    @Override
    public void logout() {
        login();
    }

    @Override
    public void switchAccount() {
        // Both branches call login, so switching account behaves the same whether or not a login
        // succeeded.
        if (mLoginResult.isSeccuss()) {
            login();
        } else {
            login();
        }
    }

    @Override
    public void onCustEvent(int customEvent) {
        // The ad-tracking plugin converts the int id to a String before forwarding.
        ShBSDK.getInstance().getPluginTalkingDataAdTracking().onCustEvent(customEvent);
    }

    @Override
    public void onEvent(String name, Map<String, Object> params) {
        // The same event goes to both analytics plugins.
        ShBSDK.getInstance().getPluginTalkingDataGameAnalytics().onEvent(name, params);
        ShBSDK.getInstance().getPluginTrackingioSdk().onEvent(name, params);
    }

    @Override
    public void exitGame() {
        // Exit goes through the channel's exit flow. Only onExit tears down, removing the floating
        // view and stopping Trackingio before exitApp; continuing or cancelling does nothing.
        LehihiSDKApi.getInstance().exit(ShBSDK.getInstance().getCurrActivity(), new ExitCallBack() {
            @Override
            public void onExit() {
                FloatViewManager.getInstance(ShBSDK.getInstance().getAppContext()).destroyFloat();
                ShBSDK.getInstance().getPluginTrackingioSdk().exitSdk();
                ShBSDK.getInstance().exitApp();
            }

            @Override
            public void onContinueGame() {

            }

            @Override
            public void onCancel() {

            }
        }, null);

    }

    @Override
    public void pay(JSONObject orderInfo) {

        // Pay needs a successful login; otherwise the stored error message is shown and no order
        // is reported.
        if (!mLoginResult.isSeccuss()) {
            ShBSDK.getInstance().showMsg(mLoginResult.getErrorMsg());
            return;
        }

        if (orderInfo == null) {
            ShBSDK.getInstance().showMsg("json is null");
            return;
        }

        String orderId = orderInfo.optString("orderId");
        // The cast truncates, e.g. an amount of 6.5 gives 6 for analytics and Trackingio, while
        // the channel gets 6.5f below. A missing amount is NaN from optDouble, which casts to 0.
        int amount = (int) orderInfo.optDouble("amount");
        String iapId = orderInfo.optString("iapId");
        int virtualCurrencyAmount = orderInfo.optInt("virtualCurrencyAmount");
        // The charge request is reported before the channel pay starts, with CNY and the channel
        // name fixed as currency and payment type.
        ShBSDK.getInstance().getPluginTalkingDataGameAnalytics().onChargeRequest(orderId, iapId, amount, "CNY", virtualCurrencyAmount, "乐嗨嗨");

        PayParams payParams = new PayParams();
        payParams.extendsinfo = orderInfo.optString("extendsinfo");
        payParams.username = orderInfo.optString("username");
        payParams.token = orderInfo.optString("token");
        payParams.serverid = orderInfo.optString("serverid");
        payParams.amount = (float) orderInfo.optDouble("amount");

        LehihiSDKApi.getInstance().pay(ShBSDK.getInstance().getCurrActivity(), payParams, new PayCallBack() {
            @Override
            public void onPaySuccess(String orderID) {
                // Analytics use the orderId from orderInfo, not the orderID the channel passes
                // back.
                ShBSDK.getInstance().getPluginTalkingDataGameAnalytics().onChargeSuccess(orderId);
                // The int amount widens to the float Trackingio expects, e.g. 6 becomes 6.0f.
                ShBSDK.getInstance().getPluginTrackingioSdk().payment(orderId, "乐嗨嗨", "CNY", amount);

                String errMsg = ResMsgUtil.getPaySuccessMsg(ShBSDK.getInstance().getAppContext());
                Loghelper.loginfo(IT3SDK.TAG, errMsg);
                PayResult payResult = new PayResult();
                payResult.setSeccuss();
                payResult.setErrorMsg(errMsg);
                listener.payResult(payResult);
            }

            @Override
            public void onPayFailure(String error) {
                Loghelper.loginfo(IT3SDK.TAG, error);
                // Failure and cancel both produce a failed PayResult, carrying either the
                // channel's error text or the resource cancel message.
                PayResult payResult = new PayResult();
                payResult.setFail();
                payResult.setErrorMsg(error);
                listener.payResult(payResult);
            }

            @Override
            public void onPayCancel() {
                String errMsg = ResMsgUtil.getPayCancelMsg(ShBSDK.getInstance().getAppContext());
                Loghelper.loginfo(IT3SDK.TAG, errMsg);
                PayResult payResult = new PayResult();
                payResult.setFail();
                payResult.setErrorMsg(errMsg);
                listener.payResult(payResult);
            }
        });

    }


    @Override
    public void onResume(@NonNull Activity activity) {
        // The floating view is shown on every resume and hidden in onStop.
        FloatViewManager.getInstance(ShBSDK.getInstance().getAppContext()).showFloat();
    }

    @Override
    public void onPause(@NonNull Activity activity) {

    }


    @Override
    public void onStop(@NonNull Activity activity) {
        FloatViewManager.getInstance(ShBSDK.getInstance().getAppContext()).hideFloat();
    }

    @Override
    public void onRestart(@NonNull Activity activity) {

    }

    @Override
    public void onDestroy(@NonNull Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void setRoleInfo(@NonNull JSONObject roleInfo) {
        // Level, zone, age and gender come from the role JSON, with optInt giving 0 and optString
        // giving an empty string for missing keys. Uid and user name come from the current login
        // result.
        roleInfoJson = roleInfo;
        ShBSDK.getInstance().getPluginTalkingDataGameAnalytics().setAccount(mLoginResult.getUid(), 1, roleInfo.optInt("roleLevel"), roleInfo.optString("zoneName"), mLoginResult.getUserName(), roleInfo.optInt("age"), roleInfo.optInt("gender"));
    }



    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press acts; repeat events from a held key are ignored, so the exit
        // flow starts once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            this.exitGame();
        }
    }


    @Override
    public boolean onKeyDown(@NonNull Activity activity, int keyCode, KeyEvent event) {
        // Always returns false, whether or not the exit flow was started.
        onKeyDown(keyCode, event);
        return false;
    }


}
