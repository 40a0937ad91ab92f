/*
 * Writes an info-level message to the Android log under the caller's tag.
 */
package com.talvavia.rhsdk;

import android.util.Log;

public class Loghelper {

    public static void loginfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
