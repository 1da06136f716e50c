/*
 * Stand-in server routes of the cloud game (CloudGameApi): hosted accounts (dataId) and rent
 * orders with their end time, the cloud devices free for a launch, the instances reported
 * started, trusteeship checks, renewals and the QQ normal-mode config. Accounts and orders are
 * put up with hostAccount / rentOrder (the merchant side of the product creates them).
 */
package stubserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CloudRoutes {
    /** A game account put up for hosting or rent. */
    public static final class Account {
        public final String dataId, userId, userToken = token();
        public String cid;
        public boolean authorized;
        Account(String dataId) { this.dataId = dataId; this.userId = dataId; }
    }

    /** A rent order of an account, playable until endAt (ms). */
    public static final class Order {
        public final String orderId, token = token();
        public final Account account;
        public long endAt;
        Order(String orderId, Account account, long endAt) { this.orderId = orderId; this.account = account; this.endAt = endAt; }
        boolean ended() { return System.currentTimeMillis() >= endAt; }
    }

    /**
     * Every license carries these same fixed values, and each token is random hex from token(), so
     * no cloud provider issues any of them.
     */
    static final String ACCESS_KEY = "ak-cloud", CHANNEL = "ch-cloud";
    private static final SecureRandom RANDOM = new SecureRandom();
    public static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    public static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /** Cloud devices free for a new instance. */
    public static volatile int freeDevices = 8;

    public static Account hostAccount(String dataId) { return ACCOUNTS.computeIfAbsent(dataId, Account::new); }

    public static Order rentOrder(String orderId, String dataId, long minutes) {
        Order o = new Order(orderId, hostAccount(dataId), System.currentTimeMillis() + minutes * 60_000);
        ORDERS.put(orderId, o);
        return o;
    }

    static void register() {
        StubServer.route("GET", "/api/hmy/getAuthLicense", req -> {
            Account a = account(req.param("dataId"));
            Map<String, Object> c = config(a);
            c.put("dataId", a.dataId);
            if ("4".equals(req.param("type"))) {
                // Taking control needs the running instance; its pin code authorizes the control.
                if (a.cid == null) throw new StubServer.Fail(-1, "云游戏实例未运行");
                c.put("cid", a.cid);
                // The six-digit pin is random and not stored, so no route here checks it later.
                c.put("authCode", String.format("%06d", RANDOM.nextInt(1_000_000)));
            }
            return c;
        });
        StubServer.route("GET", "/api/hmy/getRentLicenseV2", req -> {
            Order o = order(req.param("orderId"));
            if (o.ended()) throw new StubServer.Fail(-1, "订单已结束");
            Map<String, Object> c = config(o.account);
            c.put("orderId", o.orderId);
            c.put("token", o.token);
            c.put("userType", 1001);
            c.put("isRent", true);
            c.put("countDownTimer", o.endAt - System.currentTimeMillis());
            c.put("playTime", (int) ((o.endAt - System.currentTimeMillis()) / 1000));
            return c;
        });
        StubServer.route("GET", "/api/hmy/getTrustConfig", req -> {
            String qq = req.param("accountNo");
            if (qq == null || qq.isEmpty()) throw new StubServer.Fail(-1, "QQ号不能为空");
            return config(hostAccount("qq" + qq));
        });
        StubServer.route("GET", "/api/hmy/getOrderStatus", req -> {
            Order o = order(req.param("orderId"));
            if (!o.token.equals(req.param("token"))) throw new StubServer.Fail(-1, "token无效");
            return o.ended() ? 0 : 1;
        });
        StubServer.route("GET", "/api/hmy/startReported", req -> {
            Account a = account(req.param("dataId"));
            String cid = req.param("cid");
            if (cid == null || cid.isEmpty()) throw new StubServer.Fail(-1, "cid不能为空");
            synchronized (CloudRoutes.class) { if (!cid.equals(a.cid)) freeDevices--; a.cid = cid; }
            return null;
        });
        StubServer.route("GET", "/api/hmy/checkErrorRelieve", req -> {
            Account a = account(req.param("dataId"));
            // Authorization completes once the hosted instance has been reported started.
            if (a.cid == null) throw new StubServer.Fail(-1, "未检测到游戏登录，请确认已登录后重试");
            a.authorized = true;
            return null;
        });
        StubServer.route("GET", "/api/trade/order/preRenew", req -> {
            Order o = order(req.param("orderId"));
            if (o.ended()) throw new StubServer.Fail(-1, "订单已结束，无法续租");
            if (!"2".equals(req.param("type"))) throw new StubServer.Fail(-1, "续租类型错误");
            // A type 2 renewal simply adds one hour to endAt; no payment or price is involved
            // here.
            o.endAt += 60 * 60_000L;
            return null;
        });
        StubServer.route("GET", "/api/qq/cloudGame", req -> {
            Map<String, Object> v = new LinkedHashMap<>();
            java.net.URI u = java.net.URI.create(StubServer.url());
            v.put("url", u.getHost());
            v.put("port", String.valueOf(u.getPort()));
            v.put("package", "com.tencent.mobileqq");
            v.put("token", token());
            return v;
        });
    }

    private static Account account(String dataId) throws StubServer.Fail {
        Account a = dataId == null ? null : ACCOUNTS.get(dataId);
        if (a == null) throw new StubServer.Fail(-1, "托管账号不存在");
        return a;
    }

    private static Order order(String orderId) throws StubServer.Fail {
        Order o = orderId == null ? null : ORDERS.get(orderId);
        if (o == null) throw new StubServer.Fail(-1, "订单不存在");
        return o;
    }

    private static Map<String, Object> config(Account a) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", a.userId);
        c.put("userToken", a.userToken);
        c.put("accessKeyId", ACCESS_KEY);
        c.put("channelId", CHANNEL);
        c.put("ctoken", token());
        c.put("packageName", "com.tencent.tmgp.game");
        c.put("orientaion", 1);
        c.put("noInputTime", 600);
        c.put("instantStatus", freeDevices > 0);
        return c;
    }

    private static String token() { return Long.toHexString(RANDOM.nextLong()); }
}
