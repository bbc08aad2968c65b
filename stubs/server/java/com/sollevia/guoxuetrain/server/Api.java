// Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/); see BackendServer.
package com.sollevia.guoxuetrain.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/): shared answer
 * helpers and the JSON shapes of the rows as the app's beans read them (Gson maps keys to bean
 * field names, so each shape carries exactly the keys its bean declares).
 */
abstract class Api {

    static final int PAGE_SIZE = 10;

    final Store store;

    Api(Store store) {
        this.store = store;
    }

    /** Answers the endpoint, or null when the path is not one of this module's. */
    abstract Object handle(String path, Req req);

    // ---------------------------------------------------------------- answers

    static JSONObject answer(String code, String msg) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    static JSONObject ok(String msg) {
        return answer("200", msg);
    }

    static JSONObject fail(String msg) {
        return answer("400", msg);
    }

    static JSONObject fail(String code, String msg) {
        return answer(code, msg);
    }

    static JSONObject expired() {
        return answer("203", "登录已过期");
    }

    /** code 200 with the list under key; the message says when it is empty. */
    static JSONObject okList(String key, List<JSONObject> rows) {
        JSONObject o = ok(rows.isEmpty() ? "暂无数据" : "获取成功");
        o.put(key, rows);
        return o;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static int totalPages(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject();
        for (String key : keys) {
            o.put(key, row.get(key));
        }
        return o;
    }

    /** By create_time, newest first; rows of the same time latest added first. */
    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        Collections.sort(copy, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time"));
            }
        });
        return copy;
    }

    static List<String> pics(JSONObject row, String key) {
        JSONArray array = row.getJSONArray(key);
        List<String> pics = new ArrayList<>();
        if (array != null) {
            for (Object pic : array) {
                pics.add(String.valueOf(pic));
            }
        }
        return pics;
    }

    /** Pictures joined by commas, as the beans that hold pic as one String read it. */
    static String joinedPics(JSONObject row) {
        StringBuilder sb = new StringBuilder();
        for (String pic : pics(row, "pic")) {
            sb.append(sb.length() == 0 ? "" : ",").append(pic);
        }
        return sb.toString();
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    // ---------------------------------------------------------------- related rows

    String teacherName(JSONObject course) {
        JSONObject teacher = store.teacher(course.getIntValue("tid"));
        return teacher == null ? "" : teacher.getString("name");
    }

    String typeName(JSONObject course) {
        JSONObject type = store.find("classify", course.getIntValue("type_id"));
        return type == null ? "" : type.getString("name");
    }

    JSONObject shopOf(JSONObject course) {
        return store.shop(course.getIntValue("sid"));
    }

    // ---------------------------------------------------------------- shapes

    /** bean.home.Course (classrooms, category lists, bought course detail). */
    JSONObject courseShape(JSONObject c) {
        JSONObject o = pick(c, "id", "name", "price", "s_time", "addr");
        o.put("pic", pics(c, "pic"));
        o.put("tea_name", teacherName(c));
        o.put("num", c.getIntValue("course_num"));
        o.put("overplus", c.getIntValue("course_num"));
        return o;
    }

    /** bean.home.CourseSale. */
    JSONObject courseSaleShape(JSONObject c) {
        JSONObject o = pick(c, "id", "name", "price", "surplus");
        o.put("pic", pics(c, "pic"));
        o.put("tea_name", teacherName(c));
        o.put("type_name", typeName(c));
        return o;
    }

    /** bean.mine.CourseStr: the whole course row as the booking detail reads it. */
    JSONObject courseStrShape(JSONObject c) {
        JSONObject o = pick(c, "id", "sid", "name", "price", "person", "s_time", "down_time", "ground_time", "addr",
                "suggest", "end_time", "bespeak", "is_open", "surplus", "views", "sale", "under", "duration", "create_time");
        o.put("type_id", String.valueOf(c.getIntValue("type_id")));
        o.put("teacher", teacherName(c));
        o.put("num", c.getIntValue("course_num"));
        o.put("pic", pics(c, "pic"));
        return o;
    }

    /** bean.mine.Coupon. */
    static JSONObject couponShape(JSONObject coupon) {
        return pick(coupon, "id", "title", "money", "min_money", "start", "end", "type", "sid", "cid");
    }

    /** bean.home.Comment. */
    JSONObject commentShape(JSONObject comment) {
        JSONObject o = pick(comment, "star", "content", "remark");
        JSONObject user = store.user(comment.getIntValue("uid"));
        o.put("username", user == null ? "匿名用户" : user.getString("username"));
        o.put("create_time", String.valueOf(comment.getLongValue("create_time")));
        o.put("pic", pics(comment, "pic"));
        return o;
    }

    /** bean.home.CommentStat. */
    JSONObject statShape(String kind, int target) {
        double[] stat = store.commentStat(kind, target);
        JSONObject o = new JSONObject();
        o.put("total", (int) stat[0]);
        o.put("average", stat[1]);
        return o;
    }

    /** bean.mine.UserInfo. */
    static JSONObject userInfoShape(JSONObject user) {
        return pick(user, "id", "username", "userimage");
    }
}
