// Part of the replacement backend server (see BackendServer): everything the server keeps, in
// memory. Users, tokens, cars, orders, comments, likes, favourites, history, messages, complaints,
// wallets and addresses start empty; the content the app shows before anyone posts (articles,
// videos, topics, brands, banners, technicians, goods ...) comes from seed.json beside this file.
package com.torlavel.more.breaker.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

@SuppressWarnings("unchecked")
final class Store {
    final Random random = new SecureRandom();
    /** Handed out by c/device.query; SMS code requests must be signed with it. */
    final String sec = hex(8);

    final Map<String, Object> seed;
    /** token -> user; one token per user, replaced at each login. */
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> byMobile = new HashMap<>();
    /** mobile -> {code, time}: the codes the SMS gateway sent. */
    final Map<String, Map<String, Object>> smsCodes = new HashMap<>();
    /** id -> article / video / topic; "kind" tells which. */
    final Map<String, Map<String, Object>> content = new LinkedHashMap<>();
    /** number -> order; an ended order is a question the app lists. */
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    /** System messages; "to" is a token or empty for everyone. */
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    /** goods order number -> {kind tip|ask, goods, user, skill_token, paid, prepayid}. */
    final Map<String, Map<String, Object>> goodsOrders = new LinkedHashMap<>();
    /** search word -> times searched. */
    final Map<String, Integer> searches = new LinkedHashMap<>();
    /** uploaded files: key -> bytes. */
    final Map<String, byte[]> files = new HashMap<>();
    /** issued upload tokens (OSS STS key ids and qiniu tokens). */
    final Set<String> uploadKeys = new LinkedHashSet<>();
    private long nextId = 1000;

    Store(String baseUrl) {
        seed = (Map<String, Object>) withHost(Json.parse(readSeed()), baseUrl);
        for (Object o : list(seed.get("fixers"))) {
            Map<String, Object> f = (Map<String, Object>) o;
            Map<String, Object> u = newUser(str(f.get("mobile")), str(f.get("pwd")), "skill");
            u.putAll(f);
            u.put("im_id", "s" + u.get("uid"));
            u.put("role", "skill");
            putUser(u);
        }
        for (String kind : new String[]{"article", "video", "topic"}) {
            for (Object o : list(seed.get(kind + "s"))) {
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
                c.put("kind", kind);
                c.putIfAbsent("reads", 0L);
                c.put("likes", new LinkedHashSet<String>());
                c.put("favs", new LinkedHashSet<String>());
                content.put(str(c.get("id")), c);
            }
        }
        for (Object o : list(seed.get("questions"))) {
            Map<String, Object> q = new LinkedHashMap<>((Map<String, Object>) o);
            q.putIfAbsent("status", "4");
            q.putIfAbsent("is_evaluate", "3");
            q.put("likes", new LinkedHashSet<String>());
            q.put("favs", new LinkedHashSet<String>());
            q.put("chat_log", new ArrayList<>(list(q.get("chat_log"))));
            orders.put(str(q.get("number")), q);
        }
        for (Object o : list(seed.get("messages"))) {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            m.put("id", id());
            m.put("to", "");
            m.put("create_time", now());
            m.put("read_by", new LinkedHashSet<String>());
            messages.add(m);
        }
        for (Object w : list(seed.get("hot_search"))) {
            searches.put(str(w), 0);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path beside " + Store.class.getName());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed names the server's own address as {host} (pictures, pages, uploads). */
    private static Object withHost(Object v, String base) {
        if (v instanceof String) {
            return ((String) v).replace("{host}", base);
        }
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            for (Map.Entry<String, Object> e : m.entrySet()) {
                e.setValue(withHost(e.getValue(), base));
            }
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) {
                l.set(i, withHost(l.get(i), base));
            }
        }
        return v;
    }

    // ------------------------------------------------------------------ users

    Map<String, Object> newUser(String mobile, String pwd, String role) {
        Map<String, Object> u = new LinkedHashMap<>();
        Map<String, Object> defaults = map(seed.get("new_user"));
        String no = String.valueOf(id());
        u.put("uid", no);
        u.put("mobile", mobile);
        u.put("pwd", pwd);
        u.put("role", role);
        u.put("name", ("skill".equals(role) ? "技师" : "车主") + (mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : no));
        u.put("sex", "0");
        u.put("age", "");
        u.put("icon", str(defaults.get("icon")));
        u.put("im_id", "u" + no);
        u.put("im_token", hex(16));
        u.put("third", new LinkedHashMap<String, String>());
        u.put("points", 0L);
        u.put("ask_num", num(defaults.get("ask_num")));
        u.put("answer_voucher", num(defaults.get("answer_voucher")));
        u.put("my_car", new ArrayList<Map<String, Object>>());
        u.put("favs", new ArrayList<String>());
        u.put("history", new ArrayList<String>());
        u.put("daily", new HashMap<String, String>());
        u.put("money", 0L);
        u.put("money_log", new ArrayList<Map<String, Object>>());
        u.put("withdrawals", new ArrayList<Map<String, Object>>());
        u.put("prizes", new ArrayList<Map<String, Object>>());
        u.put("bookings", new ArrayList<Map<String, Object>>());
        return u;
    }

    /**
     * Stores a new user under his token. The token is the user's for good: the app sends it as
     * sid and also finds it in lists (user_token) to tell its own questions apart.
     */
    String putUser(Map<String, Object> u) {
        if (str(u.get("token")).isEmpty()) {
            u.put("token", hex(16));
        }
        String token = str(u.get("token"));
        users.put(token, u);
        byMobile.put(str(u.get("mobile")), u);
        return token;
    }

    /** A car series of the seed's brands, with its brand's name ("brand") and id ("brand_id"); null when none has that id. */
    Map<String, Object> findSeries(String pserid) {
        for (Object o : list(seed.get("brands"))) {
            for (Object g : list(map(o).get("children"))) {
                for (Object s : list(map(g).get("carSer"))) {
                    if (pserid.equals(str(map(s).get("pserid")))) {
                        Map<String, Object> out = new LinkedHashMap<>(map(s));
                        out.put("brand", map(o).get("name"));
                        out.put("brand_id", map(o).get("id"));
                        return out;
                    }
                }
            }
        }
        return null;
    }

    Map<String, Object> user(String token) {
        return token == null ? null : users.get(token);
    }

    /** The answer for login, register and u/user.info (UserInfoBean.DataBean). */
    Map<String, Object> userView(Map<String, Object> u) {
        Map<String, String> third = (Map<String, String>) u.get("third");
        Map<String, Object> v = obj("token", u.get("token"), "name", u.get("name"), "mobile", u.get("mobile"),
                "sex", u.get("sex"), "age", u.get("age"), "icon", u.get("icon"),
                "im_id", u.get("im_id"), "im_token", u.get("im_token"),
                "third_chat", third.containsKey("4") ? "1" : "0", "third_qq", third.containsKey("2") ? "1" : "0",
                "third_sina", third.containsKey("3") ? "1" : "0",
                "activity_id", str(map(seed.get("shake")).get("activity_id")), "is_register", "1",
                "banzi_level", str(u.get("banzi_level")), "banzi_img", str(u.get("banzi_img")),
                "points", String.valueOf(u.get("points")),
                "other", obj("ask_num", u.get("ask_num"), "answer_voucher", u.get("answer_voucher")));
        List<Object> cars = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) u.get("my_car")) {
            cars.add(new LinkedHashMap<>(c));
        }
        v.put("my_car", cars);
        return v;
    }

    /** A technician as the lists of technicians show him (FindFixerBean / AskFixersBean item). */
    Map<String, Object> fixerItem(Map<String, Object> f) {
        return obj("token", f.get("token"), "name", f.get("name"), "icon", f.get("icon"), "tag", str(f.get("tag")),
                "is_receive", "0".equals(str(f.get("receiving"))) ? 0 : 1);
    }

    /** A technician as search results show him (SearchBean.SkillBean). */
    Map<String, Object> skillItem(Map<String, Object> f) {
        return obj("token", f.get("token"), "name", f.get("name"), "icon", f.get("icon"), "im_id", f.get("im_id"),
                "banzi_img", str(f.get("banzi_img")), "score", evaluation(f), "shanchang", str(f.get("tag")), "ischat", false);
    }

    List<Map<String, Object>> fixers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : users.values()) {
            if ("skill".equals(u.get("role"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** Average stars of the technician's rated orders, or his seeded score when none. */
    String evaluation(Map<String, Object> f) {
        int n = 0;
        long sum = 0;
        for (Map<String, Object> o : orders.values()) {
            if (str(f.get("token")).equals(o.get("skill_token")) && "1".equals(o.get("is_evaluate"))) {
                n++;
                sum += num(o.get("evaluate_num"));
            }
        }
        if (n == 0) {
            return str(f.get("evaluation")).isEmpty() ? "5.0" : str(f.get("evaluation"));
        }
        return String.format("%.1f", sum / (double) n);
    }

    // ------------------------------------------------------------------ content and questions

    /** likes type: 1 question, 2 article, 3 video, 4 topic. */
    static String likeKind(String type) {
        switch (type) {
            case "1": return "question";
            case "2": return "article";
            case "3": return "video";
            case "4": return "topic";
            default: return null;
        }
    }

    /** favourite type and content_type: 1 article, 2 question, 4 video, 5 topic. */
    static String favKind(String type) {
        switch (type) {
            case "1": return "article";
            case "2": return "question";
            case "4": return "video";
            case "5": return "topic";
            default: return null;
        }
    }

    static int contentType(String kind) {
        return "video".equals(kind) ? 4 : "topic".equals(kind) ? 5 : 1;
    }

    /** A liked or favoured thing: a content item or a question (order, by id or number). */
    Map<String, Object> thing(String kind, String id) {
        if ("question".equals(kind)) {
            for (Map<String, Object> o : orders.values()) {
                if (id.equals(str(o.get("id"))) || id.equals(str(o.get("number")))) {
                    return o;
                }
            }
            return null;
        }
        Map<String, Object> c = content.get(id);
        return c != null && kind.equals(c.get("kind")) ? c : null;
    }

    List<Map<String, Object>> contentOf(String... kinds) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> k = java.util.Arrays.asList(kinds);
        for (Map<String, Object> c : content.values()) {
            if (k.contains(c.get("kind"))) {
                out.add(c);
            }
        }
        // newest first
        java.util.Collections.reverse(out);
        return out;
    }

    int commentCount(String kind, String id) {
        int n = 0;
        for (Map<String, Object> c : comments.values()) {
            if (kind.equals(c.get("kind")) && id.equals(c.get("aid")) && !Boolean.TRUE.equals(c.get("deleted"))) {
                n++;
            }
        }
        return n;
    }

    /** An article, video or topic as the lists show it (BaseContentBean), seen by viewer (may be null). */
    Map<String, Object> contentView(Map<String, Object> c, Map<String, Object> viewer) {
        String kind = str(c.get("kind"));
        String id = str(c.get("id"));
        String token = viewer == null ? "" : str(viewer.get("token"));
        Set<String> likes = (Set<String>) c.get("likes");
        Set<String> favs = (Set<String>) c.get("favs");
        boolean read = viewer != null && ((List<String>) viewer.get("history")).contains(kind + ":" + id);
        return obj("id", id, "h_id", "", "title", c.get("title"), "imgsrc", str(c.get("imgsrc")), "author", str(c.get("author")),
                "name", str(c.get("author")), "content", str(c.get("content")), "content_type", contentType(kind),
                "images", list(c.get("images")), "video_src", str(c.get("video_src")), "video_src_new", str(c.get("video_src_new")),
                "sumtime", str(c.get("sumtime")), "send_time", str(c.get("send_time")),
                "reads", String.valueOf(c.get("reads")), "read", String.valueOf(c.get("reads")),
                "comments", String.valueOf(commentCount(kind, id)), "likesed", String.valueOf(likes.size()),
                "collect_num", String.valueOf(favs.size()), "is_like", likes.contains(token) ? 1 : 0,
                "iscollect", favs.contains(token) ? 1 : 0, "is_read", read ? 1 : 0, "type", 0);
    }

    /** An order as a question in the lists (BaseQuestionBean), seen by viewer (may be null). */
    Map<String, Object> questionView(Map<String, Object> o, Map<String, Object> viewer) {
        String token = viewer == null ? "" : str(viewer.get("token"));
        Map<String, Object> fixer = user(str(o.get("skill_token")));
        Set<String> likes = (Set<String>) o.get("likes");
        Set<String> favs = (Set<String>) o.get("favs");
        String question = str(o.get("question"));
        Map<String, Object> share = map(seed.get("share"));
        return obj("id", str(o.get("id")), "number", o.get("number"), "question", question,
                "summary", str(o.get("summary")).isEmpty() ? question : str(o.get("summary")),
                "name", fixer != null ? fixer.get("name") : str(o.get("skill_name")),
                "icon", fixer != null ? fixer.get("icon") : str(o.get("skill_icon")),
                "token", str(o.get("skill_token")), "user_token", str(o.get("user_token")), "pserid", str(o.get("pserid")),
                "image", str(o.get("url")), "car_name", str(o.get("car_name")), "car_age", str(o.get("age")),
                "car_long", str(o.get("longs")), "time", str(o.get("create_date")), "order_time", str(o.get("create_date")),
                "is_like", likes.contains(token) ? "1" : "0", "iscollect", favs.contains(token) ? "1" : "0",
                "likesed", String.valueOf(likes.size()), "collect_num", String.valueOf(favs.size()),
                "share_num", String.valueOf(num(o.get("shares"))), "is_recommend", (int) num(o.get("is_recommend")),
                "is_evaluate", str(o.get("is_evaluate")), "evaluate_num", String.valueOf(num(o.get("evaluate_num"))),
                "shareurl", str(share.get("question_url")) + o.get("number"), "sharetitle", question,
                "sharecontent", str(share.get("content")), "shareimg", str(share.get("img")));
    }

    /** Questions everyone may read: orders whose service has ended. */
    List<Map<String, Object>> publicQuestions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if ("4".equals(o.get("status"))) {
                out.add(o);
            }
        }
        java.util.Collections.reverse(out);
        return out;
    }

    // ------------------------------------------------------------------ messages

    void message(String toToken, String title, String content, String toUrl) {
        messages.add(obj("id", id(), "to", toToken, "title", title, "content", content, "to_url", toUrl,
                "create_time", now(), "read_by", new LinkedHashSet<String>()));
    }

    // ------------------------------------------------------------------ helpers

    long id() {
        return ++nextId;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString();
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    /** Page (1-based) of size items. */
    static <T> List<T> page(List<T> all, long page, long size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 10;
        }
        long from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static boolean contains(Object text, String key) {
        return str(text).toLowerCase().contains(key.toLowerCase());
    }

    static List<Object> views(Collection<Map<String, Object>> items, java.util.function.Function<Map<String, Object>, Map<String, Object>> view) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            out.add(view.apply(m));
        }
        return out;
    }
}
