/*
 * Caches the app's ApplicationInfo together with its manifest meta-data once, in initMeta. The
 * typed getters read from that cache and return defaults until it is loaded. The log helpers pass
 * through to android Log only while the debug flag is true.
 */
package com.pelmezo.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Util
{
    /**
     * Stays null until initMeta succeeds, and each getter checks it before reading metaData.
     */
    private static ApplicationInfo appInfo = null;
    private static boolean debug = false;

    public static String getData(String key)
    {
        String data = "";
        // After loading, Bundle.getString returns null for a missing key, so callers can get null
        // as well as the initial value.
        if (appInfo != null)
            data = appInfo.metaData.getString(key);

        return data;
    }

    public static int getInt(String key)
    {
        int data = 0;
        // Bundle.getInt yields 0 for a missing or non-int key, so 0 cannot be told apart from an
        // absent entry.
        if (appInfo != null)
            data = appInfo.metaData.getInt(key);

        return data;
    }

    public static Boolean getBool(String key)
    {
        Boolean data = false;
        if (appInfo != null)
            data = appInfo.metaData.getBoolean(key);

        return data;
    }

    public static void initMeta(Context context)
    {
        // The load happens at most once; later calls reuse the cached info.
        if (appInfo == null) {
            try {
                appInfo = context.getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getPackageName(Context context)
    {
        return  context.getPackageName();
    }

    public static void logInfo(String tag,String msg){
        // Nothing shown sets debug, so with its initial false value all three log helpers write
        // nothing.
        if(debug){
            Log.d(tag,msg);
        }
    }

    public static void logWarning(String tag,String msg){
        if(debug){
            Log.w(tag,msg);
        }
    }

    public static void logError(String tag,String msg){
        if(debug){
            Log.e(tag,msg);
        }
    }

}
