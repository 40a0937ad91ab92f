/*
 * Forwards every lifecycle step, new intent and key press of the Unity game activity to the ShBSDK
 * singleton, always passing this activity, so channel code can attach to and detach from the
 * screen the player is on.
 */
package com.pelmezo.app;

import android.content.Intent;
import android.view.KeyEvent;

import com.talvavia.rhsdk.ShBSDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity, opened by the splash: hands its lifecycle and keys to ShBSDK, so the
 * channel's float view follows it and Back goes to the exit flow instead of closing it.
 */
public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ShBSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShBSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ShBSDK.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ShBSDK.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        // Unlike the other callbacks, the SDK is told about destruction before super runs, while
        // the activity is still intact.
        ShBSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShBSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ShBSDK.getInstance().onKeyDown(keyCode, event);
        // Back is reported as consumed without reaching super, so the default finish never
        // happens; every other key falls through to UnityPlayerActivity.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
