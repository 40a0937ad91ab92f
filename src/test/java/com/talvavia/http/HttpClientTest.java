/*
 * Runs HttpClient against a local JDK HttpServer that echoes each request back, so assertions
 * compare HttpResult.getMsg with the expected echo. It covers sync and async execution, form, JSON
 * and multipart bodies, failure results, and the defaults of the Request and HttpUrl builders.
 */
package com.talvavia.http;

import static com.pelmezo.app.GameHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talvavia.http.common.HttpErrorMsg;
import com.talvavia.http.common.HttpMethod;
import com.talvavia.http.entity.FormBody;
import com.talvavia.http.entity.FormFile;
import com.talvavia.http.entity.HttpResult;
import com.talvavia.http.entity.JsonBody;
import com.talvavia.http.entity.MultipartBody;
import com.talvavia.http.entity.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String url;

    /** Answers "METHOD content-type x-token body"; /missing is a 404. */
    @Before
    public void startEchoServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; it is read back below
        // to build url.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Absent headers come back from getFirst as null and print as "null", which is why a
            // bodiless GET echoes "GET null null ".
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + exchange.getRequestHeaders().getFirst("X-Token") + " " + new String(body, StandardCharsets.UTF_8);
            byte[] answer = echo.getBytes(StandardCharsets.UTF_8);
            // The length argument must be the exact byte count, since sendResponseHeaders fixes
            // the Content-Length; /missing answers 404 and every other path 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopEchoServer() {
        server.stop(0);
    }

    /**
     * Named post, but the method is whatever the builder sets; the builder's default is POST.
     */
    private HttpResult post(Request.Builder builder) {
        return new HttpClient().execute(builder.build());
    }

    @Test
    public void formPostSyncAndAsync() throws Exception {
        Request request = new Request.Builder(url + "/form").requestBody(new FormBody().addParam("a", "1")).build();
        HttpResult sync = new HttpClient().execute(request);
        assertTrue(sync.isSeccuss());
        assertEquals(200, sync.getCode());
        // On success the message is the response body, here the echoed form text with its UTF-8
        // urlencoded content type.
        assertEquals("POST application/x-www-form-urlencoded;charset=utf-8 null a=1", sync.getMsg());

        AtomicReference<HttpResult> async = new AtomicReference<>();
        AtomicReference<Looper> callbackLooper = new AtomicReference<>();
        // The async callback is expected on the main looper; waitFor keeps idling that looper so
        // the result can be delivered.
        new HttpClient().execute(request, result -> {
            callbackLooper.set(Looper.myLooper());
            async.set(result);
        });
        waitFor(() -> async.get() != null);
        assertSame(Looper.getMainLooper(), callbackLooper.get());
        assertEquals(sync.getMsg(), async.get().getMsg());
    }

    @Test
    public void jsonBodyAndHeadersReachTheServerWithAnyMethod() {
        HttpResult result = post(new Request.Builder(url).put().addHeader("X-Token", "abc")
                .requestBody(new JsonBody("{\"k\":1}")));
        assertEquals("PUT application/json;charset=utf-8 abc {\"k\":1}", result.getMsg());
        assertEquals("GET null null ", post(new Request.Builder(url).get()).getMsg());
    }

    @Test
    public void multipartUploadsTextAndFilesFromTheirOffset() throws Exception {
        File whole = folder.newFile("a.txt");
        Files.write(whole.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        File blocks = folder.newFile("b.bin");
        StringBuilder content = new StringBuilder();
        // Builds a 100-byte file of ten runs: ten a's, ten b's, and so on up to ten j's.
        for (char c = 'a'; c <= 'j'; c++) {
            content.append(String.valueOf(c).repeat(10));
        }
        Files.write(blocks.toPath(), content.toString().getBytes(StandardCharsets.UTF_8));

        // Offset 30 and length 10 select bytes 30 to 39, the fourth run, so the part's body is ten
        // d's.
        MultipartBody body = new MultipartBody().addParam("note", "memo")
                .addFile(new FormFile(whole, "file", null))
                .addFile(new FormFile(blocks, "part", null, 30, 10));
        // Although the builder asks for GET, the echo starts with POST, so a request carrying a
        // body is sent as POST.
        String echo = post(new Request.Builder(url).get().requestBody(body)).getMsg();

        assertTrue(echo, echo.startsWith("POST multipart/form-data;boundary=" + body.getBoundary()));
        assertTrue(echo, echo.contains("name=\"note\"memo--"));
        assertTrue(echo, echo.contains("name=\"file\";filename=\"a.txt\"hello--"));
        assertTrue(echo, echo.contains("name=\"part\";filename=\"b.bin\"dddddddddd--"));
        // The body closes with the boundary followed by two dashes.
        assertTrue(echo, echo.endsWith(body.getBoundary() + "--"));
    }

    @Test
    public void failuresKeepTheirCodeOrTheErrorsText() throws Exception {
        // No body and the default method; the 404 keeps its code and is not a success.
        HttpResult missing = post(new Request.Builder(url + "/missing"));
        assertFalse(missing.isSeccuss());
        assertEquals(404, missing.getCode());

        File folderAsFile = folder.newFolder("photos");
        Files.write(new File(folderAsFile, "a.png").toPath(), new byte[]{1});
        // A folder given as the upload file cannot be read, so the request fails; its message is
        // shown if the check breaks.
        HttpResult unreadable = post(new Request.Builder(url).requestBody(new MultipartBody().addFile(new FormFile(folderAsFile, "file", null))));
        assertFalse(unreadable.getMsg(), unreadable.isSeccuss());

        // With the server stopped the connection is refused, and the exception's text becomes the
        // message.
        server.stop(0);
        HttpResult refused = post(new Request.Builder(url));
        assertFalse(refused.isSeccuss());
        assertTrue(refused.getMsg(), refused.getMsg().contains("Connection refused"));

        // Known status codes map to their own text, and unknown ones such as 418 to a generic
        // message.
        assertEquals("未找到", HttpErrorMsg.getErrorMsg(404));
        assertEquals("未知错误", HttpErrorMsg.getErrorMsg(418));
    }

    @Test
    public void requestAndUrlBuilders() {
        Request request = new Request.Builder("https://example.test/x").build();
        // A bare builder gives POST, a 60000 connect and 10000 read timeout, and no body; each
        // method call replaces the previous one, so the last, patch, wins.
        assertEquals(HttpMethod.POST, request.getMethod());
        assertEquals(60000, request.getConnectTimeout());
        assertEquals(10000, request.getReadTimeout());
        assertNull(request.getRequestBody());
        Request changed = new Request.Builder("ftp://example.test").head().delete().patch()
                .connectTimeout(5).readTimeout(6).addHeader("", "dropped").build();
        assertEquals(HttpMethod.PATCH, changed.getMethod());
        assertEquals(5, changed.getConnectTimeout());
        assertEquals(6, changed.getReadTimeout());
        // A header with an empty name is dropped instead of stored.
        assertTrue(changed.getHeaders().isEmpty());

        assertTrue(request.getHttpUrl().isHttps());
        assertEquals("ftp", changed.getHttpUrl().scheme());
        // Default ports are 80 for http and 443 for https; any other scheme gives -1, though such
        // a URL still parses.
        assertEquals(80, HttpUrl.defaultPort("http"));
        assertEquals(443, HttpUrl.defaultPort("https"));
        assertEquals(-1, HttpUrl.defaultPort("ftp"));
    }
}
