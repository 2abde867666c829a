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
import java.util.UUID;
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

    /** One request: its query or form values, and the worker its token belongs to, if any. */
    public static class Request {
        public final Map<String, String> params;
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
    /** Each answered request as "path status", oldest first. */
    public final List<String> served = new CopyOnWriteArrayList<>();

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

        mEndpoints.put("login", r -> {
            JSONObject worker = workers.get(r.get("Mobileno"));
            if (worker == null || !worker.getString("Passwd").equals(r.get("Passwd"))) {
                return reply(WRONG);
            }
            String token = UUID.randomUUID().toString();
            tokens.put(r.get("Mobileno"), token);
            return reply(OK).fluentPut("Mobileno", r.get("Mobileno")).fluentPut("Token", token);
        });
        mAuthEndpoints.put("master/user/info", r -> {
            JSONObject info = reply(OK);
            info.putAll(r.worker);
            info.remove("Passwd");
            return info;
        });
    }

    /** Forgets every change and loads the start-up data again. */
    public synchronized void reset() throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        workers.clear();
        tokens.clear();
        served.clear();
        for (Object worker : data.getJSONArray("workers")) {
            workers.put(((JSONObject) worker).getString("Mobileno"), (JSONObject) worker);
        }
    }

    public static JSONObject reply(int status) {
        return new JSONObject(true).fluentPut("status", status);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v1/".length());
        Request request = new Request(parse(exchange.getRequestURI().getRawQuery()));
        JSONObject body;
        synchronized (this) {
            if (mEndpoints.containsKey(path)) {
                body = mEndpoints.get(path).handle(request);
            } else if (mAuthEndpoints.containsKey(path)) {
                String mobile = request.get("Mobileno");
                String token = request.get("Token");
                if (mobile == null || token == null || !token.equals(tokens.get(mobile))) {
                    body = reply(NOT_LOGGED_IN);
                } else {
                    request.worker = workers.get(mobile);
                    body = mAuthEndpoints.get(path).handle(request);
                }
            } else {
                body = null;
            }
            served.add(path + (body == null ? " 404" : " " + body.getIntValue("status")));
        }
        byte[] bytes = body == null ? new byte[0] : body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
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
