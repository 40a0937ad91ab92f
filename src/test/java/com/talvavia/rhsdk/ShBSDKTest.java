/*
 * Runs ShBSDK under Robolectric the way a game drives it, and checks each result through what it
 * leaves behind: Unity messages, alert dialogs, toasts, finishing or killed state, and lines
 * logged under the analytics plugin tags. Before every case a fresh process starts the game
 * activity and runs XGameSDK.initSDK once, in that order, and the first case counts on that single
 * earlier init. withoutChannel clears the private channel field, so that later calls take the path
 * where dialogs simulate each outcome. Dialog buttons are pressed through GameHost.click, and
 * lastUnity reads the newest Unity message.
 */
package com.talvavia.rhsdk;

import static com.pelmezo.app.GameHost.click;
import static com.pelmezo.app.GameHost.logs;
import static com.pelmezo.app.GameHost.unity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.pelmezo.app.GameHost;
import com.pelmezo.app.MainActivity;
import com.pelmezo.sdk.XGameSDK;
import com.talvavia.rhsdk.dialog.LogoutDialog;
import com.talvavia.rhsdk.entity.PayParams;
import com.talvavia.rhsdk.plugins.talkingdatasdk.TalkingDataAdTrackingSdk;
import com.talvavia.rhsdk.plugins.talkingdatasdk.TalkingDataGameAnalyticsSdk;
import com.talvavia.rhsdk.plugins.trackingiosdk.TrackingioSdk;
import com.talvavia.rhsdk.utils.ResMsgUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ShBSDKTest {

    /**
     * A new activity is made for each case; the key tests call its onKeyDown and read isFinishing
     * from it.
     */
    private MainActivity game;

    @Before
    public void startGame() throws Exception {
        GameHost.newProcess();
        game = GameHost.startGame().get();
        // This is the only init before a case starts, which is why the first test can expect
        // exactly one Unity message.
        XGameSDK.initSDK();
    }

    private static void withoutChannel() throws Exception {
        Field t3SDK = ShBSDK.class.getDeclaredField("t3SDK");
        t3SDK.setAccessible(true);
        t3SDK.set(ShBSDK.getInstance(), null);
    }

    /**
     * Gives the most recent entry. If no message was recorded, get(-1) throws
     * IndexOutOfBoundsException and the case fails.
     */
    private static String lastUnity() {
        List<String> messages = unity();
        return messages.get(messages.size() - 1);
    }

    @Test
    public void initSdkRunsOnceAndOnlyOnTheMainThread() throws Exception {
        // The config object must be the same instance after a second initSDK, and the message
        // count must still be one, so a repeated init changes nothing.
        Object config = ShBSDK.getInstance().getSDKConfig();
        XGameSDK.initSDK();
        assertSame(config, ShBSDK.getInstance().getSDKConfig());
        assertEquals(1, unity().size());

        // The call runs on a worker thread. Its exception is kept in an AtomicReference because a
        // throw there never reaches JUnit. join() makes the read happen after the thread ends. If
        // nothing was thrown, thrown.get() is null and the assertion fails with a
        // NullPointerException.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                ShBSDK.getInstance().initSdk(game, null);
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        worker.start();
        worker.join();
        assertEquals("该方法只能在主线程调用", thrown.get().getMessage());
    }

    @Test
    public void withoutAChannelEachSimulatedDialogReachesTheListener() throws Exception {
        withoutChannel();
        ShBSDK.getInstance().login();
        // In every simulated dialog here, the positive button reports failure and the negative
        // button reports success. For example, login then positive gives code 2. The expected
        // strings follow the "object.method message" layout of UnitySendMessage.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("XGameSDK.Login {\"code\":2,\"data\":\"登录失败\"}", lastUnity());
        ShBSDK.getInstance().login();
        click(DialogInterface.BUTTON_NEGATIVE);
        // The "XGameSDK.Login " prefix is stripped so that the rest parses as the JSON payload. On
        // success the token sits under data.token.
        JSONObject login = new JSONObject(lastUnity().substring("XGameSDK.Login ".length()));
        assertEquals("token_data", login.getJSONObject("data").getString("token"));

        ShBSDK.getInstance().logout();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("XGameSDK.Logout {\"code\":11,\"data\":\"登出失败\"}", lastUnity());
        // A switch-account success is reported on the Logout channel with code 10, the same
        // channel logout uses for its failure code 11.
        ShBSDK.getInstance().switchAccount();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("XGameSDK.Logout {\"code\":10}", lastUnity());

        ShBSDK.getInstance().pay(new PayParams());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("XGameSDK.Pay {\"code\":102,\"data\":\"支付失败\"}", lastUnity());
        ShBSDK.getInstance().pay(new PayParams());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("XGameSDK.Pay {\"code\":100}", lastUnity());

        // After the simulated login, getLoginInfo is still expected to be null, and setRoleInfo
        // with no channel only shows a toast.
        assertNull(ShBSDK.getInstance().getLoginInfo());
        ShBSDK.getInstance().setRoleInfo(new JSONObject());
        assertEquals("不支持设置角色插件功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAChannelAnyKeyOpensTheExitDialog() throws Exception {
        withoutChannel();
        // Volume-up stands for "any key": with no channel, even a non-back key opens the simulated
        // exit dialog.
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("模拟退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Negative means staying in the game, so the activity must not be finishing afterwards.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        ShBSDK.getInstance().exitGame();
        click(DialogInterface.BUTTON_POSITIVE);
        // A confirmed exit both finishes the activity and kills the process; ShadowProcess records
        // the kill instead of performing it.
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backOpensTheChannelsExitOnlyOnItsFirstPress() {
        // The last constructor argument is a repeat count of 1, so this is a held key rather than
        // a first press. It is expected to be consumed (true) without opening any dialog.
        KeyEvent held = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, held));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A fresh press with repeat count 0 opens the channel's exit dialog, whose title matches
        // the one LehihiSDKApi.exit sets.
        ShBSDK.getInstance().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void switchAccountOpensTheChannelsSignIn() {
        ShBSDK.getInstance().switchAccount();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the channel present, switching account opens the LehihiSDKApi login dialog, whose
        // only view is the EditText for the user name.
        assertTrue(shadowOf(dialog).getView() instanceof EditText);
        ShBSDK.getInstance().showMsg("提示");
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventsReachTheAnalyticsPlugins() {
        ShBSDK.getInstance().onEvent("level_up", Collections.singletonMap("level", 3));
        ShBSDK.getInstance().onCustEvent(1001);
        // The expected lines match the plugins' onEvent format of "onEvent " plus id, a comma and
        // the map's toString, so the one-entry map shows as {level=3}.
        assertTrue(logs("TDGameAnalytics").contains("onEvent level_up,{level=3}"));
        assertTrue(logs("Trackingio").contains("onEvent level_up,{level=3}"));
        // Index 0 holds an earlier line under this tag, so the custom event must be exactly the
        // second line. The int 1001 arrives as the text "1001".
        assertEquals(Collections.singletonList("onCustEvent 1001"), logs("TDAdTracking").subList(1, 2));
    }

    @Test
    public void analyticsWrappersCallThePluginByNameAndIgnoreAMissingOne() throws Exception {
        // The wrappers are built directly, without ShBSDK, to show that each one reaches the
        // plugin class on its own. Amount 6 is logged as "6".
        TalkingDataAdTrackingSdk adTracking = new TalkingDataAdTrackingSdk();
        adTracking.onPay("acc", "o1", 6, "CNY", "alipay");
        adTracking.onRegister("acc");
        TrackingioSdk trackingio = new TrackingioSdk();
        trackingio.register("acc");
        assertTrue(logs("TDAdTracking").contains("onPay acc,o1,6,CNY,alipay"));
        assertTrue(logs("TDAdTracking").contains("onRegister acc"));
        assertTrue(logs("Trackingio").contains("register acc"));

        TalkingDataGameAnalyticsSdk analytics = new TalkingDataGameAnalyticsSdk();
        Field realObj = TalkingDataGameAnalyticsSdk.class.getDeclaredField("realObj");
        realObj.setAccessible(true);
        // A plain Object replaces the plugin instance, and it has none of the plugin's methods.
        // The calls below must neither throw nor log, so the line count stays the same.
        realObj.set(analytics, new Object());
        int before = logs("TDGameAnalytics").size();
        analytics.onChargeSuccess("o1");
        analytics.setAccount("acc", 1, 2, "zone", "name", 3, 4);
        assertEquals(before, logs("TDGameAnalytics").size());
    }

    @Test
    public void logoutDialogButtonsDismissAndCallTheirListener() {
        StringBuilder clicked = new StringBuilder();
        LogoutDialog dialog = new LogoutDialog(game);
        dialog.setBtnOkClick(v -> clicked.append("ok "));
        dialog.setBtnCancelClick(v -> clicked.append("cancel "));
        dialog.setBtnSwitchAccountClick(v -> clicked.append("switch"));
        dialog.show();
        TypedValue noTitle = new TypedValue();
        // Resolving windowNoTitle from the dialog's own theme checks that the dialog is styled
        // without a title bar. A nonzero data value means true.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowNoTitle, noTitle, true);
        assertTrue(noTitle.data != 0);
        View switchAccount = dialog.findViewById(R.id.shunbsdk_btn_dialog_logout_switchAccount);
        // The switch-account button starts hidden and appears only after
        // setBtnSwitchAccountShow(true).
        assertEquals(View.GONE, switchAccount.getVisibility());
        dialog.setBtnSwitchAccountShow(true);
        assertEquals(View.VISIBLE, switchAccount.getVisibility());

        dialog.findViewById(R.id.shunbsdk_btn_dialog_logout_ok).performClick();
        assertFalse(dialog.isShowing());
        // show() is called again before each button, because each click is expected to dismiss the
        // dialog. The switchAccount reference stays valid because the same dialog instance is
        // reshown.
        dialog.show();
        dialog.findViewById(R.id.shunbsdk_btn_dialog_logout_cancel).performClick();
        dialog.show();
        switchAccount.performClick();
        // The main looper is drained so that any work the last click posted has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The appended order proves that each listener ran once, in click order.
        assertEquals("ok cancel switch", clicked.toString());
    }

    @Test
    public void resMsgUtilReadsEachMessageFromTheResources() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The getters must return these resource strings, joined in exactly this order.
        assertEquals("登录成功 登录失败 取消登录 登出成功 登出失败 退出游戏成功 退出游戏失败 支付成功 支付失败 取消支付 初始化成功 初始化失败 未初始化",
                String.join(" ", ResMsgUtil.getLoginSuccessMsg(c), ResMsgUtil.getLoginFailMsg(c), ResMsgUtil.getLoginCancelMsg(c),
                        ResMsgUtil.getLogoutSuccessMsg(c), ResMsgUtil.getLogoutFailMsg(c), ResMsgUtil.getExitGameSuccessMsg(c),
                        ResMsgUtil.getExitGameFailMsg(c), ResMsgUtil.getPaySuccessMsg(c), ResMsgUtil.getPayFailMsg(c),
                        ResMsgUtil.getPayCancelMsg(c), ResMsgUtil.getInitSuccessMsg(c), ResMsgUtil.getInitFailMsg(c),
                        ResMsgUtil.getInitNotMsg(c)));
        // With a null Context, the getter gives a fixed fallback text instead of reading
        // resources.
        assertEquals("未知错误", ResMsgUtil.getPayCancelMsg(null));
    }
}
