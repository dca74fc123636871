// The replacement backend server of the app: its real backend can't be had, so this small server
// (JDK only: com.sun.net.httpserver) answers the app's API on 127.0.0.1. It routes by path and
// ignores the host, keeps everything in memory (Store) with the content from seed.json, and does
// the work from the callers' side: the running app's paths answer {"code":200,"message","data"}
// (AppRoutes), the older generation's api.php?r=... answers {"code":0,"message","result"}
// (OldRoutes). It also serves the pictures the seed names (/img/...), the files uploaded to it
// (OSS path style /upload-bucket/<key>, qiniu form upload) and the H5 pages (Pages).
// Unknown paths answer a failure. The app is pointed here by the system property breaker.server.
package com.torlavel.more.breaker.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves every path through one handler: the constructor fills an exact-path map and an
 * insertion-ordered prefix map, and exchange picks the exact route, else the first matching
 * prefix, else the bucket route for a path naming an uploaded file. Each handler runs holding the
 * store's lock, which smsCode, pay and replyComplaint also take, so these hooks never interleave
 * with a request. A handler returns a Map, written as JSON with status 200, or a Raw sent as is; a
 * thrown Fail still answers 200 with its code, message and null "result" (php: routes) or "data",
 * and an unknown path answers 404.
 */
public final class BackendServer {
    /** Success of the running app's API. */
    static final int OK = 200;
    /** The token in header sid is unknown (or missing where a login is needed). */
    static final int LOGIN_INVALID = 200001;
    /** A failure the app shows with the message. */
    static final int FAIL = 201;
    private static final String JSON = "application/json; charset=utf-8";

    private final HttpServer http;
    private final String baseUrl;
    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private boolean verbose = Boolean.getBoolean("breaker.server.verbose");

    interface Route {
        Object handle(Req req);
    }

    /** An answer that is not JSON (pictures, files, pages). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A failure answer: {"code":code,"message":message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(FAIL, message);
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        new AppRoutes(this).register();
        new OldRoutes(this).register();
        new Pages(this).register();
        routePrefix("img/", this::picture);
        http.createContext("/", this::exchange);
    }

    /** Starts the server on 127.0.0.1:port (0 takes a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** For example http://127.0.0.1:8090; the value to give the app as breaker.server. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last SMS code sent to mobile, or null. The server is its own SMS gateway: the code is
     * printed when run alone, and a test in the same process reads it here.
     */
    public String smsCode(String mobile) {
        synchronized (store) {
            Map<String, Object> c = store.smsCodes.get(mobile);
            return c == null ? null : Store.str(c.get("code"));
        }
    }

    /**
     * Marks a goods order as paid, as the payment provider's notice would. Nothing over HTTP can
     * do this: without a call here every order stays unpaid.
     */
    public boolean pay(String orderNumber) {
        synchronized (store) {
            return AppRoutes.settle(store, orderNumber);
        }
    }

    /**
     * The service staff's reply to a complaint, as the backend's console would give it: the reply
     * is listed under the complaint, which turns "1" (已回复). Nothing over HTTP can do this.
     */
    public boolean replyComplaint(String id, String text) {
        synchronized (store) {
            return ContentRoutes.reply(store, id, text);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = start(port);
        server.verbose = true;
        System.out.println("breaker backend listening on " + server.getBaseUrl()
                + "  (give the app -Dbreaker.server=" + server.getBaseUrl() + ")");
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Runs the route for path as the user with token sid, as a request would. */
    Object call(String path, String sid, Map<String, String> params) {
        try {
            return routes.get(path).handle(new Req(path, sid, params));
        } catch (Fail f) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", f.code);
            m.put("message", f.getMessage());
            return m;
        }
    }

    /** A route for every path under prefix (pictures, uploaded files). */
    void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    void sms(String mobile, String code) {
        if (verbose) {
            System.out.println("[sms] " + mobile + ": " + code);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Object answer;
        Req req = null;
        try {
            req = new Req(ex);
            Route route = routes.get(req.route);
            for (Map.Entry<String, Route> p : prefixRoutes.entrySet()) {
                if (route == null && req.route.startsWith(p.getKey())) {
                    route = p.getValue();
                }
            }
            if (route == null && store.files.containsKey(req.path)) {
                // an uploaded file under the public address the app gives it (bucket host + key)
                route = prefixRoutes.get(Pages.BUCKET);
            }
            synchronized (store) {
                answer = route != null ? route.handle(req)
                        : new Raw(404, JSON, failure(req, 404, "未知接口: " + req.route));
            }
        } catch (Fail f) {
            answer = new Raw(200, JSON, failure(req, f.code, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Raw(200, JSON, failure(req, 400, "请求有误: " + e));
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, JSON, Json.write(answer).getBytes(StandardCharsets.UTF_8));
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + raw.status
                    + (raw.type.startsWith("application/json") && raw.body.length < 300 ? " " + new String(raw.body, StandardCharsets.UTF_8) : ""));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("ETag", "\"" + Store.md5(String.valueOf(raw.body.length)) + "\"");
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static byte[] failure(Req req, int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (req != null && req.route.startsWith("php:")) {
            m.put("result", null);
        } else {
            m.put("data", null);
        }
        return Json.write(m).getBytes(StandardCharsets.UTF_8);
    }

    /** A plain picture in one colour (from the name), for the pictures the seed names. */
    private Object picture(Req req) {
        byte[] png = pictures.get(req.path);
        if (png == null) {
            int h = req.path.hashCode();
            float hue = ((h >>> 8) & 0xff) / 255f;
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            png = out.toByteArray();
            pictures.put(req.path, png);
        }
        return new Raw(200, "image/png", png);
    }

    /** One request: path without the leading "/", the query and form parameters, the headers. */
    static final class Req {
        final String method;
        final String path;
        /** path, or "php:" + r for the older generation's api.php?r=... */
        final String route;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] body;
        private final Map<String, String> headers = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = decode(p.startsWith("/") ? p.substring(1) : p);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            parse(ex.getRequestURI().getRawQuery());
            body = readAll(ex.getRequestBody());
            if (header("Content-Type").startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            route = path.equals("api.php") ? "php:" + p("r") : path;
        }

        /** A request made inside the server, by one route for another. */
        Req(String path, String sid, Map<String, String> params) {
            method = "GET";
            this.path = path;
            route = path;
            headers.put("sid", sid);
            this.params.putAll(params);
            body = new byte[0];
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.put(k, v);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null ? "" : v;
        }

        /** The parameter, trimmed; "" when missing. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        long pi(String name, long def) {
            String v = p(name);
            if (v.isEmpty()) {
                return def;
            }
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数 " + name + " 不是数字: " + v);
            }
        }

        /** The parameter, which the call needs: a failure when it is empty. */
        String need(String name, String what) {
            String v = p(name);
            if (v.isEmpty()) {
                throw new Fail("请填写" + what);
            }
            return v;
        }

        String sid() {
            return header("sid");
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

    // ------------------------------------------------------------------ answers and logins

    /** {"code":200,"message":"success","data":data}; callers may add top-level keys. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> okMessage(String message, Object data) {
        Map<String, Object> m = ok(data);
        m.put("message", message);
        return m;
    }

    /** The logged-in user: a plain failure without sid (nobody is logged in yet), 200001 when sid is unknown. */
    Map<String, Object> user(Req req) {
        String sid = req.sid();
        if (sid == null || sid.isEmpty()) {
            throw new Fail("请先登录");
        }
        Map<String, Object> u = store.user(sid);
        if (u == null) {
            throw new Fail(LOGIN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user reading a public page: null without sid, a failure 200001 with an unknown one. */
    Map<String, Object> viewer(Req req) {
        return req.sid().isEmpty() ? null : user(req);
    }
}
