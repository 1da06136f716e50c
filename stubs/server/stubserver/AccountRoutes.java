/*
 * Stand-in server routes of the account screens: profile (nickname, signature, gender, avatar),
 * the avatar list, bind info, adult check and real-name routing, the ID-card records (name check
 * and photo audit), uploaded images, and the Alipay binding. State is kept per signed-in account.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AccountRoutes {
    /** What the server keeps of one account besides its session (StartRoutes.User). */
    public static final class Account {
        public int gender;
        public String signature = "";
        public String realName = "", idcard = "", cardFrontImgUrl = "", cardBackImgUrl = "";
        public String alipayAccount = "", alipayName = "";
        public Integer entBindStatus;
        /** ID-card records by type (1 name check, 2 photo audit): idcard, name, createTime. */
        public final Map<Integer, Map<String, Object>> idcards = new ConcurrentHashMap<>();
    }

    /**
     * Accounts and uploaded files exist only in these in-memory maps, so they last as long as the
     * process and every client of this server shares them.
     */
    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_FILE = new AtomicInteger();
    private static final int HEAD_ICONS = 6;

    public static Account account(String userId) { return ACCOUNTS.computeIfAbsent(userId, k -> new Account()); }

    /** The stored bytes of an uploaded image, by the URL the upload answered. */
    public static byte[] file(String url) { return FILES.get(url.substring(url.indexOf("/files/"))); }

    static void register() {
        for (int i = 1; i <= HEAD_ICONS; i++) serveFile("/files/head/" + i + ".gif", headIcon(i));
        StubServer.route("GET", "/api/user/getHeadIcon", req -> {
            StartRoutes.user(req);
            List<String> icons = new ArrayList<>();
            for (int i = 1; i <= HEAD_ICONS; i++) icons.add(StubServer.url() + "/files/head/" + i + ".gif");
            return icons;
        });
        StubServer.route("GET", "/api/user/profile/getUserProfile", req -> {
            StartRoutes.User user = StartRoutes.user(req);
            Account a = account(user.userId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("userId", user.userId);
            bean.put("nickName", user.nickName);
            bean.put("userIcon", user.icon);
            bean.put("gender", a.gender);
            bean.put("signature", a.signature);
            return bean;
        });
        StubServer.route("POST", "/api/user/profile/editUserProfile", req -> {
            StartRoutes.User user = StartRoutes.user(req);
            Account a = account(user.userId);
            String nickName = req.param("nickName"), signature = req.param("signature");
            String gender = req.param("gender"), icon = req.param("userIcon");
            if (nickName != null) {
                if (nickName.trim().isEmpty()) throw new StubServer.Fail(-1, "昵称不能为空");
                if (nickName.length() > 9) throw new StubServer.Fail(-1, "昵称不能超过9个字");
                user.nickName = nickName.trim();
            }
            if (signature != null) {
                if (signature.length() > 32) throw new StubServer.Fail(-1, "个性签名不能超过32个字");
                a.signature = signature;
            }
            if (gender != null) {
                int g = (int) Double.parseDouble(gender);
                if (g != 1 && g != 2) throw new StubServer.Fail(-1, "性别参数错误");
                a.gender = g;
            }
            if (icon != null) {
                if (!icon.startsWith(StubServer.url() + "/files/head/")) throw new StubServer.Fail(-1, "头像不可用");
                user.icon = icon;
            }
            return null;
        });
        StubServer.route("GET", "/api/account/getBindInfo", req -> {
            StartRoutes.User user = StartRoutes.user(req);
            Account a = account(user.userId);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("userId", user.userId);
            bean.put("phone", user.phone == null ? "" : user.phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            bean.put("alipayAccount", a.alipayAccount);
            bean.put("realName", a.realName);
            bean.put("entName", "");
            bean.put("entBindStatus", a.entBindStatus);
            return bean;
        });
        StubServer.route("GET", "/api/user/checkAdult", req -> {
            Account a = account(StartRoutes.user(req).userId);
            if (a.idcard.isEmpty()) throw new StubServer.Fail(-1, "请先完成实名认证");
            LocalDate birth = LocalDate.parse(a.idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.plusYears(18).isAfter(LocalDate.now())) throw new StubServer.Fail(-1, "未成年人无法使用该功能");
            return null;
        });
        StubServer.route("GET", "/api/team/user/realNameDetection", req -> {
            Account a = account(StartRoutes.user(req).userId);
            if ("1".equals(req.param("type"))) {
                return "qugame://game.com/appweb?url=" + java.net.URLEncoder.encode(StubServer.url() + "/web/accountOwner/entAuth", "UTF-8");
            }
            // No ID on file: the audit with card photos; otherwise the name confirmation.
            return "qugame://game.com/jumpAuthForDeal?type=" + (a.idcard.isEmpty() ? 2 : 1);
        });
        StubServer.route("GET", "/api/team/user/getUserIdcard", req -> {
            StartRoutes.User user = StartRoutes.user(req);
            Map<String, Object> record = account(user.userId).idcards.get(parseInt(req.param("type")));
            if (record == null) return null;
            Map<String, Object> bean = new LinkedHashMap<>(record);
            bean.put("type", parseInt(req.param("type")));
            bean.put("userId", parseInt(user.userId));
            return bean;
        });
        StubServer.route("GET", "/api/apply/getUserIdCard", req -> {
            Account a = account(StartRoutes.user(req).userId);
            if (a.cardFrontImgUrl.isEmpty()) return null;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", a.realName);
            bean.put("idcard", a.idcard);
            bean.put("cardFrontImgUrl", a.cardFrontImgUrl);
            bean.put("cardBackImgUrl", a.cardBackImgUrl);
            return bean;
        });
        StubServer.route("POST", "/api/common/uploadImage", req -> {
            StartRoutes.user(req);
            byte[] image = filePart(req);
            if (image == null || image.length == 0) throw new StubServer.Fail(-1, "请选择图片");
            String path = "/files/upload/" + req.param("type") + "_" + NEXT_FILE.incrementAndGet() + ".jpg";
            serveFile(path, image);
            return StubServer.url() + path;
        });
        StubServer.route("POST", "/api/trade/tradeIdCardAuth", req -> {
            Account a = account(StartRoutes.user(req).userId);
            String idcard = trim(req.param("idcard")), name = trim(req.param("name"));
            // The name and number must form a valid pair, and match what is already on file.
            boolean result = validId(idcard) && !name.isEmpty() && !name.matches("[-+]?\\d*")
                    && (a.idcard.isEmpty() || (a.idcard.equalsIgnoreCase(idcard) && a.realName.equals(name)));
            if (result) {
                a.idcard = idcard.toUpperCase();
                a.realName = name;
                a.idcards.put(1, record(a));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("needPhoneAuth", false);
            bean.put("result", result);
            return bean;
        });
        StubServer.route("POST", "/api/apply/idcardAudit", req -> {
            Account a = account(StartRoutes.user(req).userId);
            String idcard = trim(req.param("idcard")), name = trim(req.param("name"));
            String front = trim(req.param("cardFrontImgUrl")), back = trim(req.param("cardBackImgUrl"));
            if (name.isEmpty()) throw new StubServer.Fail(-1, "姓名不能为空");
            if (!validId(idcard)) throw new StubServer.Fail(-1, "身份证号码格式不正确");
            if (front.isEmpty() || back.isEmpty() || !FILES.containsKey(path(front)) || !FILES.containsKey(path(back))) {
                throw new StubServer.Fail(-1, "请上传身份证正反面照片");
            }
            a.idcard = idcard.toUpperCase();
            a.realName = name;
            a.cardFrontImgUrl = front;
            a.cardBackImgUrl = back;
            a.idcards.put(2, record(a));
            return null;
        });
        StubServer.route("GET", "/api/apply/getUserAlipay", req -> {
            Account a = account(StartRoutes.user(req).userId);
            if (a.alipayAccount.isEmpty()) return null;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("alipayAccount", a.alipayAccount);
            bean.put("alipayName", a.alipayName);
            return bean;
        });
        StubServer.route("POST", "/api/apply/submitAlipay", req -> {
            Account a = account(StartRoutes.user(req).userId);
            String name = trim(req.param("name")), account = trim(req.param("account"));
            String phone = trim(req.param("phone")), vcode = trim(req.param("vcode"));
            if (account.isEmpty() || name.isEmpty()) throw new StubServer.Fail(-1, "请填写支付宝账号和姓名");
            // The code is only compared with what StartRoutes recorded for that phone; this route
            // sends no message itself.
            if (!vcode.equals(StartRoutes.codeSentTo(phone))) throw new StubServer.Fail(-1, "验证码错误");
            if (!a.realName.isEmpty() && !a.realName.equals(name)) throw new StubServer.Fail(-1, "支付宝姓名与实名信息不一致");
            a.alipayAccount = account;
            a.alipayName = name;
            return null;
        });
    }

    /** An 18-character mainland ID number: digits, a real birth date and the ISO 7064 check character. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static Map<String, Object> record(Account a) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("idcard", a.idcard);
        r.put("name", a.realName);
        r.put("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return r;
    }

    private static void serveFile(String path, byte[] bytes) {
        FILES.put(path, bytes);
        // Each avatar or upload gets its own GET route on this server in place of a separate file
        // host, serving the bytes kept in FILES.
        StubServer.route("GET", path, req -> StubServer.raw(path.endsWith(".gif") ? "image/gif" : "image/jpeg", FILES.get(path)));
    }

    /** The bytes of the multipart part that carries a filename. */
    private static byte[] filePart(StubServer.Request req) {
        String type = String.valueOf(req.header("content-type"));
        int b = type.indexOf("boundary=");
        if (b < 0) return null;
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** A 1x1 GIF whose one colour is computed from n, so each avatar is a distinct image. */
    private static byte[] headIcon(int n) {
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                (byte) (n * 40), (byte) (255 - n * 30), (byte) (n * 20), 0, 0, 0,
                ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, ';'};
        return gif;
    }

    private static String path(String url) { int i = url.indexOf("/files/"); return i < 0 ? url : url.substring(i); }
    private static String trim(String s) { return s == null ? "" : s.trim(); }
    private static int parseInt(String s) { try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; } }
}
