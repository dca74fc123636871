/*
 * Builds fragments from an integer type code. createFragment switches on the code and calls the
 * matching fragment's static factory with the content string, and for some types the params too.
 * When caching is asked for and the content is null or empty, it also puts the result in a static
 * map keyed by the code, which clearCache empties.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.text.TextUtils;

import com.pritetra.lib_base.base_ui.BaseMainFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The codes work out to 1–4 for the main pages and 5 through 16 for the collection, video,
 * car-choice, article, message, search and home Q&A pages. The car-detail pages get 28 and 29
 * because they add 12 and 13 to TYPE_HOME_QA (16), not to TYPE_COLLECTION_CASE.
 */
public class FragmentFactory {

    /**
     * 主页 1
     */
    public static final int TYPE_MAIN1 = 1;
    /**
     * 主页 2
     */
    public static final int TYPE_MAIN2 = TYPE_MAIN1 + 1;
    /**
     * 主页 3
     */
    public static final int TYPE_MAIN3 = TYPE_MAIN1 + 2;
    /**
     * 主页 4
     */
    public static final int TYPE_MAIN4 = TYPE_MAIN1 + 3;
    /**
     * 我的收藏 案例
     */
    public static final int TYPE_COLLECTION_CASE = 5;
    /**
     * 我的收藏 问答
     */
    public static final int TYPE_COLLECTION_QA = TYPE_COLLECTION_CASE + 1;
    /**
     * 视频库
     */
    public static final int TYPE_VIDEO_LIST = TYPE_COLLECTION_CASE + 2;

    /**
     * 选择车款
     */
    public static final int TYPE_CHOOSE_CAR_LIST = TYPE_COLLECTION_CASE + 3;
    /**
     * 文章
     */
    public static final int TYPE_ARTICLE = TYPE_COLLECTION_CASE + 4;

    /**
     * 消息中心
     */
    public static final int TYPE_MESSAGE_CENTER = TYPE_COLLECTION_CASE + 5;

    /**
     * 推送消息
     */
    public static final int TYPE_MESSAGE_PUSH = TYPE_COLLECTION_CASE + 6;
    /**
     * 搜索-问答
     */
    public static final int TYPE_SEARCH_RESULT_QA = TYPE_COLLECTION_CASE + 7;
    /**
     * 搜索-技能
     */
    public static final int TYPE_SEARCH_RESULT_SKILL = TYPE_COLLECTION_CASE + 8;
    /**
     * 搜索-内容
     */
    public static final int TYPE_SEARCH_RESULT_CONTENT = TYPE_COLLECTION_CASE + 9;
    /**
     * 搜索-视频
     */
    public static final int TYPE_SEARCH_RESULT_VIDEO = TYPE_COLLECTION_CASE + 10;
    /**
     * 首页 问答
     */
    public static final int TYPE_HOME_QA = TYPE_COLLECTION_CASE + 11;

    /**
     * 车型详情 问答
     */
    public static final int TYPE_CAR_DETAIL_QA = TYPE_HOME_QA + 12;
    /**
     * 车型详情 文章
     */
    public static final int TYPE_CAR_DETAIL_CONTENT = TYPE_HOME_QA + 13;

    /**
     * Static, so one map serves every caller for the process lifetime; a later store for the same
     * code replaces the earlier fragment, and HashMap also accepts a null fragment.
     */
    private static Map<Integer, BaseMainFragment> fragmentCache = new HashMap<>();

    /**
     * Empties the map that createFragment fills; fragments already handed to callers are
     * unaffected.
     */
    public static void clearCache() {
        if (fragmentCache != null) {
            fragmentCache.clear();
        }
    }

    /**
     * Passes empty content, so createFragment(TYPE_VIDEO_LIST, true) builds
     * VideoListFragment.newInstance("") and stores it under key 7.
     */
    public static BaseMainFragment createFragment(int type, boolean isCache) {
        return createFragment(type, isCache, "");
    }

    /**
     * Builds a new fragment on every call. Main pages 1–4 ignore content and get fixed tags such
     * as "main1". The collection-case, article and both car-detail types also receive params.
     */
    public static BaseMainFragment createFragment(int type, boolean isCache, String content, Object... params) {
        BaseMainFragment f = null;
        if (isCache) {
            TextUtils.isEmpty(content);
        }
        switch (type) {
            case FragmentFactory.TYPE_MAIN1:
                f = Main1FragmentV2.newInstance("main1");
                break;
            case FragmentFactory.TYPE_MAIN2:
                f = Main2Fragment.newInstance( "main2");
                break;
            case FragmentFactory.TYPE_MAIN3:
                f = Main3Fragment.newInstance("main3");
                break;
            case FragmentFactory.TYPE_MAIN4:
                f = MainMineFragment.newInstance("main4");
                break;
            case FragmentFactory.TYPE_COLLECTION_CASE:
                f = CollectionCaseFragment.newInstance(content, params);
                break;
            case FragmentFactory.TYPE_COLLECTION_QA:
                f = CollectionQaFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_VIDEO_LIST:
                f = VideoListFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_CHOOSE_CAR_LIST:
                f = ChooseCarListFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_ARTICLE:
                f = ArticleFragment.create(content, params);
                break;
            case FragmentFactory.TYPE_MESSAGE_CENTER:
                f = MessageCenterFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_MESSAGE_PUSH:
                f = MessagePushFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_SEARCH_RESULT_QA:
                f = SearchResultQaFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_SEARCH_RESULT_SKILL:
                f = SearchResultSkillFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_SEARCH_RESULT_CONTENT:
                f = SearchResultContentFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_SEARCH_RESULT_VIDEO:
                f = SearchResultVideoFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_HOME_QA:
                f = HomeQaFragment.newInstance(content);
                break;
            case FragmentFactory.TYPE_CAR_DETAIL_QA:
                f = CarDetailQaFragment.newInstance(content,params);
                break;
            case FragmentFactory.TYPE_CAR_DETAIL_CONTENT:
                f = CarDetailContentFragment.create(content, params);
                break;

            // A code outside the listed values leaves f null, and that null is still cached when
            // isCache is true and content is empty.
            default:
                break;
        }
        // Both must hold: createFragment(7, true, "") is stored under 7, while (7, true, "abc") or
        // (7, false, "") is returned unstored; null content also counts as empty.
        if (isCache && TextUtils.isEmpty(content)) {
            fragmentCache.put(type, f);
        }
        return f;
    }
}
