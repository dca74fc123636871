/*
 * Shows a waiting dialog while an order awaits acceptance, counting down from a duration given in
 * seconds and letting the user cancel. Only the four-argument constructor stores the activity and
 * order and calls initView. The countdown callbacks feed refreshCountDown, which updates the
 * seconds text, or dismisses when the count ends or is cancelled. When the count ends, the ongoing
 * orders are queried. If there are none, the order is cancelled silently with type "2" and a busy
 * dialog opens. If the first order has status "3", a chat starts. The OK button cancels with type
 * "1" and a toast, and the close button only dismisses.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.CountDownTimer;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.api.ApiRequests.CancelOrderModel;
import com.torlavel.more.breaker.api.ApiRequests.OngoingOrderModel;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.List;

public class WaitingAcceptDialog extends AlertDialog implements View.OnClickListener, CountDownTimer.OnCountDownListenerSupplement {

    UniversalPresenter presenter;
    private BaseActivity activity;
    ImageView closeButton;
    TextView timeText;
    TextView okButton;
    private String durationText;
    private String orderId;
    /**
     * Value 1 makes the close button also finish the host activity.
     */
    private int finishMode;
    private CountDownTimer countDownTimer;
    private long waitSeconds = 0;
    private UniversialDialogBean dialogBean;


    /**
     * This constructor and the three-argument one skip initView and leave activity null, so
     * refreshCountDown always returns early for such a dialog.
     */
    public WaitingAcceptDialog(@NonNull BaseActivity context) {
        super(context);

    }

    public WaitingAcceptDialog(@NonNull BaseActivity context, String time, String orderId, int finishMode) {
        super(context);
        this.activity = context;
        this.durationText = time;
        this.orderId = orderId;
        this.finishMode = finishMode;
        initView();
    }

    public WaitingAcceptDialog(@NonNull BaseActivity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context);

    }

    private void initView(){
        View root =  LayoutInflater.from(getContext()).inflate(R.layout.dialog_waiting_accept,null);
        setView(root);
        // Transparent window background so only the inflated layout is drawn, with the content
        // behind dimmed.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        closeButton = (ImageView)root.findViewById(R.id.imv_close);
        timeText = (TextView) root.findViewById(R.id.tv_time);
        okButton = (TextView) root.findViewById(R.id.tv_ok);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // A null or non-numeric duration makes parseLong throw NumberFormatException. It is caught
        // here and takes the end path, which dismisses the dialog and queries orders at once.
        try {
            waitSeconds = Long.parseLong(durationText);
            startCountDown();
        } catch (RuntimeException e) {
            e.printStackTrace();
            refreshCountDown(0, true, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imv_close:
                WaitingAcceptDialog.this.dismiss();
                // Records whole seconds since AppStateHolder.startTime: 125000 ms elapsed gives
                // "125".
                UmengEventTracker.getInstance().trackLongPage(activity,""+(System.currentTimeMillis() - AppStateHolder.startTime) / 1000, this.getClass().getName());
                if (finishMode == 1){
                    activity.finish();
                }
                break;
            case R.id.tv_ok:
                // Type "1" is the user's own cancel and shows a toast; the automatic cancel after
                // an empty order list sends "2" silently.
                sendRequest(true,"1");
                break;
        }
    }

    private void sendRequest(boolean showToast,String type){
        // Each request builds a fresh presenter with its own view, replacing the field.
        presenter = new UniversalPresenter(new CancelOrderView(showToast), CancelOrderModel.class);
        presenter.receiveData(1,orderId,type);
    }

    /*----------------------------------------------------------------  各种倒计时相关 ---------------------------------*/

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        MyLogV2.d_general("正在倒计时，剩余时间:" + millisUntilFinished);
        // The tick value is passed on as seconds remaining and shown with an "s" suffix.
        refreshCountDown(millisUntilFinished, false, false);
    }

    @Override
    public void onCountDownFinish() {
        MyLogV2.d_general("倒计时结束");
        // A natural finish dismisses the dialog and then queries orders.
        refreshCountDown(0, true, false);
    }


    @Override
    public void onCountDownCancel() {
        MyLogV2.d_general("倒计时取消");
        // A cancel dismisses the dialog without querying orders.
        refreshCountDown(0, false, true);
    }

    @Override
    public void onCountDownStart() {
        MyLogV2.d_general("倒计时开始");
    }

    private void startCountDown() {
        try {
            // A zero or negative duration starts no timer and goes straight to the end path.
            if (waitSeconds > 0) {
                // Stops any running timer first so that only one timer calls back.
                stopCountDown();
                countDownTimer = new CountDownTimer(waitSeconds, 1, this);
                countDownTimer.start();
                // Shows the full duration at once instead of waiting for the first tick.
                refreshCountDown(waitSeconds, false, false);
            } else {
                stopCountDown();
                refreshCountDown(0, true, false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    /***
     * 刷新倒计时的文本
     *
     * @param time    剩余的时间：单位秒
     * @param isEnd   倒计时是否结束
     * @param isClear 倒计时是否被取消
     */
    private synchronized void refreshCountDown(long time, boolean isEnd, boolean isClear) {
        // With no activity, or one that is finishing, nothing happens, including no dismiss and no
        // order query.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only the end path (isEnd) queries orders; a cancel (isClear) just dismisses.
        if (isEnd || isClear) {
            WaitingAcceptDialog.this.dismiss();
            if (isEnd){
                queryOrders();
            }
            return;
        }
        long m = time / 60;
        long s = time % 60;
        timeText.setVisibility(View.VISIBLE);
        // Shows raw seconds, for example 90 as "90s".
        timeText.setText(time+"s");
    }

    private void showServiceBusyDialog(){
        UmengEventTracker.getInstance().trackServiceBusyShown(activity);
        Bundle otherExtra = new Bundle();
        otherExtra.putBoolean("isChatActivity",false);
        // The flag only changes the content and the second button's text; both branches open the
        // dialog with request code 101 and button styles {2, 1}.
        if (!Constant.ISPOINTFIXER) {
            dialogBean = new UniversialDialogBean()
                    .setTitle("技师正忙")
                    .setContent("大神们都在帮别人修车，稍后再试下~")
                    .setOutSideTouchFinish(true)
                    .setNeedCloseImv(false)
                    .setOtherExtra(otherExtra)
                    .setArray_button(new String[]{"取消", UIUtils.getString(R.string.again_ask)})
                    .setStyle_button(new int[]{2, 1});
            UniversialDialog.startForActivity(activity, dialogBean, 101);
        }else{
            //定点技师
            dialogBean = new UniversialDialogBean()
                    .setTitle("技师正忙")
                    .setContent("大神们都在帮别人修车，您可以选择智能匹配技师重新提问~")
                    .setOutSideTouchFinish(true)
                    .setNeedCloseImv(false)
                    .setOtherExtra(otherExtra)
                    .setArray_button(new String[]{"取消", UIUtils.getString(R.string.again_ask1)})
                    .setStyle_button(new int[]{2, 1});
            UniversialDialog.startForActivity(activity, dialogBean, 101);
        }
    }

    private void queryOrders(){
        new UniversalPresenter(new OrderListView(), OngoingOrderModel.class).receiveData(1);
    }

    private class OrderListView extends UniversalViewImpl{
        @Override
        public void showData(int reqTag, Object response) {
            // Unchecked cast: the response from OngoingOrderModel is assumed to be a list of order
            // beans.
            handleOrders(reqTag , (List<GoingOrederBean.DataBean>) response);
        }
        public void handleOrders(int reqTag , List<GoingOrederBean.DataBean> response){
            // An empty list means no technician took the order. A non-empty list is judged by its
            // first entry only, and only status "3" acts, opening a chat with that technician's IM
            // id and the order number.
            if (response.size() == 0){
                sendRequest(false,"2");
                showServiceBusyDialog();
            }else {
                if (response.get(0).getStatus().equals("2")){
                }else if (response.get(0).getStatus().equals("1")){
                }else if (response.get(0).getStatus().equals("3")){
                    IMChatUtil.getInstance().startChat(activity,response.get(0).getSkill_info().getIm_id(),response.get(0).getNumber(),"弹框");
                }
            }
        }

        @Override
        public void showError(String info) {
            Log.e("====等待弹框", "showError: " + info );
            super.showError(info);
        }
    }

    private class CancelOrderView extends UniversalViewImpl{
        boolean cancelToast;
        @Override
        public void showData(int reqTag, Object response) {
            // Any successful cancel response runs the cleanup; its list contents are not read.
            handlePreOrder(reqTag , (List<PreOrderInfo.DataBean>) response);
        }

        public CancelOrderView(boolean showToast){
            // Set false on the automatic type "2" cancel so that no toast appears.
            cancelToast = showToast;
        }
        public void handlePreOrder(int reqTag, List<PreOrderInfo.DataBean> response) {
            if (cancelToast){
                UIUtils.showToastSafe("取消成功");
            }
            // Here this is the inner class, so the recorded page name is
            // WaitingAcceptDialog$CancelOrderView, not the dialog's name as on the close path.
            UmengEventTracker.getInstance().trackLongPageView(activity,""+(System.currentTimeMillis() - AppStateHolder.startTime) / 1000, this.getClass().getName());
            // Stops the timer so no further ticks arrive after the dialog closes.
            stopCountDown();
            refreshCountDown(0, false, true);
            WaitingAcceptDialog.this.dismiss();
        }
    }
}
