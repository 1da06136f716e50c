/*
 * Stands in for the app's servers (the merchant API, the static config JSON, the other hosts the
 * app calls): one small HTTP server on 127.0.0.1 with in-memory state, kept per area in
 * <Area>Routes. Answers in the envelope the app's ResponseBean classes read:
 * {"code":0,"desc":"","timestamp":..,"data":..}; a business error carries its code and desc.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String url;

    public interface Route { Object handle(Request req) throws Exception; }

    /** A business error: answered as the envelope with this code and desc. */
    public static final class Fail extends Exception {
        public final int code;
        public Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** An answer sent as is. */
    public static final class Raw {
        final String contentType; final byte[] body; final int status;
        Raw(int status, String contentType, byte[] body) { this.status = status; this.contentType = contentType; this.body = body; }
    }

    public static Raw raw(String contentType, byte[] body) { return new Raw(200, contentType, body); }
    public static Raw raw(int status, String contentType, byte[] body) { return new Raw(status, contentType, body); }
    public static Raw json(String text) { return raw("application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8)); }

    /** The areas' routes; each area adds one line here. */
    private static void registerAreas() {
        StartRoutes.register();
        WebRoutes.register();
        SandboxRoutes.register();
        AccountRoutes.register();
        CloudRoutes.register();
        WalletRoutes.register();
    }

    /** This run's RSA key pair: the app encrypts with the public half. */
    public static final java.security.KeyPair KEYS = newKeyPair();

    private static java.security.KeyPair newKeyPair() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server once and points the app's base URLs (AppHosts) at it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            registerAreas();
        }
        for (String key : new String[] {"merchant.api", "merchant.static", "merchant.portal", "cloudgame.api"}) System.setProperty(key, url);
        // An app started before the server read its API host already: point its network library here too.
        com.vallario.network.NetworkLibrary.setBaseUrl(url);
        // The public key that the native stand-in hands to the app for the encrypted request path.
        System.setProperty("merchant.publicKey", java.util.Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
        return url;
    }

    public static String url() { return start(); }

    public static void route(String method, String path, Route r) { ROUTES.put(method.toUpperCase() + " " + path, r); }

    private static void serve(HttpExchange ex) throws IOException {
        Request req = new Request(ex);
        Route r = ROUTES.get(req.method + " " + req.path);
        if (r == null) r = ROUTES.get("* " + req.path);
        int status = 200; String type = "application/json; charset=utf-8"; byte[] out;
        try {
            if (r == null) { status = 404; out = ("no route " + req.method + " " + req.path).getBytes(StandardCharsets.UTF_8); type = "text/plain"; }
            else {
                Object data = r.handle(req);
                if (data instanceof Raw) { Raw raw = (Raw) data; status = raw.status; type = raw.contentType; out = raw.body; }
                else out = envelope(0, "success", data);
            }
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500; type = "text/plain"; out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private static byte[] envelope(int code, String desc, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.addProperty("timestamp", System.currentTimeMillis());
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    public static final class Request {
        public final String method, path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        private final Map<String, String> params = new LinkedHashMap<>();
        private JsonObject json;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery());
            String type = header("content-type");
            if (type == null) type = "";
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(text);
            else if (type.startsWith("multipart/") && type.contains("boundary=")) parseMultipart(text, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (text.trim().startsWith("{")) {
                try {
                    json = JsonParser.parseString(text).getAsJsonObject();
                    json.entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString()); });
                } catch (RuntimeException ignored) { }
            }
        }

        /** A header by name, any case. */
        public String header(String name) { return headers.get(name.toLowerCase()); }

        /** A query, form, multipart text or JSON body value. */
        public String param(String name) { return params.get(name); }

        public JsonObject json() { return json != null ? json : new JsonObject(); }

        /** The session token the app sends (the common headers' token). */
        public String token() {
            String t = header("token");
            return t != null ? t : header("x-token");
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String text, String boundary) {
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                int n = head.indexOf("name=\"");
                if (n < 0 || head.contains("filename=")) continue;
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                params.put(name, value);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
