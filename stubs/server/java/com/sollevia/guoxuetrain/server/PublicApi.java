// Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/); see BackendServer.
package com.sollevia.guoxuetrain.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/): sign-in
 * (pub/*) and browsing (index/*). Browsing works signed out; the uid/token pair, when valid, adds
 * the user's state (collected, booked, member price, footprints). Actions on a course or shop
 * (collect, cart, book, coupons) need a valid pair and answer code 203 otherwise.
 */
final class PublicApi extends Api {

    private static final List<String> SIGNED_IN_ACTIONS =
            Arrays.asList("index/coll", "index/collect", "index/incar", "index/bespeak_in", "index/coupon");

    PublicApi(Store store) {
        super(store);
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "pub/set_phone_verify": return sendSms(req);
            case "pub/login": return login(req);
            case "pub/wei_login": return thirdLogin(req);
            case "pub/band": return bindPhone(req);
            case "pub/add_user": return register(req);
            case "pub/set_password": return resetPassword(req);
            case "index/index": return home(req);
            case "index/search": return search(req);
            case "index/type": return typeCourses(req);
            case "index/course": return shopCourses(req);
            case "index/compe": return boutique(req);
            case "index/teacher": return shopTeachers(req);
            case "index/teacher_more": return teacherDetail(req);
            case "index/near": return nearby(req);
            case "index/shop": return shopDetail(req);
            case "index/shop_tip": return shopComments(req);
            case "index/commodity": return goodsDetail(req);
            case "index/cou_list": return couponsToReceive(req);
            default: break;
        }
        if (req.user == null) {
            return SIGNED_IN_ACTIONS.contains(path) ? expired() : null;
        }
        switch (path) {
            case "index/coll": return collectShop(req);
            case "index/collect": return collectCourse(req);
            case "index/incar": return addToCart(req);
            case "index/bespeak_in": return book(req);
            case "index/coupon": return receiveCoupon(req);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- pub

    private JSONObject sendSms(Req req) {
        String phone = req.str("phone");
        JSONObject o = new JSONObject();
        if (!isPhone(phone)) {
            o.put("status", 400);
            o.put("msg", "请输入正确的手机号");
            return o;
        }
        store.sendSmsCode(phone);
        o.put("status", 200);
        o.put("msg", "发送成功");
        return o;
    }

    /** Login and BaseRes hold code as an int. */
    private static JSONObject intAnswer(int code, String msg) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** The Login bean: a new session token for the user, and the RongIM token ("<uid>:<session token>"). */
    private JSONObject loginAnswer(JSONObject user, String msg, String openid) {
        String token = store.newToken(user);
        JSONObject o = intAnswer(200, msg);
        o.put("uid", user.getString("id"));
        o.put("token", token);
        o.put("rongyun", user.getString("id") + ":" + token);
        o.put("username", user.getString("username"));
        o.put("userimage", user.getString("userimage"));
        o.put("openid", openid);
        o.put("add_check", user.getIntValue("inviter") == 0 ? 0 : 1);
        return o;
    }

    private JSONObject login(Req req) {
        String phone = req.str("phone");
        JSONObject user = store.first("users", "phone", phone);
        if (user == null) {
            return intAnswer(400, "用户不存在");
        }
        if ("phone".equals(req.str("type"))) {
            if (!store.useSmsCode(phone, req.str("verify"))) {
                return intAnswer(400, "验证码错误");
            }
        } else if (!"password_login".equals(req.str("type"))) {
            return intAnswer(400, "登录方式错误");
        } else if (user.getString("password").isEmpty() || !user.getString("password").equals(req.params.get("password"))) {
            return intAnswer(400, "密码错误");
        }
        return loginAnswer(user, "登录成功", user.getString("wx_openid"));
    }

    private static String openIdField(int types) {
        return types == 2 ? "qq_openid" : "wx_openid";
    }

    /** WeChat (types 1) or QQ (types 2) sign-in; an unknown openid answers without uid so the app binds a phone. */
    private JSONObject thirdLogin(Req req) {
        String openid = req.str("openid");
        if (openid.isEmpty()) {
            return intAnswer(400, "授权失败");
        }
        int types = req.num("types") == 2 ? 2 : 1;
        JSONObject user = store.first("users", openIdField(types), openid);
        if (user != null) {
            return loginAnswer(user, "登录成功", openid);
        }
        JSONObject pending = new JSONObject();
        pending.put("types", types);
        pending.put("nickname", req.str("nickname"));
        pending.put("userimage", req.str("userimage"));
        store.pendingOpenIds.put(openid, pending);
        JSONObject o = intAnswer(200, "请绑定手机号");
        o.put("openid", openid);
        return o;
    }

    /** Binds a pending openid to a phone (checked by SMS code), creating the account for a new phone. */
    private JSONObject bindPhone(Req req) {
        String openid = req.str("openid");
        String phone = req.str("phone");
        JSONObject pending = store.pendingOpenIds.get(openid);
        if (pending == null) {
            return intAnswer(400, "授权已失效，请重新登录");
        }
        if (!isPhone(phone)) {
            return intAnswer(400, "请输入正确的手机号");
        }
        String field = openIdField(pending.getIntValue("types"));
        String kind = pending.getIntValue("types") == 2 ? "QQ" : "微信";
        JSONObject user = store.first("users", "phone", phone);
        if (user != null && !user.getString(field).isEmpty()) {
            return intAnswer(400, "该手机号已绑定其他" + kind + "账号");
        }
        if (!store.useSmsCode(phone, req.str("code"))) {
            return intAnswer(400, "验证码错误");
        }
        if (user == null) {
            String name = pending.getString("nickname");
            user = newUser(phone, "", name.isEmpty() ? "用户" + phone.substring(7) : name, 0);
            user.put("userimage", pending.getString("userimage"));
        }
        user.put(field, openid);
        user.put(field.replace("openid", "nickname"), pending.getString("nickname"));
        store.pendingOpenIds.remove(openid);
        return loginAnswer(user, "绑定成功", openid);
    }

    private JSONObject newUser(String phone, String password, String username, int inviter) {
        JSONObject user = new JSONObject();
        user.put("phone", phone);
        user.put("password", password);
        user.put("username", username);
        for (String key : new String[]{"userimage", "mail", "wx_openid", "wx_nickname", "qq_openid", "qq_nickname",
                "zfb_name", "zfb_card", "zs_name", "zs_card", "wx_name", "wx_card", "wb_name", "wb_card"}) {
            user.put(key, "");
        }
        user.put("rank", 0);
        user.put("rank_end", 0);
        user.put("inviter", inviter);
        for (String key : new String[]{"balance", "yao", "xiao"}) {
            user.put(key, "0.00");
        }
        store.insert("users", user);
        user.put("invite_code", "GX" + (100000 + user.getIntValue("id")));
        return user;
    }

    private JSONObject register(Req req) {
        String phone = req.str("phone");
        String password = req.str("password");
        if (!isPhone(phone)) {
            return intAnswer(400, "请输入正确的手机号");
        }
        if (store.first("users", "phone", phone) != null) {
            return intAnswer(400, "该手机号已注册");
        }
        if (password.length() < 6) {
            return intAnswer(400, "密码不能小于6位");
        }
        if (!password.equals(req.str("re_password"))) {
            return intAnswer(400, "两次输入的密码不一致");
        }
        JSONObject inviter = null;
        if (req.has("invite_code")) {
            inviter = store.first("users", "invite_code", req.str("invite_code"));
            if (inviter == null) {
                return intAnswer(400, "邀请码不存在");
            }
        }
        if (!store.useSmsCode(phone, req.str("verify"))) {
            return intAnswer(400, "验证码错误");
        }
        String username = req.has("username") ? req.str("username") : "用户" + phone.substring(7);
        newUser(phone, password, username, inviter == null ? 0 : inviter.getIntValue("id"));
        if (inviter != null) {
            BigDecimal reward = Store.money(store.config.getString("invite_reward"));
            inviter.put("yao", Store.money(Store.money(inviter.getString("yao")).add(reward)));
            inviter.put("balance", Store.money(Store.money(inviter.getString("balance")).add(reward)));
        }
        return intAnswer(200, "注册成功");
    }

    private JSONObject resetPassword(Req req) {
        String phone = req.str("phone");
        String password = req.str("password");
        JSONObject user = store.first("users", "phone", phone);
        if (user == null) {
            return intAnswer(400, "用户不存在");
        }
        if (password.length() < 6) {
            return intAnswer(400, "密码不能小于6位");
        }
        if (!password.equals(req.str("re_password"))) {
            return intAnswer(400, "两次输入的密码不一致");
        }
        if (!store.useSmsCode(phone, req.str("verify"))) {
            return intAnswer(400, "验证码错误");
        }
        user.put("password", password);
        user.remove("tokens");
        return intAnswer(200, "密码修改成功");
    }

    // ---------------------------------------------------------------- index: lists

    /** Courses on sale, full or started ones too (their detail page tells they cannot be bought). */
    private List<JSONObject> onShelf() {
        List<JSONObject> courses = new ArrayList<>();
        for (JSONObject c : store.table("courses")) {
            if (!Store.offShelf(c)) {
                courses.add(c);
            }
        }
        return courses;
    }

    /** Shops nearest first when "degree" ("[lat, lng]") is sent, else in seed order. */
    private List<JSONObject> shopsByDistance(Req req) {
        List<JSONObject> shops = new ArrayList<>(store.table("shops"));
        final double[] from = Store.latLng(req.str("degree"));
        if (from != null) {
            Collections.sort(shops, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(distanceTo(a, from), distanceTo(b, from));
                }
            });
        }
        return shops;
    }

    private static double distanceTo(JSONObject shop, double[] from) {
        double[] at = Store.latLng(shop.getString("lat_long"));
        return at == null ? Double.MAX_VALUE : Store.distance(from, at);
    }

    /** Courses ordered like their shops by distance (stable within one shop). */
    private List<JSONObject> byShopDistance(List<JSONObject> courses, Req req) {
        final List<JSONObject> shops = shopsByDistance(req);
        List<JSONObject> sorted = new ArrayList<>(courses);
        Collections.sort(sorted, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(shops.indexOf(shopOf(a)), shops.indexOf(shopOf(b)));
            }
        });
        return sorted;
    }

    private JSONObject home(Req req) {
        JSONObject o = ok("获取成功");
        List<JSONObject> banner = new ArrayList<>();
        List<JSONObject> first = new ArrayList<>();
        for (JSONObject b : store.table("banners")) {
            ("first".equals(b.getString("position")) ? first : banner).add(pick(b, "pic", "url"));
        }
        List<JSONObject> types = new ArrayList<>();
        for (JSONObject t : store.table("classify")) {
            types.add(pick(t, "id", "name"));
        }
        List<JSONObject> recommend = onShelf();
        Collections.sort(recommend, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.getIntValue("sale"), a.getIntValue("sale"));
            }
        });
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : recommend.subList(0, Math.min(6, recommend.size()))) {
            JSONObject r = pick(c, "id", "name", "price");
            r.put("pic", pics(c, "pic"));
            list.add(r);
        }
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject s : shopsByDistance(req)) {
            data.add(pick(s, "id", "username", "userimage"));
        }
        o.put("banner", banner);
        o.put("type", types);
        o.put("list", list);
        o.put("data", data);
        o.put("first", first);
        return o;
    }

    private int shopSale(JSONObject shop) {
        int sale = 0;
        for (JSONObject c : store.where("courses", "sid", shop.get("id"))) {
            sale += c.getIntValue("sale");
        }
        return sale;
    }

    /** type 1 courses / 2 shops whose name holds "key"; price or sale 1 = ascending, 2 = descending. */
    private JSONObject search(Req req) {
        String key = req.str("key");
        final boolean shops = req.num("type") == 2;
        List<JSONObject> found = new ArrayList<>();
        if (shops) {
            for (JSONObject s : shopsByDistance(req)) {
                if (s.getString("username").contains(key) || s.getString("title").contains(key)
                        || s.getJSONArray("business").toString().contains(key)) {
                    found.add(s);
                }
            }
        } else {
            for (JSONObject c : byShopDistance(onShelf(), req)) {
                if (c.getString("name").contains(key)) {
                    found.add(c);
                }
            }
        }
        final int price = shops ? 0 : req.num("price");
        final int sale = req.num("sale");
        if (price != 0 || sale != 0) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int order = price != 0
                            ? Store.money(a.getString("price")).compareTo(Store.money(b.getString("price")))
                            : Integer.compare(shops ? shopSale(a) : a.getIntValue("sale"), shops ? shopSale(b) : b.getIntValue("sale"));
                    return (price != 0 ? price : sale) == 2 ? -order : order;
                }
            });
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : page(found, req.page())) {
            JSONObject o;
            if (shops) {
                o = pick(row, "id", "username", "userimage", "address");
                o.put("name", row.getString("title"));
                o.put("sale", shopSale(row));
                o.put("pic", Collections.singletonList(row.getString("logo")));
            } else {
                JSONObject shop = shopOf(row);
                o = pick(row, "id", "name", "price", "sale");
                o.put("pic", pics(row, "pic"));
                o.put("address", row.getString("addr"));
                o.put("username", shop.getString("username"));
                o.put("userimage", shop.getString("userimage"));
            }
            list.add(o);
        }
        JSONObject o = okList("list", list);
        o.put("total", found.size());
        return o;
    }

    /** Courses of one category (index/type, id = category), nearest shops first. */
    private JSONObject typeCourses(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : byShopDistance(onShelf(), req)) {
            if (c.getIntValue("type_id") == req.num("id")) {
                found.add(c);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : page(found, req.page())) {
            list.add(courseShape(c));
        }
        return okList("list", list);
    }

    /** One shop's courses for sale (id = shop), optionally of one type, plus the types it teaches. */
    private JSONObject shopCourses(Req req) {
        JSONObject shop = store.shop(req.num("id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        Map<Integer, JSONObject> types = new LinkedHashMap<>();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : store.where("courses", "sid", shop.get("id"))) {
            if (Store.offShelf(c)) {
                continue;
            }
            JSONObject type = store.find("classify", c.getIntValue("type_id"));
            if (type != null && !types.containsKey(type.getIntValue("id"))) {
                JSONObject t = pick(type, "id", "name");
                t.put("uid", shop.getIntValue("uid"));
                types.put(type.getIntValue("id"), t);
            }
            if (!req.has("type_id") || c.getIntValue("type_id") == req.num("type_id")) {
                found.add(c);
            }
        }
        List<JSONObject> course = new ArrayList<>();
        for (JSONObject c : page(found, req.page())) {
            course.add(courseSaleShape(c));
        }
        JSONObject o = okList("course", course);
        o.put("type", new ArrayList<>(types.values()));
        o.put("total", found.size());
        return o;
    }

    /** 甄选活动: the most viewed courses on sale. */
    private JSONObject boutique(Req req) {
        List<JSONObject> found = onShelf();
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.getIntValue("views"), a.getIntValue("views"));
            }
        });
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : page(found, req.page())) {
            JSONObject o = pick(c, "id", "name", "price");
            o.put("num", c.getIntValue("course_num"));
            o.put("pic", pics(c, "pic"));
            o.put("teacher", teacherName(c));
            o.put("type", typeName(c));
            list.add(o);
        }
        return okList("list", list);
    }

    private JSONObject shopTeachers(Req req) {
        List<JSONObject> teachers = new ArrayList<>();
        for (JSONObject t : store.where("teachers", "sid", req.num("id"))) {
            JSONObject o = pick(t, "id", "name", "image");
            o.put("star", (int) Math.round(store.commentStat("teacher", t.getIntValue("id"))[1]));
            teachers.add(o);
        }
        return okList("teacher", teachers);
    }

    private JSONObject teacherDetail(Req req) {
        JSONObject teacher = store.teacher(req.num("id"));
        if (teacher == null) {
            return fail("老师不存在");
        }
        List<JSONObject> tip = new ArrayList<>();
        for (JSONObject c : page(store.comments("teacher", teacher.getIntValue("id")), req.page())) {
            tip.add(commentShape(c));
        }
        JSONObject o = ok("获取成功");
        o.put("list", pick(teacher, "name", "image", "phone", "abstract", "teacher_certificate"));
        o.put("data", statShape("teacher", teacher.getIntValue("id")));
        o.put("tip", tip);
        return o;
    }

    private JSONObject nearby(Req req) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject s : shopsByDistance(req)) {
            data.add(pick(s, "id", "username", "lat_long"));
        }
        return okList("data", data);
    }

    // ---------------------------------------------------------------- index: details

    /** Records a footprint (type 1 shop, 2 course); a repeated visit moves it to the top. */
    private void footprint(Req req, int type, int cid) {
        if (req.user == null) {
            return;
        }
        for (JSONObject h : store.where("history", "uid", req.uid())) {
            if (h.getIntValue("type") == type && h.getIntValue("cid") == cid) {
                store.table("history").remove(h);
                break;
            }
        }
        JSONObject h = new JSONObject();
        h.put("uid", req.uid());
        h.put("type", type);
        h.put("cid", cid);
        store.insert("history", h);
    }

    private boolean shopCollected(Req req, int shopId) {
        for (JSONObject c : store.where("shop_collections", "uid", req.uid())) {
            if (c.getIntValue("sid") == shopId) {
                return true;
            }
        }
        return false;
    }

    private JSONObject courseCollection(Req req, int courseId) {
        for (JSONObject c : store.where("collections", "uid", req.uid())) {
            if (c.getIntValue("cid") == courseId) {
                return c;
            }
        }
        return null;
    }

    private JSONObject shopDetail(Req req) {
        JSONObject shop = store.shop(req.num("id"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        shop.put("views", shop.getIntValue("views") + 1);
        footprint(req, 1, shop.getIntValue("id"));
        JSONObject list = pick(shop, "uid", "title", "logo", "views", "province", "address", "phone", "name",
                "business", "qualification_certificate");
        list.put("coll", shopCollected(req, shop.getIntValue("id")) ? "1" : "0");
        List<JSONObject> courses = new ArrayList<>();
        for (JSONObject c : store.where("courses", "sid", shop.get("id"))) {
            if (!Store.offShelf(c)) {
                courses.add(courseShape(c));
            }
        }
        List<JSONObject> teachers = new ArrayList<>();
        for (JSONObject t : store.where("teachers", "sid", shop.get("id"))) {
            teachers.add(pick(t, "id", "name", "image"));
        }
        JSONObject o = ok("获取成功");
        o.put("list", list);
        o.put("course", courses);
        o.put("teacher", teachers);
        return o;
    }

    private JSONObject shopComments(Req req) {
        int shopId = req.num("id");
        if (store.shop(shopId) == null) {
            return fail("店铺不存在");
        }
        List<JSONObject> tip = new ArrayList<>();
        for (JSONObject c : page(store.comments("shop", shopId), req.page())) {
            tip.add(commentShape(c));
        }
        JSONObject o = okList("tip", tip);
        o.put("data", statShape("shop", shopId));
        return o;
    }

    private JSONObject goodsDetail(Req req) {
        JSONObject course = store.course(req.num("id"));
        if (course == null) {
            return fail("商品不存在或已下架");
        }
        int id = course.getIntValue("id");
        if (req.page() == 1) {
            course.put("views", course.getIntValue("views") + 1);
            footprint(req, 2, id);
        }
        JSONObject shop = shopOf(course);
        JSONObject teacher = store.teacher(course.getIntValue("tid"));
        JSONObject list = pick(course, "id", "surplus", "is_open", "s_time", "addr", "suggest", "course_num", "under",
                "price", "down_time", "end_time", "views");
        list.put("uid", shop.getIntValue("uid"));
        list.put("username", shop.getString("username"));
        list.put("userimage", shop.getString("userimage"));
        list.put("course", course.getString("name"));
        list.put("tea_name", teacher == null ? "" : teacher.getString("name"));
        list.put("abstract", teacher == null ? "" : teacher.getString("abstract"));
        list.put("type_name", typeName(course));
        list.put("agio_price", store.priceFor(course, req.user));
        list.put("pic", pics(course, "pic"));
        int bespeak = course.getIntValue("bespeak");
        for (JSONObject b : store.where("bespeaks", "uid", req.uid())) {
            if (bespeak == 1 && b.getIntValue("cid") == id) {
                bespeak = 2;
            }
        }
        list.put("bespeak", bespeak);
        list.put("coll", courseCollection(req, id) == null ? 0 : 1);
        list.put("car_num", store.where("cart", "uid", req.uid()).size());
        List<JSONObject> comments = store.comments("course", id);
        List<JSONObject> tip = new ArrayList<>();
        for (JSONObject c : page(comments, req.page())) {
            tip.add(commentShape(c));
        }
        JSONObject o = ok("获取成功");
        o.put("list", list);
        o.put("data", statShape("course", id));
        o.put("tip", tip);
        o.put("totalPage", totalPages(comments.size()));
        o.put("rank", store.rank(req.user));
        return o;
    }

    private static boolean current(JSONObject coupon) {
        long now = Store.now();
        return coupon.getLongValue("start") <= now && now <= coupon.getLongValue("end");
    }

    /** Coupons on offer: list = the shop's (id = shop uid), data = the course's (cid). */
    private JSONObject couponsToReceive(Req req) {
        List<JSONObject> shopCoupons = new ArrayList<>();
        List<JSONObject> courseCoupons = new ArrayList<>();
        for (JSONObject c : store.table("coupons")) {
            if (!current(c)) {
                continue;
            }
            if ("1".equals(c.getString("type")) && c.getIntValue("sid") == req.num("id")) {
                shopCoupons.add(couponShape(c));
            } else if ("2".equals(c.getString("type")) && c.getIntValue("cid") == req.num("cid")) {
                courseCoupons.add(couponShape(c));
            }
        }
        JSONObject o = ok(shopCoupons.isEmpty() && courseCoupons.isEmpty() ? "暂无优惠券" : "获取成功");
        o.put("list", shopCoupons);
        o.put("data", courseCoupons);
        return o;
    }

    // ---------------------------------------------------------------- index: signed-in actions

    private JSONObject collectShop(Req req) {
        int shopId = req.num("prove_id");
        if (store.shop(shopId) == null) {
            return fail("店铺不存在");
        }
        for (JSONObject c : store.where("shop_collections", "uid", req.uid())) {
            if (c.getIntValue("sid") == shopId) {
                store.table("shop_collections").remove(c);
                return ok("已取消收藏");
            }
        }
        JSONObject c = new JSONObject();
        c.put("uid", req.uid());
        c.put("sid", shopId);
        store.insert("shop_collections", c);
        return ok("收藏成功");
    }

    private JSONObject collectCourse(Req req) {
        int courseId = req.num("coures_id");
        if (store.course(courseId) == null) {
            return fail("商品不存在或已下架");
        }
        JSONObject collected = courseCollection(req, courseId);
        if (collected != null) {
            store.table("collections").remove(collected);
            return ok("已取消收藏");
        }
        JSONObject c = new JSONObject();
        c.put("uid", req.uid());
        c.put("cid", courseId);
        store.insert("collections", c);
        return ok("收藏成功");
    }

    private JSONObject addToCart(Req req) {
        JSONObject course = store.course(req.num("cid"));
        String reason = store.notBuyable(course);
        if (reason != null) {
            return fail(reason);
        }
        for (JSONObject item : store.where("cart", "uid", req.uid())) {
            if (item.getIntValue("cid") == course.getIntValue("id")) {
                return fail("该课程已在购物车中");
            }
        }
        JSONObject item = new JSONObject();
        item.put("uid", req.uid());
        item.put("cid", course.getIntValue("id"));
        item.put("num", 1);
        store.insert("cart", item);
        return ok("加入购物车成功");
    }

    private JSONObject book(Req req) {
        JSONObject course = store.course(req.num("id"));
        if (course == null) {
            return fail("商品不存在或已下架");
        }
        if (course.getIntValue("bespeak") != 1) {
            return fail("该课程暂不支持预约");
        }
        for (JSONObject b : store.where("bespeaks", "uid", req.uid())) {
            if (b.getIntValue("cid") == course.getIntValue("id")) {
                return fail("您已预约过该课程");
            }
        }
        JSONObject b = new JSONObject();
        b.put("uid", req.uid());
        b.put("cid", course.getIntValue("id"));
        store.insert("bespeaks", b);
        return ok("预约成功");
    }

    private JSONObject receiveCoupon(Req req) {
        JSONObject coupon = store.find("coupons", req.num("id"));
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        if (!current(coupon)) {
            return fail("优惠券不在领取时间内");
        }
        for (JSONObject mine : store.where("user_coupons", "uid", req.uid())) {
            if (mine.getIntValue("coupon_id") == coupon.getIntValue("id")) {
                return fail("您已领取过该优惠券");
            }
        }
        JSONObject mine = new JSONObject();
        mine.put("uid", req.uid());
        mine.put("coupon_id", coupon.getIntValue("id"));
        mine.put("used", 0);
        store.insert("user_coupons", mine);
        return ok("领取成功");
    }
}
