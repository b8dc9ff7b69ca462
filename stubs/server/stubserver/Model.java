// Stand-in for the app's server, written from the client's calls: the records it keeps.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plain record classes with public fields hold the stub's data: a Catalog of goods, categories,
 * activities, banners, articles and regions, plus per-user records such as cart rows, addresses,
 * orders, group-buy founds, bargain launches with their cuts, lottery issues, money logs and
 * withdrawals. Amounts on orders, balances and logs are longs while catalog prices are strings,
 * and a new User starts with money 100000.
 */
public final class Model {
    public static class Catalog {
        public Map<String, String> config, articles;
        public List<Category> categories;
        public List<Goods> goods;
        public List<Team> teams;
        public List<Bargain> bargains;
        public List<Lottery> lotteries;
        public Map<String, List<Banner>> banners;
        public List<Notice> notices;
        public List<Nav> nav;
        public List<Message> messages;
        public List<Comment> comments;
        public List<Region> regions;
    }

    public static class Category { public int id, parent_id, is_rec; public String name, img; }

    public static class Goods {
        public int id, category_id, is_recommend, sales_count, stock, prom_type, prom_id;
        public String name, cover, content, shop_price, market_price;
        public List<String> images = new ArrayList<>();
        public List<Spec> spec_list = new ArrayList<>();
        public Map<String, Sku> skus;
    }

    public static class Spec { public String name; public List<SpecValue> value; }

    public static class SpecValue { public int id; public String value; }

    public static class Sku { public String price; public int stock; }

    public static class Team { public int id, goods_id, hours; public String price; public List<Rate> rates; }

    public static class Rate { public int id, num; }

    public static class Bargain {
        public int id, goods_id, hours;
        public String activity_money, bargain_min_money;
        public List<String> person_set;
    }

    public static class Lottery { public int id, goods_id, seats; public String price; }

    public static class Banner { public int href_type; public String image, href, name; }

    public static class Notice { public int id; public String title, content, created_at; }

    public static class Nav { public int type; public String name, icon, href; }

    public static class Message { public String name, avatar, content; }

    public static class Comment {
        public int goods_id, user_id;
        public String name, avatar, content, created_at;
        public List<String> images = new ArrayList<>();
    }

    public static class Region { public int id; public String name; public List<Region> children; }

    public static class User {
        public int id;
        public String mobile, password, name, avatar = "", pay_pwd = "", parent_mobile = "";
        public String alipay = "", alipay_qrcode = "", wechat_qrcode = "";
        public long money = 100000, frozen;
    }

    public static class Sms { public String code; public long until; }

    public static class CartRow { public int id, user_id, goods_id, goods_num, selected = 1; public String spec_key; }

    public static class Address {
        public int id, user_id, province_id, city_id, district_id, is_default;
        public String name, mobile, detail;
    }

    public static class Order {
        public int id, user_id, kind, ref_id, address_id, pay_type, pay_status, order_status, shipping_status, deleted;
        public String order_sn, consignee, mobile, address, user_note = "";
        public long amount, created;
        public List<OrderGoods> goods = new ArrayList<>();
    }

    public static class OrderGoods {
        public int id, goods_id, goods_num, is_comment;
        public String spec_key, spec_key_name, goods_name, goods_cover;
        public long price;
    }

    public static class Found {
        public int id, team_id, user_id, need, goods_num, status;
        public String found_no, spec_key;
        public long start, end, finish;
        public List<Member> members = new ArrayList<>();
    }

    public static class Member { public int user_id, order_id, paid, is_win; }

    public static class Ticket { public int id, user_id, status; public long created; public String note; }

    public static class Launch {
        public int id, bargain_id, user_id, goods_id, need, status, pay_status, order_id;
        public String launch_no, spec_key;
        public long money, min, current, start, end;
        public List<Cut> cuts = new ArrayList<>();
    }

    public static class Cut { public int user_id; public long money, time; }

    public static class Issue {
        public int id, lottery_id, status = 1, win_order_id;
        public String issue_no;
        public List<Integer> seats = new ArrayList<>();
    }

    public static class MoneyLog { public int user_id; public String desc; public long change, time; }

    public static class Withdrawal { public int id, user_id, type, status; public long money, time; }
}
