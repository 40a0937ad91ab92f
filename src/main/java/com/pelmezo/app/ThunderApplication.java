/*
 * Runs the ShunBSDKApplication startup in every process, then loads manifest meta-data through
 * Util and starts CrashReport only in the app's main process. The main-process check finds the
 * current pid among the running app processes and compares that process's name with the package
 * name.
 */
package com.pelmezo.app;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.talvavia.rhsdk.ShunBSDKApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelmezo.sdk.Util;

public class ThunderApplication extends ShunBSDKApplication {
    private static final String TAG = ThunderApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        // The base class startup runs before the process check, so secondary processes still get
        // it.
        super.onCreate();
        if (isMainProcess(this)) {
            Util.initMeta(this);
            CrashReport.initCrashReport(getApplicationContext());
        }
    }

    String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Null means the pid was not in the running list, and isMainProcess then treats the
        // process as a sub-process.
        return null;
    }

    private boolean isMainProcess(Context context) {
        boolean mainProcess = false;
        final String pkgName = context.getPackageName();
        final String process = getCurProcessName(context);
        // For example, a process named like the package plus a ":suffix" fails equals and is
        // logged as a sub-process, skipping both initialisations.
        if (process != null && process.equals(pkgName)) {
            Log.i(TAG, "Application isMainProcess:" + process);
            mainProcess = true;
        } else {
            Log.i(TAG, "Application isSubProcess:" + process);
        }

        return mainProcess;
    }
}
