/*
 * Stand-in server routes for web pages and the router: the portal pages the app opens (each a
 * small page defining DSBridge handlers), the account-owner check (getPhone / uploadPhone against
 * the rented accounts' phones), and the paths the router's request routes reach.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WebRoutes {
    /** Rented accounts: accountNo → the phone bound to the account. */
    public static final Map<String, String> rentPhones = new ConcurrentHashMap<>();
    /** Accounts whose owner passed the phone check. */
    public static final List<String> verified = new CopyOnWriteArrayList<>();
    /** Paths and bodies that reached /api/web/track. */
    public static final List<String> tracked = new CopyOnWriteArrayList<>();

    static final String[] PAGES = {
        "/web/user/ZFBBindingInfo", "/web/quGame/qiyukf", "/web/accountOwner/userInfoCollectList",
        "/web/explain/tuoguanAgreement", "/web/user/verifyPhone", "/web/accountOwner/logInDevice/list",
        "/web/quGame/accountLogout/logoutMsg", "/web/page"
    };

    static void register() {
        for (String p : PAGES) StubServer.route("GET", p, req -> page(p, req.param("title"), ""));
        StubServer.route("GET", "/web/accountOwner/checkPhone", req -> {
            String phone = rentPhones.get(String.valueOf(req.param("accountNo")));
            if (phone == null) return StubServer.raw(404, "text/plain", "unknown account".getBytes(StandardCharsets.UTF_8));
            return page("/web/accountOwner/checkPhone", "账号验证", "<p>绑定手机号 <span id=\"phone\">" + phone + "</span></p>");
        });
        StubServer.route("GET", "/api/accountManage/getPhone", req -> {
            String accountNo = req.param("accountNo");
            if (accountNo == null || accountNo.isEmpty()) throw new StubServer.Fail(1, "缺少账号");
            JsonObject o = new JsonObject();
            boolean open = rentPhones.containsKey(accountNo);
            o.addProperty("open", open);
            o.addProperty("url", open ? StubServer.url() + "/web/accountOwner/checkPhone?accountNo=" + accountNo : "");
            o.addProperty("js", open ? "document.getElementById('phone').textContent" : "");
            return o;
        });
        StubServer.route("POST", "/api/accountManage/uploadPhone", req -> {
            JsonObject body = req.json();
            String accountNo = body.has("accountNo") ? body.get("accountNo").getAsString() : "";
            String phone = body.has("phone") ? body.get("phone").getAsString().trim() : "";
            String expected = rentPhones.get(accountNo);
            if (expected == null) throw new StubServer.Fail(1, "账号不存在");
            if (!expected.equals(phone)) throw new StubServer.Fail(1, "手机号与账号不一致");
            if (!verified.contains(accountNo)) verified.add(accountNo);
            return "验证通过";
        });
        // The router's /requestget and /requestpost: a body naming a route asks the app to run it.
        StubServer.route("*", "/api/web/track", req -> {
            String body = req.body == null ? "" : new String(req.body, StandardCharsets.UTF_8);
            tracked.add(req.method + " " + req.path + (body.isEmpty() ? "" : " " + body));
            if (body.startsWith("qugame://")) throw new StubServer.Fail(1000001, body);
            return "ok";
        });
    }

    /** A page whose handlers answer the app's calls through the DSBridge stand-in. */
    static StubServer.Raw page(String path, String title, String content) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (title == null ? path : title) + "</title>"
            + "<script>window._dsbridgeHandlers={canGoBack:function(){return history.length>1},"
            + "onActivityResume:function(){},onActivityStop:function(){},onActivityDestroy:function(){},"
            + "refreshWebView:function(){location.reload()}};"
            + "function native(m,d){return JSON.parse(window._dsbridge.call(m,JSON.stringify({data:d})))}</script>"
            + "</head><body>" + content + "</body></html>";
        return StubServer.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
