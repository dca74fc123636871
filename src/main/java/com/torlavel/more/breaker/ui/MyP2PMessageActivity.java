/*
 * Shows a one-to-one chat tied to a paid order, built on the messaging library's P2P chat screen.
 * On create and on every resume it requests the ongoing order. The reply restarts the countdown
 * and fills the header with the fixer's name, rating, badge, avatar and cars. Countdown callbacks
 * rewrite rob_time and set orderEffective, which allowSendMessage reads through the callback
 * singletons registered in onCreate. Ending goes through result dialogs: request 100 confirms a
 * manual end, 101 follows an automatic or session end, and 0 returns from evaluation, where
 * finishOnResult decides whether the chat closes.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.vdo.AllowSendMessageCallback;
import com.netease.nim.uikit.vdo.FloatActionBarEvent;
import com.netease.nim.uikit.vdo.ImPermissionCheckListener;
import com.netease.nim.uikit.vdo.SendMessageCallback;
import com.netease.nim.uikit.vdo.SendMsgEvnet;
import com.umeng.analytics.MobclickAgent;
import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.CountDownTimer;
import com.pritetra.lib_base.base_utils.MiSystemBarTintManager;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.ShowMakeOrderBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import car.more.worse.model.bean.car.CarSeries;
import com.torlavel.more.breaker.event.EventMarkerAm;
import com.torlavel.more.breaker.event.EventMarkerX;
import com.torlavel.more.breaker.event.SessionEndEvent;
import com.torlavel.more.breaker.event.TitleEvent;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;
import com.torlavel.more.breaker.ui.dialog.EvaluateDialog;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.ActivityHintHelper;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * P2P聊天界面
 */

public class MyP2PMessageActivity extends P2PMessageActivity implements AllowSendMessageCallback.AllowSendMessage, ImPermissionCheckListener.OnPermissionCheckListener, SendMessageCallback.BeforeSendMessage, CountDownTimer.OnCountDownListenerSupplement {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and are nulled again on unbind.
     */
    @Bind(R.id.rl_technicianInfo)
    RelativeLayout rl_technicianInfo;
    @Bind(R.id.imv_back)
    ImageView imvBack;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_banzi_lv)
    ImageView iv_banzi_lv;
    @Bind(R.id.end_order)
    TextView end_order;
    @Bind(R.id.rob_time)
    TextView rob_time;
    @Bind(R.id.tv_car_brand)
    TextView tv_car_brand;
    @Bind(R.id.tv_haopin)
    TextView tv_haopin;
    @Bind(R.id.rl_userInfo)
    RelativeLayout rlUserInfo;

    /**
     * Order id from the launching intent; an empty value stops every order request.
     */
    private String orderNum = "";
    /**
     * Set from the order reply's time field and passed to the timer; only a value above zero
     * starts a countdown.
     */
    private long countDownSeconds = 0;//剩余倒计时秒数
    /**
     * Set by updateCountDownDisplay: true while ticks arrive, false once the countdown finishes or
     * is cancelled.
     */
    private boolean orderEffective = false;
    /**
     * Set only when the order request reports an error; nothing in this class clears it, so from
     * then on allowSendMessage uses the local order check.
     */
    private boolean serverError = false;
    private CountDownTimer countDownTimer;
    /**
     * Last value given to updateRobTime, used to compute the time reported when the order is ended
     * by hand.
     */
    private long elapsedSeconds = 0;
    private boolean unusedFlag = false;
    private UniversalPresenter presenter;
    private String unusedText;
    List<CarSeries> carSeriesList;
    private UniversialDialogBean dialogBean;
    /**
     * Read when evaluation returns with request code 0. startEvaluate sets it true so the chat
     * closes afterwards; the floating-bar payment flow sets it false so the chat stays open.
     */
    private boolean finishOnResult = true;
    private ArrayList<String> unusedList = new ArrayList<>();
    /**
     * Token of the fixer from the order reply's skill info, sent to evaluation, the fixer detail
     * page and tracking.
     */
    private String fixerToken = "";//师傅的sid

    @Override
    public void onCreate(final Bundle bundle) {
        // The parent creates the content view from getContentViewId, so ButterKnife.bind must come
        // after it or the required lookups fail.
        super.onCreate(bundle);
        ButterKnife.bind(this);
        setupStatusBar();
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // onCreate from failing if the object is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册消息
        }
        // These singletons hold one callback each; pointing them at this activity makes the chat
        // library ask it for permissions and send permission, and notify it before a send.
        ImPermissionCheckListener.setListener(this);
        Constant.SAVEQUESTION = false;
        AllowSendMessageCallback.getInstance().setAllowSendMessage(this);
        SendMessageCallback.getInstance().setBeforeSendMessage(this);
        orderNum = getIntent().getStringExtra("orderNum");
        Log.d("base_net", "新单聊页面：orderNumber=" + orderNum);
        // Logs every extra for diagnosis; this reads getExtras without a null check, so the screen
        // expects to be launched with extras.
        Bundle b = getIntent().getExtras();
        Set<String> keySet = b.keySet();
        for (String key : keySet) {
            Log.d("base_net", "MyP2P扩展字段:key=" + key + ",value=" + b.get(key));
        }
        // onResume also calls requestOrderInfo, so on first launch the order is requested twice.
        requestOrderInfo();
    }

    /**
     * 设置状态栏色值
     */
    private void setupStatusBar() {
        // Each styling step has its own try block, so a failure in the vendor tint manager does
        // not skip the platform status bar calls below.
        try {
            final MiSystemBarTintManager tintManager = new MiSystemBarTintManager(this);
            tintManager.setStatusBarDarkMode(true, this);
        } catch (final RuntimeException ex) {
            ex.printStackTrace();
        }
        try {
            // setStatusBarColor needs API 21 and the light status bar flag needs API 23, hence the
            // separate version checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(UIUtils.getColor(R.color.white));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = this.getWindow();
                // OR-ing keeps the visibility flags already set and adds dark status bar icons for
                // the white bar.
                int flag = this.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flag);
            }
        } catch (final RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 集合元素以/拼接起来
     */
    public String joinWithSlash(ArrayList<String> arrayList) {
        if (arrayList == null) return null;
        boolean isNotFirst = false;
        StringBuilder buffer = new StringBuilder();
        for (String s : arrayList) {
            if (isNotFirst) {
                buffer.append("/");
            } else {
                isNotFirst = true;
            }
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     * Left empty so the parent's title bar is not set up; the layout supplies its own header with
     * a back button.
     */
    @Override
    protected void initToolBar() {
        //不初始化父类的标题栏
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mychat;
    }

    //检索正在进行中的订单信息
    private void requestOrderInfo() {
        if (TextUtils.isEmpty(orderNum)) {
            return;
        }
        // A new presenter is built on each call; its reply goes to GoingOrderView, which drives
        // the countdown and header, or to its showError, which sets serverError.
        new UniversalPresenter(new GoingOrderView(), ApiRequests.OngoingOrderModel.class).receiveData(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestOrderInfo();
        //--------------------------------------检测是否已被踢下线
        IMLoginUtil.getInstance().checkKickedOut(this);
        MobclickAgent.onResume(this);
    }

    //订单状态无效
    private void onOrderInvalid() {
        MyLogV2.d_general("订单无效");
        serverError = true;
    }

    /**
     * 点评
     */
    private void startEvaluate() {
        // Makes the evaluation result (request code 0) close this chat.
        finishOnResult = true;
        UmengEventTracker.getInstance().trackFromSessionOrder(this, "IM页", fixerToken, orderNum);
        Intent evaluateIntent = new Intent(this, EvaluateDialog.class);//从会话窗口，点评师傅服务
        evaluateIntent.putExtra("orderNum", orderNum);
        evaluateIntent.putExtra("from", "chat");
        evaluateIntent.putExtra("fixerToken", fixerToken);
        // Evaluation is launched for result with request code 0; onActivityResult finishes the
        // chat when it returns code 200.
        evaluateIntent.putExtra("order_time", "-1");
        startActivityForResult(evaluateIntent, 0);
        overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);//动画效果
    }

    /**
     * 自动结束对话
     */
    private void showAutoEndDialog() {
        // A missing current order is reported as empty car and question values; the "0" is the
        // remaining time sent for an automatic end.
        UmengEventTracker.getInstance().trackCarQuestionPost(this, "", "自动结束", AppStateHolder.currentOrder == null ? "" : AppStateHolder.currentOrder.car, AppStateHolder.currentOrder == null ? "" : AppStateHolder.currentOrder.question, sessionId, "0", orderNum);
        dialogBean = new UniversialDialogBean().setTitle("服务结束\n30分钟服务时间已到").setContent("").setNeedCloseImv(false).setOutSideTouchFinish(false).setArray_button(new String[]{"关闭"}).setStyle_button(new int[]{1});
        // Request code 101 routes the close button to startEvaluate in onActivityResult.
        UniversialDialog.startForActivity(MyP2PMessageActivity.this, dialogBean, 101);
    }

    //更新订单计时时间
    private void updateRobTime(long seconds) {
        elapsedSeconds = seconds;
        // Zero or negative input shows "00:00" but is still stored in elapsedSeconds.
        if (seconds <= 0) {
            rob_time.setText("00:00");
            return;
        }
        // Splits into two-digit minutes and seconds: 125 gives minutes 2 and second 5, shown as
        // "02:05".
        int minutes = (int) (seconds / 60);
        int second = (int) (seconds % 60);
        String minStr = (minutes < 10 ? "0" + minutes : minutes + "");
        String secStr = (second < 10 ? "0" + second : second + "");
        rob_time.setText(minStr + ":" + secStr);
    }

    private void startCountDown() {
        try {
            // Any running timer is stopped first, so a repeated order reply never leaves two
            // timers ticking on the same views.
            if (countDownSeconds > 0) {
                stopCountDown();
                countDownTimer = new CountDownTimer(countDownSeconds, 1, this);
                countDownTimer.start();
                // Draws the starting value right away instead of waiting for the first tick.
                updateCountDownDisplay(countDownSeconds, false, false);
            } else {
                stopCountDown();
                // A zero or negative time is treated as a finished countdown, which clears
                // orderEffective and shows the end toast.
                updateCountDownDisplay(0, true, false);
            }
        } catch (final RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            // Nulling the reference lets onActivityResult and later calls tell that no timer is
            // running.
            countDownTimer = null;
        }
    }

    @OnClick({R.id.imv_back, R.id.end_order, R.id.iv_head, R.id.rl_userInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.imv_back:
                // The back arrow uses the parent's up handling rather than finishing directly.
                onNavigateUpClicked();
                break;
            case R.id.end_order:
                // Ending needs confirmation; the dialog result comes back to onActivityResult with
                // request code 100.
                showEndConsultDialog();//显示结束咨询
                break;
            case R.id.iv_head:
                //师傅详情
                Intent intent = new Intent(this, FixerDetailActivity.class);
                // Opens the fixer page with the token from the latest order reply; before that
                // reply arrives the token is empty.
                intent.putExtra("sid", fixerToken);
                intent.putExtra("from", "im页头像");
                startActivity(intent);
            // The avatar case falls through to here; the user-info row has no action.
            case R.id.rl_userInfo:
            default:
                break;
        }
    }

    private void showEndConsultDialog() {
        // Button styles pair with labels by position, so the second button is the one that
        // confirms the end.
        dialogBean = new UniversialDialogBean().setTitle("现在要结束咨询吗").setContent("").setOutSideTouchFinish(false).setNeedCloseImv(false).setArray_button(new String[]{"再问问", "结束咨询"}).setStyle_button(new int[]{2, 1});
        UniversialDialog.startForActivity(this, dialogBean, 100);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the timer keep event and tick callbacks from reaching this
        // finished activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopCountDown();
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        MyLogV2.d_general("聊天页正在倒计时，剩余时间:" + millisUntilFinished);
        // Both display methods write rob_time; updateRobTime runs last, so its text is what stays
        // on screen, and it also records elapsedSeconds.
        updateCountDownDisplay(millisUntilFinished, false, false);
        updateRobTime(millisUntilFinished);
    }

    @Override
    public void onCountDownFinish() {
        MyLogV2.d_general("倒计时结束");
        updateCountDownDisplay(0, true, false);
        // The automatic end dialog appears only for a chat opened with an order id.
        if (!orderNum.equals("")) {
            showAutoEndDialog();
        }
    }

    @Override
    public void onCountDownCancel() {
        MyLogV2.d_general("倒计时取消");
        // Cancellation clears orderEffective like a finish but shows no toast.
        updateCountDownDisplay(0, false, true);
    }

    @Override
    public void onCountDownStart() {
        MyLogV2.d_general("倒计时开始");
    }

    //更新倒计时显示
    private synchronized void updateCountDownDisplay(long millisUntilFinished, boolean isCountDownFinish, boolean isCountDownCancelled) {
        if (isCountDownFinish || isCountDownCancelled) {
            //标记订单无效
            orderEffective = false;
            rob_time.setText("00:00");
            if (isCountDownFinish) {
                Toast.makeText(this, getResources().getString(R.string.order_end), Toast.LENGTH_SHORT).show();
            }
        } else {
            orderEffective = true;
            // Uses the same split as updateRobTime: 125 gives 2 and 5, shown as "02:05".
            long seconds = millisUntilFinished / 60;
            long mm = millisUntilFinished % 60;
            rob_time.setText(((seconds < 10) ? ("0" + seconds) : (seconds + "")) + ":" + ((mm < 10) ? ("0" + mm) : (mm + "")));
        }
    }

    /**
     * 获取倒计时数据
     */
    private class GoingOrderView extends UniversalViewImpl {

        @Override
        public void showData(int i, Object o) {
            // The presenter hands back an untyped object; this cast assumes the ongoing-order
            // request returns a list of data beans.
            onGoingOrderData(i, (List<GoingOrederBean.DataBean>) o);
        }

        public void onGoingOrderData(int i, List<GoingOrederBean.DataBean> dataBeanList) {
            // Only the first entry is used; an empty or missing list and an entry with no number
            // both stop the countdown.
            if (ListUtil.isNotEmpty(dataBeanList)) {
                String number = dataBeanList.get(0).getNumber();
                if (TextUtils.isEmpty(number)) {
                    //订单无效
                    stopCountDown();
                } else {
                    String orderTime = dataBeanList.get(0).getTime();
                    // An empty time keeps the previous countDownSeconds, so the countdown restarts
                    // from the old value.
                    if (!TextUtils.isEmpty(orderTime)) {
                        countDownSeconds = Long.parseLong(orderTime);
                    }
                    if (countDownSeconds > 0) {
                        startCountDown();
                    } else {
                        stopCountDown();
                    } //--------------------------------------师傅详情
                    GoingOrederBean.DataBean.SkillInfoBean skill_info = dataBeanList.get(0).getSkill_info();
                    if (skill_info != null) {
                        fixerToken = dataBeanList.get(0).getSkill_info().getToken();
                        tvName.setText(skill_info.getName());
                        tv_haopin.setText(skill_info.getEvaluation());
                        // The badge is hidden when there is no badge image, and loaded at a fixed
                        // height without placeholder otherwise.
                        if (StringUtils.isEmpty(skill_info.getBanzi_img())) {
                            iv_banzi_lv.setVisibility(View.GONE);
                        } else {
                            iv_banzi_lv.setVisibility(View.VISIBLE);
                            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isFit(false).isPlaceHolder(false).resizeH(UIUtils.getDimens(R.dimen.banzi_img_h)).build();
                            ImageLoaderPresenter.getInstance(MyP2PMessageActivity.this).load(skill_info.getBanzi_img(), iv_banzi_lv, loaderBean);
                        }
                        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().build();
                        ImageLoaderPresenter.getInstance(MyP2PMessageActivity.this).load(skill_info.getIcon(), iv_head, imageLoaderBean);
                        // Other subscribers receive the fixer's avatar URL through this event.
                        EventBus.getDefault().post(new TitleEvent(skill_info.getIcon()));//传递师傅头像URL
                        //--------------------------------------我的车辆
                        List<String> myCar = dataBeanList.get(0).getSkill_info().getMy_car();
                        StringBuffer carname = new StringBuffer();
                        String carList = "";
                        if (myCar != null && myCar.size() > 0) {
                            for (String name : myCar) {
                                // Each name gets a trailing slash, and the substring below drops
                                // the last one: ["A", "B"] becomes "A/B/" and then "A/B".
                                carname.append(name + "/");
                            }
                            carList = carname.substring(0, carname.length() - 1);
                        }
                        if (StringUtils.isNotEmpty(carList)) {
                            tv_car_brand.setVisibility(View.VISIBLE);
                            tv_car_brand.setText(carList);
                        } else {
                            // The visibility is left unchanged in this branch.
                            tv_car_brand.setText("未设置");
                        }
                    }

                }
            } else {
                stopCountDown();
            }
        }


        @Override
        public void showError(String s) {
            // Any error from the order request switches send permission to the local order check
            // through serverError.
            onOrderInvalid();
        }
    }

    /**
     * 停止对话
     */
    private class ManualEndOrderView extends UniversalViewImpl {

        @Override
        public void showData(int i, Object o) {
            onEndOrderData(i, (List<PreOrderInfo.DataBean>) o);
        }

        public void onEndOrderData(int i, List<PreOrderInfo.DataBean> dataBeanList) {
            // Reports the remaining time as 1800 minus elapsedSeconds; with 600 in elapsedSeconds
            // it sends "1200".
            UmengEventTracker.getInstance().trackCarQuestionPost(MyP2PMessageActivity.this, "", "手动结束", AppStateHolder.currentOrder == null ? "" : AppStateHolder.currentOrder.car, AppStateHolder.currentOrder == null ? "" : AppStateHolder.currentOrder.question, sessionId, "" + (1800 - elapsedSeconds), orderNum);
            UIUtils.showToastSafe("成功结束订单");
            stopCountDown();
            //发送tip消息
            IMChatUtil.getInstance().sendTip(sessionId, "车主已结束对话，服务结束", orderNum);
            //点评
            startEvaluate();
        }

        @Override
        public void showError(String s) {
            super.showError(s);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(ShowMakeOrderBean bean) {
        ActivityHintHelper.getInstance().showNewSingleHintBar(this);
    }

    @Override
    public boolean allowSendMessage() {
        // Called by the chat library before a message is sent, through the callback registered in
        // onCreate.
        MyLogV2.d_general("取值：是否有效 theOrderEffectiveByServer=" + orderEffective + ",isServerError=" + serverError);
        // The server's countdown state is used unless the order request has failed, in which case
        // the local helper decides from the order id.
        if (serverError) {//服务器出错时改用本地判断
            return RobOrderHelper.getInstance().isOrderValid(orderNum);
        } else {
            return orderEffective;
        }
    }

    @Override
    public void beforeSendMessage(String text) {
        // Receives the text about to be sent only for tracking; it does not block the send.
        UmengEventTracker.getInstance().trackTypeOrderSkill(this, text, orderNum, sessionId);
    }

    /**
     * 毫秒转换为时间显示
     */
    private String formatTime(long duration) {
        Date date = new Date(duration);
        //设置要格式化的格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(EventMarkerX eventMarkerX) {
        MyLogV2.e_im("myp2p killed");
        // Runs the parent's up handling and then finishes explicitly.
        onNavigateUpClicked();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(EventMarkerAm e) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(SendMsgEvnet sendType) {
        // Type 1 is tracked as text and type 2 as media; other types are ignored.
        switch (sendType.getType()) {
            case 1://纯文字
                UmengEventTracker.getInstance().trackSendText(this);
                break;
            case 2://图片等
                UmengEventTracker.getInstance().trackSendMedia(this);
                break;
        }
    }

    //请求悬浮条点击
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(FloatActionBarEvent evnet) {
        MyLog.e("接收到了来自悬浮的点击");
        UmengEventTracker.getInstance().trackFromSessionOrder(this, "IM页", fixerToken, orderNum);
        // Clearing the flag keeps the chat open when this payment-only evaluation returns with
        // request code 0.
        finishOnResult = false;
        Intent evaluateIntent = new Intent(this, EvaluateDialog.class);//从会话悬浮条，急速支付
        evaluateIntent.putExtra("onlyPay", true);
        evaluateIntent.putExtra("fixerToken", fixerToken);
        startActivityForResult(evaluateIntent, 0);
    }

    /**
     * 先更新最新订单信息，再弹出对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(SessionEndEvent sessionEndEvent) {
        String to = sessionEndEvent.getMessage();
        // The order refresh is asynchronous, so the dialog below opens before the new countdown
        // data arrives.
        requestOrderInfo();
        dialogBean = new UniversialDialogBean().setTitle(to).setContent("").setNeedCloseImv(false).setOutSideTouchFinish(false).setArray_button(new String[]{"知道了"}).setStyle_button(new int[]{1});
        // Request code 101 makes the button lead to evaluation, as with the automatic end dialog.
        UniversialDialog.startForActivity(this, dialogBean, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the dialog's result code 200; request 100 is the end-consult dialog,
        // 101 the one-button end dialogs, and 0 evaluation.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            switch (data.getIntExtra("button_id", -1)) {
                case R.id.tv_ok2:
                    // The timer is stopped here and stopCountDown in ManualEndOrderView clears the
                    // reference once the end request succeeds.
                    if (countDownTimer != null) {
                        countDownTimer.stop();
                    }
                    manualEndOrder();
                    break;
            }
        } else if (requestCode == 101 && resultCode == 200 && data != null) {
            switch (data.getIntExtra("button_id", -1)) {
                case R.id.tv_ok1:
                    startEvaluate();
                    break;
            }
        } else if (requestCode == 0 && resultCode == 200) {
            if (finishOnResult) {
                finish();
            }
        }
    }

    //结束对话
    private void manualEndOrder() {
        // The presenter is kept in a field; the request takes the order id, and success goes to
        // ManualEndOrderView.
        presenter = new UniversalPresenter(new ManualEndOrderView(), ApiRequests.EndOrderModel.class);
        presenter.receiveData(1, orderNum);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 转发Activity的权限结果到EasyPermissions中
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean hasWriteStoragePermission() {
        // Returns the status before any request; when missing, it starts a request with code 1 and
        // returns false while the prompt is open. The audio, camera and location checks below work
        // the same way with codes 2, 3 and 4.
        boolean hasReadDevice = EasyPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        if (!hasReadDevice) {
            EasyPermissions.requestPermissions(this, UIUtils.getString(R.string.permission_des_write_storage),
                    1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        }
        return hasReadDevice;
    }

    @Override
    public boolean hasAudioPermission() {
        boolean hasReadDevice = EasyPermissions.hasPermissions(this, new String[]{"android.permission.RECORD_AUDIO"});
        if (!hasReadDevice) {
            EasyPermissions.requestPermissions(this, UIUtils.getString(R.string.permission_des_audio),
                    2, new String[]{"android.permission.RECORD_AUDIO"});
        }
        return hasReadDevice;
    }

    @Override
    public boolean hasCameraPermission() {
        boolean hasReadDevice = EasyPermissions.hasPermissions(this, new String[]{"android.permission.CAMERA"});
        if (!hasReadDevice) {
            EasyPermissions.requestPermissions(this, UIUtils.getString(R.string.permission_des_camera),
                    3, new String[]{"android.permission.CAMERA"});
        }
        return hasReadDevice;
    }

    @Override
    public boolean hasLocationPermission() {
        boolean hasReadDevice = EasyPermissions.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        if (!hasReadDevice) {
            EasyPermissions.requestPermissions(this,
                    UIUtils.getString(R.string.permission_des_location_send),
                    4, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        }
        return hasReadDevice;
    }
}
