/*
 * Shows a full-screen splash image chosen by screen orientation and fades it in over two seconds.
 * When the fade ends, it opens the activity class named in manifest meta-data and closes itself.
 * The view and animation are built in onCreate and attached in onResume, and the animation's end
 * callback triggers the hand-off.
 */
package com.talvavia.rhsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SplashActivity extends Activity {

    private ImageView splashImgview;
    private AlphaAnimation mAlphaAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout contentViewLayout = new LinearLayout(this);
        contentViewLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(contentViewLayout);
        splashImgview = new ImageView(this);
        splashImgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentViewLayout.addView(splashImgview);

        // The drawables are looked up by name at runtime; a missing one gives id 0, and
        // setBackgroundResource(0) leaves the view with no background rather than failing.
        int loadingResId0 = getResources().getIdentifier("shunbsdk_splash_0", "drawable", getPackageName());
        int loadingResId1 = getResources().getIdentifier("shunbsdk_splash_1", "drawable", getPackageName());

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            splashImgview.setBackgroundResource(loadingResId0);
        } else {
            splashImgview.setBackgroundResource(loadingResId1);
        }
        appendAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        splashImgview.setAnimation(mAlphaAnimation);
    }

    private void appendAnimation() {
        mAlphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // A repeat count of 0 means a single play, so onAnimationEnd fires once, after 2000 ms.
        mAlphaAnimation.setRepeatMode(Animation.REVERSE);
        mAlphaAnimation.setRepeatCount(0);
        mAlphaAnimation.setDuration(2000);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                startGameActivity();
            }
        });
    }

    private void startGameActivity() {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The meta-data must hold a fully qualified class name. If it is missing or cannot be
            // loaded, the exception is caught and shown in a toast, and the splash stays open.
            String toActivity = appInfo.metaData.getString("TALVAVIA_SDK_MAINACTIVITY");
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, Class.forName(toActivity));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(SplashActivity.this, (e == null) ? "发生异常" : e.toString(), Toast.LENGTH_SHORT).show();
        }

    }
}
