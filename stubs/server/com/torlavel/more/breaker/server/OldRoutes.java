// Part of the replacement backend server (see BackendServer): the older generation's API,
// api.php?r=user|skill|site/<controller>/<action>, answering {"code":0,"message","result"} on the
// same data as the running app's paths (accounts, articles and comments, questions and orders,
// messages, cars, upload tokens). The user is the one whose token the header sid carries.
package com.torlavel.more.breaker.server;

import static com.torlavel.more.breaker.server.Store.list;
import static com.torlavel.more.breaker.server.Store.map;
import static com.torlavel.more.breaker.server.Store.num;
import static com.torlavel.more.breaker.server.Store.obj;
import static com.torlavel.more.breaker.server.Store.page;
import static com.torlavel.more.breaker.server.Store.str;

import com.torlavel.more.breaker.server.BackendServer.Fail;
import com.torlavel.more.breaker.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
final class OldRoutes {
    private static final int PAGE = 10;
    private final BackendServer server;
    private final Store store;

    OldRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    /** {"code":0,"message":"","result":result} */
    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", "");
        m.put("result", result);
        return m;
    }

    private void route(String r, BackendServer.Route route) {
        server.route("php:" + r, route);
    }

    /** The same action for the owner (user/) and the technician (skill/) side. */
    private void both(String r, BackendServer.Route route) {
        route("user/" + r, route);
        route("skill/" + r, route);
    }

    void register() {
        // SMS codes: the old screens compare the typed code with the one answered here
        route("site/mobileCode", r -> {
            String mobile = r.need("mobile", "手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号");
            }
            String code = String.format("%06d", store.random.nextInt(1_000_000));
            store.smsCodes.put(mobile, obj("code", code, "time", System.currentTimeMillis()));
            server.sms(mobile, code);
            Map<String, Object> u = store.byMobile.get(mobile);
            return ok(obj("code", code, "user", u == null ? "" : u.get("nickname") == null ? u.get("name") : u.get("nickname")));
        });

        // accounts
        route("user/user/login", r -> login(r, "user"));
        route("skill/skill/login", r -> login(r, "skill"));
        route("user/user/Register", r -> {
            String mobile = r.need("mobile", "手机号");
            if (store.byMobile.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            checkCode(mobile, r.need("code", "验证码"));
            Map<String, Object> u = store.newUser(mobile, r.need("pwd", "密码"), "user");
            if (!r.p("nickname").isEmpty()) {
                u.put("name", r.p("nickname"));
            }
            if (!r.p("icon").isEmpty()) {
                u.put("icon", r.p("icon"));
            }
            if (!r.p("wsource").isEmpty() && !r.p("wid").isEmpty()) {
                ((Map<String, String>) u.get("third")).put(r.p("wsource"), r.p("wid"));
            }
            store.putUser(u);
            return ok(userInfo(u));
        });
        route("user/user/ThirdLogin", r -> {
            for (Map<String, Object> u : store.users.values()) {
                if (r.need("wid", "第三方账号").equals(((Map<String, String>) u.get("third")).get(r.p("wsource")))) {
                    return ok(userInfo(u));
                }
            }
            if (r.p("mobile").isEmpty()) {
                throw new Fail(800000, "该账号未绑定手机号");
            }
            Map<String, Object> u = store.byMobile.get(r.p("mobile"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(r.p("mobile"), r.need("code", "验证码"));
            ((Map<String, String>) u.get("third")).put(r.p("wsource"), r.p("wid"));
            return ok(userInfo(u));
        });
        BackendServer.Route reset = r -> {
            Map<String, Object> u = store.byMobile.get(r.need("mobile", "手机号"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(r.p("mobile"), r.need("code", "验证码"));
            u.put("pwd", r.need("pwdNew", "新密码"));
            return ok(true);
        };
        route("user/user/ResetPwd", reset);
        route("skill/skill/ResetPwd", reset);
        route("user/user/UpdatePwd", r -> {
            Map<String, Object> u = server.user(r);
            if (!r.p("pwdOld").equalsIgnoreCase(str(u.get("pwd")))) {
                throw new Fail("原密码错误");
            }
            if (!r.need("pwdNew", "新密码").equals(r.p("pwdRepeat"))) {
                throw new Fail("两次输入的密码不一致");
            }
            u.put("pwd", r.p("pwdNew"));
            return ok(true);
        });
        route("user/user/userInfo", r -> ok(userInfo(server.user(r))));
        route("skill/skill/SkillInfo", r -> ok(userInfo(server.user(r))));
        route("user/user/status", r -> ok(obj("points", num(server.user(r).get("points")))));
        BackendServer.Route changeInfo = r -> {
            Map<String, Object> u = server.user(r);
            if (!r.p("nickname").isEmpty()) {
                u.put("name", r.p("nickname"));
            }
            for (String k : new String[]{"icon", "sex", "age"}) {
                if (!r.p(k).isEmpty()) {
                    u.put(k, r.p(k));
                }
            }
            return ok(true);
        };
        route("user/user/ChangeInfo", changeInfo);
        route("skill/skill/ChangeInfo", changeInfo);
        BackendServer.Route feedback = r -> {
            Map<String, Object> u = server.viewer(r);
            store.feedback.add(obj("phone", r.p("phone"), "content", r.need("content", "反馈内容"), "age", r.p("age"), "sex", r.p("sex"),
                    "user", u == null ? "" : u.get("token"), "time", Store.now()));
            return ok(true);
        };
        route("user/user/feedback", feedback);
        route("skill/skill/feedback", feedback);
        BackendServer.Route sign = r -> {
            Map<String, Object> u = server.user(r);
            Map<String, String> daily = (Map<String, String>) u.get("daily");
            long add = Store.today().equals(daily.get("sign")) ? 0 : 10;
            daily.put("sign", Store.today());
            u.put("points", num(u.get("points")) + add);
            return ok(obj("points", add));
        };
        route("user/user/signIn", sign);
        route("skill/skill/SignIn", sign);
        route("user/user/shareComplate", r -> {
            Map<String, Object> u = server.user(r);
            u.put("points", num(u.get("points")) + 2);
            return ok(obj("points", 2));
        });
        route("user/user/version", r -> {
            Map<String, Object> v = map(store.seed.get("version"));
            return ok(obj("version", v.get("new_version"), "download_url", v.get("url"), "description", v.get("content"),
                    "is_newest", 1, "is_force", 0));
        });
        route("site/QiniuToken", r -> {
            String token = store.hex(16);
            store.uploadKeys.add(token);
            return ok(obj("token", token, "domain", server.getBaseUrl() + "/upload-bucket/"));
        });
        route("user/default/searchKeyWords", r -> ok(obj("words", new ArrayList<>(store.searches.keySet()))));
        // tags: 1 the technicians' skills, 2 the words searched most (the case search's hot words)
        route("site/tags", r -> {
            Set<String> names = new LinkedHashSet<>();
            if ("1".equals(r.p("type"))) {
                for (Map<String, Object> f : store.fixers()) {
                    for (String t : str(f.get("tag")).split("\\s+")) {
                        if (!t.isEmpty()) {
                            names.add(t);
                        }
                    }
                }
            } else {
                List<Map.Entry<String, Integer>> words = new ArrayList<>(store.searches.entrySet());
                words.sort((a, b) -> b.getValue() - a.getValue());
                for (Map.Entry<String, Integer> w : words) {
                    names.add(w.getKey());
                }
            }
            List<Object> tags = new ArrayList<>();
            for (String n : names) {
                tags.add(obj("tagId", String.valueOf(tags.size() + 1), "tagName", n));
            }
            return ok(obj("nums", tags.size(), "hostWords", tags));
        });

        // system messages
        route("site/userMsgList", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> out = new ArrayList<>();
            for (int i = store.messages.size() - 1; i >= 0; i--) {
                Map<String, Object> m = store.messages.get(i);
                if (str(m.get("to")).isEmpty() || m.get("to").equals(u.get("token"))) {
                    out.add(obj("id", str(m.get("id")), "title", m.get("title"), "desc", m.get("content"), "infoUrl", str(m.get("to_url")),
                            "time", m.get("create_time"), "isRead", ((Set<String>) m.get("read_by")).contains(str(u.get("token"))) ? 1 : 0));
                }
            }
            return ok(obj("list", out, "hd", new ArrayList<>()));
        });

        // articles
        route("user/article/artList", r -> {
            Map<String, Object> viewer = server.viewer(r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : store.contentOf("article")) {
                if (r.p("id").isEmpty() || "0".equals(r.p("id")) || r.p("id").equals(str(c.get("cid")))) {
                    items.add(c);
                }
            }
            return ok(obj("banner", r.pi("page", 1) == 1 ? banners() : new ArrayList<>(), "ad", ad(),
                    "list", tops(page(items, r.pi("page", 1), PAGE), viewer)));
        });
        route("user/article/DgList", r -> ok(obj("banner", banners(), "ad", ad(), "list",
                tops(page(store.contentOf("article"), r.pi("page", 1), PAGE), server.viewer(r)))));
        route("user/article/search", r -> {
            String key = r.need("keyword", "搜索内容");
            store.searches.merge(key, 1, Integer::sum);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : store.contentOf("article")) {
                if (Store.contains(c.get("title"), key) || Store.contains(c.get("content"), key)) {
                    items.add(c);
                }
            }
            return ok(tops(page(items, r.pi("page", 1), PAGE), server.viewer(r)));
        });
        route("user/article/info", r -> articleDetail(r));
        route("user/article/DgArtInfo", r -> articleDetail(r));
        route("user/article/ArticleHandle", r -> {
            Map<String, Object> u = server.user(r);
            Set<String> likes = (Set<String>) article(r.need("id", "文章")).get("likes");
            if ("like".equals(r.p("type"))) {
                likes.add(str(u.get("token")));
            } else {
                likes.remove(str(u.get("token")));
            }
            return ok(true);
        });
        route("user/article/ArticleCollect", r -> {
            favourite(server.user(r), "article", article(r.need("id", "文章")), true);
            return ok(true);
        });
        route("user/article/ArticleCollectCancel", r -> {
            Map<String, Object> u = server.user(r);
            for (String id : r.need("ids", "文章").split(",")) {
                Map<String, Object> c = store.thing("article", id.trim());
                if (c != null) {
                    favourite(u, "article", c, false);
                }
            }
            return ok(true);
        });
        BackendServer.Route collectList = r -> {
            Map<String, Object> u = server.user(r);
            if ("case".equals(r.p("type"))) {
                List<Map<String, Object>> cases = new ArrayList<>();
                for (String key : (List<String>) u.get("favs")) {
                    Map<String, Object> q = key.startsWith("case:") ? caseOf(key.substring(5)) : null;
                    if (q != null) {
                        cases.add(q);
                    }
                }
                return ok(caseItems(page(cases, r.pi("page", 1), PAGE), u));
            }
            String kind = "qa".equals(r.p("type")) || "question".equals(r.p("type")) ? "question" : "article";
            List<Map<String, Object>> things = new ArrayList<>();
            for (String key : (List<String>) u.get("favs")) {
                if (key.startsWith(kind + ":")) {
                    Map<String, Object> t = store.thing(kind, key.substring(kind.length() + 1));
                    if (t != null) {
                        things.add(t);
                    }
                }
            }
            List<Map<String, Object>> pg = page(things, r.pi("page", 1), PAGE);
            return ok("question".equals(kind) ? qas(pg, u) : tops(pg, u));
        };
        route("user/user/collectList", collectList);
        route("skill/skill/MyCollect", collectList);

        // comments on articles
        route("user/comment/list", r -> {
            Map<String, Object> viewer = server.viewer(r);
            article(r.need("id", "文章"));
            List<Map<String, Object>> all = articleComments(r.p("id"));
            List<Map<String, Object>> hot = new ArrayList<>(all);
            hot.sort((a, b) -> ((Set<String>) b.get("likes")).size() - ((Set<String>) a.get("likes")).size());
            hot.removeIf(c -> ((Set<String>) c.get("likes")).isEmpty());
            return ok(obj("hotComment", comments(hot.subList(0, Math.min(3, hot.size())), viewer),
                    "newComment", comments(page(all, r.pi("page", 1), PAGE), viewer)));
        });
        route("user/comment/zan", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> c = store.comments.get(r.need("commentId", "评论"));
            if (c == null || Boolean.TRUE.equals(c.get("deleted"))) {
                throw new Fail("评论不存在");
            }
            ((Set<String>) c.get("likes")).add(str(u.get("token")));
            return ok(true);
        });
        route("user/comment/addComment", r -> {
            Map<String, Object> u = server.user(r);
            article(r.need("articleId", "文章"));
            String text = r.need("content", "评论内容");
            String to = r.p("commentId");
            Map<String, Object> parent = to.isEmpty() ? null : store.comments.get(to);
            if (!to.isEmpty() && parent == null) {
                throw new Fail("评论不存在");
            }
            String id = String.valueOf(store.id());
            store.comments.put(id, obj("id", id, "kind", "article", "aid", r.p("articleId"),
                    "pid", parent == null ? "" : str(parent.get("pid")).isEmpty() ? parent.get("id") : parent.get("pid"),
                    "rid", to, "user", u.get("token"), "name", u.get("name"), "content", text, "create_date", Store.now(),
                    "likes", new LinkedHashSet<String>(), "deleted", false));
            return ok(obj("id", id, "member_icon", u.get("icon"), "member_name", u.get("name"), "content", text, "points", null));
        });
        route("user/comment/myCommentList", r -> {
            Map<String, Object> u = server.user(r);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> c : store.comments.values()) {
                if (u.get("token").equals(c.get("user")) && !Boolean.TRUE.equals(c.get("deleted"))) {
                    mine.add(c);
                }
            }
            Collections.reverse(mine);
            return ok(myComments(page(mine, r.pi("page", 1), PAGE)));
        });
        route("user/comment/AtMyCommentList", r -> {
            Map<String, Object> u = server.user(r);
            List<Map<String, Object>> atMe = new ArrayList<>();
            for (Map<String, Object> c : store.comments.values()) {
                Map<String, Object> to = store.comments.get(str(c.get("rid")));
                if (to != null && u.get("token").equals(to.get("user")) && !Boolean.TRUE.equals(c.get("deleted"))) {
                    atMe.add(c);
                }
            }
            Collections.reverse(atMe);
            return ok(myComments(page(atMe, r.pi("page", 1), PAGE)));
        });

        // questions
        both("AskAnswer/list", r -> {
            Map<String, Object> viewer = server.viewer(r);
            String key = r.p("keyword");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> q : store.publicQuestions()) {
                if ((key.isEmpty() || Store.contains(q.get("question"), key)) && (r.p("id").isEmpty() || "0".equals(r.p("id")) || r.p("id").equals(str(q.get("pserid"))))) {
                    items.add(q);
                }
            }
            return ok(obj("count", items.size(), "questionList", qas(page(items, r.pi("page", 1), PAGE), viewer)));
        });
        both("AskAnswer/info", r -> ok(qa(question(r.need("id", "问题")), server.viewer(r))));
        both("AskAnswer/AskCollect", r -> {
            favourite(server.user(r), "question", question(r.need("id", "问题")), true);
            return ok(true);
        });
        BackendServer.Route cancelCollect = r -> {
            Map<String, Object> u = server.user(r);
            String kind = "qa".equals(r.p("type")) || "question".equals(r.p("type")) ? "question" : "article";
            for (String id : r.need("id", "内容").split(",")) {
                Map<String, Object> t = store.thing(kind, id.trim());
                if (t != null) {
                    favourite(u, kind, t, false);
                }
            }
            return ok(true);
        };
        route("user/user/cancelCollect", cancelCollect);
        route("skill/skill/cancelCollect", cancelCollect);

        // repair cases: the answered questions written up (question, the technician's answer, the car)
        both("case/List", r -> {
            String key = r.p("keyWords");
            String pserid = r.p("pserid");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> q : cases()) {
                if ((key.isEmpty() || Store.contains(q.get("question"), key) || Store.contains(q.get("summary"), key))
                        && (pserid.isEmpty() || "0".equals(pserid) || pserid.equals(str(q.get("pserid"))))) {
                    items.add(q);
                }
            }
            if (!key.isEmpty()) {
                store.searches.merge(key, 1, Integer::sum);
            }
            return ok(caseItems(page(items, r.pi("page", 1), PAGE), server.viewer(r)));
        });
        both("Case/CaseInfo", r -> {
            Map<String, Object> viewer = server.viewer(r);
            Map<String, Object> q = aCase(r.need("caseId", "案例"));
            Map<String, Object> f = store.user(str(q.get("skill_token")));
            Map<String, Object> share = map(store.seed.get("share"));
            Map<String, Object> item = caseItem(q, viewer);
            item.putAll(obj("authorName", f == null ? "" : f.get("name"), "authorIcon", f == null ? "" : f.get("icon"),
                    "caseQuestion", q.get("question"), "caseAnwser", q.get("summary"), "carName", str(q.get("car_name")),
                    "shareUrl", str(share.get("question_url")) + q.get("number"), "shareImg", str(share.get("img")),
                    "casePhotos", str(q.get("url"))));
            return ok(item);
        });
        both("Case/CaseHandle", r -> {
            String token = str(server.user(r).get("token"));
            Map<String, Object> q = aCase(r.need("caseId", "案例"));
            boolean like = !"bad".equals(r.p("type"));
            Set<String> likes = (Set<String>) q.get("likes");
            Set<String> bads = bads(q);
            (like ? likes : bads).add(token);
            (like ? bads : likes).remove(token);
            return ok(true);
        });
        both("Case/CaseCollect", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> q = aCase(r.need("caseId", "案例"));
            List<String> favs = (List<String>) u.get("favs");
            favs.remove("case:" + q.get("id"));
            favs.add(0, "case:" + q.get("id"));
            caseFavs(q).add(str(u.get("token")));
            return ok(true);
        });
        both("Case/CaseCollectCancel", r -> {
            Map<String, Object> u = server.user(r);
            for (String id : r.need("caseIds", "案例").split(",")) {
                Map<String, Object> q = caseOf(id.trim());
                if (q != null) {
                    ((List<String>) u.get("favs")).remove("case:" + q.get("id"));
                    caseFavs(q).remove(str(u.get("token")));
                }
            }
            return ok(true);
        });

        // the points mall: goods bought with points, or drawn for; what a user got is kept as his prizes
        both("pexchange/NoInformation", r -> ok(obj("count", num(server.user(r).get("points")))));
        both("pexchange/focuslist", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : goods()) {
                if ("1".equals(g.get("is_recommend"))) {
                    out.add(obj("id", g.get("id"), "title", g.get("title"), "img", g.get("img"), "points_num", g.get("points_num")));
                }
            }
            return ok(out);
        });
        both("pexchange/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : goods()) {
                if ("0".equals(r.p("type")) || "1".equals(r.p("type")) && "1".equals(g.get("is_recommend"))
                        || "2".equals(r.p("type")) && "1".equals(g.get("is_new"))) {
                    out.add(g);
                }
            }
            return ok(products(out, r.pi("limit", 0)));
        });
        both("pexchange/listByType", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : goods()) {
                if (r.need("type", "分类").equals(g.get("category"))) {
                    out.add(g);
                }
            }
            return ok(products(out, 0));
        });
        both("pexchange/ExchangeableGoods", r -> {
            long points = num(server.user(r).get("points"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : goods()) {
                if (num(g.get("points_num")) <= points && left(g) > 0) {
                    out.add(g);
                }
            }
            return ok(products(out, r.pi("limit", 0)));
        });
        both("pexchange/info", r -> {
            Map<String, Object> viewer = server.viewer(r);
            Map<String, Object> g = aGoods(r.need("id", "商品"));
            boolean won = false;
            for (Map<String, Object> h : viewer == null ? new ArrayList<Map<String, Object>>() : jfHistory(viewer)) {
                won |= g.get("id").equals(h.get("pehd_id"));
            }
            return ok(obj("id", g.get("id"), "type", g.get("type"), "img", g.get("img"), "title", g.get("title"), "statement", g.get("statement"),
                    "rule", g.get("rule"), "points_num", g.get("points_num"), "goods_num", g.get("goods_num"),
                    "status", left(g) > 0 ? "1" : "2", "goods_end_time", "0", "goods_ex_num", g.get("goods_ex_num"),
                    "thire_url", "", "is_winning", won ? "1" : "0"));
        });
        both("pexchange/ex", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> g = aGoods(r.need("id", "商品"));
            long price = num(g.get("points_num"));
            if (left(g) <= 0) {
                throw new Fail("已经兑完了");
            }
            if (num(u.get("points")) < price) {
                throw new Fail("积分不足");
            }
            int mine = 0;
            for (Map<String, Object> h : jfHistory(u)) {
                mine += g.get("id").equals(h.get("pehd_id")) ? 1 : 0;
            }
            if (num(g.get("goods_ex_num")) >= 0 && mine >= num(g.get("goods_ex_num"))) {
                throw new Fail("已达到兑换上限");
            }
            u.put("points", num(u.get("points")) - price);
            String type = str(g.get("type"));
            if (draw(g) && store.random.nextDouble() >= ((Number) g.getOrDefault("draw_rate", 0)).doubleValue()) {
                return ok(obj("pe_id", "", "e_code", "", "is_draw", "0"));
            }
            g.put("exchanged", num(g.get("exchanged")) + 1);
            boolean code = "1".equals(type) || "3".equals(type) || "5".equals(type) || "7".equals(type);
            Map<String, Object> h = obj("id", String.valueOf(store.id()), "pehd_id", g.get("id"), "type", type, "img", g.get("img"),
                    "title", g.get("title"), "points_num", g.get("points_num"), "code", code ? String.format("%08d", store.random.nextInt(100_000_000)) : "",
                    "address", "", "phone", "", "name", "", "status", "1", "goods_end_time", "0", "instime", Store.now());
            jfHistory(u).add(0, h);
            return ok(obj("pe_id", h.get("id"), "e_code", h.get("code"), "is_draw", "1"));
        });
        both("pexchange/PrizeList", r -> ok(new ArrayList<>(jfHistory(server.user(r)))));
        both("pexchange/Information", r -> {
            Map<String, Object> u = server.user(r);
            for (Map<String, Object> h : jfHistory(u)) {
                if (r.need("id", "兑换记录").equals(h.get("id"))) {
                    h.put("phone", r.need("phone", "手机号"));
                    for (String k : new String[]{"name", "address"}) {
                        if (!r.p(k).isEmpty()) {
                            h.put(k, r.p(k));
                        }
                    }
                    return ok(true);
                }
            }
            throw new Fail("兑换记录不存在");
        });

        // orders
        route("user/order/Create", r -> {
            Map<String, Object> u = server.user(r);
            // the screen URL-encodes the question itself, on top of the request's own encoding
            String question;
            try {
                question = java.net.URLDecoder.decode(r.need("description", "问题描述"), "UTF-8");
            } catch (Exception e) {
                question = r.p("description");
            }
            Map<String, Object> m = new AppRouteCall(server).call("c/order.create", r.sid(), "question", question,
                    "pserid", r.p("pserid"), "real_token", r.p("skilltoken"), "otype", r.p("type"));
            return ok(oldOrder(store.orders.get(str(map(m.get("data")).get("number"))), u));
        });
        route("user/order/CancelOrder", r -> {
            new AppRouteCall(server).call("c/order.cancel", r.sid(), "number", r.need("orderNum", "订单号"), "type", "1");
            return ok("");
        });
        route("user/order/EndOrder", r -> {
            new AppRouteCall(server).call("c/order.end", r.sid(), "number", r.need("orderNum", "订单号"));
            return ok(true);
        });
        route("user/order/GetOngoingOrder", r -> {
            Map<String, Object> u = server.user(r);
            new AppRouteCall(server).call("c/order.goings", r.sid());
            for (Map<String, Object> o : store.orders.values()) {
                String s = str(o.get("status"));
                // running: a technician has taken it and serves it now
                if (u.get("token").equals(o.get("user_token")) && "3".equals(s)) {
                    return ok(oldOrder(o, u));
                }
            }
            throw new Fail("没有进行中的订单");
        });
        route("skill/order/GetOngoingOrder", r -> {
            Map<String, Object> f = server.user(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : store.orders.values()) {
                String s = str(o.get("status"));
                if ("1".equals(s) || "2".equals(s) && f.get("token").equals(o.get("real_token"))
                        || "3".equals(s) && f.get("token").equals(o.get("skill_token"))) {
                    out.add(oldOrder(o, store.user(str(o.get("user_token")))));
                }
            }
            return ok(out);
        });
        route("skill/order/RobOrder", r -> {
            Map<String, Object> m = new AppRouteCall(server).call("skill/order/RobOrder", r.sid(), "orderNum", r.need("orderNum", "订单号"));
            Map<String, Object> res = map(m.get("result"));
            Map<String, Object> o = store.orders.get(r.p("orderNum"));
            Map<String, Object> owner = store.user(str(o.get("user_token")));
            return ok(obj("orderNum", res.get("orderNum"), "type", res.get("type"), "userJid", owner == null ? "" : owner.get("im_id"),
                    "servicePrice", res.get("servicePrice"), "platPrice", res.get("platPrice")));
        });
        route("skill/skill/SkillRecieve", r -> {
            Map<String, Object> f = server.user(r);
            if (!"skill".equals(f.get("role"))) {
                throw new Fail("请用技师账号登录");
            }
            f.put("receiving", "1".equals(r.p("status")) ? "1" : "0");
            return ok(str(f.get("receiving")));
        });
        route("user/user/MyConsultSkill", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : consulted(u)) {
                out.add(obj("skilltoken", f.get("token"), "imid", f.get("im_id"), "icon", f.get("icon"), "level", str(f.get("banzi_level")),
                        "bodies", str(f.get("tag")), "title", str(f.get("tag")), "jid", f.get("im_id"), "age", str(f.get("age")),
                        "name", f.get("name"), "nickname", f.get("name"), "sex", str(f.get("sex")),
                        "isOnline", "0".equals(str(f.get("receiving"))) ? "0" : "1", "rate", store.evaluation(f),
                        "banziLevel", str(f.get("banzi_level")), "starLevel", store.evaluation(f), "isV", "1"));
            }
            return ok(out);
        });
        // my questions (owner) and my answers (technician): MyQaInfo, newest first
        BackendServer.Route myQa = r -> {
            Map<String, Object> u = server.user(r);
            String side = "skill".equals(u.get("role")) ? "skill_token" : "user_token";
            List<Map<String, Object>> all = new ArrayList<>(store.orders.values());
            Collections.reverse(all);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : all) {
                if (u.get("token").equals(o.get(side))) {
                    String s = str(o.get("status"));
                    out.add(obj("id", str(o.get("id")).isEmpty() ? o.get("number") : o.get("id"), "orderNum", o.get("number"),
                            "recordNum", String.valueOf(list(o.get("chat_log")).size()), "ask", o.get("question"), "carName", str(o.get("car_name")), "carLogo", "",
                            "time", str(o.get("create_date")), "status", "4".equals(s) || "5".equals(s) || "6".equals(s) ? 1 : 0,
                            "isEvaluate", "1".equals(str(o.get("is_evaluate"))) ? 1 : 0));
                }
            }
            return ok(out);
        };
        route("user/user/MyConsult", myQa);
        route("skill/skill/MyAnswer", myQa);
        route("user/user/skillInfo", r -> {
            for (Map<String, Object> f : store.fixers()) {
                if (r.need("jid", "技师").equals(f.get("im_id")) || r.p("jid").equals(f.get("token"))) {
                    return ok(userInfo(f));
                }
            }
            throw new Fail("技师不存在");
        });
        route("user/order/msgList", r -> {
            server.user(r);
            Map<String, Object> o = store.orders.get(r.need("order_num", "订单号"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            Map<String, Object> owner = store.user(str(o.get("user_token")));
            Map<String, Object> f = store.user(str(o.get("skill_token")));
            List<Object> msgs = new ArrayList<>();
            for (Object c : list(o.get("chat_log"))) {
                Map<String, Object> m = map(c);
                // the old chat's types: 1 text, 2 picture, 3 voice
                String type = "PICTURE".equals(m.get("type")) ? "2" : "AUDIO".equals(m.get("type")) ? "3" : "1";
                msgs.add(obj("from", "1".equals(str(m.get("is_auth"))) ? "skill" : "user", "type", type, "time", str(o.get("create_date")),
                        "content", "TEXT".equals(m.get("type")) ? m.get("text") : m.get("url"), "width", str(m.get("width")),
                        "height", str(m.get("height")), "timeLength", str(m.get("length"))));
            }
            // an asker who is no user here (seed questions) is shown by the name the question keeps
            Map<String, Object> asker = owner != null ? imUser(owner) : obj("jid", "", "name", str(o.get("user_name")), "icon", "");
            return ok(obj("userInfo", asker, "skillInfo", f == null ? obj("jid", "", "name", "", "icon", "") : imUser(f), "msgList", msgs));
        });
        BackendServer.Route evaluation = r -> {
            Map<String, Object> o = store.orders.get(r.need("orderNum", "订单号"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            // the old screens' own marks, else the stars given in the running app on every bar
            Map<String, Object> e = map(o.get("old_evaluation"));
            String stars = num(o.get("evaluate_num")) > 0 ? String.valueOf(num(o.get("evaluate_num"))) : "0";
            long n = num(stars);
            boolean complained = "2".equals(str(o.get("is_evaluate")));
            return ok(obj("orderStatus", complained ? 0 : 1,
                    "questionStatus", e.containsKey("questionStatus") ? str(e.get("questionStatus")) : n >= 4 ? "1" : n == 3 ? "2" : n > 0 ? "3" : "",
                    "feel", e.containsKey("feel") ? str(e.get("feel")) : stars, "attitude", e.containsKey("attitude") ? str(e.get("attitude")) : stars,
                    "specialty", e.containsKey("specialty") ? str(e.get("specialty")) : stars, "resolve", e.containsKey("resolve") ? str(e.get("resolve")) : stars,
                    "complainOption", e.containsKey("complainOption") ? str(e.get("complainOption")) : "[]",
                    "meta", str(o.get("evaluate_msg")), "evaluateTime", str(e.get("time")),
                    // a complaint: 0 not appealed, 1 the technician appealed; else the order's state
                    "status", complained ? (str(o.get("complain_reply")).isEmpty() ? "0" : "1")
                            : "4".equals(o.get("status")) ? ("0".equals(o.get("is_evaluate")) ? "5" : "4") : "3".equals(o.get("status")) ? "1" : "6",
                    "orderNum", o.get("number")));
        };
        route("user/order/OrderEvaluation", evaluation);
        route("skill/order/OrderEvaluation", evaluation);
        route("user/order/EvaluateOrder", r -> {
            Map<String, Object> m = new AppRouteCall(server).call("c/order.ealuate", r.sid(), "number", r.need("orderNum", "订单号"),
                    "num", String.valueOf(Math.min(5, Math.max(1, num(r.p("attitude"))))), "msg", "", "tag", "", "type", "1");
            // the marks are the stars of the four bars
            store.orders.get(r.p("orderNum")).put("old_evaluation", obj("questionStatus", r.p("questionStatus"), "feel", r.p("feel"),
                    "attitude", r.p("attitude"), "specialty", r.p("specialty"), "resolve", r.p("resolve"), "time", Store.now()));
            return ok(obj("points", 0));
        });
        route("user/order/ComplainOrder", r -> {
            new AppRouteCall(server).call("c/order.ealuate", r.sid(), "number", r.need("orderNum", "订单号"), "num", "1",
                    "msg", r.p("complainMeta"), "tag", r.p("complainOption"), "type", "2");
            // the reasons come as "2,4" and are read back as a JSON array
            store.orders.get(r.p("orderNum")).put("old_evaluation", obj("questionStatus", r.p("questionStatus"),
                    "complainOption", Json.write(java.util.Arrays.asList(r.p("complainOption").split(","))), "time", Store.now()));
            return ok(obj("points", 0));
        });
        route("skill/order/ReplyComplain", r -> {
            Map<String, Object> f = server.user(r);
            Map<String, Object> o = store.orders.get(r.need("orderNum", "订单号"));
            if (o == null || !f.get("token").equals(o.get("skill_token"))) {
                throw new Fail("订单不存在");
            }
            o.put("complain_reply", r.need("explain", "说明"));
            return ok(true);
        });

        // cars
        route("site/BrandP", r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : list(store.seed.get("brands"))) {
                Map<String, Object> b = map(o);
                out.add(obj("id", b.get("id"), "pbid", b.get("id"), "name", b.get("name"), "url", b.get("url"), "icon", b.get("url")));
            }
            return ok(out);
        });
        route("site/Brand", r -> {
            for (Object o : list(store.seed.get("brands"))) {
                Map<String, Object> b = map(o);
                if (r.need("id", "品牌").equals(str(b.get("id")))) {
                    List<Object> out = new ArrayList<>();
                    for (Object g : list(b.get("children"))) {
                        // bid: the maker, whose name heads its series in the list
                        String maker = str(b.get("id")) + out.size();
                        List<Object> series = new ArrayList<>();
                        for (Object s : list(map(g).get("carSer"))) {
                            series.add(obj("name", map(s).get("name"), "bid", maker, "bidname", map(g).get("name"),
                                    "pserid", map(s).get("pserid"), "pbid", b.get("id")));
                        }
                        out.add(obj("name", map(g).get("name"), "pbid", b.get("id"), "bid", maker, "carSer", series));
                    }
                    return ok(out);
                }
            }
            throw new Fail("品牌不存在");
        });
        route("site/CarSerise", r -> {
            String pserid = r.need("pserid", "车系");
            String name = r.p("name").isEmpty() ? "车型" : r.p("name");
            return ok(obj("bid", pserid, "carList", java.util.Arrays.asList(
                    obj("name", name + " 手动标准版", "bid", pserid, "mid", pserid + "01", "pserid", pserid, "price", "", "isNew", "0"),
                    obj("name", name + " 自动舒适版", "bid", pserid, "mid", pserid + "02", "pserid", pserid, "price", "", "isNew", "1")),
                    "img_count", "0", "topimg", "", "topimg_alt", name, "topimg_title", name));
        });
        route("user/user/CarHandle", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> cars = new ArrayList<>();
            for (String pserid : r.need("pids", "车型").split(",")) {
                if (!pserid.trim().isEmpty()) {
                    cars.add(obj("pserid", pserid.trim(), "is_default", cars.isEmpty() ? "1" : "0"));
                }
            }
            new AppRouteCall(server).call("u/user.add.car", r.sid(), "param", Json.write(cars));
            return ok(true);
        });
        route("skill/skill/CarHandle", r -> {
            Map<String, Object> f = server.user(r);
            List<Object> cars = new ArrayList<>();
            for (String id : r.need("ids", "车型").split(",")) {
                if (!id.trim().isEmpty()) {
                    cars.add(obj("car_name", id.trim()));
                }
            }
            f.put("my_car", cars);
            return ok(true);
        });
    }

    // ------------------------------------------------------------------ views

    private Map<String, Object> login(Req r, String role) {
        Map<String, Object> u = store.byMobile.get(r.need("mobile", "手机号"));
        if (u == null || !role.equals(u.get("role")) || !r.need("pwd", "密码").equalsIgnoreCase(str(u.get("pwd")))) {
            throw new Fail("手机号或密码错误");
        }
        return ok(userInfo(u));
    }

    private void checkCode(String mobile, String code) {
        Map<String, Object> sent = store.smsCodes.get(mobile);
        if (sent == null || !code.equals(sent.get("code"))) {
            throw new Fail("验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    /** RespLogin / RespRegist / UserInfo. */
    private Map<String, Object> userInfo(Map<String, Object> u) {
        // myCar and tagList are JSON arrays in a string (CarSeries, TagTech)
        List<Object> cars = new ArrayList<>();
        for (Object c : list(u.get("my_car"))) {
            cars.add(obj("name", str(map(c).get("car_name")), "pserid", str(map(c).get("pserid"))));
        }
        List<Object> tags = new ArrayList<>();
        for (String t : str(u.get("tag")).split("\\s+")) {
            if (!t.isEmpty()) {
                tags.add(obj("tagId", String.valueOf(tags.size() + 1), "tagName", t));
            }
        }
        boolean signed = Store.today().equals(((Map<String, String>) u.get("daily")).get("sign"));
        return obj("sid", u.get("token"), "token", u.get("token"), "user_id", u.get("uid"), "jid", u.get("im_id"), "imid", u.get("im_id"),
                "imtoken", u.get("im_token"), "nickname", u.get("name"), "username", u.get("mobile"), "mobile", u.get("mobile"),
                "icon", u.get("icon"), "sex", u.get("sex"), "age", u.get("age"), "isSign", signed ? "1" : "0",
                "pointsNum", String.valueOf(u.get("points")), "points_nums", String.valueOf(u.get("points")), "myCar", Json.write(cars),
                "starLevel", store.evaluation(u), "banziLevel", str(u.get("banzi_level")), "isV", "skill".equals(u.get("role")) ? "1" : "0",
                "tagList", Json.write(tags), "bodies", str(u.get("tag")), "realname", u.get("name"), "title", str(u.get("tag")),
                "skillStatus", "0".equals(str(u.get("receiving"))) ? "0" : "1");
    }

    private List<Object> banners() {
        List<Object> out = new ArrayList<>();
        for (Object o : list(store.seed.get("banners"))) {
            Map<String, Object> b = map(o);
            out.add(obj("focusMeta", b.get("img"), "focusUrl", b.get("img"), "redirectUrl", b.get("url"), "thirdId", "",
                    "focusType", "4", "title", ""));
        }
        return out;
    }

    /** The advert in the middle of the article lists (HomeAD): the service tab's first ad, opened as an H5 page. */
    private Map<String, Object> ad() {
        List<Object> ads = list(map(store.seed.get("service")).get("ad"));
        if (ads.isEmpty()) {
            return obj("focusUrl", null);
        }
        Map<String, Object> a = map(ads.get(0));
        return obj("focusUrl", a.get("img"), "focusMeta", a.get("title"), "title", a.get("title"), "redirectUrl", a.get("link"),
                "focusType", "4", "thirdId", str(a.get("id")), "shareTitle", a.get("title"), "shareDesc", a.get("title"),
                "shareIcon", a.get("img"), "shareUrl", a.get("link"));
    }

    /** Top items of the article lists. */
    private List<Object> tops(List<Map<String, Object>> items, Map<String, Object> viewer) {
        String token = viewer == null ? "" : str(viewer.get("token"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : items) {
            Set<String> likes = (Set<String>) c.get("likes");
            out.add(obj("id", c.get("id"), "articleTitle", c.get("title"), "articleTime", str(c.get("send_time")),
                    "commentNum", String.valueOf(store.commentCount("article", str(c.get("id")))), "articleIcon", list(c.get("images")),
                    "articleIconType", list(c.get("images")).size() >= 3 ? "2" : "1",
                    "viewNum", String.valueOf(c.get("reads")), "zanNum", String.valueOf(likes.size()), "isHandle", likes.contains(token) ? 1 : 0,
                    "isCollect", ((Set<String>) c.get("favs")).contains(token) ? 1 : 0, "isDaogou", false));
        }
        return out;
    }

    private Map<String, Object> article(String id) {
        Map<String, Object> c = store.thing("article", id);
        if (c == null) {
            throw new Fail("文章不存在");
        }
        return c;
    }

    private Object articleDetail(Req r) {
        Map<String, Object> viewer = server.viewer(r);
        Map<String, Object> c = article(r.need("id", "文章"));
        c.put("reads", num(c.get("reads")) + 1);
        if (viewer != null) {
            ContentRoutes.history(viewer, "article:" + c.get("id"));
        }
        String token = viewer == null ? "" : str(viewer.get("token"));
        List<Map<String, Object>> related = new ArrayList<>();
        for (Map<String, Object> a : store.contentOf("article")) {
            if (a != c && str(a.get("cid")).equals(str(c.get("cid"))) && related.size() < 3) {
                related.add(a);
            }
        }
        Map<String, Object> share = map(store.seed.get("share"));
        return ok(obj("id", c.get("id"), "meta", str(c.get("content")),
                "news_comment", comments(page(articleComments(str(c.get("id"))), 1, 3), viewer),
                "articleIcon", str(c.get("imgsrc")), "articleTitle", c.get("title"), "shareTitle", c.get("title"),
                "shareDesc", str(c.get("content")), "shareIcon", str(c.get("imgsrc")),
                "shareUrl", server.getBaseUrl() + "/article/detail?id=" + c.get("id"), "body", str(c.get("body")),
                "isHandle", ((Set<String>) c.get("likes")).contains(token) ? 1 : 0,
                "isCollect", ((Set<String>) c.get("favs")).contains(token) ? 1 : 0,
                "zanNum", String.valueOf(((Set<String>) c.get("likes")).size()), "points", new ArrayList<>(),
                "relatedArticle", tops(related, viewer), "shareImg", str(share.get("img"))));
    }

    private void favourite(Map<String, Object> u, String kind, Map<String, Object> thing, boolean add) {
        String token = str(u.get("token"));
        String key = kind + ":" + ("question".equals(kind) ? thing.get("number") : thing.get("id"));
        List<String> favs = (List<String>) u.get("favs");
        favs.remove(key);
        if (add) {
            ((Set<String>) thing.get("favs")).add(token);
            favs.add(0, key);
        } else {
            ((Set<String>) thing.get("favs")).remove(token);
        }
    }

    private List<Map<String, Object>> articleComments(String aid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.comments.values()) {
            if ("article".equals(c.get("kind")) && aid.equals(c.get("aid")) && !Boolean.TRUE.equals(c.get("deleted"))) {
                out.add(c);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** CommentInfo items, each with the comment it answers. */
    private List<Object> comments(List<Map<String, Object>> items, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : items) {
            Map<String, Object> v = comment(c);
            Map<String, Object> to = store.comments.get(str(c.get("rid")));
            v.put("reply", to == null ? null : comment(to));
            out.add(v);
        }
        return out;
    }

    private Map<String, Object> comment(Map<String, Object> c) {
        Map<String, Object> u = store.user(str(c.get("user")));
        return obj("type", 1, "id", c.get("id"), "icon", u == null ? "" : u.get("icon"), "userName", u == null ? c.get("name") : u.get("name"),
                "zanNum", String.valueOf(((Set<String>) c.get("likes")).size()), "content", c.get("content"), "time", c.get("create_date"),
                "points", null);
    }

    private List<Object> myComments(List<Map<String, Object>> items) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : items) {
            Map<String, Object> to = store.comments.get(str(c.get("rid")));
            Map<String, Object> a = store.content.get(str(c.get("aid")));
            Map<String, Object> u = store.user(str(c.get("user")));
            out.add(obj("time", c.get("create_date"), "content", c.get("content"), "userName", u == null ? c.get("name") : u.get("name"),
                    "reply", to == null ? null : obj("userName", to.get("name"), "content", to.get("content"), "id", to.get("id")),
                    "article", obj("title", a == null ? "" : a.get("title"))));
        }
        return out;
    }

    private Map<String, Object> question(String id) {
        Map<String, Object> q = store.thing("question", id);
        if (q == null) {
            throw new Fail("问题不存在");
        }
        return q;
    }

    private List<Object> qas(List<Map<String, Object>> items, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : items) {
            out.add(qa(q, viewer));
        }
        return out;
    }

    /** QA: a question with its asker and the technician who answered. */
    private Map<String, Object> qa(Map<String, Object> q, Map<String, Object> viewer) {
        String token = viewer == null ? "" : str(viewer.get("token"));
        Map<String, Object> owner = store.user(str(q.get("user_token")));
        Map<String, Object> f = store.user(str(q.get("skill_token")));
        Map<String, Object> share = map(store.seed.get("share"));
        // recordNum: how many messages the chat holds
        return obj("id", q.get("id"), "recordNum", String.valueOf(list(q.get("chat_log")).size()), "orderNum", q.get("number"), "stringTime", str(q.get("create_date")),
                "askTime", str(q.get("create_date")), "ask", q.get("question"), "carName", str(q.get("car_name")), "carLogo", "",
                "answerTime", str(q.get("end_time")), "askType", "1", "answer", str(q.get("summary")), "answerType", "1", "caseId", str(q.get("summary")).isEmpty() ? 0 : num(q.get("id")),
                "isCollect", ((Set<String>) q.get("favs")).contains(token) ? 1 : 0, "shareTitle", q.get("question"),
                "shareMeta", str(share.get("content")), "shareUrl", str(share.get("question_url")) + q.get("number"),
                "shareImg", str(share.get("img")),
                "userInfo", obj("icon", owner == null ? "" : owner.get("icon"), "nickname", owner == null ? str(q.get("user_name")) : owner.get("name")),
                "skillInfo", f == null ? null : obj("icon", f.get("icon"), "title", str(f.get("tag")), "bodies", str(f.get("tag")),
                        "nickname", f.get("name"), "isV", "1", "starLevel", store.evaluation(f), "banziLevel", str(f.get("banzi_level"))));
    }

    /** The cases: public questions that a technician answered with a summary, newest first. */
    private List<Map<String, Object>> cases() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : store.publicQuestions()) {
            if (!str(q.get("summary")).isEmpty()) {
                out.add(q);
            }
        }
        return out;
    }

    private Map<String, Object> caseOf(String id) {
        for (Map<String, Object> q : cases()) {
            if (id.equals(str(q.get("id")))) {
                return q;
            }
        }
        return null;
    }

    private Map<String, Object> aCase(String id) {
        Map<String, Object> q = caseOf(id);
        if (q == null) {
            throw new Fail("案例不存在");
        }
        return q;
    }

    private static Set<String> bads(Map<String, Object> q) {
        return (Set<String>) q.computeIfAbsent("bads", k -> new LinkedHashSet<String>());
    }

    private static Set<String> caseFavs(Map<String, Object> q) {
        return (Set<String>) q.computeIfAbsent("case_favs", k -> new LinkedHashSet<String>());
    }

    private List<Object> caseItems(List<Map<String, Object>> items, Map<String, Object> viewer) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> q : items) {
            out.add(caseItem(q, viewer));
        }
        return out;
    }

    /** CaseItem: isHandle 1 voted good, 2 voted bad. */
    private Map<String, Object> caseItem(Map<String, Object> q, Map<String, Object> viewer) {
        String token = viewer == null ? "" : str(viewer.get("token"));
        Set<String> likes = (Set<String>) q.get("likes");
        Map<String, Object> f = store.user(str(q.get("skill_token")));
        String icon = str(q.get("url")).isEmpty() ? (f == null ? "" : str(f.get("icon"))) : str(q.get("url"));
        return obj("caseId", str(q.get("id")), "caseTitle", q.get("question"), "caseTime", str(q.get("create_date")),
                "zanNum", likes.size(), "badNum", bads(q).size(), "caseIcon", icon,
                "isCollect", caseFavs(q).contains(token) ? 1 : 0,
                "isHandle", likes.contains(token) ? 1 : bads(q).contains(token) ? 2 : 0);
    }

    private List<Map<String, Object>> goods() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(store.seed.get("points_goods"))) {
            out.add(map(o));
        }
        return out;
    }

    private Map<String, Object> aGoods(String id) {
        for (Map<String, Object> g : goods()) {
            if (id.equals(g.get("id"))) {
                return g;
            }
        }
        throw new Fail("商品不存在");
    }

    /** How many of the goods are still to be had. */
    private static long left(Map<String, Object> g) {
        return num(g.get("goods_num")) - num(g.get("exchanged"));
    }

    /** JFProduct items (goods_ex_num/goods_num: how many went of how many; type 2 bought, else drawn); limit 0 is all of them. */
    private static List<Object> products(List<Map<String, Object>> goods, long limit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (limit > 0 && out.size() >= limit) {
                break;
            }
            out.add(obj("id", g.get("id"), "img", g.get("img"), "title", g.get("title"), "points_num", g.get("points_num"),
                    "goods_num", g.get("goods_num"), "goods_ex_num", String.valueOf(num(g.get("exchanged"))), "is_recommend", g.get("is_recommend"),
                    "is_new", g.get("is_new"), "type", draw(g) ? "1" : "2"));
        }
        return out;
    }

    /** Types 3, 4, 7 and 8 are drawn for, the others bought. */
    private static boolean draw(Map<String, Object> g) {
        return "3478".contains(str(g.get("type")));
    }

    private static List<Map<String, Object>> jfHistory(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.computeIfAbsent("jf_history", k -> new ArrayList<Map<String, Object>>());
    }

    /** PreOrderInfo of the older screens. */
    private Map<String, Object> oldOrder(Map<String, Object> o, Map<String, Object> owner) {
        Map<String, Object> f = store.user(str(o.get("skill_token")));
        String s = str(o.get("status"));
        return obj("orderNum", o.get("number"), "imid", f == null ? "" : f.get("im_id"),
                // the seconds still to wait for a technician
                "create_time", String.valueOf(Math.max(0, num(map(store.seed.get("order")).get("wait_seconds"))
                        - (System.currentTimeMillis() - num(o.get("create_millis"))) / 1000)),
                // the seconds of service left once a technician has taken it
                "rob_time", "3".equals(str(o.get("status"))) ? String.valueOf(Math.max(0, num(map(store.seed.get("order")).get("service_seconds"))
                        - (System.currentTimeMillis() - num(o.get("rob_millis"))) / 1000)) : "", "description", o.get("question"), "order_status", s,
                "isEnd", "4".equals(s) || "5".equals(s) || "6".equals(s) ? "1" : "0", "isNew", "1".equals(s) || "2".equals(s),
                "userInfo", owner == null ? null : obj("userJid", owner.get("im_id"), "nickname", owner.get("name"), "icon", owner.get("icon"),
                        "imid", owner.get("im_id")),
                "skillInfo", f == null ? null : obj("skillJid", f.get("im_id"), "nickname", f.get("name"), "icon", f.get("icon"),
                        "imid", f.get("im_id"), "bodies", str(f.get("tag")), "banziLevel", str(f.get("banzi_level")),
                        "starLevel", store.evaluation(f), "myCar", ""));
    }

    private Map<String, Object> imUser(Map<String, Object> u) {
        return u == null ? null : obj("jid", u.get("im_id"), "name", u.get("name"), "icon", u.get("icon"));
    }

    private List<Map<String, Object>> consulted(Map<String, Object> u) {
        LinkedHashSet<Map<String, Object>> out = new LinkedHashSet<>();
        List<Map<String, Object>> all = new ArrayList<>(store.orders.values());
        Collections.reverse(all);
        for (Map<String, Object> o : all) {
            Map<String, Object> f = store.user(str(o.get("skill_token")));
            if (f != null && u.get("token").equals(o.get("user_token"))) {
                out.add(f);
            }
        }
        return new ArrayList<>(out);
    }

    /**
     * Runs one of the running app's routes for an old action that does the same work, and gives
     * its answer; a failure there is the old action's failure.
     */
    private static final class AppRouteCall {
        private final BackendServer server;

        AppRouteCall(BackendServer server) {
            this.server = server;
        }

        Map<String, Object> call(String path, String sid, String... params) {
            Map<String, String> p = new LinkedHashMap<>();
            for (int i = 0; i < params.length; i += 2) {
                p.put(params[i], params[i + 1]);
            }
            Map<String, Object> m = (Map<String, Object>) server.call(path, sid, p);
            if (((Number) m.get("code")).intValue() != BackendServer.OK) {
                throw new Fail(((Number) m.get("code")).intValue(), str(m.get("message")));
            }
            return m;
        }
    }
}
