/*
 * The sandbox area's part of the stand-in server: push tokens, tracking uploads, the multi-app
 * info paths, the IM websocket (Java-WebSocket's server) and the proxy relay (a TCP socket taking
 * length-prefixed serialized TransportDataBean frames).
 */
package stubserver;

import com.game.proxy.bean.TransportDataBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SandboxRoutes {
    /** Push tokens by session token (or "" without one), then by platform. */
    public static final Map<String, Map<String, String>> PUSH_TOKENS = new ConcurrentHashMap<>();
    /** Tracking events in the order they were uploaded, and each upload's size. */
    public static final List<JsonObject> TRACKS = new CopyOnWriteArrayList<>();
    public static final List<Integer> TRACK_BATCHES = new CopyOnWriteArrayList<>();
    /** The multi-app launcher and games, by game id ("launcher" for the launcher). */
    public static final Map<String, JsonObject> APPS = new ConcurrentHashMap<>();
    /** IM connections by the user id their hello carried. */
    public static final Map<Long, WebSocket> IM_USERS = new ConcurrentHashMap<>();
    /** Relay sessions: each accepted hello's type ("vpn", "proxy") and the data frames received. */
    public static final List<TransportDataBean> RELAY_HELLOS = new CopyOnWriteArrayList<>();
    public static final List<TransportDataBean> RELAY_FRAMES = new CopyOnWriteArrayList<>();
    private static final List<DataOutputStream> RELAY_CLIENTS = new CopyOnWriteArrayList<>();
    private static WebSocketServer im;
    private static ServerSocket relay;

    static void register() {
        StubServer.route("POST", "/api/message/pushToken", req -> {
            JsonElement body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
            JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) list.add(body);
            Map<String, String> tokens = PUSH_TOKENS.computeIfAbsent(session(req), k -> new ConcurrentHashMap<>());
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                String platform = o.has("platform") ? o.get("platform").getAsString() : null;
                String token = o.has("token") ? o.get("token").getAsString() : null;
                if (platform == null || token == null || token.isEmpty()) throw new StubServer.Fail(400, "platform and token required");
                tokens.put(platform, token);
            }
            return null;
        });
        StubServer.route("POST", "/api/message/umengToken", req -> {
            String token = req.param("deviceToken");
            if (token == null || token.isEmpty()) throw new StubServer.Fail(400, "deviceToken required");
            PUSH_TOKENS.computeIfAbsent(session(req), k -> new ConcurrentHashMap<>()).put("youmeng", token);
            return null;
        });
        StubServer.route("POST", "/api/track/upload", req -> {
            JsonArray list = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : list) TRACKS.add(e.getAsJsonObject());
            TRACK_BATCHES.add(list.size());
            return null;
        });
        StubServer.route("GET", "/api/multiApp/launchAppInfo", req -> app("launcher"));
        StubServer.route("GET", "/api/multiApp/gameAppInfo", req -> app(req.param("gameId")));
    }

    private static String session(StubServer.Request req) {
        String t = req.token();
        return t == null ? "" : t;
    }

    private static JsonObject app(String id) throws StubServer.Fail {
        JsonObject o = id == null ? null : APPS.get(id);
        if (o == null) throw new StubServer.Fail(404, "no app " + id);
        return o;
    }

    /** The IM websocket's address ("ws://127.0.0.1:PORT"), started on first use. */
    public static synchronized String imAddress() {
        if (im == null) {
            CountDownLatch started = new CountDownLatch(1);
            im = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
                @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { conn.send("{\"type\":\"hello\"}"); }
                @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { IM_USERS.values().remove(conn); }
                @Override public void onMessage(WebSocket conn, String message) {
                    JsonObject o = JsonParser.parseString(message).getAsJsonObject();
                    if (!"route".equals(str(o, "type")) || !"hello".equals(str(o, "action"))) return;
                    long userId = o.has("userId") ? o.get("userId").getAsLong() : 0;
                    if (userId <= 0) { conn.send("{\"type\":\"route\",\"action\":\"failure\"}"); return; }
                    IM_USERS.put(userId, conn);
                    conn.send("{\"type\":\"route\",\"action\":\"success\"}");
                }
                @Override public void onError(WebSocket conn, Exception ex) { }
                @Override public void onStart() { started.countDown(); }
            };
            im.setReuseAddr(true);
            im.start();
            try { started.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignored) { }
        }
        return "ws://127.0.0.1:" + im.getPort();
    }

    /** Sends a route to a connected user: "operation" and "content" as the app's routes carry them. */
    public static boolean sendIm(long userId, int operation, String content) {
        WebSocket conn = IM_USERS.get(userId);
        if (conn == null || !conn.isOpen()) return false;
        JsonObject o = new JsonObject();
        o.addProperty("type", "route");
        o.addProperty("action", "run");
        o.addProperty("route", "/im?operation=" + operation + "&content=" + java.net.URLEncoder.encode(content, StandardCharsets.UTF_8));
        conn.send(o.toString());
        return true;
    }

    /** The relay's "127.0.0.1:PORT", started on first use. A hello with a token is accepted. */
    public static synchronized String relayAddress() {
        if (relay == null) {
            try {
                relay = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            Thread t = new Thread(() -> {
                while (!relay.isClosed()) {
                    try {
                        Socket s = relay.accept();
                        Thread c = new Thread(() -> serveRelay(s), "relay-client");
                        c.setDaemon(true);
                        c.start();
                    } catch (Exception e) {
                        return;
                    }
                }
            }, "relay");
            t.setDaemon(true);
            t.start();
        }
        return "127.0.0.1:" + relay.getLocalPort();
    }

    private static void serveRelay(Socket s) {
        DataOutputStream out = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            TransportDataBean hello = readFrame(in);
            boolean ok = hello.getToken() != null && !hello.getToken().isEmpty() && hello.getUserId() > 0;
            writeFrame(out, new TransportDataBean(hello.getToken(), hello.getUserId(), hello.getType(), ok ? "success" : "failure"));
            if (!ok) { s.close(); return; }
            RELAY_HELLOS.add(hello);
            RELAY_CLIENTS.add(out);
            while (true) RELAY_FRAMES.add(readFrame(in));
        } catch (Exception e) {
            if (out != null) RELAY_CLIENTS.remove(out);
        }
    }

    /** Sends a packet back to every connected relay client (as a response frame). */
    public static void relaySend(byte[] packet) throws Exception {
        for (DataOutputStream out : RELAY_CLIENTS) writeFrame(out, new TransportDataBean(false, packet, packet.length));
    }

    private static TransportDataBean readFrame(DataInputStream in) throws Exception {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        try (ObjectInputStream o = new ObjectInputStream(new ByteArrayInputStream(b))) {
            return (TransportDataBean) o.readObject();
        }
    }

    private static void writeFrame(DataOutputStream out, TransportDataBean bean) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ObjectOutputStream o = new ObjectOutputStream(b)) {
            o.writeObject(bean);
        }
        synchronized (out) {
            out.writeInt(b.size());
            out.write(b.toByteArray());
            out.flush();
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
