/*
 * Acts as one shared entry point that a game calls for login, logout, account switching, payment,
 * exit and lifecycle forwarding. Each call goes to the single channel plugin when one was found;
 * otherwise it shows a two-button simulation dialog that reports fixed results to the listener.
 * initSdk must run first, on the main thread: it stores the Application, builds the SDKConfig from
 * an assets properties file overlaid with manifest meta-data, picks the first sdk_channel
 * component, starts the analytics plugins and registers activity tracking. The tracked activity
 * list is shared by getCurrActivity, the simulation dialogs and exitApp.
 */
package com.talvavia.rhsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.Toast;

import com.talvavia.http.HttpCallback;
import com.talvavia.http.entity.HttpResult;
import com.talvavia.rhsdk.entity.LoginResult;
import com.talvavia.rhsdk.entity.PayParams;
import com.talvavia.rhsdk.entity.PayResult;
import com.talvavia.rhsdk.entity.SDKConfig;
import com.talvavia.rhsdk.http.ShBSDKApi;
import com.talvavia.rhsdk.plugins.talkingdatasdk.TalkingDataAdTrackingSdk;
import com.talvavia.rhsdk.plugins.talkingdatasdk.TalkingDataGameAnalyticsSdk;
import com.talvavia.rhsdk.plugins.trackingiosdk.TrackingioSdk;
import com.talvavia.rhsdk.widget.MProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class ShBSDK {

	private final String TAG = ShBSDK.class.getSimpleName();

	/**
	 * Holds the singleton, filled by getInstance through compare-and-set so that concurrent first
	 * callers all end up with the same object.
	 */
	private static AtomicReference<ShBSDK> instanceHolder = new AtomicReference<>();

	/**
	 * Guards construction in getInstance: only the thread that flips it from false to true builds
	 * an instance, and other threads keep looping until the holder is non-null.
	 */
	private static AtomicBoolean initializing = new AtomicBoolean(false);

	private Application app;

	/**
	 * Channel plugin chosen in initSdk. It stays null when no sdk_channel component exists, which
	 * switches login, logout, account switching, pay and exitGame to their simulation dialogs and
	 * makes the lifecycle and event forwarders do nothing.
	 */
	private IT3SDK t3SDK;

	// 获取渠道sdk的类型
	private final String PLUGIN_TYPE_SDK_CHANNEL = "sdk_channel";

	/**
	 * Activities in creation order, with duplicates skipped on add; index 0 is what
	 * getCurrActivity returns, and exitApp finishes them starting from the front.
	 */
	private List<Activity> activityList;

	/**
	 * Replaced on every initSdk call, even a repeated one, and read by every simulation dialog
	 * when a button is pressed.
	 */
	private ISDKCallbackListener listener;

	private SDKConfig sdkConfig;

	/**
	 * Registered on the Application once, in initSdk; keeps activityList in step with creation and
	 * destruction and only logs the other transitions.
	 */
	private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			if (!activityList.contains(activity)) {
				activityList.add(activity);
			}
			Loghelper.loginfo(TAG, "onActivityCreated======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityStarted(Activity activity) {
			Loghelper.loginfo(TAG, "onActivityStarted======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityResumed(Activity activity) {
			Loghelper.loginfo(TAG, "onActivityResumed======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Loghelper.loginfo(TAG, "onActivityPaused======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityStopped(Activity activity) {
			Loghelper.loginfo(TAG, "onActivityStopped======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			Loghelper.loginfo(TAG, "onActivitySaveInstanceState======" + activity.getComponentName().getShortClassName());
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Loghelper.loginfo(TAG, "onActivityDestroyed======" + activity.getComponentName().getShortClassName());
			if (activityList.contains(activity)) {
				activityList.remove(activity);
			}
		}
	};

	private TalkingDataAdTrackingSdk mTalkingDataAdTrackingSdk;

	private TalkingDataGameAnalyticsSdk mTalkingDataGameAnalyticsSdk;

	private TrackingioSdk mTrackingioSdk;

	/**
	 * Private, so getInstance is the only way to get an instance; the three analytics plugins are
	 * created here but not started until initSdk.
	 */
	private ShBSDK() {
		activityList = new ArrayList<>();
		mTalkingDataAdTrackingSdk = new TalkingDataAdTrackingSdk();
		mTalkingDataGameAnalyticsSdk = new TalkingDataGameAnalyticsSdk();
		mTrackingioSdk = new TrackingioSdk();
	}

	/**
	 * Loops until the holder is set: the thread that wins the flag builds an instance, and
	 * compareAndSet(null, ...) keeps whichever instance landed first. The flag is then cleared,
	 * and because the holder is already set, later callers skip the loop.
	 */
	public static ShBSDK getInstance() {
		while (instanceHolder.get() == null) {
			if (initializing.compareAndSet(false, true)) {
				instanceHolder.compareAndSet(null, new ShBSDK());
			}
		}
		initializing.compareAndSet(true, false);
		return instanceHolder.get();
	}

	/**
	 * 渠道插件
	 *
	 * @return
	 */
	private IT3SDK getT3SDK() {
		return t3SDK;
	}


	/**
	 * 提示
	 *
	 * @param msg
	 */
	public void showMsg(String msg) {
		// A toast needs a Context, so nothing is shown before initSdk has stored the Application.
		if (getAppContext() != null) {
			Toast.makeText(getAppContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Resolves the text through the Application's resources and reuses the String overload; before
	 * initSdk this does nothing.
	 */
	public void showMsg(int stringResId) {
		if (getAppContext() != null) {
			showMsg(getAppContext().getResources().getString(stringResId));
		}
	}

	/**
	 * 设置当前角色状态
	 *
	 * @param roleInfo
	 */
	public void setRoleInfo(@NonNull JSONObject roleInfo) {
		Loghelper.loginfo("RoleInfo", roleInfo.toString());
		// Without a channel plugin the role data is only logged and a toast is shown; nothing is
		// stored.
		if (getT3SDK() == null) {
			showMsg("不支持设置角色插件功能");
		} else {
			getT3SDK().setRoleInfo(roleInfo);
		}
	}

	/**
	 * 获取当前Activity
	 *
	 * @return
	 */
	public Activity getCurrActivity() {
		// Returns the oldest tracked activity, not the one most recently resumed, because the list
		// is appended in creation order. Returns null before initSdk or after every tracked
		// activity is destroyed.
		return activityList != null && activityList.size() != 0 ? activityList.get(0) : null;
	}

	/**
	 * 获取Application
	 *
	 * @return
	 */
	public Application getAppContext() {
		return app;
	}

	public static boolean isMainThread() {
		// Compares thread identity with the thread of the main looper.
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
	/** SDK 初始化。
	 * 该方法请在主线程调用
	 *
	 * @param activity
	 * @param listener 回调接口
	 */
	public void initSdk(Activity activity, ISDKCallbackListener listener) {
		Loghelper.loginfo(TAG + "_initSdk", "listener is null? " + (listener == null));
		// The listener is stored before the thread and null checks, so a call that then throws has
		// still replaced the previous listener.
		this.listener = listener;
		if (!ShBSDK.isMainThread()) {
			throw new RuntimeException("该方法只能在主线程调用");
		}
		if (activity == null) {
			throw new NullPointerException("this context is null ");
		}
		// app doubles as the "initialised" flag: a second call only logs, so the config, the
		// plugin choice, the lifecycle callbacks and the crash handler are each set up only once.
		if (app != null) {
			Loghelper.loginfo(TAG, "已初始化");
		} else {
			// The launching activity is added by hand because the lifecycle callbacks are
			// registered later in this method and never see its creation.
			if (!activityList.contains(activity)) {
				activityList.add(activity);
			}
			app = activity.getApplication();
			// 渠道
			Map<String, String> configs = SDKTools.getAssetPropConfig(app, "shbsdk_config.properties");
			sdkConfig = new SDKConfig(configs);
			loadManifestConfig(getAppContext(), sdkConfig);
			// Only the first sdk_channel component is used. With none, t3SDK stays null and the
			// SDK stays in simulation mode for the rest of the process.
			List<ComponentFactory.Plugin> channelSdks = ComponentFactory.getInstance().getComponents(PLUGIN_TYPE_SDK_CHANNEL);
			if (channelSdks.size() > 0) {
				t3SDK = (IT3SDK) ComponentFactory.getInstance().initComponent(channelSdks.get(0).getName());
			}

			if (t3SDK != null) {
				// The plugin gets the same listener, so real and simulated flows report to one
				// callback.
				t3SDK.initSdk(listener, false);
			} else {
				showMsg("未找到渠道sdk");
			}
			// 大数据

			mTalkingDataAdTrackingSdk.init(activity);
			mTalkingDataGameAnalyticsSdk.initSdk(activity);

			// loadClass both checks for the class and creates an instance of it; if that succeeds,
			// Trackingio is left uninitialised, although exitApp still calls its exitSdk.
			final String PIPAWSDK2 = "com.talvavia.sdk.pipawsdk.PipawSdk2";
			// 存在PipawSdk2时不初始化Trackingio
			if (loadClass(PIPAWSDK2) == null) {
				mTrackingioSdk.initSdk(activity);
			}

			app.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

			//捕获app崩溃信息日志
			if (Thread.getDefaultUncaughtExceptionHandler() == null) {
				Loghelper.loginfo(TAG, "DefaultUncaughtExceptionHandler 未设置");
				Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

					@Override
					public void uncaughtException(Thread thread, Throwable ex) {
						if (ex != null) {
							ex.printStackTrace();
						}
						Loghelper.loginfo(TAG, ex == null ? "ex is null " : ex.toString());
					}
				});
			} else {
				Loghelper.loginfo(TAG, "DefaultUncaughtExceptionHandler 已设置");
				final Thread.UncaughtExceptionHandler oldUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
				Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

					@Override
					public void uncaughtException(Thread thread, Throwable ex) {
						if (ex != null) {
							ex.printStackTrace();
						}
						Loghelper.loginfo(TAG, ex == null ? "ex is null " : ex.toString());
						oldUncaughtExceptionHandler.uncaughtException(thread, ex);
					}
				});
			}
		}

	}

	/**
	 * 获取sdk配置信息
	 *
	 * @return
	 */
	public SDKConfig getSDKConfig() {
		return sdkConfig;
	}

	/**
	 * Manifest meta-data keys that loadManifestConfig reads to override values from the properties
	 * file.
	 */
	private String rhKey_APPID = "TALVAVIA_SDK_APPID";
	private String rhKey_APPKEY = "TALVAVIA_SDK_APPKEY";
	private String rhKey_CHANNELID = "TALVAVIA_SDK_CHANNEL_ID";

	/**
	 * Reads ids and the key from manifest meta-data. A missing key keeps the value loaded from the
	 * properties file. If the manifest has no meta-data at all, the exception is caught and the
	 * config is left unchanged.
	 */
	private void loadManifestConfig(Context context, SDKConfig config) {
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Each read passes the current config value as the default, so an absent key keeps the
			// value from the properties file. Example: a manifest with only
			// TALVAVIA_SDK_CHANNEL_ID = 7 changes channelId to 7 and leaves the app id and app key
			// as loaded.
			int appId = appInfo.metaData.getInt(rhKey_APPID, config.getSdkAppId());
			int channelId = appInfo.metaData.getInt(rhKey_CHANNELID, config.getChannelId());
			String appKey = appInfo.metaData.getString(rhKey_APPKEY, config.getSdkAppKey());
			config.setSdkAppId(appId);
			config.setChannelId(channelId);
			config.setSdkAppKey(appKey);
			Loghelper.loginfo(TAG, "rhAppId=====" + appId);
			// Only whether the key is null is logged, never its value.
			Loghelper.loginfo(TAG, "rhAppKey=====" + (appKey == null ? "null" : "***"));
			Loghelper.loginfo(TAG, "rhChannelId=====" + channelId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 登录
	 */
	public void login() {
		if (getT3SDK() == null) {//模拟
			// The simulation dialog is built on getCurrActivity, so it needs a tracked activity
			// from initSdk. "Fail" reports a default LoginResult, and "success" reports a fixed
			// uid and token.
			AlertDialog.Builder builder = new AlertDialog.Builder(getCurrActivity());
			builder.setTitle("模拟登录")
					.setPositiveButton("模拟失败", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								LoginResult loginResult = new LoginResult();
								listener.loginResult(loginResult);
							}
						}
					})
					.setNegativeButton("模拟成功", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								LoginResult loginResult = new LoginResult();
								loginResult.setSeccuss();
								loginResult.setErrorMsg("登录成功");
								loginResult.setUid("1000000");
								loginResult.setToken("token_data");
								listener.loginResult(loginResult);
							}
						}
					});
			builder.create().show();
		} else {
			Loghelper.loginfo(TAG, "login");
			getT3SDK().login();
		}
	}

	/**
	 * 登出
	 */
	public void logout() {
		if (getT3SDK() != null) {
			Loghelper.loginfo(TAG, "logout");
			// Simulation mode reports code -1 for the fail button and 0 for the success button
			// through logoutResult.
			getT3SDK().logout();
		} else {//模拟
			AlertDialog.Builder builder = new AlertDialog.Builder(getCurrActivity());
			builder.setTitle("模拟登出")
					.setPositiveButton("模拟失败", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								listener.logoutResult(-1, "登出失败");
							}
						}
					})
					.setNegativeButton("模拟成功", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								listener.logoutResult(0, "登出成功");
							}
						}
					});
			builder.create().show();
		}
	}


	/**
	 * 切换用户登录
	 */
	public void switchAccount() {
		if (getT3SDK() != null) {
			Loghelper.loginfo(TAG, "switchAccount");
			// Simulation mode reports through logoutResult, not loginResult, using the same -1 and
			// 0 codes as logout.
			getT3SDK().switchAccount();
		} else {//模拟
			AlertDialog.Builder builder = new AlertDialog.Builder(getCurrActivity());
			builder.setTitle("模拟切换账号")
					.setPositiveButton("模拟失败", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								listener.logoutResult(-1, "登出失败");
							}
						}
					})
					.setNegativeButton("模拟成功", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								listener.logoutResult(0, "登出成功");
							}
						}
					});
			builder.create().show();
		}
	}


	/**
	 * 支付接口
	 *
	 * @param params
	 */
	public void pay(PayParams params) {

		if (getT3SDK() != null) {
			Loghelper.loginfo(TAG, "pay");

			//显示对话框
			final MProgressDialog pDialog = new MProgressDialog(getAppContext());
			pDialog.setMessage("请稍候...");
			pDialog.show();

			// The channel attach value from the config is stamped onto the order parameters before
			// they are sent.
			params.setAttach(getSDKConfig().getChannelAttach());

			ShBSDKApi.getSdkApiInstance().pay(params.getParams(), new HttpCallback() {
				@Override
				public void callback(HttpResult result) {
					Loghelper.loginfo(TAG, result.getMsg());
					if (result.isSeccuss()) {
						try {
							// The server's success message must itself be a JSON object; iapId and
							// the virtual amount are added to it before the plugin receives it. A
							// parse error and a plugin exception end in the same toast.
							JSONObject json = new JSONObject(result.getMsg());
							json.put("iapId", params.getIapId());
							json.put("virtualCurrencyAmount", params.getVirtualAmount());
							getT3SDK().pay(json);
						} catch (Exception e) {
							e.printStackTrace();
							ShBSDK.getInstance().showMsg("解析json异常");
						} finally {
							if (pDialog != null) {
								pDialog.dismiss();
							}
						}

					} else {
						// On a server failure the server's message is toasted as it is, and the
						// plugin is never called.
						ShBSDK.getInstance().showMsg(result.getMsg());
						if (pDialog != null) {
							pDialog.dismiss();
						}
					}
				}
			});
		} else {//模拟
			// Simulation mode reports a failed or successful PayResult with a fixed message,
			// without any server call.
			AlertDialog.Builder builder = new AlertDialog.Builder(getCurrActivity());
			builder.setTitle("模拟支付")
					.setPositiveButton("模拟失败", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								PayResult payResult = new PayResult();
								payResult.setFail();
								payResult.setErrorMsg("支付失败");
								listener.payResult(payResult);
							}
						}
					})
					.setNegativeButton("模拟成功", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								PayResult payResult = new PayResult();
								payResult.setSeccuss();
								payResult.setErrorMsg("支付成功");
								listener.payResult(payResult);
							}
						}
					});
			builder.create().show();
		}
	}

	public void onPause(Activity context) {
		// Each lifecycle forwarder from here to onRestart passes the call to the plugin only when
		// one exists, and otherwise does nothing.
		if (getT3SDK() != null) {
			getT3SDK().onPause(context);
		}
	}

	public void onResume(Activity context) {
		if (getT3SDK() != null) {
			getT3SDK().onResume(context);
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (getT3SDK() != null) {
			getT3SDK().onNewIntent(newIntent);
		}
	}

	public void onStop(Activity context) {
		if (getT3SDK() != null) {
			getT3SDK().onStop(context);
		}
	}


	public void onDestroy(Activity context) {
		if (getT3SDK() != null) {
			getT3SDK().onDestroy(context);
		}
	}

	public void onRestart(Activity context) {
		if (getT3SDK() != null) {
			getT3SDK().onRestart(context);
		}
	}

	/**
	 * 退出游戏
	 */
	public void exitGame() {
		// In simulation mode, confirming calls exitApp, which kills the process, so the dismiss
		// after it has no effect.
		if (getT3SDK() != null) {
			Loghelper.loginfo(TAG, "exitGame");
			getT3SDK().exitGame();
		} else {//模拟
			AlertDialog.Builder builder = new AlertDialog.Builder(getCurrActivity());
			builder.setTitle("模拟退出游戏")
					.setMessage("你真的要退出游戏吗?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							exitApp();
							dialog.dismiss();

						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
			builder.create().show();
		}
	}

	public  void onKeyDown(int keyCode, KeyEvent event) {
		// Without a channel plugin, every key press opens the simulated exit dialog, because
		// keyCode is not checked on this path.
		if (getT3SDK() != null) {
			Loghelper.loginfo(TAG + "_onKeyDown", "===============keyCode " + keyCode);
			getT3SDK().onKeyDown(keyCode, event);
		} else {
			exitGame();
		}
	}

	public LoginResult getLoginInfo() {
		// Returns null in simulation mode, even after a simulated successful login, because that
		// result goes only to the listener.
		return (getT3SDK() == null) ? null : getT3SDK().getLoginInfo();
	}

	public void onCustEvent(int id) {
		// Custom events are dropped silently when there is no channel plugin.
		if (getT3SDK() != null) {
			getT3SDK().onCustEvent(id);
		}
	}

	public void onEvent(String eventId, Map<String, Object> eventData) {
		if (getT3SDK() != null) {
			getT3SDK().onEvent(eventId, eventData);
		}
	}

	public void exitApp() {
		Loghelper.loginfo(TAG, "exitApp");
		// Logs running services, tasks and processes first, for diagnostics, while the Application
		// context is still available.
		logRunningProcesses();
		while (activityList.size() > 0) {
			// Each activity is removed before finish, so the later onActivityDestroyed callback
			// finds nothing left to remove. The loop ends when the list is empty.
			Activity ac = activityList.remove(0);
			if (ac != null) {
				Loghelper.loginfo("exitApp", ac.getComponentName().getShortClassName());
				ac.finish();
			}
		}
		mTrackingioSdk.exitSdk();
		// Kills this process, so nothing after this call runs and no callbacks arrive.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public TalkingDataAdTrackingSdk getPluginTalkingDataAdTracking() {
		return mTalkingDataAdTrackingSdk;
	}

	public TalkingDataGameAnalyticsSdk getPluginTalkingDataGameAnalytics() {
		return mTalkingDataGameAnalyticsSdk;
	}

	public TrackingioSdk getPluginTrackingioSdk() {
		return mTrackingioSdk;
	}

	private void logRunningProcesses() {

		// Reads the package name from the stored Application, so this needs initSdk to have run.
		String pname = getInstance().getAppContext().getPackageName();

		ActivityManager activityManager = (ActivityManager) getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

		// Looks at up to 20 running services and logs only those whose process name equals the
		// package name.
		List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(20);

		for (ActivityManager.RunningServiceInfo rs : services) {

			if (rs.process.equals(pname)) {

				Loghelper.loginfo("RunningServiceInfo", "process: " + rs.process + "  pid: " + rs.service.getShortClassName());

			}

		}

		// Looks at up to 20 tasks and logs those whose top activity belongs to this package.
		List<ActivityManager.RunningTaskInfo> rts = activityManager.getRunningTasks(20);

		for (ActivityManager.RunningTaskInfo rt : rts) {

			if (rt.topActivity.getPackageName().equals(pname)) {

				Loghelper.loginfo("RunningTaskInfo", "ShortClassName: " + rt.topActivity.getShortClassName());
			}

		}


		List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {

			int pid = appProcess.pid;

			String processName = appProcess.processName;

			String[] pkgNameList = appProcess.pkgList;

			// Logs every running process whose package list contains this package, with its index
			// in that list and its pid.
			for (int i = 0; i < pkgNameList.length; i++) {

				if (pname.equals(pkgNameList[i])) {

					Loghelper.loginfo("appProcess", "packageName " + pkgNameList[i] + " processName " + processName + " at index " + i + " in process pid " + pid);

				}

			}

		}


	}


	//利用java反射加载并实例化类，失败时返回null

	private Object loadClass(String className) {

		// Returns a new instance made with the no-argument constructor, or null on any failure. A
		// class that exists but cannot be built this way also counts as absent.
		Object o = null;

		try {

			Class<?> clazz = Class.forName(className);

			o = clazz.getDeclaredConstructor().newInstance();

		} catch (Exception e) {


		}

		return o;

	}

}
