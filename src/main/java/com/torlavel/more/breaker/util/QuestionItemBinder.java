/*
 * Fills one question row, from either a BaseViewHolder or a QuestionViewHolder, with a question's
 * counts, texts, images and evaluation status. It also attaches click handlers that open the car,
 * technician, photo, evaluation and share screens or toggle like and favorite. For a logged-in
 * user, a like or favorite click shows a progress dialog and sends a UniversalPresenter request.
 * LikeCallback or CollectCallback then flips the matching item in the row's list and refreshes its
 * adapters. For a logged-out user, the action goes through LocalCacheUtil and is copied into
 * allQuestions, which later binds read back.
 */
package com.torlavel.more.breaker.util;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.torlavel.more.breaker.adapter.QuestionViewHolder;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.ui.CarDetailActivity;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.ui.dialog.EvaluateDialog;
import com.torlavel.more.breaker.widght.ExpandableCustomTextView;
import com.torlavel.more.breaker.widght.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that fills one question row's views and click handlers. Every bindItem
 * call overwrites activity, adapter, recyclerAdapter and questions, and progressDialog unless it
 * is still showing. dismissProgress therefore acts on whatever was bound last, while LikeCallback
 * and CollectCallback use the list and adapters of the row that was clicked.
 */
public class QuestionItemBinder {

    private static QuestionItemBinder instance = null;

    /**
     * The unlocked null test avoids taking the lock once the instance exists. The test inside the
     * lock stops two threads from both constructing one.
     */
    public static QuestionItemBinder getInstance() {
        if (instance == null) {
            synchronized (QuestionItemBinder.class) {
                if (instance == null) instance = new QuestionItemBinder();
            }
        }
        return instance;
    }

    /**
     * Read by dismissProgress. The click listeners built in bindItem capture the activity
     * parameter of their own bind instead.
     */
    private BaseActivity activity;
    /**
     * The list of the last bound row. It is replaced by adapterQuestions on each bind.
     */
    List<BaseQuestionBean> questions;
    /**
     * Shared by every row. A like or favorite click replaces it with a new progress dialog, and
     * dismissProgress dismisses it and sets it to null.
     */
    private Dialog progressDialog;

    /**
     * Kept from the last bind only. The callbacks hold their own adapter references from the row
     * that was clicked.
     */
    BaseMyAdapter adapter;
    com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter recyclerAdapter;

    /**
     * Views of the row being bound. They are reassigned on each bindItem call, so they are valid
     * only while that call runs.
     */
    ImageView avatarView;
    TextView statusTextView;
    TextView nameView;
    TextView carMsgView;
    TextView carNameView;
    TextView timeView;
    TextView contentView;
    ExpandableCustomTextView contentTextView;
    ImageView picView;
    RatingBar ratingBar;
    View bottomLineView;
    ImageView recommendView;
    ImageView collectionView;//收藏
    ImageView goodView;//点赞
    ImageView shareView;//分享
    TextView shareNumView;
    TextView goodNumView;
    TextView collectionNumView;
    ImageView statusView;
    RelativeLayout summaryLayout;
    ImageView carImageView;
    TextView carTypeView;

    /**
     * Must set every view field that bindItem uses after the holder branch, just as the
     * QuestionViewHolder branch does. Otherwise a stale view from an earlier row would be written
     * to.
     */
    private void bindViews(BaseViewHolder holder) {
        avatarView = holder.getView(R.id.iv_header);
        nameView = holder.getView(R.id.tv_username);
        contentView = holder.getView(R.id.tv_content);
        shareView = holder.getView(R.id.iv_share);
        timeView = holder.getView(R.id.tv_stringTime);
        carNameView = holder.getView(R.id.tv_carName);
        goodView = holder.getView(R.id.iv_good);
        collectionView = holder.getView(R.id.iv_collection);
        carMsgView = holder.getView(R.id.tv_car_msg);
        statusView = holder.getView(R.id.iv_status);
        ratingBar = holder.getView(R.id.ratingbar);
        bottomLineView = holder.getView(R.id.view_bottom_line);
        contentTextView = holder.getView(R.id.expand_text_view);
        picView = holder.getView(R.id.imv_pic);
        statusTextView = holder.getView(R.id.tv_status);
        shareNumView = holder.getView(R.id.tv_num_share);
        goodNumView = holder.getView(R.id.tv_num_good);
        collectionNumView = holder.getView(R.id.tv_num_collection);
        recommendView = holder.getView(R.id.imv_recommend);
        summaryLayout = (RelativeLayout) holder.getView(R.id.rl_zongjie);
        carImageView = holder.getView(R.id.imv_car);
        carTypeView = holder.getView(R.id.tv_cartype);

        // Applied in both holder branches, so content views look the same whichever holder type is
        // used.
        contentTextView.setUseCollapsedDrawable(false);
    }

    /**
     * adapterQuestions is the list the adapters show; it drives the last-row check and the
     * callbacks. allQuestions is the list that logged-out state is read from and written to.
     * expandableMap and position let the expandable text keep its state for each position.
     */
    public void bindItem(BaseActivity activity, final BaseViewHolder holder,
                         final QuestionViewHolder v3Holder, final BaseQuestionBean question,
                         final int position, final List<BaseQuestionBean> allQuestions,
                         List<BaseQuestionBean> adapterQuestions, final int viewType,
                         BaseMyAdapter adapter, com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter recyclerViewAdapter, final SparseBooleanArray expandableMap,
                         Dialog dialog) {
        this.activity = activity;
        // A dialog that is still showing is kept, so a rebind during a running request cannot lose
        // the one dismissProgress has to close.
        if (progressDialog == null || !progressDialog.isShowing()) {
            this.progressDialog = dialog;
        }
        this.adapter = adapter;
        this.recyclerAdapter = recyclerViewAdapter;
        this.questions = adapterQuestions;

        // holder wins when both holders are given.
        if (holder != null) {
            bindViews(holder);
        } else if (v3Holder != null) {
            avatarView = v3Holder.headerImage;
            nameView = v3Holder.userName;
            contentView = v3Holder.contentText;
            shareView = v3Holder.shareButton;//分享
            timeView = v3Holder.timeText;
            carNameView = v3Holder.carNameText;
            goodView = v3Holder.goodButton;//点赞
            collectionView = v3Holder.collectionButton;//收藏
            carMsgView = v3Holder.carMsgText;
            statusView = v3Holder.statusIcon;
            ratingBar = v3Holder.ratingBar;
            bottomLineView = v3Holder.bottomLine;
            contentTextView = v3Holder.expandTextView;
            picView = v3Holder.pictureImage;
            statusTextView = v3Holder.statusText;
            shareNumView = v3Holder.shareCountText;
            goodNumView = v3Holder.goodCountText;
            collectionNumView = v3Holder.collectionCountText;
            recommendView = v3Holder.recommendImage;
            summaryLayout = v3Holder.summaryLayout;
            carImageView = v3Holder.carImage;
            carTypeView = v3Holder.carTypeText;

            contentTextView.setUseCollapsedDrawable(false);
        } else {
            // With no holder, no view is touched, but activity, adapters, questions and possibly
            // progressDialog have already been replaced.
            return;
        }

        ratingBar.setClickable(false);
        // When logged out, copies the state of the first allQuestions entry with the same id into
        // question. Local like or favorite changes then show after a rebind.
        if (UserUtil.isNotLogin() && allQuestions.size() > 0) {
            for (BaseQuestionBean item : allQuestions) {
                if (question.getId().equals(item.getId())) {
                    question.update(item);
                    break;
                }
            }
        }

        // Only the last row hides its divider: with five items, position 4 hides it. If
        // adapterQuestions is null, every row shows it.
        if (adapterQuestions != null && position == adapterQuestions.size() - 1) {
            bottomLineView.setVisibility(View.GONE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        shareNumView.setText(question.getVdoShareNum());
        goodNumView.setText(question.getVdoLikesed());
        collectionNumView.setText(question.getVdoCollectNum());

        // Missing parts get placeholders: car age "5" with an empty mileage gives "5/里程未知".
        carMsgView.setText((StringUtils.isEmpty(question.getCar_age()) ? "车龄未知" : question.getCar_age()) +
                "/" + (StringUtils.isEmpty(question.getCar_long()) ? "里程未知" : question.getCar_long()));

        ImageLoaderBean imageLoaderBean
                = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();

        // Requests a thumbnail sized to 60dp converted to pixels, drawn as a square avatar.
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(question.getIcon(), UIUtils.dip2px(60)),
                avatarView, imageLoaderBean);

        // The badge shows only when getIs_recommend() is exactly 2.
        boolean isVipMechanic = question.getIs_recommend() == 2 ? true : false;
        recommendView.setVisibility(isVipMechanic ? View.VISIBLE : View.GONE);

        // An empty image URL hides the picture. Otherwise a 100dp thumbnail is loaded, while a tap
        // opens the full URL.
        if (StringUtils.isEmpty(question.getImage())) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            ImageLoaderBean imageLoaderBeanPic
                    = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();

            ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(question.getImage(), UIUtils.dip2px(100)),
                    picView, imageLoaderBeanPic);
        }

        if (viewType == 1 && StringUtils.isNotEmpty("")) {
            carTypeView.setText("");
        } else {
            carTypeView.setText("");
        }


        // Does nothing without an activity or a pserid; otherwise opens CarDetailActivity with it
        // as "carId". The same listener is set on the car image, the name and the message.
        View.OnClickListener carClickL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null)
                    return;
                if (StringUtils.isEmpty(question.getPserid()))
                    return;
                Intent intentCarDetail = new Intent(activity, CarDetailActivity.class);
                intentCarDetail.putExtra("carId", question.getPserid());
                activity.startActivity(intentCarDetail);
            }

        };
        carImageView.setOnClickListener(carClickL);
        carNameView.setOnClickListener(carClickL);
        carMsgView.setOnClickListener(carClickL);


        // When viewType is 2, a tap does nothing. Otherwise the event is tracked first, then
        // FixerDetailActivity opens with the question's token as "sid".
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewType != 2) {
                    UmengEventTracker.getInstance().trackSidOid(activity, question.getToken(), question.getNumber());
                    Intent intent = new Intent(activity, FixerDetailActivity.class);
                    intent.putExtra("sid", question.getToken());
                    intent.putExtra("from", "问答列表头像");
                    activity.startActivity(intent);
                }
            }
        });

        // The photo viewer gets a one-element list holding the image URL.
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(question.getImage());

                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putStringArrayListExtra("urlsOrPaths", urls);
                activity.startActivity(intent);
            }
        });


        // An empty summary is replaced by a greeting that contains the technician's name.
        contentTextView.setText(StringUtils.isEmpty(question.getSummary())
                ? "您好！我是示例平台技师" + question.getVdoName() + "，很高兴为您服务!" : question.getSummary(), expandableMap, position);
        // Toggling refreshes whichever adapters are non-null, so the list re-lays out the row at
        // its new height.
        contentTextView.setOnExpandStateChangeListener(new ExpandableCustomTextView.OnExpandStateChangeListener() {
            @Override
            public void onToggle() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (recyclerViewAdapter != null) {
                    recyclerViewAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onStateChanged(TextView textView, boolean isShrink) {

            }
        });

        // The icons show the current flags; the callbacks flip those flags before refreshing, so
        // the next bind shows the new icon.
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


        // Three groups decide the status views. A question with a user token shows the "0"
        // evaluate icon and the "2" complaint icon only when that token equals the current uid.
        // viewType 1 shows both icons for anyone. Every other case shows only "1" stars or the "3"
        // label, and any other value hides all three views.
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
                // Evaluate_num must be integer text when is_evaluate is "1", because
                // Integer.parseInt throws on anything else. "4" becomes 4.0 stars.
                float judge = Integer.parseInt(question.getEvaluate_num());
                ratingBar.setStar(judge);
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
        } else if (viewType == 1) {
            if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("0")) {
                ratingBar.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.icon_evaluate);
            } else if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("1")) {
                ratingBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusTextView.setVisibility(View.GONE);
                float judge = Integer.parseInt(question.getEvaluate_num());
                ratingBar.setStar(judge);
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
                float judge = Integer.parseInt(question.getEvaluate_num());
                ratingBar.setStar(judge);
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
        // Only an is_evaluate of "0" opens EvaluateDialog, passing the order number, order time
        // and technician token, with a slide-in from the bottom. Taps on the complaint icon do
        // nothing.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(question.getIs_evaluate()) && question.getIs_evaluate().equals("0")) {
                    Intent dialogIntent = new Intent(activity, EvaluateDialog.class);
                    dialogIntent.putExtra("orderNum", question.getNumber());
                    dialogIntent.putExtra("from", "order");
                    dialogIntent.putExtra("order_time", question.getOrder_time());
                    dialogIntent.putExtra("fixerToken", question.getToken());
                    activity.startActivity(dialogIntent);
                    activity.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });


        nameView.setText("技师 " + question.getVdoName());
        contentView.setText(question.getQuestion());
        timeView.setText(question.getTime());
        carNameView.setText(question.getCar_name());

        // The share URL is Constant.url_h5_orderdetail followed by the question number. The screen
        // opens with the bottom animation of BaseActivity, from both the share icon and its count.
        View.OnClickListener shareClickL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null)
                    return;
                Intent intentShare = new Intent(activity, ShareDialogActivity.class);
                intentShare.putExtra("title", "示例问答-" + question.getCar_name());
                intentShare.putExtra("content", question.getQuestion());
                intentShare.putExtra("share_url", Constant.url_h5_orderdetail + question.getNumber());
                intentShare.putExtra("shareType4Experience", "32");
                intentShare.putExtra("share_id", question.getNumber());
                activity.startActivityBottomAnim(intentShare);
            }
        };

        shareView.setOnClickListener(shareClickL);
        shareNumView.setOnClickListener(shareClickL);


        // The logged-in path sends CancelFavorite or AddFavorite according to the current flag but
        // leaves the flag as it is; CollectCallback flips it only once the request returns data.
        View.OnClickListener collectionClickL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin()) {
                    // Overwrites the shared field, so dismissProgress closes the dialog of the
                    // latest click.
                    progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    if (question.isVdoCollection()) {
                        new UniversalPresenter(new CollectCallback(adapterQuestions, adapter, recyclerViewAdapter), ApiService.CancelFavorite.class).receiveData(1, question.getId(), "2");
                    } else {
                        new UniversalPresenter(new CollectCallback(adapterQuestions, adapter, recyclerViewAdapter), ApiService.AddFavorite.class).receiveData(1, question.getId(), "2");
                    }
                } else {
                    // The action is chosen from the flag before the change: collected gives
                    // DECOLLECT, otherwise COLLECT.
                    LocalCacheUtil.getInstance().recordQuestionAction(question.getNumber(), question,
                            question.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    // Copies the question into the first allQuestions entry with
                                    // the same id. That is the entry the bind-time lookup reads
                                    // back when the row is bound again.
                                    for (BaseQuestionBean item : allQuestions) {
                                        if (question.getId().equals(item.getId())) {
                                            item.update(question);
                                            break;
                                        }
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    if (recyclerViewAdapter != null) {
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }

                            });
                }
            }
        };
        collectionView.setOnClickListener(collectionClickL);
        collectionNumView.setOnClickListener(collectionClickL);


        // Same pattern as the favorite handler, with CancelLike or AddLike. Only adding a like is
        // tracked as an event.
        View.OnClickListener likeClickL = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                    if (question.isVdoLike()) {
                        new UniversalPresenter(new LikeCallback(adapterQuestions, adapter, recyclerViewAdapter), ApiService.CancelLike.class).receiveData(1, question.getId(), "1");
                    } else {
                        UmengEventTracker.getInstance().trackFromSidOid(activity, "问答列表", question.getToken(), question.getNumber());
                        new UniversalPresenter(new LikeCallback(adapterQuestions, adapter, recyclerViewAdapter), ApiService.AddLike.class).receiveData(1, question.getId(), "1");
                    }
                } else {
                    // PRAISE or DEPRAISE is picked from the like flag before the change.
                    LocalCacheUtil.getInstance().recordQuestionAction(question.getNumber(), question,
                            question.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE, new LocalCacheUtil.DoneCallback() {
                                @Override
                                public void onDone() {
                                    for (BaseQuestionBean item : allQuestions) {
                                        if (question.getId().equals(item.getId())) {
                                            item.update(question);
                                            break;
                                        }
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    if (recyclerViewAdapter != null) {
                                        recyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }

                            });
                }
            }
        };
        goodView.setOnClickListener(likeClickL);
        goodNumView.setOnClickListener(likeClickL);
    }

    /**
     * Does nothing while the last bound activity is null or finishing, so no dialog is dismissed
     * for a closed screen. Setting the field to null lets the next bindItem store its dialog.
     */
    private void dismissProgress() {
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

    /**
     * Holds the list and adapters captured when the like was clicked, so the result reaches that
     * row's list even after the singleton has been bound to other rows.
     */
    private class LikeCallback extends UniversalViewImpl {
        private final List<BaseQuestionBean> questions;
        private final BaseMyAdapter adapter;
        private final com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter recyclerAdapter;

        LikeCallback(List<BaseQuestionBean> questions, BaseMyAdapter adapter,
                     com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter recyclerAdapter) {
            this.questions = questions;
            this.adapter = adapter;
            this.recyclerAdapter = recyclerAdapter;
        }

        @Override
        public void showData(int id, Object data) {
            // The response data is cast to String, so it must be a String or null.
            onLikeResult(id, (String) data);
        }

        /**
         * data is matched against item ids. Empty data only closes the dialog and leaves the list
         * as it is.
         */
        public void onLikeResult(int requestCode, String data) {
            dismissProgress();
            if (StringUtils.isNotEmpty(data)) {
                boolean isLike = false;
                for (BaseQuestionBean item : questions) {
                    if (item.getId().equals(data)) {
                        isLike = item.isVdoLike();
                        // The count is changed before the flag, using the old value: an unliked
                        // item gets action(LIKE, true), then its flag becomes true.
                        item.action(BaseQuestionBean.NUMTYPE.LIKE, !isLike);
                        item.setVdoLike(!item.isVdoLike());
                        break;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void showError(String error) {
            // On error only the dialog closes, so the flag and count stay as they were.
            super.showError(error);
            dismissProgress();
        }
    }

    /**
     * Works like LikeCallback but for favorites, updating NUMTYPE.COLLECT and the collection flag.
     */
    private class CollectCallback extends UniversalViewImpl {
        private final List<BaseQuestionBean> questions;
        private final BaseMyAdapter adapter;
        private final com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter recyclerAdapter;

        CollectCallback(List<BaseQuestionBean> questions, BaseMyAdapter adapter,
                        com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter recyclerAdapter) {
            this.questions = questions;
            this.adapter = adapter;
            this.recyclerAdapter = recyclerAdapter;
        }

        @Override
        public void showData(int id, Object data) {
            onCollectResult(id, (String) data);
        }

        public void onCollectResult(int requestCode, String data) {
            dismissProgress();
            if (StringUtils.isNotEmpty(data)) {
                boolean isCollection = false;
                for (BaseQuestionBean item : questions) {
                    if (item.getId().equals(data)) {
                        isCollection = item.isVdoCollection();
                        // Same order as for likes: the count moves using the old flag, then the
                        // flag is inverted.
                        item.action(BaseQuestionBean.NUMTYPE.COLLECT, !isCollection);
                        item.setVdoCollection(!item.isVdoCollection());
                        break;
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            }

        }

        @Override
        public void showError(String error) {
            // A failed favorite request leaves the list unchanged and only closes the progress
            // dialog.
            super.showError(error);
            dismissProgress();
        }
    }

}
