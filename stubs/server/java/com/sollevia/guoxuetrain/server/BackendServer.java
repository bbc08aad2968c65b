// Stand-in for the tutoring backend (http://app.tutoring.example/home/): the app's server, replaced by a small local one.
package com.sollevia.guoxuetrain.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the tutoring backend (http://app.tutoring.example/home/): a small HTTP server on
 * 127.0.0.1 that answers the app's POST endpoints (pub/*, index/*, per/*, pays/*, base/pic) from
 * in-memory state seeded by seed.json. Users, SMS codes, carts, orders, coupons, collections and
 * so on live in {@link Store}; {@link PublicApi} answers sign-in and browsing, {@link UserApi} the
 * signed-in user's endpoints. The SMS code it "sends" is kept and printed to System.out. Payments
 * are answered with order strings, but no payment notification ever arrives, so orders stay unpaid.
 */
public final class BackendServer {

    private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final Store store;
    private final PublicApi publicApi;
    private final UserApi userApi;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/home/";
        this.publicApi = new PublicApi(store);
        this.userApi = new UserApi(store, baseUrl);
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static BackendServer start() throws IOException {
        Store store = new Store();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final BackendServer backend = new BackendServer(http, store);
        http.createContext("/home/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.handle(exchange);
            }
        });
        http.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/home/";
    }

    /** The last code "sent" to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.sentCodes.get(phone);
        }
    }

    /** Puts the state back to the seed, so that each test starts from it. */
    public void reset() throws IOException {
        synchronized (store) {
            store.load();
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/home/".length());
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int status = 200;
        Object answer;
        try {
            Req req = parse(exchange);
            synchronized (store) {
                req.user = store.signedIn(req.num("uid"), req.str("token"));
                answer = publicApi.handle(path, req);
                if (answer == null) {
                    answer = userApi.handle(path, req);
                }
            }
            if (answer == null) {
                status = 404;
                answer = Api.fail("404", "接口不存在");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = Api.fail("500", "服务器错误");
        }
        String contentType;
        String text;
        if (answer instanceof String) {
            text = (String) answer;
            contentType = text.startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        } else {
            text = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
            contentType = "application/json; charset=utf-8";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req parse(HttpExchange exchange) throws IOException {
        Req req = new Req();
        byte[] body = readAll(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, req);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            int at = type.indexOf("boundary=");
            if (at >= 0) {
                parseMultipart(body, type.substring(at + "boundary=".length()).replace("\"", "").trim(), req);
            }
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req);
        }
        return req;
    }

    private static void parseForm(String text, Req req) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            req.params.put(key, value);
        }
    }

    /** Keeps the text parts as params and the (first) file part's bytes and name. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(headers);
            Matcher file = PART_FILE.matcher(headers);
            if (file.find()) {
                if (req.file == null) {
                    req.file = data;
                    req.fileName = file.group(1);
                }
            } else if (name.find()) {
                req.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
