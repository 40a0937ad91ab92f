/*
 * Writes an error-level message to the Android log under the caller's tag.
 */
package com.talvavia.http.utils;

import android.util.Log;

public class LogHelper {

    public static void log_e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
