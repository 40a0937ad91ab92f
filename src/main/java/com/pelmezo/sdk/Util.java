package com.pelmezo.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Util
{
    /**
     * Loaded once by initMeta; until then every getter returns its default: "", 0 or false.
     */
    private static ApplicationInfo appInfo = null;
    private static boolean debug = false;

    public static String getData(String Key)
    {
        String data = "";
        // Bundle.getString returns null for a missing key, so callers may get null rather than "".
        if (appInfo != null)
            data = appInfo.metaData.getString(Key);

        return data;
    }

    public static int getInt(String Key)
    {
        int data = 0;
        if (appInfo != null)
            data = appInfo.metaData.getInt(Key);

        return data;
    }

    public static Boolean getBool(String Key)
    {
        Boolean data = false;
        if (appInfo != null)
            data = appInfo.metaData.getBoolean(Key);

        return data;
    }

    public static void initMeta(Context activity)
    {
        // Later calls keep the first result; if the lookup fails, appInfo stays null and a later
        // call tries again.
        if (appInfo == null) {
            try {
                appInfo = activity.getPackageManager().getApplicationInfo(getPackageName(activity), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getPackageName(Context activity)
    {
        return  activity.getPackageName();
    }

    public static void logInfo(String tag,String msg){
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
