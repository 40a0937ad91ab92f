package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's player (not rebuilt): the activity the engine runs in, and
 * UnitySendMessage, which here only logs each message under the tag "Unity".
 */
public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Unity's UnitySendMessage delivers the message to the named method of the named GameObject
     * inside the engine; in this stub nothing reaches any object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
