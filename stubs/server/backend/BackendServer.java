package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which cannot be had here: a small in-memory server on
 * 127.0.0.1:9090 that answers the /v1/ endpoints the app calls, computing each reply from its
 * state. It starts from stubs/server/data.json; stubs/hosts maps the app's *.example hosts here.
 *
 * Replies are one flat JSON object: "status" 0 for success, lists under "records", single values
 * at the top level. Codes: 1 a missing or wrong value (such as a wrong password), 2 no valid
 * Mobileno/Token; the codes the app knows itself (12, 14, 16, 19) are used where it expects them.
 */
public class BackendServer {
    public static final int PORT = 9090;
    public static final int OK = 0, WRONG = 1, NOT_LOGGED_IN = 2;

    private static BackendServer sInstance;

    /** One request: its query or form values, its uploaded files, and the worker its token belongs to. */
    public static class Request {
        public final Map<String, String> params;
        public final Map<String, byte[]> files = new HashMap<>();
        public JSONObject worker;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }
    }

    public interface Endpoint {
        JSONObject handle(Request request);
    }

    private final HttpServer mServer;
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final Map<String, Endpoint> mAuthEndpoints = new HashMap<>();
    /** Registered workers by mobile number. */
    public final Map<String, JSONObject> workers = new LinkedHashMap<>();
    /** Issued tokens by mobile number. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Uploaded files and the start-up pages, by path under the image host. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The SMS codes "sent", by phone, and how many each phone has had. */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Integer> smsCount = new HashMap<>();
    /** The last id handed out for a stored record such as an upload. */
    public int lastId;
    /** The start-up data as read from the data file. */
    public JSONObject data;
    /** Each answered request as "path status", oldest first. */
    public final List<String> served = new CopyOnWriteArrayList<>();
    /** Each request's URI as it arrived, oldest first. */
    public final List<String> uris = new CopyOnWriteArrayList<>();

    /** Starts the server once per process and returns it with its start-up data loaded afresh. */
    public static synchronized BackendServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new BackendServer();
        }
        sInstance.reset();
        return sInstance;
    }

    private BackendServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mServer.createContext("/v1/", this::serve);
        mServer.start();

        mServer.createContext("/", this::serveFile);
        AccountEndpoints.register(this);
        WalletEndpoints.register(this);
        OrderEndpoints.register(this);
        ContentEndpoints.register(this);
        MainEndpoints.register(this);
    }

    /** Answers the path for anyone. */
    public void on(String path, Endpoint endpoint) {
        mEndpoints.put(path, endpoint);
    }

    /** Answers the path only for a request with a valid Mobileno and Token. */
    public void onAuth(String path, Endpoint endpoint) {
        mAuthEndpoints.put(path, endpoint);
    }

    /** Forgets every change and loads the start-up data again. */
    public synchronized void reset() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        workers.clear();
        tokens.clear();
        served.clear();
        uris.clear();
        files.clear();
        codes.clear();
        smsCount.clear();
        lastId = 100;
        for (Map.Entry<String, Object> page : data.getJSONObject("pages").entrySet()) {
            files.put(page.getKey(), page.getValue().toString().getBytes(StandardCharsets.UTF_8));
        }
        // The app update's APK: bytes that stand for a package, served under the image host.
        files.put(data.getJSONObject("version").getString("Apk"), ("worker apk " + data.getJSONObject("version").getString("Version")).getBytes(StandardCharsets.UTF_8));
        for (Object worker : data.getJSONArray("workers")) {
            workers.put(((JSONObject) worker).getString("Mobileno"), (JSONObject) worker);
        }
    }

    public static JSONObject reply(int status) {
        return new JSONObject(true).fluentPut("status", status);
    }

    /** A reply with the list under "records". */
    public static JSONObject records(Object list) {
        return reply(OK).fluentPut("records", list);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(exchange.getRequestURI().getPath().substring(1));
        }
        String path = exchange.getRequestURI().getPath();
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8" : "image/jpeg");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        uris.add(exchange.getRequestURI().toString());
        Request request = new Request(parse(exchange.getRequestURI().getRawQuery()));
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), request.params, request.files);
        } else if (body.length > 0) {
            request.params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        JSONObject reply;
        synchronized (this) {
            if (mEndpoints.containsKey(path)) {
                reply = mEndpoints.get(path).handle(request);
            } else if (mAuthEndpoints.containsKey(path)) {
                String mobile = request.get("Mobileno");
                String token = request.get("Token");
                if (mobile == null || token == null || !token.equals(tokens.get(mobile))) {
                    reply = reply(NOT_LOGGED_IN);
                } else {
                    request.worker = workers.get(mobile);
                    reply = mAuthEndpoints.get(path).handle(request);
                }
            } else {
                reply = null;
            }
            served.add(path + (reply == null ? " 404" : " " + reply.getIntValue("status")));
        }
        byte[] bytes = reply == null ? new byte[0] : reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
