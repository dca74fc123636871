/*
 * Renders question-and-answer rows: technician avatar and name, question text, car details, an
 * expandable summary, an evaluation status, and share, like and collect actions. bindData first
 * looks up the row's views. For a logged-out user it copies cached like and collect state onto the
 * item. It then fills the row and attaches the click listeners. For logged-in users, like and
 * collect taps go to the server through UniversalPresenter, and LikeResultView or
 * CollectResultView flip the matching item in questions and redraw the list. For logged-out users,
 * taps are recorded with LocalCacheUtil and copied into localQuestions.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.ui.dialog.EvaluateDialog;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.ExpandableCustomTextView;
import com.torlavel.more.breaker.widght.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class QuestionNewAdapter extends BaseMyAdapter {
    /**
     * These view fields are reassigned from the holder at the start of every bind, so they only
     * refer to the row currently being bound. The click listeners capture the question and the
     * activity, not these fields.
     */
    ImageView headerView;
    TextView usernameView;
    TextView contentView;
    ImageView shareView;
    TextView timeView;
    ImageView recommendView;
    TextView carNameView;
    TextView carMsgView;
    ImageView goodView;
    ImageView collectionView;
    ImageView statusView;
    ImageView pictureView;
    TextView statusTextView;
    RatingBar ratingBar;
    View bottomLine;
    ExpandableCustomTextView summaryView;
    TextView shareCountView;
    TextView goodCountView;
    TextView collectionCountView;

    private String tag;

    /**
     * Decides two things. Mode 2 makes avatar taps do nothing. Mode 1 shows the evaluate and
     * complaint states for items that have no user token.
     */
    private int mode;


    /**
     * Set when a logged-in like or collect tap starts a request. dismissProgressDialog closes it
     * and clears it to null.
     */
    private Dialog progressDialog;
    //本地数据
    private List<BaseQuestionBean> localQuestions = new ArrayList<BaseQuestionBean>();
    private BaseActivity activity;

    //记录箭头的状态
    private final SparseBooleanArray expandStates;
    /**
     * The same list given to the base adapter. The result views search it by id to flip like and
     * collect state after a server reply.
     */
    private List<BaseQuestionBean> questions;

    /**
     * For a logged-out user, the cached question list is copied into localQuestions. For a
     * logged-in user it stays empty, which also switches off the overlay step in bindData.
     */
    public QuestionNewAdapter(BaseActivity context, List<BaseQuestionBean> questions, int mode) {
        super(context, questions, R.layout.item_qa_new);
        activity = context;
        this.questions = questions;
        this.mode = mode;
        expandStates = new SparseBooleanArray();

        // 点赞收藏
        if (UserUtil.isNotLogin()) {
            LocalCacheUtil.getInstance().loadQuestions(false, new LocalCacheUtil.ListLoadCallback<BaseQuestionBean>() {
                @Override
                public void onList(List<BaseQuestionBean> list) {
                    localQuestions.clear();
                    localQuestions.addAll(list);
                }

                @Override
                public void onItem(BaseQuestionBean item) {
                }

                @Override
                public void onDone() {
                }
            });
        }
    }

    public void clearExpandStates() {
        if (expandStates != null) {
            expandStates.clear();
        }
    }

    /**
     * Must run before anything else in bindData. Without it, the fields would still point at the
     * views of whatever row was bound last.
     */
    private void initViews(BaseViewHolder holder) {
        headerView = (ImageView) holder.getView(R.id.iv_header);
        usernameView = (TextView) holder.getView(R.id.tv_username);
        contentView = (TextView) holder.getView(R.id.tv_content);
        shareView = (ImageView) holder.getView(R.id.iv_share);
        timeView = (TextView) holder.getView(R.id.tv_stringTime);
        carNameView = (TextView) holder.getView(R.id.tv_carName);
        goodView = (ImageView) holder.getView(R.id.iv_good);
        collectionView = (ImageView) holder.getView(R.id.iv_collection);
        carMsgView = (TextView) holder.getView(R.id.tv_car_msg);
        statusView = (ImageView) holder.getView(R.id.iv_status);
        ratingBar = (RatingBar) holder.getView(R.id.ratingbar);
        bottomLine = holder.getView(R.id.view_bottom_line);
        summaryView = (ExpandableCustomTextView) holder.getView(R.id.expand_text_view);
        pictureView = (ImageView) holder.getView(R.id.imv_pic);
        statusTextView = (TextView) holder.getView(R.id.tv_status);
        shareCountView = (TextView) holder.getView(R.id.tv_num_share);
        goodCountView = (TextView) holder.getView(R.id.tv_num_good);
        collectionCountView = (TextView) holder.getView(R.id.tv_num_collection);
        recommendView = (ImageView) holder.getView(R.id.imv_recommend);
        // Making the rating bar unclickable keeps it display-only for the star score.
        ratingBar.setClickable(false);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        bindData(holder, (BaseQuestionBean) o, i);
    }

    /**
     * Each call fully resets visibility, text, images and listeners for its row. Recycled views
     * therefore show nothing from their previous item, except where a branch leaves a view's text
     * or image untouched.
     */
    public void bindData(BaseViewHolder holder, final BaseQuestionBean question, final int position) {
        initViews(holder);

        // For a logged-out user, the first cached entry with the same id is applied to this item
        // through update. This lets likes and collections recorded offline show on a list loaded
        // from elsewhere. The loop stops at the first match.
        if (UserUtil.isNotLogin() && localQuestions.size() > 0) {
            for (BaseQuestionBean localQues : localQuestions) {
                if (question.getId().equals(localQues.getId())) {
                    question.update(localQues);
                    break;
                }
            }
        }

        // The divider is hidden only under the last row. For example, with 5 questions, position 4
        // hides it and positions 0 to 3 show it. A null list shows it on every row.
        if (questions != null && position == questions.size() - 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        shareCountView.setText(question.getVdoShareNum());
        goodCountView.setText(question.getVdoLikesed());
        collectionCountView.setText(question.getVdoCollectNum());

        // 车龄等信息
        carMsgView.setText((StringUtils.isEmpty(question.getCar_age()) ? "车龄未知" : question.getCar_age())
                + "/" + (StringUtils.isEmpty(question.getCar_long()) ? "里程未知" : question.getCar_long()));

        // The avatar is requested as a thumbnail sized to 60dp in pixels, with the square-avatar
        // option.
        ImageLoaderBean avatarLoaderBean = new ImageLoaderBean.Builder().isFit(false)
                .isSquareAvatar(true)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(question.getIcon()
                , UIUtils.dip2px(60)), headerView, avatarLoaderBean);

        // Only an is_recommend value of exactly 2 shows the badge. Every other value hides it.
        boolean recommend = question.getIs_recommend() == 2;
        recommendView.setVisibility(recommend ? View.VISIBLE : View.GONE);

        // An empty image hides the picture. Otherwise a 100dp thumbnail is shown, while a tap
        // opens the full getImage url in PhotoViewActivity as a one-element list.
        if (StringUtils.isEmpty(question.getImage())) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(View.VISIBLE);
            ImageLoaderBean picLoaderBean = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(question.getImage()
                    , UIUtils.dip2px(100)), pictureView, picLoaderBean);
        }

        headerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In mode 2 an avatar tap does nothing. In other modes the tap is tracked, and
                // FixerDetailActivity opens with the question's token as "sid".
                if (mode != 2) {
                    // 统计在问答列表点击头像
                    UmengEventTracker.getInstance().trackSidOid(activity, question.getToken(), question.getNumber());
                    Intent intent = new Intent(activity, FixerDetailActivity.class);
                    intent.putExtra("sid", question.getToken());
                    intent.putExtra("from", "问答列表头像");
                    activity.startActivity(intent);
                }
            }
        });

        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(question.getImage());
                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putStringArrayListExtra("urlsOrPaths", urls);
                activity.startActivity(intent);
            }
        });
        // An empty summary is replaced by a greeting built from the technician's name.
        // expandStates and the position go along, so the text view can look up this row's
        // expansion.
        summaryView.setText(StringUtils.isEmpty(question.getSummary()) ? "您好！我是示例平台技师" + question.getName() + "，很高兴为您服务!" : question.getSummary(), expandStates, position);
        summaryView.setOnExpandStateChangeListener(new ExpandableCustomTextView.OnExpandStateChangeListener() {
            @Override
            public void onStateChanged(TextView textView, boolean isExpanded) {
            }

            @Override
            public void onToggle() {
                // The whole list is redrawn on toggle, so rows are rebound with the changed expand
                // state.
                notifyDataSetChanged();
            }
        });
        if (question.isVdoCollection()) {
            collectionView.setImageResource(R.drawable.icon_ask_iscollection);
        } else {
            collectionView.setImageResource(R.drawable.icon_ask_collection);
        }
        if (question.isVdoLike()) {
            goodView.setImageResource(R.drawable.icon_ask_isgood);
        } else {
            goodView.setImageResource(R.drawable.icon_ask_good);
        }
        // The evaluation status uses three groups. With a user token, "0" shows the evaluate icon
        // and "2" the complaint icon, but only when the token equals the current uid. "1" shows
        // stars and "3" shows a fixed text badge for any viewer. Mode 1 without a token shows all
        // four states with no uid check. Other modes show only "1" and "3". Any other value,
        // including empty, hides all three status views.
        if (StringUtils.isNotEmpty(question.getUser_token())) {
            if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("0") && question.getUser_token().equals(UserUtil.getUid())) {
                ratingBar.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.icon_evaluate);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("1")) {
                ratingBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                // evaluate_num is parsed as an integer; for example "4" gives 4.0 stars. Text that
                // is not an integer makes parseInt throw NumberFormatException during the bind.
                float num = Integer.parseInt(question.getEvaluate_num());
                ratingBar.setStar(num);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("2") && question.getUser_token().equals(UserUtil.getUid())) {
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusTextView.setVisibility(View.GONE);
                statusView.setImageResource(R.drawable.icon_tousu);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("3")) {
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText("默认好评");
                statusTextView.setBackgroundResource(R.drawable.bg_round5_solidtranslate_stroke0);
                statusTextView.setTextColor(UIUtils.getColor(R.color.txt_color_F9BB36));
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
            }
        } else if (mode == 1) {
            if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("0")) {
                ratingBar.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.icon_evaluate);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("1")) {
                ratingBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                float num = Integer.parseInt(question.getEvaluate_num());
                ratingBar.setStar(num);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("2")) {
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusTextView.setVisibility(View.GONE);
                statusView.setImageResource(R.drawable.icon_tousu);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("3")) {
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText("默认好评");
                statusTextView.setBackgroundResource(R.drawable.bg_round5_solidtranslate_stroke0);
                statusTextView.setTextColor(UIUtils.getColor(R.color.txt_color_F9BB36));
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
            }
        } else {
            if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("1")) {
                ratingBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                float num = Integer.parseInt(question.getEvaluate_num());
                ratingBar.setStar(num);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("3")) {
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText("默认好评");
                statusTextView.setBackgroundResource(R.drawable.bg_round5_solidtranslate_stroke0);
                statusTextView.setTextColor(UIUtils.getColor(R.color.txt_color_F9BB36));
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
            }
        }

        // Only is_evaluate "0" reacts to a tap. It opens EvaluateDialog with the order number,
        // order time and technician token, using a bottom-in animation. A tap on the complaint
        // icon does nothing.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("0")) {
                    Intent i1 = new Intent(activity, EvaluateDialog.class);
                    i1.putExtra("orderNum", question.getNumber());
                    i1.putExtra("from", "order");
                    i1.putExtra("order_time", question.getOrder_time());
                    i1.putExtra("fixerToken", question.getToken());
                    activity.startActivity(i1);
                    activity.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });

        usernameView.setText("技师 " + question.getName());
        contentView.setText(question.getQuestion());
        timeView.setText(question.getTime());
        carNameView.setText(question.getCar_name());

        // One listener serves both the share icon and the share count. The share url is
        // Constant.url_h5_orderdetail followed by the question's order number. The activity's
        // startActivityBottomAnim opens ShareDialogActivity.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null) {
                    return;
                }
                Intent shareIntent = new Intent(activity, ShareDialogActivity.class);
                shareIntent.putExtra("title", "示例问答-" + question.getCar_name());
                shareIntent.putExtra("content", question.getQuestion());
                shareIntent.putExtra("share_url", Constant.url_h5_orderdetail + question.getNumber());
                shareIntent.putExtra("shareType4Experience", "32");
                activity.startActivityBottomAnim(shareIntent);
            }
        };

        shareView.setOnClickListener(shareListener);
        shareCountView.setOnClickListener(shareListener);

        // Logged in: a progress dialog is shown, and CancelFavorite or AddFavorite is called with
        // the question id and type "2", chosen by the current collect flag. The flag is only
        // flipped later, in CollectResultView. Logged out: COLLECT or DECOLLECT is recorded
        // according to the current flag.
        final View.OnClickListener collectShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title),
                            UIUtils.getString(R.string.upload_content));
                    if (question.isVdoCollection()) {
                        new UniversalPresenter(new CollectResultView(), ApiService.CancelFavorite.class)
                                .receiveData(1, question.getId(), "2");
                    } else {
                        new UniversalPresenter(new CollectResultView(), ApiService.AddFavorite.class)
                                .receiveData(1, question.getId(), "2");
                    }
                } else {
                    LocalCacheUtil.getInstance().recordQuestionAction(question.getNumber(), question,
                            question.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT,
                            new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    // After the local record completes, the question as it now
                                    // stands is copied into its cached entry, so later binds
                                    // overlay the new state. If no entry has this id, nothing is
                                    // copied, but the list is still redrawn.
                                    for (BaseQuestionBean localQues : localQuestions) {
                                        if (question.getId().equals(localQues.getId())) {
                                            localQues.update(question);
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                }
            }
        };

        collectionView.setOnClickListener(collectShareListener);
        collectionCountView.setOnClickListener(collectShareListener);

        // Same flow as collect, with type "1" and the like endpoints. Tracking fires only when a
        // like is being added, not when one is removed.
        final View.OnClickListener goodShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title),
                            UIUtils.getString(R.string.upload_content));
                    if (question.isVdoLike()) {
                        new UniversalPresenter(new LikeResultView(), ApiService.CancelLike.class)
                                .receiveData(1, question.getId(), "1");
                    } else {
                        UmengEventTracker.getInstance().trackFromSidOid(activity, "问答列表", question.getToken(), question.getNumber());
                        new UniversalPresenter(new LikeResultView(), ApiService.AddLike.class)
                                .receiveData(1, question.getId(), "1");
                    }
                } else {
                    LocalCacheUtil.getInstance().recordQuestionAction(question.getNumber(), question,
                            question.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE,
                            new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    for (BaseQuestionBean localQues : localQuestions) {
                                        if (question.getId().equals(localQues.getId())) {
                                            localQues.update(question);
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                }
            }
        };
        goodView.setOnClickListener(goodShareListener);
        goodCountView.setOnClickListener(goodShareListener);
    }

    /**
     * Receives the like request's outcome. An error closes the progress dialog after the base
     * error handling. On success, the reply is expected to be the question id as a String.
     */
    private class LikeResultView extends UniversalViewImpl {
        @Override
        public void showError(String msg) {
            super.showError(msg);
            dismissProgressDialog();
        }

        @Override
        public void showData(int type, Object data) {
            handleLikeResult(type, (String) data);
        }

        /**
         * The old flag is read first, so action gets the new state, and then the flag is flipped.
         * For example, a liked item calls action(LIKE, false) and then setVdoLike(false). An empty
         * id closes the dialog but changes nothing and does not redraw.
         */
        public void handleLikeResult(int type, String questionId) {
            dismissProgressDialog();
            if (StringUtils.isNotEmpty(questionId)) {
                for (BaseQuestionBean item : questions) {
                    if (item.getId().equals(questionId)) {
                        boolean isLiked = item.isVdoLike();
                        item.action(BaseQuestionBean.NUMTYPE.LIKE, !isLiked);
                        item.setVdoLike(!item.isVdoLike());
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors LikeResultView for collections. It uses NUMTYPE.COLLECT and the collect flag, and
     * follows the same order of reading the old state, adjusting the count, then flipping the
     * flag.
     */
    private class CollectResultView extends UniversalViewImpl {
        @Override
        public void showError(String msg) {
            super.showError(msg);
            dismissProgressDialog();
        }

        @Override
        public void showData(int type, Object data) {
            handleCollectResult(type, (String) data);
        }

        public void handleCollectResult(int type, String questionId) {
            dismissProgressDialog();
            if (StringUtils.isNotEmpty(questionId)) {
                for (BaseQuestionBean item : questions) {
                    if (item.getId().equals(questionId)) {
                        boolean isCollected = item.isVdoCollection();
                        item.action(BaseQuestionBean.NUMTYPE.COLLECT, !isCollected);
                        item.setVdoCollection(!item.isVdoCollection());
                        break;
                    }
                }
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Does nothing if the activity is null or finishing, so it leaves the field set. Otherwise it
     * dismisses a showing dialog and clears the reference.
     */
    private void dismissProgressDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
