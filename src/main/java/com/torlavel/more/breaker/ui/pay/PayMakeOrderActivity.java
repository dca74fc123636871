/*
 * Runs a WeChat payment for an order and shows its outcome. initEvent reads the order details from
 * the intent and, when a goods token is present, creates an order through a presenter;
 * MakeOrderCallback then requests payment parameters, and WechatPayCallback hands them to
 * WeChatPayHelper. The payment result returns through the CallbackHolder callbacks, where success
 * or failure both trigger a server query of the order status and errors end in the failure view.
 * The pay_from extra picks the goods-order endpoints ("1") or the ask-order endpoints ("2") at
 * each step, and the shared dialog field holds whichever progress dialog is current.
 */
package com.torlavel.more.breaker.ui.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ShopApi;
import com.torlavel.more.breaker.bean.PayByWechatBean;
import com.torlavel.more.breaker.bean.PayMakeOrderBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.event.PayCloseEvent;
import com.torlavel.more.breaker.event.PaySuccessEvent;
import com.torlavel.more.breaker.util.CallbackHolder;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.WeChatPayHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 支付页面
 *
 */

public class PayMakeOrderActivity extends BaseGeneralActivity implements CountDownTimer.OnCountDownListenerSupplement, CallbackHolder.ExtendedCallback {
    /**
     * Views filled in by the generated ViewBinder; vgInfo, vgSuc and vgFail are the order-info,
     * success and failure panels, switched so that at most one is visible.
     */
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_pay_fail_des)
    TextView tvPayFailDes;
    @Bind(R.id.tv_pay_success_des)
    TextView tvPaySuccessDes;
    @Bind(R.id.vg_info)
    LinearLayout vgInfo;
    @Bind(R.id.vg_suc)
    LinearLayout vgSuc;
    @Bind(R.id.vg_fail)
    LinearLayout vgFail;

    /**
     * Intent extras read in initEvent; payFrom is compared with "1" and "2" throughout to pick the
     * endpoint, the panel layout and the tracking call.
     */
    private String goodsToken = "";
    private String fixerToken = "";
    private String payFrom = "";
    private String money = "";
    /**
     * Order number returned by order creation; it stays empty until MakeOrderCallback receives
     * one, and queryOrderStatus fails straight away while it is empty.
     */
    private String orderNumber = "";

    private CountDownTimer countDownTimer;
    /**
     * Current progress dialog; showPayingDialog overwrites it and dismissDialog clears it.
     */
    private Dialog dialog;
    /**
     * Set once a success or failure panel is shown; after that, back closes through closeActivity
     * so a PayCloseEvent is posted.
     */
    private boolean paid = false;
    private String serviceOrderNumber = "";


    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_make_order);
    }

    @Override
    public void init() {
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitle.setText("支付");
    }

    @Override
    public void initEvent() {
        // Registering here lets the payment result reach onSuccess, onFailure, onError or onFinish
        // on this activity.
        CallbackHolder.setCallback(this);
        Intent intent = getIntent();
        serviceOrderNumber = intent.getStringExtra("serviceOrderNumber");
        goodsToken = intent.getStringExtra("goodsToken");
        fixerToken = intent.getStringExtra("fixerToken");
        payFrom = intent.getStringExtra("pay_from");
        money = intent.getStringExtra("money");
        intent.getStringExtra("pay_type");
        tvMoney.setText("¥" + money);
        // For pay_from "2" all three panels start hidden and the failure hint is hidden too;
        // otherwise the order info panel is shown first.
        if (payFrom.equals("2")){
            vgInfo.setVisibility(View.GONE);
            tvPayFailDes.setVisibility(View.GONE);
            vgFail.setVisibility(View.GONE);
            vgSuc.setVisibility(View.GONE);
        }else {
            vgInfo.setVisibility(View.VISIBLE);
            vgFail.setVisibility(View.GONE);
            vgSuc.setVisibility(View.GONE);
        }
        // fixerToken becomes an empty string when StringUtils reports it empty, so the goods order
        // request and tracking always receive a string.
        if (StringUtils.isEmpty(fixerToken)) fixerToken = "";
        // Without a goods token no order is created and the screen keeps its initial panels.
        if (StringUtils.isNotEmpty(goodsToken)) {
            // The progress dialog opens before the request and is dismissed by whichever callback
            // ends this step.
            showPayingDialog(true);
             if (payFrom.equals("1")) {
                new UniversalPresenter(new MakeOrderCallback(),
                        ShopApi.GoodsOrderCreateModel.class)
                        .receiveData(1, goodsToken, fixerToken);
            } else if (payFrom.equals("2")) {
                new UniversalPresenter(new MakeOrderCallback(),
                        ShopApi.AskOrderCreateModel.class)
                        .receiveData(1, goodsToken);
            }
        }
    }

    /**
     * Builds the progress dialog from dialog_pay: start true uses the paying_start text, false
     * (used while querying the result) uses paying_end. The loading image's drawable must be an
     * AnimationDrawable for the cast to succeed.
     */
    private void showPayingDialog(boolean start) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null, false);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvInfo.setText(UIUtils.getString(start ? R.string.paying_start : R.string.paying_end));
        ImageView imvLoading = view.findViewById(R.id.imv_loading);
        ((AnimationDrawable) imvLoading.getDrawable()).start();
        // Kept in the field so dismissDialog can close it; touching outside does not cancel it, so
        // only the flow's callbacks remove it.
        dialog = UIDialog.dialogFromView(this, view, 0, null);
        dialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_back2, R.id.tv_back1})
    public void onViewClicked(View view) {
        // Both bottom back buttons close with a PayCloseEvent, while the title arrow goes through
        // onBackPressed and so posts the event only once a result is shown.
        switch (view.getId()) {
            case R.id.tv_back1:
            case R.id.tv_back2:
                closeActivity();
                break;
            case R.id.layout_title_left:
                onBackPressed();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        if (paid) {
            closeActivity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts PayCloseEvent before finishing so subscribers learn the pay screen was left.
     */
    private void closeActivity() {
        EventBus.getDefault().post(new PayCloseEvent());
        finishAndAnimation();
    }

    private class MakeOrderCallback extends UniversalViewImpl {

        @Override
        public void showData(int code, Object data) {
            onMakeOrderResult(code, (PayMakeOrderBean.DataBean) data);
        }

        /**
         * An empty order number counts as failure; otherwise the number goes on to the payment
         * request, and the progress dialog stays open until WechatPayCallback answers.
         */
        public void onMakeOrderResult(int resultCode, PayMakeOrderBean.DataBean data) {
            orderNumber = data.getOrder_number();
            if (StringUtils.isEmpty(orderNumber)) {
                dismissDialog();
                onPayFailed();
            } else {
                requestPayment(orderNumber);
            }
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissDialog();
            onPayFailed();
        }
    }

    @Override
    public void onCountDownTick(long litama) {
        // Each tick refreshes the success text with the value the timer passes in.
        updateCountDown(litama, false, false);
    }

    /**
     * Finishes directly rather than through closeActivity, so no PayCloseEvent is posted when the
     * countdown ends.
     */
    @Override
    public void onCountDownFinish() {
        finishAndAnimation();
    }

    @Override
    public void onCountDownStart() {

    }

    @Override
    public void onCountDownCancel() {

    }

    /**
     * For a pay_from other than "1" or "2" no payment request is sent and the dialog stays open.
     */
    private void requestPayment(String orderNumber) {
        if (payFrom.equals("1")) {
            new UniversalPresenter(new WechatPayCallback(),
                    ShopApi.WechatPayModel.class)
                    .receiveData(1, orderNumber);
        } else if (payFrom.equals("2")) {
            new UniversalPresenter(new WechatPayCallback(),
                    ShopApi.AskWechatPayModel.class)
                    .receiveData(1, orderNumber);
        }
    }

    private class WechatPayCallback extends UniversalViewImpl {

        @Override
        public void showData(int code, Object data) {
            onWechatPayResult(code, (PayByWechatBean.DataBean) data);
        }

        /**
         * Dismisses the dialog before launching WeChat with the prepay id and nonce; the outcome
         * arrives later through the CallbackHolder methods.
         */
        public void onWechatPayResult(int resultCode, PayByWechatBean.DataBean data) {
            dismissDialog();
            WeChatPayHelper.payWithWeChat(PayMakeOrderActivity.this, data.getPrepayid(), data.getNoncestr());
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissDialog();
            onPayFailed();
        }
    }

    private class OrderQueryCallback extends UniversalViewImpl {

        @Override
        public void showData(int code, Object data) {
            onOrderQueryResult(code, (String) data);
        }

        /**
         * Any data returned counts as success; the string's content is not examined, and only
         * showError leads to failure.
         */
        public void onOrderQueryResult(int resultCode, String data) {
            dismissDialog();
            onPaySucceeded();
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            dismissDialog();
            onPayFailed();
        }
    }

    /**
     * Both onSuccess and onFailure ask the server for the order status, so the server's answer,
     * not the client callback, decides which panel is shown.
     */
    @Override
    //回调
    public void onSuccess() {
        queryOrderStatus();
    }

    @Override
    public void onFailure() {
        queryOrderStatus();
    }

    /**
     * onError and onFinish skip the server query and show failure immediately.
     */
    @Override
    public void onError() {
        onPayFailed();
    }

    @Override
    public void onFinish() {
        onPayFailed();
    }

    /**
     * Uses the orderNumber saved at order creation; if it is still empty, a toast is shown and the
     * failure panel appears.
     */
    private void queryOrderStatus() {
        if (StringUtils.isEmpty(orderNumber)) {
            UIUtils.showToastSafe("订单查询失败，请稍后再试");
            onPayFailed();
        } else {
            queryOrder(orderNumber);
        }
    }

    /**
     * Reopens the progress dialog with the paying_end text while PayResultModel is queried.
     */
    private void queryOrder(String orderNumber) {
        showPayingDialog(false);
        new UniversalPresenter(new OrderQueryCallback(),
                ShopApi.PayResultModel.class)
                .receiveData(1, orderNumber);
    }

    /**
     * Skipped while the activity is finishing; otherwise a showing dialog is dismissed and the
     * field is cleared, so a second call does nothing.
     */
    private void dismissDialog() {
        if (isFinishing()) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /**
     * Tracks a failure event, with fixer token and service order number for pay_from "1" and only
     * the amount for "2", then switches to the failure panel and sets paid.
     */
    private void onPayFailed() {
        if (payFrom.equals("1")) {
            UmengEventTracker.getInstance().trackTypeSumSessionOrderAlt(PayMakeOrderActivity.this, "失败", money, fixerToken, serviceOrderNumber);
        } else if (payFrom.equals("2")) {
            UmengEventTracker.getInstance().trackTypeSum(PayMakeOrderActivity.this, "失败", money);
        }

        paid = true;
        vgInfo.setVisibility(View.GONE);
        vgFail.setVisibility(View.VISIBLE);
        vgSuc.setVisibility(View.GONE);

        if (payFrom.equals("2")) {
            tvPayFailDes.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks success, shows the success panel, posts PaySuccessEvent, starts the return countdown
     * and reports serviceOrderNumber to the server if it has one.
     */
    private void onPaySucceeded() {
        if (payFrom.equals("1")) {
            UmengEventTracker.getInstance().trackTypeSumSessionOrderAlt(PayMakeOrderActivity.this, "成功", money, fixerToken, serviceOrderNumber);
        } else if (payFrom.equals("2")) {
            UmengEventTracker.getInstance().trackTypeSum(PayMakeOrderActivity.this, "成功", money);
        }

        paid = true;
        vgInfo.setVisibility(View.GONE);
        vgFail.setVisibility(View.GONE);
        vgSuc.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new PaySuccessEvent());
        startCountDown();
        notifyServiceOrderPaid();
    }

    private class PreOrderCallback extends UniversalViewImpl {
        @Override
        public void showData(int code, Object data) {
            onPreOrderResult(code, (List<PreOrderInfo.DataBean>) data);
        }

        /**
         * The returned list is ignored; only the arrival of a response triggers the LabelEvent for
         * serviceOrderNumber.
         */
        public void onPreOrderResult(int resultCode, List<PreOrderInfo.DataBean> data) {
            EventBus.getDefault().post(new LabelEvent(serviceOrderNumber));
        }
    }

    /**
     * Sends serviceOrderNumber with fixed arguments to EvaluateOrderModel; nothing is sent when it
     * is empty.
     */
    private void notifyServiceOrderPaid() {
        if (StringUtils.isNotEmpty(serviceOrderNumber)) {
            new UniversalPresenter(new PreOrderCallback(),
                    ApiRequests.EvaluateOrderModel.class)
                    .receiveData(1, serviceOrderNumber, "5", "", "", "1");
        }
    }

    /**
     * Creates and starts the timer with 3 and shows that value at once, so the text reads 3秒后自动返回
     * before the first tick; a RuntimeException here is only printed, leaving the success panel in
     * place.
     */
    private void startCountDown() {
        try {
            countDownTimer = new CountDownTimer(3L, 1,
                    this);
            countDownTimer.start();
            updateCountDown(3L, false, false);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer and nulls the field, so repeated calls do nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }

    }

    /**
     * The value is reduced modulo 60 before display, e.g. 3 shows as 3 while 65 would show as 5.
     */
    private synchronized void updateCountDown(long millisInFuture, boolean isFuture,
                                              boolean isDurationFormat) {
        millisInFuture = millisInFuture % 60;
        tvPaySuccessDes.setText(millisInFuture + "秒后自动返回");
    }

}
