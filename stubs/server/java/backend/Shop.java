/*
 * Replacement for the app's backend, which can't be had: its state and routes.
 * The state lives in memory, seeded from seed.json; every answer is computed from it and the request,
 * in the app's envelope {status, message, data}: 1 ok, -1 not logged in, -2 logged in elsewhere, 0 refused.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class Shop {

    public static class Reply {
        public int code = 200, color;
        public String type = "application/json;charset=utf-8";
        public byte[] body;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String[] STEP = {"待支付", "待受理", "备餐中", "配送中", "待评价", "已完成", "已取消", "退款中"};
    private static final int[] SCHEDULE = {1, 1, 2, 3, 4, 4, 0, 1};
    private static final String[] GROUP_STEP = {"", "待支付", "待核销", "待评价", "已取消", "已完成"};
    private static final int PAGE = 10;

    private final Gson gson = new Gson();
    private final JsonObject db, cfg;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> msgKeys = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    public Shop(InputStream seed) {
        db = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        cfg = db.getAsJsonObject("config");
        for (JsonObject u : list("users")) u.addProperty("key", token());
        // the seeded orders are placed by the same code as goods/done and group/done, then put in their state
        for (JsonObject s : seed("seed_orders")) {
            JsonObject o = placeOrder(find("users", "id", s(s, "user_id")), params(s));
            int st = i(s, "status");
            o.addProperty("add_time", s(s, "add_time"));
            o.addProperty("status", st);
            if (st >= 1 && st != 6) paid(o, "微信支付", s(s, "add_time"));
            if (st >= 3 && st <= 5) o.addProperty("run_id", 1);
            if (st == 4 || st == 5) o.addProperty("confirm_time", s(s, "add_time"));
        }
        for (JsonObject s : seed("seed_group_orders")) {
            JsonObject o = placeGroupOrder(find("users", "id", s(s, "user_id")), params(s));
            o.addProperty("addtime", s(s, "addtime"));
            if (i(s, "status") >= 2 && i(s, "status") != 4) groupPaid(o, "微信支付");
            JsonObject g = find("group_products", "id", s(o, "product_id"));
            if (i(s, "status") == 4) g.addProperty("quantity", i(g, "quantity") + i(o, "number"));
            o.addProperty("status", i(s, "status"));
        }
    }

    private List<JsonObject> seed(String table) {
        List<JsonObject> l = list(table);
        db.remove(table);
        return l;
    }

    private static Map<String, String> params(JsonObject o) {
        Map<String, String> p = new HashMap<>();
        for (String k : o.keySet()) p.put(k, s(o, k));
        return p;
    }

    // ---------------------------------------------------------------- dispatch

    public synchronized Reply handle(String path, Map<String, String> p, Map<String, byte[]> files) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(png|jpe?g|gif|webp)$")) return image(path.substring(1));
        if (lower.equals("/open/wool/wcheck")) return json(woolCheck(p));
        int at = lower.indexOf("/userside/");
        String[] seg = at < 0 ? new String[0] : path.substring(at + 10).split("/");
        String action = seg.length > 1 ? seg[1] : "", name = seg.length > 1 ? seg[0].toLowerCase(Locale.ROOT) + "/" + action : "";
        if (cfg.getAsJsonObject("pages").has(name)) return html(page(name, seg, p));
        try {
            JsonElement data = route(name, p, files);
            if (data == null) {
                Reply r = json(obj("status", 0, "message", "接口不存在"));
                r.code = 404;
                return r;
            }
            return json(obj("status", 1, "message", "ok", "data", data));
        } catch (Fail f) {
            return json(obj("status", f.status, "message", f.getMessage()));
        }
    }

    private JsonElement route(String r, Map<String, String> p, Map<String, byte[]> f) {
        switch (r) {
            // users, sms, passwords
            case "users/getmsgkey": return getMsgKey();
            case "users/getmsgcodeNew": return smsCode(p);
            case "users/register": return register(p);
            case "users/login": return login(p);
            case "users/reset": return reset(p);
            case "users/index": return obj("userInfo", userView(user(p)));
            case "users/profile": return profile(p, f);
            case "users/editPassword": return editPassword(p);
            // home and stores
            case "index/index2": return home(p, true);
            case "index/recommend": return home(p, false);
            case "index/category": return categories();
            case "index/storeList": return storeList(p);
            case "index/store": return storeIndex(p);
            case "index/storeInfo": return storeInfo(p);
            case "index/storeComment": return storeComments(p);
            case "index/goodsPhotoList": return goodsPhotos(p);
            case "index/bannerCount": return bannerCount(p);
            case "index/version": return version();
            // ordering
            case "goods/checkout": return checkout(p);
            case "goods/done": return done(p);
            case "goods/checkPayment": return checkPayment(p);
            case "users/toGroupPay": return obj("balance", money(d(user(p), "balance")), "payment", cfg.get("payment"));
            case "users/order_list": return orderList(p);
            case "users/order_detail": return orderDetail(p);
            case "users/orderHandle": return orderHandle(p);
            case "users/ableAfterSale": return ableAfterSale(p);
            case "users/feedback_type": return obj("type", cfg.get("after_types"));
            case "users/afterSale": return afterSale(p);
            case "users/runInfo": return runInfo(p);
            case "users/tags": return obj("store_tags", tags("store_tags"), "run_tags", tags("run_tags"));
            case "users/addComment": return addComment(p, f);
            // addresses
            case "users/changeCheck": return regions(p);
            case "users/address": return obj("list", arr(stream("addresses").filter(a -> mine(a, user(p))).map(this::addressView)));
            case "users/addAddress": return addAddress(p);
            case "users/del_address": return delAddress(p);
            case "users/set_address": return setDefault(user(p), "addresses", "address_id", p.get("address_id"), "地址不存在");
            // wallet and cards
            case "users/wallet": return obj("balance", money(d(user(p), "balance")), "bonus_type", cfg.get("bonus_type"));
            case "users/wallet_list": return walletList(p);
            case "users/defaultCard": return defaultCard(p);
            case "users/withdrawal": return withdraw(p);
            case "users/cardList": return cardList(p);
            case "users/banks": return db.get("banks");
            case "users/addCard": return addCard(p);
            case "users/set_card": return setDefault(user(p), "cards", "id", p.get("card_id"), "收款账户不存在");
            case "users/delCard": return delCard(p);
            // coupons
            case "users/bonus": return bonusList(p);
            case "users/user_cash": return cashList(p);
            case "users/shipping_free": return shippingFree(p);
            case "users/group_buy": return obj("list", db.get("vouchers"));
            case "users/myGroupBuy": return myVouchers(p);
            // collects, messages, feedback
            case "users/collect": return collect(p);
            case "users/collectList": return collectList(p);
            case "users/message": return messages(p);
            case "users/readMsg": return readMsg(p);
            case "users/delMsg": return delMsg(p);
            case "users/feedback": return feedback(p);
            // group buying
            case "group/ads": return ads(p);
            case "group/getAuthStatus": return obj("user_status", authStatus(guest(p)));
            case "group/description": return cfg.get("group_desc");
            case "group/auth": return auth(p, f);
            case "group/category": return db.get("group_categories");
            case "group/productList": return productList(p);
            case "group/product": return storeProducts(p);
            case "group/getInfo": return productInfo(p);
            case "group/checkout": return groupCheckout(p);
            case "group/done": return groupDone(p);
            case "group/checkPayment": return groupPay(p);
            case "group/orderList": return groupOrderList(p);
            case "group/orderDetail": return groupOrderView(myGroupOrder(p));
            case "group/cancel": return groupCancel(p);
            case "group/deleted": return groupDelete(p);
            case "group/comment": return groupComment(p, f);
            case "group/getCommentList": return groupComments(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users

    private JsonElement getMsgKey() {
        String key = token();
        msgKeys.put(key, System.currentTimeMillis());
        return gson.toJsonTree(key);
    }

    private JsonElement smsCode(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入正确的手机号码"), type = p.getOrDefault("type", "");
        long now = System.currentTimeMillis();
        msgKeys.values().removeIf(t -> now - t > 600_000);
        String key = msgKeys.keySet().stream().filter(k -> md5(mobile + k).equals(p.get("key"))).findFirst()
                .orElseThrow(() -> new Fail(0, "验证失败，请重新获取验证码"));
        boolean known = find("users", "mobile", mobile) != null;
        if (type.equals("1") && known) throw new Fail(0, "该手机号已注册");
        if (type.equals("2") && !known) throw new Fail(0, "该手机号未注册");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(0, "参数错误");
        String[] last = smsCodes.get(mobile + "|" + type);
        if (last != null && now - Long.parseLong(last[1]) < 60_000) throw new Fail(0, "请稍后再试");
        msgKeys.remove(key);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + "|" + type, new String[]{code, "" + now});
        return obj("code", code);
    }

    private void checkCode(Map<String, String> p, String type) {
        String[] sent = smsCodes.get(p.get("mobile") + "|" + type);
        if (sent == null || !sent[0].equals(p.get("code")) || System.currentTimeMillis() - Long.parseLong(sent[1]) > 600_000)
            throw new Fail(0, "验证码错误");
        smsCodes.remove(p.get("mobile") + "|" + type);
    }

    private JsonElement register(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入正确的手机号码"), pwd = password(p, "password");
        if (find("users", "mobile", mobile) != null) throw new Fail(0, "该手机号已注册");
        checkCode(p, "1");
        JsonObject u = obj("id", nextId("users"), "mobile", mobile, "password", pwd, "key", token(), "nickname", "",
                "head_portrait", "", "sex", 0, "balance", 0, "user_status", "0");
        add("users", u);
        for (JsonElement g : cfg.getAsJsonArray("welcome_bonus")) {
            JsonObject b = g.getAsJsonObject().deepCopy();
            b.addProperty("id", nextId("bonus"));
            b.addProperty("user_id", i(u, "id"));
            b.addProperty("use_end_time", day(30));
            add("bonus", b);
        }
        message(u, 2, "欢迎注册", "新人红包已放入您的账户，下单即可使用", 0);
        return obj("mobile", mobile);
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject u = find("users", "mobile", p.get("mobile"));
        if (u == null || !s(u, "password").equals(p.get("password"))) throw new Fail(0, "手机号或密码错误");
        u.addProperty("key", token());
        return userView(u);
    }

    private JsonElement reset(Map<String, String> p) {
        JsonObject u = find("users", "mobile", p.get("mobile"));
        if (u == null) throw new Fail(0, "该手机号未注册");
        checkCode(p, "2");
        u.addProperty("password", password(p, "password"));
        u.addProperty("key", token());
        return new JsonObject();
    }

    private JsonElement editPassword(Map<String, String> p) {
        JsonObject u = user(p);
        if (!s(u, "password").equals(p.get("old_password"))) throw new Fail(0, "原密码错误");
        u.addProperty("password", password(p, "new_password"));
        u.addProperty("key", token());
        return new JsonObject();
    }

    private JsonElement profile(Map<String, String> p, Map<String, byte[]> f) {
        JsonObject u = user(p);
        String kw = p.getOrDefault("keyword", "");
        if (kw.equals("head_portrait")) {
            if (!f.containsKey("value")) throw new Fail(0, "请选择头像");
            u.addProperty(kw, save(f.get("value"), "head"));
        } else if (kw.equals("nickname")) u.addProperty(kw, need(p, "value", "请输入昵称"));
        else if (kw.equals("sex") && p.getOrDefault("value", "").matches("[012]")) u.addProperty(kw, pi(p, "value"));
        else throw new Fail(0, "参数错误");
        return new JsonObject();
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = pick(u, "id", "key", "mobile", "nickname", "head_portrait", "sex");
        v.addProperty("balance", money(d(u, "balance")));
        v.addProperty("msg_num", "" + stream("messages").filter(m -> mine(m, u) && i(m, "is_read") == 0).count());
        JsonObject card = freeCard(u);
        v.addProperty("free_number", "" + (card == null ? 0 : i(card, "number")));
        v.addProperty("cash_number", "" + stream("cash").filter(c -> mine(c, u) && usable(c)).count());
        v.addProperty("WEB_QQ", s(cfg, "web_qq"));
        return v;
    }

    /** The logged-in user of a request: -1 without one, -2 when the key is no longer the user's. */
    private JsonObject user(Map<String, String> p) {
        JsonObject u = find("users", "id", p.get("user_id"));
        if (u == null) throw new Fail(-1, "请先登录");
        if (!s(u, "key").equals(p.get("key"))) throw new Fail(-2, "您的帐号已在别处登录");
        return u;
    }

    /** The user on a route guests may use too: null for a guest. */
    private JsonObject guest(Map<String, String> p) {
        return p.containsKey("user_id") ? user(p) : null;
    }

    private JsonObject woolCheck(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) return obj("code", "400001", "message", "手机号格式错误");
        boolean blocked = StreamSupport.stream(cfg.getAsJsonArray("blocked").spliterator(), false).anyMatch(b -> mobile.equals(b.getAsString()));
        return obj("code", "200000", "message", "成功", "data", obj("mobile", mobile, "status", blocked ? "B1" : "W1"));
    }

    // ---------------------------------------------------------------- home and stores

    private JsonElement home(Map<String, String> p, boolean index) {
        Stream<JsonObject> stores = stream("stores").map(st -> storeView(st, p, null));
        if (!index) return obj("store", arr(stores.sorted(Comparator.comparingInt(s -> -i(s, "month_sale"))).limit(5)));
        JsonArray near = page(stores.sorted(Comparator.comparingDouble(s -> d(s, "distance"))), p);
        if (pi(p, "page") > 1) return obj("store", near); // later pages carry the stores alone
        JsonObject h = obj("tag", s(cfg, "tag"), "cat_list", arr(stream("categories").filter(c -> i(c, "parent_id") == 0)
                        .map(c -> obj("id", i(c, "id"), "title", s(c, "type_name"), "logo", s(c, "logo"), "url", ""))),
                "banner", arr(stream("banners").map(b -> pick(b, "id", "img", "url"))),
                "group_logo", s(cfg, "group_logo"),
                "store", near);
        for (String k : new String[]{"spe_food", "spe_bonus", "spe_shipping", "spe_package"}) h.add(k, cfg.get(k));
        return h;
    }

    private JsonElement categories() {
        return arr(stream("categories").filter(c -> i(c, "parent_id") == 0).map(c -> obj("id", i(c, "id"), "type_name", s(c, "type_name"),
                "child_cat", arr(stream("categories").filter(x -> i(x, "parent_id") == i(c, "id")).map(x -> pick(x, "id", "type_name"))))));
    }

    private JsonElement storeList(Map<String, String> p) {
        int cid = pi(p, "cid"), catId = pi(p, "cat_id"), order = pi(p, "order");
        String q = p.getOrDefault("search", "").trim();
        Stream<JsonObject> s = stream("stores").filter(st -> (cid == 0 || hasCat(st, cid)) && (catId == 0 || hasCat(st, catId))
                && (q.isEmpty() || s(st, "shang_name").contains(q) || stream("goods").anyMatch(g -> i(g, "store_id") == i(st, "id") && s(g, "title").contains(q))))
                .map(st -> storeView(st, p, null));
        Comparator<JsonObject> by = order <= 2 ? Comparator.comparingDouble(x -> d(x, "start_price"))
                : order <= 4 ? Comparator.comparingInt(x -> i(x, "month_sale")) : Comparator.comparingDouble(x -> d(x, "distance"));
        if (order == 0) by = Comparator.comparingDouble(x -> d(x, "distance"));
        if (order == 2 || order == 3 || order == 6) by = by.reversed();
        return obj("store", page(s.sorted(by), p));
    }

    private boolean hasCat(JsonObject store, int cat) {
        for (JsonElement e : store.getAsJsonArray("cats")) if (e.getAsInt() == cat) return true;
        return false;
    }

    private JsonObject storeView(JsonObject st, Map<String, String> p, JsonObject u) {
        JsonObject v = pick(st, "id", "shang_name", "head_portrait", "lat", "lng", "start_price", "shipping_fee", "shipping_name",
                "lunch_box", "group_buy", "business");
        int sold = stream("orders").filter(o -> i(o, "store_id") == i(st, "id") && i(o, "status") >= 1 && i(o, "status") <= 5)
                .mapToInt(o -> o.getAsJsonArray("goods").size()).sum();
        v.addProperty("month_sale", i(st, "sales") + sold);
        v.addProperty("total_sale", "" + (i(st, "sales") * 12 + sold));
        v.addProperty("distance", distance(st, p.get("lat"), p.get("lng")));
        v.addProperty("comment", round1(stream("comments").filter(c -> i(c, "store_id") == i(st, "id")).mapToDouble(c -> d(c, "store_score")).average().orElse(5)));
        v.addProperty("full_cut", cutRules(st).stream().map(c -> "满" + num(c[0]) + "减" + num(c[1])).collect(Collectors.joining(",")));
        v.addProperty("first_order", d(st, "first_order_money") > 0 ? "新用户立减" + num(d(st, "first_order_money")) + "元" : "");
        v.add("gundong", st.get("gundong"));
        v.addProperty("collect", "" + stream("collects").filter(c -> i(c, "store_id") == i(st, "id")).count());
        v.addProperty("is_collect", u != null && stream("collects").anyMatch(c -> i(c, "store_id") == i(st, "id") && mine(c, u)) ? "1" : "0");
        return v;
    }

    private JsonObject store(String id) {
        JsonObject st = find("stores", "id", id);
        if (st == null) throw new Fail(0, "商家不存在");
        return st;
    }

    private JsonElement storeIndex(Map<String, String> p) {
        JsonObject st = store(p.get("id"));
        JsonObject u = find("users", "id", p.get("user_id"));
        JsonArray cats = arr(stream("goods_cats").filter(c -> i(c, "store_id") == i(st, "id")).map(c -> obj("id", i(c, "id"), "title", s(c, "title"),
                "goods_list", arr(stream("goods").filter(g -> i(g, "cat_id") == i(c, "id")).map(g -> pick(g, "id", "title", "img_url", "prices",
                        "old_prices", "lunch_box", "sale_num", "goods_spec"))))));
        return obj("shipping_fee", s(st, "shipping_fee"), "store", storeView(st, p, u), "cat_list", cats);
    }

    private JsonElement storeInfo(Map<String, String> p) {
        JsonObject st = store(p.get("id"));
        return obj("store", pick(st, "address", "shang_name", "tel", "food_license", "business_license", "imgs", "notice", "open_time"),
                "shipping", pick(st, "shipping_name"));
    }

    private JsonElement storeComments(Map<String, String> p) {
        JsonObject st = store(p.get("id"));
        List<JsonObject> cs = stream("comments").filter(c -> i(c, "store_id") == i(st, "id")).collect(Collectors.toList());
        JsonArray tags = new JsonArray();
        for (JsonElement t : cfg.getAsJsonArray("store_tags")) {
            String name = t.getAsString();
            long n = cs.stream().filter(c -> ("," + s(c, "store_tags") + ",").contains("," + name + ",")).count();
            if (n > 0) tags.add(obj("tag_name", name, "number", n));
        }
        return obj("total_avg", round1(cs.stream().mapToDouble(c -> (d(c, "store_score") + d(c, "food_score")) / 2).average().orElse(5)),
                "store_score", round1(cs.stream().mapToDouble(c -> d(c, "store_score")).average().orElse(5)),
                "food_score", round1(cs.stream().mapToDouble(c -> d(c, "food_score")).average().orElse(5)),
                "tags", tags, "comment", page(cs.stream().sorted(Comparator.comparing(c -> s((JsonObject) c, "add_time")).reversed()).map(this::commentView), p));
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject u = find("users", "id", s(c, "user_id"));
        JsonObject v = pick(c, "add_time", "content", "reply_content", "reply_time", "img", "distribution_time");
        v.addProperty("score", c.has("score") ? d(c, "score") : d(c, "store_score"));
        v.addProperty("nickname", u == null || s(u, "nickname").isEmpty() ? "匿名用户" : s(u, "nickname"));
        v.addProperty("head_portrait", u == null ? "" : s(u, "head_portrait"));
        return v;
    }

    private JsonElement goodsPhotos(Map<String, String> p) {
        JsonObject g = find("goods", "id", p.get("shop_id"));
        if (g == null) throw new Fail(0, "商品不存在");
        JsonArray l = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("imgs")) l.add(obj("url", e.getAsString()));
        return obj("content", s(g, "content"), "list", l);
    }

    private JsonElement bannerCount(Map<String, String> p) {
        JsonObject b = find("banners", "id", p.get("bid"));
        if (b == null) throw new Fail(0, "广告不存在");
        b.addProperty("clicks", i(b, "clicks") + 1);
        return obj("clicks", i(b, "clicks"));
    }

    private JsonElement version() {
        return cfg.get("version");
    }

    // ---------------------------------------------------------------- checkout, orders, payment

    private JsonObject defaultAddress(JsonObject u) {
        return stream("addresses").filter(a -> mine(a, u)).min(Comparator.comparingInt(a -> "1".equals(s(a, "default")) ? 0 : 1)).orElse(null);
    }

    private JsonObject freeCard(JsonObject u) {
        return stream("free_cards").filter(c -> mine(c, u) && i(c, "number") > 0 && s(c, "validity").compareTo(day(0)) >= 0).findFirst().orElse(null);
    }

    private JsonObject bestCash(JsonObject u, int store, double amount) {
        return stream("cash").filter(c -> mine(c, u) && usable(c) && i(c, "store_id") == store && d(c, "min_money") <= amount)
                .max(Comparator.comparingDouble(c -> d(c, "money"))).orElse(null);
    }

    private double[] bestCut(JsonObject st, double amount) {
        return cutRules(st).stream().filter(c -> c[0] <= amount).max(Comparator.comparingDouble(c -> c[1])).orElse(null);
    }

    private List<double[]> cutRules(JsonObject st) {
        List<double[]> l = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("cut")) l.add(new double[]{e.getAsJsonArray().get(0).getAsDouble(), e.getAsJsonArray().get(1).getAsDouble()});
        return l;
    }

    private boolean hasPaidOrder(JsonObject u, int store) {
        return stream("orders").anyMatch(o -> mine(o, u) && (store == 0 || i(o, "store_id") == store) && "1".equals(s(o, "is_pay")) && i(o, "status") != 6);
    }

    private List<JsonObject> usableBonus(JsonObject u, double amount) {
        return stream("bonus").filter(b -> mine(b, u) && bonusStatus(b).equals("未使用") && d(b, "condition") <= amount).collect(Collectors.toList());
    }

    private JsonElement checkout(Map<String, String> p) {
        JsonObject u = user(p), st = store(p.get("shang_id"));
        double amount = pd(p, "goods_amount");
        JsonObject a = defaultAddress(u), card = freeCard(u), cash = bestCash(u, i(st, "id"), amount);
        double[] cut = bestCut(st, amount);
        int freeId = card == null ? 0 : i(card, "id");
        return obj("shipping_fee", s(st, "shipping_fee"), "persons", cfg.get("persons"),
                "address", a == null ? obj("id", "") : addressSnapshot(a),
                "free_id", freeId,
                "cash_coupon", obj("cash_id", cash == null ? "" : s(cash, "id"), "money", cash == null ? "" : money(d(cash, "money"))),
                "full_cut", obj("cut_money", cut == null ? "" : num(cut[1]), "min_money", cut == null ? "" : num(cut[0])),
                "first_order_money", hasPaidOrder(u, i(st, "id")) ? 0 : d(st, "first_order_money"),
                "web_first_order", freeId == 0 && !hasPaidOrder(u, 0) ? 1 : 0,
                "user_bonus", arr(usableBonus(u, amount).stream().map(this::bonusView)),
                "payment", cfg.get("payment"), "balance", money(d(u, "balance")));
    }

    private JsonObject addressSnapshot(JsonObject a) {
        return obj("id", s(a, "address_id"), "consignee", s(a, "consignee"), "mobile", s(a, "mobile"), "provinceName", region(s(a, "province")),
                "cityName", region(s(a, "city")), "districtName", region(s(a, "district")), "address", s(a, "address"), "door_number", s(a, "door_number"));
    }

    private JsonElement done(Map<String, String> p) {
        JsonObject o = placeOrder(user(p), p);
        return obj("order_id", s(o, "id"), "order_sn", s(o, "order_sn"), "paying_amount", d(o, "pay"));
    }

    /** goods/done: the order is priced here from the goods, their specs and the user's discounts. */
    private JsonObject placeOrder(JsonObject u, Map<String, String> p) {
        JsonObject st = store(p.get("shang_id"));
        if (i(st, "business") != 1) throw new Fail(0, "商家休息中");
        JsonObject a = find("addresses", "address_id", p.get("address_id"));
        if (a == null || !mine(a, u)) throw new Fail(0, "请选择收货地址");
        String[] ids = p.getOrDefault("goods_ids", "").split(","), nums = p.getOrDefault("numbers", "").split(","),
                specs = (p.getOrDefault("goods_attr_ids", "") + " ").split(","), attrs = (p.getOrDefault("attributes", "") + " ").split(",");
        if (ids[0].isEmpty() || ids.length != nums.length) throw new Fail(0, "商品信息有误");
        JsonArray lines = new JsonArray();
        double goods = 0, box = 0;
        for (int k = 0; k < ids.length; k++) {
            JsonObject g = find("goods", "id", ids[k]);
            int n = parseInt(nums[k]);
            if (g == null || i(g, "store_id") != i(st, "id") || n <= 0) throw new Fail(0, "商品信息有误");
            String spec = k < specs.length ? specs[k].trim() : "";
            double price = d(g, "prices");
            if (!spec.isEmpty()) {
                price = 0;
                for (String sid : spec.split("\\|")) {
                    JsonObject sp = StreamSupport.stream(g.getAsJsonArray("goods_spec").spliterator(), false).map(JsonElement::getAsJsonObject)
                            .filter(x -> s(x, "id").equals(sid)).findFirst().orElseThrow(() -> new Fail(0, "商品信息有误"));
                    price = Math.max(price, d(sp, "prices"));
                }
            }
            goods += price * n;
            box += d(g, "lunch_box") * n;
            lines.add(obj("goods_id", s(g, "id"), "goods_attr_id", spec, "attributes", k < attrs.length ? attrs[k].trim() : "",
                    "goods_name", s(g, "title"), "goods_price", money(price), "goods_number", "" + n, "img_url", s(g, "img_url")));
        }
        if (goods < d(st, "start_price")) throw new Fail(0, "未达到起送价");
        double ship = d(st, "shipping_fee"), cashMoney = 0, bonusMoney = 0;
        JsonObject cash = null, bonus = null, card = null;
        if (!p.getOrDefault("cash_id", "").isEmpty()) {
            cash = find("cash", "id", p.get("cash_id"));
            if (cash == null || !mine(cash, u) || !usable(cash) || i(cash, "store_id") != i(st, "id") || d(cash, "min_money") > goods)
                throw new Fail(0, "代金券不可用");
            cashMoney = d(cash, "money");
        }
        double[] cut = bestCut(st, goods);
        double cutMoney = cut == null ? 0 : cut[1], first = hasPaidOrder(u, i(st, "id")) ? 0 : d(st, "first_order_money");
        double goodsPrice = Math.max(0, goods + box - cashMoney - cutMoney - first);
        if (!p.getOrDefault("bonus_id", "").isEmpty()) {
            bonus = find("bonus", "id", p.get("bonus_id"));
            if (bonus == null || !usableBonus(u, goods + box).contains(bonus)) throw new Fail(0, "红包不可用");
            bonusMoney = Math.min(d(bonus, "money"), goodsPrice);
        }
        if (pi(p, "free_id") > 0) {
            card = freeCard(u);
            if (card == null || i(card, "id") != pi(p, "free_id")) throw new Fail(0, "包邮卡不可用");
        }
        boolean webFirst = card == null && pi(p, "web_first_order") > 0 && !hasPaidOrder(u, 0);
        double pay = Math.max(0, goodsPrice - bonusMoney + (card != null || webFirst ? 0 : ship));
        JsonObject o = obj("id", nextId("orders"), "order_sn", sn(), "user_id", i(u, "id"), "store_id", i(st, "id"), "status", 0,
                "goods", lines, "address", addressSnapshot(a), "note", p.getOrDefault("note", ""), "persons", p.getOrDefault("persons", ""),
                "expect_time", p.getOrDefault("expect_time", ""), "goods_amount", money(goods), "lunch_box", money(box), "shipping_fee", money(ship),
                "cut_money", money(cutMoney), "cash_coupon", money(cashMoney), "cash_id", cash == null ? "" : s(cash, "id"),
                "bonus", money(bonusMoney), "bonus_id", bonus == null ? "" : s(bonus, "id"), "shang_first_order", money(first),
                "web_first_order", webFirst ? money(ship) : "0", "is_free", card == null ? "0" : "1", "free_id", card == null ? 0 : i(card, "id"),
                "pay", Double.parseDouble(money(pay)), "is_pay", "0", "payment", "", "add_time", now(), "confirm_time", "", "deleted", 0);
        if (cash != null) cash.addProperty("used", 1);
        if (bonus != null) bonus.addProperty("used_by", "o" + i(o, "id"));
        if (card != null) card.addProperty("number", i(card, "number") - 1);
        add("orders", o);
        return o;
    }

    private JsonElement checkPayment(Map<String, String> p) {
        JsonObject u = user(p);
        int payment = pi(p, "payment"), type = pi(p, "pay_type");
        JsonObject gift = obj("money", "", "shang_name", "", "desc", "", "start_date", "", "limit_date", "");
        String subject, sn = sn();
        double amount;
        switch (type) {
            case 1: {
                JsonObject o = myOrder(u, p.get("order_id"));
                if (!"0".equals(s(o, "is_pay")) || i(o, "status") != 0) throw new Fail(0, "订单已支付");
                amount = d(o, "pay");
                subject = "订单" + s(o, "order_sn");
                sn = s(o, "order_sn");
                // Only a balance payment (payment 3) or an amount of zero settles the order here.
                // WeChat Pay and Alipay confirm a payment to the merchant's backend with a notice
                // of their own, and this stub never receives one. An order paid by WeChat or
                // Alipay therefore stays at status 0 with is_pay "0".
                if (payment == 3 || amount <= 0) {
                    debit(u, amount, "订单支付", payment);
                    o.addProperty("status", 1);
                    paid(o, amount <= 0 ? "无需支付" : paymentName(payment), now());
                    message(u, 1, "订单支付成功", "您的订单" + s(o, "order_sn") + "已支付，等待商家接单", i(o, "id"));
                    JsonObject st = find("stores", "id", s(o, "store_id"));
                    JsonObject g = st.getAsJsonObject("cash_gift");
                    if (g != null) {
                        JsonObject c = obj("id", nextId("cash"), "user_id", i(u, "id"), "store_id", i(st, "id"), "money", s(g, "money"),
                                "min_money", s(g, "min_money"), "desc", s(g, "desc"), "start_date", day(0), "limit_date", day(i(g, "days")), "used", 0);
                        add("cash", c);
                        gift = cashView(c);
                    }
                }
                break;
            }
            case 2: {
                JsonObject pack = find("packages", "id", p.get("free_id"));
                if (pack == null) throw new Fail(0, "包邮卡不存在");
                amount = d(pack, "price");
                subject = "包邮卡" + s(pack, "name");
                // A package bought through WeChat or Alipay is never added to the user's free card
                // in this stub, because no payment notice ever comes in.
                if (payment == 3) {
                    debit(u, amount, "购买包邮卡", payment);
                    JsonObject card = stream("free_cards").filter(c -> mine(c, u)).findFirst().orElse(null);
                    if (card == null) add("free_cards", card = obj("id", nextId("free_cards"), "user_id", i(u, "id"), "number", 0, "total_num", 0));
                    String from = s(card, "validity").compareTo(day(0)) > 0 && i(card, "number") > 0 ? s(card, "validity") : day(0);
                    card.addProperty("number", i(card, "number") + i(pack, "number"));
                    card.addProperty("total_num", i(card, "total_num") + i(pack, "number"));
                    card.addProperty("limit", i(pack, "limit"));
                    card.addProperty("validity", shift(from, i(pack, "limit")));
                }
                break;
            }
            // A recharge can only go through WeChat or Alipay, so in this stub it never adds to
            // the balance. The reply carries only the payment request.
            case 3:
                amount = pd(p, "amount");
                if (amount <= 0) throw new Fail(0, "金额有误");
                if (payment == 3) throw new Fail(0, "充值不能使用余额支付");
                subject = "余额充值";
                break;
            case 4: {
                JsonObject v = find("vouchers", "id", p.get("group_id"));
                int n = pi(p, "number");
                if (v == null || n <= 0) throw new Fail(0, "金额有误");
                amount = d(v, "price") * n;
                subject = s(v, "name");
                // Vouchers paid through WeChat or Alipay are never issued here, because no payment
                // notice arrives.
                if (payment == 3) {
                    debit(u, amount, "购买" + s(v, "name"), payment);
                    for (int k = 0; k < n; k++) {
                        String code = String.format("%08d", random.nextInt(100_000_000));
                        JsonObject mine = pick(v, "name", "worth", "price", "img_url");
                        mine.addProperty("id", nextId("my_vouchers"));
                        mine.addProperty("voucher_id", i(v, "id"));
                        mine.addProperty("user_id", i(u, "id"));
                        mine.addProperty("code", code);
                        mine.addProperty("code_img", "Uploads/qr/" + code + ".png");
                        mine.addProperty("is_used", "0");
                        add("my_vouchers", mine);
                    }
                }
                break;
            }
            default:
                throw new Fail(0, "参数错误");
        }
        return payInfo(payment, amount, subject, sn, gift);
    }

    /** The answer of a payment: for WeChat and Alipay the request their SDK would take (nothing is paid here). */
    private JsonObject payInfo(int payment, double amount, String subject, String sn, JsonObject gift) {
        String nonce = token().substring(0, 16), ts = "" + System.currentTimeMillis() / 1000;
        // WeChat Pay's app request also carries the appid, and its prepayid comes from WeChat's
        // own order call. Here the prepayid is "wx" plus the order number.
        JsonObject wx = obj("partnerid", s(cfg, "wx_partner"), "prepayid", payment == 1 ? "wx" + sn : "", "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts);
        // WeChat Pay signs an app request with an MD5 over its fields, sorted as key=value pairs
        // joined by & and followed by the merchant's API key. This stub hashes the object's JSON
        // text with no key, so WeChat would not accept the sign.
        wx.addProperty("sign", md5(wx.toString()).toUpperCase(Locale.ROOT));
        // Alipay's app order string carries app_id, method, charset, sign_type, version and a
        // biz_content JSON holding the trade number, subject and amount, and it ends with an RSA
        // sign. The string built here has four fields, unsigned and not URL-encoded.
        String ali = payment == 2 ? "out_trade_no=" + sn + "&subject=" + subject + "&total_amount=" + money(amount) + "&timestamp=" + ts : "";
        return obj("wx", wx, "alipay2", ali, "cash_coupon", gift);
    }

    private void paid(JsonObject o, String payment, String time) {
        o.addProperty("is_pay", "1");
        o.addProperty("payment", payment);
        o.addProperty("pay_time", time);
    }

    private void debit(JsonObject u, double amount, String title, int payment) {
        if (amount <= 0) return;
        if (payment != 3) throw new Fail(0, "支付方式有误");
        if (d(u, "balance") < amount) throw new Fail(0, "余额不足");
        wallet(u, title, -amount);
    }

    private void wallet(JsonObject u, String title, double delta) {
        u.addProperty("balance", Double.parseDouble(money(d(u, "balance") + delta)));
        add("wallet", obj("id", nextId("wallet"), "user_id", i(u, "id"), "title", title, "money", (delta > 0 ? "+" : "") + money(delta),
                "add_time", "" + System.currentTimeMillis() / 1000, "type", delta > 0 ? 1 : 2));
    }

    private String paymentName(int code) {
        for (JsonElement e : cfg.getAsJsonArray("payment")) if (i(e.getAsJsonObject(), "code") == code) return s(e.getAsJsonObject(), "payment");
        return "";
    }

    private JsonObject myOrder(JsonObject u, String id) {
        JsonObject o = find("orders", "id", id);
        if (o == null || !mine(o, u) || i(o, "deleted") == 1) throw new Fail(0, "订单不存在");
        return o;
    }

    private JsonElement orderList(Map<String, String> p) {
        JsonObject u = user(p);
        int type = pi(p, "type");
        int[][] states = {{0, 1, 2, 3, 4, 5, 6, 7}, {0}, {1}, {2, 3}, {4}};
        List<JsonObject> mine = stream("orders").filter(o -> mine(o, u) && i(o, "deleted") == 0).collect(Collectors.toList());
        Predicate<JsonObject> in = o -> type >= 0 && type < 5 && java.util.Arrays.stream(states[type]).anyMatch(x -> x == i(o, "status"));
        JsonObject r = obj("list", page(mine.stream().filter(in).sorted(Comparator.comparingInt(o -> -i(o, "id"))).map(o -> {
            JsonObject st = find("stores", "id", s(o, "store_id"));
            JsonArray g = o.getAsJsonArray("goods");
            JsonObject v = pick(o, "id", "order_sn", "add_time");
            v.addProperty("shang_name", s(st, "shang_name"));
            v.addProperty("head_portrait", s(st, "head_portrait"));
            v.addProperty("goods_name", s(g.get(0).getAsJsonObject(), "goods_name") + (g.size() > 1 ? "等" + g.size() + "件" : ""));
            v.addProperty("z_prices", money(d(o, "goods_amount") + d(o, "lunch_box") + d(o, "shipping_fee")));
            v.addProperty("step", STEP[i(o, "status")]);
            v.addProperty("paying_amount", money(d(o, "pay")));
            v.addProperty("s_uid", s(st, "id"));
            v.addProperty("shang_mobile", s(st, "tel"));
            v.add("btn", buttons(o, u));
            return v;
        }), p));
        String[] names = {"", "one", "two", "three", "four"};
        for (int t = 1; t < 5; t++) {
            int[] st = states[t];
            r.addProperty(names[t], "" + mine.stream().filter(o -> java.util.Arrays.stream(st).anyMatch(x -> x == i(o, "status"))).count());
        }
        return r;
    }

    private JsonArray buttons(JsonObject o, JsonObject u) {
        int[][] byState = {{2, 1}, {5, 8}, {8}, {6, 9}, {7, 11, 3}, {11, 3}, {3, 11}, {}};
        Map<Integer, String[]> def = new HashMap<>();
        def.put(1, new String[]{"去支付", "#FF6600", ""});
        def.put(2, new String[]{"取消订单", "#666666", "cancel"});
        def.put(3, new String[]{"删除订单", "#666666", "delete"});
        def.put(5, new String[]{"提醒商家", "#FF6600", "remind"});
        def.put(6, new String[]{"确认收货", "#FF6600", "confirm"});
        def.put(7, new String[]{"评价", "#FF6600", ""});
        def.put(8, new String[]{"申请退款", "#666666", ""});
        def.put(9, new String[]{"申请售后", "#666666", ""});
        def.put(11, new String[]{"再来一单", "#FF6600", ""});
        JsonArray a = new JsonArray();
        for (int id : byState[i(o, "status")]) {
            String[] b = def.get(id);
            a.add(obj("btn_id", id, "lang", b[0], "color", b[1], "url", b[2].isEmpty() ? ""
                    : "UserSide/users/orderHandle?act=" + b[2] + "&order_id=" + s(o, "id") + "&user_id=" + s(u, "id") + "&key=" + s(u, "key")));
        }
        return a;
    }

    private JsonElement orderDetail(Map<String, String> p) {
        JsonObject u = user(p), o = myOrder(u, p.get("order_id"));
        JsonObject m = find("messages", "id", p.get("msg_id"));
        if (m != null && mine(m, u)) m.addProperty("is_read", 1);
        JsonObject st = find("stores", "id", s(o, "store_id")), a = o.getAsJsonObject("address");
        JsonObject run = find("runners", "id", s(o, "run_id"));
        int status = i(o, "status");
        JsonObject v = pick(o, "id", "order_sn", "add_time", "confirm_time", "lunch_box", "persons", "is_pay", "payment", "is_free", "cut_money",
                "cash_coupon", "bonus", "web_first_order", "shang_first_order", "goods");
        v.addProperty("s_uid", s(st, "id"));
        v.addProperty("schedule", SCHEDULE[status]);
        v.addProperty("step", STEP[status]);
        v.addProperty("z_prices", money(d(o, "goods_amount") + d(o, "lunch_box") + d(o, "shipping_fee")));
        v.addProperty("discount", money(d(o, "goods_amount") + d(o, "lunch_box") + d(o, "shipping_fee") - d(o, "pay")));
        v.addProperty("pay", d(o, "pay"));
        v.addProperty("shipping_free", s(o, "shipping_fee"));
        for (String k : new String[]{"consignee", "mobile", "districtName", "address"}) v.addProperty(k, s(a, k) + (k.equals("address") ? s(a, "door_number") : ""));
        v.addProperty("message", s(o, "note"));
        v.addProperty("run_status", run == null ? "0" : status == 3 ? "2" : "3");
        v.addProperty("run_name", run == null ? "" : s(run, "name"));
        v.addProperty("run_mobile", run == null ? "" : s(run, "mobile"));
        v.addProperty("run_id", run == null ? "0" : s(run, "id"));
        v.add("btn", buttons(o, u));
        return obj("order_info", v, "shang_info", pick(st, "shang_name", "tel", "multiple_calls"));
    }

    /** The order buttons' urls: the merchant and courier have no app, so the user's acts are the only moves. */
    private JsonElement orderHandle(Map<String, String> p) {
        JsonObject u = user(p), o = myOrder(u, p.get("order_id"));
        int st = i(o, "status");
        switch (p.getOrDefault("act", "")) {
            case "cancel":
                if (st > 1) throw new Fail(0, "当前状态不可取消");
                o.addProperty("status", 6);
                release(u, o);
                message(u, 1, "订单已取消", "您的订单" + s(o, "order_sn") + "已取消", i(o, "id"));
                break;
            case "delete":
                if (st < 4 || st > 6) throw new Fail(0, "当前状态不可删除");
                o.addProperty("deleted", 1);
                break;
            case "confirm":
                if (st != 3) throw new Fail(0, "当前状态不可确认收货");
                o.addProperty("status", 4);
                o.addProperty("confirm_time", now());
                break;
            case "remind":
                if (st != 1) throw new Fail(0, "当前状态不可提醒");
                o.addProperty("status", 2);
                message(u, 1, "商家已接单", "您的订单" + s(o, "order_sn") + "商家已接单，正在备餐", i(o, "id"));
                break;
            default:
                throw new Fail(0, "参数错误");
        }
        return new JsonObject();
    }

    /** A cancelled order gives back what it used: the balance it paid, its coupon, red packet and free delivery. */
    private void release(JsonObject u, JsonObject o) {
        if ("1".equals(s(o, "is_pay")) && d(o, "pay") > 0) wallet(u, "订单退款", d(o, "pay"));
        JsonObject c = find("cash", "id", s(o, "cash_id")), b = find("bonus", "id", s(o, "bonus_id")), f = find("free_cards", "id", s(o, "free_id"));
        if (c != null) c.addProperty("used", 0);
        if (b != null) b.addProperty("used_by", "");
        if (f != null && "1".equals(s(o, "is_free"))) f.addProperty("number", i(f, "number") + 1);
    }

    private JsonElement ableAfterSale(Map<String, String> p) {
        JsonObject o = myOrder(user(p), p.get("order_id"));
        int st = i(o, "status");
        if (st == 0 || st >= 6) throw new Fail(0, "该订单不可申请售后");
        if (st >= 4 && s(o, "confirm_time").compareTo(shiftTime(-7)) < 0) throw new Fail(0, "该订单已超过售后期限");
        return new JsonObject();
    }

    private JsonElement afterSale(Map<String, String> p) {
        JsonObject u = user(p);
        ableAfterSale(p);
        JsonObject o = myOrder(u, p.get("order_id"));
        add("after_sales", obj("order_id", i(o, "id"), "reason", need(p, "reason", "请选择投诉类别"), "content", need(p, "content", "请输入投诉类容"),
                "from_status", i(o, "status"), "add_time", now()));
        o.addProperty("status", 7);
        message(u, 1, "售后申请已提交", "订单" + s(o, "order_sn") + "的售后申请已提交，商家会尽快处理", i(o, "id"));
        return new JsonObject();
    }

    private JsonElement runInfo(Map<String, String> p) {
        JsonObject r = find("runners", "id", p.get("run_id"));
        if (r == null) throw new Fail(0, "骑手不存在");
        JsonObject v = r.deepCopy();
        v.addProperty("order_num", "" + stream("orders").filter(o -> s(o, "run_id").equals(s(r, "id"))).count());
        return v;
    }

    private JsonArray tags(String kind) {
        JsonArray a = new JsonArray(), src = cfg.getAsJsonArray(kind);
        for (int k = 0; k < src.size(); k++) a.add((k + 1) + "：" + src.get(k).getAsString());
        return a;
    }

    /** The chosen tags ("1,3", or as users/tags shows them, "1：口味好") as their names. */
    private String tagNames(String kind, String chosen) {
        JsonArray src = cfg.getAsJsonArray(kind);
        List<String> l = new ArrayList<>();
        for (String t : chosen.split(",")) {
            int n = parseInt(t.split("：")[0]);
            if (n >= 1 && n <= src.size()) l.add(src.get(n - 1).getAsString());
        }
        return String.join(",", l);
    }

    private JsonElement addComment(Map<String, String> p, Map<String, byte[]> f) {
        JsonObject u = user(p), o = myOrder(u, p.get("order_id"));
        if (i(o, "status") != 4) throw new Fail(0, "该订单不可评价");
        int ss = pi(p, "store_score"), fs = pi(p, "food_score"), rs = pi(p, "run_score");
        if (ss < 1 || ss > 5 || fs < 1 || fs > 5) throw new Fail(0, "请选择评分");
        JsonArray imgs = new JsonArray();
        for (String k : new String[]{"img_1", "img_2", "img_3"}) if (f.containsKey(k)) imgs.add(save(f.get(k), "comment"));
        add("comments", obj("id", nextId("comments"), "store_id", i(o, "store_id"), "order_id", i(o, "id"), "user_id", i(u, "id"),
                "store_score", ss, "food_score", fs, "run_score", rs, "store_tags", tagNames("store_tags", p.getOrDefault("store_tags", "")),
                "run_tags", tagNames("run_tags", p.getOrDefault("run_tags", "")), "content", p.getOrDefault("content", ""), "img", imgs,
                "reply_content", "", "reply_time", "", "add_time", now(), "distribution_time", minutes(s(o, "pay_time"), s(o, "confirm_time"))));
        o.addProperty("status", 5);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- addresses

    private JsonElement regions(Map<String, String> p) {
        int parent = pi(p, "parent_id");
        return arr(stream("regions").filter(r -> i(r, "parent_id") == parent).map(r -> pick(r, "region_id", "region_name", "region_type")));
    }

    private String region(String id) {
        JsonObject r = find("regions", "region_id", id);
        return r == null ? "" : s(r, "region_name");
    }

    private JsonObject addressView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("user_id");
        for (String k : new String[]{"province", "city", "district"}) v.addProperty(k + "_name", region(s(a, k)));
        return v;
    }

    private JsonObject myAddress(JsonObject u, String id) {
        JsonObject a = find("addresses", "address_id", id);
        if (a == null || !mine(a, u)) throw new Fail(0, "地址不存在");
        return a;
    }

    private JsonElement addAddress(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject a = pi(p, "address_id") == 0 ? null : myAddress(u, p.get("address_id"));
        if (!p.getOrDefault("mobile", "").matches("1\\d{10}")) throw new Fail(0, "请输入正确的电话号码");
        for (String k : new String[]{"province", "city"}) if (find("regions", "region_id", p.get(k)) == null) throw new Fail(0, "请选择完整的区域信息");
        JsonObject v = obj("consignee", need(p, "consignee", "收货人姓名不能为空"), "mobile", p.get("mobile"), "address", need(p, "address", "请选择详细地址"),
                "door_number", need(p, "door_number", "请输入您的门牌号哟"), "province", pi(p, "province"), "city", pi(p, "city"),
                "district", pi(p, "district"), "lat", "" + pd(p, "lat"), "lng", "" + pd(p, "lng"));
        if (a == null) {
            a = obj("address_id", nextId("addresses"), "user_id", i(u, "id"), "default", defaultAddress(u) == null ? "1" : "0");
            add("addresses", a);
        }
        for (String k : v.keySet()) a.add(k, v.get(k));
        return new JsonObject();
    }

    private JsonElement delAddress(Map<String, String> p) {
        JsonObject u = user(p), a = myAddress(u, p.get("address_id"));
        db.getAsJsonArray("addresses").remove(a);
        JsonObject next = defaultAddress(u);
        if ("1".equals(s(a, "default")) && next != null) next.addProperty("default", "1");
        return new JsonObject();
    }

    private JsonElement setDefault(JsonObject u, String table, String key, String id, String missing) {
        JsonObject x = find(table, key, id);
        if (x == null || !mine(x, u)) throw new Fail(0, missing);
        stream(table).filter(y -> mine(y, u) && (!table.equals("cards") || i(y, "type") == i(x, "type"))).forEach(y -> y.addProperty("default", "0"));
        x.addProperty("default", "1");
        return new JsonObject();
    }

    // ---------------------------------------------------------------- wallet and cards

    private JsonElement walletList(Map<String, String> p) {
        JsonObject u = user(p);
        return obj("list", page(stream("wallet").filter(w -> mine(w, u)).sorted(Comparator.comparingInt(w -> -i(w, "id"))), p));
    }

    private JsonObject cardView(JsonObject c) {
        JsonObject bank = find("banks", "id", s(c, "bank_id"));
        String no = s(c, "card_number");
        return obj("id", s(c, "id"), "type", i(c, "type"), "img", i(c, "type") == 1 ? s(cfg, "alipay_logo") : s(bank, "img"),
                "open_bank", i(c, "type") == 1 ? "支付宝" : s(bank, "open_bank"),
                "card_number", i(c, "type") == 1 ? no : "**** **** **** " + no.substring(no.length() - 4), "account_name", s(c, "account_name"));
    }

    private JsonElement cardList(Map<String, String> p) {
        JsonObject u = user(p);
        return arr(stream("cards").filter(c -> mine(c, u) && i(c, "type") == pi(p, "type")).map(this::cardView));
    }

    private JsonElement defaultCard(Map<String, String> p) {
        JsonObject u = user(p);
        JsonObject c = stream("cards").filter(x -> mine(x, u)).min(Comparator.comparingInt(x -> ("1".equals(s(x, "default")) ? 0 : 2) + i(x, "type"))).orElse(null);
        return obj("card", c == null ? obj("id", "", "img", "", "open_bank", "", "card_number", "") : cardView(c));
    }

    private JsonElement addCard(Map<String, String> p) {
        JsonObject u = user(p);
        boolean bank = p.containsKey("bank_id");
        String number = bank ? p.getOrDefault("account_number", "").replace(" ", "") : need(p, "alipay_account", "请输入支付宝账号");
        String name = bank ? need(p, "account_name", "请输入持卡人姓名") : need(p, "alipay_name", "请输入真实姓名");
        if (bank && find("banks", "id", p.get("bank_id")) == null) throw new Fail(0, "请选择开户银行");
        if (bank ? !number.matches("\\d{12,19}") : !number.matches("1\\d{10}|[^@\\s]+@[^@\\s]+")) throw new Fail(0, "卡号格式不正确");
        if (stream("cards").anyMatch(c -> mine(c, u) && s(c, "card_number").equals(number))) throw new Fail(0, "该卡已添加");
        int type = bank ? 0 : 1;
        add("cards", obj("id", nextId("cards"), "user_id", i(u, "id"), "type", type, "bank_id", bank ? pi(p, "bank_id") : 0, "account_name", name,
                "card_number", number, "mobile", p.getOrDefault("mobile", ""),
                "default", stream("cards").anyMatch(c -> mine(c, u) && i(c, "type") == type) ? "0" : "1"));
        return new JsonObject();
    }

    private JsonElement delCard(Map<String, String> p) {
        JsonObject u = user(p), c = find("cards", "id", p.get("card_id"));
        if (c == null || !mine(c, u)) throw new Fail(0, "收款账户不存在");
        db.getAsJsonArray("cards").remove(c);
        return new JsonObject();
    }

    private JsonElement withdraw(Map<String, String> p) {
        JsonObject u = user(p), c = find("cards", "id", p.get("card_id"));
        if (c == null || !mine(c, u)) throw new Fail(0, "收款账户不存在");
        double amount = pd(p, "amount");
        if (amount <= 0) throw new Fail(0, "提现金额有误");
        if (amount < d(cfg, "min_withdrawal")) throw new Fail(0, "提现金额不能低于" + num(d(cfg, "min_withdrawal")) + "元");
        if (amount > d(u, "balance")) throw new Fail(0, "余额不足");
        wallet(u, "提现", -amount);
        add("withdrawals", obj("id", nextId("withdrawals"), "user_id", i(u, "id"), "card_id", i(c, "id"), "amount", money(amount), "status", 0, "add_time", now()));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- red packets, coupons, free delivery, vouchers

    private String bonusStatus(JsonObject b) {
        return !s(b, "used_by").isEmpty() ? "已使用" : s(b, "use_end_time").compareTo(day(0)) < 0 ? "已过期" : "未使用";
    }

    private JsonObject bonusView(JsonObject b) {
        JsonObject v = pick(b, "id", "name", "money", "condition", "use_end_time");
        v.addProperty("status", bonusStatus(b));
        return v;
    }

    private JsonElement bonusList(Map<String, String> p) {
        JsonObject u = user(p);
        String want = new String[]{"", "已使用", "已过期"}[Math.max(0, Math.min(2, pi(p, "type")))];
        return obj("bonus", page(stream("bonus").filter(b -> mine(b, u) && (want.isEmpty() || bonusStatus(b).equals(want)))
                .sorted(Comparator.comparing(b -> bonusStatus(b).equals("未使用") ? 0 : 1)).map(this::bonusView), p));
    }

    private boolean usable(JsonObject cash) {
        return i(cash, "used") == 0 && s(cash, "limit_date").compareTo(day(0)) >= 0;
    }

    private JsonObject cashView(JsonObject c) {
        JsonObject v = pick(c, "money", "min_money", "desc", "start_date", "limit_date");
        v.addProperty("shang_name", s(find("stores", "id", s(c, "store_id")), "shang_name"));
        return v;
    }

    private JsonElement cashList(Map<String, String> p) {
        JsonObject u = user(p);
        return arr(stream("cash").filter(c -> mine(c, u) && usable(c)).map(this::cashView));
    }

    private JsonElement shippingFree(Map<String, String> p) {
        JsonObject u = user(p), card = stream("free_cards").filter(c -> mine(c, u)).findFirst().orElse(null);
        boolean valid = card != null && s(card, "validity").compareTo(day(0)) >= 0;
        return obj("mobile", s(u, "mobile"), "free_info", obj("free_id", card == null ? "" : s(card, "id"), "number", valid ? i(card, "number") : 0,
                "validity", card == null ? "" : s(card, "validity"), "limit", card == null ? "" : s(card, "limit"), "total_num", card == null ? 0 : i(card, "total_num")),
                "list", db.get("packages"));
    }

    private JsonElement myVouchers(Map<String, String> p) {
        JsonObject u = user(p);
        String used = p.containsKey("type") ? "" + pi(p, "type") : "";
        return obj("list", arr(stream("my_vouchers").filter(v -> mine(v, u) && (used.isEmpty() || s(v, "is_used").equals(used)))));
    }

    // ---------------------------------------------------------------- collects, messages, feedback

    private JsonElement collect(Map<String, String> p) {
        JsonObject u = user(p), st = store(p.get("store_id"));
        JsonObject c = stream("collects").filter(x -> mine(x, u) && i(x, "store_id") == i(st, "id")).findFirst().orElse(null);
        if (pi(p, "type") == 1 && c == null) add("collects", obj("user_id", i(u, "id"), "store_id", i(st, "id")));
        else if (pi(p, "type") == 2 && c != null) db.getAsJsonArray("collects").remove(c);
        else if (pi(p, "type") != 1 && pi(p, "type") != 2) throw new Fail(0, "参数错误");
        return obj("collect", "" + stream("collects").filter(x -> i(x, "store_id") == i(st, "id")).count());
    }

    private JsonElement collectList(Map<String, String> p) {
        JsonObject u = user(p);
        return obj("store", page(stream("collects").filter(c -> mine(c, u)).map(c -> storeView(find("stores", "id", s(c, "store_id")), p, u)), p));
    }

    private void message(JsonObject u, int type, String title, String content, int order) {
        add("messages", obj("id", nextId("messages"), "user_id", i(u, "id"), "type", type, "title", title, "content", content, "order_id", order,
                "add_time", "" + System.currentTimeMillis() / 1000, "is_read", 0));
    }

    private JsonElement messages(Map<String, String> p) {
        JsonObject u = user(p);
        return page(stream("messages").filter(m -> mine(m, u) && (pi(p, "type") == 0 || i(m, "type") == pi(p, "type")))
                .sorted(Comparator.comparingInt(m -> -i(m, "id"))).map(m -> {
                    JsonObject v = m.deepCopy();
                    v.addProperty("is_read", "" + i(m, "is_read"));
                    return v;
                }), p);
    }

    private JsonElement readMsg(Map<String, String> p) {
        JsonObject u = user(p), m = find("messages", "id", p.get("id"));
        if (m == null || !mine(m, u)) throw new Fail(0, "消息不存在");
        m.addProperty("is_read", 1);
        JsonObject v = m.deepCopy();
        v.addProperty("is_read", "1");
        return v;
    }

    private JsonElement delMsg(Map<String, String> p) {
        JsonObject u = user(p);
        int id = pi(p, "id");
        List<JsonObject> gone = stream("messages").filter(m -> mine(m, u) && (id == 0 || i(m, "id") == id)).collect(Collectors.toList());
        if (gone.isEmpty() && id != 0) throw new Fail(0, "消息不存在");
        gone.forEach(m -> db.getAsJsonArray("messages").remove(m));
        return new JsonObject();
    }

    private JsonElement feedback(Map<String, String> p) {
        JsonObject u = user(p);
        add("feedback", obj("user_id", i(u, "id"), "content", need(p, "content", "请输入反馈内容"), "add_time", now()));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- group buying

    private JsonElement ads(Map<String, String> p) {
        guest(p);
        return arr(stream("ads").filter(a -> i(a, "position") == pi(p, "type") && (!p.containsKey("effective") || s(a, "effective").equals(p.get("effective"))))
                .map(a -> pick(a, "id", "icon", "type", "param")));
    }

    private String authStatus(JsonObject u) {
        return u == null ? "0" : s(u, "user_status").isEmpty() ? "0" : s(u, "user_status");
    }

    private JsonElement auth(Map<String, String> p, Map<String, byte[]> f) {
        JsonObject u = user(p);
        if (!f.containsKey("img")) throw new Fail(0, "请上传学生证照片");
        u.addProperty("auth_year", need(p, "year", "请输入入学年份"));
        u.addProperty("auth_school", need(p, "school", "请输入所属学院"));
        u.addProperty("auth_img", save(f.get("img"), "auth"));
        u.addProperty("user_status", "2");
        return new JsonObject();
    }

    private double score(int store) {
        return round1(stream("group_comments").filter(c -> i(c, "store_id") == store).mapToDouble(c -> d(c, "score")).average().orElse(5));
    }

    private JsonObject productView(JsonObject g, Map<String, String> p) {
        JsonObject st = find("stores", "id", s(g, "user_id"));
        JsonObject v = pick(g, "id", "user_id", "category_id", "name", "icon", "price", "market_price", "sale_quantity", "quantity");
        v.addProperty("shang_name", s(st, "shang_name"));
        v.addProperty("distance", distance(st, p.get("latitude"), p.get("longitude")));
        v.addProperty("score", score(i(st, "id")));
        return v;
    }

    private JsonElement productList(Map<String, String> p) {
        guest(p);
        int cat = pi(p, "category_id"), order = pi(p, "order");
        Comparator<JsonObject> by = order == 2 ? Comparator.comparingDouble(g -> -d(g, "score"))
                : order == 3 ? Comparator.comparingDouble(g -> d(g, "distance")) : Comparator.comparingInt(g -> i(g, "id"));
        return page(stream("group_products").filter(g -> cat == 0 || i(g, "category_id") == cat).map(g -> productView(g, p)).sorted(by), p);
    }

    private JsonElement storeProducts(Map<String, String> p) {
        guest(p);
        return page(stream("group_products").filter(g -> s(g, "user_id").equals(p.get("id"))).map(g -> productView(g, p)), p);
    }

    private JsonObject product(String id) {
        JsonObject g = find("group_products", "id", id);
        if (g == null) throw new Fail(0, "商品不存在");
        return g;
    }

    private JsonElement productInfo(Map<String, String> p) {
        JsonObject u = guest(p), g = product(p.get("id")).deepCopy();
        g.addProperty("user_status", authStatus(u));
        return g;
    }

    private JsonObject groupQuote(JsonObject u, JsonObject g, int n) {
        if (!"2".equals(authStatus(u))) throw new Fail(0, "请先完成学生认证");
        if (n <= 0 || n > i(g, "quantity")) throw new Fail(0, "库存不足");
        return find("stores", "id", s(g, "user_id"));
    }

    private JsonElement groupCheckout(Map<String, String> p) {
        JsonObject u = user(p), g = product(p.get("product_id"));
        int n = pi(p, "number");
        JsonObject st = groupQuote(u, g, n);
        double amount = d(g, "price") * n;
        JsonObject cash = bestCash(u, i(st, "id"), amount);
        double[] cut = bestCut(st, amount);
        JsonObject a = pick(st, "address", "shang_name", "lat", "lng");
        a.addProperty("provinceName", s(st, "province"));
        a.addProperty("cityName", s(st, "city"));
        a.addProperty("districtName", s(st, "district"));
        a.addProperty("door_number", "");
        return obj("address", a, "product", pick(g, "id", "icon", "name", "price"),
                "cash_coupon", obj("cash_id", cash == null ? "" : s(cash, "id"), "money", cash == null ? "" : money(d(cash, "money"))),
                "full_cut", obj("cut_money", cut == null ? "" : num(cut[1]), "min_money", cut == null ? "" : num(cut[0])),
                "payment", cfg.get("payment"), "balance", money(d(u, "balance")));
    }

    private JsonElement groupDone(Map<String, String> p) {
        JsonObject o = placeGroupOrder(user(p), p);
        return obj("order_id", s(o, "id"), "order_sn", s(o, "code"), "paying_amount", d(o, "reality_amount"));
    }

    private JsonObject placeGroupOrder(JsonObject u, Map<String, String> p) {
        JsonObject g = product(p.get("product_id"));
        int n = pi(p, "number");
        JsonObject st = groupQuote(u, g, n);
        double amount = d(g, "price") * n, cashMoney = 0, bonusMoney = 0;
        JsonObject cash = null, bonus = null;
        if (!p.getOrDefault("cash_id", "").isEmpty()) {
            cash = bestCash(u, i(st, "id"), amount);
            if (cash == null || !s(cash, "id").equals(p.get("cash_id"))) throw new Fail(0, "代金券不可用");
            cashMoney = d(cash, "money");
        }
        double[] cut = bestCut(st, amount);
        double left = Math.max(0, amount - cashMoney - (cut == null ? 0 : cut[1]));
        if (!p.getOrDefault("bonus_id", "").isEmpty()) {
            bonus = find("bonus", "id", p.get("bonus_id"));
            if (bonus == null || !usableBonus(u, amount).contains(bonus)) throw new Fail(0, "红包不可用");
            bonusMoney = Math.min(left, d(bonus, "money"));
        }
        JsonObject o = obj("id", nextId("group_orders"), "code", sn(), "user_id", i(u, "id"), "product_id", i(g, "id"), "store_id", i(st, "id"),
                "number", n, "price", s(g, "price"), "cut_money", money(cut == null ? 0 : cut[1]), "cash_coupon", money(cashMoney),
                "cash_id", cash == null ? "" : s(cash, "id"), "bonus", money(bonusMoney), "bonus_id", bonus == null ? "" : s(bonus, "id"),
                "reality_amount", money(left - bonusMoney), "remarks", p.getOrDefault("remarks", ""), "status", 1, "payment", "",
                "verification_code", "", "addtime", now(), "deleted", 0);
        if (cash != null) cash.addProperty("used", 1);
        if (bonus != null) bonus.addProperty("used_by", "g" + i(o, "id"));
        g.addProperty("quantity", i(g, "quantity") - n);
        add("group_orders", o);
        return o;
    }

    private JsonObject myGroupOrder(Map<String, String> p) {
        JsonObject u = user(p), o = find("group_orders", "id", p.get("order_id"));
        if (o == null || !mine(o, u) || i(o, "deleted") == 1) throw new Fail(0, "订单不存在");
        return o;
    }

    private JsonElement groupPay(Map<String, String> p) {
        JsonObject u = user(p), o = myGroupOrder(p);
        int payment = pi(p, "payment");
        if (i(o, "status") != 1) throw new Fail(0, "订单已支付");
        double amount = d(o, "reality_amount");
        // As with goods orders, a WeChat or Alipay payment leaves the group order at status 1,
        // because no payment notice ever reaches this stub.
        if (payment == 3 || amount <= 0) {
            debit(u, amount, "团购订单支付", payment);
            groupPaid(o, amount <= 0 ? "无需支付" : paymentName(payment));
            message(u, 2, "团购订单支付成功", "核销码已生成，到店出示即可使用", 0);
        }
        return payInfo(payment, amount, "团购订单" + s(o, "code"), s(o, "code"), obj("money", "", "shang_name", "", "desc", "", "start_date", "", "limit_date", ""));
    }

    private void groupPaid(JsonObject o, String payment) {
        o.addProperty("status", 2);
        o.addProperty("payment", payment);
        o.addProperty("verification_code", "Uploads/qr/" + s(o, "code") + ".png");
        JsonObject g = find("group_products", "id", s(o, "product_id"));
        g.addProperty("sale_quantity", i(g, "sale_quantity") + i(o, "number"));
    }

    private JsonObject groupOrderView(JsonObject o) {
        JsonObject g = find("group_products", "id", s(o, "product_id")), st = find("stores", "id", s(o, "store_id"));
        JsonObject v = pick(o, "id", "status", "product_id", "code", "addtime", "price", "number", "cut_money", "cash_coupon", "bonus",
                "reality_amount", "remarks", "payment", "verification_code");
        v.addProperty("shang_name", s(st, "shang_name"));
        v.addProperty("icon", s(g, "icon"));
        v.addProperty("name", s(g, "name"));
        v.addProperty("step", GROUP_STEP[i(o, "status")]);
        v.addProperty("web_tel", s(cfg, "web_tel"));
        return v;
    }

    private JsonElement groupOrderList(Map<String, String> p) {
        JsonObject u = user(p);
        int status = pi(p, "status");
        List<JsonObject> mine = stream("group_orders").filter(o -> mine(o, u) && i(o, "deleted") == 0).collect(Collectors.toList());
        return obj("list", page(mine.stream().filter(o -> status == 0 || i(o, "status") == status).sorted(Comparator.comparingInt(o -> -i(o, "id")))
                        .map(this::groupOrderView), p),
                "status", obj("topaynumber", mine.stream().filter(o -> i(o, "status") == 1).count(),
                        "tochecknumber", mine.stream().filter(o -> i(o, "status") == 2).count(),
                        "tocommentnumber", mine.stream().filter(o -> i(o, "status") == 3).count()));
    }

    private JsonElement groupCancel(Map<String, String> p) {
        JsonObject u = user(p), o = myGroupOrder(p);
        if (i(o, "status") > 2) throw new Fail(0, "当前状态不可取消");
        if (i(o, "status") == 2 && d(o, "reality_amount") > 0) wallet(u, "团购订单退款", d(o, "reality_amount"));
        JsonObject g = find("group_products", "id", s(o, "product_id")), c = find("cash", "id", s(o, "cash_id")), b = find("bonus", "id", s(o, "bonus_id"));
        g.addProperty("quantity", i(g, "quantity") + i(o, "number"));
        if (i(o, "status") == 2) g.addProperty("sale_quantity", i(g, "sale_quantity") - i(o, "number"));
        if (c != null) c.addProperty("used", 0);
        if (b != null) b.addProperty("used_by", "");
        o.addProperty("status", 4);
        return new JsonObject();
    }

    private JsonElement groupDelete(Map<String, String> p) {
        JsonObject o = myGroupOrder(p);
        if (i(o, "status") < 4) throw new Fail(0, "当前状态不可删除");
        o.addProperty("deleted", 1);
        return new JsonObject();
    }

    private JsonElement groupComment(Map<String, String> p, Map<String, byte[]> f) {
        JsonObject u = user(p), o = myGroupOrder(p);
        if (i(o, "status") != 3) throw new Fail(0, "该订单不可评价");
        if (pd(p, "score") <= 0) throw new Fail(0, "请选择评分");
        JsonArray imgs = new JsonArray();
        for (String k : new String[]{"img1", "img2", "img3"}) if (f.containsKey(k)) imgs.add(save(f.get(k), "comment"));
        add("group_comments", obj("id", nextId("group_comments"), "store_id", i(o, "store_id"), "order_id", i(o, "id"), "user_id", i(u, "id"),
                "score", pd(p, "score"), "content", p.getOrDefault("content", ""), "img", imgs, "reply_content", "", "reply_time", "", "add_time", now()));
        o.addProperty("status", 5);
        return new JsonObject();
    }

    private JsonElement groupComments(Map<String, String> p) {
        guest(p);
        return obj("comment", page(stream("group_comments").filter(c -> s(c, "store_id").equals(p.get("id")))
                .sorted(Comparator.comparing(c -> s((JsonObject) c, "add_time")).reversed()).map(this::commentView), p));
    }

    // ---------------------------------------------------------------- pages and images

    /** The H5 pages the web screen opens; the home links' page lists the stores as links that open them. */
    private String page(String name, String[] seg, Map<String, String> p) {
        JsonArray pg = cfg.getAsJsonObject("pages").getAsJsonArray(name);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(pg.get(0).getAsString())
                .append("</title></head><body><h3>").append(pg.get(0).getAsString()).append("</h3>");
        for (int k = 1; k < pg.size(); k++) b.append("<p>").append(pg.get(k).getAsString()).append("</p>");
        if (name.equals("users/service_tel")) b.append("<p><a href=\"tel://").append(s(cfg, "web_tel")).append("\">客服电话 ").append(s(cfg, "web_tel"))
                .append("</a></p><p>客服QQ ").append(p.getOrDefault("qq", s(cfg, "web_qq"))).append("</p>");
        if (name.equals("index/activity")) {
            Map<String, String> at = new HashMap<>();
            for (int k = 2; k + 1 < seg.length; k++) at.put(seg[k], seg[k + 1]);
            stream("stores").filter(st -> i(st, "business") == 1).map(st -> storeView(st, at, null)).sorted(Comparator.comparingDouble(st -> d(st, "distance")))
                    .forEach(st -> b.append("<p><a href=\"http://www.shop.example/WEB").append(s(st, "id")).append("\">").append(s(st, "shang_name"))
                            .append(" ").append(s(st, "full_cut")).append("</a></p>"));
        }
        return b.append("</body></html>").toString();
    }

    private Reply image(String path) {
        Reply r = new Reply();
        r.type = "image/png";
        r.body = uploads.get(path);
        if (r.body != null) r.type = "image/jpeg";
        r.color = (path.hashCode() & 0x7f7f7f) | 0x404040;
        return r;
    }

    private String save(byte[] data, String dir) {
        String path = "Uploads/" + dir + "/" + System.currentTimeMillis() + "_" + uploads.size() + ".jpg";
        uploads.put(path, data);
        return path;
    }

    private Reply json(JsonObject o) {
        Reply r = new Reply();
        r.body = o.toString().getBytes(StandardCharsets.UTF_8);
        return r;
    }

    private Reply html(String s) {
        Reply r = new Reply();
        r.type = "text/html;charset=utf-8";
        r.body = s.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private Stream<JsonObject> stream(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return StreamSupport.stream(db.getAsJsonArray(table).spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private List<JsonObject> list(String table) {
        return stream(table).collect(Collectors.toList());
    }

    public JsonObject find(String table, String key, String value) {
        return value == null ? null : stream(table).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    private void add(String table, JsonObject o) {
        stream(table);
        db.getAsJsonArray(table).add(o);
    }

    private int nextId(String table) {
        String key = table.equals("addresses") ? "address_id" : "id";
        return stream(table).mapToInt(o -> i(o, key)).max().orElse(0) + 1;
    }

    private boolean mine(JsonObject o, JsonObject u) {
        return u != null && i(o, "user_id") == i(u, "id");
    }

    private JsonArray page(Stream<JsonObject> s, Map<String, String> p) {
        return arr(s.skip((long) (Math.max(1, pi(p, "page")) - 1) * PAGE).limit(PAGE));
    }

    private JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : gson.toJsonTree(kv[k + 1]));
        return o;
    }

    private JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src != null && src.has(k) ? src.get(k).deepCopy() : gson.toJsonTree(""));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int pi(Map<String, String> p, String k) {
        return (int) pd(p, k);
    }

    private static double pd(Map<String, String> p, String k) {
        try {
            return Double.parseDouble(p.getOrDefault(k, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String need(Map<String, String> p, String k, String message) {
        String v = p.getOrDefault(k, "").trim();
        if (v.isEmpty()) throw new Fail(0, message);
        return v;
    }

    private static String password(Map<String, String> p, String k) {
        if (!p.getOrDefault(k, "").matches("[A-Za-z0-9]{6,16}")) throw new Fail(0, "密码格式不正确");
        return p.get(k);
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v + 1e-9);
    }

    private static String num(double v) {
        return v == Math.rint(v) ? "" + (long) v : money(v);
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Metres between a store and the request's lat/lng; 0 when the request has no location. */
    private static double distance(JsonObject st, String lat, String lng) {
        double la, ln;
        try {
            la = Double.parseDouble(lat);
            ln = Double.parseDouble(lng);
        } catch (Exception e) {
            return 0;
        }
        if (Math.abs(la) < 1e-6 && Math.abs(ln) < 1e-6) return 0;
        double a1 = Math.toRadians(la), a2 = Math.toRadians(d(st, "lat")), dl = Math.toRadians(d(st, "lng") - ln);
        double h = Math.pow(Math.sin((a2 - a1) / 2), 2) + Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(dl / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private String token() {
        return md5(random.nextLong() + ":" + System.nanoTime());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String sn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", random.nextInt(10000));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String shiftTime(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static String day(int days) {
        return shiftTime(days).substring(0, 10);
    }

    private static String shift(String date, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.format(new Date(f.parse(date).getTime() + days * 86400000L));
        } catch (Exception e) {
            return day(days);
        }
    }

    private static String minutes(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 60000 + "分钟送达";
        } catch (Exception e) {
            return "";
        }
    }
}
