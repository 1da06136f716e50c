/*
 * Stand-in server routes of the app's start and session: the splash guide, the maintenance
 * config JSON, verification codes, phone / one-key login, phone binding and device register.
 * Sessions live here; other areas resolve the caller's token with StartRoutes.user(req).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class StartRoutes {
    /** A signed-in account. */
    public static final class User {
        public final String userId;
        public String phone, nickName, icon = "";
        User(String userId, String phone) { this.userId = userId; this.phone = phone; this.nickName = "user" + userId; }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final AtomicLong NEXT_ID = new AtomicLong(10000);
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_PHONE = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_TOKEN = new ConcurrentHashMap<>();
    private static final Map<String, String> DEVICES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> BODIES = new ConcurrentHashMap<>();
    /** The maintenance config (pro.json): open "1" closes the service for uids within ratio. */
    public static final Map<String, String> MAINTENANCE = new ConcurrentHashMap<>(Map.of("open", "0", "ratio", "0"));
    /** The splash guide's values. */
    public static final Map<String, Object> GUIDE = new ConcurrentHashMap<>();

    static void register() {
        StubServer.route("GET", "/api/sdk/guide", req -> new LinkedHashMap<>(GUIDE));
        StubServer.route("GET", "/crash/merchant/pro.json", req -> StubServer.json(new com.google.gson.Gson().toJson(MAINTENANCE)));
        StubServer.route("POST", "/api/account/sendVCode", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.Fail(-1, "手机号格式不正确");
            CODES.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return new LinkedHashMap<>();
        });
        StubServer.route("POST", "/api/account/phoneLogin", req -> {
            String phone = checkCode(req);
            return session(BY_PHONE.computeIfAbsent(phone, p -> new User(String.valueOf(NEXT_ID.incrementAndGet()), p)), req);
        });
        StubServer.route("POST", "/api/account/integratedLogin", req -> {
            // The one-key token names the phone the carrier stand-in vouched for.
            String phoneToken = req.param("phoneToken");
            String phone = phoneToken == null ? null : OneKeyTokens.phoneOf(phoneToken);
            if (phone == null) throw new StubServer.Fail(-1, "一键登录失败，请使用其他方式登录");
            return session(BY_PHONE.computeIfAbsent(phone, p -> new User(String.valueOf(NEXT_ID.incrementAndGet()), p)), req);
        });
        StubServer.route("POST", "/api/account/bindPhone", req -> {
            User user = user(req);
            String phone = checkCode(req);
            User other = BY_PHONE.get(phone);
            if (other != null && other != user) throw new StubServer.Fail(-1, "该手机号已绑定其他账号");
            if (user.phone != null) BY_PHONE.remove(user.phone);
            user.phone = phone;
            BY_PHONE.put(phone, user);
            return session(user, req);
        });
        StubServer.route("POST", "/api/sdk/v2/register", req -> {
            String device = req.header("x-deviceId");
            if (device == null || device.isEmpty()) throw new StubServer.Fail(-1, "设备信息缺失");
            DEVICES.put(device, req.header("x-package-name") == null ? "" : req.header("x-package-name"));
            BODIES.put(device, req.json());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("deviceId", device);
            User known = BY_TOKEN.get(String.valueOf(req.token()));
            if (known != null) { bean.put("userId", known.userId); bean.put("token", req.token()); bean.put("in", 1); bean.put("imServerAddress", SandboxRoutes.imAddress()); }
            return bean;
        });
    }

    private static String checkCode(StubServer.Request req) throws StubServer.Fail {
        String phone = req.param("phone"), code = req.param("vcode");
        if (phone == null || code == null || !code.equals(CODES.get(phone))) throw new StubServer.Fail(-1, "验证码错误");
        CODES.remove(phone);
        return phone;
    }

    private static Map<String, Object> session(User user, StubServer.Request req) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        BY_TOKEN.put(token, user);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("userId", user.userId);
        bean.put("token", token);
        bean.put("nickName", user.nickName);
        bean.put("icon", user.icon);
        bean.put("deviceId", req.header("deviceId"));
        // A signed-in account ("in" 0 is the device's anonymous session) and its IM server.
        bean.put("in", 1);
        bean.put("imServerAddress", SandboxRoutes.imAddress());
        return bean;
    }

    /** The account behind the request's token; 30003 when the token is not known. */
    public static User user(StubServer.Request req) throws StubServer.Fail {
        User user = BY_TOKEN.get(String.valueOf(req.token()));
        if (user == null) throw new StubServer.Fail(30003, "登录已失效，请重新登录");
        return user;
    }

    /** The code last sent to a phone (what the SMS would carry). */
    public static String codeSentTo(String phone) { return CODES.get(phone); }

    /** Whether a device registered. */
    public static boolean registered(String deviceId) { return DEVICES.containsKey(deviceId); }

    /** The body a device last registered with. */
    public static JsonObject registerBody(String deviceId) { return BODIES.get(deviceId); }

    /** Ends every session (a token the server no longer knows). */
    public static void dropSessions() { BY_TOKEN.clear(); }

    /** The carrier's one-key tokens: the carrier stand-in issues one per phone it vouches for. */
    public static final class OneKeyTokens {
        private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
        public static String issue(String phone) {
            String token = "ok" + Long.toHexString(RANDOM.nextLong());
            TOKENS.put(token, phone);
            return token;
        }
        static String phoneOf(String token) { return TOKENS.remove(token); }
    }
}
