// Backend stand-in for the app's API servers: okhttp3 MockWebServer on 127.0.0.1 (started by tests and the start command).
package com.sy277.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Use: {@code StubServer s = StubServer.start();} then point the app at {@code s.url()} (system property
 * sy277.server); {@code s.stop()} at the end.
 * <p>
 * Key of a request: its "api" parameter (query or form body), else the path after "/index.php/" (e.g.
 * "VipActivity/init"), else the path without its leading "/".
 * <p>
 * Data: each area writes stubs/server/data/&lt;area&gt;.json, one JSON object {"&lt;key&gt;": &lt;the whole
 * answer&gt;, ...}; all files are merged into {@link #data} at start (read relative to the working dir,
 * the checkout's root). A JSON string as answer is sent as plain text.
 * <p>
 * Stateful keys: write {@code XHandler implements Handler} in this package and add ONE line to the registry
 * block in the constructor. A handler gets the request params and this server ({@link #data},
 * {@link #dataOf}, {@link #state}, {@link #send}) and returns the answer.
 * <p>
 * Tests may read/modify {@link #data} and {@link #state}, read {@link #calls} (keys in order received), and push a
 * message to the app's open websockets with {@link #send} (any request asking for an upgrade is accepted).
 * Unknown key: {"state":"error","msg":"unknown api &lt;key&gt;"}; a GET of any other path: a 1x1 PNG.
 */
public final class StubServer extends Dispatcher {
    public final JsonObject data = new JsonObject();
    public final Map<String, Object> state = Collections.synchronizedMap(new HashMap<>());
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mM4c+bMfwAIMANkW+ysiwAAAABJRU5ErkJggg==");

    private StubServer() throws IOException {
        File[] files = new File("stubs/server/data").listFiles((d, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
        // ---- handler registry: one line per stateful key, each area adds its own lines ----
        handlers.put("reserve", new ReserveHandler());
        for (String k : new String[]{"get_vip_ptb", "VipActivity/getPtb"}) handlers.put(k, new PlusHandler());
        handlers.put("gamelist_first", new GameFirstHandler());
        handlers.put("login", new LoginHandler());
        handlers.put("active648_card", new Active648CardHandler());
        handlers.put("pay", new PayHandler());
        handlers.put("payment_days_ptb", new PayDayHandler());
        handlers.put("userinfo", new UserInfoHandler());
        // ---- end of handler registry ----
    }

    /** On any free port. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        s.server.setDispatcher(s);
        s.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        for (WebSocket w : sockets) w.close(1000, null);
        server.shutdown();
    }

    /** A copy of the data file answer for key (for handlers to fill in), or null. */
    public JsonObject dataOf(String key) {
        JsonElement e = data.get(key);
        return e == null ? null : e.getAsJsonObject().deepCopy();
    }

    /** Sends text to every open websocket; false when none is open. */
    public boolean send(String text) {
        for (WebSocket w : sockets) w.send(text);
        return !sockets.isEmpty();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    sockets.add(webSocket);
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    sockets.remove(webSocket);
                    webSocket.close(code, null);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    sockets.remove(webSocket);
                }
            });
        }
        HttpUrl url = request.getRequestUrl();
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String type = request.getHeader("Content-Type");
        if (type != null && type.contains("form-urlencoded")) {
            for (String pair : request.getBody().readUtf8().split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                params.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        String path = url.encodedPath();
        int at = path.indexOf("/index.php/");
        String key = params.containsKey("api") ? params.get("api") : at >= 0 ? path.substring(at + 11) : path.substring(1);
        calls.add(key);
        Handler handler = handlers.get(key);
        JsonElement answer = handler != null ? handler.answer(params, this) : data.get(key);
        if (answer == null || answer.isJsonNull()) {
            if ("GET".equals(request.getMethod()) && !params.containsKey("api") && at < 0) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
            }
            JsonObject error = new JsonObject();
            error.addProperty("state", "error");
            error.addProperty("msg", "unknown api " + key);
            answer = error;
        }
        if (answer.isJsonPrimitive()) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(answer.getAsString());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toString());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
