// Part of the replacement backend server (see BackendServer): the running app's content paths:
// home feed, articles, videos, topics, comments, likes, favourites, history, search, system
// messages, complaints and feedback. Answers {"code":200,"message","data"} in the shape the app's
// beans read.
package com.torlavel.more.breaker.server;

import static com.torlavel.more.breaker.server.BackendServer.ok;
import static com.torlavel.more.breaker.server.BackendServer.okMessage;
import static com.torlavel.more.breaker.server.Store.contains;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the app's content routes from the shared Store: read routes turn stored maps into views
 * (store.contentView, questionView, skillItem) and wrap them with ok or okMessage, and write
 * routes change the Store's maps, lists and sets in place. Each handler reads its caller either as
 * a viewer, which can be null for an anonymous request, or as a user, whose token is what every
 * like set, read set, comment and complaint stores. Likes and favourites are token sets on each
 * item. The user's favs and history lists hold "kind:id" keys, which mine() reads back. Nothing
 * answers until register() has run; errors are thrown as Fail.
 */
@SuppressWarnings("unchecked")
final class ContentRoutes {
    /**
     * Page size for every paged list here except h/search.classfiy, which takes its size from
     * every_page.
     */
    private static final int PAGE = 10;
    private final BackendServer server;
    /**
     * Taken once from the server, so these routes and the server share one Store instance.
     */
    private final Store store;

    ContentRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    /**
     * Binds each path to its handler. Call it once after construction, because no path answers
     * before this runs.
     */
    void register() {
        // home, find, service
        server.route("y/yijian.shouye", this::home);
        server.route("b/brand.list", r -> {
            List<Object> brands = new ArrayList<>();
            for (Object o : list(store.seed.get("brands"))) {
                Map<String, Object> b = map(o);
                // The seed's id goes out as pid and area_url as url; tag and url go through str
                // before they are sent.
                brands.add(obj("pid", b.get("id"), "name", b.get("name"), "bname", b.get("bname"),
                        "brand_img", b.get("brand_img"), "tag", str(b.get("tag")), "url", str(b.get("area_url"))));
            }
            // ok returns a map that can still be changed: navigation_list sits next to the brand
            // list at the top level of the answer, not inside its data.
            Map<String, Object> m = ok(brands);
            m.put("navigation_list", list(store.seed.get("brand_navigation")));
            return m;
        });
        server.route("f/find.classfiys", r -> ok(list(store.seed.get("find_titles"))));
        server.route("f/find.index", r -> {
            // An empty cid, or the id of the first find title, means no filter. For example, cid
            // "7" keeps an article whose own cid is 7, and also one whose pserid names a series
            // with brand_id 7.
            String cid = r.p("cid");
            Map<String, Object> viewer = server.viewer(r);
            List<Map<String, Object>> items = new ArrayList<>();
            // a channel's articles; a brand's id (brand news) gives the articles about its series
            for (Map<String, Object> c : store.contentOf("article")) {
                if (cid.isEmpty() || isFirstTitle(cid) || cid.equals(str(c.get("cid"))) || cid.equals(brandOf(c))) {
                    items.add(c);
                }
            }
            // This route takes its page number from newpage, not page.
            return ok(Store.views(page(items, r.pi("newpage", 1), PAGE), c -> store.contentView(c, viewer)));
        });
        server.route("f/fuwu.serviceindex", r -> ok(store.seed.get("service")));
        // The ad list is always empty.
        server.route("y/yijian.ad", r -> ok(new ArrayList<>()));
        server.route("c/content.dglist", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(store.contentOf("article"), r.pi("page", 1), PAGE)) {
                // Only title, cover and time are sent, and the list is nested one level deeper
                // under a data key.
                out.add(obj("article_title", c.get("title"), "article_cover_url", c.get("imgsrc"), "pub_time", c.get("send_time")));
            }
            return ok(obj("data", out));
        });

        // topics and videos
        server.route("y/topic.tlist", r -> {
            Map<String, Object> viewer = server.viewer(r);
            // Topics are listed in contentOf order and paged by the page parameter.
            return ok(obj("list", Store.views(page(store.contentOf("topic"), r.pi("page", 1), PAGE), c -> store.contentView(c, viewer))));
        });
        server.route("y/topic.add", r -> {
            Map<String, Object> u = server.user(r);
            // The first 30 characters become the title. The escaped text, wrapped in a paragraph,
            // becomes the body that detail() serves.
            String text = r.need("content", "内容");
            // One id from store.id() is both the content map key and its "id", so thing() and the
            // like routes can find the topic by either.
            long id = store.id();
            store.content.put(String.valueOf(id), obj("id", String.valueOf(id), "kind", "topic",
                    "title", text.length() > 30 ? text.substring(0, 30) : text, "content", text,
                    "body", "<p>" + Pages.escape(text) + "</p>", "author", u.get("name"), "author_token", u.get("token"),
                    "imgsrc", "", "send_time", Store.now(), "reads", 0L,
                    "likes", new java.util.LinkedHashSet<String>(), "favs", new java.util.LinkedHashSet<String>()));
            // The new topic's id is sent back with the message.
            return okMessage("发布成功", String.valueOf(id));
        });
        server.route("y/topic.info", r -> {
            // content() throws when the topic is missing, and detail() adds a read and a history
            // entry.
            Map<String, Object> c = content("topic", r.need("id", "话题"));
            return ok(obj("info", detail(c, server.viewer(r))));
        });
        server.route("y/videos.index", r -> {
            Map<String, Object> viewer = server.viewer(r);
            return ok(obj("list", Store.views(page(store.contentOf("video"), r.pi("page", 1), PAGE), c -> store.contentView(c, viewer))));
        });
        server.route("y/videos.ins", r -> {
            Map<String, Object> viewer = server.viewer(r);
            Map<String, Object> c = content("video", r.need("id", "视频"));
            Map<String, Object> info = detail(c, viewer);
            List<Object> similar = new ArrayList<>();
            for (Map<String, Object> v : store.contentOf("video")) {
                // Up to four other videos, in store order. They are compared by identity, so the
                // video being shown is always left out.
                if (v != c && similar.size() < 4) {
                    similar.add(obj("id", v.get("id"), "title", v.get("title"), "imgsrc", v.get("imgsrc"), "sumtime", str(v.get("sumtime"))));
                }
            }
            // comment_num is copied from the detail view's comments field; pid and rid stay empty.
            return ok(obj("info", info, "similar", similar, "comment_num", info.get("comments"), "pid", "", "rid", ""));
        });
        server.route("f/acticle.ins", r -> ok(detail(content("article", r.need("aid", "文章")), server.viewer(r))));

        // comments
        server.route("f/acticle.post.list", r -> comments(r, false));
        // The same handler serves both paths: one lists only the caller's comments, the other
        // lists everyone else's.
        server.route("f/acticle.post.mylist", r -> comments(r, true));
        server.route("f/acticle.post.create", this::postComment);
        server.route("f/acticle.add.like", r -> commentLike(r, true));
        server.route("f/acticle.del.like", r -> commentLike(r, false));
        server.route("f/acticle.del", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> c = store.comments.get(r.need("id", "评论"));
            // A comment that is already deleted is treated as missing.
            if (c == null || Boolean.TRUE.equals(c.get("deleted"))) {
                throw new Fail("评论不存在");
            }
            // Only the comment's author may delete it.
            if (!u.get("token").equals(c.get("user"))) {
                throw new Fail("只能删除自己的评论");
            }
            // The delete is soft: the flag is set and the entry stays. Its replies are flagged
            // too, so they also leave acticle.my.list. postComment hangs every reply under a
            // top-level comment, so one pass covers the whole thread, and deleting a reply flags
            // only that reply.
            c.put("deleted", true);
            for (Map<String, Object> reply : store.comments.values()) {
                if (str(c.get("id")).equals(reply.get("pid"))) {
                    reply.put("deleted", true);
                }
            }
            // Answers with the count store.commentCount now gives for the comment's item.
            return ok(store.commentCount(str(c.get("kind")), str(c.get("aid"))));
        });
        server.route("f/acticle.report", r -> {
            Map<String, Object> u = server.user(r);
            // Only existence is checked, so a comment that was deleted can still be reported.
            if (!store.comments.containsKey(r.need("id", "评论"))) {
                throw new Fail("评论不存在");
            }
            store.reports.add(obj("comment", r.p("id"), "content", r.p("content"), "user", u.get("token"), "time", Store.now()));
            return okMessage("举报成功", r.p("id"));
        });
        server.route("f/acticle.my.list", r -> {
            Map<String, Object> u = server.user(r);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> c : store.comments.values()) {
                // Collects the user's comments that are not deleted, replies included.
                if (u.get("token").equals(c.get("user")) && !Boolean.TRUE.equals(c.get("deleted"))) {
                    mine.add(c);
                }
            }
            // Reverses the store's iteration order before paging.
            Collections.reverse(mine);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : page(mine, r.pi("page", 1), PAGE)) {
                // If the content item is gone, the title and video sources go out empty instead of
                // failing; tid() turns the comment's kind back into the app's number.
                Map<String, Object> item = store.content.get(str(c.get("aid")));
                out.add(obj("aid", c.get("aid"), "tid", tid(str(c.get("kind"))), "title", item == null ? "" : item.get("title"),
                        "content", c.get("content"), "create_date", c.get("create_date"), "name", u.get("name"), "icon", u.get("icon"),
                        "video_src", item == null ? "" : str(item.get("video_src")),
                        "video_src_new", item == null ? "" : str(item.get("video_src_new"))));
            }
            return ok(obj("data", out));
        });

        // likes, favourites, history
        server.route("c/likes.add", r -> like(r, Store.likeKind(r.p("type")), r.p("third_id"), "likes", true));
        server.route("c/likes.del", r -> like(r, Store.likeKind(r.p("type")), r.p("third_id"), "likes", false));
        // Favourites map their type through Store.favKind instead.
        server.route("c/favorite.add", r -> like(r, Store.favKind(r.p("type")), r.p("third_id"), "favs", true));
        server.route("c/favorite.del", r -> like(r, Store.favKind(r.p("type")), r.p("third_id"), "favs", false));
        server.route("c/likes.manyadd", r -> many(r, "likes"));
        server.route("c/favorite.manyadd", r -> many(r, "favs"));
        // favorite1 lists favourite questions and favorite2 favourite articles, videos and topics.
        server.route("c/order.my.favorite1", r -> mine(r, "favs", false));
        server.route("c/order.my.favorite2", r -> mine(r, "favs", true));
        // A type of "1" lists history content items; any other type lists history questions.
        server.route("y/history.hlist", r -> mine(r, "history", "1".equals(r.p("type"))));

        // search
        server.route("h/search.brandass", r -> {
            // A key matching a brand name adds every series of that brand. A key matching only a
            // series name adds just that series. An empty key adds nothing.
            String key = r.p("brand_name");
            List<Object> out = new ArrayList<>();
            for (Object o : list(store.seed.get("brands"))) {
                Map<String, Object> b = map(o);
                for (Object g : list(b.get("children"))) {
                    for (Object s : list(map(g).get("carSer"))) {
                        Map<String, Object> series = map(s);
                        if (!key.isEmpty() && (contains(series.get("name"), key) || contains(b.get("name"), key))) {
                            // Each hit's name is the brand name, a space, then the series name.
                            out.add(obj("bid", series.get("bid"), "pbid", b.get("id"), "pserid", series.get("pserid"),
                                    "name", b.get("name") + " " + series.get("name"), "url", series.get("url")));
                        }
                    }
                }
            }
            return ok(out);
        });
        server.route("h/search.hotsearch", r -> {
            // Sorted by count, highest first. List.sort is stable, so tied words keep the map's
            // entry order; then the top ten are taken.
            List<Map.Entry<String, Integer>> words = new ArrayList<>(store.searches.entrySet());
            words.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, Integer> w : words.subList(0, Math.min(10, words.size()))) {
                out.add(obj("sname", w.getKey()));
            }
            return ok(out);
        });
        server.route("h/search.classfiy", r -> {
            // searched() fails on an empty key and adds one to the key's count, which feeds
            // hotsearch.
            String key = searched(r.p("keyname"));
            Map<String, Object> viewer = server.viewer(r);
            long pg = r.pi("current_page", 1);
            long size = r.pi("every_page", PAGE);
            List<Object> out;
            // cid picks the list: 1 for questions, 2 for fixers, 5 for articles, 6 for videos. Any
            // other value fails.
            switch (r.p("cid")) {
                case "1":
                    out = Store.views(page(findQuestions(key), pg, size), q -> store.questionView(q, viewer));
                    break;
                case "2":
                    out = Store.views(page(findFixers(key), pg, size), store::skillItem);
                    break;
                case "5":
                    out = Store.views(page(findContent(key, "article"), pg, size), c -> store.contentView(c, viewer));
                    break;
                case "6":
                    out = Store.views(page(findContent(key, "video"), pg, size), c -> store.contentView(c, viewer));
                    break;
                default:
                    throw new Fail("未知的搜索分类: " + r.p("cid"));
            }
            return ok(obj("list", out));
        });
        // Both paths run the same combined search.
        server.route("h/search.index", r -> searchAll(r));
        server.route("h/search.smore", r -> searchAll(r));
        server.route("h/search.cases", r -> {
            List<Object> out = new ArrayList<>();
            // No key is read here: every article is listed, one page at a time by newpage.
            for (Map<String, Object> c : page(store.contentOf("article"), r.pi("newpage", 1), PAGE)) {
                out.add(caseItem(c));
            }
            return ok(out);
        });

        // system messages and pushed articles
        server.route("h/sys_message.index", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> out = new ArrayList<>();
            // Only broadcast messages and messages sent to this user; reversed from store order.
            List<Map<String, Object>> mine = myMessages(u);
            Collections.reverse(mine);
            for (Map<String, Object> m : mine) {
                // is_read is 1 when the user's token is in the message's read_by set.
                out.add(obj("id", String.valueOf(m.get("id")), "title", m.get("title"), "content", m.get("content"),
                        "create_time", m.get("create_time"), "to_url", str(m.get("to_url")),
                        "is_read", ((Set<String>) m.get("read_by")).contains(str(u.get("token"))) ? 1 : 0));
            }
            return ok(out);
        });
        server.route("h/sys_message.ins", r -> {
            Map<String, Object> u = server.user(r);
            // Only messages visible to this user are found. Opening one marks it read for this
            // user alone.
            for (Map<String, Object> m : myMessages(u)) {
                if (str(m.get("id")).equals(r.p("id"))) {
                    ((Set<String>) m.get("read_by")).add(str(u.get("token")));
                    return ok(obj("title", m.get("title"), "create_time", m.get("create_time"), "content", m.get("content")));
                }
            }
            throw new Fail("消息不存在");
        });
        server.route("h/sys_message.push_art", r -> {
            Map<String, Object> u = server.user(r);
            Set<String> read = pushRead(u);
            List<Object> out = new ArrayList<>();
            // Ids come from the seed's push list, and ids with no stored content are skipped.
            for (Object id : list(store.seed.get("push"))) {
                Map<String, Object> c = store.content.get(str(id));
                if (c != null) {
                    Map<String, Object> v = store.contentView(c, u);
                    // Pushes use a "p" prefix and a read set on the user, apart from system
                    // messages. For example, push id 12 goes out as h_id "p12" and counts as read
                    // once "p12" is in push_read.
                    v.put("h_id", "p" + id);
                    v.put("is_read", read.contains("p" + id) ? 1 : 0);
                    out.add(v);
                }
            }
            return ok(obj("data", out));
        });
        server.route("h/sys_message.read", r -> {
            Map<String, Object> u = server.user(r);
            String token = str(u.get("token"));
            // id may hold several ids split by ; or , and empty pieces are skipped.
            for (String id : r.need("id", "消息").split("[;,]")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                // Type "2" stores each trimmed id as given in push_read, so the app must send the
                // h_id ("p12"). Any other type marks system messages with a matching id.
                if ("2".equals(r.p("type"))) {
                    pushRead(u).add(id.trim());
                } else {
                    for (Map<String, Object> m : myMessages(u)) {
                        if (str(m.get("id")).equals(id.trim())) {
                            ((Set<String>) m.get("read_by")).add(token);
                        }
                    }
                }
            }
            // Answers with the raw id parameter.
            return ok(r.p("id"));
        });
        server.route("c/tip.get", r -> {
            Map<String, Object> u = server.viewer(r);
            int unread = 0;
            // An anonymous viewer gets 0 unread.
            if (u != null) {
                for (Map<String, Object> m : myMessages(u)) {
                    if (!((Set<String>) m.get("read_by")).contains(str(u.get("token")))) {
                        unread++;
                    }
                }
                // pushRead adds an empty push_read set to the user's map the first time it is
                // called.
                Set<String> read = pushRead(u);
                for (Object id : list(store.seed.get("push"))) {
                    // Every seeded push id counts here, including ids that push_art skips because
                    // no content exists for them.
                    if (!read.contains("p" + id)) {
                        unread++;
                    }
                }
            }
            return ok(obj("my_message", unread, "type", r.p("type")));
        });

        // complaints and feedback
        server.route("c/complaint.list", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> out = new ArrayList<>();
            // Walks by index from the end, so the user's complaints come out newest first.
            for (int i = store.complaints.size() - 1; i >= 0; i--) {
                Map<String, Object> c = store.complaints.get(i);
                if (u.get("token").equals(c.get("user"))) {
                    out.add(obj("id", c.get("id"), "content", c.get("content"), "create_time", c.get("create_time"), "status", c.get("status")));
                }
            }
            return ok(out);
        });
        server.route("c/complaint.info", r -> {
            // complaint() finds only the caller's own complaint and fails on anyone else's.
            Map<String, Object> c = complaint(server.user(r), r.need("id", "投诉"));
            List<Object> files = new ArrayList<>();
            // Each stored file URL is sent as an object with a url key.
            for (Object url : list(c.get("files"))) {
                files.add(obj("url", url));
            }
            // the detail knows one closed state, "2"; the list tells 2 (解决失败) from 3 (已解决)
            return ok(obj("content", c.get("content"), "complaint_state", closed(c) ? "2" : c.get("status"), "file", files, "data", c.get("replies")));
        });
        server.route("c/complaint.create", r -> {
            Map<String, Object> u = server.user(r);
            // Three modes. With no id, a new complaint is made. With an id and content, a reply is
            // added. With an id and no content, the complaint is closed.
            if (r.p("id").isEmpty()) {
                String text = r.need("content", "投诉内容");
                List<Object> files = new ArrayList<>();
                // urls is a comma list; blank entries are dropped.
                for (String url : r.p("urls").split(",")) {
                    if (!url.trim().isEmpty()) {
                        files.add(url.trim());
                    }
                }
                String id = String.valueOf(store.id());
                // When no mobile is sent, the user's stored mobile is used. New complaints start
                // at status "0" with no replies.
                store.complaints.add(obj("id", id, "user", u.get("token"), "mobile", r.p("mobile").isEmpty() ? u.get("mobile") : r.p("mobile"),
                        "content", text, "files", files, "status", "0", "create_time", Store.now(), "replies", new ArrayList<>()));
                return okMessage("投诉已提交", id);
            }
            Map<String, Object> c = complaint(u, r.p("id"));
            if (!r.p("content").isEmpty()) {
                // A complaint with status "2" or "3" takes no more replies.
                if (closed(c)) {
                    throw new Fail("投诉已关闭");
                }
                ((List<Object>) c.get("replies")).add(obj("name", u.get("name"), "content", r.p("content"), "create_time", Store.now()));
                return okMessage("补充成功", c.get("id"));
            }
            // Closes with the status sent, or "2" when none is given.
            c.put("status", r.p("status").isEmpty() ? "2" : r.p("status"));
            return okMessage("投诉已关闭", c.get("id"));
        });
        server.route("y/yijian.index", r -> {
            // Anonymous feedback is accepted and stored with an empty user.
            Map<String, Object> u = server.viewer(r);
            store.feedback.add(obj("phone", r.p("phone"), "content", r.need("content", "反馈内容"), "user_type", r.p("user_type"),
                    "imgmore", r.p("imgmore"), "user", u == null ? "" : u.get("token"), "time", Store.now()));
            return okMessage("感谢您的反馈", "");
        });
    }

    // ------------------------------------------------------------------ home and details

    private Object home(Req r) {
        Map<String, Object> viewer = server.viewer(r);
        // Banners come only with page 1. host_list mixes articles, videos and topics. Questions
        // use the same page number.
        long pg = r.pi("page", 1);
        String cid = r.p("cid");
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> q : store.publicQuestions()) {
            // An empty cid or "0" means every public question; otherwise qtype must match.
            if (cid.isEmpty() || "0".equals(cid) || cid.equals(str(q.get("qtype")))) {
                questions.add(q);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgs", pg == 1 ? list(store.seed.get("banners")) : new ArrayList<>());
        data.put("host_list", Store.views(page(store.contentOf("article", "video", "topic"), pg, PAGE), c -> store.contentView(c, viewer)));
        data.put("olist", Store.views(page(questions, pg, PAGE), q -> store.questionView(q, viewer)));
        data.put("question_type_list", list(store.seed.get("question_types")));
        return ok(data);
    }

    /** The id of the brand whose car series the content is about; empty when it names none. */
    private String brandOf(Map<String, Object> c) {
        // findSeries is asked only when pserid is not empty.
        Map<String, Object> series = str(c.get("pserid")).isEmpty() ? null : store.findSeries(str(c.get("pserid")));
        return series == null ? "" : str(series.get("brand_id"));
    }

    private boolean isFirstTitle(String cid) {
        // The first find title stands for all articles. When the seed has no titles, no cid counts
        // as the first title.
        List<Object> titles = list(store.seed.get("find_titles"));
        return !titles.isEmpty() && cid.equals(str(map(titles.get(0)).get("id")));
    }

    private Map<String, Object> content(String kind, String id) {
        // Looks the item up by kind and id; a miss throws Fail instead of returning null.
        Map<String, Object> c = store.thing(kind, id);
        if (c == null) {
            throw new Fail("内容不存在或已删除");
        }
        return c;
    }

    /** Reading a detail counts a read and, for a user, a history entry. */
    private Map<String, Object> detail(Map<String, Object> c, Map<String, Object> viewer) {
        // Changes the stored item, so every opening adds one read, repeats included.
        c.put("reads", num(c.get("reads")) + 1);
        if (viewer != null) {
            // The history key is kind:id, for example "video:42".
            history(viewer, str(c.get("kind")) + ":" + c.get("id"));
        }
        Map<String, Object> v = store.contentView(c, viewer);
        // A stored body is sent as it is. Without one, the escaped plain content is wrapped in a
        // paragraph.
        v.put("data", str(c.get("body")).isEmpty() ? "<p>" + Pages.escape(str(c.get("content"))) + "</p>" : c.get("body"));
        v.put("pid", "");
        v.put("rid", "");
        return v;
    }

    static void history(Map<String, Object> u, String key) {
        // Moves the key to the front, so each key appears once, newest first. The list has no
        // length limit.
        List<String> h = (List<String>) u.get("history");
        h.remove(key);
        h.add(0, key);
    }

    // ------------------------------------------------------------------ comments

    /** tid: 1 article, 2 video, 3 topic. */
    private static String kindOfTid(String tid) {
        // Any tid other than 1, 2 or 3 fails the request.
        switch (tid) {
            case "1": return "article";
            case "2": return "video";
            case "3": return "topic";
            default: throw new Fail("未知的内容类型: " + tid);
        }
    }

    private static int tid(String kind) {
        // Works the other way round from kindOfTid; any other kind, including article, gives 1.
        return "video".equals(kind) ? 2 : "topic".equals(kind) ? 3 : 1;
    }

    /** The viewer's own comments come from mylist, which the app puts in front of the rest (post.list). */
    private Object comments(Req r, boolean mineOnly) {
        Map<String, Object> viewer = server.viewer(r);
        String kind = kindOfTid(r.p("tid"));
        String aid = r.need("aid", "内容");
        String token = viewer == null ? "" : str(viewer.get("token"));
        List<Object> out = new ArrayList<>();
        // An anonymous caller asking for its own comments gets an empty list.
        if (mineOnly && viewer == null) {
            return ok(obj("data", out));
        }
        List<Map<String, Object>> all = new ArrayList<>(store.comments.values());
        Collections.reverse(all);
        for (Map<String, Object> c : all) {
            // Keeps only comments on this item that are not deleted and are top level (empty pid).
            // The last test keeps the caller's own comments when mineOnly is set and everyone
            // else's otherwise, so the two routes never overlap.
            if (!kind.equals(c.get("kind")) || !aid.equals(c.get("aid")) || Boolean.TRUE.equals(c.get("deleted"))
                    || !str(c.get("pid")).isEmpty() || mineOnly != token.equals(c.get("user"))) {
                continue;
            }
            Map<String, Object> v = commentView(c, token);
            List<Object> replies = new ArrayList<>();
            // Replies come in store order, not reversed, and deleted replies are left out.
            for (Map<String, Object> reply : store.comments.values()) {
                if (str(c.get("id")).equals(reply.get("pid")) && !Boolean.TRUE.equals(reply.get("deleted"))) {
                    Map<String, Object> rv = commentView(reply, token);
                    Map<String, Object> to = store.comments.get(str(reply.get("rid")));
                    // bname names whoever was replied to, unless that is the top comment. For
                    // example, B replying to A's comment gets rid = pid = A, so bname is empty. C
                    // replying to B is stored under A with rid B, so bname is B's name.
                    rv.put("bname", to == null || to == c ? "" : to.get("name"));
                    replies.add(rv);
                }
            }
            v.put("data", replies);
            out.add(v);
        }
        return ok(obj("data", out));
    }

    private Map<String, Object> commentView(Map<String, Object> c, String token) {
        // The name and icon come from the current user record. If that user is gone, the name
        // saved on the comment is used and the icon is empty.
        Map<String, Object> u = store.user(str(c.get("user")));
        Set<String> likes = (Set<String>) c.get("likes");
        // is_like and is_delete are 1 when the viewer's token liked or wrote the comment.
        return obj("id", c.get("id"), "name", u == null ? c.get("name") : u.get("name"), "icon", u == null ? "" : u.get("icon"),
                "content", c.get("content"), "create_date", c.get("create_date"), "likesed", likes.size(),
                "is_like", likes.contains(token) ? 1 : 0, "is_delete", token.equals(c.get("user")) ? 1 : 0);
    }

    private Object postComment(Req r) {
        Map<String, Object> u = server.user(r);
        String kind = kindOfTid(r.p("tid"));
        String aid = r.need("aid", "内容");
        // Called only to fail when the item does not exist.
        content(kind, aid);
        String text = r.need("content", "评论内容");
        String pid = r.p("pid");
        String rid = r.p("rid");
        // A pid of "0" means a top-level comment.
        if ("0".equals(pid)) {
            pid = "";
        }
        if (!pid.isEmpty()) {
            Map<String, Object> parent = store.comments.get(pid);
            // A reply to a deleted or unknown comment fails.
            if (parent == null || Boolean.TRUE.equals(parent.get("deleted"))) {
                throw new Fail("评论不存在");
            }
            // a reply to a reply hangs under the same top-level comment
            if (!str(parent.get("pid")).isEmpty()) {
                pid = str(parent.get("pid"));
            }
        }
        String id = String.valueOf(store.id());
        // rid defaults to pid, so a direct reply names its top comment. The author's name is saved
        // on the comment as it is now.
        store.comments.put(id, obj("id", id, "kind", kind, "aid", aid, "pid", pid, "rid", rid.isEmpty() ? pid : rid,
                "user", u.get("token"), "name", u.get("name"), "content", text, "create_date", Store.now(),
                "likes", new java.util.LinkedHashSet<String>(), "deleted", false));
        return okMessage("评论成功", id);
    }

    private Object commentLike(Req r, boolean add) {
        Map<String, Object> u = server.user(r);
        Map<String, Object> c = store.comments.get(r.need("id", "评论"));
        if (c == null || Boolean.TRUE.equals(c.get("deleted"))) {
            throw new Fail("评论不存在");
        }
        // Each token is in the set once at most, so repeated likes or unlikes do not change the
        // count; the answer is the new count.
        Set<String> likes = (Set<String>) c.get("likes");
        if (add) {
            likes.add(str(u.get("token")));
        } else {
            likes.remove(str(u.get("token")));
        }
        return ok(likes.size());
    }

    // ------------------------------------------------------------------ likes, favourites, history

    private Object like(Req r, String kind, String id, String field, boolean add) {
        Map<String, Object> u = server.user(r);
        // A null kind comes from an unknown type, as mapped by likeKind or favKind.
        if (kind == null) {
            throw new Fail("未知的类型: " + r.p("type"));
        }
        Map<String, Object> thing = store.thing(kind, id);
        if (thing == null) {
            throw new Fail("内容不存在或已删除");
        }
        // The answer echoes the id from the request.
        mark(u, kind, thing, field, add);
        return ok(id);
    }

    private void mark(Map<String, Object> u, String kind, Map<String, Object> thing, String field, boolean add) {
        String token = str(u.get("token"));
        Set<String> set = (Set<String>) thing.get(field);
        // Questions are keyed by their number and everything else by id, for example
        // "question:1001" or "article:7". thing() has to accept that same value back in mine().
        String key = kind + ":" + ("question".equals(kind) ? thing.get("number") : thing.get("id"));
        if (add) {
            set.add(token);
            // Only favourites are added to the user's own list, moved to the front. Likes live
            // only on the item.
            if ("favs".equals(field)) {
                List<String> favs = (List<String>) u.get("favs");
                favs.remove(key);
                favs.add(0, key);
            }
        } else {
            // On removal the key is taken off the user's favs list, whichever field is being
            // removed.
            set.remove(token);
            ((List<String>) u.get("favs")).remove(key);
        }
    }

    /** third_id: [{"type":content_type,"id":[...]}], the likes or favourites made before login. */
    private Object many(Req r, String field) {
        Map<String, Object> u = server.user(r);
        Object parsed;
        try {
            // Json.parse signals bad input with IllegalArgumentException, which becomes a Fail
            // here.
            parsed = Json.parse(r.need("third_id", "内容"));
        } catch (IllegalArgumentException e) {
            throw new Fail("third_id 格式不对");
        }
        int n = 0;
        for (Object group : list(parsed)) {
            // favKind maps types for likes as well as favourites. Groups of unknown type and ids
            // with no item are skipped.
            String kind = Store.favKind(str(map(group).get("type")));
            for (Object id : list(map(group).get("id"))) {
                Map<String, Object> thing = kind == null ? null : store.thing(kind, str(id));
                if (thing != null) {
                    mark(u, kind, thing, field, true);
                    n++;
                }
            }
        }
        // Answers with how many items were marked.
        return ok(n);
    }

    /** The user's favourites or history: content items (articles, videos, topics) or questions. */
    private Object mine(Req r, String field, boolean contentItems) {
        Map<String, Object> u = server.user(r);
        List<Map<String, Object>> things = new ArrayList<>();
        // Each key is split at its first colon into kind and id.
        for (String key : (List<String>) u.get(field)) {
            String kind = key.substring(0, key.indexOf(':'));
            // Questions are skipped when content items are asked for, and the other way round.
            if ("question".equals(kind) == contentItems) {
                continue;
            }
            Map<String, Object> t = store.thing(kind, key.substring(key.indexOf(':') + 1));
            // Keys whose item is gone are dropped before paging, so pages stay full.
            if (t != null) {
                things.add(t);
            }
        }
        List<Map<String, Object>> pg = page(things, r.pi("page", 1), PAGE);
        return ok(obj("data", contentItems ? Store.views(pg, c -> store.contentView(c, u)) : Store.views(pg, q -> store.questionView(q, u))));
    }

    // ------------------------------------------------------------------ search

    private String searched(String key) {
        if (key.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        // Counts each search, and h/search.hotsearch ranks by these counts.
        store.searches.merge(key, 1, Integer::sum);
        return key;
    }

    private List<Map<String, Object>> findQuestions(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : store.publicQuestions()) {
            // A question matches when the key appears in its text or its car name.
            if (contains(q.get("question"), key) || contains(q.get("car_name"), key)) {
                out.add(q);
            }
        }
        return out;
    }

    private List<Map<String, Object>> findFixers(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.fixers()) {
            // A fixer matches on its name or its tag.
            if (contains(f.get("name"), key) || contains(f.get("tag"), key)) {
                out.add(f);
            }
        }
        return out;
    }

    private List<Map<String, Object>> findContent(String key, String... kinds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.contentOf(kinds)) {
            // Content matches on its title or its body text.
            if (contains(c.get("title"), key) || contains(c.get("content"), key)) {
                out.add(c);
            }
        }
        return out;
    }

    private Map<String, Object> caseItem(Map<String, Object> c) {
        // Fields these content maps do not carry go out empty, with top set to false.
        return obj("id", c.get("id"), "title", c.get("title"), "imgsrc", c.get("imgsrc"), "case_author", str(c.get("author")),
                "cname", str(c.get("cname")), "bname", "", "create_time", str(c.get("send_time")), "chekuan_name", "",
                "tag", new ArrayList<>(), "top", false);
    }

    private Object searchAll(Req r) {
        // One key and one newpage value drive all three lists, and the search is counted once.
        String key = searched(r.p("s_key"));
        Map<String, Object> viewer = server.viewer(r);
        long pg = r.pi("newpage", 1);
        List<Object> cases = new ArrayList<>();
        for (Map<String, Object> c : page(findContent(key, "article"), pg, PAGE)) {
            cases.add(caseItem(c));
        }
        return ok(obj("order", Store.views(page(findQuestions(key), pg, PAGE), q -> store.questionView(q, viewer)),
                "case", cases, "skill", Store.views(page(findFixers(key), pg, PAGE), store::skillItem)));
    }

    // ------------------------------------------------------------------ messages, complaints

    private List<Map<String, Object>> myMessages(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : store.messages) {
            // An empty "to" means a broadcast; otherwise "to" must equal the user's token.
            if (str(m.get("to")).isEmpty() || m.get("to").equals(u.get("token"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static Set<String> pushRead(Map<String, Object> u) {
        // Created on first use and kept on the user's map.
        return (Set<String>) u.computeIfAbsent("push_read", k -> new java.util.LinkedHashSet<String>());
    }

    private static boolean closed(Map<String, Object> c) {
        // Statuses "2" and "3" count as closed; "0" is new and "1" has a staff reply.
        return "2".equals(c.get("status")) || "3".equals(c.get("status"));
    }

    static boolean reply(Store store, String id, String text) {
        // Static, so code holding only a Store can call it. It gives the first open complaint with
        // this id a reply and status "1", and returns false when none is found.
        for (Map<String, Object> c : store.complaints) {
            if (id.equals(c.get("id")) && !closed(c)) {
                ((List<Object>) c.get("replies")).add(obj("name", "客服", "content", text, "create_time", Store.now()));
                c.put("status", "1");
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> complaint(Map<String, Object> u, String id) {
        for (Map<String, Object> c : store.complaints) {
            // Someone else's complaint fails just like a missing one.
            if (id.equals(c.get("id")) && u.get("token").equals(c.get("user"))) {
                return c;
            }
        }
        throw new Fail("投诉不存在");
    }
}
