// Part of the replacement backend server (see BackendServer): the running app's paths for the
// device, accounts and SMS codes, cars, orders (ask a technician), technicians, points, wallet,
// bank card, address, the shake lottery, goods and payment, uploads and the car pages. Answers
// {"code":200,"message","data"} in the shape the app's beans read.
package com.torlavel.more.breaker.server;

import static com.torlavel.more.breaker.server.BackendServer.ok;
import static com.torlavel.more.breaker.server.BackendServer.okMessage;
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

/**
 * Binds each app path to a handler on the shared BackendServer. A handler takes the Req, reads or
 * changes maps held in the server's Store (users, SMS codes, question orders, goods orders and the
 * seed), and answers with ok, okMessage or okAs, or throws Fail with a message. Order expiry and
 * the end of a service are applied lazily through refresh whenever a route reads an order. Daily
 * limits live in each user's daily map, keyed by today's date.
 */
@SuppressWarnings("unchecked")
final class AppRoutes {
    private static final int PAGE = 10;
    /** An SMS code is good for ten minutes. */
    private static final long CODE_MILLIS = 10 * 60 * 1000;
    /** Order states that c/order.goings reports. */
    static final String WAITING = "1", POINTED = "2", SERVING = "3", ENDED = "4", CANCELLED = "5", EXPIRED = "6";

    private final BackendServer server;
    private final Store store;

    AppRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        new ContentRoutes(server).register();

        // device and versions
        server.route("c/device.query", r -> {
            Map<String, Object> init = new LinkedHashMap<>(map(store.seed.get("init")));
            init.put("sec", Collections.singletonList(store.sec));
            return ok(init);
        });
        server.route("", r -> ok(store.seed.get("version")));

        // SMS codes and accounts
        server.route("c/currency.sms.code", this::smsCode);
        server.route("u/user.login", r -> {
            String mobile = r.need("mobile", "手机号");
            Map<String, Object> u = store.byMobile.get(mobile);
            if (!r.p("pwd").isEmpty()) {
                if (u == null || !r.p("pwd").equalsIgnoreCase(str(u.get("pwd")))) {
                    throw new Fail("手机号或密码错误");
                }
            } else {
                useCode(mobile, r.need("code", "验证码"));
                if (u == null) {
                    throw new Fail("该手机号未注册");
                }
            }
            return okMessage("登录成功", store.userView(u));
        });
        server.route("u/user.register", r -> {
            String mobile = mobile(r.p("mobile"));
            String pwd = r.need("pwd", "密码");
            if (store.byMobile.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            useCode(mobile, r.need("code", "验证码"));
            Map<String, Object> u = store.newUser(mobile, pwd, "user");
            bindThird(u, r.p("wsource"), r.p("wid"));
            store.putUser(u);
            store.message(str(u.get("token")), "欢迎", "欢迎加入，有车的问题随时提问技师。", "");
            return okMessage("注册成功", store.userView(u));
        });
        server.route("u/user.thrid.login", r -> {
            String wsource = r.need("wsource", "登录方式");
            String wid = r.need("wid", "第三方账号");
            for (Map<String, Object> u : store.users.values()) {
                if (wid.equals(((Map<String, String>) u.get("third")).get(wsource))) {
                    return okMessage("登录成功", store.userView(u));
                }
            }
            return okAs(800000, "该账号未绑定手机号", null);
        });
        server.route("c/currency.upbinding", r -> {
            Map<String, Object> u = server.user(r);
            bindThird(u, r.need("wsource", "登录方式"), r.need("wid", "第三方账号"));
            return okMessage("绑定成功", "");
        });
        server.route("u/user.password", r -> {
            String mobile = r.need("mobile", "手机号");
            Map<String, Object> u = store.byMobile.get(mobile);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            useCode(mobile, r.need("code", "验证码"));
            u.put("pwd", r.need("pwd", "新密码"));
            return okMessage("密码已修改", "");
        });
        server.route("u/user.info", r -> ok(store.userView(server.user(r))));
        server.route("u/user.save.info", r -> {
            Map<String, Object> u = server.user(r);
            for (String k : new String[]{"name", "age", "sex", "icon"}) {
                if (!r.p(k).isEmpty()) {
                    u.put(k, r.p(k));
                }
            }
            return okMessage("保存成功", new ArrayList<>());
        });
        server.route("c/currency.up.mobile", r -> {
            Map<String, Object> u = server.user(r);
            String code = r.need("code", "验证码");
            if (!r.p("old_mobile").isEmpty()) {
                if (!r.p("old_mobile").equals(u.get("mobile"))) {
                    throw new Fail("不是当前绑定的手机号");
                }
                useCode(r.p("old_mobile"), code);
                u.put("mobile_checked", System.currentTimeMillis());
                return okMessage("验证成功", "");
            }
            String mobile = mobile(r.p("new_mobile"));
            if (System.currentTimeMillis() - num(u.get("mobile_checked")) > CODE_MILLIS) {
                throw new Fail("请先验证当前手机号");
            }
            if (store.byMobile.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            useCode(mobile, code);
            store.byMobile.remove(str(u.get("mobile")));
            u.put("mobile", mobile);
            store.byMobile.put(mobile, u);
            u.remove("mobile_checked");
            return okMessage("手机号已更换", "");
        });
        server.route("u/user.add.car", this::saveCars);
        server.route("u/user.car.auth", r -> {
            Map<String, Object> car = car(server.user(r), r.need("id", "车辆"));
            car.put("auth_img", r.need("url", "行驶证照片"));
            car.put("number", r.p("plate"));
            car.put("auth_mobile", r.p("mobile"));
            car.put("auth_status", "1");
            return okMessage("认证资料已提交，请等待审核", "");
        });

        // technicians' accounts
        server.route("s/skill.register", r -> {
            String mobile = mobile(r.p("mobile"));
            if (store.byMobile.containsKey(mobile)) {
                throw new Fail("该手机号已注册");
            }
            useCode(mobile, r.need("code", "验证码"));
            Map<String, Object> u = store.newUser(mobile, r.need("pwd", "密码"), "skill");
            u.put("receiving", "0");
            store.putUser(u);
            return okMessage("注册成功", skillLogin(u));
        });
        server.route("s/skill.login", r -> {
            Map<String, Object> u = store.byMobile.get(r.need("mobile", "手机号"));
            if (u == null || !"skill".equals(u.get("role")) || !r.need("pwd", "密码").equalsIgnoreCase(str(u.get("pwd")))) {
                throw new Fail("手机号或密码错误");
            }
            return okMessage("登录成功", skillLogin(u));
        });
        server.route("s/skill.info", r -> ok(skillLogin(skill(r))));
        server.route("s/skill.auth", r -> {
            Map<String, Object> u = skill(r);
            u.put("name", r.need("name", "姓名"));
            u.put("auth", obj("card_url", r.p("card_url"), "card_back_url", r.p("card_back_url"), "skill_url", r.p("skill_url"),
                    "store_name", r.p("store_name"), "store_phone", r.p("store_phone"), "status", "1"));
            return okMessage("资料已提交，请等待审核", skillLogin(u));
        });

        // orders
        server.route("c/order.create.desc", r -> {
            Map<String, Object> u = server.viewer(r);
            List<Object> types = new ArrayList<>();
            for (Object o : list(store.seed.get("question_types"))) {
                types.add(obj("id", map(o).get("id"), "pid", "0", "title", map(o).get("cname"), "checked", false));
            }
            return ok(obj("other", obj("ask_num", u == null ? 0 : u.get("ask_num"), "answer_voucher", u == null ? 0 : u.get("answer_voucher")),
                    "type", types));
        });
        server.route("c/order.create", this::createOrder);
        server.route("c/order.goings", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : openOrders(u)) {
                Map<String, Object> fixer = store.user(str(o.get("skill_token")));
                if (fixer == null && POINTED.equals(o.get("status"))) {
                    fixer = store.user(str(o.get("real_token")));
                }
                out.add(obj("number", o.get("number"), "status", o.get("status"), "time", String.valueOf(secondsLeft(o)),
                        "skill_info", fixer == null ? null : obj("token", fixer.get("token"), "name", fixer.get("name"), "icon", fixer.get("icon"),
                                "im_id", fixer.get("im_id"), "banzi_img", str(fixer.get("banzi_img")), "evaluation", store.evaluation(fixer),
                                "my_car", carNames(fixer))));
            }
            return ok(out);
        });
        server.route("c/order.cancel", r -> {
            Map<String, Object> o = myOrder(server.user(r), r.need("number", "订单号"));
            String status = str(o.get("status"));
            if (!WAITING.equals(status) && !POINTED.equals(status) && !EXPIRED.equals(status)) {
                throw new Fail(SERVING.equals(status) ? "技师已接单，请结束服务" : "订单已结束");
            }
            if (!EXPIRED.equals(status)) {
                refund(o);
            }
            o.put("status", CANCELLED);
            o.put("cancel_type", r.p("type"));
            return okMessage("取消成功", new ArrayList<>());
        });
        server.route("c/order.end", r -> {
            Map<String, Object> o = myOrder(server.user(r), r.need("number", "订单号"));
            if (!SERVING.equals(o.get("status"))) {
                throw new Fail(ENDED.equals(o.get("status")) ? "服务已结束" : "技师还未接单");
            }
            end(o);
            return okMessage("服务已结束", new ArrayList<>());
        });
        server.route("c/order.ealuate", r -> {
            Map<String, Object> o = myOrder(server.user(r), r.need("number", "订单号"));
            if (!ENDED.equals(o.get("status"))) {
                throw new Fail("服务结束后才能评价");
            }
            if (!"0".equals(o.get("is_evaluate"))) {
                throw new Fail("已评价过");
            }
            long stars = r.pi("num", 5);
            if (stars < 1 || stars > 5) {
                throw new Fail("请选择1到5星");
            }
            o.put("is_evaluate", "2".equals(r.p("type")) ? "2" : "1");
            o.put("evaluate_num", stars);
            o.put("evaluate_msg", r.p("msg"));
            o.put("evaluate_tag", r.p("tag"));
            return okMessage("评价成功", new ArrayList<>());
        });
        server.route("c/order.detail", r -> orderDetail(r));
        server.route("c/order.my.ask", r -> {
            Map<String, Object> u = server.user(r);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : store.orders.values()) {
                refresh(o);
                if (u.get("token").equals(o.get("user_token")) && !CANCELLED.equals(o.get("status"))) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            return ok(obj("data", Store.views(page(mine, r.pi("page", 1), PAGE), q -> store.questionView(q, u))));
        });
        server.route("c/order.ask.list", r -> {
            Map<String, Object> viewer = server.viewer(r);
            List<Map<String, Object>> all = store.publicQuestions();
            if ("2".equals(r.p("type"))) {
                all.sort((a, b) -> ((java.util.Set<String>) b.get("likes")).size() - ((java.util.Set<String>) a.get("likes")).size());
            }
            return ok(obj("data", Store.views(page(all, r.pi("page", 1), PAGE), q -> store.questionView(q, viewer))));
        });
        server.route("c/order.appoint", r -> {
            Map<String, Object> u = server.user(r);
            LinkedHashSet<Map<String, Object>> recent = new LinkedHashSet<>();
            List<Map<String, Object>> all = new ArrayList<>(store.orders.values());
            Collections.reverse(all);
            for (Map<String, Object> o : all) {
                Map<String, Object> f = store.user(str(o.get("skill_token")));
                if (f != null && u.get("token").equals(o.get("user_token"))) {
                    recent.add(f);
                }
            }
            List<Map<String, Object>> best = store.fixers();
            best.sort((a, b) -> store.evaluation(b).compareTo(store.evaluation(a)));
            List<Map<String, Object>> active = new ArrayList<>();
            for (Map<String, Object> f : store.fixers()) {
                if (!"0".equals(str(f.get("receiving")))) {
                    active.add(f);
                }
            }
            return ok(java.util.Arrays.asList(
                    obj("title", "最近咨询", "data", Store.views(recent, store::fixerItem)),
                    obj("title", "推荐技师", "data", Store.views(best.subList(0, Math.min(6, best.size())), store::fixerItem)),
                    obj("title", "活跃技师", "data", Store.views(active, store::fixerItem))));
        });
        server.route("u/user.skills.info", r -> {
            List<Object> out = new ArrayList<>();
            for (String token : r.p("sids").split(",")) {
                Map<String, Object> f = store.user(token.trim());
                if (f != null && "skill".equals(f.get("role"))) {
                    out.add(store.fixerItem(f));
                }
            }
            return ok(out);
        });
        server.route("u/user.skill.info", this::fixerDetail);
        server.route("skill/order/RobOrder", this::robOrder);
        server.route("skill/order/GetOngoingOneOrder", r -> {
            Map<String, Object> o = store.orders.get(r.need("orderNum", "订单号"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            refresh(o);
            Map<String, Object> m = ok(null);
            m.remove("data");
            m.put("result", obj("orderNum", o.get("number"), "status", o.get("status"), "time", String.valueOf(secondsLeft(o))));
            return m;
        });

        // points
        server.route("c/points.add", r -> daily(r, "sign", 10, "签到成功", "今天已经签到过了"));
        server.route("c/integral.login", r -> daily(r, "login", 5, "每日登录积分已到账", "今天的登录积分已领取"));
        server.route("c/integral.read", r -> daily(r, "read", 2, "阅读积分已到账", "今天的阅读积分已领取"));
        server.route("c/integral.share", r -> daily(r, "share", 5, "分享积分已到账", "今天的分享积分已领取"));

        // wallet, bank card, withdrawals, address
        server.route("u/user.money.bag", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> log = new ArrayList<>((List<Object>) u.get("money_log"));
            Collections.reverse(log);
            return ok(obj("up_money", yuan(num(u.get("money"))), "answer_voucher", String.valueOf(u.get("answer_voucher")), "money_log", log));
        });
        server.route("f/flowwater.banklist", r -> ok(server.user(r).get("bank")));
        server.route("f/flowwater.savebank", r -> {
            Map<String, Object> u = server.user(r);
            String phone = mobile(r.p("cphone"));
            String number = r.need("bcode", "银行卡号");
            if (!number.matches("\\d{12,19}")) {
                throw new Fail("银行卡号不正确");
            }
            useCode(phone, r.need("code", "验证码"));
            Map<String, Object> old = map(u.get("bank"));
            String id = old.isEmpty() ? String.valueOf(store.id()) : str(old.get("id"));
            u.put("bank", obj("id", id, "card_id", r.p("card_id"), "name", r.need("cname", "持卡人"), "bank_name", r.need("bname", "银行"),
                    "bank_num", number, "bank_mobile", phone, "bank_icon", server.getBaseUrl() + "/img/bank.png"));
            return okMessage("1".equals(r.p("isupdate")) ? "银行卡已更换" : "银行卡已绑定", obj("id", id));
        });
        server.route("f/flowwater.dosave", r -> {
            Map<String, Object> u = server.user(r);
            if (u.get("bank") == null) {
                throw new Fail("请先绑定银行卡");
            }
            long cents;
            try {
                cents = Math.round(Double.parseDouble(r.need("money", "提现金额")) * 100);
            } catch (NumberFormatException e) {
                throw new Fail("提现金额不正确");
            }
            if (cents <= 0) {
                throw new Fail("提现金额不正确");
            }
            if (cents > num(u.get("money"))) {
                throw new Fail("余额不足");
            }
            money(u, -cents, "提现", "2");
            ((List<Object>) u.get("withdrawals")).add(0, obj("title", "提现到" + map(u.get("bank")).get("bank_name"), "money", yuan(cents),
                    "createtime", Store.now(), "status", "审核中", "status_code", 0));
            return okMessage("提现申请已提交", "");
        });
        server.route("f/flowwater.flowoutlist", r -> ok(server.user(r).get("withdrawals")));
        server.route("recipient/list", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> a = map(u.get("recipient"));
            return ok(obj("recipient_name", str(a.get("recipient_name")), "recipient_mobile", str(a.get("recipient_mobile")),
                    "recipient_address", str(a.get("recipient_address"))));
        });
        server.route("recipient/add", r -> {
            Map<String, Object> u = server.user(r);
            if (r.p("recipient_name").isEmpty() && r.p("recipient_mobile").isEmpty() && r.p("recipient_address").isEmpty()) {
                u.remove("recipient");
                return okMessage("地址已清除", "");
            }
            u.put("recipient", obj("recipient_name", r.need("recipient_name", "收件人"), "recipient_mobile", mobile(r.p("recipient_mobile")),
                    "recipient_address", r.need("recipient_address", "地址")));
            return okMessage("地址已保存", "");
        });

        // shake lottery
        server.route("activity/remain.info", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> shake = shake(r);
            // reward_use: the hammers that smash one car; daily_rewards: the red packet (yuan) for a smashed car
            return ok(obj("remain_count", remain(u, shake), "reward_use", num(shake.get("reward_use")),
                    "day_use_num", used(u), "daily_rewards", yuan(num(map(shake.get("recover_reward")).get("cents"))), "prize_list", str(shake.get("prize_list"))));
        });
        server.route("activity/add.prize", this::draw);
        server.route("activity/shake.info", r -> {
            Map<String, Object> u = server.user(r);
            shake(r);
            List<Object> prizes = new ArrayList<>((List<Object>) u.get("prizes"));
            Collections.reverse(prizes);
            return ok(obj("data", page(prizes, r.pi("page", 1), PAGE)));
        });

        // goods and WeChat pay
        server.route("goods/list", r -> ok(goods("tips", false)));
        server.route("goods/ask.list", r -> ok(goods("asks", true)));
        server.route("goods/create", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> f = store.user(r.need("skill_token", "技师"));
            if (f == null || !"skill".equals(f.get("role"))) {
                throw new Fail("技师不存在");
            }
            return ok(obj("order_number", goodsOrder(u, "tips", r.need("goods_token", "金额"), str(f.get("token")))));
        });
        server.route("goods/ask.create", r -> ok(obj("order_number", goodsOrder(server.user(r), "asks", r.need("goods_token", "套餐"), ""))));
        server.route("pay/wechat.go", this::prepay);
        server.route("pay/wechat.ask.go", this::prepay);
        server.route("goods/pay.result", r -> {
            Map<String, Object> g = goodsOrder(server.user(r), r.need("order_number", "订单号"));
            if (!Boolean.TRUE.equals(g.get("paid"))) {
                throw new Fail("订单未支付");
            }
            return okMessage("支付成功", obj("order_number", g.get("number")));
        });

        // cars, car pages, bookings, uploads
        server.route("c/currency.brand.parent", r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : list(store.seed.get("brands"))) {
                Map<String, Object> b = map(o);
                out.add(obj("id", b.get("id"), "name", b.get("name"), "ename", b.get("ename"), "url", b.get("url")));
            }
            return ok(out);
        });
        server.route("c/currency.brand.child", r -> ok(list(brand(r.need("id", "品牌")).get("children"))));
        server.route("b/brand.info", r -> {
            Map<String, Object> b = brand(r.need("pid", "品牌"));
            return ok(obj("name", b.get("name"), "bname", b.get("bname"), "brand_img", b.get("brand_img"), "adlist", list(b.get("adlist")),
                    "quick_question", obj("english_name", b.get("ename"), "tag", str(b.get("tag")))));
        });
        server.route("c/car.header", r -> {
            Map<String, Object> s = series(r.need("pserid", "车系"));
            return ok(obj("name", s.get("name"), "url", s.get("url")));
        });
        server.route("c/car.title", r -> {
            series(r.need("pserid", "车系"));
            return ok(java.util.Arrays.asList(obj("title", "全部", "type", 4), obj("title", "问答", "type", 1),
                    obj("title", "视频", "type", 2), obj("title", "文章", "type", 3)));
        });
        server.route("c/car.content", r -> {
            String pserid = r.need("pserid", "车系");
            String type = r.p("type");
            Map<String, Object> viewer = server.viewer(r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : store.contentOf("2".equals(type) ? new String[]{"video"} : "3".equals(type)
                    ? new String[]{"article"} : new String[]{"article", "video"})) {
                if (pserid.equals(str(c.get("pserid")))) {
                    items.add(c);
                }
            }
            return ok(obj("data", Store.views(page(items, r.pi("page", 1), PAGE), c -> store.contentView(c, viewer))));
        });
        server.route("c/car.question", r -> {
            String pserid = r.need("pserid", "车系");
            Map<String, Object> viewer = server.viewer(r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> q : store.publicQuestions()) {
                if (pserid.equals(str(q.get("pserid")))) {
                    items.add(q);
                }
            }
            return ok(obj("data", Store.views(page(items, r.pi("page", 1), PAGE), q -> store.questionView(q, viewer))));
        });
        server.route("b/booking.add", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> s = series(r.need("pserid", "车型"));
            ((List<Object>) u.get("bookings")).add(0, obj("pserid", s.get("pserid"), "pid", s.get("bid"), "cname", s.get("name"), "pname", s.get("brand"),
                    "address", r.need("address", "地址"), "url", s.get("url"), "time", r.need("time", "时间"),
                    "name", r.need("name", "姓名"), "mobile", mobile(r.p("mobile"))));
            return okMessage("预约成功", "");
        });
        server.route("b/booking.list", r -> {
            Map<String, Object> u = server.user(r);
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) u.get("bookings")) {
                Map<String, Object> b = map(o);
                // pid: the brand
                if (r.p("pid").isEmpty() || r.p("pid").equals(str(b.get("pid")))) {
                    out.add(obj("cname", b.get("cname"), "pname", b.get("pname"), "address", b.get("address"), "url", b.get("url")));
                }
            }
            return ok(out);
        });
        server.route("b/manufacturer.list", r -> {
            List<Object> out = new ArrayList<>();
            for (Object o : page(list(store.seed.get("brands")), r.pi("page", 1), PAGE)) {
                out.add(obj("name", map(o).get("name"), "url", map(o).get("url"), "pbid", map(o).get("id")));
            }
            return ok(out);
        });
        server.route("b/manufacturer.info", r -> ok(page(list(brand(r.need("pbid", "品牌")).get("stations")), r.pi("page", 1), PAGE)));
        server.route("c/alysts.token", r -> {
            server.user(r);
            String key = "STS." + store.hex(8);
            store.uploadKeys.add(key);
            return ok(obj("StatusCode", 200, "AccessKeyId", key, "AccessKeySecret", store.hex(16), "SecurityToken", store.hex(24),
                    "Expiration", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new java.util.Date(System.currentTimeMillis() + 3600_000))));
        });
        server.route("c/qiniu.token", r -> {
            server.user(r);
            String token = store.hex(16);
            store.uploadKeys.add(token);
            return ok(obj("token", token, "domain", server.getBaseUrl() + "/upload-bucket/"));
        });

        // traffic violations: the records come from the seed's weche.vehicles (the police's data)
        server.route("w/weche.city", r -> ok(list(store.seed.get("weche_cities"))));
        server.route("w/weche.leave", r -> {
            Map<String, Object> u = server.user(r);
            Map<String, Object> m = ok(null);
            m.put("remaining_hits", weche(u));
            m.put("reset_time", Store.today() + " 24:00");
            return m;
        });
        server.route("w/weche.search", r -> {
            Map<String, Object> u = server.user(r);
            r.need("chepai", "车牌号");
            r.need("city", "城市");
            r.need("chejia", "车架号");
            r.need("fadongji", "发动机号");
            if (weche(u) <= 0) {
                throw new Fail("今天的查询次数已用完");
            }
            ((Map<String, String>) u.get("daily")).put("weche", Store.today() + ":" + (wecheUsed(u) + 1));
            List<Object> found = new ArrayList<>();
            for (Object o : list(map(store.seed.get("weche")).get("vehicles"))) {
                Map<String, Object> v = map(o);
                if (!r.p("chepai").equalsIgnoreCase(str(v.get("chepai")))) {
                    continue;
                }
                if (!str(v.get("chejia")).toUpperCase().endsWith(r.p("chejia").toUpperCase())
                        || !str(v.get("fadongji")).toUpperCase().endsWith(r.p("fadongji").toUpperCase())) {
                    throw new Fail("车架号或发动机号与车牌不符");
                }
                for (Object w : list(v.get("violations"))) {
                    if (r.p("city").equals(str(map(w).get("city")))) {
                        Map<String, Object> out = new LinkedHashMap<>(map(w));
                        out.remove("city");
                        found.add(out);
                    }
                }
            }
            Map<String, Object> m = ok(null);
            m.put("violations", found);
            return m;
        });
    }

    // ------------------------------------------------------------------ SMS codes and accounts

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return mobile;
    }

    /**
     * type "1": register or a new phone (must be free); "0": password, bank card, current phone;
     * "2": code login or binding, answers is_register. The request is signed with the sec that
     * c/device.query handed out: codesign = md5(sec + mobile + channel).
     */
    private Object smsCode(Req r) {
        String mobile = mobile(r.p("mobile"));
        if (!Store.md5(store.sec + mobile + r.header("channel")).equalsIgnoreCase(r.header("codesign"))) {
            return okAs(777, "验证码请求被拒绝，请重新打开应用", null);
        }
        String type = r.p("type");
        boolean registered = store.byMobile.containsKey(mobile);
        if ("1".equals(type) && registered) {
            throw new Fail("该手机号已注册");
        }
        Map<String, Object> last = store.smsCodes.get(mobile);
        if (last != null && System.currentTimeMillis() - num(last.get("time")) < 60_000) {
            throw new Fail("验证码发送太频繁，请稍后再试");
        }
        String code = String.format("%06d", store.random.nextInt(1_000_000));
        store.smsCodes.put(mobile, obj("code", code, "time", System.currentTimeMillis()));
        server.sms(mobile, code);
        if ("2".equals(type)) {
            return okMessage("验证码已发送", obj("is_register", registered ? "1" : "0"));
        }
        return okMessage("验证码已发送", "");
    }

    private void useCode(String mobile, String code) {
        Map<String, Object> sent = store.smsCodes.get(mobile);
        if (sent == null || System.currentTimeMillis() - num(sent.get("time")) > CODE_MILLIS) {
            throw new Fail("验证码已失效，请重新获取");
        }
        if (!code.equals(sent.get("code"))) {
            throw new Fail("验证码错误");
        }
        store.smsCodes.remove(mobile);
    }

    private static void bindThird(Map<String, Object> u, String wsource, String wid) {
        if (!wsource.isEmpty() && !wid.isEmpty()) {
            ((Map<String, String>) u.get("third")).put(wsource, wid);
        }
    }

    static Map<String, Object> okAs(int code, String message, Object data) {
        Map<String, Object> m = ok(data);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    private Map<String, Object> skill(Req r) {
        Map<String, Object> u = server.user(r);
        if (!"skill".equals(u.get("role"))) {
            throw new Fail("请用技师账号登录");
        }
        return u;
    }

    private static Map<String, Object> skillLogin(Map<String, Object> u) {
        return obj("token", u.get("token"), "name", u.get("name"), "mobile", u.get("mobile"), "im_id", u.get("im_id"), "im_token", u.get("im_token"));
    }

    // ------------------------------------------------------------------ cars

    /** param: the user's whole car list as JSON [{pserid,car_name,is_default,car_long,car_age,car_url,...}]. */
    private Object saveCars(Req r) {
        Map<String, Object> u = server.user(r);
        Object parsed;
        try {
            parsed = Json.parse(r.need("param", "车辆"));
        } catch (IllegalArgumentException e) {
            throw new Fail("车辆信息格式不对");
        }
        List<Map<String, Object>> old = (List<Map<String, Object>>) u.get("my_car");
        List<Map<String, Object>> cars = new ArrayList<>();
        boolean hasDefault = false;
        for (Object o : list(parsed)) {
            Map<String, Object> in = map(o);
            String pserid = str(in.get("pserid"));
            if (pserid.isEmpty()) {
                throw new Fail("请选择车型");
            }
            Map<String, Object> car = null;
            for (Map<String, Object> c : old) {
                if (str(in.get("id")).equals(c.get("id")) || str(in.get("token")).equals(c.get("token")) || pserid.equals(c.get("pserid"))) {
                    car = c;
                }
            }
            if (car == null) {
                String id = String.valueOf(store.id());
                car = obj("id", id, "token", store.hex(8), "auth_status", "0", "create_time", Store.now(), "number", "", "car_img", "");
            }
            car.put("pserid", pserid);
            Map<String, Object> s = store.findSeries(pserid);
            car.put("pid", s == null ? str(in.get("pid")) : s.get("bid"));
            car.put("car_name", str(in.get("car_name")).isEmpty() && s != null ? s.get("name") : str(in.get("car_name")));
            car.put("car_url", str(in.get("car_url")).isEmpty() && s != null ? s.get("url") : str(in.get("car_url")));
            if (str(car.get("car_img")).isEmpty()) {
                car.put("car_img", car.get("car_url"));
            }
            car.put("car_age", str(in.get("car_age")));
            car.put("car_long", str(in.get("car_long")));
            boolean isDefault = "1".equals(str(in.get("is_default"))) && !hasDefault;
            hasDefault |= isDefault;
            car.put("is_default", isDefault ? "1" : "0");
            cars.add(car);
        }
        if (!hasDefault && !cars.isEmpty()) {
            cars.get(0).put("is_default", "1");
        }
        u.put("my_car", cars);
        return okMessage("保存成功", "");
    }

    private static Map<String, Object> car(Map<String, Object> u, String id) {
        for (Map<String, Object> c : (List<Map<String, Object>>) u.get("my_car")) {
            if (id.equals(c.get("id")) || id.equals(c.get("token"))) {
                return c;
            }
        }
        throw new Fail("车辆不存在");
    }

    private static List<Object> carNames(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(u.get("my_car"))) {
            out.add(str(map(c).get("car_name")));
        }
        return out;
    }

    private Map<String, Object> brand(String id) {
        for (Object o : list(store.seed.get("brands"))) {
            if (id.equals(str(map(o).get("id")))) {
                return map(o);
            }
        }
        throw new Fail("品牌不存在");
    }

    private Map<String, Object> series(String pserid) {
        Map<String, Object> s = store.findSeries(pserid);
        if (s == null) {
            throw new Fail("车型不存在");
        }
        return s;
    }

    // ------------------------------------------------------------------ orders

    private Map<String, Object> order() {
        return map(store.seed.get("order"));
    }

    /** Seconds left: of the wait for a technician, or of the service once he has taken it. */
    private long secondsLeft(Map<String, Object> o) {
        long now = System.currentTimeMillis();
        if (SERVING.equals(o.get("status"))) {
            return Math.max(0, num(order().get("service_seconds")) - (now - num(o.get("rob_millis"))) / 1000);
        }
        return Math.max(0, num(order().get("wait_seconds")) - (now - num(o.get("create_millis"))) / 1000);
    }

    /** Time moves an order on: nobody took it in time, or the service time ran out. */
    private void refresh(Map<String, Object> o) {
        String status = str(o.get("status"));
        if ((WAITING.equals(status) || POINTED.equals(status)) && secondsLeft(o) == 0) {
            o.put("status", EXPIRED);
            refund(o);
        } else if (SERVING.equals(status) && secondsLeft(o) == 0) {
            end(o);
        }
    }

    private void end(Map<String, Object> o) {
        o.put("status", ENDED);
        o.put("is_evaluate", "0");
        o.put("end_time", Store.now());
        Map<String, Object> f = store.user(str(o.get("skill_token")));
        if (f != null) {
            store.message(str(f.get("token")), "服务结束", "订单 " + o.get("number") + " 的服务已结束。", "");
        }
    }

    private void refund(Map<String, Object> o) {
        Map<String, Object> u = store.user(str(o.get("user_token")));
        if (u != null && o.get("paid_with") != null) {
            String field = str(o.get("paid_with"));
            u.put(field, num(u.get(field)) + 1);
            o.remove("paid_with");
        }
    }

    private List<Map<String, Object>> openOrders(Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : store.orders.values()) {
            refresh(o);
            String s = str(o.get("status"));
            if (u.get("token").equals(o.get("user_token")) && (WAITING.equals(s) || POINTED.equals(s) || SERVING.equals(s))) {
                out.add(o);
            }
        }
        return out;
    }

    private Map<String, Object> myOrder(Map<String, Object> u, String number) {
        Map<String, Object> o = store.orders.get(number);
        if (o == null || !u.get("token").equals(o.get("user_token"))) {
            throw new Fail("订单不存在");
        }
        refresh(o);
        return o;
    }

    private Object createOrder(Req r) {
        Map<String, Object> u = server.user(r);
        String question = r.need("question", "问题描述");
        if (!openOrders(u).isEmpty()) {
            throw new Fail("您还有进行中的提问");
        }
        String fixer = r.p("real_token");
        if (!fixer.isEmpty()) {
            Map<String, Object> f = store.user(fixer);
            if (f == null || !"skill".equals(f.get("role"))) {
                throw new Fail("技师不存在");
            }
        }
        String paidWith = num(u.get("ask_num")) > 0 ? "ask_num" : num(u.get("answer_voucher")) > 0 ? "answer_voucher" : null;
        if (paidWith == null) {
            throw new Fail("提问次数已用完，请购买提问次数");
        }
        u.put(paidWith, num(u.get(paidWith)) - 1);
        String carName = "";
        String pserid = r.p("pserid");
        for (Map<String, Object> c : (List<Map<String, Object>>) u.get("my_car")) {
            if (r.p("tokens").equals(c.get("token")) || r.p("tokens").isEmpty() && pserid.equals(c.get("pserid"))) {
                carName = str(c.get("car_name"));
                pserid = str(c.get("pserid"));
            }
        }
        if (carName.isEmpty() && store.findSeries(pserid) != null) {
            carName = str(store.findSeries(pserid).get("name"));
        }
        long created = System.currentTimeMillis();
        String number = orderNumber(str(u.get("token")), r.p("otype"), created);
        Map<String, Object> o = obj("id", String.valueOf(store.id()), "number", number, "user_token", u.get("token"),
                "user_name", u.get("name"), "user_icon", u.get("icon"), "question", question, "pserid", pserid, "car_name", carName,
                "age", r.p("age"), "longs", r.p("longs"), "url", r.p("url"), "otype", r.p("otype"), "qtype", r.p("qtype"),
                "tokens", r.p("tokens"), "tag", r.p("tag"), "real_token", fixer, "position_x", r.p("position_x"),
                "position_y", r.p("position_y"), "city", r.p("postion_city"),
                "status", fixer.isEmpty() && !"2".equals(r.p("otype")) ? WAITING : POINTED,
                "create_millis", created, "create_date", Store.now(), "skill_token", "", "is_evaluate", "",
                "paid_with", paidWith, "likes", new LinkedHashSet<String>(), "favs", new LinkedHashSet<String>(),
                "chat_log", new ArrayList<>());
        store.orders.put(number, o);
        if (!fixer.isEmpty()) {
            store.message(fixer, "新的提问", "车主点名向您提问：" + question, "");
        }
        return okMessage("提问成功", obj("number", number, "create_time", String.valueOf(secondsLeft(o))));
    }

    /**
     * A new order's number, 47 characters as the app reads it (utils/OrderUtil): the owner's token
     * (32 characters) as characters 26-41 followed by 0-15, the creation time in epoch seconds as
     * 18-22 followed by 42-46, the order type at 23; the other four count the orders.
     */
    private String orderNumber(String token, String otype, long millis) {
        String seconds = String.valueOf(millis / 1000);
        String count = String.format("%04d", store.id() % 10000);
        return token.substring(16) + count.substring(0, 2) + seconds.substring(0, 5) + (otype.isEmpty() ? "1" : otype.substring(0, 1))
                + count.substring(2) + token.substring(0, 16) + seconds.substring(5);
    }

    /** A technician takes a waiting order (or one put to him by name): the order is in service. */
    private Object robOrder(Req r) {
        Map<String, Object> f = skill(r);
        Map<String, Object> o = store.orders.get(r.need("orderNum", "订单号"));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        refresh(o);
        String status = str(o.get("status"));
        if (!WAITING.equals(status) && !(POINTED.equals(status) && pointedTo(o, f))) {
            throw new Fail(SERVING.equals(status) || ENDED.equals(status) ? "订单已被抢" : "订单已失效");
        }
        o.put("status", SERVING);
        o.put("skill_token", f.get("token"));
        o.put("rob_millis", System.currentTimeMillis());
        o.put("order_time", Store.now());
        Map<String, Object> owner = store.user(str(o.get("user_token")));
        store.message(str(o.get("user_token")), "技师已接单", f.get("name") + " 已接单，为您服务", "");
        Map<String, Object> m = okMessage("抢单成功", null);
        m.remove("data");
        m.put("result", obj("imid", owner == null ? "" : owner.get("im_id"), "orderNum", o.get("number"), "platPrice", "0",
                "servicePrice", "0", "type", str(o.get("otype"))));
        return m;
    }

    /** An order put to chosen technicians: by token (one chosen), or by the MD5 of each token in "tokens" (otype 2). */
    private static boolean pointedTo(Map<String, Object> o, Map<String, Object> f) {
        String token = str(f.get("token"));
        if (token.equals(o.get("real_token"))) {
            return true;
        }
        for (String md5 : str(o.get("tokens")).split(",")) {
            if (md5.trim().equalsIgnoreCase(Store.md5(token))) {
                return true;
            }
        }
        return false;
    }

    private Object orderDetail(Req r) {
        Map<String, Object> viewer = server.viewer(r);
        Map<String, Object> o = store.orders.get(r.need("number", "订单号"));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        refresh(o);
        if (viewer != null) {
            ContentRoutes.history(viewer, "question:" + o.get("number"));
        }
        Map<String, Object> v = store.questionView(o, viewer);
        Map<String, Object> f = store.user(str(o.get("skill_token")));
        Map<String, Object> share = map(store.seed.get("share"));
        v.put("im_id", f == null ? "" : f.get("im_id"));
        v.put("banzi_img", f == null ? "" : str(f.get("banzi_img")));
        v.put("banzi_level", f == null ? "" : str(f.get("banzi_level")));
        v.put("auth_status", f == null ? "0" : "1");
        List<Object> cars = new ArrayList<>();
        if (f != null) {
            for (Object name : carNames(f)) {
                cars.add(obj("car_name", name));
            }
        }
        v.put("my_car", cars);
        v.put("share", obj("url", str(share.get("question_url")) + o.get("number"), "title", o.get("question"), "content", str(share.get("content"))));
        v.put("evaluate_tag", str(o.get("evaluate_tag")));
        v.put("evaluate_msg", str(o.get("evaluate_msg")));
        v.put("evaluate_appeal", 0);
        v.put("chat_log", list(o.get("chat_log")));
        return ok(v);
    }

    private Object fixerDetail(Req r) {
        Map<String, Object> viewer = server.viewer(r);
        Map<String, Object> f = store.user(r.need("sid", "技师"));
        if (f == null || !"skill".equals(f.get("role"))) {
            throw new Fail("技师不存在");
        }
        List<Map<String, Object>> done = new ArrayList<>();
        int month = 0;
        long monthAgo = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
        for (Map<String, Object> o : store.publicQuestions()) {
            if (f.get("token").equals(o.get("skill_token"))) {
                done.add(o);
                if (num(o.get("rob_millis")) > monthAgo) {
                    month++;
                }
            }
        }
        int likes = 0;
        for (Map<String, Object> o : done) {
            likes += ((java.util.Set<String>) o.get("likes")).size();
        }
        List<Object> cars = new ArrayList<>();
        for (Object name : carNames(f)) {
            cars.add(obj("car_name", name));
        }
        return ok(obj("token", f.get("token"), "name", f.get("name"), "icon", f.get("icon"), "im_id", f.get("im_id"),
                "status", "0".equals(str(f.get("receiving"))) ? "0" : "1", "banzi_img", str(f.get("banzi_img")),
                "banzi_level", str(f.get("banzi_level")), "evaluation", store.evaluation(f), "grab_num", String.valueOf(done.size()),
                "identi_tag", list(f.get("identi_tag")), "in_one_months", String.valueOf(month), "like_num", String.valueOf(likes),
                "rewarded", String.valueOf(num(f.get("rewarded"))), "sayme", str(f.get("sayme")), "my_car", cars,
                "my_order", obj("data", Store.views(page(done, r.pi("page", 1), PAGE), q -> store.questionView(q, viewer)))));
    }

    // ------------------------------------------------------------------ points, money

    /** A daily bonus: points once a day. */
    private Object daily(Req r, String what, long points, String done, String again) {
        Map<String, Object> u = server.user(r);
        Map<String, String> daily = (Map<String, String>) u.get("daily");
        if (Store.today().equals(daily.get(what))) {
            return okMessage(again, obj("points", u.get("points")));
        }
        daily.put(what, Store.today());
        u.put("points", num(u.get("points")) + points);
        return okMessage(done, obj("points", u.get("points")));
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    static void money(Map<String, Object> u, long cents, String what, String type) {
        u.put("money", num(u.get("money")) + cents);
        ((List<Object>) u.get("money_log")).add(obj("create_time", Store.now(), "fw_bak", what, "fw_type", type,
                "money", (cents >= 0 ? "+" : "") + yuan(cents)));
    }

    // ------------------------------------------------------------------ shake lottery

    private Map<String, Object> shake(Req r) {
        Map<String, Object> shake = map(store.seed.get("shake"));
        if (!str(shake.get("activity_id")).equals(r.p("activity_id"))) {
            throw new Fail("活动不存在或已结束");
        }
        return shake;
    }

    private static long used(Map<String, Object> u) {
        String v = str(((Map<String, String>) u.get("daily")).get("shake"));
        return v.startsWith(Store.today() + ":") ? num(v.substring(v.indexOf(':') + 1)) : 0;
    }

    private static long remain(Map<String, Object> u, Map<String, Object> shake) {
        return Math.max(0, num(shake.get("daily")) - used(u));
    }

    private Object draw(Req r) {
        Map<String, Object> u = server.user(r);
        Map<String, Object> shake = shake(r);
        if (remain(u, shake) <= 0) {
            return okAs(406000, "今天的次数已用完，明天再来", null);
        }
        long usedNow = used(u) + 1;
        ((Map<String, String>) u.get("daily")).put("shake", Store.today() + ":" + usedNow);
        List<Object> prizes = list(shake.get("prizes"));
        long total = 0;
        for (Object p : prizes) {
            total += num(map(p).get("weight"));
        }
        long pick = (long) (store.random.nextDouble() * total);
        Map<String, Object> prize = map(prizes.get(prizes.size() - 1));
        for (Object p : prizes) {
            pick -= num(map(p).get("weight"));
            if (pick < 0) {
                prize = map(p);
                break;
            }
        }
        int cid = (int) num(prize.get("goods_cid"));
        // id 0 is no win ("谢谢参与")
        Map<String, Object> won = obj("id", cid == 0 ? 0 : (int) store.id(), "prize", prize.get("prize"), "img", prize.get("img"), "info", str(prize.get("info")),
                "create_date", Store.now(), "stage_type", 0, "beatCar", false, "goods_cid", cid,
                "harvest_address", cid == 42 && u.get("recipient") == null ? 0 : 1);
        if (cid != 0) {
            ((List<Object>) u.get("prizes")).add(won);
            if (cid == 37) {
                money(u, num(prize.get("cents")), "摇一摇红包", "1");
            } else if (cid == 36) {
                u.put("answer_voucher", num(u.get("answer_voucher")) + 1);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>(won);
        data.put("remain_count", remain(u, shake));
        data.put("day_use_num", usedNow);
        Map<String, Object> m = ok(data);
        if (usedNow % num(shake.get("reward_use")) == 0) {
            // this hammer smashed the car: the extra red packet for it
            Map<String, Object> reward = map(shake.get("recover_reward"));
            money(u, num(reward.get("cents")), str(reward.get("prize")), "1");
            Map<String, Object> extra = obj("id", (int) store.id(), "prize", reward.get("prize"), "img", reward.get("img"), "info", str(reward.get("info")),
                    "create_date", Store.now(), "stage_type", 0, "beatCar", true, "goods_cid", num(reward.get("goods_cid")), "harvest_address", 1);
            ((List<Object>) u.get("prizes")).add(extra);
            m.put("reward_list", extra);
        }
        return m;
    }

    private static long wecheUsed(Map<String, Object> u) {
        String v = str(((Map<String, String>) u.get("daily")).get("weche"));
        return v.startsWith(Store.today() + ":") ? num(v.substring(v.indexOf(':') + 1)) : 0;
    }

    private long weche(Map<String, Object> u) {
        return Math.max(0, num(map(store.seed.get("weche")).get("daily")) - wecheUsed(u));
    }

    // ------------------------------------------------------------------ goods and payment

    private List<Object> goods(String kind, boolean packs) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(map(store.seed.get("goods")).get(kind))) {
            Map<String, Object> g = map(o);
            Map<String, Object> v = obj("goods_token", g.get("goods_token"), "goods_title", g.get("goods_title"), "goods_price", g.get("goods_price"));
            if (packs) {
                v.put("buy_pack_num", str(g.get("buy_pack_num")));
            }
            out.add(v);
        }
        return out;
    }

    private String goodsOrder(Map<String, Object> u, String kind, String goodsToken, String skillToken) {
        for (Object o : list(map(store.seed.get("goods")).get(kind))) {
            if (goodsToken.equals(str(map(o).get("goods_token")))) {
                String number = "G" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (store.id() % 10000);
                store.goodsOrders.put(number, obj("number", number, "kind", kind, "goods", map(o), "user", u.get("token"),
                        "skill_token", skillToken, "paid", false));
                return number;
            }
        }
        throw new Fail("商品不存在");
    }

    private Map<String, Object> goodsOrder(Map<String, Object> u, String number) {
        Map<String, Object> g = store.goodsOrders.get(number);
        if (g == null || !u.get("token").equals(g.get("user"))) {
            throw new Fail("订单不存在");
        }
        return g;
    }

    private Object prepay(Req r) {
        Map<String, Object> g = goodsOrder(server.user(r), r.need("order_number", "订单号"));
        if (Boolean.TRUE.equals(g.get("paid"))) {
            throw new Fail("订单已支付");
        }
        g.put("prepayid", "wx" + store.hex(14));
        return ok(obj("prepayid", g.get("prepayid"), "noncestr", store.hex(8), "order_number", g.get("number")));
    }

    /** The payment of a goods order arrived: a tip goes to the technician, a pack adds questions. */
    static boolean settle(Store store, String number) {
        Map<String, Object> g = store.goodsOrders.get(number);
        if (g == null || Boolean.TRUE.equals(g.get("paid"))) {
            return false;
        }
        g.put("paid", true);
        Map<String, Object> goods = map(g.get("goods"));
        long cents = Math.round(Double.parseDouble(str(goods.get("goods_price"))) * 100);
        if ("tips".equals(g.get("kind"))) {
            Map<String, Object> f = store.user(str(g.get("skill_token")));
            if (f != null) {
                money(f, cents, "车主打赏", "1");
                f.put("rewarded", num(f.get("rewarded")) + 1);
            }
        } else {
            Map<String, Object> u = store.user(str(g.get("user")));
            if (u != null) {
                // a pack of question vouchers (问答券), which an order uses once the free questions are gone
                u.put("answer_voucher", num(u.get("answer_voucher")) + num(goods.get("buy_pack_num")));
            }
        }
        return true;
    }
}
