/*
 * Holds values shared across the app: a fixed appid, three mutable static flags that pages set and
 * read to pass state between screens, local directory paths built by string concatenation, and web
 * and in-app navigation addresses. The flags are plain, unsynchronized statics, so they last only
 * as long as the process.
 */
package com.pritetra.lib_base.base_utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 常量：应用 id、本地目录、H5 页面地址，以及页面之间共享的几个状态
 */
public class Constant {

    /**
     * 接口的应用 id(与请求头 appid 相同)
     */
    public static final String APPID = "10000";

    /**************************************** 状态 ****************************************/
    /**
     * 当前是否在提问页
     */
    public static boolean ISASKACTIVITY = false;
    /**
     * 提问是否指定了技师
     */
    public static boolean ISPOINTFIXER = false;
    /**
     * 再次进入提问页时是否恢复未提交的问题
     */
    public static boolean SAVEQUESTION = false;

    /**************************************** 目录(都以分隔符结尾) ****************************************/
    public static final String mulu_root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/breaker/";
    /**
     * Each path extends the one before it: mulu_file_cache resolves to mulu_root followed by
     * lrmutils/cache/file/. Declaring these strings creates no directory, so callers must run
     * mkdirs before writing.
     */
    public static final String mulu_lrmutils = mulu_root + "lrmutils/";
    public static final String mulu_lrmutils_cache = mulu_lrmutils + "cache/";
    /**
     * The crash directory sits beside cache under lrmutils, not inside it.
     */
    public static final String mulu_lrmutils_crash = mulu_lrmutils + "crash/";
    public static final String mulu_file_cache = mulu_lrmutils_cache + "file/";

    /**
     * @return 图片压缩、裁剪用的缓存目录，以分隔符结尾
     */
    public static String getPicCacheDir(Context context) {
        // Prefers the external cache and uses the internal cache when getExternalCacheDir returns
        // null, such as when external storage is unavailable.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File picDir = new File(cacheDir, "pic");
        // Created on the first call; later calls find it and skip mkdirs.
        if (!picDir.exists()) {
            picDir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly, as in dir + "a.jpg".
        return picDir.getAbsolutePath() + File.separator;
    }

    /**************************************** H5 页面 ****************************************/
    /* 车主端页面在 user.app.example，技师端页面在 skill.app.example；以 "=" 结尾的地址后面直接拼 id */
    public static final String url_h5_about = "http://user.app.example/about";
    /**
     * Like the other addresses without a trailing "=", this one is used as it stands, with nothing
     * appended.
     */
    public static final String url_h5_regist_agreement = "http://user.app.example/agreement";
    public static final String url_h5_yinsi = "http://user.app.example/privacy";
    public static final String url_h5_download = "http://user.app.example/download";
    public static final String url_h5_article_rule = "http://user.app.example/article/rule";
    public static final String url_h5_pay_rule = "http://user.app.example/pay/rule";
    public static final String url_h5_with_draw_agreement = "http://user.app.example/withdraw/agreement";
    public static final String url_h5_my_level = "http://user.app.example/mylevel";
    public static final String url_h5_skill_ranking = "http://user.app.example/skill/ranking";
    public static final String url_h5_tougao_mine = "http://user.app.example/tougao/mine";
    public static final String url_h5_shake_info = "http://user.app.example/shake/info";
    /**
     * Append the id directly: url_h5_shake_share + "5" ends in ?id=5. The other addresses ending
     * in "id=" below work the same way.
     */
    public static final String url_h5_shake_share = "http://user.app.example/shake/share?id=";
    public static final String url_h5_ariticledetail = "http://user.app.example/article/detail?id=";
    public static final String url_h5_choose_car = "http://user.app.example/choosecar/detail?id=";
    public static final String url_h5_video_detail = "http://user.app.example/video/detail?id=";
    public static final String url_h5_casedetail = "http://user.app.example/case/detail?id=";
    public static final String url_h5_car_detail = "http://user.app.example/car/detail?id=";
    /**
     * Takes a sid value rather than an id.
     */
    public static final String url_h5_fixerdetail = "http://user.app.example/fixer/detail?sid=";
    /**
     * Takes an order number rather than an id.
     */
    public static final String url_h5_orderdetail = "http://user.app.example/order/detail?number=";
    public static final String url_h5_beatcar = "http://user.app.example/beatcar/share?id=";
    public static final String url_h5_beatcar_idea = "http://user.app.example/beatcar/idea?id=";
    public static final String url_h5_beatcar_toplist = "http://user.app.example/beatcar/toplist?id=";

    /**************************************** H5 跳原生的地址(SubUrlUtil 按前缀匹配，参数在 "?" 之后) ****************************************/
    public static final String url_reload_ask = "http://user.app.example/reload/ask";
    /**
     * Shares its path with url_reload_login_fixer and differs only in host, so prefix matching
     * keeps the two apps' login requests apart.
     */
    public static final String url_reload_login_breaker = "http://user.app.example/reload/login";
    public static final String url_reload_login_fixer = "http://skill.app.example/reload/login";
    public static final String url_reload_login_tougao = "http://user.app.example/reload/tougaologin";
    public static final String url_reload_skillinfo = "http://user.app.example/reload/skillinfo";
    /**
     * Like every *_fixer address here, it differs from its user counterpart only in host.
     */
    public static final String url_reload_skillinfo_fixer = "http://skill.app.example/reload/skillinfo";
    public static final String url_reload_pay = "http://user.app.example/reload/pay";
    public static final String url_reload_usercenter_ad = "http://user.app.example/reload/usercenterad";
    public static final String url_reload_orderdetail = "http://user.app.example/reload/orderdetail";
    public static final String url_reload_orderdetail_fixer = "http://skill.app.example/reload/orderdetail";
    public static final String url_reload_wallet = "http://user.app.example/reload/wallet";
    public static final String url_reload_withdrawList = "http://user.app.example/reload/withdrawlist";
    public static final String url_reload_shake_user = "http://user.app.example/reload/shake";
    public static final String url_reload_shake_fixer = "http://skill.app.example/reload/shake";
    public static final String url_reload_find_fixer = "http://user.app.example/reload/findfixer";
    /**
     * The three complain addresses share the complain/ path and differ only in their last segment,
     * so none is a prefix of another.
     */
    public static final String url_reload_complain = "http://user.app.example/reload/complain/create";
    public static final String url_reload_complain_list = "http://user.app.example/reload/complain/list";
    public static final String url_reload_complain_detail = "http://user.app.example/reload/complain/detail";
    public static final String url_reload_pingpai = "http://user.app.example/reload/pingpai";
    public static final String url_reload_toutiao = "http://user.app.example/reload/toutiao";
    public static final String url_reload_share_app = "http://user.app.example/reload/shareapp";
    public static final String url_reload_share_beat_car = "http://user.app.example/reload/sharebeatcar";
    public static final String url_reload_beatcar_user = "http://user.app.example/reload/beatcar";
    /**
     * The fixer counterpart of url_reload_beatcar_user, with the same path on the other host.
     */
    public static final String url_reload_beatcar_fixer = "http://skill.app.example/reload/beatcar";
    public static final String url_reload_myask = "http://user.app.example/reload/myask";
    public static final String url_reload_choice_car = "http://user.app.example/reload/choicecar";
    public static final String url_reload_violation = "http://user.app.example/reload/violation";
    public static final String url_reload_fuelup = "http://user.app.example/reload/fuelup";
    public static final String url_reload_station_brand_list = "http://user.app.example/reload/stationbrandlist";
}
