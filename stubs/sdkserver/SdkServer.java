package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's account and payment server that ShBSDKApi posts to at
 * http://sdk.example/cs/...: a JDK HttpServer on 127.0.0.1, which start() makes the JVM's HTTP
 * proxy, so the app's URLs stay as written and nothing leaves this machine.
 * A request is a form whose sign is md5(its other fields, sorted, "k=v" joined by "&", + app key).
 * The answer is {"code":0,"data":"<json>"}, data signed the same way, or {"code":n,"msg":...}.
 * /cs/login issues a token; /cs/payparams needs one; /cs/cconfig gives back the game's config.
 */
public class SdkServer {

    private final String appKey;
    private final Map<String, Map<String, String>> logins = new ConcurrentHashMap<>();
    private HttpServer server;

    public SdkServer(String appKey) {
        this.appKey = appKey;
    }

    public SdkServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
                exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
                if (answer != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private byte[] answer(String path, Map<String, String> form) throws IOException {
        String sign = form.remove("sign");
        JSONObject answer = new JSONObject();
        Map<String, String> data = new TreeMap<>();
        try {
            if (!sign(form).equals(sign)) {
                answer.put("code", 1001).put("msg", "签名错误");
            } else if (path.equals("/cs/login")) {
                data.put("uid", form.get("channel_id") + "_" + form.get("channel_uid"));
                data.put("username", form.get("username"));
                data.put("nickname", form.get("nickname"));
                data.put("avatar", form.get("avatar"));
                data.put("token", UUID.randomUUID().toString().replace("-", ""));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("ext", form.get("ext"));
                logins.put(data.get("token"), new TreeMap<>(data));
            } else if (path.equals("/cs/payparams")) {
                Map<String, String> login = logins.get(form.get("token"));
                if (login == null) {
                    answer.put("code", 1002).put("msg", "token无效,请重新登录");
                } else {
                    data.put("orderId", form.get("order"));
                    data.put("amount", form.get("fee"));
                    data.put("extendsinfo", form.get("ext"));
                    data.put("username", login.get("username"));
                    data.put("token", form.get("token"));
                    data.put("serverid", form.get("game_id"));
                }
            } else if (path.equals("/cs/cconfig")) {
                data.putAll(form);
            } else {
                return null;
            }
            if (!answer.has("code")) {
                data.put("sign", sign(data));
                answer.put("code", 0).put("data", new JSONObject(data).toString());
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        return answer.toString().getBytes("utf-8");
    }

    /**
     * Fields are URL-encoded once, and twice where the first encoding has a '+' (a space).
     */
    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new TreeMap<>();
        for (String pair : new String(in.readAllBytes(), "utf-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = URLDecoder.decode(pair.substring(eq + 1), "utf-8");
                form.put(pair.substring(0, eq), value.contains("+") ? URLDecoder.decode(value, "utf-8") : value);
            }
        }
        return form;
    }

    /** md5 of the fields sorted by key, "k=v" joined by "&", followed by the app key. */
    private String sign(Map<String, String> fields) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((text + appKey).getBytes("utf-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
