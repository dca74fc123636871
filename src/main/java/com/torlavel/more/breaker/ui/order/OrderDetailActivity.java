/*
 * Shows one question-and-answer order. initEvent sets up a chat-log list and calls loadDetail with
 * the id from the intent's "number" extra. OrderDetailView then fills the technician header, the
 * rating or complaint area, the summary and a rebuilt message list from the reply. loadDetail also
 * runs on every onResume, so the screen is reloaded each time it returns to the foreground. All
 * clicks go through onViewClicked. Like and collect go to the server when logged in, or to
 * LocalCacheUtil when not. EventBus events switch the bottom bar, and dialog results from
 * checkGoingOrder end or cancel an ongoing order before a new one is created.
 */
package com.torlavel.more.breaker.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.loadmore.MsgListFetchLoadMoreView;
import com.netease.nim.uikit.vdo.OrderDetailPicClickEvent;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_widght.CollapsibleLineTextView;
import com.pritetra.lib_base.base_widght.FullyLinearLayoutManager;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.OrderDetailBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.ChatStatusEvent;
import com.torlavel.more.breaker.event.TwoStringEvent;
import com.torlavel.more.breaker.netease.preference.NimAccountInfo;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.ui.CarDetailActivity;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.ui.dialog.EvaluateDialog;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.IMMessageBuilder;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答详情
 */
public class OrderDetailActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView         layoutTitle;//标题
    @Bind(R.id.layout_title_left)
    ImageView        layoutTitleLeft;//左点
    @Bind(R.id.messageListView)
    RecyclerView     messageListView;//聊天记录View
    @Bind(R.id.layout_title_right_r)
    ImageView        layoutTitleRightR;//支付按钮
    @Bind(R.id.imv_avatar)
    ImageView        imvAvatar;//技师头像
    @Bind(R.id.tv_name)
    TextView         tvName;//技师名字
    @Bind(R.id.imv_level)
    ImageView        imvLevel;//技师级别
    /*投诉内容*/
    @Bind(R.id.tv_content_tousu)
    TextView         tvContentTousu;
    @Bind(R.id.tv_to_chat)
    TextView         tv_to_chat;
    @Bind(R.id.tv_answering)
    TextView         tv_answering;
    @Bind(R.id.ll_chat_now)
    LinearLayout     llChatNow;
    @Bind(R.id.btn_submit)
    Button           btnSubmit;//提问
    @Bind(R.id.ratingbar)
    RatingBar        ratingbar;
    @Bind(R.id.iv_status)
    ImageView        iv_status;//评价状态
    @Bind(R.id.tv_time)
    TextView         tv_time;
    @Bind(R.id.iv_good)
    ImageView        iv_good;//点赞
    @Bind(R.id.iv_share)
    ImageView        iv_share;//分享
    @Bind(R.id.iv_collection)
    ImageView        iv_collection;//收藏
    @Bind(R.id.vg_time)
    ViewGroup        vg_time;
    @Bind(R.id.expandview)
    CollapsibleLineTextView expandableCustomTextView;//总结
    @Bind(R.id.tv_car_name)
    TextView             tvCarName;//车名字
    @Bind(R.id.rl_bottom_right)
    RelativeLayout       rl_bottom_right;
    @Bind(R.id.tv_collapse)
    TextView             tv_collapse;//总结展开控件
    /**
     * IM id of the technician on an ongoing order whose status is "3". handleGoingOrders sets it,
     * and FinishOrderView sends the end-of-chat text to it.
     */
    protected String skillImId;

    /**
     * Locally stored like/collect state for a logged-out user. It is filled by the cache read in
     * initEvent and after each local toggle, and handleOrderDetail lets it override the server's
     * flags.
     */
    private BaseQuestionBean cachedQuestion;
    /**
     * The order's IM id from the detail reply. A ChatStatusEvent only shows the live-chat bar when
     * its IM id equals this value.
     */
    private String           imId               = "";
    /**
     * Technician token from the detail reply. It is passed to the payment and rating screens, to
     * analytics, and to PreOrderCreateActivity as "tokens". It stays empty until the first reply.
     */
    private String           fixerToken         = "";
    /**
     * Session id taken from a matching ChatStatusEvent; tv_to_chat opens the chat with it.
     */
    private String           targetImId         = "";
    private String           pendingText        = "";
    /**
     * Number of the first ongoing order returned by checkGoingOrder. finishOrder and cancelOrder
     * act on this order, not on orderId.
     */
    private String           orderNumber        = "";
    /**
     * Raw is_evaluate value from the last reply. Only "0" lets a tap on iv_status open the rating
     * screen.
     */
    private String           evaluateStatus;
    /**
     * The list MsgAdapter was built over. It is cleared and refilled in place, followed by
     * notifyDataSetChanged, so the adapter always reads this same object.
     */
    private List<IMMessage>  messages           = new ArrayList<>();
    private MsgAdapter       msgAdapter;
    /**
     * NimUIKit's ear-phone mode as found on entry. It is forced off while this screen lives and
     * restored in onDestroy.
     */
    private boolean          earPhoneModeEnabled= false;
    /**
     * Runs parallel to imageMessageIds: entry i here is the picture whose message id is entry i
     * there. Both are filled together in chat-log order.
     */
    private ArrayList<String>imageUrls          = new ArrayList<>();//图片urls
    private ArrayList<String>imageMessageIds    = new ArrayList();//图片的哦messageid
    private String           orderId            = "";//订单id
    private String           orderTime          = "";//订单时间
    /**
     * Server id of the order, used by the like and collect requests. It is empty until a detail
     * reply arrives, and those clicks are ignored until then.
     */
    private String           vdoOrderId         = "";
    private boolean          isCollected        = false;//是否已经被收藏
    private boolean          isLiked            = false;//是否已经被点赞
    /**
     * Set to true only when the reply's evaluate_appeal equals 0; refreshChatButton reads it.
     */
    private boolean          canChat            = false;//根据该字段判断是否可以联系技师,由接口提供参数
    /**
     * The detail reply converted to a question bean. Logged-out like/collect toggles are recorded
     * against it.
     */
    private BaseQuestionBean questionBean;//当前问题
    private OrderDetailBean.DataBean.ShareBean shareInfo;//分享信息
    private String             question           = "";//问题
    private String             carName            = "";//车名字
    private String             carId              = "";//车id
    private Dialog             progressDialog;//进度框
    @Override
    public void initView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void init() {
        // Configures the title bar: a fixed title, plus the right-hand image made visible with the
        // pay icon.
        layoutTitle.setText("问答详情");
        layoutTitleRightR.setVisibility(View.VISIBLE);
        layoutTitleRightR.setImageResource(R.drawable.pay_small);
        // The summary view reports its collapse state. tv_collapse is visible only while the
        // callback passes true, and tapping it calls setExpanded(false).
        expandableCustomTextView.setOnCollapseListener(new CollapsibleLineTextView.OnCollapseListener() {
            @Override
            public void onCllapse(boolean isCollapse) {
                if (isCollapse) {
                    tv_collapse.setVisibility(View.VISIBLE);
                } else {
                    tv_collapse.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Registered here and unregistered in onDestroy; the three @Subscribe handlers receive
        // events only in between.
        EventBus.getDefault().register(this);
        // The order id from the "number" extra. It keys the detail request, the local cache
        // lookup, the share link and the rating screen.
        orderId = getIntent().getStringExtra("number");
        carName = getIntent().getStringExtra("carName");
        question = getIntent().getStringExtra("question");
        // The car name from the extra is shown at once; an empty extra leaves the layout's text in
        // place.
        if (StringUtils.isNotEmpty(carName)) {
            tvCarName.setText(carName);
        }
        // Saves the current mode before switching it off, so onDestroy can put it back.
        earPhoneModeEnabled = NimUIKit.isEarPhoneModeEnable();
        //不使用耳机模式
        NimUIKit.setEarPhoneModeEnable(false);
        messageListView.setLayoutManager(new FullyLinearLayoutManager(this));
        messageListView.requestDisallowInterceptTouchEvent(true);
        // MsgAdapter is built over the messages list itself. Later clears and adds on that list,
        // followed by notifyDataSetChanged, are what refresh the chat log.
        msgAdapter = new MsgAdapter(messageListView, messages, null);
        msgAdapter.setFetchMoreView(new MsgListFetchLoadMoreView());
        msgAdapter.setLoadMoreView(new MsgListFetchLoadMoreView());
        messageListView.setAdapter(msgAdapter);
        // The detail request goes out before the local cache read. handleOrderDetail only applies
        // cachedQuestion if the cache has already delivered it by the time the reply is handled.
        loadDetail();
        emptyHook();

        // Only logged-out users keep like/collect state locally. onItem stores this order's cached
        // copy; the list and done callbacks have no work here.
        if (UserUtil.isNotLogin()) {
            LocalCacheUtil.getInstance().loadQuestion(orderId,new LocalCacheUtil.ListLoadCallback<BaseQuestionBean>() {

                @Override
                public void onItem(BaseQuestionBean item) {
                    cachedQuestion = item;
                }

                @Override
                public void onList(List<BaseQuestionBean> list) {

                }

                @Override
                public void onDone() {

                }
            });
        }

    }

    private void loadDetail() {
        // Each call creates a new presenter and a new OrderDetailView, passing load type 1 and
        // orderId to the order-detail request. The reply arrives in handleOrderDetail.
        new UniversalPresenter(new OrderDetailView(), ApiRequests.OrderDetailModel.class)
                .receiveData(1, orderId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
        RobOrderHelper.getInstance().sendUploadRequest(this, 3, false, "问答详情");
    }

    //本地模拟消息，不建议使用了
    @Deprecated
    private void addMockMessages() {
        for (int i = 0; i < 20; i++) {
            IMMessage message = null;
            if (i % 2 == 0) {
                if (i % 4 == 0) {
                    message = IMMessageBuilder.getInstance().buildAudioMessage(NimAccountInfo.getAccount(),
                            "https://nim.nosdn.127.net/NTMyMzQ5NA==/bmltYV8xODMwNzM0Njg3XzE1Mjk5MDcyMTMzMTBfYzFiNzM5ZjEtMTQ5Ni00MDk3LWE3YzItZjdhYWQ4YTdmYzQz",
                            3000L, "http://pic.92to.com/201711/12/116001067_8_20171112071339538.jpg", true);
                } else {
                    message = IMMessageBuilder.getInstance().buildTextMessage(NimAccountInfo.getAccount(),
                            "content" + i, "http://pic.92to.com/201711/12/116001067_8_20171112071339538.jpg", false);
                }
                messages.add(message);
            } else {

                String id = "id" + i;
                message = IMMessageBuilder.getInstance().buildImageMessage(NimAccountInfo.getAccount(),
                        id,"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532693089554&di=f57895f1b19999314242cd91270e70e8&imgtype=0&src=http%3A%2F%2Fimage.jijidown.com%2Fv1%2Fimage%3Fav%3D11486705%26url%3Dhttps%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farchive%2Fc175ba37322b8b6003622b038b9bd4005dfaec4e.jpg%26sign%3D0EDEF5AC8F698272CBF044D9BE91576A"
                        , "http://pic.92to.com/201711/12/116001067_8_20171112071339538.jpg",UIUtils.dip2px(200),UIUtils.dip2px(200),true);

                messages.add(message);
                imageUrls.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1532693089554&di=f57895f1b19999314242cd91270e70e8&imgtype=0&src=http%3A%2F%2Fimage.jijidown.com%2Fv1%2Fimage%3Fav%3D11486705%26url%3Dhttps%3A%2F%2Fi0.hdslb.com%2Fbfs%2Farchive%2Fc175ba37322b8b6003622b038b9bd4005dfaec4e.jpg%26sign%3D0EDEF5AC8F698272CBF044D9BE91576A");
                imageMessageIds.add(id);
            }
        }
        msgAdapter.notifyDataSetChanged();
        tvName.setText("田伯光");
        tvContentTousu.setText("投诉内容：万里独行田伯光");
    }


    private void emptyHook() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NimUIKit.setEarPhoneModeEnable(earPhoneModeEnabled);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any chat-log audio still playing when the screen leaves the foreground. A
        // RuntimeException from the audio control is only printed, so onPause still completes.
        try {
            MessageAudioControl.getInstance(OrderDetailActivity.this).stopAudio();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right_r, R.id.btn_submit, R.id.iv_status, R.id.iv_collection, R.id.iv_share, R.id.iv_good, R.id.tv_car_name,R.id.tv_to_chat, R.id.tv_collapse, R.id.layout_title_right_l})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_title_left://返回
                finishAndAnimation();
                break;
            case R.id.btn_submit://提问
                if (UserUtil.isNotLogin()) {
                    intent = new Intent(this, PreOrderCreateActivity.class);
                    startActivity(intent);
                    return;
                }
                // Logged-in users first ask the server for ongoing orders. GoingOrderView then
                // either opens order creation directly or shows a confirmation dialog.
                checkGoingOrder();
                break;
            case R.id.layout_title_right_r://跳转付款弹框
                if (UserUtil.isNotLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    // Records the tap with analytics, then opens EvaluateDialog in pay-only mode
                    // for this technician's token.
                    UmengEventTracker.getInstance().trackFromSessionOrder(OrderDetailActivity.this, "问答详情",fixerToken,orderId);
                    intent = new Intent(this, EvaluateDialog.class);
                    intent.putExtra("onlyPay", true);
                    intent.putExtra("fixerToken", fixerToken);
                    startActivityBottomAnim(intent);
                }
                break;
            case R.id.tv_to_chat://联系技师
                if (UserUtil.isNotLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    // Opens the chat for this order. targetImId is set only by a matching
                    // ChatStatusEvent, which is also what makes tv_to_chat visible.
                    IMChatUtil.getInstance().openChat(OrderDetailActivity.this, imId, targetImId, "问答详情");
                }
                break;
            case R.id.iv_status://点击评论
                if (UserUtil.isNotLogin()) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Only is_evaluate "0" opens the rating screen, which receives the order id, time
                // and technician token; any other value makes the tap do nothing.
                if (evaluateStatus.equals("0")) {
                    intent = new Intent(this, EvaluateDialog.class);
                    intent.putExtra("orderNum", orderId);
                    intent.putExtra("from", "order");
                    intent.putExtra("order_time", orderTime);
                    intent.putExtra("fixerToken", fixerToken);
                    startActivity(intent);
                    overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
                break;
            case R.id.iv_collection://点击收藏
                // Taps before the first detail reply are dropped, because vdoOrderId is still
                // empty.
                if (StringUtils.isEmpty(vdoOrderId)) return;
                if (UserUtil.isLogin()) {
                    // The dialog is kept in progressDialog so CollectView can close it on success
                    // or on error.
                    progressDialog = UIDialog.dialogProgress(this,
                            UIUtils.getString(R.string.upload_title),
                            UIUtils.getString(R.string.upload_content));
                    // The request follows the current state: collected sends CancelFavorite,
                    // otherwise AddFavorite, with the same arguments. isCollected flips only when
                    // the reply arrives.
                    if (isCollected) {
                        new UniversalPresenter(new CollectView(), ApiService.CancelFavorite.class)
                                .receiveData(1, vdoOrderId, "2");
                    } else {
                        //收藏
                        new UniversalPresenter(new CollectView(), ApiService.AddFavorite.class)
                                .receiveData(1, vdoOrderId, "2");
                    }
                } else {
                    // Logged out: the action is stored locally under orderId, chosen from
                    // questionBean's own collected flag. The flag flips and the icon is redrawn
                    // only once the cache reports done. Nothing happens before a detail reply
                    // exists.
                    if (questionBean != null) {
                        LocalCacheUtil.getInstance().recordQuestionAction(orderId, questionBean, questionBean.isVdoCollection() ? LocalCacheUtil.ACTION.DECOLLECT : LocalCacheUtil.ACTION.COLLECT, new LocalCacheUtil.DoneCallback() {
                            @Override
                            public void onDone() {
                                isCollected = !isCollected;
                                cachedQuestion = questionBean;
                                refreshCollectionIcon();
                            }
                        });
                    }
                }
                break;
            case R.id.iv_good://点击点赞
                if (StringUtils.isEmpty(vdoOrderId)) return;
                if (UserUtil.isLogin()) {
                    progressDialog = UIDialog.dialogProgress(this,
                            UIUtils.getString(R.string.upload_title),
                            UIUtils.getString(R.string.upload_content));
                    // Same pattern as collect, using AddLike or CancelLike; isLiked flips only in
                    // PraiseView on success.
                    if (isLiked) {
                        //取消点赞
                        new UniversalPresenter(new PraiseView(), ApiService.CancelLike.class)
                                .receiveData(1, vdoOrderId, "1");
                    } else {
                        //点赞
                        new UniversalPresenter(new PraiseView(), ApiService.AddLike.class)
                                .receiveData(1, vdoOrderId, "1");
                    }
                } else {
                    if (questionBean != null) {
                        // The local like action is keyed by questionBean's number, whereas collect
                        // is keyed by orderId, and the action is chosen from questionBean's like
                        // flag.
                        LocalCacheUtil.getInstance().recordQuestionAction(questionBean.getNumber(), questionBean, questionBean.isVdoLike() ? LocalCacheUtil.ACTION.DEPRAISE : LocalCacheUtil.ACTION.PRAISE, new LocalCacheUtil.DoneCallback() {
                            @Override
                            public void onDone() {
                                isLiked = !isLiked;
                                cachedQuestion = questionBean;
                                refreshLikeIcon();
                            }
                        });
                    }
                }
                break;
            case R.id.iv_share://点击分享
                // An empty question falls back to the default share text. question comes from the
                // intent or from the first chat-log entry. The share URL is the H5 order-detail
                // base with orderId appended, for example base + "123" for order 123.
                if (StringUtils.isEmpty(question)) {
                    question = UIUtils.getString(R.string.share_default_content);
                }
                intent = new Intent(this, ShareDialogActivity.class);
                intent.putExtra("title", "扳扳问答-" + carName);
                intent.putExtra("content", question);
                intent.putExtra("share_url", Constant.url_h5_orderdetail+orderId);
                intent.putExtra("shareType4Experience", "32");
                intent.putExtra("share_id", orderId);
                startActivityBottomAnim(intent);
                break;
            case R.id.tv_car_name://车名字
                // carId comes from the reply's pserid, so before a reply arrives this tap does
                // nothing.
                if (StringUtils.isEmpty(carId)) return;
                intent = new Intent(this, CarDetailActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.tv_collapse:
                expandableCustomTextView.setExpanded(false);
                break;
        }
    }

    /**
     * 关闭进度框
     */
    private void dismissProgress() {
        // Does nothing once the activity is finishing. Otherwise it dismisses a showing dialog and
        // drops the reference, so a second call does nothing.
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private void refreshCollectionIcon() {
        // The icon follows isCollected only, so callers flip the flag first and then call this;
        // refreshLikeIcon works the same way with isLiked.
        if (isCollected) {
            iv_collection.setImageResource(R.drawable.icon_ask_iscollection);
        } else {
            iv_collection.setImageResource(R.drawable.icon_ask_collection);
        }
    }

    private void refreshLikeIcon() {
        if (isLiked) {
            iv_good.setImageResource(R.drawable.icon_ask_isgood);
        } else {
            iv_good.setImageResource(R.drawable.icon_ask_good);
        }
    }

    /**
     * 控制联系技师按钮。点击与否以及颜色。
     */
    private void refreshChatButton() {
        // Enabled and clickable state both follow canChat, and the background switches to grey
        // when chat is not allowed. It is called only on the complaint path of handleOrderDetail.
        tv_to_chat.setEnabled(canChat);
        tv_to_chat.setClickable(canChat);
        if (canChat) {
            tv_to_chat.setBackgroundColor(getResources().getColor(R.color.main_color));
        } else {
            tv_to_chat.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
        }
    }

    @Subscribe
    public void onMainThread(OrderDetailPicClickEvent event) {
        // Maps the tapped picture's message id to its index in imageMessageIds, which is also its
        // index in imageUrls, and opens the gallery there. An empty or unknown id opens at 0, and
        // with duplicate ids the first match wins. For example, ids [a, b, c] and a tap on b open
        // the gallery at position 1.
        String msgId = event.getMessageId();
        int position = 0;
        if (StringUtils.isNotEmpty(msgId)) {
            try {
                for (String str : imageMessageIds) {
                    if (msgId.equals(str)) {
                        position = imageMessageIds.indexOf(str);
                        break;
                    }
                }
                // Keeps the index within imageUrls when the two lists differ in length.
                if (position >= imageUrls.size()) position = imageUrls.size() - 1;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        Intent it = new Intent(this, PhotoViewActivity.class);
        it.putExtra("urlsOrPaths", imageUrls);
        it.putExtra("pos", position);
        startActivity(it);
    }

    @Subscribe
    public void onMainThread(ChatStatusEvent event) {
        // Only an event for this order's IM id shows the live-chat bar with the technician's name
        // and stores the session id. Any other event restores the ask button and the bottom-right
        // area; this includes an event that arrives before a reply has set imId.
        if (StringUtils.isNotEmpty(event.getImId()) && event.getImId().equals(imId)) {
            targetImId = event.getSessionId();
            llChatNow.setVisibility(View.VISIBLE);
            tv_to_chat.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            rl_bottom_right.setVisibility(View.GONE);
            tv_answering.setText(event.getFixerName() + "技师正在为您解答...");
        } else {
            llChatNow.setVisibility(View.GONE);
            tv_to_chat.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            rl_bottom_right.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onMainThread(TwoStringEvent event) {
        // Every TwoStringEvent resets the bottom bar to the ask state, whatever its strings.
        // FinishOrderView posts one after ending an ongoing order, and this screen receives it
        // too.
        llChatNow.setVisibility(View.GONE);
        tv_to_chat.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.VISIBLE);
        rl_bottom_right.setVisibility(View.VISIBLE);
    }
    /**
     * 收藏
     */
    private class CollectView extends UniversalViewImpl<String> {
        @Override
        public void showData(int loadType, String bean) {
            handleCollectResult(loadType, bean);
        }

        public void handleCollectResult(int loadType, String bean) {
            // The reply body is not read; success by itself means the toggle was applied.
            if (isFinishing()) return;
            dismissProgress();
            isCollected = !isCollected;
            refreshCollectionIcon();
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            dismissProgress();
        }
    }

    /**
     * 点赞
     */
    private class PraiseView extends UniversalViewImpl<String> {
        @Override
        public void showData(int loadType, String bean) {
            handlePraiseResult(loadType, bean);
        }

        public void handlePraiseResult(int loadType, String bean) {
            if (isFinishing()) return;
            dismissProgress();
            isLiked = !isLiked;
            refreshLikeIcon();
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            dismissProgress();
        }
    }

    /**
     * 接口返回的订单详情
     */
    private class OrderDetailView extends UniversalViewImpl<OrderDetailBean.DataBean> {

        @Override
        public void showData(int loadType, OrderDetailBean.DataBean bean) {
            handleOrderDetail(loadType, bean);
        }

        /**
         * 处理接口返回的数据
         *
         * @param detail
         */
        public void handleOrderDetail(int loadType, OrderDetailBean.DataBean detail) {
            // Replies that arrive after finish, or that are null, are ignored. Every reload
            // reassigns the order state below, so server values replace any earlier toggles unless
            // the logged-out cache applies.
            if (isFinishing()) return;
            if (detail == null) return;
            questionBean = detail.changeToBaseQuestionBean();
            // Falls back to the reply's own id when the converted bean has none.
            if (StringUtils.isEmpty(questionBean.getId())) questionBean.setId(detail.getId());
            carId = detail.getPserid();
            orderTime = detail.getOrder_time();
            isCollected=detail.isVdoCollection();
            isLiked=detail.isVdoLike();
            vdoOrderId = detail.getId();
            shareInfo = detail.getShare();
            canChat=(detail.getEvaluate_appeal()==0);
            evaluateStatus = detail.getIs_evaluate();
            // The rating area has four outcomes. "0" for the current user shows the tappable
            // evaluate icon; "1" shows the read-only star value; "2" for the current user shows
            // the complaint icon. Anything else, including "0" or "2" belonging to another user,
            // hides both.
            if (detail.getIs_evaluate().equals("0") && detail.getUser_token().equals(UserUtil.getUid())) {
                //显示注星，可点击
                ratingbar.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.drawable.icon_evaluate);
            } else if (detail.getIs_evaluate().equals("1")) {
                //显示星值，不可点击
                ratingbar.setVisibility(View.VISIBLE);
                ratingbar.setClickable(false);
                iv_status.setVisibility(View.GONE);
                // evaluate_num is parsed as a whole number and shown as stars, e.g. "4" gives 4.0.
                float rating = Integer.parseInt(detail.getEvaluate_num());
                ratingbar.setStar(rating);
            } else if (detail.getIs_evaluate().equals("2") && detail.getUser_token().equals(UserUtil.getUid())) {
                //显示投诉
                ratingbar.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_status.setImageResource(R.drawable.icon_tousu);
            } else {
                //不显示注星，也不显示投诉
                ratingbar.setVisibility(View.GONE);
                iv_status.setVisibility(View.GONE);
            }
            //显示总结
            if (StringUtils.isEmpty(detail.getSummary())) {
                expandableCustomTextView.setVisibility(View.GONE);
            } else {
                expandableCustomTextView.setVisibility(View.VISIBLE);
                expandableCustomTextView.setFullString("总结：" + detail.getSummary());
            }

            List<OrderDetailBean.DataBean.MyCarBean> my_car = detail.getMy_car();
            StringBuffer sb = new StringBuffer();
            if (my_car != null && my_car.size() > 0) {
                for (OrderDetailBean.DataBean.MyCarBean myCarBean : my_car) {
                    sb.append(myCarBean.getCar_name() + "/");
                }
                sb.substring(0, sb.length() - 1);
            }
            tvName.setText(detail.getName());
            // The level badge is hidden when no image URL is given. Otherwise it loads at the
            // banzi_img_h height, without fit or placeholder.
            if (StringUtils.isEmpty(detail.getBanzi_img())) {
                imvLevel.setVisibility(View.GONE);
            } else {
                imvLevel.setVisibility(View.VISIBLE);
                ImageLoaderBean loadBean = new ImageLoaderBean.Builder()
                        .isFit(false)
                        .isPlaceHolder(false)
                        .resizeH(UIUtils.getDimens(R.dimen.banzi_img_h))
                        .build();
                ImageLoaderPresenter.getInstance(OrderDetailActivity.this)
                        .load(detail.getBanzi_img(), imvLevel, loadBean);
            }
            ImageLoaderBean loadBean = new ImageLoaderBean.Builder().isFit(false).build();
            ImageLoaderPresenter.getInstance(OrderDetailActivity.this)
                    .load(detail.getIcon(), imvAvatar, loadBean);
            // The complaint text shows only for status "2" owned by the current user. Tag and
            // message are joined by a newline only when both exist, e.g. tag "slow" and message
            // "late" give "slow\nlate" after the prefix.
            if (StringUtils.isNotEmpty(detail.getIs_evaluate()) && detail.getIs_evaluate().equals("2") && StringUtils.isNotEmpty(detail.getUser_token()) && detail.getUser_token().equals(UserUtil.getUid())) {
                tvContentTousu.setVisibility(View.VISIBLE);
                StringBuffer sbTousu = new StringBuffer();
                if (StringUtils.isNotEmpty(detail.getEvaluate_tag())) {
                    sbTousu.append(detail.getEvaluate_tag());
                }
                if (StringUtils.isNotEmpty(detail.getEvaluate_tag()) && StringUtils.isNotEmpty(detail.getEvaluate_msg())) {
                    sbTousu.append("\n");
                }
                if (StringUtils.isNotEmpty(detail.getEvaluate_msg())) {
                    sbTousu.append(detail.getEvaluate_msg());
                }
                tvContentTousu.setText("投诉内容：" + sbTousu.toString());
                refreshChatButton();
            } else {
                tvContentTousu.setVisibility(View.GONE);
            }
            // This local copy shadows the orderTime field set above. The time row is only ever
            // made visible here, so once any reply carried a time it stays shown.
            String orderTime = detail.getOrder_time();
            //显示订单提交时间
            if(StringUtils.isNotEmpty(orderTime) ){
                vg_time.setVisibility(View.VISIBLE);
                tv_time.setText(orderTime);
            }

            // For logged-out users, the cached like/collect flags replace the server's values in
            // both the booleans and questionBean, before the icons are drawn.
            if(UserUtil.isNotLogin() && cachedQuestion != null){
                isLiked = cachedQuestion.isVdoLike();
                isCollected = cachedQuestion.isVdoCollection();
                questionBean.setIs_like(cachedQuestion.getIs_like());
                questionBean.setIscollect(cachedQuestion.getIscollect());
            }

            refreshCollectionIcon();
            refreshLikeIcon();

            // imId and fixerToken change only here, so chat, payment and order creation use the
            // values from the latest reply.
            imId = detail.getIm_id();
            fixerToken = detail.getToken();
            RobOrderHelper.getInstance().sendUploadRequest(OrderDetailActivity.this, 3, false, "问答详情");

            if (messageListView != null) {
                // The chat log is rebuilt in a runnable posted to the list, which runs on a later
                // main-thread turn. An empty log keeps the previous messages. Otherwise all three
                // lists are cleared first so reloads replace rather than append, and the first
                // entry's text becomes the share text.
                messageListView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        List<OrderDetailBean.DataBean.ChatLogBean> chat_log = detail.getChat_log();
                        if (chat_log != null && chat_log.size() > 0) {
                            question = chat_log.get(0).getText();
                            messages.clear();
                            imageUrls.clear();
                            imageMessageIds.clear();
                            for (OrderDetailBean.DataBean.ChatLogBean logBean : chat_log) {
                                IMMessage imMessage = null;
                                // Each entry's type picks the builder; a null, empty or unlisted
                                // type becomes a text message. Only PICTURE entries feed the
                                // gallery lists, which keeps their indices aligned.
                                switch (StringUtils.isEmpty(logBean.getType()) ? "" : logBean.getType()) {
                                    case "AUDIO":
                                        imMessage = IMMessageBuilder.getInstance().buildAudioMessage("", logBean.getUrl(), logBean.getAudioDurction(), logBean.getIcon(), logBean.isLeft());
                                        break;
                                    case "VIDEO":
                                        imMessage = IMMessageBuilder.getInstance().buildVideoMessage("", logBean.getId(), logBean.getUrl(), logBean.getIcon(), logBean.getPicWidth(), logBean.getPicHeight(), logBean.isLeft(), logBean.getAudioDurction());
                                        break;
                                    case "PICTURE":
                                        imMessage = IMMessageBuilder.getInstance().buildImageMessage("", logBean.getId(), logBean.getUrl(), logBean.getIcon(), logBean.getPicWidth(), logBean.getPicHeight(), logBean.isLeft());
                                        imageUrls.add(logBean.getUrl());
                                        imageMessageIds.add(logBean.getId());
                                        break;
                                    case "LOCATION":
                                        imMessage = IMMessageBuilder.getInstance().buildLocationMessage("", logBean.getId(), "", logBean.getIcon(), logBean.getLatitude(), logBean.getLongitude(), logBean.isLeft(), logBean.getText());
                                        break;
                                    default:
                                        imMessage = IMMessageBuilder.getInstance().buildTextMessage("", logBean.getText(), logBean.getIcon(), logBean.isLeft());
                                        break;

                                }
                                messages.add(imMessage);
                            }
                            msgAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * 接口返回的进行中的单子信息
     */
    private class GoingOrderView extends UniversalViewImpl<List<GoingOrederBean.DataBean>> {
        @Override
        public void showData(int loadType, List<GoingOrederBean.DataBean> bean) {
            handleGoingOrders(loadType, bean);
        }

        /**
         * An empty list opens order creation with the technician token. Otherwise only the first
         * order counts. Status "1" or "2" shows a dialog with request code 101. Status "3" stores
         * its technician IM id and shows one with code 100. Other statuses do nothing.
         */
        public void handleGoingOrders(int loadType, List<GoingOrederBean.DataBean> bean) {
            if (bean.size() == 0) {//没有进行中订单,跳转创建订单
                Intent intent = new Intent(OrderDetailActivity.this, PreOrderCreateActivity.class);
                intent.putExtra("tokens", fixerToken);
                startActivity(intent);
            } else {//显示进行中订单提示
                orderNumber = bean.get(0).getNumber();
                if (bean.get(0).getStatus().equals("2") || bean.get(0).getStatus().equals("1")) {
                    UniversialDialogBean dialogBean = new UniversialDialogBean()
                            .setTitle("您刚刚提交的问题正在匹配中")
                            .setContent("确定要向他咨询吗")
                            .setArray_button(new String[]{"向他咨询", "继续等待"})
                            .setStyle_button(new int[]{1, 2});
                    UniversialDialog.startForActivity(OrderDetailActivity.this, dialogBean, 101);
                } else if (bean.get(0).getStatus().equals("3")) {
                    skillImId = bean.get(0).getSkill_info().getIm_id();
                    UniversialDialogBean dialogBean = new UniversialDialogBean()
                            .setTitle("您有未结束对话正在进行中")
                            .setContent("确定要向他咨询吗")
                            .setArray_button(new String[]{"向他咨询", "不用了"})
                            .setStyle_button(new int[]{1, 2});
                    UniversialDialog.startForActivity(OrderDetailActivity.this, dialogBean, 100);
                }
            }
        }

        @Override
        public void showError(String error) {
            super.showError(error);
        }
    }

    private void checkGoingOrder() {
        new UniversalPresenter(new GoingOrderView(), ApiRequests.OngoingOrderModel.class)
                .receiveData(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        switch (requestCode) {
            case 100://温馨提示
                switch (resultCode) {
                    case 200://“是” 按钮
                        if (data != null) {
                            int buttonId = data.getIntExtra("button_id", -1);
                            switch (buttonId) {
                                case R.id.tv_ok1:// 结束问答并转新单
                                    finishOrder();
                                    intent = new Intent(OrderDetailActivity.this, PreOrderCreateActivity.class);
                                    intent.putExtra("tokens", fixerToken);
                                    startActivity(intent);
                                    break;
                            }
                        }
                        break;
                }
                break;
            case 101://温馨提示
                switch (resultCode) {
                    case 200://“是” 按钮
                        if (data != null) {
                            int buttonId = data.getIntExtra("button_id", -1);
                            switch (buttonId) {
                                case R.id.tv_ok1:// 取消订单，转新单
                                    cancelOrder();
                                    intent = new Intent(OrderDetailActivity.this, PreOrderCreateActivity.class);
                                    intent.putExtra("tokens", fixerToken);
                                    startActivity(intent);
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    private void finishOrder() {
        // Ends the order stored in orderNumber by handleGoingOrders, not the order shown on this
        // screen.
        new UniversalPresenter(new FinishOrderView(),
                ApiRequests.EndOrderModel.class)
                .receiveData(1, orderNumber);
    }

    private void cancelOrder() {
        // Cancels the order in orderNumber, passing "1" as the extra argument to the cancel
        // request.
        new UniversalPresenter(new CancelOrderView(),
                ApiRequests.CancelOrderModel.class)
                .receiveData(1, orderNumber, "1");
    }

    private class CancelOrderView extends UniversalViewImpl<List<PreOrderInfo.DataBean>> {
        @Override
        public void showData(int loadType, List<PreOrderInfo.DataBean> bean) {
            handleCancelResult(loadType, bean);
        }

        public void handleCancelResult(int loadType, List<PreOrderInfo.DataBean> bean) {
            // The reply body is not read. Success shows a toast and closes the dialog held by
            // RobOrderHelper.
            UIUtils.showToastSafe("取消成功");
            RobOrderHelper.getInstance().dismissRobDialog();
        }

    }

    private class FinishOrderView extends UniversalViewImpl<List<PreOrderInfo.DataBean>> {
        @Override
        public void showData(int loadType, List<PreOrderInfo.DataBean> bean) {
            handleFinishResult(loadType, bean);
        }

        public void handleFinishResult(int loadType, List<PreOrderInfo.DataBean> bean) {
            // On success it tells the technician at skillImId, under orderNumber, that the chat is
            // over. It then posts a TwoStringEvent, which this screen's own subscriber uses to
            // restore the ask button.
            UIUtils.showToastSafe("成功结束订单");
            IMChatUtil.getInstance().sendTextMessage(skillImId, "车主已结束对话，服务结束", orderNumber);
            EventBus.getDefault().post(new TwoStringEvent("", ""));
        }
    }
}
