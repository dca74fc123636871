/*
 * Builds analytics events and hands each one to UmengReporter.report as an event id plus a map
 * from string keys to string values. Every public method starts from buildBaseParams, which stamps
 * the current hour as text under "mytime" and the value of UserUtil.getUid() under "sid". The
 * method then adds its own keys and passes the map on. The second group of methods does the same
 * in one call through the private varargs report helper. Callers reach all methods through the
 * single instance from getInstance, and each event gets a fresh map, so events share nothing but
 * that instance.
 */
package com.torlavel.more.breaker.util;

import android.content.Context;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_utils.ChannelUtil;
import com.pritetra.lib_base.base_utils.IpUtil;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.PhoneUtil;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 友盟埋点事件上报，每个事件都附带小时级时间戳（mytime）与当前用户 uid（sid）
 */
public class UmengEventTracker {

    /**
     * Set once by getInstance and never reset. The class has no other fields, so the instance
     * carries no state from one event to the next.
     */
    private static UmengEventTracker instance;

    /**
     * Private, so getInstance is the only way to get an instance from outside the class.
     */
    private UmengEventTracker() {
    }

    /**
     * Creates the instance lazily on the first call and returns the same object on every later
     * call.
     */
    public static UmengEventTracker getInstance() {
        // The outer check skips the lock once the instance exists, so later calls pay no locking
        // cost.
        if (instance == null) {
            synchronized (UmengEventTracker.class) {
                // The inner check runs under the class lock. It stops a thread that waited on the
                // lock from creating a second instance after another thread already made one.
                if (instance == null) {
                    instance = new UmengEventTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the same two extra keys, from and channel, as trackFromChannelClose and
     * trackFromChannelShare; only the event id tells the three apart. A key change in one of them
     * does not carry over to the others.
     */
    public void trackFromChannelOpen(Context context, String from, String channel) {
        // Each call builds a new map, so keys added here never appear in another event's
        // parameters.
        Map<String, String> params = buildBaseParams();
        // HashMap accepts null values, so a null argument is stored under its key as null rather
        // than skipped. What happens to it after that depends on UmengReporter.
        params.put("from", from);
        params.put("channel", channel);
        UmengReporter.report(context, "BBU0001", params);
    }

    public void trackFromChannelClose(Context context, String from, String channel) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("channel", channel);
        UmengReporter.report(context, "BBU0002", params);
    }

    /**
     * Adds only channel, with no from key, unlike the three neighbouring channel events.
     */
    public void trackChannel(Context context, String channel) {
        Map<String, String> params = buildBaseParams();
        params.put("channel", channel);
        UmengReporter.report(context, "BBU0003", params);
    }

    public void trackFromChannelShare(Context context, String from, String channel) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("channel", channel);
        UmengReporter.report(context, "BBU0004", params);
    }

    /**
     * trackFromSource and trackFromReturn send the same single from key and differ only in event
     * id.
     */
    public void trackFromSource(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0005", params);
    }

    public void trackFromReturn(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0006", params);
    }

    /**
     * Sends only the two base keys, mytime and sid. The map from buildBaseParams is passed
     * straight on without a local variable.
     */
    public void trackHome(Context context) {
        UmengReporter.report(context, "BBU0007", buildBaseParams());
    }

    /**
     * The key is "to", matching the parameter.
     */
    public void trackTo(Context context, String to) {
        Map<String, String> params = buildBaseParams();
        params.put("to", to);
        UmengReporter.report(context, "BBU0008", params);
    }

    /**
     * The five extra keys do not collide with mytime or sid, so the base values go out unchanged
     * and the event carries seven keys.
     */
    public void trackQuestionSubmit(Context context, String to, String oid, String skill, String from, String tag) {
        Map<String, String> params = buildBaseParams();
        params.put("to", to);
        params.put("oid", oid);
        params.put("skill", skill);
        params.put("from", from);
        params.put("tag", tag);
        UmengReporter.report(context, "BBU0015", params);
    }

    /**
     * longValue is sent under the key "long"; the parameter cannot carry that name because long is
     * a Java keyword. The nine extra keys plus the two base keys give an eleven-entry map.
     */
    public void trackCarQuestionDetail(Context context, String car, String question, String longValue, String year,
                                       String img, String type, String skill, String tag, String qtype) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        params.put("question", question);
        params.put("long", longValue);
        params.put("year", year);
        params.put("img", img);
        params.put("type", type);
        params.put("skill", skill);
        params.put("tag", tag);
        params.put("qtype", qtype);
        UmengReporter.report(context, "BBU0016", params);
    }

    /**
     * Sends a subset of trackCarQuestionDetail's keys: car, question and skill.
     */
    public void trackCarQuestionSkill(Context context, String car, String question, String skill) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        params.put("question", question);
        params.put("skill", skill);
        UmengReporter.report(context, "BBU0017", params);
    }

    /**
     * Sends the same nine keys as trackCarQuestionDetail plus oid and wait. That makes eleven keys
     * on top of mytime and sid, thirteen in all.
     */
    public void trackCarQuestionOrder(Context context, String car, String question, String longValue, String year,
                                      String img, String type, String skill, String tag, String qtype,
                                      String oid, String wait) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        params.put("question", question);
        params.put("long", longValue);
        params.put("year", year);
        params.put("img", img);
        params.put("type", type);
        params.put("skill", skill);
        params.put("tag", tag);
        params.put("qtype", qtype);
        params.put("oid", oid);
        params.put("wait", wait);
        UmengReporter.report(context, "BBU0018", params);
    }

    /**
     * Seven caller keys, including "long" from longValue. The order of the put calls does not
     * matter, since a HashMap keeps no insertion order.
     */
    public void trackCarQuestionPost(Context context, String from, String type, String car, String question,
                                     String skill, String longValue, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("type", type);
        params.put("car", car);
        params.put("question", question);
        params.put("skill", skill);
        params.put("long", longValue);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0019", params);
    }

    /**
     * The caller's uid goes under "uid", a key separate from the base "sid", so the event carries
     * both ids.
     */
    public void trackFromOrderUser(Context context, String from, String oid, String uid) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("oid", oid);
        params.put("uid", uid);
        UmengReporter.report(context, "BBU0039", params);
    }

    /**
     * The pageContext string is stored under the key "context". The first parameter, also named
     * context, is only the Android Context passed to the reporter and is never put in the map.
     */
    public void trackSkillStar(Context context, String from, String skill, String oid, String star, String pageContext) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("skill", skill);
        params.put("context", pageContext);
        params.put("oid", oid);
        params.put("star", star);
        UmengReporter.report(context, "BBU0020", params);
    }

    /**
     * trackLongPage and trackLongPageView send identical long and page keys and differ only in
     * event id.
     */
    public void trackLongPage(Context context, String longValue, String page) {
        Map<String, String> params = buildBaseParams();
        params.put("long", longValue);
        params.put("page", page);
        UmengReporter.report(context, "BBU0021", params);
    }

    public void trackLongPageView(Context context, String longValue, String page) {
        Map<String, String> params = buildBaseParams();
        params.put("long", longValue);
        params.put("page", page);
        UmengReporter.report(context, "BBU0022", params);
    }

    /**
     * Each trackPageNNNN method sends only the base keys, and the digits in its name match the
     * digits of its event id. Renaming one without changing the literal would make the name and
     * the id disagree.
     */
    public void trackPage0023(Context context) {
        UmengReporter.report(context, "BBU0023", buildBaseParams());
    }

    public void trackPage0024(Context context) {
        UmengReporter.report(context, "BBU0024", buildBaseParams());
    }

    public void trackPage0025(Context context) {
        UmengReporter.report(context, "BBU0025", buildBaseParams());
    }

    public void trackPage0026(Context context) {
        UmengReporter.report(context, "BBU0026", buildBaseParams());
    }

    public void trackPage0027(Context context) {
        UmengReporter.report(context, "BBU0027", buildBaseParams());
    }

    public void trackPage0028(Context context) {
        UmengReporter.report(context, "BBU0028", buildBaseParams());
    }

    /**
     * Like trackFromSource, this sends a single from key, under a different event id.
     */
    public void trackFrom0030(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0030", params);
    }

    public void trackPage0036(Context context) {
        UmengReporter.report(context, "BBU0036", buildBaseParams());
    }

    /**
     * The type, oid and skill keys do not overlap the base keys.
     */
    public void trackTypeOrderSkill(Context context, String type, String oid, String skill) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("oid", oid);
        params.put("skill", skill);
        UmengReporter.report(context, "BBU0040", params);
    }

    /**
     * The caller's sid is put under the same key that buildBaseParams filled with the user id.
     * HashMap.put replaces the earlier value, so the event carries the given sid, not
     * UserUtil.getUid().
     */
    public void trackFromSessionOrder(Context context, String from, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0041", params);
    }

    /**
     * Also overwrites the base "sid" with the caller's sid. sum is passed through as text, so no
     * number formatting happens here.
     */
    public void trackSumSessionOrder(Context context, String sum, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("sum", sum);
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0042", params);
    }

    /**
     * trackTypeSumSessionOrder and trackTypeSumSessionOrderAlt put the same four keys, both
     * overwriting the base sid, and differ only in event id.
     */
    public void trackTypeSumSessionOrder(Context context, String type, String sum, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("sum", sum);
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0043", params);
    }

    public void trackTypeSumSessionOrderAlt(Context context, String type, String sum, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("sum", sum);
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0044", params);
    }

    public void trackPage0045(Context context) {
        UmengReporter.report(context, "BBU0045", buildBaseParams());
    }

    /**
     * Sends gid alone. trackTypeGroupSum adds type and sum to the same gid key.
     */
    public void trackGroup(Context context, String gid) {
        Map<String, String> params = buildBaseParams();
        params.put("gid", gid);
        UmengReporter.report(context, "BBU0046", params);
    }

    public void trackTypeGroupSum(Context context, String type, String gid, String sum) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("gid", gid);
        params.put("sum", sum);
        UmengReporter.report(context, "BBU0047", params);
    }

    /**
     * Sends type and sum without any group or session id.
     */
    public void trackTypeSum(Context context, String type, String sum) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("sum", sum);
        UmengReporter.report(context, "BBU0048", params);
    }

    public void trackPage0049(Context context) {
        UmengReporter.report(context, "BBU0049", buildBaseParams());
    }

    public void trackPage0050(Context context) {
        UmengReporter.report(context, "BBU0050", buildBaseParams());
    }

    public void trackPage0052(Context context) {
        UmengReporter.report(context, "BBU0052", buildBaseParams());
    }

    /**
     * trackIndexUrl and trackIndexUrlAlt send identical index and url keys and differ only in
     * event id.
     */
    public void trackIndexUrl(Context context, String index, String url) {
        Map<String, String> params = buildBaseParams();
        params.put("index", index);
        params.put("url", url);
        UmengReporter.report(context, "BBU0053", params);
    }

    /**
     * trackIndex and trackIndexOnlyAlt differ only in event id, and trackIndexOnly uses yet
     * another one.
     */
    public void trackIndex(Context context, String index) {
        Map<String, String> params = buildBaseParams();
        params.put("index", index);
        UmengReporter.report(context, "BBU0054", params);
    }

    /**
     * trackOidQuestionType and trackOidQuestionTypeAlt send these same two keys plus type.
     */
    public void trackOidQuestion(Context context, String oid, String question) {
        Map<String, String> params = buildBaseParams();
        params.put("oid", oid);
        params.put("question", question);
        UmengReporter.report(context, "BBU0055", params);
    }

    public void trackPage0056(Context context) {
        UmengReporter.report(context, "BBU0056", buildBaseParams());
    }

    /**
     * The keyword string is passed through unchanged under "keyword".
     */
    public void trackFromKeyword(Context context, String from, String keyword) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("keyword", keyword);
        UmengReporter.report(context, "BBU0057", params);
    }

    /**
     * The value argument goes out under the key "text", not "value". trackTypeIdText and
     * trackTelTextImg use the same mapping.
     */
    public void trackTypeKeywordId(Context context, String type, String keyword, String id, String value) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("keyword", keyword);
        params.put("id", id);
        params.put("text", value);
        UmengReporter.report(context, "BBU0058", params);
    }

    /**
     * As in the session-order events, the caller's sid overwrites the base "sid" entry. The result
     * is a three-key map: mytime, sid and oid.
     */
    public void trackSidOid(Context context, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0059", params);
    }

    /**
     * Same keys as trackSidOid, including the overwrite of the base sid, under a different event
     * id.
     */
    public void trackSidOidAlt(Context context, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0060", params);
    }

    /**
     * Adds from to the sid and oid pair; the sid argument again replaces the user id from
     * buildBaseParams.
     */
    public void trackFromSidOid(Context context, String from, String sid, String oid) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        params.put("sid", sid);
        params.put("oid", oid);
        UmengReporter.report(context, "BBU0061", params);
    }

    /**
     * Sends a single from key, like trackFromSource and the trackFromNNNN methods, under its own
     * event id.
     */
    public void trackFromOnly(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0065", params);
    }

    public void trackPlaceholder(Context context) {
        // 空实现，不上报任何事件
    }

    public void trackPage0070(Context context) {
        UmengReporter.report(context, "BBU0070", buildBaseParams());
    }

    /**
     * The key is lowercase "pageid", while the parameter is camel case. trackPageId0121 and
     * trackPageId0131 use the same key.
     */
    public void trackPageId(Context context, String pageId) {
        Map<String, String> params = buildBaseParams();
        params.put("pageid", pageId);
        UmengReporter.report(context, "BBU0071", params);
    }

    /**
     * trackType, trackTypeOnly and trackTypeOnlyAlt each send only type and differ only in event
     * id.
     */
    public void trackType(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0072", params);
    }

    public void trackPage0073(Context context) {
        UmengReporter.report(context, "BBU0073", buildBaseParams());
    }

    /**
     * Sends type and id. The key "id" is shared with the trackIdNNNN methods.
     */
    public void trackTypeId(Context context, String type, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("id", id);
        UmengReporter.report(context, "BBU0074", params);
    }

    public void trackTypeOnly(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0075", params);
    }

    public void trackPage0080(Context context) {
        UmengReporter.report(context, "BBU0080", buildBaseParams());
    }

    public void trackIndexUrlAlt(Context context, String index, String url) {
        Map<String, String> params = buildBaseParams();
        params.put("index", index);
        params.put("url", url);
        UmengReporter.report(context, "BBU0081", params);
    }

    public void trackIndexOnly(Context context, String index) {
        Map<String, String> params = buildBaseParams();
        params.put("index", index);
        UmengReporter.report(context, "BBU0082", params);
    }

    /**
     * Sends id alone, like the trackIdNNNN methods, under its own event id.
     */
    public void trackIdOnly(Context context, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("id", id);
        UmengReporter.report(context, "BBU0083", params);
    }

    public void trackIndexOnlyAlt(Context context, String index) {
        Map<String, String> params = buildBaseParams();
        params.put("index", index);
        UmengReporter.report(context, "BBU0084", params);
    }

    public void trackPage0090(Context context) {
        UmengReporter.report(context, "BBU0090", buildBaseParams());
    }

    public void trackPage0091(Context context) {
        UmengReporter.report(context, "BBU0091", buildBaseParams());
    }

    /**
     * The uid argument goes under "uid" and leaves the base "sid" as set by buildBaseParams.
     */
    public void trackUid(Context context, String uid) {
        Map<String, String> params = buildBaseParams();
        params.put("uid", uid);
        UmengReporter.report(context, "BBU0092", params);
    }

    /**
     * Sends three keys; trackOidQuestionTypeAlt sends the same three under a different event id.
     */
    public void trackOidQuestionType(Context context, String oid, String question, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("oid", oid);
        params.put("question", question);
        params.put("type", type);
        UmengReporter.report(context, "BBU0093", params);
    }

    public void trackOidQuestionTypeAlt(Context context, String oid, String question, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("oid", oid);
        params.put("question", question);
        params.put("type", type);
        UmengReporter.report(context, "BBU0094", params);
    }

    public void trackPage0095(Context context) {
        UmengReporter.report(context, "BBU0095", buildBaseParams());
    }

    public void trackPage0096(Context context) {
        UmengReporter.report(context, "BBU0096", buildBaseParams());
    }

    public void trackPage0097(Context context) {
        UmengReporter.report(context, "BBU0097", buildBaseParams());
    }

    public void trackTypeOnlyAlt(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0098", params);
    }

    public void trackPage0099(Context context) {
        UmengReporter.report(context, "BBU0099", buildBaseParams());
    }

    /**
     * num is sent as given. trackNumType adds type under a different event id.
     */
    public void trackNum(Context context, String num) {
        Map<String, String> params = buildBaseParams();
        params.put("num", num);
        UmengReporter.report(context, "BBU0101", params);
    }

    public void trackNumType(Context context, String num, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("num", num);
        params.put("type", type);
        UmengReporter.report(context, "BBU0102", params);
    }

    public void trackPage0100(Context context) {
        UmengReporter.report(context, "BBU0100", buildBaseParams());
    }

    public void trackPage0108(Context context) {
        UmengReporter.report(context, "BBU0108", buildBaseParams());
    }

    public void trackPage0109(Context context) {
        UmengReporter.report(context, "BBU0109", buildBaseParams());
    }

    public void trackPage0110(Context context) {
        UmengReporter.report(context, "BBU0110", buildBaseParams());
    }

    /**
     * value goes out under "text", matching trackTypeKeywordId, which adds keyword to these keys.
     */
    public void trackTypeIdText(Context context, String type, String id, String value) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("id", id);
        params.put("text", value);
        UmengReporter.report(context, "BBU0111", params);
    }

    public void trackPage0115(Context context) {
        UmengReporter.report(context, "BBU0115", buildBaseParams());
    }

    public void trackPage0116(Context context) {
        UmengReporter.report(context, "BBU0116", buildBaseParams());
    }

    public void trackPage0117(Context context) {
        UmengReporter.report(context, "BBU0117", buildBaseParams());
    }

    public void trackPage0118(Context context) {
        UmengReporter.report(context, "BBU0118", buildBaseParams());
    }

    /**
     * trackFrom0120, trackFrom0130 and trackFrom0200 send the same single from key with different
     * event ids.
     */
    public void trackFrom0120(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0120", params);
    }

    /**
     * Uses the same lowercase "pageid" key as trackPageId.
     */
    public void trackPageId0121(Context context, String pageId) {
        Map<String, String> params = buildBaseParams();
        params.put("pageid", pageId);
        UmengReporter.report(context, "BBU0121", params);
    }

    public void trackFrom0130(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0130", params);
    }

    public void trackPageId0131(Context context, String pageId) {
        Map<String, String> params = buildBaseParams();
        params.put("pageid", pageId);
        UmengReporter.report(context, "BBU0131", params);
    }

    public void trackType0133(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBS0133", params);
    }

    public void trackPage0140(Context context) {
        UmengReporter.report(context, "BBU0140", buildBaseParams());
    }

    /**
     * The car methods from trackCar through trackCar0145 each send only car and differ only in
     * event id.
     */
    public void trackCar(Context context, String car) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        UmengReporter.report(context, "BBU0141", params);
    }

    public void trackCar0142(Context context, String car) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        UmengReporter.report(context, "BBU0142", params);
    }

    public void trackCar0143(Context context, String car) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        UmengReporter.report(context, "BBU0143", params);
    }

    public void trackCar0144(Context context, String car) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        UmengReporter.report(context, "BBU0144", params);
    }

    public void trackCar0145(Context context, String car) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        UmengReporter.report(context, "BBU0145", params);
    }

    public void trackPage0150(Context context) {
        UmengReporter.report(context, "BBU0150", buildBaseParams());
    }

    public void trackPage0151(Context context) {
        UmengReporter.report(context, "BBU0151", buildBaseParams());
    }

    public void trackPage0152(Context context) {
        UmengReporter.report(context, "BBU0152", buildBaseParams());
    }

    public void trackPage0160(Context context) {
        UmengReporter.report(context, "BBU0160", buildBaseParams());
    }

    /**
     * tel, text from value, and img make a five-key map with the base keys.
     */
    public void trackTelTextImg(Context context, String tel, String value, String img) {
        Map<String, String> params = buildBaseParams();
        params.put("tel", tel);
        params.put("text", value);
        params.put("img", img);
        UmengReporter.report(context, "BBU0161", params);
    }

    /**
     * trackUrl0164 and trackUrl0165 each send url alone under different event ids.
     */
    public void trackUrl0164(Context context, String url) {
        Map<String, String> params = buildBaseParams();
        params.put("url", url);
        UmengReporter.report(context, "BBU0164", params);
    }

    public void trackUrl0165(Context context, String url) {
        Map<String, String> params = buildBaseParams();
        params.put("url", url);
        UmengReporter.report(context, "BBU0165", params);
    }

    /**
     * Adds index to url. trackUrlIndexType further adds type under another event id.
     */
    public void trackUrlIndex(Context context, String url, String index) {
        Map<String, String> params = buildBaseParams();
        params.put("url", url);
        params.put("index", index);
        UmengReporter.report(context, "BBU0166", params);
    }

    /**
     * The trackTypeNNNN methods in this range each send only type, with the digits of the name as
     * in the event id.
     */
    public void trackType0170(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0170", params);
    }

    public void trackType0171(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0171", params);
    }

    public void trackUrlIndexType(Context context, String url, String index, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("url", url);
        params.put("index", index);
        params.put("type", type);
        UmengReporter.report(context, "BBU0172", params);
    }

    public void trackType0173(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0173", params);
    }

    public void trackType0174(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0174", params);
    }

    public void trackType0175(Context context, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        UmengReporter.report(context, "BBU0175", params);
    }

    /**
     * car, time, address and type are passed as text. trackCarTimeAddressTypeAlt sends the same
     * four keys under a different event id.
     */
    public void trackCarTimeAddressType(Context context, String car, String time, String address, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        params.put("time", time);
        params.put("address", address);
        params.put("type", type);
        UmengReporter.report(context, "BBU0176", params);
    }

    public void trackCarTimeAddressTypeAlt(Context context, String car, String time, String address, String type) {
        Map<String, String> params = buildBaseParams();
        params.put("car", car);
        params.put("time", time);
        params.put("address", address);
        params.put("type", type);
        UmengReporter.report(context, "BBU0177", params);
    }

    public void trackFrom0200(Context context, String from) {
        Map<String, String> params = buildBaseParams();
        params.put("from", from);
        UmengReporter.report(context, "BBU0200", params);
    }

    /**
     * result is passed through as text under "result".
     */
    public void trackResult(Context context, String result) {
        Map<String, String> params = buildBaseParams();
        params.put("result", result);
        UmengReporter.report(context, "BBU0201", params);
    }

    public void trackPage0210(Context context) {
        UmengReporter.report(context, "BBU0210", buildBaseParams());
    }

    public void trackPage0211(Context context) {
        UmengReporter.report(context, "BBU0211", buildBaseParams());
    }

    public void trackPage0215(Context context) {
        UmengReporter.report(context, "BBU0215", buildBaseParams());
    }

    /**
     * trackId0216 through trackId0219 and trackId0268 each send only id under their own event id.
     */
    public void trackId0216(Context context, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("id", id);
        UmengReporter.report(context, "BBU0216", params);
    }

    public void trackId0217(Context context, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("id", id);
        UmengReporter.report(context, "BBU0217", params);
    }

    public void trackId0218(Context context, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("id", id);
        UmengReporter.report(context, "BBU0218", params);
    }

    public void trackId0219(Context context, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("id", id);
        UmengReporter.report(context, "BBU0219", params);
    }

    public void trackPage0250(Context context) {
        UmengReporter.report(context, "BBU0250", buildBaseParams());
    }

    public void trackPage0265(Context context) {
        UmengReporter.report(context, "BBU0265", buildBaseParams());
    }

    public void trackPage0266(Context context) {
        UmengReporter.report(context, "BBU0266", buildBaseParams());
    }

    public void trackPage0267(Context context) {
        UmengReporter.report(context, "BBU0267", buildBaseParams());
    }

    public void trackId0268(Context context, String id) {
        Map<String, String> params = buildBaseParams();
        params.put("id", id);
        UmengReporter.report(context, "BBU0268", params);
    }

    /**
     * Sends title under "title". trackPage and trackGridItemClick also send a title key, but
     * through the report helper.
     */
    public void trackTitle(Context context, String title) {
        Map<String, String> params = buildBaseParams();
        params.put("title", title);
        UmengReporter.report(context, "BBU0269", params);
    }

    /**
     * Sends the same type and number keys as trackDeviceInfo, but without any of the device fields
     * that trackDeviceInfo adds.
     */
    public void trackTypeNumber(Context context, String type, String number) {
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("number", number);
        UmengReporter.report(context, "BBU0290", params);
    }

    /** 上报事件并附带设备信息（品牌、型号、渠道、IP、IMEI、MAC、版本号） */
    public void trackDeviceInfo(Context context, String type, String number) {
        // Each device field starts as "unknown" so the event still goes out with a value when a
        // lookup fails or returns nothing.
        String phoneModel = "unknown";
        String phonePinpai = "unknown";
        String umengChannel = "unknown";
        // Phone state and channel share one try block. If getPhoneState throws, the channel lookup
        // is skipped and all three fields stay "unknown".
        try {
            PhoneUtil.PhoneBean phoneBean = PhoneUtil.getPhoneState(UIUtils.getContext());
            // A null PhoneBean leaves brand and model as "unknown" while the channel lookup still
            // runs.
            if (phoneBean != null) {
                phonePinpai = phoneBean.getPhonepinpai();
                phoneModel = phoneBean.getPhoneModel();
            }
            umengChannel = ChannelUtil.getUmengChannel(UIUtils.getContext());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        String ip = "unknown";
        // The IP lookup has its own try block, so a failure there keeps "unknown" for ip without
        // affecting the fields above.
        try {
            ip = IpUtil.getIp(UIUtils.getContext());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The base keys are built only after the lookups, so mytime reflects the hour when the map
        // is created.
        Map<String, String> params = buildBaseParams();
        params.put("type", type);
        params.put("number", number);
        // The IMEI, MAC and version lookups sit outside the try blocks, so an exception from any
        // of them leaves the method before the report call. This PhoneUtil is fully qualified
        // because the imported PhoneUtil, a different class with the same simple name, is used for
        // phone state.
        params.put("imei", com.pritetra.lib_base.base_utils.PhoneUtil.getIMEI(UIUtils.getContext()));
        params.put("mac", MacAddressUtil.getMacAddress(UIUtils.getContext()));
        params.put("ip", ip);
        // Concatenating with "" turns the version code into text, since every value in the map
        // must be a String.
        params.put("v", VersionUtil.getVersionCode(UIUtils.getContext()) + "");
        // The channel is always prefixed. A failed lookup yields "Android_unknown", and a channel
        // value such as "x" is sent as "Android_x".
        params.put("channel", "Android_" + umengChannel);
        params.put("pinpai", phonePinpai);
        params.put("xinghao", phoneModel);
        // Milliseconds since the epoch, unlike the hour-only "mytime" base key. Two events in the
        // same hour share mytime but differ in timenow.
        params.put("timenow", System.currentTimeMillis() + "");
        UmengReporter.report(context, "BBU0291", params);
    }

    /*
     * 以下事件按调用处的页面与操作命名，事件 id 即操作名
     */

    public void trackHomeTabSelected(Context context) {
        // Each method in this group calls the private report helper, which adds the base keys
        // first and then the given key and value pairs. These event ids are plain names rather
        // than numbered codes.
        report(context, "tab_home");
    }

    public void trackTrackTabSelected(Context context) {
        report(context, "tab_track");
    }

    public void trackDiscoverTabSelected(Context context) {
        report(context, "tab_discover");
    }

    public void trackMineTabSelected(Context context) {
        report(context, "tab_mine");
    }

    public void trackPage(Context context, String title) {
        // Sends title as one key and value pair after the base keys.
        report(context, "page_select", "title", title);
    }

    public void trackMessageCenter(Context context, String from) {
        report(context, "message_center", "from", from);
    }

    public void trackLoginInvalid(Context context, String type) {
        report(context, "login_invalid", "type", type);
    }

    public void trackGridItemClick(Context context, String title) {
        report(context, "grid_item_click", "title", title);
    }

    public void trackBannerClick(Context context, String url, String index) {
        // Arguments after the event id must alternate key then value. Swapping the order would put
        // the url text in as a key.
        report(context, "mine_banner_click", "url", url, "index", index);
    }

    public void trackLookHistory(Context context) {
        report(context, "mine_look_history");
    }

    public void trackFeedback(Context context) {
        report(context, "mine_feedback");
    }

    public void trackMyCar(Context context) {
        report(context, "mine_car");
    }

    public void trackMyAsk(Context context) {
        report(context, "mine_ask");
    }

    public void trackMyCollection(Context context) {
        report(context, "mine_collection");
    }

    public void trackMyEvaluate(Context context) {
        report(context, "mine_evaluate");
    }

    public void trackMyAddress(Context context) {
        report(context, "mine_address");
    }

    public void trackSetting(Context context) {
        report(context, "mine_setting");
    }

    public void trackMyWallet(Context context) {
        report(context, "mine_wallet");
    }

    public void trackMyLevel(Context context) {
        report(context, "mine_level");
    }

    public void trackShake(Context context, String from) {
        // Sends from under the event "shake".
        report(context, "shake", "from", from);
    }

    public void trackComplaint(Context context) {
        report(context, "complaint");
    }

    public void trackComplaintList(Context context) {
        report(context, "complaint_list");
    }

    public void trackComplaintSubmit(Context context) {
        report(context, "complaint_submit");
    }

    public void trackComplaintItemClick(Context context, String id) {
        // The complaint events that take an id all send it under "id".
        report(context, "complaint_item_click", "id", id);
    }

    public void trackAddComplaintClick(Context context, String id) {
        report(context, "complaint_add_click", "id", id);
    }

    public void trackCloseComplaint(Context context, String id) {
        report(context, "complaint_close", "id", id);
    }

    public void trackIdM(Context context, String id) {
        report(context, "complaint_comment_send", "id", id);
    }

    public void trackComplainSubmit(Context context) {
        report(context, "evaluate_complain_submit");
    }

    public void trackComplainSuccess(Context context) {
        report(context, "evaluate_complain_success");
    }

    public void trackFrom(Context context, String from) {
        // Sends from under the event "fixer_page".
        report(context, "fixer_page", "from", from);
    }

    public void trackRankingPage(Context context) {
        report(context, "fixer_ranking");
    }

    public void trackAskTimesPage(Context context) {
        report(context, "ask_times_page");
    }

    public void trackUseQuan(Context context) {
        report(context, "ask_times_use_quan");
    }

    public void trackServiceBusyShown(Context context) {
        report(context, "service_busy");
    }

    public void trackSendText(Context context) {
        report(context, "chat_send_text");
    }

    public void trackSendMedia(Context context) {
        report(context, "chat_send_media");
    }

    public void trackPageF(Context context) {
        report(context, "voice_input");
    }

    public void trackCarAuthClick(Context context, String car) {
        // The car_auth events and trackCarDeleted each send the car argument under "car".
        report(context, "car_auth_click", "car", car);
    }

    public void trackCarAuthSubmit(Context context, String car) {
        report(context, "car_auth_submit", "car", car);
    }

    public void trackCarAuthSuccess(Context context, String car) {
        report(context, "car_auth_success", "car", car);
    }

    public void trackCarDeleted(Context context, String car) {
        report(context, "car_delete", "car", car);
    }

    public void trackBrandNewsClick(Context context, String brand) {
        // The brand events each send the brand argument under "brand" with their own event id.
        report(context, "brand_news_click", "brand", brand);
    }

    public void trackDealerSearchClick(Context context, String brand) {
        report(context, "brand_dealer_click", "brand", brand);
    }

    public void trackSeeCarClick(Context context, String brand) {
        report(context, "brand_see_car_click", "brand", brand);
    }

    public void trackCarUserCenterClick(Context context, String brand) {
        report(context, "brand_user_center_click", "brand", brand);
    }

    public void trackClearAddress(Context context) {
        report(context, "address_clear");
    }

    public void trackSaveAddress(Context context) {
        report(context, "address_save");
    }

    public void trackSaveSuccess(Context context) {
        report(context, "address_save_success");
    }

    public void trackMyMoneyClick(Context context) {
        report(context, "wallet_money_click");
    }

    public void trackWithdrawClick(Context context) {
        report(context, "wallet_withdraw_click");
    }

    public void trackBankCardSubmit(Context context) {
        report(context, "bank_card_submit");
    }

    public void trackPageH2(Context context) {
        report(context, "setting_score");
    }

    public void trackPageI2(Context context) {
        report(context, "setting_password");
    }

    public void trackTypeV(Context context, String type) {
        // Sends type under the event "share_download".
        report(context, "share_download", "type", type);
    }

    public void trackUrlB(Context context, String url) {
        // trackUrlB and trackUrlC both send url and differ only in event id.
        report(context, "ad_page_click", "url", url);
    }

    public void trackUrlC(Context context, String url) {
        report(context, "ad_dialog_click", "url", url);
    }

    public void trackWecheResult(Context context) {
        report(context, "weche_result");
    }

    public void trackPageP2(Context context) {
        report(context, "fuel_up");
    }

    /**
     * keyValues are key, value pairs put after the base keys, like the methods above.
     */
    private void report(Context context, String eventId, String... keyValues) {
        // Starts from the base keys, so a pair using "mytime" or "sid" as its key would replace
        // the base value.
        Map<String, String> params = buildBaseParams();
        // Steps two at a time and only while a full pair remains. With an odd count the last key
        // has no value and is dropped: ("url", "a", "index") runs only i = 0, so just url is put.
        // With no pairs the loop does not run and only mytime and sid are sent.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // The same Context the caller passed in goes to the reporter unchanged.
        UmengReporter.report(context, eventId, params);
    }

    /**
     * Every public method except trackPlaceholder calls this first, so each reported event carries
     * mytime and sid.
     */
    private Map<String, String> buildBaseParams() {
        // Computed once per event, so the logged value and the stored value are the same string.
        String myTime = formatHourTime();
        MyLogV2.d_general("umeng埋点时间戳：" + myTime);
        Map<String, String> params = new HashMap<>();
        // Appending "" does not change the value, because myTime is already a String.
        params.put("mytime", myTime + "");
        // Concatenation turns whatever getUid returns into text. A null reference would become the
        // text "null".
        params.put("sid", "" + UserUtil.getUid());
        return params;
    }

    /**
     * Keeps the date and hour only, so all events in the same clock hour share one mytime. For
     * example, events at 09:05 and 09:59 on the same day produce the same string.
     */
    private String formatHourTime() {
        Date date = new Date();
        // A new SimpleDateFormat is made on each call. SimpleDateFormat is not thread-safe, so
        // sharing one instance across threads that report at the same time would be unsafe. It
        // uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdf.format(date);
    }
}
