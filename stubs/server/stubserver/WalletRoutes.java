/*
 * Stand-in server routes of the wallet: coin balance and withdrawal quotas, withdrawals, the coin,
 * gem and withdrawal records (paged, by month and filter), deposit payment orders, and the system
 * config with its update entry and the APK it names. State is kept per signed-in user; 10000
 * coins are one yuan.
 */
package stubserver;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class WalletRoutes {
    /** One user's wallet. realName and aliAccount are what the real-name and Alipay screens set. */
    public static final class Wallet {
        public long coins = 123_000, blockedCoins = 5_000, gems = 300;
        public boolean realName = true;
        public String aliAccount = "138****0000", wechatNo = "";
        final List<Map<String, Object>> coinRecords = new ArrayList<>();
        final List<Map<String, Object>> withdrawRecords = new ArrayList<>();
        final List<Map<String, Object>> gemRecords = new ArrayList<>();
        /** Deposit orders: orderId to price in yuan; paid ones are removed. */
        public final Map<Long, Double> orders = new ConcurrentHashMap<>(Map.of(1001L, 2.0, 1002L, 50.0));

        Wallet() {
            String month = month(new Date());
            int[] kinds = {9, 7, 99};
            for (int i = 0; i < 25; i++) coinRecords.add(record("订单收入" + (i + 1), month + "-01 10:" + (10 + i), BigDecimal.valueOf(1000 + i * 10L), 1, kinds[i % 3], 0));
            for (int i = 0; i < 23; i++) {
                Map<String, Object> gem = new LinkedHashMap<>();
                gem.put("type", i % 2);
                gem.put("diamondNum", String.valueOf(10 + i));
                gem.put("remark", i % 2 == 1 ? "充值" : "付款");
                gem.put("tradeNo", "T" + (20250000 + i));
                gem.put("dateDes", month + "-02 09:" + (10 + i));
                gem.put("payType", 11);
                gem.put("chargeStatus", i == 0 ? 1 : 0);
                gem.put("month", month);
                gemRecords.add(gem);
            }
        }
    }

    private static final Map<String, Wallet> WALLETS = new ConcurrentHashMap<>();
    private static final AtomicLong TRADE = new AtomicLong(1);
    /** The update entry of the system config (null: none); the APK it points at is served below. */
    public static final Map<String, Object> UPDATE = new ConcurrentHashMap<>();
    /** The ICP filing number the system config carries (the About screen shows it). */
    public static volatile String publishNumber = "京ICP备00000000号-1";
    /** The APK file's bytes. */
    public static volatile byte[] apk = "PK\u0003\u0004 stand-in apk".getBytes();

    public static Wallet wallet(String userId) { return WALLETS.computeIfAbsent(userId, id -> new Wallet()); }

    static Wallet wallet(StubServer.Request req) throws StubServer.Fail { return wallet(StartRoutes.user(req).userId); }

    static void register() {
        StubServer.route("GET", "/api/apply/v1/getApplyInfo", req -> applyInfo(wallet(req)));
        StubServer.route("POST", "/api/apply/v2/submitApply", req -> withdraw(wallet(req), req));
        StubServer.route("GET", "/api/apply/v1/getAccountRecord202510", req -> records(wallet(req).coinRecords, req, false));
        StubServer.route("GET", "/api/apply/v1/getAccountRecord", req -> {
            Wallet w = wallet(req);
            return records(intOf(req.param("type"), 0) == 2 ? w.withdrawRecords : w.coinRecords, req, intOf(req.param("type"), 0) == 2);
        });
        StubServer.route("GET", "/api/wallet/diamondDetail", req -> {
            int type = intOf(req.param("type"), -1);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> r : wallet(req).gemRecords) {
                if ((type == -1 || r.get("type").equals(type)) && r.get("month").equals(req.param("date"))) all.add(r);
            }
            return page(all, req);
        });
        StubServer.route("POST", "/api/deal/paymentOrder", req -> pay(wallet(req), req.json()));
        StubServer.route("GET", "/api/sys/getSysConfig", req -> {
            Map<String, Object> config = new LinkedHashMap<>();
            if (!UPDATE.isEmpty()) {
                Map<String, Object> update = new LinkedHashMap<>(UPDATE);
                update.put("url", StubServer.url() + "/download/app-release.apk");
                update.put("longSize", String.valueOf(apk.length));
                config.put("update", update);
            }
            config.put("publishNumber", publishNumber);
            return config;
        });
        StubServer.route("GET", "/download/app-release.apk", req -> StubServer.raw("application/vnd.android.package-archive", apk));
    }

    private static Map<String, Object> applyInfo(Wallet w) {
        long apply = w.coins;
        Map<String, Object> info = new LinkedHashMap<>();
        List<Map<String, Object>> quota = new ArrayList<>();
        for (String money : new String[] {"1", "5", "10", "0"}) {
            Map<String, Object> q = new LinkedHashMap<>();
            boolean custom = money.equals("0");
            q.put("money", money);
            q.put("custom", custom ? 1 : 0);
            q.put("disable", !custom && coinsOf(money) > apply);
            q.put("wxServiceCharge", fee(money));
            q.put("des", custom ? "自定义" : money + "元");
            quota.add(q);
        }
        info.put("quota", quota);
        info.put("coinBalance", w.coins + w.blockedCoins);
        info.put("coinBalanceMoney", Float.parseFloat(yuan(w.coins + w.blockedCoins)));
        info.put("applyCoinBalance", apply);
        info.put("applyCoinBalanceMoney", yuan(apply));
        info.put("blockCoinBalanceMoney", yuan(w.blockedCoins));
        info.put("gemBalance", w.gems);
        if (w.realName) info.put("aliNameSame", true);
        info.put("aliPayNo", w.aliAccount);
        info.put("aliAccount", w.aliAccount);
        info.put("wechatPayNo", w.wechatNo);
        info.put("aliDesc", "提现到支付宝");
        info.put("wxDesc", "提现到微信");
        info.put("showWechatPay", 1);
        info.put("taxNotice", "");
        return info;
    }

    private static Object withdraw(Wallet w, StubServer.Request req) throws StubServer.Fail {
        BigDecimal money;
        try {
            money = new BigDecimal(req.param("money"));
        } catch (RuntimeException e) {
            throw new StubServer.Fail(-1, "请输入正确的金额");
        }
        int type = intOf(req.param("type"), -1);
        if (!w.realName) throw new StubServer.Fail(90007, "请先完成实名认证");
        if (money.compareTo(new BigDecimal("0.3")) < 0) throw new StubServer.Fail(-1, "提现最低0.3元");
        if (type != 1 && type != 2) throw new StubServer.Fail(-1, "请选择提现方式");
        if (type == 2 && w.aliAccount.isEmpty()) throw new StubServer.Fail(-1, "请先绑定支付宝");
        long coins = money.multiply(BigDecimal.valueOf(10_000)).longValue();
        synchronized (w) {
            if (coins > w.coins) throw new StubServer.Fail(-1, "超出可提现金额");
            w.coins -= coins;
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            w.withdrawRecords.add(0, record(type == 2 ? "提现到支付宝" : "提现到微信", now, money, 0, type, 2));
            w.coinRecords.add(0, record("提现", now, BigDecimal.valueOf(-coins), 1, 3, 0));
        }
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("title", "提现申请成功");
        reward.put("desc", money.toPlainString());
        return reward;
    }

    /** screenType filters coin records by kind (0 all) and withdrawal records by pay type (0 all). */
    private static Map<String, Object> records(List<Map<String, Object>> list, StubServer.Request req, boolean withdrawals) {
        int screen = intOf(req.param("screenType"), 0);
        List<Map<String, Object>> month = new ArrayList<>();
        BigDecimal income = BigDecimal.ZERO, expenditure = BigDecimal.ZERO;
        for (Map<String, Object> r : list) {
            if (!String.valueOf(r.get("time")).startsWith(String.valueOf(req.param("date")))) continue;
            if (screen != 0 && !r.get("kind").equals(screen)) continue;
            BigDecimal n = (BigDecimal) r.get("number");
            if (withdrawals || n.signum() < 0) expenditure = expenditure.add(n.abs());
            else income = income.add(n);
            month.add(r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("income", income.floatValue());
        out.put("expenditure", expenditure.floatValue());
        out.put("list", page(month, req));
        return out;
    }

    private static Object pay(Wallet w, JsonObject body) throws StubServer.Fail {
        long orderId = body.has("orderId") ? body.get("orderId").getAsLong() : 0;
        String payType = body.has("payType") ? body.get("payType").getAsString() : "";
        Double price = w.orders.get(orderId);
        if (price == null) throw new StubServer.Fail(-1, "订单不存在或已支付");
        Map<String, Object> out = new LinkedHashMap<>();
        if (payType.equals("coin")) {
            long coins = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(10_000)).longValue();
            synchronized (w) {
                if (coins > w.coins) throw new StubServer.Fail(-1, "趣金币余额不足");
                w.coins -= coins;
                w.orders.remove(orderId);
                w.coinRecords.add(0, record("支付保证金", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), BigDecimal.valueOf(-coins), 1, 9, 0));
            }
            out.put("paymentStatus", 3);
        } else if (payType.equals("ali") || payType.equals("huabei")) {
            Map<String, Object> payParam = new LinkedHashMap<>();
            payParam.put("aliPay", "out_trade_no=" + orderId + "-" + TRADE.getAndIncrement() + "&total_amount=" + price + "&subject=deposit");
            out.put("paymentStatus", 1);
            out.put("payParam", payParam);
        } else {
            throw new StubServer.Fail(-1, "不支持的支付方式");
        }
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, StubServer.Request req) {
        int num = intOf(req.param("pageNum"), 0), size = intOf(req.param("pageSize"), 20);
        int from = Math.min(all.size(), num * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> record(String title, String time, BigDecimal number, int status, int kind, int type) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("title", title);
        r.put("time", time);
        r.put("number", number);
        r.put("status", status);
        r.put("kind", kind);
        r.put("type", type);
        r.put("icon", "");
        return r;
    }

    private static String month(Date date) { return new SimpleDateFormat("yyyy-MM").format(date); }

    private static long coinsOf(String money) { return new BigDecimal(money).multiply(BigDecimal.valueOf(10_000)).longValue(); }

    private static String yuan(long coins) { return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(10_000), 2, RoundingMode.DOWN).toPlainString(); }

    /** WeChat withdrawal fee: 1% of the amount, at least 0.01 yuan. */
    static String fee(String money) {
        return new BigDecimal(money).multiply(new BigDecimal("0.01")).max(new BigDecimal("0.01")).setScale(2, RoundingMode.UP).toPlainString();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
