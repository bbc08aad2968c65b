// Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/); see BackendServer.
package com.sollevia.guoxuetrain.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/): the signed-in
 * user's endpoints (per/*, pays/*, base/pic): profile, bindings, messages, collections,
 * footprints, cart, coupons, orders, refunds, complaints, evaluations, member levels and payment
 * requests, plus the customer-service page (pub/service) that per/ser links to. Each needs a valid
 * uid/token pair; otherwise code 203 "登录已过期" (status 203 for base/pic). Paying answers the payment
 * SDKs' order data only: an order or member level is paid when the payment provider notifies the
 * backend, which never happens here, so orders made here stay unpaid (status 0) and member levels
 * unchanged.
 */
final class UserApi extends Api {

    private final String baseUrl;

    UserApi(Store store, String baseUrl) {
        super(store);
        this.baseUrl = baseUrl;
    }

    @Override
    Object handle(String path, Req req) {
        if ("pub/service".equals(path)) {
            return servicePage();
        }
        if (!path.startsWith("per/") && !path.startsWith("pays/") && !path.equals("base/pic")) {
            return null;
        }
        if (req.user == null) {
            if (path.equals("base/pic")) {
                JSONObject o = new JSONObject();
                o.put("status", 203);
                o.put("msg", "登录已过期");
                return o;
            }
            return expired();
        }
        switch (path) {
            case "base/pic": return upload(req);
            case "per/index": return mine(req);
            case "per/set": return settings(req);
            case "per/head": return setField(req, "head", "userimage", "头像修改成功");
            case "per/nickname": return setField(req, "nickname", "username", "昵称修改成功");
            case "per/mail": return setMail(req);
            case "per/phone": return setPhone(req);
            case "per/edit": return setPassword(req);
            case "per/zfb": return bindAccount(req, "zfb");
            case "per/zs_yin": return bindAccount(req, "zs");
            case "per/wx": return bindAccount(req, "wx");
            case "per/wb": return bindAccount(req, "wb");
            case "per/bands": return bindThirdParty(req);
            case "per/chat": return chatUser(req);
            case "per/ser": return service();
            case "per/inter": return inviteCode(req);
            case "per/invite": return inviteRewards(req);
            case "per/sys": return notices(req);
            case "per/remind": return reminders(req);
            case "per/bespeak": return bookings(req);
            case "per/bespeak_record": return bookingDetail(req);
            case "per/my_course": return myCourses(req);
            case "per/course_record": return courseRecord(req);
            case "per/coll": return collectedCourses(req);
            case "per/del_coll": return deleteRows(req, "collections", "cid");
            case "per/shop_coll": return collectedShops(req);
            case "per/del_shop": return deleteRows(req, "shop_collections", "sid");
            case "per/history": return history(req);
            case "per/del_history": return deleteRows(req, "history", "id");
            case "per/car": return cart(req);
            case "per/del_car": return deleteRows(req, "cart", "id");
            case "per/coupon": return myCoupons(req);
            case "per/coup": return usableCoupons(req);
            case "per/use_coup": return useCoupon(req);
            case "per/pay_order": return orderPreview(req);
            case "per/pay": return submitOrder(req);
            case "per/order": return orders(req);
            case "per/pays": return paidOrders(req);
            case "per/confirm": return confirm(req);
            case "per/ret": return refund(req);
            case "per/del_ret": return cancelRefund(req);
            case "per/tip": return orderGoods(req);
            case "per/tipin": return evaluate(req);
            case "per/evil": return complain(req, null);
            case "per/evil_sell": return complainShop(req);
            case "per/evil_sell_list": return complaints(req);
            case "per/member": return members(req);
            case "per/member_pay": return submitMember(req);
            case "pays/to_pay": return pay(req, "order");
            case "pays/member": return pay(req, "member");
            default: return null;
        }
    }

    // ---------------------------------------------------------------- profile

    private JSONObject upload(Req req) {
        JSONObject o = new JSONObject();
        if (req.file == null || req.file.length == 0) {
            o.put("status", 0);
            o.put("msg", "请选择图片");
            return o;
        }
        String name = req.fileName == null ? "" : req.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String pic = "/uploads/" + (store.uploads.size() + 1) + "." + ext;
        store.uploads.put(pic, req.file);
        o.put("status", 1);
        o.put("msg", "上传成功");
        o.put("pic", pic);
        return o;
    }

    private int countOrders(Req req, int status) {
        int count = 0;
        for (JSONObject order : store.where("orders", "uid", req.uid())) {
            if (order.getIntValue("status") == status) {
                count++;
            }
        }
        return count;
    }

    private JSONObject mine(Req req) {
        JSONObject data = new JSONObject();
        data.put("over", countOrders(req, 1));
        data.put("tip", countOrders(req, 2));
        data.put("com", countOrders(req, 3));
        data.put("ret", countOrders(req, 4));
        data.put("coll_shop", store.where("shop_collections", "uid", req.uid()).size());
        data.put("coll_goods", store.where("collections", "uid", req.uid()).size());
        data.put("history", store.where("history", "uid", req.uid()).size());
        JSONObject o = ok("获取成功");
        o.put("rank", store.rankName(req.user));
        o.put("list", userInfoShape(req.user));
        o.put("data", data);
        return o;
    }

    private JSONObject settings(Req req) {
        JSONObject user = req.user;
        JSONObject list = pick(user, "userimage", "username", "phone", "mail");
        list.put("rank", store.rankName(user));
        JSONObject account = pick(user, "id", "zs_name", "zs_card", "zfb_name", "zfb_card", "wx_name", "wx_card",
                "wb_name", "wb_card");
        account.put("uid", user.getIntValue("id"));
        JSONObject o = ok("获取成功");
        o.put("list", list);
        o.put("band_name", pick(user, "wx_nickname", "qq_nickname"));
        o.put("account", account);
        o.put("wei", user.getString("wx_openid").isEmpty() ? 0 : 1);
        o.put("qq", user.getString("qq_openid").isEmpty() ? 0 : 1);
        return o;
    }

    private JSONObject setField(Req req, String param, String field, String msg) {
        if (!req.has(param)) {
            return fail("内容不能为空");
        }
        req.user.put(field, req.str(param));
        return ok(msg);
    }

    private JSONObject setMail(Req req) {
        if (!req.str("mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("邮箱格式不正确");
        }
        return setField(req, "mail", "mail", "邮箱修改成功");
    }

    /** New phone, checked by the code sent to it. */
    private JSONObject setPhone(Req req) {
        String phone = req.str("phone");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (phone.equals(req.user.getString("phone"))) {
            return fail("新手机号不能与原手机号相同");
        }
        if (store.first("users", "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        if (!store.useSmsCode(phone, req.str("code"))) {
            return fail("验证码错误");
        }
        req.user.put("phone", phone);
        return ok("手机号修改成功");
    }

    /** Old password (pwd) and a code sent to the account's phone; the user then signs in again. */
    private JSONObject setPassword(Req req) {
        String phone = req.str("phone");
        String password = req.str("password");
        if (!phone.equals(req.user.getString("phone"))) {
            return fail("手机号与当前账号不符");
        }
        if (!req.user.getString("password").equals(req.params.get("pwd"))) {
            return fail("原密码错误");
        }
        if (password.length() < 6) {
            return fail("密码不能小于6位");
        }
        if (!store.useSmsCode(phone, req.str("code"))) {
            return fail("验证码错误");
        }
        req.user.put("password", password);
        req.user.remove("tokens");
        return ok("密码修改成功，请重新登录");
    }

    /** Withdrawal accounts: zfb (Alipay), zs (bank card), wx, wb; params PREFIX_name and PREFIX_card. */
    private JSONObject bindAccount(Req req, String prefix) {
        String name = req.str(prefix + "_name");
        String card = req.str(prefix + "_card");
        if (name.isEmpty() || card.isEmpty()) {
            return fail("请填写姓名和账号");
        }
        req.user.put(prefix + "_name", name);
        req.user.put(prefix + "_card", card);
        return ok("绑定成功");
    }

    /** Binds WeChat (types 1) or QQ (types 2) to the signed-in account. */
    private JSONObject bindThirdParty(Req req) {
        String openid = req.str("openid");
        String field = req.num("types") == 2 ? "qq" : "wx";
        if (openid.isEmpty()) {
            return fail("授权失败");
        }
        JSONObject owner = store.first("users", field + "_openid", openid);
        if (owner != null && owner != req.user) {
            return fail("该" + ("qq".equals(field) ? "QQ" : "微信") + "已绑定其他账号");
        }
        req.user.put(field + "_openid", openid);
        req.user.put(field + "_nickname", req.str("nickname"));
        return ok("绑定成功");
    }

    /** The chat partner for RongIM: a shop (by its uid) or a user. */
    private JSONObject chatUser(Req req) {
        JSONObject partner = store.first("shops", "uid", req.num("id"));
        if (partner == null) {
            partner = store.user(req.num("id"));
        }
        if (partner == null) {
            return fail("用户不存在");
        }
        JSONObject o = ok("获取成功");
        o.put("list", userInfoShape(partner));
        return o;
    }

    private JSONObject service() {
        JSONObject o = ok("获取成功");
        o.put("url", baseUrl + "pub/service");
        return o;
    }

    /** The customer-service page that per/ser points the app's WebView at. */
    private String servicePage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>客服中心</title></head><body>"
                + "<h3>客服中心</h3><p>客服热线：" + store.config.getString("service_phone") + "</p>"
                + "<p>服务时间：每日 9:00-21:00</p></body></html>";
    }

    private JSONObject inviteCode(Req req) {
        JSONObject o = ok("获取成功");
        o.put("view", req.user.getString("invite_code"));
        return o;
    }

    private JSONObject inviteRewards(Req req) {
        JSONObject o = ok("获取成功");
        o.put("yao", req.user.getString("yao"));
        o.put("xiao", req.user.getString("xiao"));
        o.put("balance", req.user.getString("balance"));
        o.put("person", store.where("users", "inviter", req.uid()).size());
        return o;
    }

    // ---------------------------------------------------------------- messages, bookings, courses

    private JSONObject notices(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : newestFirst(store.table("notices"))) {
            if (n.getIntValue("uid") == 0 || n.getIntValue("uid") == req.uid()) {
                list.add(pick(n, "content", "create_time"));
            }
        }
        return okList("list", list);
    }

    /** Paid orders not refunded and not finished (status 1-3). */
    private List<JSONObject> boughtOrders(Req req) {
        List<JSONObject> bought = new ArrayList<>();
        for (JSONObject order : newestFirst(store.where("orders", "uid", req.uid()))) {
            int status = order.getIntValue("status");
            if (status >= 1 && status <= 3) {
                bought.add(order);
            }
        }
        return bought;
    }

    /** Courses bought (status 1) or booked that have not started yet, soonest first. */
    private JSONObject reminders(Req req) {
        List<JSONObject> courses = new ArrayList<>();
        List<JSONObject> sources = new ArrayList<>();
        for (JSONObject order : store.where("orders", "uid", req.uid())) {
            if (order.getIntValue("status") == 1) {
                sources.add(order);
            }
        }
        sources.addAll(store.where("bespeaks", "uid", req.uid()));
        for (JSONObject source : sources) {
            JSONObject c = store.course(source.getIntValue("cid"));
            if (c != null && c.getLongValue("s_time") > Store.now() && !courses.contains(c)) {
                courses.add(c);
            }
        }
        Collections.sort(courses, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(a.getLongValue("s_time"), b.getLongValue("s_time"));
            }
        });
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject c : courses) {
            JSONObject o = pick(c, "id", "name", "s_time");
            o.put("pic", joinedPics(c));
            o.put("price", store.priceFor(c, req.user));
            data.add(o);
        }
        return okList("data", data);
    }

    private JSONObject bookings(Req req) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject b : newestFirst(store.where("bespeaks", "uid", req.uid()))) {
            JSONObject c = store.course(b.getIntValue("cid"));
            if (c == null) {
                continue;
            }
            JSONObject o = pick(c, "id", "price", "surplus");
            o.put("bid", b.getIntValue("id"));
            o.put("course", c.getString("name"));
            o.put("photo", pics(c, "pic"));
            o.put("teacher", teacherName(c));
            o.put("type", typeName(c));
            data.add(o);
        }
        return okList("data", data);
    }

    private JSONObject bookingDetail(Req req) {
        JSONObject b = store.find("bespeaks", req.num("bid"));
        if (b == null || b.getIntValue("uid") != req.uid() || b.getIntValue("cid") != req.num("id")) {
            return fail("预约记录不存在");
        }
        JSONObject o = ok("获取成功");
        o.put("course", courseStrShape(store.course(b.getIntValue("cid"))));
        o.put("url", "/qrcode/bespeak_" + b.getIntValue("id") + ".png");
        return o;
    }

    private JSONObject myCourses(Req req) {
        List<JSONObject> record = new ArrayList<>();
        for (JSONObject order : boughtOrders(req)) {
            JSONObject c = store.course(order.getIntValue("cid"));
            if (c == null) {
                continue;
            }
            JSONObject o = pick(c, "id", "name", "addr");
            o.put("order_id", order.getIntValue("id"));
            o.put("tea_name", teacherName(c));
            o.put("pic", joinedPics(c));
            record.add(o);
        }
        return okList("record", record);
    }

    /** A bought course with the lessons left (course_num minus attended lessons) and the order's check-in QR. */
    private JSONObject courseRecord(Req req) {
        JSONObject order = store.find("orders", req.num("order_id"));
        if (order == null || order.getIntValue("uid") != req.uid() || order.getIntValue("cid") != req.num("id")
                || order.getIntValue("status") == 0) {
            return fail("订单不存在");
        }
        JSONObject c = store.course(order.getIntValue("cid"));
        JSONObject course = courseShape(c);
        int attended = store.where("records", "order_id", order.getIntValue("id")).size();
        course.put("overplus", Math.max(0, c.getIntValue("course_num") - attended));
        JSONObject o = ok("获取成功");
        o.put("course", course);
        o.put("url", "/qrcode/order_" + order.getIntValue("id") + ".png");
        return o;
    }

    // ---------------------------------------------------------------- collections, footprints

    private JSONObject collectedCourses(Req req) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject coll : page(newestFirst(store.where("collections", "uid", req.uid())), req.page())) {
            JSONObject c = store.course(coll.getIntValue("cid"));
            if (c != null) {
                JSONObject o = pick(c, "id", "name", "addr");
                o.put("pic", joinedPics(c));
                o.put("tea_name", teacherName(c));
                data.add(o);
            }
        }
        return okList("data", data);
    }

    private JSONObject collectedShops(Req req) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject coll : page(newestFirst(store.where("shop_collections", "uid", req.uid())), req.page())) {
            JSONObject s = store.shop(coll.getIntValue("sid"));
            if (s != null) {
                data.add(pick(s, "id", "username", "userimage", "address"));
            }
        }
        return okList("data", data);
    }

    /** type 1 shops, type 2 courses; each row's id is the footprint's, cid the shop's or course's. */
    private JSONObject history(Req req) {
        int type = req.num("type") == 1 ? 1 : 2;
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject h : newestFirst(store.where("history", "uid", req.uid()))) {
            if (h.getIntValue("type") == type) {
                mine.add(h);
            }
        }
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject h : page(mine, req.page())) {
            JSONObject o = pick(h, "id", "cid");
            if (type == 1) {
                JSONObject s = store.shop(h.getIntValue("cid"));
                if (s == null) {
                    continue;
                }
                o.put("name", s.getString("username"));
                o.put("pic", Collections.singletonList(s.getString("userimage")));
                o.put("price", "");
                o.put("tea_name", "");
            } else {
                JSONObject c = store.course(h.getIntValue("cid"));
                if (c == null) {
                    continue;
                }
                o.put("name", c.getString("name"));
                o.put("pic", pics(c, "pic"));
                o.put("price", store.priceFor(c, req.user));
                o.put("tea_name", teacherName(c));
            }
            data.add(o);
        }
        return okList("data", data);
    }

    /** Deletes the user's rows whose field is in the sent id list ("[3, 7]"). */
    private JSONObject deleteRows(Req req, String table, String field) {
        List<Integer> ids = req.ids("id");
        int removed = 0;
        for (JSONObject row : store.where(table, "uid", req.uid())) {
            if (ids.contains(row.getIntValue(field))) {
                store.table(table).remove(row);
                removed++;
            }
        }
        return removed == 0 ? fail("记录不存在") : ok("删除成功");
    }

    // ---------------------------------------------------------------- cart, coupons, orders

    private JSONObject cart(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : newestFirst(store.where("cart", "uid", req.uid()))) {
            JSONObject c = store.course(item.getIntValue("cid"));
            if (c == null) {
                continue;
            }
            JSONObject o = pick(item, "id", "cid", "num");
            o.put("name", c.getString("name"));
            o.put("pic", pics(c, "pic"));
            o.put("tea_name", teacherName(c));
            o.put("agio_price", store.priceFor(c, req.user));
            o.put("under", Store.offShelf(c) ? "0" : "1");
            list.add(o);
        }
        return okList("list", list);
    }

    /** The user's coupon row holding coupon id, unused; null when none. */
    private JSONObject heldCoupon(Req req, int couponId) {
        for (JSONObject mine : store.where("user_coupons", "uid", req.uid())) {
            if (mine.getIntValue("coupon_id") == couponId && mine.getIntValue("used") == 0) {
                return mine;
            }
        }
        return null;
    }

    private static boolean appliesTo(JSONObject coupon, JSONObject course) {
        long now = Store.now();
        boolean target = "1".equals(coupon.getString("type"))
                ? coupon.getIntValue("sid") == course.getIntValue("sid")
                : coupon.getIntValue("cid") == course.getIntValue("id");
        return target && coupon.getLongValue("start") <= now && now <= coupon.getLongValue("end");
    }

    /** All unused coupons the user holds (expired ones too: the screen marks them). */
    private JSONObject myCoupons(Req req) {
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject mine : newestFirst(store.where("user_coupons", "uid", req.uid()))) {
            JSONObject coupon = store.find("coupons", mine.getIntValue("coupon_id"));
            if (coupon != null && mine.getIntValue("used") == 0) {
                data.add(couponShape(coupon));
            }
        }
        return okList("data", data);
    }

    /** Held coupons usable on one course (id). */
    private JSONObject usableCoupons(Req req) {
        JSONObject course = store.course(req.num("id"));
        if (course == null) {
            return fail("商品不存在或已下架");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject mine : store.where("user_coupons", "uid", req.uid())) {
            JSONObject coupon = store.find("coupons", mine.getIntValue("coupon_id"));
            if (coupon != null && mine.getIntValue("used") == 0 && appliesTo(coupon, course)) {
                list.add(couponShape(coupon));
            }
        }
        return okList("list", list);
    }

    /** Null when the user may use coupon id on the course at this price, else the reason. */
    private String couponProblem(Req req, int couponId, JSONObject course, BigDecimal price) {
        JSONObject coupon = store.find("coupons", couponId);
        if (coupon == null || heldCoupon(req, couponId) == null) {
            return "优惠券不存在或已使用";
        }
        if (!appliesTo(coupon, course)) {
            return "该优惠券不适用于此课程";
        }
        if (price.compareTo(Store.money(coupon.getString("min_money"))) < 0) {
            return "未达到优惠券使用金额";
        }
        return null;
    }

    private JSONObject useCoupon(Req req) {
        JSONObject course = store.course(req.num("cid"));
        if (course == null) {
            return fail("商品不存在或已下架");
        }
        String problem = couponProblem(req, req.num("id"), course, Store.money(store.priceFor(course, req.user)));
        return problem == null ? ok("使用成功") : fail(problem);
    }

    /** Cart row of this course when car_id lists it; null for "buy now". */
    private JSONObject cartItem(Req req, int courseId) {
        List<Integer> cartIds = req.ids("car_id");
        for (JSONObject item : store.where("cart", "uid", req.uid())) {
            if (cartIds.contains(item.getIntValue("id")) && item.getIntValue("cid") == courseId) {
                return item;
            }
        }
        return null;
    }

    /** Rows of the order to confirm: id = course ids ("[3, 5]"), car_id = their cart rows when bought from the cart. */
    private JSONObject orderPreview(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (int id : req.ids("id")) {
            JSONObject c = store.course(id);
            String reason = store.notBuyable(c);
            if (reason != null) {
                return fail(reason);
            }
            JSONObject item = cartItem(req, id);
            int num = item == null ? 1 : Math.max(1, item.getIntValue("num"));
            JSONObject o = pick(c, "id", "sid", "name");
            o.put("num", num);
            o.put("pic", pics(c, "pic"));
            o.put("price", Store.money(Store.money(store.priceFor(c, req.user)).multiply(BigDecimal.valueOf(num))));
            o.put("money", Store.money(Store.money(c.getString("price")).multiply(BigDecimal.valueOf(num))));
            list.add(o);
        }
        if (list.isEmpty()) {
            return fail("请选择商品");
        }
        JSONObject o = okList("list", list);
        o.put("rank", store.rank(req.user));
        return o;
    }

    private static String paymentNumber() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return "GX" + format.format(new Date()) + Store.digits(4);
    }

    /**
     * Creates the unpaid orders of one payment from "order" (JSON rows cid, num, coup_id, price,
     * fact_price, ...), pricing them here (a coupon that does not apply is not applied); each row's
     * price and fact_price and all_money must match.
     * Bought cart rows (car_id) leave the cart. Coupons are used up when the payment arrives.
     */
    private JSONObject submitOrder(Req req) {
        JSONArray rows;
        try {
            rows = JSON.parseArray(req.str("order"));
        } catch (JSONException e) {
            rows = null;
        }
        if (rows == null || rows.isEmpty()) {
            return fail("请选择商品");
        }
        List<JSONObject> orders = new ArrayList<>();
        List<Integer> coupons = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject c = store.course(row.getIntValue("cid"));
            String reason = store.notBuyable(c);
            if (reason != null) {
                return fail(reason);
            }
            int num = Math.max(1, row.getIntValue("num"));
            BigDecimal price = Store.money(store.priceFor(c, req.user)).multiply(BigDecimal.valueOf(num));
            BigDecimal discount = BigDecimal.ZERO;
            int couponId = row.getIntValue("coup_id");
            if (couponId != 0 && !coupons.contains(couponId) && couponProblem(req, couponId, c, price) == null) {
                coupons.add(couponId);
                discount = Store.money(store.find("coupons", couponId).getString("money")).min(price);
            } else {
                couponId = 0;
            }
            // The row's price before the coupon (price) and the price paid (fact_price) must be
            // those computed here.
            if (Store.money(row.getString("price")).compareTo(price) != 0
                    || Store.money(row.getString("fact_price")).compareTo(price.subtract(discount)) != 0) {
                return fail("订单金额有误，请刷新后重试");
            }
            JSONObject order = new JSONObject();
            order.put("uid", req.uid());
            order.put("cid", c.getIntValue("id"));
            order.put("sid", c.getIntValue("sid"));
            order.put("tid", c.getIntValue("tid"));
            order.put("num", num);
            order.put("price", Store.money(price));
            order.put("fact_price", Store.money(price.subtract(discount)));
            order.put("coup_id", couponId);
            order.put("coup_money", Store.money(discount));
            orders.add(order);
            total = total.add(price.subtract(discount));
        }
        if (total.compareTo(Store.money(req.str("all_money"))) != 0) {
            return fail("订单金额有误，请刷新后重试");
        }
        String number = paymentNumber();
        for (JSONObject order : orders) {
            order.put("number", number);
            order.put("status", 0);
            order.put("prev_status", 0);
            order.put("ret", 0);
            order.put("evil", 0);
            order.put("pay_time", 0);
            store.insert("orders", order);
        }
        JSONObject payment = new JSONObject();
        payment.put("number", number);
        payment.put("uid", req.uid());
        payment.put("kind", "order");
        payment.put("money", Store.money(total));
        payment.put("paid", 0);
        payment.put("create_time", Store.now());
        store.table("payments").add(payment);
        List<Integer> cartIds = req.ids("car_id");
        for (JSONObject item : store.where("cart", "uid", req.uid())) {
            if (cartIds.contains(item.getIntValue("id"))) {
                store.table("cart").remove(item);
            }
        }
        JSONObject o = ok("下单成功");
        o.put("number", number);
        o.put("money", Store.money(total));
        return o;
    }

    /** bean.mine.Order. */
    private JSONObject orderShape(JSONObject order) {
        JSONObject o = pick(order, "id", "sid", "tid", "cid", "price", "number", "create_time", "status", "ret", "evil");
        JSONObject c = store.course(order.getIntValue("cid"));
        o.put("name", c == null ? "" : c.getString("name"));
        o.put("pic", c == null ? new ArrayList<String>() : pics(c, "pic"));
        return o;
    }

    /** status 1 to complete, 2 to evaluate, 3 completed, 4 refund (unpaid orders are status 0). */
    private JSONObject orders(Req req) {
        int status = req.num("status");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : newestFirst(store.where("orders", "uid", req.uid()))) {
            if (status != 0 && order.getIntValue("status") == status) {
                list.add(orderShape(order));
            }
        }
        return okList("list", list);
    }

    private JSONObject paidOrders(Req req) {
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject order : store.where("orders", "uid", req.uid())) {
            if (order.getIntValue("status") != 0) {
                paid.add(order);
            }
        }
        Collections.sort(paid, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("pay_time"), a.getLongValue("pay_time"));
            }
        });
        List<JSONObject> data = new ArrayList<>();
        for (JSONObject order : paid) {
            JSONObject o = pick(order, "number", "price", "ret");
            JSONObject c = store.course(order.getIntValue("cid"));
            o.put("name", c == null ? "" : c.getString("name"));
            o.put("pic", c == null ? new ArrayList<String>() : pics(c, "pic"));
            o.put("end_time", order.getLongValue("pay_time"));
            data.add(o);
        }
        return okList("data", data);
    }

    private JSONObject myOrder(Req req, String param) {
        JSONObject order = store.find("orders", req.num(param));
        return order == null || order.getIntValue("uid") != req.uid() ? null : order;
    }

    private JSONObject confirm(Req req) {
        JSONObject order = myOrder(req, "id");
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.getIntValue("status") != 1) {
            return fail("当前订单状态不可确认完成");
        }
        order.put("status", 2);
        return ok("确认完成");
    }

    private JSONObject refund(Req req) {
        JSONObject order = myOrder(req, "id");
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.getIntValue("status") != 1) {
            return fail("当前订单状态不可申请退款");
        }
        if (!req.has("phone") || !req.has("content")) {
            return fail("请填写联系电话和退款理由");
        }
        order.put("prev_status", 1);
        order.put("status", 4);
        order.put("ret", 1);
        order.put("ret_phone", req.str("phone"));
        order.put("ret_content", req.str("content"));
        return ok("退款申请已提交");
    }

    private JSONObject cancelRefund(Req req) {
        JSONObject order = myOrder(req, "id");
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.getIntValue("status") != 4 || order.getIntValue("ret") != 1) {
            return fail("该订单没有进行中的退款申请");
        }
        order.put("status", order.getIntValue("prev_status") == 0 ? 1 : order.getIntValue("prev_status"));
        order.put("ret", 0);
        return ok("已取消退款申请");
    }

    /** The order's course, as the evaluation screen's goods (id, name). */
    private JSONObject orderGoods(Req req) {
        JSONObject order = myOrder(req, req.has("order_id") ? "order_id" : "id");
        if (order == null) {
            return fail("订单不存在");
        }
        JSONObject c = store.course(order.getIntValue("cid"));
        JSONObject data = new JSONObject();
        data.put("id", order.getIntValue("cid"));
        data.put("name", c == null ? "" : c.getString("name"));
        JSONObject o = ok("获取成功");
        o.put("data", data);
        return o;
    }

    private void addComment(Req req, String kind, int target, String prefix) {
        int star = Math.max(0, Math.min(5, req.num(prefix + "_star")));
        String content = req.str(prefix + "_content");
        if (target == 0 || (star == 0 && content.isEmpty())) {
            return;
        }
        JSONObject comment = new JSONObject();
        comment.put("kind", kind);
        comment.put("target", target);
        comment.put("uid", req.uid());
        comment.put("star", star);
        comment.put("content", content);
        List<String> pics = new ArrayList<>();
        for (String pic : req.str(prefix + "_pic").split(",")) {
            if (!pic.trim().isEmpty()) {
                pics.add(pic.trim());
            }
        }
        comment.put("pic", pics);
        comment.put("remark", "");
        store.insert("comments", comment);
    }

    /** Evaluation of an order to evaluate (status 2): shop (s_*), teacher (t_*) and course (c_*); the order becomes completed. */
    private JSONObject evaluate(Req req) {
        JSONObject order = myOrder(req, "order_id");
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.getIntValue("status") != 2) {
            return fail("该订单不可评价");
        }
        addComment(req, "shop", order.getIntValue("sid"), "s");
        addComment(req, "teacher", order.getIntValue("tid"), "t");
        addComment(req, "course", order.getIntValue("cid"), "c");
        order.put("status", 3);
        return ok("评价成功");
    }

    // ---------------------------------------------------------------- complaints

    private JSONObject complain(Req req, JSONObject order) {
        if (!req.has("content")) {
            return fail("请输入投诉内容");
        }
        if (!isPhone(req.str("phone"))) {
            return fail("请输入正确的手机号");
        }
        JSONObject complaint = new JSONObject();
        complaint.put("uid", req.uid());
        complaint.put("type", order == null ? 1 : 2);
        complaint.put("sid", order == null ? 0 : order.getIntValue("sid"));
        complaint.put("order_id", order == null ? 0 : order.getIntValue("id"));
        complaint.put("content", req.str("content"));
        complaint.put("phone", req.str("phone"));
        complaint.put("remark", "");
        store.insert("complaints", complaint);
        if (order != null) {
            order.put("evil", 1);
        }
        return ok(order == null ? "提交成功，感谢您的建议" : "投诉成功");
    }

    private JSONObject complainShop(Req req) {
        JSONObject order = myOrder(req, "id");
        if (order == null || order.getIntValue("status") == 0) {
            return fail("订单不存在");
        }
        if (order.getIntValue("evil") == 1) {
            return fail("该订单已投诉");
        }
        return complain(req, order);
    }

    /** type 1 platform complaints (signed with the user's name), 2 shop complaints (with the shop's). */
    private JSONObject complaints(Req req) {
        int type = req.num("type") == 2 ? 2 : 1;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : newestFirst(store.where("complaints", "uid", req.uid()))) {
            if (c.getIntValue("type") != type) {
                continue;
            }
            JSONObject o = pick(c, "content", "remark", "create_time");
            JSONObject shop = store.shop(c.getIntValue("sid"));
            o.put("username", type == 2 && shop != null ? shop.getString("username") : req.user.getString("username"));
            list.add(o);
        }
        return okList("list", list);
    }

    // ---------------------------------------------------------------- member levels and payment

    private JSONObject members(Req req) {
        int rank = store.rank(req.user);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : store.table("members")) {
            list.add(pick(m, "pid", "name", "intro", "val", "remark"));
        }
        JSONObject self = store.member(rank);
        String end = "";
        if (rank > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            end = format.format(new Date(req.user.getLongValue("rank_end") * 1000L));
        }
        JSONObject o = okList("list", list);
        o.put("rank", rank);
        o.put("self", self == null ? null : pick(self, "pid", "name", "intro", "val", "remark"));
        o.put("end_time", end);
        return o;
    }

    /** An unpaid payment for one year of a higher member level (name). */
    private JSONObject submitMember(Req req) {
        JSONObject level = store.first("members", "name", req.str("name"));
        if (level == null || level.getIntValue("pid") <= 1) {
            return fail("该会员等级不可购买");
        }
        if (level.getIntValue("pid") <= store.rank(req.user)) {
            return fail("当前已为" + store.rankName(req.user));
        }
        JSONObject payment = new JSONObject();
        payment.put("number", paymentNumber());
        payment.put("uid", req.uid());
        payment.put("kind", "member");
        payment.put("pid", level.getIntValue("pid"));
        payment.put("money", Store.money(Store.money(level.getString("val"))));
        payment.put("paid", 0);
        payment.put("create_time", Store.now());
        store.table("payments").add(payment);
        JSONObject o = ok("下单成功");
        o.put("number", payment.getString("number"));
        o.put("money", payment.getString("money"));
        return o;
    }

    /**
     * type 1: WeChat Pay's app-pay request (WxPayResult); type 2: Alipay's order string, as plain
     * text. Checks the payment (number) is the user's, of this kind, unpaid and of this money.
     */
    private Object pay(Req req, String kind) {
        JSONObject payment = null;
        for (JSONObject p : store.table("payments")) {
            if (p.getString("number").equals(req.str("number")) && p.getIntValue("uid") == req.uid()
                    && kind.equals(p.getString("kind"))) {
                payment = p;
            }
        }
        String problem = null;
        if (payment == null) {
            problem = "订单不存在";
        } else if (payment.getIntValue("paid") == 1) {
            problem = "订单已支付";
        } else if (Store.money(payment.getString("money")).compareTo(Store.money(req.str("money"))) != 0) {
            problem = "支付金额有误";
        } else if (req.num("type") != 1 && req.num("type") != 2) {
            problem = "不支持的支付方式";
        }
        if (problem != null) {
            return req.num("type") == 2 ? JSON.toJSONString(fail(problem)) : fail(problem);
        }
        String subject = "member".equals(kind) ? "云学π会员" : "云学π课程订单";
        if (req.num("type") == 2) {
            return alipayOrder(payment, subject);
        }
        JSONObject o = ok("获取成功");
        o.put("partnerid", store.config.getString("wx_partner_id"));
        // The prepay id and nonce are random hex made on the spot. In WeChat Pay, the prepay id is
        // the one WeChat's servers return to the merchant's unified-order request.
        o.put("prepayid", "wx" + Store.hex(14));
        o.put("noncestr", Store.hex(16));
        o.put("timestamp", String.valueOf(Store.now()));
        // The sign is the uppercased MD5 of these five fields with nothing appended. WeChat Pay's
        // app-pay signature is computed over the same sorted fields with "&key=" and the
        // merchant's API key added at the end.
        o.put("sign", md5("noncestr=" + o.getString("noncestr") + "&package=Sign=WXPay&partnerid="
                + o.getString("partnerid") + "&prepayid=" + o.getString("prepayid") + "&timestamp="
                + o.getString("timestamp")).toUpperCase());
        return o;
    }

    private static String alipayOrder(JSONObject payment, String subject) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", payment.getString("number"));
        biz.put("total_amount", payment.getString("money"));
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String content = "app_id=2021000000000000&biz_content=" + encode(biz.toJSONString())
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + encode(format.format(new Date())) + "&version=1.0";
        // The string declares sign_type=RSA2, but the sign appended here is a hex MD5 of the
        // parameter string. In Alipay, RSA2 means an RSA signature with SHA-256, made with the
        // merchant's private key and sent Base64-encoded.
        return content + "&sign=" + md5(content);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
