/*
 * Each test starts with fresh SDK state, launches the splash and MainActivity, and runs an
 * SdkServer holding the app's own key, stopped again after the test. Results are read back as JSON
 * from the latest Unity message of a method, from toasts, and from INFO logs of the channel and
 * analytics tags. Server answers arrive on the main looper, so checks wait through awaitUnity or
 * waitFor instead of reading straight after a call.
 */
package com.pelmezo.sdk;

import static com.pelmezo.app.GameHost.click;
import static com.pelmezo.app.GameHost.logs;
import static com.pelmezo.app.GameHost.unity;
import static com.pelmezo.app.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelmezo.app.GameHost;
import com.pelmezo.app.MainActivity;
import com.talvavia.rhsdk.ShBSDK;
import com.zqhy.sdk.platform.lehihi.LehihiSDKApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class XGameSDKTest {

    private SdkServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity game;

    @Before
    public void startGame() throws Exception {
        GameHost.newProcess();
        controller = GameHost.startGame();
        game = controller.get();
        // Holding the app's key, the server accepts its sign-ins; the refusal test replaces it
        // with one holding another key, and the After method stops whichever server the field then
        // holds.
        server = new SdkServer(Util.getData("TALVAVIA_SDK_APPKEY")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Scans from the newest message back; each reads "XGameSDK.<method> <json>", so for Login the
     * first 15 characters are cut, leaving the JSON. Null when the method never got a message.
     */
    private static String last(String method) {
        List<String> messages = unity();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).startsWith("XGameSDK." + method + " ")) {
                return messages.get(i).substring(method.length() + 10);
            }
        }
        return null;
    }

    private static JSONObject awaitUnity(String method, int count) throws Exception {
        // Counting lets a test wait for the n-th message of a method: awaitUnity("Login", 2) is
        // not satisfied by the first login's answer.
        waitFor(() -> unity().stream().filter(m -> m.startsWith("XGameSDK." + method + " ")).count() >= count);
        return new JSONObject(last(method));
    }

    private static void signIn(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        click(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Waits for the first Login message only, so a second call in one test could return the
     * earlier answer at once.
     */
    private JSONObject login(String name) throws Exception {
        XGameSDK.initSDK();
        XGameSDK.login();
        signIn(name);
        return awaitUnity("Login", 1);
    }

    private Button floatView() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // The float view is expected as the content frame's last child; anything else there means
        // there is none.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof Button ? (Button) last : null;
    }

    @Test
    public void initSdkReportsInitSuccess() throws Exception {
        XGameSDK.initSDK();
        // InitSDK answers code 5 on success; the app id and key then match the manifest meta-data.
        assertEquals(5, awaitUnity("InitSDK", 1).getInt("code"));
        assertEquals(1001, ShBSDK.getInstance().getSDKConfig().getSdkAppId());
        assertEquals("demo_app_key", ShBSDK.getInstance().getSDKConfig().getSdkAppKey());
    }

    @Test
    public void initSdkKeepsThePropertiesValuesTheManifestLacks() throws Exception {
        // With those meta-data keys gone, the values from the properties file remain.
        GameHost.manifestMetaData().remove("TALVAVIA_SDK_APPID");
        GameHost.manifestMetaData().remove("TALVAVIA_SDK_CHANNEL_ID");
        GameHost.manifestMetaData().remove("TALVAVIA_SDK_APPKEY");
        XGameSDK.initSDK();
        assertEquals(1001, ShBSDK.getInstance().getSDKConfig().getSdkAppId());
        assertEquals(12, ShBSDK.getInstance().getSDKConfig().getChannelId());
        assertEquals("demo_app_key", ShBSDK.getInstance().getSDKConfig().getSdkAppKey());
    }

    @Test
    public void initSdkWithoutTheChannelPidReportsTheChannelsMessage() throws Exception {
        // Without the channel's pid, init answers code 6 with the channel's own text as data.
        GameHost.manifestMetaData().remove("TALVAVIA_SDK_LEHIHISDK_PID");
        XGameSDK.initSDK();
        JSONObject init = awaitUnity("InitSDK", 1);
        assertEquals(6, init.getInt("code"));
        assertEquals("初始化失败:缺少pid或appKey", init.getString("data"));
    }

    @Test
    public void loginSignsInWithTheChannelThenTheServer() throws Exception {
        JSONObject login = login("player one");
        assertEquals(0, login.getInt("code"));
        JSONObject data = login.getJSONObject("data");
        // A fixed prefix plus the name's hashCode in hex, so the same name always maps to the same
        // uid.
        assertEquals("12_lh" + Integer.toHexString("player one".hashCode()), data.getString("uid"));
        assertEquals(32, data.getString("token").length());
        assertFalse(data.getString("timestamp").isEmpty());
        assertEquals("pid=2001", ShBSDK.getInstance().getSDKConfig().getChannelAttach());
        assertEquals("player one", ShBSDK.getInstance().getLoginInfo().getUserName());
        assertTrue(logs("Trackingio").contains("loginSuccess " + data.getString("uid")));
    }

    @Test
    public void loginFailsWhenTheServerRefusesOrTheSignInIsCancelled() throws Exception {
        // A server with another key refuses the sign-in, which reaches Unity as Login code 2;
        // cancelling the dialog or an empty name gives code 2 as well.
        server.stop();
        server = new SdkServer("another_key").start();
        assertEquals(2, login("player").getInt("code"));

        XGameSDK.login();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, awaitUnity("Login", 2).getInt("code"));

        XGameSDK.login();
        signIn("");
        assertEquals(2, awaitUnity("Login", 3).getInt("code"));
        assertFalse(ShBSDK.getInstance().getLoginInfo().isSeccuss());
    }

    @Test
    public void payAfterLoginReachesTheChannelWithTheServersParams() throws Exception {
        String token = login("payer").getJSONObject("data").getString("token");
        // The channel gets the amount as a double, the extend string unchanged, the user name, the
        // login token and server id 1001; with the paid flag off, Pay answers code 102.
        XGameSDK.pay("order-1", 600, "gem60", "60 gems", "a|b|c|d|e|f|sig|x");
        JSONObject pay = awaitUnity("Pay", 1);
        assertEquals(102, pay.getInt("code"));
        assertEquals("未支付", pay.getString("data"));
        assertEquals("pay amount=600.0 extendsinfo=a|b|c|d|e|f username=payer token=" + token + " serverid=1001",
                logs("LehihiSDK").get(0));
        assertTrue(logs("TDGameAnalytics").contains("onChargeRequest order-1,gem60,600,CNY,0,乐嗨嗨"));

        // With the paid flag on, the same path answers 100, and both analytics hooks record
        // success, with the amount 6 written as 6.0.
        LehihiSDKApi.getInstance().setTestPaid(true);
        XGameSDK.pay("order-2", 6, "gem1", "1 gem", "a|b|c|d|e|f|sig");
        assertEquals(100, awaitUnity("Pay", 2).getInt("code"));
        assertTrue(logs("TDGameAnalytics").contains("onChargeSuccess order-2"));
        assertTrue(logs("Trackingio").contains("payment order-2,乐嗨嗨,CNY,6.0"));
    }

    @Test
    public void payBeforeALoginIsRefusedWithAToast() throws Exception {
        XGameSDK.initSDK();
        XGameSDK.login();
        // Cancelling leaves no valid login, so payment stops before the channel: a toast appears,
        // no Pay message is sent and the channel logs nothing.
        click(DialogInterface.BUTTON_NEGATIVE);
        LehihiSDKApi.getInstance().setTestPaid(true);
        XGameSDK.pay("order-1", 600, "gem60", "60 gems", "a|b|c|d|e|f|sig");
        // String.valueOf turns a missing toast into "null", so the check never throws while
        // waiting.
        waitFor(() -> "token无效,请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(last("Pay"));
        assertTrue(logs("LehihiSDK").isEmpty());
    }

    @Test
    public void submitExtendDataSetsTheAnalyticsAccount() throws Exception {
        String uid = login("roler").getJSONObject("data").getString("uid");
        XGameSDK.submitExtendData("r1", "35", "Hero", "7", "Zone 7", "100", "200");
        // The account line carries the uid, level 35, the zone name and the user name among its
        // fields.
        assertTrue(logs("TDGameAnalytics").contains("setAccount " + uid + ",1,35,Zone 7,roler,20,2"));
    }

    @Test
    public void logoutSignsInAgain() throws Exception {
        login("first");
        // Logout reopens the sign-in dialog; the second Login answer carries the new user.
        XGameSDK.logout();
        signIn("second");
        assertEquals(0, awaitUnity("Login", 2).getInt("code"));
        assertEquals("second", ShBSDK.getInstance().getLoginInfo().getUserName());
    }

    @Test
    public void floatViewFollowsTheGameActivityAndSwitchesAccount() throws Exception {
        login("first");
        // No float view right after login; it appears after a full pause-to-resume cycle, is GONE
        // after stop and visible again on resume.
        assertNull(floatView());
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, floatView().getVisibility());
        controller.pause().stop();
        assertEquals(View.GONE, floatView().getVisibility());
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, floatView().getVisibility());

        // Clicking it logs out with code 10 and no data key, since null data is left out, then
        // asks for a new sign-in.
        floatView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"code\":10}", last("Logout"));
        signIn("second");
        assertEquals(0, awaitUnity("Login", 2).getInt("code"));
        assertEquals("second", ShBSDK.getInstance().getLoginInfo().getUserName());
    }

    @Test
    public void exitSdkContinuesOrTearsTheGameDown() throws Exception {
        XGameSDK.initSDK();
        // The pause and resume after init let the SDK receive onResume for this activity before
        // the exit flow starts.
        controller.pause().resume();
        XGameSDK.exitSDK();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        // Back reaches the SDK's exit dialog through MainActivity.onKeyDown; confirming finishes
        // the game, removes the float view, logs exitSdk and kills the process, which
        // ShadowProcess records.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        assertNull(floatView());
        assertTrue(logs("Trackingio").contains("exitSdk"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
