// Stand-in for the app's server, written from the client's calls: its state and the rules of every endpoint.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import stubserver.Model.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    static final long HOUR = 3600_000L;

    public final Map<String, String> config, articles;
    public final List<Category> categories;
    public final Map<Integer, Goods> goods = new LinkedHashMap<>();
    public final Map<Integer, Team> teams = new LinkedHashMap<>();
    public final Map<Integer, Bargain> bargains = new LinkedHashMap<>();
    public final Map<Integer, Lottery> lotteries = new LinkedHashMap<>();
    public final Map<String, List<Banner>> banners;
    public final List<Notice> notices;
    public final List<Nav> nav;
    public final List<Message> messages;
    public final List<Comment> comments;
    public final List<Region> regions;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();
    public final Map<Integer, CartRow> cart = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final Map<Integer, Found> founds = new LinkedHashMap<>();
    public final Map<Integer, Launch> launches = new LinkedHashMap<>();
    public final Map<Integer, Issue> issues = new LinkedHashMap<>();
    public final List<Ticket> tickets = new ArrayList<>();
    public final List<MoneyLog> moneyLog = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    int seq = 1000;

    public static class Req {
        final Map<String, String> f;
        final String token;
        String msg;

        Req(Map<String, String> f, String token) { this.f = f; this.token = token == null ? "" : token; }

        String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }

        int i(String k) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return 0; } }

        boolean has(String k) { return f.containsKey(k); }
    }

    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    public Store() {
        JsonElement tree = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/stubserver/catalog.json"), StandardCharsets.UTF_8));
        Catalog c = new Gson().fromJson(tree, Catalog.class);
        config = c.config;
        articles = c.articles;
        categories = c.categories;
        banners = c.banners;
        notices = c.notices;
        nav = c.nav;
        messages = c.messages;
        comments = c.comments;
        regions = c.regions;
        for (Goods g : c.goods) goods.put(g.id, g);
        for (Team t : c.teams) { teams.put(t.id, t); promo(t.goods_id, 2, t.id); }
        for (Lottery l : c.lotteries) { lotteries.put(l.id, l); promo(l.goods_id, 3, l.id); openIssue(l); }
        for (Bargain b : c.bargains) { bargains.put(b.id, b); promo(b.goods_id, 4, b.id); }
        for (Region p : regions) for (Region x : p.children) for (Region d : x.children) d.children = List.of();
        images(tree);
    }

    void promo(int goodsId, int type, int id) { Goods g = goods.get(goodsId); g.prom_type = type; g.prom_id = id; }

    void images(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> images(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::images);
        else if (e.isJsonPrimitive() && e.getAsString().matches("[\\w/]+\\.png"))
            files.put(e.getAsString(), PICTURES.computeIfAbsent(e.getAsString(), Store::picture));
    }

    static final Map<String, byte[]> PICTURES = new java.util.concurrent.ConcurrentHashMap<>();

    /** A plain coloured square standing in for a catalogue picture. */
    static byte[] picture(String path) {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, 0x606060 | path.hashCode() & 0x9f9f9f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(im, "png", out); } catch (IOException ex) { throw new UncheckedIOException(ex); }
        return out.toByteArray();
    }

    // ---- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Fail fail(String msg) { return new Fail(0, msg); }

    static void check(boolean ok, String msg) { if (!ok) throw fail(msg); }

    int id() { return ++seq; }

    long now() { return System.currentTimeMillis(); }

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String yuan(long c) { return (c < 0 ? "-" : "") + Math.abs(c) / 100 + String.format(".%02d", Math.abs(c) % 100); }

    static long cents(String s) {
        return s != null && s.trim().matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(s.trim()).movePointRight(2).longValue() : -1;
    }

    static <T> List<T> where(Collection<T> c, Predicate<T> p) { return c.stream().filter(p).collect(Collectors.toList()); }

    static <T> List<T> newest(Collection<T> c, Predicate<T> p) { List<T> l = where(c, p); Collections.reverse(l); return l; }

    static <T> Map<String, Object> page(Req r, List<T> rows, Function<T, Object> f) {
        int p = Math.max(1, r.i("page")), from = Math.min(rows.size(), (p - 1) * 10);
        return m("list", rows.subList(from, Math.min(rows.size(), from + 10)).stream().map(f).collect(Collectors.toList()),
                "total", rows.size(), "current_page", p, "per_page", 10);
    }

    List<Integer> ids(String s) {
        List<Integer> l = new ArrayList<>();
        for (String x : s.split(",")) if (x.trim().matches("\\d+")) l.add(Integer.parseInt(x.trim()));
        return l;
    }

    User me(Req r) {
        User u = viewer(r);
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    User viewer(Req r) { Integer id = tokens.get(r.token); return id == null ? null : users.get(id); }

    public User byMobile(String mobile) { return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null); }

    static String mobile(String s) { check(s.matches("1\\d{10}"), s.isEmpty() ? "请输入手机号" : "手机号格式不正确"); return s; }

    void useCode(String mobile, String code) {
        Sms s = sms.get(mobile);
        check(s != null && s.until > now() && s.code.equals(code), "验证码错误或已过期");
        s.until = 0;
    }

    public String smsCode(String mobile) { Sms s = sms.get(mobile); return s == null ? null : s.code; }

    void payPwd(User u, Req r) {
        check(!u.pay_pwd.isEmpty(), "请先设置支付密码");
        check(u.pay_pwd.equals(r.s("pay_pwd")), "支付密码错误");
    }

    void money(int userId, long change, String desc) {
        users.get(userId).money += change;
        MoneyLog l = new MoneyLog();
        l.user_id = userId; l.change = change; l.desc = desc; l.time = now();
        moneyLog.add(l);
    }

    void ticket(int userId, String note) {
        Ticket t = new Ticket();
        t.id = id(); t.user_id = userId; t.created = now(); t.note = note;
        tickets.add(t);
    }

    void message(int userId, String content) {
        User u = users.get(userId);
        Message msg = new Message();
        msg.name = u.name; msg.avatar = u.avatar; msg.content = content;
        messages.add(0, msg);
    }

    Map<String, Object> userData(User u) {
        return m("id", u.id, "user_id", u.id, "name", u.name, "mobile", u.mobile, "avatar", u.avatar,
                "user_money", yuan(u.money), "frozen_money", yuan(u.frozen), "alipay", u.alipay,
                "alipay_qrcode", u.alipay_qrcode, "wechat_qrcode", u.wechat_qrcode,
                "parent_mobile", u.parent_mobile, "has_pay_pwd", u.pay_pwd.isEmpty() ? 0 : 1);
    }

    // ---- account

    public Object sms(Req r) {
        String phone = mobile(r.s("phone"));
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.until = now() + 600_000;
        sms.put(phone, s);
        // The code is only printed to standard output, and smsCode hands it back, instead of being
        // sent as a text message.
        System.out.println("[sms] " + phone + " " + s.code);
        r.msg = "验证码已发送";
        return null;
    }

    public Object register(Req r) {
        String mobile = mobile(r.s("mobile")), parent = r.s("parent_mobile");
        check(byMobile(mobile) == null, "该手机号已注册");
        check(r.s("password").length() >= 6, "密码至少6位");
        check(parent.isEmpty() || byMobile(parent) != null, "推荐人不存在");
        useCode(mobile, r.s("code"));
        User u = new User();
        u.id = id(); u.mobile = mobile; u.password = r.s("password"); u.name = "用户" + mobile.substring(7); u.parent_mobile = parent;
        u.avatar = config.get("avatar");
        users.put(u.id, u);
        ticket(u.id, "新用户赠送");
        r.msg = "注册成功";
        return null;
    }

    public Object login(Req r) {
        User u = byMobile(mobile(r.s("mobile")));
        check(u != null && u.password.equals(r.s("password")), "手机号或密码错误");
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        r.msg = "登录成功";
        return m("token", t, "user_id", u.id, "mobile", u.mobile, "name", u.name, "avatar", u.avatar);
    }

    public Object forget(Req r) {
        User u = byMobile(mobile(r.s("mobile")));
        check(u != null, "该手机号未注册");
        check(r.s("password").length() >= 6, "密码至少6位");
        useCode(u.mobile, r.s("code"));
        u.password = r.s("password");
        r.msg = "密码重置成功";
        return null;
    }

    public Object changpwd(Req r) {
        User u = me(r);
        check(u.password.equals(r.s("old_password")), "原密码错误");
        check(r.s("password").length() >= 6, "密码至少6位");
        u.password = r.s("password");
        r.msg = "修改成功";
        return null;
    }

    public Object changePaypwd(Req r) {
        User u = me(r);
        check(r.s("pay_pwd").matches("\\d{6}"), "支付密码须为6位数字");
        useCode(u.mobile, r.s("code"));
        u.pay_pwd = r.s("pay_pwd");
        r.msg = "设置成功";
        return null;
    }

    public Object profile(Req r) {
        User u = me(r);
        if (!r.s("name").isEmpty()) { check(r.s("name").length() <= 20, "昵称不能超过20个字"); u.name = r.s("name"); }
        if (!r.s("avatar").isEmpty()) { check(files.containsKey(r.s("avatar")), "头像不存在"); u.avatar = r.s("avatar"); }
        r.msg = "修改成功";
        return null;
    }

    public Object meData(Req r) { return userData(me(r)); }

    // ---- catalogue

    public Object version(Req r) { return m("num", config.get("version"), "url", config.get("version_url")); }

    Object catRow(Category c) { return m("id", c.id, "name", c.name, "img", c.img); }

    public Object homeIndex(Req r) {
        return m("banner", banners.get("home"), "notice", notices, "nav", nav,
                "category", where(categories, c -> c.parent_id == 0 && c.is_rec == 1).stream().map(this::catRow).collect(Collectors.toList()));
    }

    public Object message(Req r) {
        return messages.stream().limit(20).map(x -> m("content", x.content, "lottery_user", m("name", x.name, "avatar", x.avatar)))
                .collect(Collectors.toList());
    }

    public Object noticeList(Req r) { return notices; }

    public Object category(Req r) {
        boolean rec = r.s("is_rec").equals("1");
        return where(categories, c -> c.parent_id == 0 && (!rec || c.is_rec == 1)).stream().map(this::catRow).collect(Collectors.toList());
    }

    public Object childCategory(Req r) {
        int id = r.i("category_id");
        List<Category> l = where(categories, c -> c.parent_id == id);
        if (l.isEmpty()) l = where(categories, c -> c.id == id);
        return l.stream().map(this::catRow).collect(Collectors.toList());
    }

    Goods goods(int id) { Goods g = goods.get(id); check(g != null, "商品不存在"); return g; }

    String promPrice(Goods g) {
        switch (g.prom_type) {
            case 2: return teams.get(g.prom_id).price;
            case 3: return lotteries.get(g.prom_id).price;
            case 4: return bargains.get(g.prom_id).bargain_min_money;
            default: return g.shop_price;
        }
    }

    public Object goodsList(Req r) {
        int cat = r.i("category_id");
        String kw = r.s("keywords");
        List<Goods> l = where(goods.values(), g -> (!r.s("is_recommend").equals("1") || g.is_recommend == 1)
                && (cat == 0 || g.category_id == cat || categories.stream().anyMatch(c -> c.id == g.category_id && c.parent_id == cat))
                && g.name.contains(kw));
        return page(r, l, g -> m("id", g.id, "goods_id", g.id, "goods_name", g.name, "goods_cover", g.cover,
                "price", promPrice(g), "original_price", g.shop_price, "sales_sum", g.sales_count, "prom_type", g.prom_type,
                "goods", m("market_price", g.market_price)));
    }

    public Object goodsDetail(Req r) {
        Goods g = goods(r.i("id"));
        Issue is = g.prom_type == 3 ? openIssue(lotteries.get(g.prom_id)) : null;
        return m("id", g.id, "name", g.name, "cover", g.cover, "images", g.images, "content", g.content,
                "prom_type", g.prom_type, "prom_id", g.prom_id, "prom_price", promPrice(g), "shop_price", g.shop_price,
                "market_price", g.market_price, "sales_count", g.sales_count, "store_count", stock(g, ""),
                "diff_person", is == null ? 0 : free(is), "spec_list", g.spec_list);
    }

    public Object specPrice(Req r) {
        Goods g = goods(r.i("goods_id"));
        return yuan(price(g, g.skus != null && g.skus.containsKey(r.s("key")) ? r.s("key") : ""));
    }

    public Object goodsComment(Req r) {
        int id = r.i("goods_id");
        return page(r, where(comments, c -> c.goods_id == id), c -> m("user", m("name", c.name, "avatar", c.avatar),
                "content", c.content, "created_at", c.created_at, "images", c.images));
    }

    public Object configByName(Req r) { String v = config.get(r.s("name")); check(v != null, "配置不存在"); return v; }

    public Object poster(Req r) { me(r); return config.get("poster"); }

    public Object allArea(Req r) { return regions; }

    public String article(String title) {
        String body = title == null ? null : articles.get(title);
        return body == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- goods lines, stock, cart

    void checkSpec(Goods g, String key) { check(g.skus == null ? key.isEmpty() : g.skus.containsKey(key), "请选择规格"); }

    int stock(Goods g, String key) { return key.isEmpty() ? g.stock : g.skus.get(key).stock; }

    void take(Goods g, String key, int n) { if (key.isEmpty()) g.stock -= n; else g.skus.get(key).stock -= n; }

    long price(Goods g, String key) { return cents(key.isEmpty() ? g.shop_price : g.skus.get(key).price); }

    String specName(Goods g, String key) {
        List<String> l = new ArrayList<>();
        for (Integer id : ids(key))
            for (Spec s : g.spec_list) for (SpecValue v : s.value) if (v.id == id) l.add(s.name + ":" + v.value);
        return String.join(" ", l);
    }

    OrderGoods line(Goods g, String key, int num, long price) {
        checkSpec(g, key);
        check(num >= 1, "购买数量不正确");
        check(num <= stock(g, key), "库存不足");
        OrderGoods l = new OrderGoods();
        l.goods_id = g.id; l.goods_name = g.name; l.goods_cover = g.cover; l.spec_key = key;
        l.spec_key_name = specName(g, key); l.goods_num = num; l.price = price;
        return l;
    }

    Map<String, Object> lineRow(OrderGoods l) {
        return m("id", l.id, "goods_id", l.goods_id, "goods_name", l.goods_name, "spec_key", l.spec_key,
                "spec_key_name", l.spec_key_name, "goods_num", l.goods_num, "goods_price", yuan(l.price),
                "goods_cover", l.goods_cover, "is_comment", l.is_comment);
    }

    CartRow row(User u, int id) { CartRow c = cart.get(id); check(c != null && c.user_id == u.id, "购物车商品不存在"); return c; }

    List<CartRow> rows(User u, String ids) {
        List<CartRow> l = new ArrayList<>();
        for (int id : ids(ids)) l.add(row(u, id));
        check(!l.isEmpty(), "请选择商品");
        return l;
    }

    public Object cartIndex(Req r) {
        User u = me(r);
        return page(r, newest(cart.values(), c -> c.user_id == u.id), c -> {
            Goods g = goods.get(c.goods_id);
            return m("id", c.id, "goods_id", g.id, "goods_name", g.name, "goods_cover", g.cover, "goods_num", c.goods_num,
                    "goods_price", yuan(price(g, c.spec_key)), "spec_key", c.spec_key, "spec_key_name", specName(g, c.spec_key),
                    "selected", c.selected);
        });
    }

    public Object cartAdd(Req r) {
        User u = me(r);
        Goods g = goods(r.i("goods_id"));
        String key = r.s("spec_key");
        int num = r.i("goods_num");
        checkSpec(g, key);
        check(num >= 1, "购买数量不正确");
        CartRow c = cart.values().stream().filter(x -> x.user_id == u.id && x.goods_id == g.id && x.spec_key.equals(key))
                .findFirst().orElse(null);
        check((c == null ? 0 : c.goods_num) + num <= stock(g, key), "库存不足");
        if (c == null) {
            c = new CartRow();
            c.id = id(); c.user_id = u.id; c.goods_id = g.id; c.spec_key = key;
            cart.put(c.id, c);
        }
        c.goods_num += num;
        r.msg = "添加成功";
        return null;
    }

    public Object cartChangeNum(Req r) {
        CartRow c = row(me(r), r.i("id"));
        int num = r.i("goods_num");
        check(num >= 1, "数量不能小于1");
        check(num <= stock(goods.get(c.goods_id), c.spec_key), "库存不足");
        c.goods_num = num;
        return null;
    }

    public Object cartChangeSelect(Req r) {
        for (CartRow c : rows(me(r), r.s("ids"))) c.selected = r.i("selected") == 1 ? 1 : 0;
        return null;
    }

    public Object cartPrice(Req r) {
        long sum = 0;
        for (CartRow c : rows(me(r), r.s("ids"))) sum += price(goods.get(c.goods_id), c.spec_key) * c.goods_num;
        return yuan(sum);
    }

    public Object cartDel(Req r) {
        for (CartRow c : rows(me(r), r.s("ids"))) cart.remove(c.id);
        r.msg = "删除成功";
        return null;
    }

    // ---- orders

    Address address(User u, Req r) {
        Address a = addresses.get(r.i("address_id"));
        check(a != null && a.user_id == u.id, "请选择收货地址");
        return a;
    }

    void setAddress(Order o, Address a) {
        o.address_id = a.id; o.consignee = a.name; o.mobile = a.mobile;
        o.address = region(a.province_id).name + region(a.city_id).name + region(a.district_id).name + a.detail;
    }

    Order order(User u, Address a, int kind, int ref, List<OrderGoods> lines, Req r) {
        Order o = new Order();
        o.id = id(); o.user_id = u.id; o.kind = kind; o.ref_id = ref; o.pay_type = r.i("pay_type"); o.user_note = r.s("user_note");
        o.created = now();
        o.order_sn = "SG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.created)) + o.id;
        setAddress(o, a);
        for (OrderGoods l : lines) {
            l.id = id();
            o.goods.add(l);
            o.amount += l.price * l.goods_num;
            take(goods.get(l.goods_id), l.spec_key, l.goods_num);
        }
        orders.put(o.id, o);
        return o;
    }

    Map<String, Object> created(Order o) { return m("order_id", o.id, "order_sn", o.order_sn, "order_amount", yuan(o.amount)); }

    Order myOrder(User u, int id) {
        Order o = orders.get(id);
        check(o != null && o.user_id == u.id && o.deleted == 0, "订单不存在");
        return o;
    }

    Team team(Goods g) { check(g.prom_type == 2, "该商品不是拼团商品"); return teams.get(g.prom_id); }

    Launch myLaunch(User u, int id) {
        Launch l = launches.get(id);
        check(l != null && l.user_id == u.id, "砍价不存在");
        check(l.status == 2, "砍价未成功");
        check(l.pay_status == 0, "该砍价已购买");
        return l;
    }

    List<OrderGoods> preview(Req r, User u, Object[] issue) {
        int type = r.i("type");
        if (type == 0) {
            List<CartRow> rows = r.s("cart_ids").isEmpty() ? where(cart.values(), c -> c.user_id == u.id && c.selected == 1) : rows(u, r.s("cart_ids"));
            check(!rows.isEmpty(), "请选择商品");
            List<OrderGoods> l = new ArrayList<>();
            for (CartRow c : rows) { Goods g = goods.get(c.goods_id); l.add(line(g, c.spec_key, c.goods_num, price(g, c.spec_key))); }
            return l;
        }
        if (type == 4 || type == 1) {
            Launch l = myLaunch(u, r.i("bargain_launch_id"));
            return List.of(line(goods.get(l.goods_id), l.spec_key, 1, l.current));
        }
        Goods g = goods(r.i("goods_id"));
        String key = r.s("spec_key");
        int num = r.i("goods_num");
        if (type == 2) return List.of(line(g, key, num, cents(team(g).price)));
        if (type == 3) {
            check(g.prom_type == 3, "该商品不是一元购商品");
            Issue is = openIssue(lotteries.get(g.prom_id));
            check(num <= free(is), "本期剩余名额不足");
            issue[0] = m("id", is.id, "issue_no", is.issue_no, "diff_person", free(is), "total", lotteries.get(g.prom_id).seats);
            return List.of(line(g, key, num, cents(lotteries.get(g.prom_id).price)));
        }
        check(type == 9, "参数错误");
        return List.of(line(g, key, num, price(g, key)));
    }

    public Object confirmOrder(Req r) {
        Object[] issue = {null};
        List<OrderGoods> lines = preview(r, me(r), issue);
        return m("total_goods_num", lines.stream().mapToInt(l -> l.goods_num).sum(),
                "total_amount", yuan(lines.stream().mapToLong(l -> l.price * l.goods_num).sum()),
                "cartdata", lines.stream().map(l -> { Map<String, Object> x = m(); x.putAll(lineRow(l)); x.put("issue", issue[0]); return x; })
                        .collect(Collectors.toList()));
    }

    public Object bargainConfirmOrder(Req r) { r.f.put("type", "1"); return confirmOrder(r); }

    public Object addOrder(Req r) {
        User u = me(r);
        Address a = address(u, r);
        if (r.s("action").equals("cart")) {
            List<CartRow> rows = where(cart.values(), c -> c.user_id == u.id && c.selected == 1);
            check(!rows.isEmpty(), "请选择商品");
            List<OrderGoods> l = new ArrayList<>();
            for (CartRow c : rows) { Goods g = goods.get(c.goods_id); l.add(line(g, c.spec_key, c.goods_num, price(g, c.spec_key))); }
            Order o = order(u, a, 0, 0, l, r);
            rows.forEach(c -> cart.remove(c.id));
            return created(o);
        }
        check(r.s("action").equals("buy_now"), "参数错误");
        Goods g = goods(r.i("goods_id"));
        return created(order(u, a, 0, 0, List.of(line(g, r.s("spec_key"), r.i("goods_num"), price(g, r.s("spec_key")))), r));
    }

    void payable(Order o) {
        if (o.kind == 2) {
            Found f = founds.get(o.ref_id);
            if (f.status != 0) joinable(f);
        } else if (o.kind == 3) {
            Issue is = issues.get(o.ref_id);
            check(is.status == 1, "本期已开奖，请参加下一期");
            check(o.goods.get(0).goods_num <= free(is), "本期剩余名额不足");
        } else if (o.kind == 4) check(launches.get(o.ref_id).pay_status == 0, "该砍价已购买");
    }

    public Object userPay(Req r) {
        User u = me(r);
        Order o = orders.values().stream().filter(x -> x.order_sn.equals(r.s("order_sn")) && x.user_id == u.id && x.deleted == 0)
                .findFirst().orElseThrow(() -> fail("订单不存在"));
        check(o.pay_status == 0, "订单已支付");
        check(o.order_status != 3, "订单已取消");
        payPwd(u, r);
        check(cents(r.s("total_amount")) == o.amount, "支付金额不正确");
        check(u.money >= o.amount, "余额不足");
        payable(o);
        money(u.id, -o.amount, "订单支付 " + o.order_sn);
        o.pay_type = 0;
        paid(o);
        r.msg = "支付成功";
        return null;
    }

    void paid(Order o) {
        o.pay_status = 1;
        for (OrderGoods l : o.goods) goods.get(l.goods_id).sales_count += l.goods_num;
        if (o.kind == 2) {
            Found f = founds.get(o.ref_id);
            f.members.stream().filter(x -> x.order_id == o.id).forEach(x -> x.paid = 1);
            if (f.status == 0) { f.status = 1; f.start = now(); f.end = f.start + teams.get(f.team_id).hours * HOUR; }
            if (joined(f) == f.need) groupDone(f);
        } else if (o.kind == 3) {
            Issue is = issues.get(o.ref_id);
            for (int i = 0; i < o.goods.get(0).goods_num; i++) is.seats.add(o.id);
            if (free(is) == 0) draw(is);
        } else if (o.kind == 4) launches.get(o.ref_id).pay_status = 1;
    }

    void restock(Order o) { for (OrderGoods l : o.goods) take(goods.get(l.goods_id), l.spec_key, -l.goods_num); }

    void cancel(Order o) {
        o.order_status = 3;
        restock(o);
        if (o.kind == 2) {
            Found f = founds.get(o.ref_id);
            if (f.status == 0) founds.remove(f.id);
            else f.members.removeIf(x -> x.order_id == o.id);
        } else if (o.kind == 4) launches.get(o.ref_id).order_id = 0;
    }

    void refund(Order o, String desc) {
        if (o.pay_type == 3) ticket(o.user_id, "拼团券退还");
        else money(o.user_id, o.amount, desc + " " + o.order_sn);
        o.order_status = 3;
        restock(o);
    }

    public Object alipay(Req r) {
        Order o = unpaid(r);
        String biz = StubServer.GSON.toJson(m("out_trade_no", o.order_sn, "total_amount", yuan(o.amount), "subject", o.goods.get(0).goods_name,
                "product_code", "QUICK_MSECURITY_PAY"));
        String s = "app_id=" + config.get("alipay_app_id") + "&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + time(now()) + "&version=1.0";
        // The sign is the hex hash of this string, not the RSA2 signature over it made with a
        // merchant private key that Alipay requires, so only the shape of an app-pay order string
        // is imitated.
        return s + "&sign=" + Integer.toHexString(s.hashCode());
    }

    public Object wechatpay(Req r) {
        Order o = unpaid(r);
        Map<String, Object> d = m("appid", config.get("wx_appid"), "partnerid", config.get("wx_partnerid"),
                "prepayid", "wx" + o.order_sn, "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(now() / 1000), "package", "Sign=WXPay");
        // The sign is the upper-case hex hash of the map's toString, not the MD5 or HMAC-SHA256
        // digest over sorted parameters and the merchant key that WeChat Pay checks.
        d.put("sign", Integer.toHexString(d.toString().hashCode()).toUpperCase());
        return d;
    }

    Order unpaid(Req r) {
        User u = me(r);
        Order o = orders.values().stream().filter(x -> x.order_sn.equals(r.s("order_sn")) && x.user_id == u.id)
                .findFirst().orElseThrow(() -> fail("订单不存在"));
        check(o.pay_status == 0 && o.order_status != 3, "订单不能支付");
        check(cents(r.s("total_amount")) == o.amount, "支付金额不正确");
        return o;
    }

    boolean tab(Order o, int t) {
        switch (t) {
            case 1: return o.pay_status == 0 && o.order_status != 3;
            case 2: return o.pay_status == 1 && o.order_status == 0;
            case 3: return o.pay_status == 1 && o.order_status == 1 && o.shipping_status == 0;
            case 4: return o.pay_status == 1 && o.order_status == 1 && o.shipping_status == 1;
            case 5: return o.pay_status == 1 && o.order_status == 2;
            case 6: return o.pay_status == 1 && o.order_status == 4;
            default: return true;
        }
    }

    public Object orderIndex(Req r) {
        User u = me(r);
        int t = r.i(r.has("type") ? "type" : r.has("flag") ? "flag" : "status");
        return page(r, newest(orders.values(), o -> o.user_id == u.id && o.deleted == 0 && tab(o, t)), o -> m(
                "id", o.id, "order_sn", o.order_sn, "created_at", time(o.created), "pay_status", o.pay_status,
                "order_status", o.order_status, "shipping_status", o.shipping_status, "pay_type", o.pay_type,
                "order_type", o.kind, "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                "order_amount", yuan(o.amount), "user_note", o.user_note,
                "order_goods", o.goods.stream().map(this::lineRow).collect(Collectors.toList())));
    }

    public Object orderCancel(Req r) {
        Order o = myOrder(me(r), r.i("id"));
        check(o.pay_status == 0 && o.order_status != 3, "该订单不能取消");
        cancel(o);
        r.msg = "订单已取消";
        return null;
    }

    public Object orderDel(Req r) {
        Order o = myOrder(me(r), r.i("id"));
        check(o.order_status == 3 || o.order_status == 4, "该订单不能删除");
        o.deleted = 1;
        r.msg = "订单已删除";
        return null;
    }

    public Object orderConfirm(Req r) {
        Order o = myOrder(me(r), r.i("id"));
        check(o.pay_status == 1 && o.order_status == 1 && o.shipping_status == 1, "该订单不能确认收货");
        o.order_status = 2;
        r.msg = "确认收货成功";
        return null;
    }

    public Object editOrderAddress(Req r) {
        User u = me(r);
        Order o = myOrder(u, r.i("id"));
        check(o.pay_status == 1 && o.order_status == 0, "该订单不能修改地址");
        setAddress(o, address(u, r));
        r.msg = "修改成功";
        return null;
    }

    /** The shop accepts a paid order (待确认 -> 待发货); no client endpoint does this. */
    public synchronized void accept(int orderId) {
        Order o = orders.get(orderId);
        if (o.pay_status == 1 && o.order_status == 0) o.order_status = 1;
    }

    /** The shop ships an order (-> 待收货); no client endpoint does this. */
    public synchronized void ship(int orderId) {
        accept(orderId);
        Order o = orders.get(orderId);
        if (o.order_status == 1) o.shipping_status = 1;
    }

    public Object commentAdd(Req r) {
        User u = me(r);
        int id = r.i("order_goods_id");
        Order o = orders.values().stream().filter(x -> x.user_id == u.id && x.goods.stream().anyMatch(l -> l.id == id))
                .findFirst().orElseThrow(() -> fail("订单商品不存在"));
        OrderGoods l = o.goods.stream().filter(x -> x.id == id).findFirst().get();
        check(l.is_comment == 0, "该商品已评价");
        check(o.order_status == 2, "该订单当前不能评价");
        List<String> images = where(Arrays.asList(r.s("images").split(",")), s -> !s.isEmpty());
        check(!r.s("content").isEmpty() || !images.isEmpty(), "请输入评价内容");
        check(images.stream().allMatch(files::containsKey), "图片不存在");
        boolean hide = r.i("hide_user") == 1;
        Comment c = new Comment();
        c.goods_id = l.goods_id; c.user_id = u.id; c.name = hide ? "匿名用户" : u.name; c.avatar = hide ? "" : u.avatar;
        c.content = r.s("content"); c.created_at = time(now()); c.images = images;
        comments.add(0, c);
        l.is_comment = 1;
        if (o.goods.stream().allMatch(x -> x.is_comment == 1)) o.order_status = 4;
        r.msg = "评价成功";
        return null;
    }

    // ---- addresses and regions

    Region region(int id) {
        for (Region p : regions) {
            if (p.id == id) return p;
            for (Region c : p.children) {
                if (c.id == id) return c;
                for (Region d : c.children) if (d.id == id) return d;
            }
        }
        return null;
    }

    boolean under(int parent, int child) { Region p = region(parent); return p != null && p.children.stream().anyMatch(x -> x.id == child); }

    Object addrRow(Address a) {
        return m("id", a.id, "name", a.name, "mobile", a.mobile, "province_id", a.province_id, "city_id", a.city_id,
                "district_id", a.district_id, "province_id_text", region(a.province_id).name, "city_id_text", region(a.city_id).name,
                "district_id_text", region(a.district_id).name, "detail", a.detail, "is_default", a.is_default);
    }

    Address myAddress(User u, int id) {
        Address a = addresses.get(id);
        check(a != null && a.user_id == u.id, "地址不存在");
        return a;
    }

    public Object addressIndex(Req r) {
        User u = me(r);
        List<Address> l = newest(addresses.values(), a -> a.user_id == u.id);
        l.sort(Comparator.comparingInt(a -> -a.is_default));
        return page(r, l, this::addrRow);
    }

    void fill(User u, Address a, Req r) {
        check(!r.s("name").isEmpty(), "请输入收货人");
        mobile(r.s("mobile"));
        check(regions.stream().anyMatch(p -> p.id == r.i("province_id")) && under(r.i("province_id"), r.i("city_id"))
                && under(r.i("city_id"), r.i("district_id")), "请选择所在地区");
        check(!r.s("detail").isEmpty(), "请输入详细地址");
        a.name = r.s("name"); a.mobile = r.s("mobile"); a.detail = r.s("detail");
        a.province_id = r.i("province_id"); a.city_id = r.i("city_id"); a.district_id = r.i("district_id");
        if (r.has("is_default")) setDefault(u, a, r.i("is_default"));
    }

    void setDefault(User u, Address a, int on) {
        if (on == 1) addresses.values().stream().filter(x -> x.user_id == u.id).forEach(x -> x.is_default = 0);
        a.is_default = on == 1 ? 1 : 0;
    }

    public Object addressAdd(Req r) {
        User u = me(r);
        Address a = new Address();
        boolean first = addresses.values().stream().noneMatch(x -> x.user_id == u.id);
        fill(u, a, r);
        a.id = id(); a.user_id = u.id;
        if (first) a.is_default = 1;
        addresses.put(a.id, a);
        r.msg = "添加成功";
        return m("id", a.id);
    }

    public Object addressEdit(Req r) {
        User u = me(r);
        fill(u, myAddress(u, r.i("id")), r);
        r.msg = "修改成功";
        return null;
    }

    public Object addressSetDefault(Req r) {
        User u = me(r);
        setDefault(u, myAddress(u, r.i("id")), r.i("is_default"));
        return null;
    }

    public Object addressDel(Req r) {
        addresses.remove(myAddress(me(r), r.i("id")).id);
        r.msg = "删除成功";
        return null;
    }

    // ---- group buying

    int joined(Found f) { return (int) f.members.stream().filter(x -> x.paid == 1).count(); }

    void joinable(Found f) {
        check(f.status == 1 && f.end > now(), "该团已结束");
        check(joined(f) < f.need, "该团已满员");
    }

    static final String[] FOUND = {"待支付", "拼团中", "拼团成功", "拼团失败"}, LAUNCH = {"", "砍价中", "砍价成功", "砍价失败"};

    String winText(Found f, Member x) { return f.status != 2 ? "" : x.is_win == 1 ? "已中奖" : "未中奖"; }

    Map<String, Object> teamRow(Team t) {
        Goods g = goods.get(t.goods_id);
        return m("id", t.id, "goods_id", g.id, "goods_name", g.name, "goods_cover", g.cover, "price", t.price, "original_price", g.shop_price);
    }

    Map<String, Object> foundRow(Found f) {
        User leader = users.get(f.user_id);
        return m("id", f.id, "found_no", f.found_no, "user_id", f.user_id, "nickname", leader.name, "head_pic", leader.avatar,
                "goods_num", f.goods_num, "spec_key", f.spec_key, "need", f.need, "join", joined(f), "diff_person", f.need - joined(f),
                "status", f.status, "status_text", FOUND[f.status], "is_win", f.members.get(0).is_win,
                "is_win_text", winText(f, f.members.get(0)), "found_time", time(f.start), "found_end_time", time(f.end),
                "finish_time", f.finish == 0 ? "" : time(f.finish), "team", teamRow(teams.get(f.team_id)));
    }

    List<Found> open(Predicate<Found> p) { return newest(founds.values(), f -> f.status == 1 && f.end > now() && p.test(f)); }

    public Object teamBanner(Req r) { return banners.get("team"); }

    public Object teamFoundIndex(Req r) {
        String no = r.s("found_no");
        int gid = r.i("goods_id");
        if (r.i("my_found") == 1) { User u = me(r); return page(r, newest(founds.values(), f -> f.status != 0 && f.user_id == u.id), this::foundRow); }
        if (!no.isEmpty()) return page(r, newest(founds.values(), f -> f.status != 0 && f.found_no.contains(no)), this::foundRow);
        return page(r, open(f -> gid == 0 || teams.get(f.team_id).goods_id == gid), this::foundRow);
    }

    public Object canFollowTeams(Req r) {
        List<Found> l = open(f -> f.team_id == r.i("team_id"));
        l.sort(Comparator.comparingLong(f -> f.end));
        return l.stream().map(this::foundRow).collect(Collectors.toList());
    }

    public Object teamNeed(Req r) { Team t = teams.get(r.i("team_id")); return t == null ? List.of() : t.rates; }

    public Object teamFollow(Req r) {
        Found f = founds.get(r.i("found_id"));
        check(f != null && f.status != 0, "拼团不存在");
        Map<String, Object> d = foundRow(f);
        d.put("team_follow", f.members.stream().skip(1).filter(x -> x.paid == 1).map(x -> m("follow_user_id", x.user_id,
                "follow_user_nickname", users.get(x.user_id).name, "follow_user_head_pic", users.get(x.user_id).avatar,
                "status", f.status, "is_win", x.is_win)).collect(Collectors.toList()));
        return d;
    }

    public Object addTeamFound(Req r) {
        User u = me(r);
        Goods g = goods(r.i("goods_id"));
        Team t = team(g);
        Address a = address(u, r);
        boolean useTicket = r.i("is_ticket") == 1;
        OrderGoods line = line(g, r.s("spec_key"), r.i("goods_num"), cents(t.price));
        Found f;
        if (r.i("found_id") > 0) {
            f = founds.get(r.i("found_id"));
            check(f != null && f.team_id == t.id && f.status != 0, "拼团不存在");
            for (Member x : new ArrayList<>(f.members)) if (x.user_id == u.id && x.paid == 0) cancel(orders.get(x.order_id));
            joinable(f);
            check(f.members.stream().noneMatch(x -> x.user_id == u.id), "您已在该团中");
        } else {
            check(!useTicket, "拼团券仅可用于参团");
            Rate rate = t.rates.stream().filter(x -> x.id == r.i("team_rate_id")).findFirst().orElseThrow(() -> fail("请选择拼团人数"));
            f = new Found();
            f.id = id(); f.team_id = t.id; f.user_id = u.id; f.need = rate.num; f.goods_num = line.goods_num; f.spec_key = line.spec_key;
            f.found_no = "PT" + new SimpleDateFormat("yyMMdd").format(new Date()) + f.id;
        }
        Ticket tk = useTicket ? tickets.stream().filter(x -> x.user_id == u.id && x.status == 0).findFirst()
                .orElseThrow(() -> fail("没有可用的拼团券")) : null;
        founds.put(f.id, f);
        Order o = order(u, a, 2, f.id, List.of(line), r);
        Member x = new Member();
        x.user_id = u.id; x.order_id = o.id;
        f.members.add(x);
        if (tk != null) { tk.status = 1; o.pay_type = 3; paid(o); }
        Map<String, Object> d = m("found_id", f.id);
        d.putAll(created(o));
        return d;
    }

    void groupDone(Found f) {
        f.status = 2;
        f.finish = now();
        for (Member x : new ArrayList<>(f.members)) if (x.paid == 0) cancel(orders.get(x.order_id));
        Member win = f.members.get(random.nextInt(f.members.size()));
        win.is_win = 1;
        for (Member x : f.members) {
            Order o = orders.get(x.order_id);
            if (x == win) o.order_status = 1;
            else { refund(o, "拼团未中奖退款"); if (o.pay_type != 3) ticket(x.user_id, "拼团未中奖赠送"); }
        }
        message(win.user_id, "拼团成功，获得" + goods.get(teams.get(f.team_id).goods_id).name);
    }

    /** Lazy expiry of groups and bargains; runs before every request. */
    void tick() {
        for (Found f : founds.values())
            if (f.status == 1 && f.end <= now()) {
                f.status = 3;
                f.finish = now();
                for (Member x : new ArrayList<>(f.members)) {
                    Order o = orders.get(x.order_id);
                    if (x.paid == 1) refund(o, "拼团失败退款"); else cancel(o);
                }
            }
        for (Launch l : launches.values()) if (l.status == 1 && l.end <= now()) l.status = 3;
    }

    public Object myTeam(Req r) {
        User u = me(r);
        boolean done = r.i("scene") == 1;
        List<Found> l = newest(founds.values(), f -> (f.status == 1) != done && f.status != 0
                && f.members.stream().anyMatch(x -> x.user_id == u.id && x.paid == 1));
        return page(r, l, f -> {
            Member x = f.members.stream().filter(y -> y.user_id == u.id && y.paid == 1).findFirst().get();
            Goods g = goods.get(teams.get(f.team_id).goods_id);
            return m("found_id", f.id, "status", f.status, "status_text", FOUND[f.status], "is_win", x.is_win,
                    "is_win_text", winText(f, x), "finish_time", f.finish == 0 ? "" : time(f.finish),
                    "team_activity", m("goods_name", g.name, "goods_cover", g.cover),
                    "team_found", m("found_no", f.found_no, "goods_num", f.goods_num, "total_price", yuan(orders.get(x.order_id).amount),
                            "found_end_time", time(f.end), "diff_person", f.need - joined(f)));
        });
    }

    public Object ticketMy(Req r) {
        User u = me(r);
        return page(r, newest(tickets, t -> t.user_id == u.id), t -> m("id", t.id, "status", t.status,
                "status_text", t.status == 0 ? "未使用" : "已使用", "created_at", time(t.created), "note", t.note));
    }

    // ---- bargains

    Bargain bargain(int id) { Bargain b = bargains.get(id); check(b != null, "砍价活动不存在"); return b; }

    public Object bargainIndex(Req r) {
        return page(r, new ArrayList<>(bargains.values()), b -> {
            Goods g = goods.get(b.goods_id);
            return m("id", b.id, "goods_id", g.id, "bargain_min_money", b.bargain_min_money, "activity_money", b.activity_money,
                    "goods", m("name", g.name, "sales_count", g.sales_count, "cover", g.cover));
        });
    }

    public Object bargainBanner(Req r) { return banners.get("bargain"); }

    public Object personSet(Req r) { return m("person_set", bargain(r.i("id")).person_set); }

    Map<String, Object> launchRow(Launch l) {
        Goods g = goods.get(l.goods_id);
        return m("id", l.id, "goods_id", g.id, "spec_key", l.spec_key, "launch_no", l.launch_no, "need", l.need,
                "status", l.status, "status_text", LAUNCH[l.status], "pay_status", l.pay_status,
                "pay_status_text", l.pay_status == 1 ? "已支付" : "未支付", "bargain_money", yuan(l.money),
                "bargain_min_money", yuan(l.min), "current_money", yuan(l.current), "start_time", time(l.start),
                "end_time", time(l.end), "goods", m("id", g.id, "name", g.name, "cover", g.cover));
    }

    public Object bargainLaunch(Req r) {
        User u = me(r);
        Bargain b = bargain(r.i("bargain_id"));
        check(b.person_set.contains(r.s("need")), "请选择砍价人数");
        Goods g = goods.get(b.goods_id);
        checkSpec(g, r.s("spec_key"));
        Launch l = launches.values().stream().filter(x -> x.user_id == u.id && x.bargain_id == b.id && x.status == 1)
                .findFirst().orElse(null);
        r.msg = "您已发起过该商品的砍价";
        if (l == null) {
            l = new Launch();
            l.id = id(); l.bargain_id = b.id; l.user_id = u.id; l.goods_id = g.id; l.need = Integer.parseInt(r.s("need"));
            l.spec_key = r.s("spec_key"); l.status = 1; l.money = l.current = cents(b.activity_money); l.min = cents(b.bargain_min_money);
            l.start = now(); l.end = l.start + b.hours * HOUR;
            l.launch_no = "KJ" + new SimpleDateFormat("yyMMdd").format(new Date()) + l.id;
            launches.put(l.id, l);
            r.msg = "发起成功";
        }
        return m("bargain_launch_id", l.id);
    }

    public Object bargainLaunchIndex(Req r) {
        String no = r.s("launch_no");
        return page(r, newest(launches.values(), l -> no.isEmpty() ? l.status == 1 : l.launch_no.contains(no)), this::launchRow);
    }

    public Object bargainDetail(Req r) {
        Launch l = launches.get(r.i("bargain_launch_id"));
        check(l != null, "砍价不存在");
        User v = viewer(r), owner = users.get(l.user_id);
        Map<String, Object> d = launchRow(l);
        d.put("user_id", l.user_id);
        d.put("is_follow", v != null && l.cuts.stream().anyMatch(c -> c.user_id == v.id) ? 1 : 0);
        d.put("user", m("name", owner.name, "avatar", owner.avatar));
        d.put("bargain_follow", l.cuts.stream().map(c -> m("user_id", c.user_id, "bargain_money", yuan(c.money), "created_at", time(c.time),
                "partake_json", m("name", users.get(c.user_id).name, "avatar", users.get(c.user_id).avatar, "status", l.status)))
                .collect(Collectors.toList()));
        return d;
    }

    public Object bargainFollow(Req r) {
        User u = me(r);
        Launch l = launches.get(r.i("bargain_launch_id"));
        check(l != null, "砍价不存在");
        check(l.status == 1 && l.end > now(), "该砍价已结束");
        check(l.user_id != u.id, "不能给自己砍价");
        check(l.cuts.stream().noneMatch(c -> c.user_id == u.id), "您已经砍过了");
        long rest = l.current - l.min;
        int left = l.need - l.cuts.size();
        long cut = left == 1 ? rest : Math.max(Math.min(rest, 1), Math.min(rest - (left - 1), Math.round(rest / (double) left * (0.5 + random.nextDouble()))));
        Cut c = new Cut();
        c.user_id = u.id; c.money = cut; c.time = now();
        l.cuts.add(c);
        l.current -= cut;
        if (l.cuts.size() == l.need) l.status = 2;
        r.msg = "成功砍掉" + yuan(cut) + "元";
        return m("bargain_money", yuan(cut), "current_money", yuan(l.current));
    }

    public Object bargainMyLaunch(Req r) {
        User u = me(r);
        boolean going = r.i("scene") != 2;
        return page(r, newest(launches.values(), l -> l.user_id == u.id && (l.status == 1) == going), this::launchRow);
    }

    public Object bargainMyFollow(Req r) {
        User u = me(r);
        return page(r, newest(launches.values(), l -> l.cuts.stream().anyMatch(c -> c.user_id == u.id)), l -> {
            Cut c = l.cuts.stream().filter(x -> x.user_id == u.id).findFirst().get();
            return m("bargain_launch_id", l.id, "bargain_money", yuan(c.money), "created_at", time(c.time), "bargain_launch", launchRow(l));
        });
    }

    public Object bargainAddOrder(Req r) {
        User u = me(r);
        Launch l = myLaunch(u, r.i("bargain_launch_id"));
        Address a = address(u, r);
        Order old = orders.get(l.order_id);
        if (old != null && old.pay_status == 0 && old.order_status != 3) { setAddress(old, a); return created(old); }
        Order o = order(u, a, 4, l.id, List.of(line(goods.get(l.goods_id), l.spec_key, 1, l.current)), r);
        l.order_id = o.id;
        return created(o);
    }

    // ---- one-yuan draws

    Issue openIssue(Lottery lot) {
        Issue is = issues.values().stream().filter(x -> x.lottery_id == lot.id && x.status == 1).findFirst().orElse(null);
        if (is == null) {
            is = new Issue();
            is.id = id(); is.lottery_id = lot.id;
            is.issue_no = String.valueOf(issues.values().stream().filter(x -> x.lottery_id == lot.id).count() + 1);
            issues.put(is.id, is);
        }
        return is;
    }

    int free(Issue is) { return lotteries.get(is.lottery_id).seats - is.seats.size(); }

    void draw(Issue is) {
        is.status = 2;
        is.win_order_id = is.seats.get(random.nextInt(is.seats.size()));
        for (int id : new LinkedHashSet<>(is.seats)) {
            Order o = orders.get(id);
            if (id == is.win_order_id) o.order_status = 1; else refund(o, "一元购未中奖退款");
        }
        Lottery lot = lotteries.get(is.lottery_id);
        message(orders.get(is.win_order_id).user_id, "一元购第" + is.issue_no + "期中奖，获得" + goods.get(lot.goods_id).name);
        openIssue(lot);
    }

    public Object lotteryIndex(Req r) {
        return page(r, where(lotteries.values(), l -> goods.get(l.goods_id).name.contains(r.s("keywords"))), l -> {
            Goods g = goods.get(l.goods_id);
            Issue is = openIssue(l);
            return m("id", l.id, "goods_id", g.id, "price", l.price, "goods", m("name", g.name, "cover", g.cover),
                    "issue", m("id", is.id, "issue_no", is.issue_no, "diff_person", free(is), "total", l.seats));
        });
    }

    public Object lotteryFollow(Req r) {
        User u = me(r);
        Issue is = issues.get(r.i("issue_id"));
        check(is != null && is.status == 1, "本期已开奖，请参加下一期");
        Lottery lot = lotteries.get(is.lottery_id);
        check(r.i("goods_num") <= free(is), "本期剩余名额不足");
        Address a = address(u, r);
        return created(order(u, a, 3, is.id, List.of(line(goods.get(lot.goods_id), r.s("spec_key"), r.i("goods_num"), cents(lot.price))), r));
    }

    public Object lotteryMyFollow(Req r) {
        User u = me(r);
        return page(r, newest(orders.values(), o -> o.user_id == u.id && o.kind == 3 && o.pay_status == 1), o -> {
            Issue is = issues.get(o.ref_id);
            Lottery lot = lotteries.get(is.lottery_id);
            Goods g = goods.get(lot.goods_id);
            User w = is.status == 1 ? null : users.get(orders.get(is.win_order_id).user_id);
            return m("id", o.id, "issue_id", is.id, "issue_no", is.issue_no, "price", lot.price, "created_at", time(o.created),
                    "status", is.status == 1 ? 1 : is.win_order_id == o.id ? 2 : 3,
                    "goods", m("name", g.name, "cover", g.cover, "shop_price", lot.price),
                    "luckey", m("name", w == null ? "" : w.name, "avatar", w == null ? "" : w.avatar));
        });
    }

    // ---- wallet

    public Object moneyLog(Req r) {
        User u = me(r);
        return page(r, newest(moneyLog, l -> l.user_id == u.id), l -> m("desc", l.desc,
                "change_money", (l.change > 0 ? "+" : "") + yuan(l.change), "change_time", time(l.time)));
    }

    public Object transfer(Req r) {
        User u = me(r);
        User to = byMobile(r.s("to_mobile"));
        check(to != null, "收款人不存在");
        check(to.id != u.id, "不能转账给自己");
        long amount = cents(r.s("total_amount"));
        check(amount > 0, "请输入正确的金额");
        payPwd(u, r);
        check(u.money >= amount, "余额不足");
        money(u.id, -amount, "转账给" + to.mobile);
        money(to.id, amount, "收到" + u.mobile + "的转账");
        r.msg = "转账成功";
        return null;
    }

    public Object accountIndex(Req r) {
        User u = me(r);
        return m("user_money", yuan(u.money), "frozen_money", yuan(u.frozen), "alipay", u.alipay,
                "alipay_qrcode", u.alipay_qrcode, "wechat_qrcode", u.wechat_qrcode);
    }

    public Object withdrawalSetting(Req r) {
        User u = me(r);
        for (String k : List.of("alipay_qrcode", "wechat_qrcode"))
            check(!r.has(k) || r.s(k).isEmpty() || files.containsKey(r.s(k)), "收款码图片不存在");
        if (r.has("alipay")) u.alipay = r.s("alipay");
        if (r.has("alipay_qrcode")) u.alipay_qrcode = r.s("alipay_qrcode");
        if (r.has("wechat_qrcode")) u.wechat_qrcode = r.s("wechat_qrcode");
        r.msg = "设置成功";
        return null;
    }

    public Object withdrawalsAdd(Req r) {
        User u = me(r);
        long amount = cents(r.s("money"));
        int type = r.i("type");
        check(amount > 0, "请输入正确的金额");
        check(type == 1 || type == 2, "请选择提现方式");
        check(type == 1 ? !u.alipay_qrcode.isEmpty() || !u.alipay.isEmpty() : !u.wechat_qrcode.isEmpty(),
                type == 1 ? "请先设置支付宝收款方式" : "请先设置微信收款码");
        payPwd(u, r);
        check(u.money >= amount, "余额不足");
        money(u.id, -amount, "提现申请");
        u.frozen += amount;
        Withdrawal w = new Withdrawal();
        w.id = id(); w.user_id = u.id; w.type = type; w.money = amount; w.time = now();
        withdrawals.add(w);
        r.msg = "提现申请已提交";
        return null;
    }

    // ---- uploads

    String save(String base64) {
        byte[] b;
        try { b = Base64.getDecoder().decode(base64.replaceAll("^data:[^,]*,", "").replaceAll("\\s", "")); }
        catch (IllegalArgumentException e) { throw fail("图片格式错误"); }
        check(b.length > 0, "请选择图片");
        check(b.length <= 5 << 20, "图片不能超过5M");
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + id() + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(path, b);
        return path;
    }

    public Object base64Upload(Req r) { me(r); r.msg = "上传成功"; return save(r.f.getOrDefault("imgurl", "")); }

    public Object multiBase64Upload(Req r) {
        me(r);
        String[] parts = r.f.getOrDefault("imgurl", "").split("-");
        check(parts.length <= 9, "最多上传9张图片");
        List<String> l = new ArrayList<>();
        for (String p : parts) l.add(save(p));
        r.msg = "上传成功";
        return m("str", String.join(",", l));
    }
}
