// Stand-in for the app's backend (every `*.example` API host the app names), which can't be had
// here. One small HTTP server on 127.0.0.1 with a free port; the app reaches it through the system
// property `app.api.base` (RetrofitClient). It routes by path only, so it serves all hosts, and it
// keeps its state in memory: every answer is computed from the requests it got.
//
// Envelope, one convention for every answer (HTTP 200 with JSON):
//   {"code": 0, "msg": "ok", "data": <the result or null>}
// A failure has a non-zero code (the app's error codes, e.g. 745601 "task queue full") and
// "data": null; the app turns it into CustomHttpException(code, msg).
//
// Admin calls (tests and the launcher), under /stub/:
//   POST /stub/config  {"key", "module_name" (default "sys"), "lang", "value"}  sets a config value
//        ("{base}" in a value is answered as the server's address)
//   POST /stub/error   {"path", "code", "msg", "times" (default 1)}  the next request(s) on that path fail
//
// A request body that is not JSON (an uploaded file) is handed over as it came, in Request.raw; a
// handler that returns a Raw answers with those bytes as they are (a stored file), not enveloped.
// A handler that returns a Streamed answers with a body written over time, on a thread of its own.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer implements AutoCloseable {

    /** One request as a handler sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** Values of the `{name}` segments of the route's path. */
        public final Map<String, String> params = new HashMap<>();
        /** The body as JSON, or JSON null when it is empty or not JSON. */
        public final JsonElement body;
        /** The body's bytes as they came. */
        public final byte[] raw;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.raw = raw;
            this.body = parseJson(raw);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A member of the JSON body object as text, or [fallback]. */
        public String bodyString(String name, String fallback) {
            JsonElement value = body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            return value == null || value.isJsonNull() ? fallback : value.getAsString();
        }
    }

    /** An answer sent as it is: [bytes] with [contentType], no envelope. */
    public static final class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** An answer written over time by [body] (e.g. server-sent events), with [headers]; not enveloped. */
    public static final class Streamed {
        public interface Body {
            void write(OutputStream out) throws IOException;
        }

        public final String contentType;
        public final Map<String, String> headers;
        public final Body body;

        public Streamed(String contentType, Map<String, String> headers, Body body) {
            this.contentType = contentType;
            this.headers = headers;
            this.body = body;
        }
    }

    /** A failed request: answered with [code] in the envelope. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A handler's answer that leaves the request to the next route of the same path. */
    public static final Object NEXT = new Object();

    /** Computes the `data` of an answer. */
    public interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        boolean matches(Request request) {
            String[] parts = request.path.split("/");
            if (!method.equals(request.method) || parts.length != segments.length) return false;
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{")) {
                    request.params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final class Failure {
        final int code;
        final String msg;
        int times;

        Failure(int code, String msg, int times) {
            this.code = code;
            this.msg = msg;
            this.times = times;
        }
    }

    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final Map<String, Failure> failures = new ConcurrentHashMap<>();
    private HttpServer server;

    public StubServer() {
        route("GET", "/v1/skymedia/config", this::getConfig);
        route("POST", "/stub/config", request -> {
            putConfig(request.bodyString("key", ""), request.bodyString("module_name", "sys"),
                    request.bodyString("lang", ""), request.bodyString("value", null));
            return null;
        });
        route("POST", "/stub/error", request -> {
            failNext(request.bodyString("path", ""), Integer.parseInt(request.bodyString("code", "1")),
                    request.bodyString("msg", "error"), Integer.parseInt(request.bodyString("times", "1")));
            return null;
        });
        RedeemRoutes.register(this);
        UploadRoutes.register(this);
        AccountRoutes.register(this);
        RedBookRoutes.register(this);
        TaskRoutes.register(this);
        MemberRoutes.register(this);
        AudioRoutes.register(this);
        PhotoRoutes.register(this);
        CreativeGuideRoutes.register(this);
        EffectRoutes.register(this);
        VideoRoutes.register(this);
        CommunityRoutes.register(this);
        QuicklyCreateRoutes.register(this);
        InviteRoutes.register(this);
    }

    /** Adds a route; `{name}` path segments match any value and are handed over in [Request.params]. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** The address to put in `app.api.base`, e.g. `http://127.0.0.1:41234`. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        if (server != null) server.stop(0);
    }

    /** Sets (or, with a null value, removes) the value of config [key] for [moduleName] and [lang]. */
    public void putConfig(String key, String moduleName, String lang, String value) {
        String id = key + "|" + moduleName + "|" + lang;
        if (value == null) configs.remove(id);
        else configs.put(id, value);
    }

    /** The next [times] requests on [path] fail with [code]. */
    public void failNext(String path, int code, String msg, int times) {
        failures.put(path, new Failure(code, msg, times));
    }

    private Object getConfig(Request request) {
        String key = request.query.getOrDefault("key", "");
        String value = configs.get(key + "|" + request.query.getOrDefault("module_name", "sys") + "|"
                + request.query.getOrDefault("lang", ""));
        // A key with no value set is answered like a key whose value is empty: config_value null.
        Map<String, Object> data = new HashMap<>();
        data.put("config_key", key);
        data.put("config_value", value == null ? null : value.replace("{base}", baseUrl()));
        return data;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        try (InputStream in = exchange.getRequestBody()) {
            Object data = dispatch(new Request(exchange, in.readAllBytes()));
            if (data instanceof Raw) {
                send(exchange, ((Raw) data).contentType, ((Raw) data).bytes);
                return;
            }
            if (data instanceof Streamed) {
                stream(exchange, (Streamed) data);
                return;
            }
            envelope.add("data", gson.toJsonTree(data));
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "ok");
        } catch (ApiError e) {
            envelope.add("data", JsonNull.INSTANCE);
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.add("data", JsonNull.INSTANCE);
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void stream(HttpExchange exchange, Streamed answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(200, 0);
        new Thread(() -> {
            try (OutputStream out = exchange.getResponseBody()) {
                answer.body.write(out);
            } catch (IOException e) {
                // the caller went away (stopped reading)
            } finally {
                exchange.close();
            }
        }).start();
    }

    private Object dispatch(Request request) {
        Failure failure = failures.get(request.path);
        if (failure != null) {
            if (--failure.times <= 0) failures.remove(request.path);
            throw new ApiError(failure.code, failure.msg);
        }
        for (Route route : routes) {
            request.params.clear();
            if (!route.matches(request)) continue;
            Object answer = route.handler.handle(request);
            if (answer != NEXT) return answer;
        }
        throw new ApiError(404, "no route for " + request.method + " " + request.path);
    }

    private static JsonElement parseJson(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8);
        if (text.isBlank()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
