/*
 * Calls ShBSDKApi's HTTP requests against local servers and checks the HttpResult each one
 * returns. Before every case a fresh process starts the game and initialises ShBSDK. Requests are
 * redirected by setting the JVM-wide http.proxyHost and http.proxyPort properties, so the SDK's
 * own URLs are used unchanged. The first case uses SdkServer, which verifies and produces md5
 * signatures. The second uses a fixed-answer server to reach the sign-check failure and the JSON
 * parse failure. The proxy properties are global, so each case turns them off again when it is
 * done.
 */
package com.talvavia.rhsdk.http;

import static com.pelmezo.app.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmezo.app.GameHost;
import com.sun.net.httpserver.HttpServer;
import com.talvavia.http.entity.HttpResult;
import com.talvavia.rhsdk.ShBSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ShBSDKApiTest {

    @Before
    public void initSdk() throws Exception {
        GameHost.newProcess();
        ShBSDK.getInstance().initSdk(GameHost.startGame().get(), null);
    }

    private static Map<String, Object> params(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    /** A server that answers every request with the same text, made the JVM's HTTP proxy. */
    private static HttpServer answering(String text) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = text.getBytes(StandardCharsets.UTF_8);
            // The content length is the UTF-8 byte count of the body, not its character count.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // These properties stay set after this returns, until the caller clears them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    @Test
    public void gameInitDataIsSignedAndVerifiedSyncAndAsync() throws Exception {
        // The key must be the one the SDK signs with. Otherwise every request is answered with
        // code 1001.
        SdkServer server = new SdkServer("demo_app_key").start();
        try {
            // "1.2 beta+" holds both a space and a '+', so it goes through SdkServer's
            // double-decoding path. It must come back unchanged, because /cs/cconfig echoes the
            // whole form. That echo is also why game_id and channel_id can be checked.
            HttpResult sync = ShBSDKApi.getSdkApiInstance().getGameInitData(params("version", "1.2 beta+"));
            assertTrue(sync.getMsg(), sync.isSeccuss());
            JSONObject config = new JSONObject(sync.getMsg());
            assertEquals("1001", config.getString("game_id"));
            assertEquals("12", config.getString("channel_id"));
            assertEquals("1.2 beta+", config.getString("version"));

            AtomicReference<HttpResult> async = new AtomicReference<>();
            // This is the callback overload. waitFor polls until the result has been stored.
            ShBSDKApi.getSdkApiInstance().getGameInitData(params("version", "2"), async::set);
            waitFor(() -> async.get() != null);
            assertEquals("2", new JSONObject(async.get().getMsg()).getString("version"));

            // "unknown" was never issued by /cs/login, so /cs/payparams has no login for it and
            // answers 1002.
            HttpResult pay = ShBSDKApi.getSdkApiInstance().pay(params("token", "unknown"));
            assertFalse(pay.isSeccuss());
            assertEquals(1002, pay.getCode());
            assertEquals("token无效,请重新登录", pay.getMsg());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBrokenSignOrBrokenJsonIsAFailedResult() throws Exception {
        // The data carries a sign of "0", which can never equal a 32-digit md5 hex string, so the
        // client's sign check must fail.
        HttpServer badSign = answering("{\"code\":0,\"data\":\"{\\\"uid\\\":\\\"1\\\",\\\"sign\\\":\\\"0\\\"}\"}");
        HttpResult login = ShBSDKApi.getSdkApiInstance().login(params("channel_uid", "1"));
        // The call is synchronous, so the server can be stopped as soon as it returns.
        badSign.stop(0);
        assertFalse(login.isSeccuss());
        assertEquals("验签失败", login.getMsg());

        HttpServer broken = answering("not json");
        HttpResult pay = ShBSDKApi.getSdkApiInstance().pay(params("token", "t"));
        broken.stop(0);
        // Clearing only the host is enough, because without http.proxyHost the port property is
        // ignored.
        System.clearProperty("http.proxyHost");
        assertFalse(pay.isSeccuss());
        // The failure message is the fixed prefix followed by the raw response body.
        assertEquals("json解析异常 not json", pay.getMsg());
    }
}
