// Stand-in for the app's server, written from the client's calls: HTTP, routing and the {code, msg, data} envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store = new Store();
    final HttpServer http;
    final Map<String, Function<Store.Req, Object>> api = new HashMap<>();

    StubServer(int port) throws IOException {
        Store s = store;
        on("register", s::register); on("login", s::login); on("profile", s::profile); on("index/index", s::homeIndex);
        on("index/message", s::message); on("index/noticeList", s::noticeList); on("index/version", s::version);
        on("index/category", s::category); on("me", s::meData); on("poster", s::poster); on("goods/detail", s::goodsDetail);
        on("allArea", s::allArea); on("goods/getChildCategory", s::childCategory); on("team_activity/index", s::goodsList);
        on("team_activity/teamBanner", s::teamBanner); on("team_activity/teamFoundIndex", s::teamFoundIndex);
        on("team_activity/teamNeed", s::teamNeed); on("team_activity/addTeamFound", s::addTeamFound);
        on("team_activity/myTeam", s::myTeam); on("team_activity/canFollowTeams", s::canFollowTeams);
        on("team_activity/teamFollow", s::teamFollow); on("bargain/index", s::bargainIndex);
        on("bargain/banner", s::bargainBanner); on("bargain/getPersonSet", s::personSet);
        on("bargain_launch/myLaunch", s::bargainMyLaunch); on("bargain_launch/index", s::bargainLaunchIndex);
        on("bargain_launch/confirmOrder", s::bargainConfirmOrder); on("alipay/index", s::alipay);
        on("wechatpay/index", s::wechatpay); on("order/userPay", s::userPay); on("user/moneyLog", s::moneyLog);
        on("ticket/my", s::ticketMy); on("account/index", s::accountIndex); on("bargain_launch/launch", s::bargainLaunch);
        on("bargain_launch/addOrder", s::bargainAddOrder); on("bargain_launch/detail", s::bargainDetail);
        on("cart/addOrder", s::addOrder); on("bargain_follow/follow", s::bargainFollow);
        on("bargain_follow/myFollow", s::bargainMyFollow); on("user/withdrawalSetting", s::withdrawalSetting);
        on("withdrawals/add", s::withdrawalsAdd); on("forget", s::forget); on("lottery/index", s::lotteryIndex);
        on("changePaypwd", s::changePaypwd); on("lottery/follow", s::lotteryFollow);
        on("order/confirmOrder", s::confirmOrder); on("order/editOrderAddress", s::editOrderAddress);
        on("lottery/myFollow", s::lotteryMyFollow); on("cart/index", s::cartIndex); on("cart/del", s::cartDel);
        on("cart/add", s::cartAdd); on("cart/changeNum", s::cartChangeNum); on("cart/changeSelect", s::cartChangeSelect);
        on("cart/computeCartPrice", s::cartPrice); on("order/index", s::orderIndex); on("order/cancel", s::orderCancel);
        on("order/del", s::orderDel); on("order/orderConfirm", s::orderConfirm); on("user/transfer", s::transfer);
        on("base64Upload", s::base64Upload); on("common/getConfigByName", s::configByName); on("changpwd", s::changpwd);
        on("sms", s::sms); on("goods/getSpecPrice", s::specPrice); on("goods/getGoodsComment", s::goodsComment);
        on("address/add", s::addressAdd); on("address/setDefault", s::addressSetDefault); on("address/edit", s::addressEdit);
        on("address/del", s::addressDel); on("address/index", s::addressIndex); on("comment/add", s::commentAdd);
        on("multiBase64Upload", s::multiBase64Upload);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    void on(String path, Function<Store.Req, Object> fn) { api.put("api/" + path, fn); }

    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public String smsCode(String mobile) { synchronized (store) { return store.smsCode(mobile); } }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    static Map<String, String> form(String s) {
        Map<String, String> f = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                f.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        return f;
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("uploads/")) {
                byte[] b;
                synchronized (store) { b = store.files.get(path.substring(8)); }
                send(ex, b == null ? 404 : 200, b == null || b[0] != (byte) 0x89 ? "image/jpeg" : "image/png", b == null ? new byte[0] : b);
            } else if (path.equals("web/index/article")) {
                String html;
                synchronized (store) { html = store.article(f.get("title")); }
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>文章不存在</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                f.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                Store.Req r = new Store.Req(f, ex.getRequestHeaders().getFirst("token"));
                Map<String, Object> out;
                synchronized (store) {
                    try {
                        Function<Store.Req, Object> fn = api.get(path);
                        if (fn == null) throw Store.fail("接口不存在");
                        store.tick();
                        Object data = fn.apply(r);
                        out = Store.m("code", 1, "msg", r.msg == null ? "操作成功" : r.msg, "data", data);
                    } catch (Store.Fail e) {
                        out = Store.m("code", e.code, "msg", e.getMessage(), "data", null);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        out = Store.m("code", 0, "msg", "服务器错误", "data", null);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
