/*
 * Resets static SDK state, starts the activities and pumps the main looper for Robolectric tests.
 * Tests call newProcess before startGame so no ShBSDK state carries over between them;
 * asynchronous answers are awaited with waitFor, dialogs are answered with click, and results are
 * read from ShadowLog, where messages to Unity appear as INFO entries of the Unity tag.
 */
package com.pelmezo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.talvavia.rhsdk.ShBSDK;
import com.talvavia.rhsdk.SplashActivity;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helper: plays the device and the player. Starts the app as its manifest joins it (splash,
 * then the game activity), answers dialogs, and reads what Unity and the plugins were sent.
 */
public final class GameHost {

    private GameHost() {
    }

    /** A new process for the SDK singleton and the channel stand-in, as each test is a new start. */
    public static void newProcess() throws Exception {
        // Reflection clears ShBSDK's private static instanceHolder; renaming that field makes
        // getDeclaredField throw NoSuchFieldException and every test setup fail.
        Field holder = ShBSDK.class.getDeclaredField("instanceHolder");
        holder.setAccessible(true);
        ((AtomicReference<?>) holder.get(null)).set(null);
        // One payment test switches the channel's paid flag on, so it is turned off again here.
        LehihiSDKApi.getInstance().setTestPaid(false);
    }

    /** Launches the splash, lets its 2 s fade run, and opens the activity it starts. */
    public static ActivityController<MainActivity> startGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent the splash actually started is reused, so MainActivity receives the same
        // component and extras; setup drives it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The manifest's meta-data as the package manager hands it out; a test may edit it before the app reads it. */
    public static Bundle manifestMetaData() {
        // This is the live package info held by the shadow package manager, so edits show up in
        // later meta-data lookups, provided they happen before the app reads them.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
    }

    /** Runs the main looper until the condition holds (async HTTP answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A wall-clock limit of ten seconds; each pass runs the queued main-looper tasks, checks
        // the condition, then sleeps 10 ms so worker threads can post their answers, so a callback
        // posted after 50 ms is seen on about the sixth pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    public static void click(int whichButton) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(whichButton).performClick();
        // Idling after the click runs the work the click queued, such as the dialog's dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every message of the tag, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only INFO entries count, so errors logged under the same tag never appear in the
            // list.
            if (item.type == Log.INFO) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    public static List<String> unity() {
        return logs("Unity");
    }
}
