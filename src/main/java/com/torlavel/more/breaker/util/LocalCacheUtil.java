/*
 * Keeps a local store of like and collect actions on videos, articles, topics and questions, one
 * helper table per kind, each row holding the item's id, both flags, both counts, a save time and
 * a Gson JSON copy of the bean. The record methods update the caller's bean first, then build and
 * write a row from it. The load methods read rows back, rebuild beans from the stored JSON and
 * hand them to a callback. loadLikeCollectIds instead reports which ids carry each flag, grouped
 * by kind. Each record, load and clear operation puts its table work in an RxJavaUtil callback:
 * onBackGround does the work and onLoadOver forwards its result, and most of those bodies print
 * and swallow any RuntimeException.
 */
package com.torlavel.more.breaker.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.BaseVideoBean;
import com.torlavel.more.breaker.bean.LocalCacheManyIdBean;
import com.torlavel.more.breaker.util.database.ArticleHelper;
import com.torlavel.more.breaker.util.database.QaHelper;
import com.torlavel.more.breaker.util.database.TopicHelper;
import com.torlavel.more.breaker.util.database.VideoHelper;

import greenDaoBean.LocalArticleBean;
import greenDaoBean.LocalQaBean;
import greenDaoBean.LocalTopicBean;
import greenDaoBean.LocalVideoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存
 *
 */
public class LocalCacheUtil {

    /**
     * Lazily created by getInstance; every caller shares this one instance and so its Gson.
     */
    private static LocalCacheUtil instance;
    /**
     * The single Gson used by every to/from JSON helper below, so all rows are written and read
     * with the same default settings.
     */
    private Gson gson;

    //单例实例化
    private LocalCacheUtil(){
        gson = new Gson();
    }

    /**
     * 获取实例化
     */
    public static LocalCacheUtil getInstance(){
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (LocalCacheUtil.class) {
                if (instance == null) {
                    instance = new LocalCacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Orders beans newest first by saveTime: with saveTime 200 for bean1 and 100 for bean2, dValue
     * is 100, so compare returns -1 and bean1 sorts ahead. loadMixedContents uses it on beans
     * whose saveTime was copied from the row's stored time.
     */
    private static Comparator<BaseContentBean> contentComparator = new Comparator<BaseContentBean>() {
        public int compare(BaseContentBean bean1, BaseContentBean bean2) {
            //按照保存时间降序排列
            long dValue = bean1.getSaveTime()-bean2.getSaveTime();
            if(dValue==0){
                return 0;
            }else if(dValue>0){
                return -1;
            }else {
                return 1;
            }
        }
    };

    /**
     * Same newest-first rule as contentComparator, for question beans; only loadQuestions uses it,
     * and only when it is listing collected items.
     */
    private static Comparator<BaseQuestionBean> questionComparator = new Comparator<BaseQuestionBean>() {
        public int compare(BaseQuestionBean bean1, BaseQuestionBean bean2) {
            //按照保存时间降序排列
            long dValue = bean1.getSaveTime()-bean2.getSaveTime();
            if(dValue==0){
                return 0;
            }else if(dValue>0){
                return -1;
            }else {
                return 1;
            }
        }
    };

    /**
     * Chooses which flag a record method writes and which way. PRAISE and DEPRAISE set the like
     * flag true or false; COLLECT and DECOLLECT do the same for the collect flag.
     */
    public enum ACTION {
        PRAISE,
        DEPRAISE,
        COLLECT,
        DECOLLECT
    }

    /**
     * Single-item loaders call onItem and list loaders call onList. Because it extends
     * DoneCallback an implementation must also supply onDone, yet no loader in this class calls
     * onDone.
     */
    public interface ListLoadCallback<T> extends DoneCallback {

        /**
         * 单个
         */
        void onItem(T obj);

        /**
         * 多个
         */
        void onList(List<T> list);


    }

    /**
     * loadLikeCollectIds passes a map whose key 1 holds the JSON for liked ids and key 2 the JSON
     * for collected ids.
     */
    public interface MapLoadCallback {//查询和赞相关的缓存，以mapCallBack处理

        /**
         * 多个
         */
        void onResult(Map<Integer, String> map);

    }

    /**
     * The record methods call onDone from onLoadOver once the row write has been attempted; the
     * clear methods take no callback at all.
     */
    public interface DoneCallback {
        /**
         * doneAction
         */
        void onDone();
    }

    /**
     * 记录问答的动作
     */
    public void recordQuestionAction(String ordernumber, BaseQuestionBean contentBean, ACTION action, DoneCallback callback) {
        // Question rows are written through QaHelper. ordernumber is the key loadQuestion later
        // looks up, while aid is set from the bean's id, and loadLikeCollectIds reports that id.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    LocalQaBean localVideoBean = new LocalQaBean();
                    localVideoBean.setOrdernumber(ordernumber);
                    // The row's time is the moment of the action; list loaders copy it into the
                    // bean's saveTime, which the newest-first comparators then use.
                    localVideoBean.setMytime(System.currentTimeMillis());
                    localVideoBean.setAid(contentBean.getId());
                    // For each action the row's acted-on flag is set from the action itself, and
                    // the other flag is copied from the bean so the row still carries both states.
                    // The bean's own flag is flipped, not set, so it only ends up matching the row
                    // when the action fits its current state. Example: PRAISE on a bean with
                    // isVdoLike false stores islike true and flips the bean's flag to true.
                    switch (action) {
                        case PRAISE:
                            localVideoBean.setIslike(true);
                            // action updates the bean's like count before the row reads it below;
                            // the true or false argument gives the direction.
                            contentBean.action(BaseQuestionBean.NUMTYPE.LIKE, true);
                            contentBean.setVdoLike(!contentBean.isVdoLike());
                            localVideoBean.setIscollection(contentBean.isVdoCollection());
                            break;
                        case DEPRAISE:
                            localVideoBean.setIslike(false);
                            contentBean.action(BaseQuestionBean.NUMTYPE.LIKE, false);
                            contentBean.setVdoLike(!contentBean.isVdoLike());
                            localVideoBean.setIscollection(contentBean.isVdoCollection());
                            break;
                        // Collect actions mirror the like branch: the collect flag and count
                        // change, and the like flag is copied from the bean.
                        case COLLECT:
                            localVideoBean.setIscollection(true);
                            contentBean.action(BaseQuestionBean.NUMTYPE.COLLECT, true);
                            contentBean.setVdoCollection(!contentBean.isVdoCollection());
                            localVideoBean.setIslike(contentBean.isVdoLike());
                            break;
                        case DECOLLECT:
                            localVideoBean.setIscollection(false);
                            contentBean.action(BaseQuestionBean.NUMTYPE.COLLECT, false);
                            contentBean.setVdoCollection(!contentBean.isVdoCollection());
                            localVideoBean.setIslike(contentBean.isVdoLike());
                            break;
                        // All four constants have their own case, so this branch does nothing and
                        // leaves both flags unset on the row.
                        default:
                            break;
                    }
                    // The counts are read after the switch, so the row stores them as action left
                    // them.
                    localVideoBean.setCollectionnum(contentBean.getCollect_num());
                    localVideoBean.setLikenum(contentBean.getLikesed());
                    // The JSON is built last, so the stored copy already holds the updated counts
                    // and flipped flag; loadQuestion rebuilds the bean from it.
                    localVideoBean.setContent(questionToJson(contentBean));
                    QaHelper.getInstance().addData(localVideoBean);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
                // callback is used without a null check, unlike the load methods, so the caller
                // must pass one.
                callback.onDone();
            }

            // Errors reaching here are ignored, and the caller's callback is not invoked.
            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * 记录视频
     */
    public void recordVideoAction(String aid, BaseVideoBean videoBean, ACTION action, DoneCallback callback) {
        // Same flow as recordQuestionAction, but for VideoHelper rows keyed by aid. The row is
        // stamped content_type 4, the same code loadLikeCollectIds and listVideos use for videos.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    LocalVideoBean localVideoBean = new LocalVideoBean();
                    localVideoBean.setAid(aid);
                    localVideoBean.setContent_type(4);
                    localVideoBean.setMytime(System.currentTimeMillis());
                    // Same flag rule as the question switch: the acted-on flag comes from the
                    // action, the other from the bean, and the bean's own flag is flipped.
                    switch (action) {
                        case PRAISE:
                            localVideoBean.setIslike(true);
                            videoBean.action(BaseContentBean.NUMTYPE.LIKE, true);
                            videoBean.setVdoLike(!videoBean.isVdoLike());
                            localVideoBean.setIscollection(videoBean.isVdoCollection());
                            break;
                        case DEPRAISE:
                            localVideoBean.setIslike(false);
                            videoBean.action(BaseContentBean.NUMTYPE.LIKE, false);
                            videoBean.setVdoLike(!videoBean.isVdoLike());
                            localVideoBean.setIscollection(videoBean.isVdoCollection());
                            break;
                        case COLLECT:
                            localVideoBean.setIscollection(true);
                            videoBean.action(BaseContentBean.NUMTYPE.COLLECT, true);
                            videoBean.setVdoCollection(!videoBean.isVdoCollection());
                            localVideoBean.setIslike(videoBean.isVdoLike());
                            break;
                        case DECOLLECT:
                            localVideoBean.setIscollection(false);
                            videoBean.action(BaseContentBean.NUMTYPE.COLLECT, false);
                            videoBean.setVdoCollection(!videoBean.isVdoCollection());
                            localVideoBean.setIslike(videoBean.isVdoLike());
                            break;
                        default:
                            break;
                    }
                    localVideoBean.setCollectionnum(videoBean.getCollect_num());
                    localVideoBean.setLikenum(videoBean.getLikesed());
                    // The JSON is written after the action, so it includes the updated count and
                    // flag; loadVideo and listVideos deserialize it back.
                    localVideoBean.setContent(videoToJson(videoBean));
                    VideoHelper.getInstance().addData(localVideoBean);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
                callback.onDone();
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * 记录文章
     */
    public void recordArticleAction(String aid, BaseContentBean articleBean, ACTION action, DoneCallback callback) {
        // Article rows go to ArticleHelper with content_type 1, matching the type code
        // loadLikeCollectIds and listArticles use for articles.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    LocalArticleBean localArticleBean = new LocalArticleBean();
                    localArticleBean.setAid(aid);
                    localArticleBean.setContent_type(1);
                    localArticleBean.setMytime(System.currentTimeMillis());
                    // Same per-action rule as the other record methods: the flag for the action is
                    // set explicitly, and the other is copied from the bean after its own flag
                    // flips.
                    switch (action) {
                        case PRAISE:
                            localArticleBean.setIslike(true);
                            articleBean.action(BaseContentBean.NUMTYPE.LIKE, true);
                            articleBean.setVdoLike(!articleBean.isVdoLike());
                            localArticleBean.setIscollection(articleBean.isVdoCollection());
                            break;
                        case DEPRAISE:
                            localArticleBean.setIslike(false);
                            articleBean.action(BaseContentBean.NUMTYPE.LIKE, false);
                            articleBean.setVdoLike(!articleBean.isVdoLike());
                            localArticleBean.setIscollection(articleBean.isVdoCollection());
                            break;
                        case COLLECT:
                            localArticleBean.setIscollection(true);
                            articleBean.action(BaseContentBean.NUMTYPE.COLLECT, true);
                            articleBean.setVdoCollection(!articleBean.isVdoCollection());
                            localArticleBean.setIslike(articleBean.isVdoLike());
                            break;
                        case DECOLLECT:
                            localArticleBean.setIscollection(false);
                            articleBean.action(BaseContentBean.NUMTYPE.COLLECT, false);
                            articleBean.setVdoCollection(!articleBean.isVdoCollection());
                            localArticleBean.setIslike(articleBean.isVdoLike());
                            break;
                        default:
                            break;
                    }
                    localArticleBean.setCollectionnum(articleBean.getCollect_num());
                    localArticleBean.setLikenum(articleBean.getLikesed());
                    // Serialized as BaseContentBean here, but read back as BaseArticleBean by
                    // loadArticle and listArticles.
                    localArticleBean.setContent(contentToJson(articleBean));
                    ArticleHelper.getInstance().addData(localArticleBean);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
                callback.onDone();
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * 记录话题
     */
    public void recordTopicAction(String aid, BaseContentBean articleBean, ACTION action, DoneCallback callback) {
        // Topic rows go to TopicHelper with content_type 5. The code matches recordArticleAction
        // except for the table and type code.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    LocalTopicBean localArticleBean = new LocalTopicBean();
                    localArticleBean.setAid(aid);
                    localArticleBean.setContent_type(5);
                    localArticleBean.setMytime(System.currentTimeMillis());
                    switch (action) {
                        case PRAISE:
                            localArticleBean.setIslike(true);
                            articleBean.action(BaseContentBean.NUMTYPE.LIKE, true);
                            articleBean.setVdoLike(!articleBean.isVdoLike());
                            localArticleBean.setIscollection(articleBean.isVdoCollection());
                            break;
                        case DEPRAISE:
                            localArticleBean.setIslike(false);
                            articleBean.action(BaseContentBean.NUMTYPE.LIKE, false);
                            articleBean.setVdoLike(!articleBean.isVdoLike());
                            localArticleBean.setIscollection(articleBean.isVdoCollection());
                            break;
                        case COLLECT:
                            localArticleBean.setIscollection(true);
                            articleBean.action(BaseContentBean.NUMTYPE.COLLECT, true);
                            articleBean.setVdoCollection(!articleBean.isVdoCollection());
                            localArticleBean.setIslike(articleBean.isVdoLike());
                            break;
                        case DECOLLECT:
                            localArticleBean.setIscollection(false);
                            articleBean.action(BaseContentBean.NUMTYPE.COLLECT, false);
                            articleBean.setVdoCollection(!articleBean.isVdoCollection());
                            localArticleBean.setIslike(articleBean.isVdoLike());
                            break;
                        default:
                            break;
                    }
                    localArticleBean.setCollectionnum(articleBean.getCollect_num());
                    localArticleBean.setLikenum(articleBean.getLikesed());
                    // Stored through contentToJson and read back by loadTopic and listTopics with
                    // articleFromJson.
                    localArticleBean.setContent(contentToJson(articleBean));
                    TopicHelper.getInstance().addData(localArticleBean);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
                callback.onDone();
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * Looks up a question by ordernumber rather than aid; this is the key recordQuestionAction
     * set.
     */
    public void loadQuestion(String ordernumber, ListLoadCallback<BaseQuestionBean> callback) {
        RxJavaUtil.threadLoad(ordernumber, new RxJavaUtil.RxThreadLoadCallBack<BaseQuestionBean>() {
            @Override
            public BaseQuestionBean onBackGround() {
                // Stays null when no row matches, when the stored content is empty, or when a
                // RuntimeException is caught, so onItem can receive null.
                BaseQuestionBean bean = null;
                try {
                    LocalQaBean localQaBean = QaHelper.getInstance().findByOrderNumber(ordernumber);
                    if (localQaBean != null) {
                        String content = localQaBean.getContent();
                        if (StringUtils.isNotEmpty(content)) {
                            // On malformed JSON questionFromJson returns an empty new bean instead
                            // of null.
                            bean = questionFromJson(content);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onLoadOver(BaseQuestionBean obj) {
                deliverItem(obj);
            }

            @Override
            public void onLoadError(Throwable e) {

            }

            // A null callback is allowed here; the result is then dropped.
            public void deliverItem(BaseQuestionBean obj) {
                if (callback != null) {
                    callback.onItem(obj);
                }
            }
        });
    }

    /**
     * Reads one video by aid from VideoHelper and rebuilds it from the row's JSON. The result is
     * null in the same cases as loadQuestion.
     */
    public void loadVideo(String aid, ListLoadCallback<BaseVideoBean> callback) {
        RxJavaUtil.threadLoad(aid, new RxJavaUtil.RxThreadLoadCallBack<BaseVideoBean>() {
            @Override
            public BaseVideoBean onBackGround() {
                BaseVideoBean bean = null;
                try {
                    LocalVideoBean localVideoBean = VideoHelper.getInstance().findByAid(aid);
                    if (localVideoBean != null) {
                        String content = localVideoBean.getContent();
                        if (StringUtils.isNotEmpty(content)) {
                            bean = videoFromJson(content);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onLoadOver(BaseVideoBean obj) {
                deliverItem(obj);
            }

            @Override
            public void onLoadError(Throwable e) {

            }

            public void deliverItem(BaseVideoBean obj) {
                if (callback != null) {
                    callback.onItem(obj);
                }
            }
        });
    }

    /**
     * Reads one article by aid; the row's JSON is rebuilt as a BaseArticleBean.
     */
    public void loadArticle(String aid, ListLoadCallback<BaseArticleBean> callback) {
        RxJavaUtil.threadLoad(aid, new RxJavaUtil.RxThreadLoadCallBack<BaseArticleBean>() {
            @Override
            public BaseArticleBean onBackGround() {
                BaseArticleBean bean = null;
                try {
                    LocalArticleBean localVideoBean = ArticleHelper.getInstance().findByAid(aid);
                    if (localVideoBean != null) {
                        String content = localVideoBean.getContent();
                        if (StringUtils.isNotEmpty(content)) {
                            bean = articleFromJson(content);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onLoadOver(BaseArticleBean obj) {
                deliverItem(obj);
            }

            @Override
            public void onLoadError(Throwable e) {

            }

            public void deliverItem(BaseArticleBean obj) {
                if (callback != null) {
                    callback.onItem(obj);
                }
            }
        });
    }

    /**
     * Reads one topic by aid from TopicHelper, also rebuilt through articleFromJson, so callers
     * get BaseArticleBean for topics too.
     */
    public void loadTopic(String aid, ListLoadCallback<BaseArticleBean> callback) {
        RxJavaUtil.threadLoad(aid, new RxJavaUtil.RxThreadLoadCallBack<BaseArticleBean>() {
            @Override
            public BaseArticleBean onBackGround() {
                BaseArticleBean bean = null;
                try {
                    LocalTopicBean localVideoBean = TopicHelper.getInstance().findByAid(aid);
                    if (localVideoBean != null) {
                        String content = localVideoBean.getContent();
                        if (StringUtils.isNotEmpty(content)) {
                            bean = articleFromJson(content);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onLoadOver(BaseArticleBean obj) {
                deliverItem(obj);
            }

            @Override
            public void onLoadError(Throwable e) {

            }

            public void deliverItem(BaseArticleBean obj) {
                if (callback != null) {
                    callback.onItem(obj);
                }
            }
        });
    }

    /**
     * 列表获取
     */
    public void loadQuestions(boolean onlyCollected, ListLoadCallback<BaseQuestionBean> callback) {
        // The empty-string first argument is the same key every list-style and map loader here
        // passes to threadLoad.
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<List<BaseQuestionBean>>() {
            @Override
            public List<BaseQuestionBean> onBackGround() {
                List<BaseQuestionBean> list = new ArrayList<>();
                try {
                    // Question listing is built inline here, unlike videos, articles and topics,
                    // which share helpers with loadMixedContents.
                    List<LocalQaBean> qaBeans = QaHelper.getInstance().getAll();
                    for (LocalQaBean bean : qaBeans) {
                        if (bean == null) {
                            continue;
                        }
                        if (onlyCollected) {
                            // A null collect flag counts as not collected, so such rows are
                            // skipped when onlyCollected is true.
                            if (bean.getIscollection() == null || !bean.getIscollection()) {
                                continue;
                            }
                        }
                        String content = bean.getContent();
                        if (StringUtils.isNotEmpty(content)) {
                            BaseQuestionBean qaBean = questionFromJson(content);
                            // saveTime is taken from the row's stored action time, not from the
                            // JSON, so the sort below follows the most recent recorded action.
                            qaBean.setSaveTime(bean.getMytime());
                            list.add(qaBean);
                        }
                    }
                    // Sorted newest first only in collected mode; otherwise the list keeps the
                    // order getAll returned.
                    if (onlyCollected) {
                        //收藏按收藏时间排序
                        Collections.sort(list, questionComparator);
                    }
                } catch (RuntimeException e) {
                    // A failure partway through keeps the entries already added, so the callback
                    // can receive a partial list.
                    e.printStackTrace();
                }
                return list;
            }

            @Override
            public void onLoadOver(List<BaseQuestionBean> objList) {
                deliverList(objList);
            }

            @Override
            public void onLoadError(Throwable e) {
            }

            public void deliverList(List<BaseQuestionBean> objList) {
                if (callback != null) {
                    callback.onList(objList);
                }
            }
        });
    }

    /**
     * The work is done by listVideos, which loadMixedContents also uses.
     */
    public void loadVideos(boolean onlyCollected, ListLoadCallback<BaseVideoBean> callback) {
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<List<BaseVideoBean>>() {
            @Override
            public List<BaseVideoBean> onBackGround() {
                return listVideos(onlyCollected);
            }

            @Override
            public void onLoadOver(List<BaseVideoBean> objList) {
                deliverList(objList);
            }

            @Override
            public void onLoadError(Throwable e) {
            }

            public void deliverList(List<BaseVideoBean> objList) {
                if (callback != null) {
                    callback.onList(objList);
                }
            }
        });
    }

    /**
     * The work is done by listArticles, which loadMixedContents also uses.
     */
    public void loadArticles(boolean onlyCollected, ListLoadCallback<BaseArticleBean> callback) {
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<List<BaseArticleBean>>() {
            @Override
            public List<BaseArticleBean> onBackGround() {
                return listArticles(onlyCollected);
            }

            @Override
            public void onLoadOver(List<BaseArticleBean> objList) {
                deliverList(objList);
            }

            @Override
            public void onLoadError(Throwable e) {
            }

            public void deliverList(List<BaseArticleBean> objList) {
                if (callback != null) {
                    callback.onList(objList);
                }
            }
        });
    }

    /**
     * The work is done by listTopics, which loadMixedContents also uses.
     */
    public void loadTopics(boolean onlyCollected, ListLoadCallback<BaseArticleBean> callback) {
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<List<BaseArticleBean>>() {
            @Override
            public List<BaseArticleBean> onBackGround() {
                return listTopics(onlyCollected);
            }

            @Override
            public void onLoadOver(List<BaseArticleBean> objList) {
                deliverList(objList);
            }

            @Override
            public void onLoadError(Throwable e) {
            }

            public void deliverList(List<BaseArticleBean> objList) {
                if (callback != null) {
                    callback.onList(objList);
                }
            }
        });
    }

    /**
     * Merges videos, articles and topics into one list sorted newest first by saveTime; questions
     * are not included. Collections.sort is stable, so entries with equal times keep the order the
     * three helpers produced.
     */
    public void loadMixedContents(boolean onlyCollected, ListLoadCallback<BaseContentBean> callback) {
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<List<BaseContentBean>>() {
            @Override
            public List<BaseContentBean> onBackGround() {
                List<BaseContentBean> objList = new ArrayList<>();
                objList.addAll(listVideos(onlyCollected));
                objList.addAll(listArticles(onlyCollected));
                objList.addAll(listTopics(onlyCollected));
                Collections.sort(objList, contentComparator);
                return objList;
            }

            @Override
            public void onLoadOver(List<BaseContentBean> objList) {
                deliverList(objList);
            }

            @Override
            public void onLoadError(Throwable e) {
            }

            public void deliverList(List<BaseContentBean> objList) {
                if (callback != null) {
                    callback.onList(objList);
                }
            }
        });
    }

    /**
     * Reads every row of the four tables and builds two JSON strings, one for liked ids and one
     * for collected ids, each grouped by a type code. This body has no try/catch, so an exception
     * goes to the empty onLoadError and the callback is not called.
     */
    public void loadLikeCollectIds(MapLoadCallback callback) {
        RxJavaUtil.threadLoad("", new RxJavaUtil.RxThreadLoadCallBack<Map<Integer, String>>() {
            @Override
            public Map<Integer, String> onBackGround() {
                Map<Integer, String> objMap = new HashMap<>();
                List<LocalCacheManyIdBean> likeFinal = new ArrayList<>();
                List<LocalCacheManyIdBean> collectFinal = new ArrayList<>();
                //video start
                List<LocalVideoBean> videoBeans = VideoHelper.getInstance().getAll();

                List<String> likeList = new ArrayList<>();
                List<String> collectList = new ArrayList<>();
                // One row can add its aid to both lists when both flags are set; rows whose flags
                // are false add nothing.
                for (LocalVideoBean bean : videoBeans) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getIslike()) {
                        likeList.add(bean.getAid());
                    }
                    if (bean.getIscollection()) {
                        collectList.add(bean.getAid());
                    }
                }
                // Type 4 for videos matches the content_type recordVideoAction stores. Each entry
                // pairs a type code with the list of aids.
                LocalCacheManyIdBean like1 = new LocalCacheManyIdBean();
                like1.setType(4);
                like1.setId(likeList);
                LocalCacheManyIdBean collect1 = new LocalCacheManyIdBean();
                collect1.setType(4);
                collect1.setId(collectList);
                //video end
                //article start
                List<LocalArticleBean> articleBeans = ArticleHelper.getInstance().getAll();

                List<String> likeList2 = new ArrayList<>();
                List<String> collectList2 = new ArrayList<>();
                for (LocalArticleBean bean : articleBeans) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getIslike()) {
                        likeList2.add(bean.getAid());
                    }
                    if (bean.getIscollection()) {
                        collectList2.add(bean.getAid());
                    }
                }
                // Type 1 for articles, matching recordArticleAction's content_type.
                LocalCacheManyIdBean like2 = new LocalCacheManyIdBean();
                like2.setType(1);
                like2.setId(likeList2);
                LocalCacheManyIdBean collect2 = new LocalCacheManyIdBean();
                collect2.setType(1);
                collect2.setId(collectList2);
                //article end
                //topic start
                List<LocalTopicBean> topicBeans = TopicHelper.getInstance().getAll();

                List<String> likeList3 = new ArrayList<>();
                List<String> collectList3 = new ArrayList<>();
                for (LocalTopicBean bean : topicBeans) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getIslike()) {
                        likeList3.add(bean.getAid());
                    }
                    if (bean.getIscollection()) {
                        collectList3.add(bean.getAid());
                    }
                }
                // Type 5 for topics, matching recordTopicAction's content_type.
                LocalCacheManyIdBean like3 = new LocalCacheManyIdBean();
                like3.setType(5);
                like3.setId(likeList3);
                LocalCacheManyIdBean collect3 = new LocalCacheManyIdBean();
                collect3.setType(5);
                collect3.setId(collectList3);
                //topic end
                //question start
                List<LocalQaBean> questionBeans = QaHelper.getInstance().getAll();

                List<String> likeList4 = new ArrayList<>();
                List<String> collectList4 = new ArrayList<>();
                for (LocalQaBean bean : questionBeans) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getIslike()) {
                        likeList4.add(bean.getAid());
                    }
                    if (bean.getIscollection()) {
                        collectList4.add(bean.getAid());
                    }
                }
                // Type 2 marks questions. These ids come from the aid recordQuestionAction copied
                // from the bean's id, not from ordernumber.
                LocalCacheManyIdBean like4 = new LocalCacheManyIdBean();
                like4.setType(2);
                like4.setId(likeList4);
                LocalCacheManyIdBean collect4 = new LocalCacheManyIdBean();
                collect4.setType(2);
                collect4.setId(collectList4);
                //question end
                //add all start
                likeFinal.add(like1);
                // Both lists get one entry per table in the order video, article, topic, question,
                // even when a table has no flagged rows and its id list is empty.
                likeFinal.add(like2);
                likeFinal.add(like3);
                likeFinal.add(like4);
                collectFinal.add(collect1);
                collectFinal.add(collect2);
                collectFinal.add(collect3);
                collectFinal.add(collect4);
                //add all end

                String jsonLike = idsToJson(likeFinal);
                String jsonCollection = idsToJson(collectFinal);

                // Example: if one video row has aid "a" with only its like flag set, key 1 holds
                // the video entry with ids ["a"], and key 2 holds the video entry with an empty
                // list.
                objMap.put(1, jsonLike);
                objMap.put(2, jsonCollection);
                return objMap;
            }

            @Override
            public void onLoadOver(Map<Integer, String> objMap) {
                deliverResult(objMap);
            }

            @Override
            public void onLoadError(Throwable e) {
            }

            public void deliverResult(Map<Integer, String> objMap) {
                if (callback != null) {
                    callback.onResult(objMap);
                }
            }
        });
    }

    /**
     * Shared by loadVideos and loadMixedContents, and run inside their onBackGround bodies. It
     * stamps each rebuilt bean with type 4 and the row's time.
     */
    private List<BaseVideoBean> listVideos(boolean onlyCollected) {
        List<BaseVideoBean> objList = new ArrayList<>();
        try {
            List<LocalVideoBean> videoBeans = VideoHelper.getInstance().getAll();
            // In collected mode the list is reversed, so rows getAll returns last come first. This
            // reverses the list getAll handed back, in place.
            if (onlyCollected) {
                //收藏按收藏时间排序
                Collections.reverse(videoBeans);
            }
            for (LocalVideoBean bean : videoBeans) {
                if (bean == null) {
                    continue;
                }
                if (onlyCollected) {
                    if (bean.getIscollection() == null || !bean.getIscollection()) {
                        continue;
                    }
                }
                String content = bean.getContent();
                if (StringUtils.isNotEmpty(content)) {
                    BaseVideoBean videoBean = videoFromJson(content);
                    // The type code is set on the bean after deserializing, so the merged mixed
                    // list can tell videos apart whatever the JSON held.
                    videoBean.setContent_type(4);
                    videoBean.setSaveTime(bean.getMytime());
                    objList.add(videoBean);
                }
            }
        } catch (RuntimeException e) {
            // Entries added before a failure are kept and returned.
            e.printStackTrace();
        }
        return objList;
    }

    /**
     * Same flow as listVideos for article rows, stamped with type 1; it also back-fills a missing
     * id.
     */
    private List<BaseArticleBean> listArticles(boolean onlyCollected) {
        List<BaseArticleBean> objList = new ArrayList<>();
        try {
            List<LocalArticleBean> articleBeans = ArticleHelper.getInstance().getAll();
            if (onlyCollected) {
                //收藏按收藏时间排序
                Collections.reverse(articleBeans);
            }
            for (LocalArticleBean bean : articleBeans) {
                if (bean == null) {
                    continue;
                }
                if (onlyCollected) {
                    if (bean.getIscollection() == null || !bean.getIscollection()) {
                        continue;
                    }
                }
                String content = bean.getContent();
                if (StringUtils.isNotEmpty(content)) {
                    BaseArticleBean thisBean = articleFromJson(content);
                    thisBean.setContent_type(1);
                    thisBean.setSaveTime(bean.getMytime());//收藏使用时间排序
                    // If the stored JSON has an empty id, the row's aid is used, so each returned
                    // article carries the key the record methods stored it under.
                    if (StringUtils.isEmpty(thisBean.getId()))
                        thisBean.setId(bean.getAid());//可能原bean中没有id
                    objList.add(thisBean);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return objList;
    }

    /**
     * Same flow as listArticles for topic rows, stamped with type 5, and also back-filling an
     * empty id from the row's aid.
     */
    private List<BaseArticleBean> listTopics(boolean onlyCollected) {
        List<BaseArticleBean> objList = new ArrayList<>();
        try {
            List<LocalTopicBean> topicBeans = TopicHelper.getInstance().getAll();
            if (onlyCollected) {
                //收藏按收藏时间排序
                Collections.reverse(topicBeans);
            }
            for (LocalTopicBean bean : topicBeans) {
                if (bean == null) {
                    continue;
                }
                if (onlyCollected) {
                    if (bean.getIscollection() == null || !bean.getIscollection()) {
                        continue;
                    }
                }
                String content = bean.getContent();
                if (StringUtils.isNotEmpty(content)) {
                    BaseArticleBean thisBean = articleFromJson(content);
                    thisBean.setContent_type(5);
                    thisBean.setSaveTime(bean.getMytime());//收藏使用时间排序
                    if (StringUtils.isEmpty(thisBean.getId()))
                        thisBean.setId(bean.getAid());//可能原bean中没有id
                    objList.add(thisBean);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return objList;
    }

    /**
     * 清理问答数据
     */
    private void clearQuestions() {
        // Deletes every question row through QaHelper.clearAll; onLoadOver reports to no one.
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    QaHelper.getInstance().clearAll();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            // Empty, so completion of the clear is not reported anywhere.
            public void notifyDone(Void obj) {
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * Deletes every video row; same flow as clearQuestions.
     */
    private void clearVideos() {
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    VideoHelper.getInstance().clearAll();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * Deletes every article row; same flow as clearQuestions.
     */
    private void clearArticles() {
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    ArticleHelper.getInstance().clearAll();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * Deletes every topic row; same flow as clearQuestions.
     */
    private void clearTopics() {
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    TopicHelper.getInstance().clearAll();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void obj) {
                notifyDone(obj);
            }

            public void notifyDone(Void obj) {
            }

            @Override
            public void onLoadError(Throwable e) {
            }
        });
    }

    /**
     * Starts four separate clear tasks and takes no callback, so a caller cannot learn from this
     * method when the tables are empty, or in which order they were cleared.
     */
    public void clearAll() {
        clearQuestions();
        clearVideos();
        clearArticles();
        clearTopics();
    }

    /**
     * 以下进行对象与json转换
     */
    private String questionToJson(BaseQuestionBean bean) {
        // Returns "" instead of JSON if a JsonSyntaxException is caught; loaders skip rows with
        // empty content, so such an item does not appear in lists.
        String json = null;
        try {
            json = gson.toJson(bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    /**
     * Same as questionToJson for video beans; a caught JsonSyntaxException gives "".
     */
    private String videoToJson(BaseVideoBean bean) {
        String json = null;
        try {
            json = gson.toJson(bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    /**
     * Used for both article and topic beans, which are declared as BaseContentBean in their record
     * methods.
     */
    private String contentToJson(BaseContentBean bean) {
        String json = null;
        try {
            json = gson.toJson(bean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

    /**
     * On malformed JSON it returns a new empty bean instead of null, so listQuestions still adds
     * an entry for that row, with only saveTime filled in.
     */
    private BaseQuestionBean questionFromJson(String json) {
        BaseQuestionBean bean = null;
        try {
            bean = gson.fromJson(json, BaseQuestionBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            bean = new BaseQuestionBean();
        }
        return bean;
    }

    /**
     * Same fallback as questionFromJson: malformed JSON gives an empty BaseVideoBean, which
     * listVideos still stamps with type 4 and the row's time.
     */
    private BaseVideoBean videoFromJson(String json) {
        BaseVideoBean bean = null;
        try {
            bean = gson.fromJson(json, BaseVideoBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            bean = new BaseVideoBean();
        }
        return bean;
    }

    /**
     * Rebuilds both article and topic rows; on malformed JSON the empty bean falls back to the
     * row's aid through the id back-fill in listArticles and listTopics.
     */
    private BaseArticleBean articleFromJson(String json) {
        BaseArticleBean bean = null;
        try {
            bean = gson.fromJson(json, BaseArticleBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            bean = new BaseArticleBean();
        }
        return bean;
    }

    /**
     * Serializes the type-and-ids entries for loadLikeCollectIds; "" is returned if a
     * JsonSyntaxException is caught.
     */
    private String idsToJson(List<LocalCacheManyIdBean> list) {
        String json = null;
        try {
            json = gson.toJson(list);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            json = "";
        }
        return json;
    }

}
