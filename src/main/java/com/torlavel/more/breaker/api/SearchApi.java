/*
 * Wraps the app's search endpoints as one model class per request kind, each a BaseNetModelImpl
 * built with an OnNetLoadedListener. Each receiveData puts its query parameters into a map, builds
 * the GET URL from the base URL and that map, and sends sign headers derived from the same map.
 * The call goes through httpLoader.getAsync. The response callback forwards the data to
 * listener.onSuccess together with the requested page, or calls showEmessage when the code is not
 * 200. Null data or lists are usually replaced by empty lists, so listeners receive a non-null
 * collection. The four classified-search models share URL_CLASSIFY and differ only in their cid
 * and result bean.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.SearchArticleBean;
import com.torlavel.more.breaker.bean.SearchQaBean;
import com.torlavel.more.breaker.bean.SearchSkillBean;
import com.torlavel.more.breaker.bean.VideoListBean;
import com.torlavel.more.breaker.bean.search.SearchBean;
import com.torlavel.more.breaker.bean.search.SearchHotBean;
import com.torlavel.more.breaker.bean.search.SearchLenovoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索相关API
 */
public class SearchApi {

    /**
     * Base URLs end with "?" because mergeHeadersByGet appends the parameter map to them.
     */
    static final String URL_BRAND_ASSOCIATE = "http://api.service.example/h/search.brandass?";
    static final String URL_SEARCH_INDEX = "http://api.service.example/h/search.index?";
    static final String URL_SEARCH_MORE = "http://api.service.example/h/search.smore?";
    static final String URL_HOT_SEARCH = "http://api.service.example/h/search.hotsearch?";
    static final String URL_CLASSIFY = "http://api.service.example/h/search.classfiy?";

    //分类搜索的cid
    public static final String CID_QA = "1";
    /**
     * Sent as the "cid" parameter to URL_CLASSIFY to choose which category the classified search
     * returns.
     */
    public static final String CID_SKILL = "2";
    public static final String CID_VIDEO = "6";
    public static final String CID_ARTICLE= "5";

    //搜索联想
    public static class SearchLenovoModel extends BaseNetModelImpl{

        public SearchLenovoModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(final int page, String... objects) {

            // The same map feeds both the URL query and mergeSignHeaders, so any parameter added
            // here also changes the signature headers.
            HashMap<String,String> map=new HashMap<>();
            // Only the first vararg is read, so callers must pass at least one string, the text
            // typed so far.
            String content = objects[0];
            map.put("brand_name",content);

            // The page is captured and echoed back to onSuccess so the listener can match the
            // result to its request.
            final int index = page;
            String url = URL_BRAND_ASSOCIATE;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            httpLoader.getAsync("搜索联想", url, new OnIOSHttpLoaderCallBackImpl<SearchLenovoBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchLenovoBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        List<SearchLenovoBean.DataBean> data = bean.getData();
                        // A null list from the server becomes an empty list, so a 200 with no
                        // suggestions still reaches onSuccess.
                        if(data==null) data = new ArrayList<>();
                        // Success passes the list; any other code goes to showEmessage and the
                        // listener gets no onSuccess call.
                        if(code==200) listener.onSuccess(index,data);
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));
        }
    }

    //搜索
    public static class SearchIndexModel extends BaseNetModelImpl{

        public SearchIndexModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {

            HashMap<String,String> map=new HashMap<>();
            String content = objects[0];
            map.put("s_key",content);
            // The "is_js" flag is always "0" here, and the page number goes out as a decimal
            // string, for example page 3 becomes "3".
            map.put("is_js","0");
            map.put("newpage",page+"");

            final int index = page;
            String url = URL_SEARCH_INDEX;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            httpLoader.getAsync("搜索", url, new OnIOSHttpLoaderCallBackImpl<SearchBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        SearchBean.DataBean data = bean.getData();
                        // Unlike the other list models, the DataBean is passed through without a
                        // null check, so onSuccess can receive null on a 200 response.
                        if(code==200) listener.onSuccess(index,data);
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));
        }
    }

    //搜索更多
    public static class SearchMoreModel extends BaseNetModelImpl{

        public SearchMoreModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {

            HashMap<String,String> map=new HashMap<>();
            String content = objects[0];
            map.put("s_key",content);
            map.put("newpage",page+"");
            // Reads the third vararg, so callers must pass at least three strings even though only
            // the first and third are used. The category is appended to the request tag and later
            // selects which part of the response is delivered.
            String type = objects[2];    //搜索分类

            final int index = page;
            String url = URL_SEARCH_MORE;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            httpLoader.getAsync("搜索更多 "+type, url, new OnIOSHttpLoaderCallBackImpl<SearchBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        if(code==200) {
                            SearchBean.DataBean data = bean.getData();
                            // A 200 response with no data still calls onSuccess, with an empty
                            // list, and skips the category switch.
                            if(data==null) {
                                listener.onSuccess(index,new ArrayList<>());
                                return;
                            }
                            switch (type){
                                // For "qa" the listener gets data.getOrder() as a list of
                                // BaseQuestionBean.
                                case "qa":
                                    List<BaseQuestionBean> order = data.getOrder();
                                    if(order==null) order = new ArrayList<>();
                                    listener.onSuccess(index,order);
                                    break;
                                // For "case" the listener gets the case list from getCaseX().
                                case "case":
                                    List<SearchBean.DataBean.CaseBean> caseX = data.getCaseX();
                                    if(caseX==null) caseX = new ArrayList<>();
                                    listener.onSuccess(index,caseX);
                                    break;
                                // Any other category value produces no callback at all, neither
                                // onSuccess nor showEmessage.
                                default:
                                    break;
                            }
                        }
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));
        }
    }

    //热搜词
    public static class HotSearchModel extends BaseNetModelImpl{

        public HotSearchModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {

            // The hot-search request sends an empty parameter map, so the URL and sign headers
            // carry no query values; the page is only echoed back as the index.
            HashMap<String,String> map=new HashMap<>();

            String url = URL_HOT_SEARCH;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            final int index = page;
            httpLoader.getAsync("热搜词", url, new OnIOSHttpLoaderCallBackImpl<SearchHotBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchHotBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        List<SearchHotBean.DataBean> data = bean.getData();
                        if(data==null) data = new ArrayList<>();
                        // A null list is turned into an empty one before the code check, so only a
                        // 200 response reaches onSuccess.
                        if(code==200) listener.onSuccess(index,data);
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));
        }
    }

    //搜索局部结果(问答更多结果)
    public static class QaSearchModel extends BaseNetModelImpl {

        public QaSearchModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {
            HashMap<String,String> map=new HashMap<>();
            String keyname = objects[0];                                        //关键字
            map.put("keyname",keyname);
            map.put("cid",CID_QA);
            // Pagination is fixed at 10 items per page, so page 2 asks for items 11 to 20 of the
            // question-and-answer category.
            map.put("current_page",page+"");
            map.put("every_page","10");

            String url = URL_CLASSIFY;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            final int index = page;
            httpLoader.getAsync("搜索-问答", url, new OnIOSHttpLoaderCallBackImpl<SearchQaBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchQaBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        if(code==200) {
                            SearchQaBean.DataBean data = bean.getData();
                            // A 200 response without data is reported as an empty page rather than
                            // an error.
                            if(data==null) listener.onSuccess(index,new ArrayList<>());
                            else {
                                List<SearchQaBean.DataBean.ListBean> list = data.getList();
                                if (list == null) list = new ArrayList<>();
                                listener.onSuccess(index, list);
                            }
                        }
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));

        }
    }

    //搜索局部结果(技能匹配更多结果)
    public static class SkillSearchModel extends BaseNetModelImpl {

        public SkillSearchModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {
            HashMap<String,String> map=new HashMap<>();
            String keyname = objects[0];                                        //关键字
            map.put("keyname",keyname);
            // Same classified endpoint and paging as the question search, with CID_SKILL selecting
            // the skill category.
            map.put("cid",CID_SKILL);
            map.put("current_page",page+"");
            map.put("every_page","10");

            String url = URL_CLASSIFY;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            final int index = page;
            httpLoader.getAsync("搜索-技师", url, new OnIOSHttpLoaderCallBackImpl<SearchSkillBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchSkillBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        if(code==200) {
                            SearchSkillBean.DataBean data = bean.getData();
                            // Both null data and a null list are reported to onSuccess as an empty
                            // list.
                            if(data==null) listener.onSuccess(index,new ArrayList<>());
                            else {
                                List<SearchSkillBean.DataBean.ListBean> list = data.getList();
                                if (list == null) list = new ArrayList<>();
                                listener.onSuccess(index, list);
                            }
                        }
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));

        }
    }

    //搜索局部结果(文章更多结果)
    public static class ArticleSearchModel extends BaseNetModelImpl {

        public ArticleSearchModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {
            HashMap<String,String> map=new HashMap<>();
            String keyname = objects[0];                                        //关键字
            map.put("keyname",keyname);
            // CID_ARTICLE switches the classified endpoint to articles. Paging still uses
            // current_page with 10 entries per page.
            map.put("cid",CID_ARTICLE);
            map.put("current_page",page+"");
            map.put("every_page","10");

            String url = URL_CLASSIFY;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            final int index = page;
            httpLoader.getAsync("搜索-文章", url, new OnIOSHttpLoaderCallBackImpl<SearchArticleBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, SearchArticleBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        int code = bean.getCode();
                        if(code==200) {
                            SearchArticleBean.DataBean data = bean.getData();
                            // As in the other classified models, null data counts as an empty
                            // page, not a failure.
                            if(data==null) listener.onSuccess(index,new ArrayList<>());
                            else {
                                List<SearchArticleBean.DataBean.ListBean> list = data.getList();
                                if (list == null) list = new ArrayList<>();
                                listener.onSuccess(index, list);
                            }
                        }
                        else showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));

        }
    }


    //搜索局部结果(视频列表更多结果)
    public static class VideoSearchModel extends BaseNetModelImpl {

        public VideoSearchModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int page, String... objects) {
            HashMap<String,String> map=new HashMap<>();
            String keyname = objects[0];                                        //关键字
            map.put("keyname",keyname);
            // CID_VIDEO selects the video category. The result is parsed into VideoListBean
            // instead of a search-specific bean.
            map.put("cid",CID_VIDEO);
            map.put("current_page",page+"");
            map.put("every_page","10");

            String url = URL_CLASSIFY;
            url = RubyValidateUtil.mergeHeadersByGet(url,map);
            final int index = page;
            httpLoader.getAsync("搜索-视频", url, new OnIOSHttpLoaderCallBackImpl<VideoListBean>(listener){
                @Override
                public void onResponse(String where, String strResponse, VideoListBean bean) {
                    super.onResponse(where, strResponse, bean);
                    if(checkResponseIsNotNull(bean)){
                        VideoListBean.DataBean data = bean.getData();
                        int code = bean.getCode();
                        // The video model passes the whole DataBean rather than a list. It treats
                        // a null DataBean as an error and calls showEmessage even when the code is
                        // 200.
                        if(data!=null&&code==200)
                            listener.onSuccess(index,data);
                        else
                            showEmessage(bean);
                    }
                }
            }, UserAgentUtil.getHttpUA(),RubyValidateUtil.mergeSignHeaders(map));

        }
    }

}
