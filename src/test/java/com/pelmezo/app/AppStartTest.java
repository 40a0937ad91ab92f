/*
 * Checks the start-up path under Robolectric: the application class and meta-data lookups through
 * Util, the splash handing over to MainActivity after its delay, the splash image chosen by
 * orientation, and a splash left open when the configured activity class cannot be loaded.
 */
package com.pelmezo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelmezo.sdk.Util;
import com.talvavia.rhsdk.R;
import com.talvavia.rhsdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationLoadsTheManifestMetaData() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ThunderApplication);
        // Util reads the manifest meta-data by key as a string, an int or a boolean.
        assertEquals("http://sdk.example/notify/pay", Util.getData("SDK_NOTIFY_URL"));
        assertEquals(1001, Util.getInt("TALVAVIA_SDK_APPID"));
        assertFalse(Util.getBool("TALVAVIA_SDK_DEBUG"));
    }

    @Test
    public void splashFadesInThenOpensTheGameActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper's clock two seconds lets the splash's delayed work run; before
        // that no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(new ComponentName(splash, MainActivity.class), next.getComponent());
        // The splash finishes itself once it has started the game activity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsThePlaceholderOfItsOrientation() {
        assertEquals(R.drawable.shunbsdk_splash_1, splashImageResId());
        // A fresh activity is built after the qualifier change, so it loads the landscape
        // resources.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(R.drawable.shunbsdk_splash_0, splashImageResId());
    }

    private static int splashImageResId() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Assumes the layout's root is the first child of the content frame and the image view is
        // the root's first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(content.getChildAt(0).getBackground()).getCreatedFromResId();
    }

    @Test
    public void splashWithAnUnknownActivityStaysOpenWithAToast() {
        // Edited before the splash is built so that it reads the bad class name; the failure shows
        // as a toast naming ClassNotFoundException, and the splash neither starts anything nor
        // finishes.
        GameHost.manifestMetaData().putString("TALVAVIA_SDK_MAINACTIVITY", "com.pelmezo.app.NoSuchActivity");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ClassNotFoundException"));
    }
}
