/*
 * Plays one whole session and prints each message Unity receives as it arrives, asserting nothing.
 * The field seen counts the messages already printed, so each print waits until at least one new
 * message exists and then prints every one that has appeared since.
 */
package com.pelmezo.app;

import static com.pelmezo.app.GameHost.click;
import static com.pelmezo.app.GameHost.unity;
import static com.pelmezo.app.GameHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelmezo.sdk.Util;
import com.pelmezo.sdk.XGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sdkserver.SdkServer;

/**
 * The app's start (README): the splash opens the game activity with the SDK server stand-in
 * running, and this example plays the engine's part, printing each message Unity receives.
 * Not one of the tests: run it with mvn -q test -Dtest=GameStart.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    private int seen = 0;

    private void print() throws InterruptedException {
        // Every call followed by print must make Unity receive a message, or waitFor fails after
        // its time limit.
        waitFor(() -> unity().size() > seen);
        while (seen < unity().size()) {
            System.out.println("Unity <- " + unity().get(seen++));
        }
    }

    /**
     * The sign-in dialog's custom view is the name field itself; the positive button submits the
     * name.
     */
    private void signIn(String name) throws InterruptedException {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
        print();
    }

    @Test
    public void play() throws Exception {
        GameHost.newProcess();
        MainActivity game = GameHost.startGame().get();
        // The server gets its key from the same meta-data the app reads, so the two agree; a
        // server with a different key refuses the login.
        SdkServer server = new SdkServer(Util.getData("TALVAVIA_SDK_APPKEY")).start();
        System.out.println("Game activity: " + game.getLocalClassName());

        XGameSDK.initSDK();
        print();
        XGameSDK.login();
        signIn("player");
        // No print follows, so the next print also shows whatever this call sent.
        XGameSDK.submitExtendData("role1", "12", "Hero", "7", "Zone 7", "1700000000", "1700000100");
        XGameSDK.pay("order-1", 600, "gem60", "60 gems", "1001|7|role1|Hero|12|gem60|sign");
        print();
        XGameSDK.logout();
        signIn("player two");
        XGameSDK.exitSDK();
        click(DialogInterface.BUTTON_POSITIVE);
        System.out.println("Exited: " + game.isFinishing());
        server.stop();
    }
}
