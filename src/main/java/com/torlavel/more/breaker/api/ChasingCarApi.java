/*
 * Wraps each chasing-car server request in its own BaseNetModelImpl subclass. A caller builds a
 * model with an OnNetLoadedListener, then calls receiveData with a request code and positional
 * string arguments. Each receiveData copies the arguments it needs into a HashMap. It then sends a
 * GET, with the map merged into the URL, or a POST, with the map passed to postAsync, and in both
 * cases adds the UserAgentUtil user agent and RubyValidateUtil.mergeSignHeaders of that same map.
 * The typed callback calls the base onResponse first, then checkResponseIsNotNull, and only on a
 * code of 200 passes a payload to listener.onSuccess with the original request code; otherwise it
 * calls showEmessage.
 */
package com.torlavel.more.breaker.api;

import com.pritetra.lib_base.base_bean.BaseBean;
import com.pritetra.lib_base.base_mvp.BaseNetModelImpl;
import com.pritetra.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.pritetra.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.pritetra.lib_base.base_utils.RubyValidateUtil;
import com.pritetra.lib_base.base_utils.UserAgentUtil;
import com.torlavel.more.breaker.bean.ChasingCarCommentBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentCreateBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentDelBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentPostBean;
import com.torlavel.more.breaker.bean.ChasingCarDetailRichTextBean;
import com.torlavel.more.breaker.bean.ChasingCarTopicDetailRichTextBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Network models for chasing-car articles, topics, comments, likes and favorites.
 */

public class ChasingCarApi {
    /**
     * All of these endpoints end in a question mark. The article, topic and both comment-list ones
     * are turned into GET URLs by mergeHeadersByGet, while the comment post, like, unlike, delete
     * and report ones are passed unchanged to postAsync.
     */
    static final String ARTICLE_DETAIL_URL = "https://api.service.example/f/acticle.ins?";// 追车帖子详情请求地址
    static final String TOPIC_INFO_URL = "https://api.service.example/y/topic.info?";// 追车话题内容请求地址
    static final String COMMENT_LIST_URL = "https://api.service.example/f/acticle.post.list?";// 追车评论列表请求地址
    static final String MY_COMMENT_LIST_URL = "https://api.service.example/f/acticle.post.mylist?";// 我的追车评论列表请求地址
    static final String COMMENT_POST_URL = "https://api.service.example/f/acticle.post.create?";// 追车评论发表请求地址
    static final String COMMENT_LIKE_URL = "https://api.service.example/f/acticle.add.like?";// 追车评论点赞请求地址
    static final String COMMENT_UNLIKE_URL = "https://api.service.example/f/acticle.del.like?";// 追车评论取消点赞请求地址
    static final String COMMENT_DELETE_URL = "https://api.service.example/f/acticle.del?";// 追车评论删除请求地址
    static final String COMMENT_REPORT_URL = "https://api.service.example/f/acticle.report?";// 追车评论举报请求地址

    /**
     * Public type values for callers. The like and favorite models send their args[1] as the type
     * parameter exactly as given, so the value a caller passes there is what the server sees.
     */
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";

    /**
     * Unlike the endpoints above, these four have no trailing question mark and are only used with
     * postAsync, each carrying a third_id and a type parameter.
     */
    static final String LIKE_CANCEL_URL = "https://api.service.example/c/likes.del";// 追车点赞取消
    static final String LIKE_ADD_URL = "https://api.service.example/c/likes.add";// 追车点赞
    static final String FAVORITE_ADD_URL = "https://api.service.example/c/favorite.add";// 追车收藏
    static final String FAVORITE_CANCEL_URL = "https://api.service.example/c/favorite.del";// 追车取消收藏

    /**
     * Loads an article's rich-text detail by GET. It needs args[0] as the article id and, on
     * success, hands the response's DataBean to the listener.
     */
    public static class ArticleDetailModel extends BaseNetModelImpl {
        public ArticleDetailModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            // The same map feeds both mergeHeadersByGet for the URL and mergeSignHeaders for the
            // last getAsync argument, so every parameter must be put in before the URL is built.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("aid", args[0]);// 文章id
            String url = RubyValidateUtil.mergeHeadersByGet(ARTICLE_DETAIL_URL, headers);
            // The callback runs after receiveData has returned. It captures requestCode, so the
            // listener can tell which call a result belongs to.
            httpLoader.getAsync("文章详情富文本", url, new OnIOSHttpLoaderCallBackImpl<ChasingCarDetailRichTextBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, ChasingCarDetailRichTextBean bean) {
                    // The base implementation is invoked first on every response, before the null
                    // and code checks below.
                    super.onResponse(tag, strResponse, bean);
                    // If the bean is null nothing further happens in this method, so neither
                    // onSuccess nor showEmessage is reached on that path.
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ChasingCarDetailRichTextBean.DataBean data = bean.getData();
                        // Both conditions are required. A 200 response with null data is routed to
                        // showEmessage, so onSuccess never receives a null DataBean here.
                        if (code == 200 && data != null) {
                            // Qualified with the outer class to reach the model's own listener
                            // field from inside the anonymous callback, which was also constructed
                            // with that listener.
                            ArticleDetailModel.this.listener.onSuccess(requestCode, data);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Follows the same GET pattern as ArticleDetailModel, keyed by id from args[0]. It unwraps one
     * level deeper and delivers only the InfoBean, not the whole DataBean.
     */
    public static class TopicDetailModel extends BaseNetModelImpl {
        public TopicDetailModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("id", args[0]);// 话题id
            String url = RubyValidateUtil.mergeHeadersByGet(TOPIC_INFO_URL, headers);
            httpLoader.getAsync("话题详情富文本", url, new OnIOSHttpLoaderCallBackImpl<ChasingCarTopicDetailRichTextBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, ChasingCarTopicDetailRichTextBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ChasingCarTopicDetailRichTextBean.DataBean data = bean.getData();
                        if (code == 200 && data != null) {
                            ChasingCarTopicDetailRichTextBean.DataBean.InfoBean info = data.getInfo();
                            // A 200 response whose data has no info still counts as a failure and
                            // goes to showEmessage, so onSuccess only ever receives a non-null
                            // InfoBean.
                            if (info != null) {
                                TopicDetailModel.this.listener.onSuccess(requestCode, info);
                            } else {
                                showEmessage(bean);
                            }
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Fetches an article's comment list by GET, using args[0] as aid and args[1] as tid. Callers
     * must therefore pass at least two arguments, or building the map throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class CommentListModel extends BaseNetModelImpl {
        public CommentListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("aid", args[0]);// 文章id
            headers.put("tid", args[1]);
            String url = RubyValidateUtil.mergeHeadersByGet(COMMENT_LIST_URL, headers);
            httpLoader.getAsync("评论列表", url, new OnIOSHttpLoaderCallBackImpl<ChasingCarCommentBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, ChasingCarCommentBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ChasingCarCommentBean.DataBeanXX data = bean.getData();
                        // Here the data object is checked before the code, so a null data goes to
                        // showEmessage whatever code the server returned.
                        if (data != null) {
                            List<ChasingCarCommentBean.DataBeanXX.DataBeanX> data1 = data.getData();
                            // A missing inner list becomes an empty ArrayList, so on code 200 the
                            // listener always gets a non-null list. For example, code 200 with
                            // data holding a null list yields onSuccess(requestCode, empty list).
                            if (data1 == null) {
                                data1 = new ArrayList<>();
                            }
                            // A non-200 response that still carries data goes to showEmessage, and
                            // the list built above is discarded.
                            if (code == 200) {
                                CommentListModel.this.listener.onSuccess(requestCode, data1);
                            } else {
                                showEmessage(bean);
                            }
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Identical to CommentListModel apart from the endpoint and the log tag, with the same
     * two-argument requirement and the same empty-list substitution, so any change to list
     * handling belongs in both.
     */
    public static class MyCommentListModel extends BaseNetModelImpl {
        public MyCommentListModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("aid", args[0]);// 文章id
            headers.put("tid", args[1]);
            String url = RubyValidateUtil.mergeHeadersByGet(MY_COMMENT_LIST_URL, headers);
            httpLoader.getAsync("评论列表(我评论的)", url, new OnIOSHttpLoaderCallBackImpl<ChasingCarCommentBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, ChasingCarCommentBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        ChasingCarCommentBean.DataBeanXX data = bean.getData();
                        if (data != null) {
                            List<ChasingCarCommentBean.DataBeanXX.DataBeanX> data1 = data.getData();
                            if (data1 == null) {
                                data1 = new ArrayList<>();
                            }
                            if (code == 200) {
                                MyCommentListModel.this.listener.onSuccess(requestCode, data1);
                            } else {
                                showEmessage(bean);
                            }
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Posts a new comment using six argument positions: 0 aid, 1 pid, 2 rid, 3 content, 4 bname, 5
     * tid. Position 4 is never sent to the server, and positions 1 to 4 are all read again in the
     * callback.
     */
    public static class CommentPostModel extends BaseNetModelImpl {
        public CommentPostModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("aid", args[0]);// 文章id
            headers.put("pid", args[1]);
            headers.put("rid", args[2]);
            headers.put("content", args[3]);// 评论内容
            // args[5] is read while args[4] is skipped, so an array shorter than six throws
            // ArrayIndexOutOfBoundsException before any request is made.
            headers.put("tid", args[5]);
            // postAsync takes the parameter map as its own argument, ahead of the user agent and
            // the signed headers, whereas the GET models merge the map into the URL.
            httpLoader.postAsync("发表评论", COMMENT_POST_URL, new OnIOSHttpLoaderCallBackImpl<ChasingCarCommentPostBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, ChasingCarCommentPostBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            // The only value taken from the response is data, stored as the id.
                            // The other fields come from the request arguments; for example args
                            // {a, p, r, text, name, t} with data 42 give id 42, pid p, rid r,
                            // content text, bname name.
                            ChasingCarCommentCreateBean data1 = new ChasingCarCommentCreateBean();
                            data1.setId(bean.getData());
                            data1.setPid(args[1]);
                            data1.setRid(args[2]);
                            data1.setContent(args[3]);
                            // bname comes only from the caller's args[4], since it was never part
                            // of the request.
                            data1.setBname(args[4]);
                            CommentPostModel.this.listener.onSuccess(requestCode, data1);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Sends only args[0] as the comment id, yet the callback reads args[1] and args[2] as pid and
     * rid. Callers must therefore pass three values even though two of them never reach the
     * server.
     */
    public static class CommentLikeModel extends BaseNetModelImpl {
        public CommentLikeModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("id", args[0]);// 评论id
            httpLoader.postAsync("评论点赞", COMMENT_LIKE_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            ChasingCarCommentCreateBean data1 = new ChasingCarCommentCreateBean();
                            // The success payload echoes pid and rid back to the listener, while
                            // the id and content of this ChasingCarCommentCreateBean stay unset.
                            data1.setPid(args[1]);
                            data1.setRid(args[2]);
                            CommentLikeModel.this.listener.onSuccess(requestCode, data1);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Mirrors CommentLikeModel against the unlike endpoint, with the same three-argument
     * requirement and the same pid and rid echo on success.
     */
    public static class CommentLikeCancelModel extends BaseNetModelImpl {
        public CommentLikeCancelModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("id", args[0]);// 评论id
            httpLoader.postAsync("评论点赞-删除", COMMENT_UNLIKE_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            ChasingCarCommentCreateBean data1 = new ChasingCarCommentCreateBean();
                            data1.setPid(args[1]);
                            data1.setRid(args[2]);
                            CommentLikeCancelModel.this.listener.onSuccess(requestCode, data1);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Deletes a comment by the id in args[0]. Like the comment-like models, it needs args[1] and
     * args[2] for the pid and rid echoed on success.
     */
    public static class CommentDeleteModel extends BaseNetModelImpl {
        public CommentDeleteModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("id", args[0]);// 评论id
            httpLoader.postAsync("评论-删除", COMMENT_DELETE_URL, new OnIOSHttpLoaderCallBackImpl<ChasingCarCommentDelBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, ChasingCarCommentDelBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            ChasingCarCommentCreateBean data1 = new ChasingCarCommentCreateBean();
                            data1.setPid(args[1]);
                            data1.setRid(args[2]);
                            // The response's data is stored as comment_num, so on success the
                            // listener receives the count the server returned, not one computed on
                            // the client.
                            data1.setComment_num(bean.getData());
                            CommentDeleteModel.this.listener.onSuccess(requestCode, data1);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Reports a comment, with args[0] as its id and args[1] as the report content; both are
     * required.
     */
    public static class CommentReportModel extends BaseNetModelImpl {
        public CommentReportModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("id", args[0]);// 评论id
            // The report text travels under the same content key that CommentPostModel uses for a
            // comment body.
            headers.put("content", args[1]);
            httpLoader.postAsync("评论-举报", COMMENT_REPORT_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            // No response data is used here; success is signalled with the value
                            // true alone.
                            CommentReportModel.this.listener.onSuccess(requestCode, true);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Likes a content item, sending args[0] as third_id and args[1] as type. The four like and
     * favorite models share this two-argument layout.
     */
    public static class LikeAddModel extends BaseNetModelImpl {
        public LikeAddModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("third_id", args[0]);
            headers.put("type", args[1]);
            httpLoader.postAsync("内容点赞", LIKE_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            // On success only the caller's own third_id is handed back, so the
                            // result identifies the item but carries nothing from the response
                            // body.
                            LikeAddModel.this.listener.onSuccess(requestCode, args[0]);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Has the same request shape as LikeAddModel against the like-cancel endpoint, and success
     * also returns args[0].
     */
    public static class LikeCancelModel extends BaseNetModelImpl {
        public LikeCancelModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("third_id", args[0]);
            headers.put("type", args[1]);
            httpLoader.postAsync("内容点赞-取消", LIKE_CANCEL_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            LikeCancelModel.this.listener.onSuccess(requestCode, args[0]);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Favorites a content item with the same third_id and type parameters. Because all four like
     * and favorite models return args[0], a listener shared by several of them can only tell add
     * from cancel by requestCode.
     */
    public static class FavoriteAddModel extends BaseNetModelImpl {
        public FavoriteAddModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("third_id", args[0]);
            headers.put("type", args[1]);
            httpLoader.postAsync("收藏", FAVORITE_ADD_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            FavoriteAddModel.this.listener.onSuccess(requestCode, args[0]);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

    /**
     * Removes a favorite and matches FavoriteAddModel apart from the endpoint and the log tag,
     * including returning args[0] on success.
     */
    public static class FavoriteCancelModel extends BaseNetModelImpl {
        public FavoriteCancelModel(OnNetLoadedListener listener) {
            super(listener);
        }

        @Override
        public void receiveData(int requestCode, String... args) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("third_id", args[0]);
            headers.put("type", args[1]);
            httpLoader.postAsync("收藏-取消", FAVORITE_CANCEL_URL, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {

                @Override
                public void onResponse(String tag, String strResponse, BaseBean bean) {
                    super.onResponse(tag, strResponse, bean);
                    if (checkResponseIsNotNull(bean)) {
                        int code = bean.getCode();
                        if (code == 200) {
                            // The value echoed to the listener is the request's third_id, not
                            // anything read from the response.
                            FavoriteCancelModel.this.listener.onSuccess(requestCode, args[0]);
                        } else {
                            showEmessage(bean);
                        }
                    }
                }
            }, headers, UserAgentUtil.getHttpUA(), RubyValidateUtil.mergeSignHeaders(headers));
        }
    }

}
