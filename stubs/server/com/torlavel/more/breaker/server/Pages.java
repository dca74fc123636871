// Part of the replacement backend server (see BackendServer): the H5 pages the app opens
// (Constant.url_h5_*: agreement, privacy, article and order pages, rankings ...) as plain HTML
// made from the same data, and the upload store (OSS path style PUT/GET /upload-bucket/<key>).
package com.torlavel.more.breaker.server;

import static com.torlavel.more.breaker.server.Store.list;
import static com.torlavel.more.breaker.server.Store.map;
import static com.torlavel.more.breaker.server.Store.str;

import com.torlavel.more.breaker.server.BackendServer.Raw;
import com.torlavel.more.breaker.server.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class Pages {
    /** The upload bucket's path (OSS path style, as the OSS client asks an address by IP). */
    static final String BUCKET = "upload-bucket/";
    private final BackendServer server;
    private final Store store;

    Pages(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // fixed pages from the seed
        for (Map.Entry<String, Object> e : map(store.seed.get("pages")).entrySet()) {
            Map<String, Object> page = map(e.getValue());
            server.route(e.getKey(), r -> html(str(page.get("title")), str(page.get("body"))));
        }
        server.route("article/detail", r -> contentPage(r, "article"));
        server.route("case/detail", r -> contentPage(r, "article"));
        server.route("video/detail", r -> contentPage(r, "video"));
        server.route("choosecar/detail", r -> contentPage(r, "topic"));
        server.route("order/detail", r -> {
            Map<String, Object> o = store.orders.get(r.p("number"));
            if (o == null) {
                return notFound();
            }
            Map<String, Object> f = store.user(str(o.get("skill_token")));
            return html("问答详情", "<p>" + escape(str(o.get("question"))) + "</p><p>" + escape(str(o.get("car_name")))
                    + "</p><p>" + (f == null ? "等待技师接单" : "解答技师：" + escape(str(f.get("name")))) + "</p>");
        });
        server.route("fixer/detail", r -> {
            Map<String, Object> f = store.user(r.p("sid"));
            if (f == null || !"skill".equals(f.get("role"))) {
                return notFound();
            }
            return html(str(f.get("name")), "<p>评分 " + store.evaluation(f) + "</p><p>" + escape(str(f.get("sayme"))) + "</p>");
        });
        server.route("car/detail", r -> {
            for (Object b : list(store.seed.get("brands"))) {
                for (Object g : list(map(b).get("children"))) {
                    for (Object s : list(map(g).get("carSer"))) {
                        if (r.p("id").equals(str(map(s).get("pserid")))) {
                            return html(str(map(b).get("name")) + " " + map(s).get("name"), "<img src=\"" + map(s).get("url") + "\">");
                        }
                    }
                }
            }
            return notFound();
        });
        server.route("skill/ranking", r -> {
            List<Map<String, Object>> fixers = store.fixers();
            fixers.sort((a, b) -> store.evaluation(b).compareTo(store.evaluation(a)));
            StringBuilder sb = new StringBuilder("<ol>");
            for (Map<String, Object> f : fixers) {
                sb.append("<li>").append(escape(str(f.get("name")))).append(" ").append(store.evaluation(f)).append("</li>");
            }
            return html("技师排行", sb.append("</ol>").toString());
        });
        server.route("mylevel", r -> {
            Map<String, Object> u = store.user(r.p("token"));
            return u == null ? html("我的等级", "<p>请先登录</p>") : html("我的等级", "<p>积分 " + u.get("points") + "</p>");
        });
        server.route("tougao/mine", r -> {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Map<String, Object> c : store.contentOf("topic")) {
                if (r.p("token").equals(str(c.get("author_token")))) {
                    sb.append("<li>").append(escape(str(c.get("title")))).append("</li>");
                }
            }
            return html("我的投稿", sb.append("</ul>").toString());
        });
        for (String path : new String[]{"shake/info", "shake/share", "beatcar/share", "beatcar/idea", "beatcar/toplist"}) {
            server.route(path, r -> {
                Map<String, Object> shake = map(store.seed.get("shake"));
                StringBuilder sb = new StringBuilder("<p>" + escape(str(shake.get("daily_rewards"))) + "</p><ul>");
                for (Object p : list(shake.get("prizes"))) {
                    sb.append("<li>").append(escape(str(map(p).get("prize")))).append("</li>");
                }
                return html(str(shake.get("title")), sb.append("</ul>").toString());
            });
        }
        server.routePrefix(BUCKET, this::upload);
    }

    private Object contentPage(Req r, String kind) {
        Map<String, Object> c = store.thing(kind, r.p("id"));
        if (c == null) {
            return notFound();
        }
        String body = str(c.get("body")).isEmpty() ? "<p>" + escape(str(c.get("content"))) + "</p>" : str(c.get("body"));
        if (!str(c.get("video_src")).isEmpty()) {
            body = "<video controls src=\"" + c.get("video_src") + "\"></video>" + body;
        }
        return html(str(c.get("title")), body);
    }

    /** OSS path style: PUT stores the body under the key, GET gives it back. */
    private Object upload(Req r) {
        String key = r.path.startsWith(BUCKET) ? r.path.substring(BUCKET.length()) : r.path;
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            String auth = r.header("Authorization");
            // Only the access key id between "OSS " and the first colon is checked against the
            // issued keys, and the signature after the colon is ignored in this stub, unlike OSS,
            // which also verifies the signature and answers SignatureDoesNotMatch when it differs.
            String keyId = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.indexOf(':')) : "";
            if (!store.uploadKeys.contains(keyId)) {
                return new Raw(403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                        + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message></Error>").getBytes(StandardCharsets.UTF_8));
            }
            store.files.put(key, r.body);
            return new Raw(200, "application/xml", new byte[0]);
        }
        byte[] data = store.files.get(key);
        // A missing key gets this server's HTML 404 page in this stub, whereas OSS answers a
        // missing object with a 404 XML error whose code is NoSuchKey.
        if (data == null) {
            return notFound();
        }
        String type = java.net.URLConnection.guessContentTypeFromName(key);
        return new Raw(200, type == null ? "application/octet-stream" : type, data);
    }

    private static Raw notFound() {
        return html(404, "没有找到", "<p>页面不存在</p>");
    }

    static Raw html(String title, String body) {
        return html(200, title, body);
    }

    private static Raw html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
        return new Raw(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
