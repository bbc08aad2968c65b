// Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/); see BackendServer.
package com.sollevia.guoxuetrain.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/): its in-memory
 * state: tables of JSON rows (users, shops, courses, orders...) seeded from seed.json, the SMS
 * codes it "sent", pending third-party logins and uploaded files. Rows are plain fastjson objects
 * keyed like the seed file; ids are ints.
 */
final class Store {

    static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24 * 3600;
    private static final String[] TIME_KEYS = {"create_time", "down_time", "end", "end_time", "ground_time",
            "pay_time", "rank_end", "s_time", "start"};

    JSONObject config;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** phone → code sent to it and not used yet. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** phone → last code sent to it (kept after use, for lastSmsCode). */
    final Map<String, String> sentCodes = new HashMap<>();
    /** openid → {types, nickname, userimage} of a third-party login not yet bound to a phone. */
    final Map<String, JSONObject> pendingOpenIds = new HashMap<>();
    /** upload path → file bytes. */
    final Map<String, byte[]> uploads = new HashMap<>();

    Store() throws IOException {
        load();
    }

    /** (Re)fills the state from the seed file, dropping all that happened since. */
    void load() throws IOException {
        tables.clear();
        smsCodes.clear();
        sentCodes.clear();
        pendingOpenIds.clear();
        uploads.clear();
        JSONObject seed;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found on the class path");
            }
            seed = JSON.parseObject(in, JSONObject.class);
        }
        config = seed.getJSONObject("config");
        long shift = (now() - config.getLongValue("seed_day")) / DAY * DAY;
        for (String name : seed.keySet()) {
            Object value = seed.get(name);
            if (value instanceof JSONArray) {
                List<JSONObject> rows = new ArrayList<>();
                for (Object row : (JSONArray) value) {
                    rows.add(shifted((JSONObject) row, shift));
                }
                tables.put(name, rows);
            }
        }
    }

    /**
     * The seed's times are written as seen on its seed_day; they move by whole days to the day the
     * server starts, so sale periods, coupons and memberships keep their distance from today.
     */
    private static JSONObject shifted(JSONObject row, long shift) {
        for (String key : TIME_KEYS) {
            if (row.get(key) instanceof Number && row.getLongValue(key) > 0) {
                row.put(key, row.getLongValue(key) + shift);
            }
        }
        return row;
    }

    List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    JSONObject find(String table, int id) {
        return first(table, "id", id);
    }

    /** First row whose field equals value (numbers compared by their text). */
    JSONObject first(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (same(row.get(field), value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Adds a row with the next free id and the current time as create_time. */
    JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (JSONObject r : table(table)) {
            max = Math.max(max, r.getIntValue("id"));
        }
        row.put("id", max + 1);
        if (!row.containsKey("create_time")) {
            row.put("create_time", now());
        }
        table(table).add(row);
        return row;
    }

    /** Makes, keeps and "sends" (prints) a 6-digit code for the phone. */
    void sendSmsCode(String phone) {
        String code = digits(6);
        smsCodes.put(phone, code);
        sentCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    /** Whether code is the one last sent to phone; a matching code is used up. */
    boolean useSmsCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }

    static BigDecimal money(Object text) {
        if (text == null || String.valueOf(text).trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- lookups used by many endpoints

    JSONObject user(int id) {
        return find("users", id);
    }

    /** Issues a new session token; earlier sessions stay valid until the password changes. */
    String newToken(JSONObject user) {
        String token = hex(16);
        JSONArray tokens = user.getJSONArray("tokens");
        if (tokens == null) {
            tokens = new JSONArray();
            user.put("tokens", tokens);
        }
        tokens.add(token);
        return token;
    }

    /** The user whose session this uid/token pair is; null when either is missing or wrong. */
    JSONObject signedIn(int uid, String token) {
        JSONObject user = user(uid);
        JSONArray tokens = user == null ? null : user.getJSONArray("tokens");
        return tokens != null && !token.isEmpty() && tokens.contains(token) ? user : null;
    }

    JSONObject shop(int id) {
        return find("shops", id);
    }

    JSONObject course(int id) {
        return find("courses", id);
    }

    JSONObject teacher(int id) {
        return find("teachers", id);
    }

    JSONObject member(int pid) {
        return first("members", "pid", pid);
    }

    /** The user's member level name, e.g. "白银会员". */
    String rankName(JSONObject user) {
        JSONObject member = member(rank(user));
        return member == null ? "" : member.getString("intro");
    }

    /** Member level, 0 when the paid level has run out. */
    int rank(JSONObject user) {
        if (user == null) {
            return 0;
        }
        int rank = user.getIntValue("rank");
        return rank > 0 && user.getLongValue("rank_end") < now() ? 0 : rank;
    }

    /** Price the user pays for one seat: the member price for members, the list price otherwise. */
    String priceFor(JSONObject course, JSONObject user) {
        return rank(user) > 0 ? course.getString("agio_price") : course.getString("price");
    }

    /** Taken off sale by the shop, or past its sale end (down_time). */
    static boolean offShelf(JSONObject course) {
        return course.getIntValue("under") == 0 || course.getLongValue("down_time") < now();
    }

    /** Null when the course can be bought now, else the reason (the app's own wording and order). */
    String notBuyable(JSONObject course) {
        if (course == null) {
            return "商品不存在或已下架";
        }
        if (course.getIntValue("under") == 0) {
            return "商品已下架";
        }
        if (course.getIntValue("surplus") <= 0) {
            return "剩余座位为0，暂不可购买";
        }
        if (course.getLongValue("s_time") < now()) {
            return "当前课程已开课暂无法购买";
        }
        if (course.getLongValue("down_time") < now()) {
            return "当前课程已下架，无法购买";
        }
        return null;
    }

    /** [total, average] of the comments on one shop, teacher or course. */
    double[] commentStat(String kind, int target) {
        int total = 0;
        int stars = 0;
        for (JSONObject c : where("comments", "kind", kind)) {
            if (c.getIntValue("target") == target) {
                total++;
                stars += c.getIntValue("star");
            }
        }
        return new double[]{total, total == 0 ? 0 : Math.round(stars * 10.0 / total) / 10.0};
    }

    List<JSONObject> comments(String kind, int target) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : where("comments", "kind", kind)) {
            if (c.getIntValue("target") == target) {
                found.add(0, c);
            }
        }
        return found;
    }

    /** Parses "lat,lng"; null when unset. */
    static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.replace("[", "").replace("]", "").split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
