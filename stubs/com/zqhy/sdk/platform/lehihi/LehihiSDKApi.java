package com.zqhy.sdk.platform.lehihi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

/**
 * Stand-in for the Lehihi channel SDK, a sign-in and billing service (not rebuilt).
 * init needs a pid and an app key. login asks for a user name in a plain dialog: a name signs in
 * with a uid made from it, an empty one fails, cancel cancels. pay answers unpaid unless a test has
 * called setTestPaid(true). exit asks to leave or continue. The float view (FloatViewManager)
 * calls the registered re-login callback.
 */
public class LehihiSDKApi {

    private static final String TAG = "LehihiSDK";
    private static final LehihiSDKApi instance = new LehihiSDKApi();

    private Activity activity;
    private int pid;
    private ReLoginCallBack reLoginCallBack;
    private boolean testPaid = false;
    private int orderCount = 0;

    public static LehihiSDKApi getInstance() {
        return instance;
    }

    /**
     * Only a test may set the billing stand-in to pay; otherwise every payment stays unpaid.
     */
    public void setTestPaid(boolean testPaid) {
        this.testPaid = testPaid;
    }

    public Activity getActivity() {
        return activity;
    }

    public void registerReLoginCallBack(ReLoginCallBack reLoginCallBack) {
        this.reLoginCallBack = reLoginCallBack;
    }

    public void reLogin() {
        if (reLoginCallBack != null) {
            reLoginCallBack.onReLogin();
        }
    }

    public void init(Activity activity, int pid, String appKey, InitCallBack callBack) {
        this.activity = activity;
        if (pid <= 0 || appKey == null || appKey.length() == 0) {
            callBack.onInitFailure("初始化失败:缺少pid或appKey");
            return;
        }
        this.pid = pid;
        callBack.onInitSuccess();
    }

    public void login(Activity activity, final LoginCallBack callBack) {
        final EditText nameInput = new EditText(activity);
        nameInput.setHint("用户名");
        new AlertDialog.Builder(activity)
                .setTitle("乐嗨嗨登录")
                .setView(nameInput)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = nameInput.getText().toString().trim();
                        if (name.length() == 0) {
                            callBack.onLoginFailure("请输入用户名");
                        } else {
                            callBack.onLoginSuccess("lh" + Integer.toHexString(name.hashCode()), name, "pid=" + pid);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onLoginCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callBack.onLoginCancel();
                    }
                })
                .show();
    }

    public void pay(Activity activity, PayParams payParams, PayCallBack callBack) {
        Log.i(TAG, "pay " + payParams);
        if (testPaid) {
            callBack.onPaySuccess("LH" + pid + "-" + (++orderCount));
        } else {
            callBack.onPayFailure("未支付");
        }
    }

    public void exit(Activity activity, final ExitCallBack callBack, String message) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage(message == null ? "确定要退出游戏吗?" : message)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onExit();
                    }
                })
                .setNegativeButton("继续游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onContinueGame();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callBack.onCancel();
                    }
                })
                .show();
    }
}
