/*
 * Static entry points that each post work onto the UI thread of UnityPlayer.currentActivity and
 * forward it to ShBSDK.getInstance(). Results come back through the single listener registered in
 * initSDK. That listener maps them to StatusCode values and hands each one to
 * Unity3DCallback.callback with an event name such as "Login" or "Pay". initSDK has to run before
 * the other calls. loginResult stores the LoginResult whose token pay later reads, so pay also
 * needs a login result first.
 */
package com.pelmezo.sdk;

import android.util.Log;

import com.talvavia.rhsdk.ISDKCallbackListener;
import com.talvavia.rhsdk.ShBSDK;
import com.talvavia.rhsdk.entity.LoginResult;
import com.talvavia.rhsdk.entity.PayParams;
import com.talvavia.rhsdk.entity.PayResult;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class XGameSDK {

	private final static String TAG = "JNI_GameSdk";

	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;

	public static final int LOGLEVEL_ERROR = 0;
	public static final int LOGLEVEL_WARN = 1;
	public static final int LOGLEVEL_DEBUG = 2;

	/**
	 * Holds the latest LoginResult, failed ones included; pay reads its token.
	 */
	private static LoginResult loginInfo = null;
	private static String notifyUrl = "";

	public static void pay(final String orderId, final int amount,
			final String productId, final String productName, final String customInfo) {
		// The body runs later on the UI thread, so any exception from bad input surfaces there and
		// not in the caller.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// the first six '|'-separated fields form the ext data, the seventh is the pay sign
				String[] fields = customInfo.split("\\|");
				String info = "";
				String separator = "";
				// Needs at least seven fields. split drops trailing empty strings, so
				// "a|b|c|d|e|f|" yields only six and fields[6] throws. With "a|b|c|d|e|f|s", ext
				// is "a|b|c|d|e|f" and the sign is "s".
				for(int i=0;i<6;i++){
					info +=separator+fields[i];
					separator = "|";
				}

				PayParams payParams = new PayParams();
				payParams.setOrder(orderId);
				// loginInfo is null until the first loginResult, so pay called before any login
				// fails here.
				payParams.setToken(loginInfo.getToken());
				payParams.setProductName(productName);
				payParams.setIapId(productId);
				// The amount is sent as its decimal string; for example, 600 becomes "600".
				payParams.setPrice(""+amount);
				payParams.setExt(info);
				payParams.setPaySign(fields[6]);
				ShBSDK.getInstance().pay(payParams);
			}
		});
	}

	public static void submitExtendData(final String roleID,final String lv,final String roleName,final String serverid,final String svrName,final String roleCTime,final String updateTime) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only the role, zone and time fields come from the caller; the remaining keys are
				// fixed values.
				JSONObject roleInfo = new JSONObject();
				try {
					roleInfo.put("roleId", roleID);
					roleInfo.put("roleName", roleName);
					roleInfo.put("roleLevel", lv);
					roleInfo.put("zoneId",serverid);
					roleInfo.put("zoneName",svrName);

					roleInfo.put("balance", "0");//用户当前余额
					roleInfo.put("vip", "1");//用户VIP等级
					roleInfo.put("partyName","无帮派");//帮派

					roleInfo.put("roleCTime",roleCTime);
					roleInfo.put("roleLevelMTime", updateTime);
					roleInfo.put("age","20");
					roleInfo.put("gender", "2");  //性别


				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// If a put throws, the trace is printed and whatever was added so far is still
				// sent.
				ShBSDK.getInstance().setRoleInfo(roleInfo);
			}
		});
	}

	public static void login() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ShBSDK.getInstance().login();
			}
		});
	}

	public static void initSDK() {
		// Reads meta-data loaded by Util.initMeta, so it gets the default unless initMeta has
		// already run in this process.
		notifyUrl = Util.getData("SDK_NOTIFY_URL");

		ShBSDK.getInstance().initSdk(UnityPlayer.currentActivity, new ISDKCallbackListener() {
            @Override
            public void initCallBack(int code, String message) {
				// Code 0 is the only success; any other code is passed up with the SDK's message.
				if(code==0){
					Unity3DCallback.callback("InitSDK",StatusCode.INIT_SUCCESS, null);
				}else{
					Unity3DCallback.callback("InitSDK",StatusCode.INIT_FAILURE, message);
				}

            }

            @Override
            public void loginResult(LoginResult result) {
                // Stored before the success check, so a failed login replaces an earlier
                // successful token.
                loginInfo = result;
				if(result.isSeccuss()){
					JSONObject roleInfo = new JSONObject();
					try {
						roleInfo.put("uid", result.getUid());
						roleInfo.put("token", result.getToken());
						// A null timestamp is replaced with an empty string, so the "timestamp"
						// key is always present in the JSON.
						if(result.getTimestamp()==null){
							roleInfo.put("timestamp","");
						}else{
							roleInfo.put("timestamp",result.getTimestamp());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Unity3DCallback.callback("Login", StatusCode.LOGIN_SUCCESS, roleInfo);
				}else{
					Unity3DCallback.callback("Login", StatusCode.LOGIN_FAILURE, "登录失败");
				}

            }

            @Override
            public void logoutResult(int code, String message) {
				// Code 0 is a success, as onLoginOut reports; any other code is a failure with its message.
				if (code == 0) {
					Unity3DCallback.callback("Logout", StatusCode.LOGOUT_SUCCESS, null);
				} else {
					Unity3DCallback.callback("Logout", StatusCode.LOGOUT_FAILURE, message);
				}
            }

            @Override
            public void onLoginOut() {
				// Reported exactly like a successful logoutResult, so the receiver sees one
				// "Logout" event either way.
				Unity3DCallback.callback("Logout", StatusCode.LOGOUT_SUCCESS, null);
            }

            @Override
            public void payResult(PayResult result) {
				if(result.isSeccuss()){
					Unity3DCallback.callback("Pay", StatusCode.PAYMENT_SUCCESS, null);
				}else {
					Unity3DCallback.callback("Pay", StatusCode.PAYMENT_FAILURE, result.getErrorMsg());
				}
            }

            @Override
            public void exit(int code, String message) {
                Log.d(TAG, "exit calling...");
                // The "ExitSDK" event reuses the login codes: 0 means the exit went ahead, and any
                // other code, like exitCancel, reports 1.
                if (code == 0) {
                    Unity3DCallback.callback("ExitSDK", StatusCode.LOGIN_SUCCESS, null);
                } else {
                    Unity3DCallback.callback("ExitSDK", StatusCode.LOGIN_CANCEL, null);
                }
            }

            @Override
            public void exitCancel() {
                Log.d(TAG, "exitCancel calling...");
                Unity3DCallback.callback("ExitSDK", StatusCode.LOGIN_CANCEL, null);
            }
        });
	}

	public static void logout() {
		Log.d(TAG, "logout calling...");
		// Unlike login, this method logs on the calling thread before posting to the UI thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShBSDK.getInstance().logout();
			}
		});
	}

	public static void exitSDK() {
		Log.d(TAG, "exitSDK calling...");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShBSDK.getInstance().exitGame();
			}
		});
	}

}
