/*
 * Shows one article or topic: its HTML body, its comment, praise and collect counters, and its
 * comment list, and handles praising, collecting, sharing and posting, replying to, reporting and
 * deleting comments. initEvent reads the id, type and title extras and calls loadArticle. When the
 * article arrives, ArticleDetailLoadedView fills the WebView and the counters, then calls
 * loadComments. Each network call pairs a UniversalPresenter with an inner UniversalViewImpl
 * subclass whose showData changes the shared fields (commentList, the counters, isPraised,
 * isCollected) and then calls refreshCounters or updateCommentEmptyState. Logged-out users praise
 * and collect through LocalCacheUtil instead of the network. EventBus events from other screens
 * drive comment sending, like toggles, delete confirmation and the saved draft.
 */
package com.torlavel.more.breaker.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_eventbuss.VisibleCommentEvent;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.SoupUtils;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.ListenerAndTopScrollView;
import com.pritetra.lib_base.base_widght.MyWebViewClient;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.ClipboardManagerUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ChasingCarCommentAdapter;
import com.torlavel.more.breaker.api.ChasingCarApi.ArticleDetailModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentDeleteModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentListModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentPostModel;
import com.torlavel.more.breaker.api.ChasingCarApi.CommentReportModel;
import com.torlavel.more.breaker.api.ChasingCarApi.FavoriteAddModel;
import com.torlavel.more.breaker.api.ChasingCarApi.FavoriteCancelModel;
import com.torlavel.more.breaker.api.ChasingCarApi.LikeAddModel;
import com.torlavel.more.breaker.api.ChasingCarApi.LikeCancelModel;
import com.torlavel.more.breaker.api.ChasingCarApi.MyCommentListModel;
import com.torlavel.more.breaker.api.ChasingCarApi.TopicDetailModel;
import com.torlavel.more.breaker.api.CommonApi.DailyReadScoreModel;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentBean;
import com.torlavel.more.breaker.bean.ChasingCarCommentCreateBean;
import com.torlavel.more.breaker.bean.ChasingCarDetailRichTextBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.ChasingCarCommentEvent;
import com.torlavel.more.breaker.event.CommentDeleteEvent;
import com.torlavel.more.breaker.event.CommentSendEvent;
import com.torlavel.more.breaker.event.TextFlagEvent;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.util.ChasingCarCommentFactory;
import com.torlavel.more.breaker.util.JavascriptInterface2PhotoView;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.ShareHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChasingCarDetailActivity extends BaseGeneralActivity {
    /**
     * 标题
     */
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.ll_comment)
    View ll_comment;
    @Bind(R.id.ll_dianzan_collection)
    View ll_dianzan_collection;
    /**
     * 标题左按钮
     */
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    /**
     * 标题右的文本框
     */
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRightR;
    /**
     * web容器
     */
    @Bind(R.id.webview)
    WebView webview;
    /**
     * 规则
     */
    @Bind(R.id.tv_rule)
    TextView tvRule;
    /**
     * 点赞图标
     */
    @Bind(R.id.imv_praise)
    ImageView imvPraise;
    /**
     * 点赞数
     */
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    /**
     * 点赞容器
     */
    @Bind(R.id.vg_praise)
    LinearLayout vgPraise;
    /**
     * 底部点赞
     */
    @Bind(R.id.imv_bottom_praise)
    ImageView imvBottomPraise;
    /**
     * 收藏
     */
    @Bind(R.id.imv_bottom_collect)
    ImageView imvCollect;
    /**
     * 评论标题
     */
    @Bind(R.id.tv_title_comment)
    TextView tvTitleComment;
    /**
     * 评论列表
     */
    @Bind(R.id.lv_comment)
    GeneralInnerListView lvComment;

    @Bind(R.id.tv_comment)
    TextView tvComment;

    @Bind(R.id.scrollview)
    ListenerAndTopScrollView scrollView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    @Bind(R.id.vg_empty_comment)
    EmptyLayout vgEmptyComment;
    /**
     * 显示评论数量
     */
    @Bind(R.id.tv_bottom_num_comment)
    TextView tvBottomNumComment;
    /**
     * The same list instance is handed to ChasingCarCommentAdapter in initEvent. Every callback
     * that changes it calls notifyDataSetChanged afterwards, so the list should be changed in
     * place, never reassigned.
     */
    private List<ChasingCarCommentBean.DataBeanXX.DataBeanX> commentList = new ArrayList<>();
    private ChasingCarCommentAdapter commentAdapter;
    /**
     * 当前文章ID
     */
    private String articleId = "";
    /**
     * Counts start at 0 and are filled from the article response. Callbacks then add or subtract
     * 1, and refreshCounters resets any negative value to 0 before display.
     */
    private int commentCount = 0;
    private int praiseCount = 0;
    private int collectCount = 0;
    /**
     * Mirrors whether the current user has praised or collected the article. In onViewClicked this
     * flag picks between the add request and the cancel request.
     */
    private boolean isPraised = false;
    private boolean isCollected = false;
    /**
     * Tracks the two comment requests started by loadComments. For a logged-in user the comment
     * error state is shown only once both requests have failed. loadComments resets both flags on
     * each reload.
     */
    private boolean isNewerLoadFailed = false, isOlderLoadFailed = false;
    /**
     * 文章类型
     */
    private int articleType = -1;
    /**
     * Starts from the "title" extra, which is null if the extra is absent. The server title
     * replaces it when non-empty, and the share actions use it as the share title.
     */
    private String title = "";
    /**
     * 控制滚动到评论处还是回到之前的位置
     */
    private boolean scrollToComments = true;
    /**
     * Latest vertical offset, reported by the scroll listener in init. vg_bottom_comment copies it
     * into savedScrollY before jumping to the comments.
     */
    private int scrollY = 0;
    private int savedScrollY = 0;
    /**
     * Draft text and its flag, both received through TextFlagEvent. They are passed back to
     * SendCommendActivity so the comment editor can reopen with the draft.
     */
    private String draftComment = "";
    private boolean isDraftSaved = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_chasing_car_detail);
    }

    /**
     * Prepares the static parts of the page. It blanks the title, labels the right title button,
     * underlines tvRule, puts vgEmpty into its loading state and wires retries.
     */
    @Override
    public void init() {
        layoutTitle.setText("");
        layoutTitleRightR.setText("问一问");
        layoutTitleRightR.setTextSize(16);
        layoutTitleRightR.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
        // Sets the underline and anti-alias paint flags together, so tvRule text is drawn
        // underlined.
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //加载文章内容中
        vgEmpty.load();
        // A tap on the empty view and a tap on its reload action both repeat the article request.
        // This is the only retry path after showNetError.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadArticle();
            }


            @Override
            public void onReloadClick() {
                loadArticle();
            }
        });
        // Keeps scrollY current so that the comment jump in onViewClicked can return the user to
        // where they were reading.
        scrollView.setListener(new ListenerAndTopScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                scrollY = y;
            }
        });
        scrollView.setOutSide(true);
    }

    /**
     * Wires the screen to its data. It registers for EventBus events, reads the extras, attaches
     * the comment adapter and starts the article request.
     */
    @Override
    public void initEvent() {
        // Registering the same subscriber twice makes EventBus throw, so registration is skipped
        // when it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        // The default -1 is not 101, so a missing type takes the topic endpoints everywhere
        // articleType == 101 is tested.
        articleType = intent.getIntExtra("type", -1);
        title = intent.getStringExtra("title");
        commentAdapter = new ChasingCarCommentAdapter(this, commentList);
        lvComment.setAdapter(commentAdapter);
        //请求文章
        loadArticle();
        // Requests the daily reading score for logged-in users only. DailyReadPointsView just logs
        // the result.
        if (UserUtil.isLogin()) {
            new UniversalPresenter<String>(new DailyReadPointsView(), DailyReadScoreModel.class).receiveData(1);
        }

        // For logged-out users, loads the locally recorded state of this item into cachedArticle.
        // Type 101 reads the article cache and other types read the topic cache. onArticleLoaded
        // later uses cachedArticle to override the server's praise and collect state.
        if (UserUtil.isNotLogin()) {
            if (articleType == 101) {
                LocalCacheUtil.getInstance().loadArticle(articleId, new LocalCacheUtil.ListLoadCallback<BaseArticleBean>() {
                    @Override
                    public void onItem(BaseArticleBean articleBean) {
                        cachedArticle = articleBean;
                    }


                    @Override
                    public void onList(List<BaseArticleBean> articleBeans) {
                    }


                    @Override
                    public void onDone() {
                    }
                });
            } else {
                LocalCacheUtil.getInstance().loadTopic(articleId, new LocalCacheUtil.ListLoadCallback<BaseArticleBean>() {
                    @Override
                    public void onItem(BaseArticleBean articleBean) {
                        cachedArticle = articleBean;
                    }


                    @Override
                    public void onList(List<BaseArticleBean> articleBeans) {
                    }


                    @Override
                    public void onDone() {
                    }
                });
            }
        }
    }

    /**
     * 获取文章内容
     */
    private void loadArticle() {
        // Each call builds a new presenter. Type 101 uses ArticleDetailModel and every other type
        // uses TopicDetailModel, and both report to ArticleDetailLoadedView.
        if (articleType == 101) {
            new UniversalPresenter<ChasingCarDetailRichTextBean.DataBean>(new ArticleDetailLoadedView(), ArticleDetailModel.class).receiveData(1, articleId);
        } else {
            new UniversalPresenter<ChasingCarDetailRichTextBean.DataBean>(new ArticleDetailLoadedView(), TopicDetailModel.class).receiveData(1, articleId);
        }
    }

    /**
     * 获取评论
     */
    private void loadComments() {
        // Clears the list and both failure flags before the requests go out, so results from an
        // earlier load are not mixed in.
        isNewerLoadFailed = false;
        isOlderLoadFailed = false;
        commentList.clear();
        // Only a logged-in user gets the extra MyCommentListModel request. Its results go to the
        // front of the list, and CommentListModel results are appended, so those entries lead
        // whichever response arrives first. The last argument is "1" for type 101 and "3"
        // otherwise.
        if (UserUtil.isLogin()) {
            new UniversalPresenter<List<ChasingCarCommentBean.DataBeanXX.DataBeanX>>(new NewerCommentsLoadedView(), MyCommentListModel.class).receiveData(1, articleId, articleType == 101 ? "1" : "3");
        }
        new UniversalPresenter<List<ChasingCarCommentBean.DataBeanXX.DataBeanX>>(new CommentListLoadedView(), CommentListModel.class).receiveData(1, articleId, articleType == 101 ? "1" : "3");
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and drops the reference, then unregisters so that no EventBus event
        // reaches a destroyed activity.
        super.onDestroy();
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One handler serves all 11 clickable ids that the binder wires up, so a new id needs both a
     * listener there and a case here.
     */
    @OnClick( {R.id.layout_title_left, R.id.layout_title_right, R.id.tv_rule, R.id.imv_bottom_praise, R.id.vg_praise, R.id.imv_bottom_collect, R.id.imv_bottom_share, R.id.vg_moment, R.id.vg_wechat, R.id.tv_comment, R.id.vg_bottom_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left://标题左按钮
                finishAndAnimation();
                break;
            case R.id.layout_title_right://标题右按钮，问一问
                UmengEventTracker.getInstance().trackQuestionSubmit(ChasingCarDetailActivity.this, "question", "", "", "问一问", "");

                // A logged-in user goes through RobOrderHelper. Anyone else is sent to
                // PreOrderCreateActivity.
                if (UserUtil.isLogin()) {
                    RobOrderHelper.getInstance().sendUploadRequest(ChasingCarDetailActivity.this, 1, true, "文章详情");
                } else {
                    startActivity(new Intent(ChasingCarDetailActivity.this, PreOrderCreateActivity.class));
                }
                break;
            case R.id.tv_rule://规则
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_article_rule);
                intent.putExtra("needShare", false);
                startActivity(intent);
                break;
            case R.id.imv_bottom_praise://点赞按钮
            // Both praise controls share this branch. When logged in, it shows a progress dialog
            // and sends the cancel or add request chosen by isPraised. The counters change only in
            // the success views, so a failed request leaves them untouched.
            case R.id.vg_praise:
                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    if (isPraised) {//已经点赞，取消点赞
                        new UniversalPresenter<String>(new PraiseCancelledView(), LikeCancelModel.class).receiveData(1, articleId, articleType == 101 ? "2" : "4");
                    } else {
                        new UniversalPresenter<String>(new PraiseSucceededView(), LikeAddModel.class).receiveData(1, articleId, articleType == 101 ? "2" : "4");
                    }
                } else {
                    // When logged out, nothing happens until the article has loaded and set
                    // articleBean. The cache key falls back to articleId when the bean id is
                    // empty. The recorded action follows the bean's own like flag, and onDone then
                    // flips isPraised and moves praiseCount by 1.
                    if (articleBean != null) {
                        if (articleType == 101) {
                            LocalCacheUtil.getInstance().recordArticleAction(StringUtils.isEmpty(articleBean.getId()) ? articleId : articleBean.getId(), articleBean, articleBean.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE, new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    isPraised = !isPraised;
                                    if (isPraised) {
                                        praiseCount++;
                                    } else {
                                        praiseCount--;
                                    }
                                    refreshCounters();
                                }
                            });
                        } else {
                            LocalCacheUtil.getInstance().recordTopicAction(StringUtils.isEmpty(articleBean.getId()) ? articleId : articleBean.getId(), articleBean, articleBean.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE, new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    isPraised = !isPraised;
                                    if (isPraised) {
                                        praiseCount++;
                                    } else {
                                        praiseCount--;
                                    }
                                    refreshCounters();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.imv_bottom_collect://收藏按钮
                // Works like the praise branch. The request type string is "1" for type 101 and
                // "5" otherwise, and CollectSucceededView or CollectCancelledView updates
                // collectCount.
                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    if (isCollected) {//已收藏，取消收藏
                        new UniversalPresenter<String>(new CollectCancelledView(), FavoriteCancelModel.class).receiveData(1, articleId, articleType == 101 ? "1" : "5");
                    } else {
                        new UniversalPresenter<String>(new CollectSucceededView(), FavoriteAddModel.class).receiveData(1, articleId, articleType == 101 ? "1" : "5");
                    }
                } else {
                    if (articleBean != null) {
                        if (articleType == 101) {
                            LocalCacheUtil.getInstance().recordArticleAction(StringUtils.isEmpty(articleBean.getId()) ? articleId : articleBean.getId(), articleBean, articleBean.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    isCollected = !isCollected;
                                    if (isCollected) {
                                        collectCount++;
                                    } else {
                                        collectCount--;
                                    }
                                    refreshCounters();
                                }
                            });
                        } else {
                            LocalCacheUtil.getInstance().recordTopicAction(StringUtils.isEmpty(articleBean.getId()) ? articleId : articleBean.getId(), articleBean, articleBean.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    isCollected = !isCollected;
                                    if (isCollected) {
                                        collectCount++;
                                    } else {
                                        collectCount--;
                                    }
                                    refreshCounters();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.imv_bottom_share://分享按钮
            {
                // Type 102 shares the choose-car H5 URL with share type "38". Every other type
                // shares the article detail URL with "33". The article id is appended to the URL
                // in both cases.
                if (articleType == 102) {
                    Intent intent1 = new Intent(this, ShareDialogActivity.class);
                    intent1.putExtra("share_url", Constant.url_h5_choose_car+articleId);
                    intent1.putExtra("content", UIUtils.getString(R.string.share_case));
                    intent1.putExtra("title", title);
                    intent1.putExtra("share_id", articleId);
                    intent1.putExtra("shareType4Experience", "38");
                    startActivityBottomAnim(intent1);
                } else {
                    intent = new Intent(this, ShareDialogActivity.class);
                    intent.putExtra("share_url", Constant.url_h5_ariticledetail+articleId);
                    intent.putExtra("content", UIUtils.getString(R.string.share_case));
                    intent.putExtra("title", title);
                    intent.putExtra("share_id", articleId);
                    intent.putExtra("shareType4Experience", "33");
                    startActivityBottomAnim(intent);
                }
            }

            break;
            case R.id.vg_wechat: {
                // Shares straight to the WEIXIN target without the share dialog. It uses the same
                // URL choice by type as the share button.
                ShareHelper.getInstance().share3(ChasingCarDetailActivity.this, SHARE_MEDIA.WEIXIN, title, UIUtils.getString(R.string.share_case),
                        (articleType == 102 ? Constant.url_h5_choose_car : Constant.url_h5_ariticledetail) + articleId, "", " 2",
                        articleId);
            }

            break;
            case R.id.tv_comment: {
                // Opens the comment editor with the saved draft and flag. The posted text comes
                // back through CommentSendEvent.
                intent = new Intent(this, SendCommendActivity.class);
                intent.putExtra("replyArticle", true);
                intent.putExtra("commentContent", draftComment);
                intent.putExtra("isSave", isDraftSaved);
                startActivityBottomAnim(intent);//跳转到写评论页面
            } break;
            case R.id.vg_bottom_comment: {
                // Toggles between the comment section and the previous reading position. Going
                // down, the target is the sum of the WebView's top margin and measured height,
                // tvRule's height and margin, ll_dianzan_collection's height and margin, and
                // dip2px(40). For example, 0 + 1800 + 50 + 20 + 160 + 30 gives 2060 plus
                // dip2px(40). The casts require each of these views to sit in a LinearLayout.
                if (scrollToComments) {
                    savedScrollY = scrollY;
                    scrollView.smoothScrollTo(0, ((LinearLayout.LayoutParams) webview.getLayoutParams()).topMargin + webview.getMeasuredHeight()
                            + tvRule.getMeasuredHeight() + ((LinearLayout.LayoutParams) tvRule.getLayoutParams()).topMargin + ll_dianzan_collection.getHeight() + ((LinearLayout.LayoutParams) ll_dianzan_collection.getLayoutParams()).topMargin
                            + UIUtils.dip2px(40));
                } else {
                    scrollView.smoothScrollTo(0, savedScrollY);
                }
                // Flips after each tap, so taps alternate between going down to the comments and
                // going back to savedScrollY.
                scrollToComments = !scrollToComments;
            }

            break;
            case R.id.vg_moment: {
                ShareHelper.getInstance().share3(ChasingCarDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, title, UIUtils.getString(R.string.share_case),
                        (articleType == 102 ? Constant.url_h5_choose_car : Constant.url_h5_ariticledetail) + articleId, "", " 2",
                        articleId);
            }
            break;
        }

    }

    /**
     * Returns true for a logged-in user. Otherwise it opens LoginActivity and returns false, so
     * the caller skips the action.
     */
    private boolean checkLogin() {
        if (UserUtil.isLogin()) {
            return true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }

    }

    @Subscribe
    public void onMainThread(ChasingCarCommentEvent event) {
        for (ChasingCarCommentBean.DataBeanXX.DataBeanX comment : commentList) {
            boolean visible = event.isVisible();
            if (StringUtils.isNotEmpty(event.getBean().getRid())) {
                if (comment.getId().equals(event.getBean().getPid())) {
                    for (ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean reply : comment.getData()) {
                        if (reply.getId().equals(event.getBean().getRid())) {
                            reply.setIs_like(visible ? 1 : 0);
                            int likeCount = reply.getLikesed();
                            likeCount = visible ? likeCount + 1 : likeCount - 1;
                            if (!visible && likeCount < 0) likeCount = 0;
                            reply.setLikesed(likeCount);
                            break;
                        }
                    }
                }
            } else {
                if (comment.getId().equals(event.getBean().getPid())) {
                    comment.setIs_like(visible ? 1 : 0);
                    int likeCount = comment.getLikesed();
                    likeCount = visible ? likeCount + 1 : likeCount - 1;
                    if (!visible && likeCount < 0) likeCount = 0;
                    comment.setLikesed(likeCount);
                    break;
                }
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMainThread(CommentSendEvent event) {
        // A new comment sends empty comment, reply and reply-user ids. A reply carries the ids
        // from the event. The two go to different views because CommentCreatedView and
        // ReplyCreatedView insert the result differently.
        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
        String content = event.getContent();
        if (event.isNewComment()) {//发表评论
            new UniversalPresenter<ChasingCarCommentCreateBean>(new CommentCreatedView(), CommentPostModel.class).receiveData(1, articleId, "", "", content, "", articleType == 101 ? "1" : "3");
        } else {//回复评论
            new UniversalPresenter<ChasingCarCommentCreateBean>(new ReplyCreatedView(), CommentPostModel.class).receiveData(1, articleId, event.getCommentId(), event.getReplyId(), content, event.getReplyUserId(), articleType == 101 ? "1" : "3");
        }
    }

    @Subscribe
    public void onMainThread(TextFlagEvent event) {
        // Stores the editor's draft so that the next tv_comment tap can hand it back to
        // SendCommendActivity.
        draftComment = event.getText();
        isDraftSaved = event.isFlag();
    }

    @Subscribe
    public void onMainThread(CommentDeleteEvent event) {
        // Asks for confirmation before deleting. The three ids travel in the dialog's "others"
        // bundle and return through onActivityResult with request code 100.
        Bundle bundle = new Bundle();
        bundle.putString("currentId", event.getCurrentId());
        bundle.putString("pid", event.getPid());
        bundle.putString("rid", event.getRid());
        UniversialDialog.startForActivity(this, new UniversialDialogBean().setTitle("确定要删除评论吗？").setContent("").setOtherExtra(bundle).setNeedCloseImv(false).setOutSideTouchFinish(true).setArray_button(new String[] {"取消", "删除"}).setStyle_button(new int[] {1, 2}), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK first, so that share callbacks still arrive
        // whatever request code the result has.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 107 with result 200 carries a dialog choice. A "type" of "comment1" is the
        // options menu on a comment, and "comment2" is the report reason.
        if (requestCode == 107 && resultCode == 200) {//评论选项
            if (data != null) {
                String type = data.getStringExtra("type");
                String value = data.getStringExtra("value");
                Bundle bundle = data.getBundleExtra("others");
                switch (type) {
                    case "comment1": {
                        if (StringUtils.isNotEmpty(value)) {
                            // The chosen value is compared with string resources, so the menu
                            // labels and these resources must stay identical. The copied text
                            // comes from the bundle's "content".
                            if (value.equals(UIUtils.getString(R.string.chasingcar_comment_copy))) {
                                if (bundle != null) {
                                    if (ClipboardManagerUtil.copyToClipboard(ChasingCarDetailActivity.this, bundle.getString("content", ""))) {
                                        UIUtils.showToastSafe("已复制到剪贴板");
                                    } else {
                                        UIUtils.showToastSafe("复制失败");
                                    }
                                } else {
                                    UIUtils.showToastSafe("复制失败");
                                }
                            } else if (value.equals(UIUtils.getString(R.string.chasingcar_comment_report))) {
                                // Reporting requires login. It opens a second bottom dialog of
                                // type "comment2" under the same request code 107, so the chosen
                                // reason comes back into the "comment2" branch below with the
                                // comment id in "others".
                                if (checkLogin()) {
                                    if (bundle != null) {
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("id", bundle.getString("id", ""));
                                        Intent intent = new Intent(this, DialogBottomActivity.class);
                                        intent.putExtra("type", "comment2");
                                        intent.putExtra("others", bundle2);//评论的ID
                                        startActivityForResultBottomAnim(intent, 107);
                                    } else {
                                        UIUtils.showToastSafe("举报失败");
                                    }
                                }
                            }
                        }
                    }

                    break;
                    case "comment2": {
                        // Needs both the bundle and a non-empty reason. The request sends the
                        // comment id and the reason text, and ReportSucceededView dismisses the
                        // progress dialog.
                        if (bundle != null && StringUtils.isNotEmpty(value)) {
                            progressDialog = UIDialog.dialogProgress(ChasingCarDetailActivity.this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                            new UniversalPresenter<Boolean>(new ReportSucceededView(), CommentReportModel.class).receiveData(1, bundle.getString("id", ""), value);//请求网络
                        } else {
                            UIUtils.showToastSafe("举报失败");
                        }
                    }

                    break;
                }
            }
        } else if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                // Only the tv_ok2 button id starts the delete. Any other button id, or a missing
                // one (-1), leaves the comment in place.
                switch (data.getIntExtra("button_id", -1)) {
                    case R.id.tv_ok2: {
                        Bundle bundle = data.getBundleExtra("others");
                        if (bundle != null) {
                            progressDialog = UIDialog.dialogProgress(ChasingCarDetailActivity.this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                            new UniversalPresenter<ChasingCarCommentCreateBean>(new CommentDeletedView(), CommentDeleteModel.class).receiveData(1, bundle.getString("currentId", ""), bundle.getString("pid", ""), bundle.getString("rid", ""));
                        }
                    }

                    break;
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshCounters() {
        // Resets negative counts to 0, then redraws every counter and icon from the fields. For
        // example, commentCount 3 shows "评论 3" and a visible bottom badge "3". A praiseCount of -1
        // becomes 0 and shows the "点赞" label.
        if (commentCount <= 0) commentCount = 0;
        if (praiseCount <= 0) praiseCount = 0;
        if (collectCount <= 0) collectCount = 0;
        tvTitleComment.setText("评论 " + commentCount);
        if (commentCount > 0) {
            tvBottomNumComment.setVisibility(View.VISIBLE);
            tvBottomNumComment.setText(commentCount + "");
        } else {
            tvBottomNumComment.setVisibility(View.INVISIBLE);
        }
        tvPraise.setText(praiseCount > 0 ? praiseCount + "" : "点赞");
        tvPraise.setTextColor(UIUtils.getColor(isPraised ? R.color.main_color : R.color.txt_color_5e5e5e));
        imvPraise.setImageResource(isPraised ? R.drawable.icon_ask_isgood : R.drawable.icon_ask_good_5e5e5e);
        imvBottomPraise.setImageResource(isPraised ? R.drawable.icon_ask_isgood : R.drawable.icon_ask_good_5e5e5e);
        imvCollect.setImageResource(isCollected ? R.drawable.icon_ask_iscollection : R.drawable.icon_ask_collection_5e5e5e);
    }

    /**
     * 更新多状态布局
     */
    private void updateEmptyState(boolean flag) {
        // Returns early when the view is null. false shows the empty-article message, and true
        // hides the overlay.
        if (vgEmpty == null) return;
        if (!flag) {
            vgEmpty.showCustom(R.drawable.empty_message, UIUtils.getString(R.string.empty_find));
        } else {
            vgEmpty.hide();
        }
    }

    /**
     * 显示网络出错状态
     */
    @Override
    public void showNetError() {
        // Shows the retryable error on the article overlay. Its listener from init calls
        // loadArticle again.
        if (vgEmpty == null) return;
        vgEmpty.showNetError();
    }

    /**
     * 显示网络出错
     */
    private void showCommentNetError() {
        if (vgEmptyComment == null) return;
        vgEmptyComment.showNetError();
    }

    /**
     * 更新多状态布局
     */
    private void updateCommentEmptyState() {
        if (vgEmptyComment == null) return;
        // Reads the current commentList size, so it must be called after the list has changed.
        if (commentList.size() == 0) {
            vgEmptyComment.showCustom(R.drawable.empty_comment, UIUtils.getString(R.string.empty_comment));
        } else {
            vgEmptyComment.hide();
        }
    }

    /**
     * 隐藏加载框
     */
    private void dismissProgress() {
        // Skipped while finishing. Only one dialog reference exists, so a second progress dialog
        // opened before this runs replaces the first reference.
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Handles the article response and starts the comment load only when the body is non-empty.
     */
    private class ArticleDetailLoadedView extends UniversalViewImpl<ChasingCarDetailRichTextBean.DataBean> {
        @Override
        public void showData(int requestCode, ChasingCarDetailRichTextBean.DataBean o) {
            onArticleLoaded(requestCode, o);
        }


        public void onArticleLoaded(int requestCode, ChasingCarDetailRichTextBean.DataBean bean) {
            // Ignores late results for a finishing activity or a null bean. A null bean leaves
            // vgEmpty in its loading state.
            if (isFinishing()) return;
            if (bean == null) return;
            // articleBean is what the logged-out praise and collect branches check before doing
            // anything.
            articleBean = bean.changeToBaseArticleBean();
            String content = bean.getData();
            // An empty body skips the WebView, the counters and the comment load, and falls
            // through to the empty state.
            if (StringUtils.isNotEmpty(content)) {//填充正文
                //WebView初始化
                webview.getSettings().setJavaScriptEnabled(true);
                webview.addJavascriptInterface(new JavascriptInterface2PhotoView(ChasingCarDetailActivity.this), "imagelistner");
                // The content is passed through SoupUtils.getNewContent before loading, with no
                // base URL.
                webview.loadDataWithBaseURL(null, SoupUtils.getNewContent(content), "text/html", "UTF-8", null);
                webview.setWebViewClient(new MyWebViewClient(webview));
                commentCount = bean.getVdoComments();
                praiseCount = bean.getVdoNumliked();
                collectCount = bean.getVdoNumCollect();
                isPraised = (bean.getIs_like() == 1);
                isCollected = (bean.getIscollect() == 1);
                if (StringUtils.isNotEmpty(bean.getTitle())) {//填充标题
                    title = bean.getTitle();
                }
                // For a logged-out user, the locally recorded flags and counts override the server
                // values. If a cached count fails to parse, the exception is caught and the server
                // count stays. The chosen counts are then written back into articleBean as
                // strings.
                if (UserUtil.isNotLogin()) {
                    if (cachedArticle != null) {
                        isPraised = cachedArticle.isVdoLike();
                        isCollected = cachedArticle.isVdoCollection();
                        articleBean.setIs_like(cachedArticle.getIs_like());
                        articleBean.setIscollect(cachedArticle.getIscollect());
                        try {
                            praiseCount = Integer.parseInt(cachedArticle.getLikesed());
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        try {
                            collectCount = Integer.parseInt(cachedArticle.getCollect_num());
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        articleBean.setLikesed(praiseCount + "");
                        articleBean.setCollect_num(collectCount + "");
                    }
                }
                refreshCounters();
                layoutTitleRightR.setVisibility(View.VISIBLE);
                //填充评论中
                vgEmptyComment.load();
                // A tap on the comment empty view or on its reload action reloads both comment
                // requests.
                vgEmptyComment.setListener(new EmptyLayout.OnEmptyViewClickListener() {
                    @Override
                    public void onEmptyViewClick() {
                        loadComments();
                    }


                    @Override
                    public void onReloadClick() {
                        loadComments();
                    }
                });
                loadComments();
            }
            updateEmptyState(StringUtils.isNotEmpty(content));
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            if (isFinishing()) return;
            showNetError();
        }
    }

    /**
     * cachedArticle is filled only from the local cache for logged-out users. articleBean is
     * filled by onArticleLoaded.
     */
    private BaseContentBean cachedArticle;
    private BaseContentBean articleBean;

    /**
     * Receives the general comment list and appends it after any entries from
     * NewerCommentsLoadedView.
     */
    private class CommentListLoadedView extends UniversalViewImpl<List<ChasingCarCommentBean.DataBeanXX.DataBeanX>> {
        @Override
        public void showData(int requestCode, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> o) {
            onCommentsLoaded(requestCode, o);
        }


        public void onCommentsLoaded(int requestCode, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> o) {
            isOlderLoadFailed = false;
            commentList.addAll(o);
            commentAdapter.notifyDataSetChanged();
            updateCommentEmptyState();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            if (isFinishing()) return;
            isOlderLoadFailed = true;
            // A logged-out user has only this request, so its failure alone shows the error. A
            // logged-in user sees the error only after the other request has failed too.
            if (UserUtil.isNotLogin()) {
                showCommentNetError();
            } else if (isNewerLoadFailed && isOlderLoadFailed) {// global failed
                showCommentNetError();
            }

        }
    }

    /**
     * Receives the MyCommentListModel result, which is requested only for logged-in users.
     */
    private class NewerCommentsLoadedView extends UniversalViewImpl<List<ChasingCarCommentBean.DataBeanXX.DataBeanX>> {
        @Override
        public void showData(int requestCode, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> o) {
            onNewerCommentsLoaded(requestCode, o);
        }


        public void onNewerCommentsLoaded(int requestCode, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> o) {
            isNewerLoadFailed = false;
            // Inserting at index 0 keeps these entries ahead of the general list whichever
            // response arrives first.
            commentList.addAll(0, o);
            commentAdapter.notifyDataSetChanged();
            updateCommentEmptyState();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            if (isFinishing()) return;
            isNewerLoadFailed = true;
            // Shows the error only if the general request has already failed. Otherwise that
            // request's failure handler decides.
            if ((isNewerLoadFailed && isOlderLoadFailed)) {// global failed
                showCommentNetError();
            }

        }
    }

    private class CommentCreatedView extends UniversalViewImpl<ChasingCarCommentCreateBean> {
        @Override
        public void showData(int requestCode, ChasingCarCommentCreateBean o) {
            onCommentCreated(requestCode, o);
        }


        /**
         * The factory turns the response into a list entry, which is placed at the top.
         * commentCount rises by 1 without a fresh count from the server.
         */
        public void onCommentCreated(int requestCode, ChasingCarCommentCreateBean o) {
            dismissProgress();
            ChasingCarCommentBean.DataBeanXX.DataBeanX commentEntity = ChasingCarCommentFactory.getInstance().createComment(o);
            commentList.add(0, commentEntity);
            commentAdapter.notifyDataSetChanged();
            commentCount++;
            refreshCounters();
            updateCommentEmptyState();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    private class ReplyCreatedView extends UniversalViewImpl<ChasingCarCommentCreateBean> {
        @Override
        public void showData(int requestCode, ChasingCarCommentCreateBean o) {
            onReplyCreated(requestCode, o);
        }


        public void onReplyCreated(int requestCode, ChasingCarCommentCreateBean result) {
            dismissProgress();
            // Finds the parent comment by pid, expands it with setShowAll(true) so the new reply
            // is visible, and appends the reply. If no parent matches, only the counters change.
            String id = result.getPid();
            ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean replyEntity = ChasingCarCommentFactory.getInstance().createReply(result);
            for (ChasingCarCommentBean.DataBeanXX.DataBeanX comment : commentList) {
                if (comment.getId().equals(id)) {
                    comment.setShowAll(true);
                    comment.getData().add(replyEntity);
                    break;
                }
            }
            commentAdapter.notifyDataSetChanged();
            commentCount++;
            refreshCounters();
            updateCommentEmptyState();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    private class ReportSucceededView extends UniversalViewImpl<Boolean> {
        @Override
        public void showData(int requestCode, Boolean o) {
            onReportSucceeded(requestCode, o);
        }


        public void onReportSucceeded(int requestCode, Boolean o) {
            dismissProgress();
            UIUtils.showToastSafe("举报成功");
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    /**
     * Shared by every request that shows a progress dialog. Each success and error path in the
     * views clears it through dismissProgress.
     */
    private Dialog progressDialog;

    private class PraiseSucceededView extends UniversalViewImpl<String> {
        @Override
        public void showData(int requestCode, String o) {
            onPraiseSucceeded(requestCode, o);
        }


        /**
         * The state is set from the request succeeding, not from the response string. A later
         * refreshCounters redraws both praise icons and the label.
         */
        public void onPraiseSucceeded(int requestCode, String o) {
            dismissProgress();
            isPraised = true;
            praiseCount++;
            refreshCounters();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    private class PraiseCancelledView extends UniversalViewImpl<String> {
        @Override
        public void showData(int requestCode, String o) {
            onPraiseCancelled(requestCode, o);
        }


        /**
         * A count taken below 0 here is reset to 0 by refreshCounters.
         */
        public void onPraiseCancelled(int requestCode, String o) {
            dismissProgress();
            isPraised = false;
            praiseCount--;
            refreshCounters();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    private class CollectSucceededView extends UniversalViewImpl<String> {
        @Override
        public void showData(int requestCode, String o) {
            onCollectSucceeded(requestCode, o);
        }


        public void onCollectSucceeded(int requestCode, String o) {
            dismissProgress();
            isCollected = true;
            collectCount++;
            refreshCounters();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    private class CollectCancelledView extends UniversalViewImpl<String> {
        @Override
        public void showData(int requestCode, String o) {
            onCollectCancelled(requestCode, o);
        }


        /**
         * A count taken below 0 here is reset to 0 by refreshCounters.
         */
        public void onCollectCancelled(int requestCode, String o) {
            dismissProgress();
            isCollected = false;
            collectCount--;
            refreshCounters();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    private class CommentDeletedView extends UniversalViewImpl<ChasingCarCommentCreateBean> {
        @Override
        public void showData(int requestCode, ChasingCarCommentCreateBean o) {
            onCommentDeleted(requestCode, o);
        }


        /**
         * A non-empty rid removes that reply from the comment whose id is pid; otherwise the
         * top-level comment with id pid is removed. The loop breaks right after removing from
         * commentList. commentCount is taken from the response's comment_num rather than
         * decremented.
         */
        public void onCommentDeleted(int requestCode, ChasingCarCommentCreateBean o) {
            dismissProgress();
            String id = o.getPid();
            String rid = o.getRid();
            boolean isReply = StringUtils.isNotEmpty(rid);
            for (ChasingCarCommentBean.DataBeanXX.DataBeanX commentEntity : commentList) {
                if (isReply) {
                    if (commentEntity.getId().equals(id)) {
                        for (ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean replyEntity : commentEntity.getData()) {
                            if (replyEntity.getId().equals(rid)) {
                                commentEntity.getData().remove(replyEntity);
                                break;
                            }
                        }
                    }
                } else {
                    if (commentEntity.getId().equals(id)) {
                        commentList.remove(commentEntity);
                        break;
                    }
                }
            }
            commentAdapter.notifyDataSetChanged();
            commentCount = o.getComment_num();
            refreshCounters();
            updateCommentEmptyState();
        }


        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissProgress();
        }
    }

    /**
     * Only logs the score. Errors are ignored.
     */
    private class DailyReadPointsView extends UniversalViewImpl<String> {
        @Override
        public void showData(int requestCode, String o) {
            onDailyPointsLogged(requestCode, o);
        }


        public void onDailyPointsLogged(int requestCode, String o) {
            MyLog.e(o + "每日阅读积分");
        }


        @Override
        public void showError(String errorMsg) {
        }
    }

    /**
     * Runs on the main thread, as declared. It reveals the comment area, the praise and collect
     * row and tvRule, which the comment jump in onViewClicked measures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(VisibleCommentEvent visibleCommentEvent) {
        ll_comment.setVisibility(View.VISIBLE);
        ll_dianzan_collection.setVisibility(View.VISIBLE);
        tvRule.setVisibility(View.VISIBLE);
    }
}
