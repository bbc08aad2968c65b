// Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/); see BackendServer.
package com.sollevia.guoxuetrain.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the tutoring backend (http://app.tutoring.example/home/): one request:
 * its form fields (or multipart text parts), the uploaded file if any, and the signed-in user once
 * the uid/token pair has been checked.
 */
final class Req {

    final Map<String, String> params = new HashMap<>();
    byte[] file;
    String fileName;
    /** Set by the server when uid and token match a user; null otherwise. */
    JSONObject user;

    boolean has(String key) {
        return !str(key).isEmpty();
    }

    String str(String key) {
        String value = params.get(key);
        return value == null ? "" : value.trim();
    }

    int num(String key) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ids sent as a list's toString ("[3, 7]") or comma-joined ("3,7"). */
    List<Integer> ids(String key) {
        List<Integer> ids = new ArrayList<>();
        for (String part : str(key).replace("[", "").replace("]", "").split(",")) {
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // skips blanks and junk
            }
        }
        return ids;
    }

    int page() {
        return Math.max(1, num("page"));
    }

    int uid() {
        return user == null ? 0 : user.getIntValue("id");
    }
}
