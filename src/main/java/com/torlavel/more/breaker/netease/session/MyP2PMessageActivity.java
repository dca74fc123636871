/*
 * Runs the one-to-one chat screen for a paid consultation order: a timed session with a technician
 * whose remaining time decides whether messages may be sent. getSkillInfo fetches the running
 * order, fills the technician header and car strip, and starts the countdown from the server's
 * remaining time. Each timer callback goes through updateCountDownTime, which sets the flag that
 * allowSendMessage reads whenever the chat UI asks to send. The order is closed either by the user
 * through the end button or by the timer running out, and both paths lead to the evaluation
 * screen. onCreate must run first because it registers this screen as the singleton
 * send-permission and pre-send callback and reads the order number.
 */
package com.torlavel.more.breaker.netease.session;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import car.more.worse.event.EndOrderEvent;
import car.more.worse.model.bean.QuestionBean;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.http.worker.WorkerPreOrderCore;
import car.more.worse.ui.account.TechnicianInfoActivity;
import car.more.worse.ui.chat.ServiceEvaluationActivity;
import car.more.worse.ui.preorder.PreOrderInfo;
import car.more.worse.utils.UmengDotUtil;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.utils.AllowSendMessageCallback;
import com.netease.nim.uikit.utils.SendMessageCallback;
import com.umeng.analytics.MobclickAgent;
import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.netease.event.IMKickedEvent;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.utils.CountDownTimer;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.utils.MyLog;
import com.torlavel.more.breaker.utils.OrderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.torbevo.core.log.log;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.sweet.SweetAlertDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.imageview.CircleImageView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyP2PMessageActivity extends P2PMessageActivity implements AllowSendMessageCallback.AllowSendMessage,
        CountDownTimer.OnCountDownListenerSupplement,SendMessageCallback.BeforeSendMessage{
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.rb_ratingbar)
    RatingBar rb_ratingbar;
    @BindView(R.id.tv_chat_number)
    TextView tv_chat_number;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.lv_cars)
    RecyclerView lv_cars;
    @BindView(R.id.rl_technicianInfo)
    RelativeLayout rl_technicianInfo;
    @BindView(R.id.end_order)
    TextView end_order;
    @BindView(R.id.rob_time)
    TextView rob_time;

    /**
     * Order number from the launching intent; it is sent with every close request, analytics event
     * and chat tip.
     */
    private String orderNum = "";
    /**
     * Cars parsed from the technician's myCar JSON and shown as thumbnails by CarTemplate.
     */
    List<CarSeries> cars;

    /**
     * Remaining session time reported by the server, treated as seconds (1800 is the 30-minute
     * session); it keeps its last value when the server sends an empty rob_time.
     */
    private long countTime = 0l;
    /**
     * Sending is allowed while this is true; only updateCountDownTime writes it.
     */
    private boolean theOrderEffectiveByServer = false;
    /**
     * Set once the server has reported the order invalid; from then on allowSendMessage asks
     * OrderUtil instead of the timer flag.
     */
    private boolean isServerError = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mychat;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before getSkillInfo and the click listener below touch them.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Registers this activity with process-wide singletons, so the shared chat UI consults
        // this screen before sending.
        AllowSendMessageCallback.getInstance().setAllowSendMessage(this);
        SendMessageCallback.getInstance().setBeforeSendMessage(this);
        orderNum = getIntent().getStringExtra("orderNum");
        Log.d("base_net", "新单聊页面：orderNumber=" + orderNum);
        //解析扩展字段：
        Bundle extras = getIntent().getExtras();
        for (String key : extras.keySet()) {
            Log.d("base_net","MyP2P扩展字段:key="+key+",value="+extras.get(key));
        }


        // Runs again in onResume, and countDown replaces any running timer, so the two requests do
        // not stack timers.
        getSkillInfo();

        end_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endOrder();
            }
        });
    }

    /**
     * Asks for confirmation; on confirm it records analytics with elapsed seconds 1800 -
     * remaininTime (600 left gives "1200"), then closes the order on the server.
     */
    private void endOrder() {
        new SweetAlertDialog(this, 3)
                .setTitleText("问题都解决了吗")
                .setCancelText("还没有")
                .setConfirmText("解决了")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        if (Config.questionBean == null) {
                            Config.questionBean = new QuestionBean();
                        }
                        final String car = Config.questionBean.car;
                        final String question = Config.questionBean.content;
                        UmengDotUtil.getInstance().orderSuccess(MyP2PMessageActivity.this,"","手动结束",car,question,sessionId,""+(1800l-remaininTime),orderNum);
                        sDialog.dismiss();

                        WorkerPreOrderCore.closeOrder("结束订单",orderNum,new BaseHttpCallback<Boolean>() {
                            @Override
                            public void onFinish(boolean isSuccess, HttpProblem ep, FailInfo info, Boolean resp) {
                                // On success it tells the other side by a tip, opens the
                                // evaluation screen and broadcasts EndOrderEvent; on failure the
                                // chat stays open and only a toast appears.
                                if (isSuccess) {
                                    IMChatUtil.getInstance().sendTip(sessionId, "车主已结束对话，服务结束",
                                            orderNum);
                                    ServiceEvaluationActivity.start(MyP2PMessageActivity.this,
                                            orderNum,sessionId,"chat");
                                    finish();
                                    EventBus.getDefault().post(new EndOrderEvent());
                                } else {
                                    Toaster.toastShort(info.dataErrorReason);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Loads the currently running order and applies it to the header, the car list and the timer;
     * an empty order number in a successful response changes nothing.
     */
    public void getSkillInfo(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lv_cars.setLayoutManager(linearLayoutManager);
        WorkerPreOrderCore.getRunningOrdersForBreaker("对话正在进行订单",new BaseHttpCallback<PreOrderInfo>() {

            @Override
            public void onFinish(boolean isSuccess, HttpProblem ep, FailInfo info, PreOrderInfo resp) {
                if (isSuccess) {
                    if (!TextUtils.isEmpty(resp.orderNum)) {
                        String time = resp.rob_time;
                        if (!TextUtils.isEmpty(time)) {
                            countTime = Long.parseLong(time);
                        }
                        if (countTime > 0) {
                            countDown();
                        }

                        //设置界面
                        VanGogh.paper(iv_head).paintSmallImage(resp.skillInfo.icon, null);
                        tvName.setText(resp.skillInfo.nickname);
                        tv_job.setText(resp.skillInfo.bodies);
                        rb_ratingbar.setMax(5);
                        // Only the first character of starLevel is used, so "4.5" gives 4 stars
                        // out of 5.
                        rb_ratingbar.setProgress(TextUtils.isEmpty(resp.skillInfo.starLevel) ? 0 : Lang.toInt(resp.skillInfo.starLevel.substring(0, 1)));
                        // The level is mapped to a background drawable through the account's
                        // levelMap.
                        tv_chat_number.setBackgroundResource(car.more.worse.Config.account.levelMap.get(resp.skillInfo.getLevel()));
                        cars = JsonUtils.getBeanList(resp.skillInfo.myCar, CarSeries.class);
                        refresh();

                        rl_technicianInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TechnicianInfoActivity.start(MyP2PMessageActivity.this, "");
                            }
                        });
                    }
                }else{
                    // A failure with error code 200 means the order is no longer valid, which ends
                    // the session locally.
                    if (info.errorCode == 200) {
                        orderNoEffect();
                    }
                }
            }


        });
    }

    /**
     * Builds a fresh adapter on each load, with CarTemplate as its only item template.
     */
    private void refresh() {
        AyoSoloAdapter adapter = new AyoSoloAdapter(this, Lists.newArrayList(new CarTemplate(this)));
        lv_cars.setAdapter(adapter);
        adapter.notifyDataSetChanged(cars);
    }

    //订单不生效
    private void orderNoEffect() {
        MyLog.d("订单无效");
        isServerError=true;
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        viewRobTime(0);
        updateCountDownTime(0, true, false);
        IMChatUtil.getInstance().sendTip(sessionId, "30分钟已到，服务结束",
                orderNum);
        // endOrderByTime also opens the evaluation dialog on success; the isDialog guard keeps it
        // to one dialog while the first is showing.
        endOrderByTime();
        toServiceEvaluationActivity();
    }



    /**
     * Replaces any running timer with one started from countTime and marks the order effective at
     * once, so sending works before the first tick.
     */
    private void countDown(){
        try {
            if (countTime > 0){
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer((long) countTime, 1, this);
                countDownTimer.start();
                updateCountDownTime((long) countTime, false, false);
            }else{
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                updateCountDownTime(0, true, false);
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.imv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                onNavigateUpClicked();
                break;
        }
    }


    /**
     * Renders each CarSeries item as a single image loaded from carImg into the item's iv_delete
     * view.
     */
    class CarTemplate extends AyoItemTemplate {

        public CarTemplate(Activity activity) {
            super(activity);
        }

        @Override
        public boolean isForViewType(ItemBean item, int position) {
            return item instanceof CarSeries;
        }

        @Override
        public void onBindViewHolder(ItemBean item, int position, AyoViewHolder viewHolderg) {
            CarSeries bean = (CarSeries) item;
            ImageView iv_delete = (ImageView) viewHolderg.findViewById(R.id.iv_delete);
            VanGogh.paper(iv_delete).paintSmallImage(bean.carImg, null);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_car_img;
        }

    }

    private CountDownTimer countDownTimer;

    /**
     * Unregisters from EventBus and stops the timer so no tick or event reaches a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    /**
     * callback when count down (count down mode)
     */
    @Override
    public void onCountDownTick(long secondUntilFinished) {
        MyLog.d("正在倒计时，剩余时间:" + secondUntilFinished);
        updateCountDownTime(secondUntilFinished, false, false);
        viewRobTime(secondUntilFinished);
    }

    /**
     * Last remaining seconds shown on screen; endOrder uses it to work out elapsed time.
     */
    private long remaininTime=0;
    /**
     * Formats seconds as zero-padded minutes and seconds, e.g. 125 gives "02:05"; minutes are not
     * capped, so 6000 gives "100:00".
     */
    private void viewRobTime(long seconds) {
        remaininTime = seconds;

        if (seconds <= 0) {
            rob_time.setText("00:00");
        } else {
            int fen = (int) (seconds / 60);
            int miao = (int) (seconds % 60);
            rob_time.setText((fen < 10 ? ("0" + fen) : fen) + ":" + (miao < 10 ? ("0" + miao) : miao));
        }
    }


    @Override
    public void onCountDownFinish() {
        MyLog.d("倒计时结束");
        updateCountDownTime(0, true, false);
        if(!orderNum.equals("")){
            endOrderByTime();
        }
    }

    /**
     * Closes the order once time is up, recording an automatic end with elapsed "0"; on success it
     * posts the time-up tip and prompts for evaluation.
     */
    private void endOrderByTime(){
        if (Config.questionBean == null) {
            Config.questionBean = new QuestionBean();
        }
        final String car = Config.questionBean.car;
        final String question = Config.questionBean.content;
        UmengDotUtil.getInstance().orderSuccess(MyP2PMessageActivity.this,"","自动结束",car,question,sessionId,""+0,orderNum);

        WorkerPreOrderCore.closeOrder("结束订单",orderNum,new BaseHttpCallback<Boolean>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem ep, FailInfo info, Boolean resp) {
                if (isSuccess) {
                    Log.e("end_order","聊天页");
                    Log.e("聊天页","发送30分钟时间到了");
                    IMChatUtil.getInstance().sendTip(sessionId, "30分钟已到，服务结束",
                            orderNum);
                    toServiceEvaluationActivity();
                } else {
                    log.e("结束订单",info.dataErrorReason);
                    Toaster.toastShort(info.dataErrorReason);
                }
            }
        });
    }

    /**
     * True while the evaluation dialog is pending, so repeated time-up paths show it only once.
     */
    private boolean isDialog = false;
    /**
     * Shows the time-up dialog unless one is already pending; confirming opens the evaluation
     * screen and finishes this one, and dismissing clears the guard.
     */
    private void toServiceEvaluationActivity() {
        if(!isDialog) {
            isDialog = true;
            SweetAlertDialog s = new SweetAlertDialog(MyP2PMessageActivity.this, 3)
                    .setTitleText("本次服务时间已到！")
                    .setContentText("每位技师为您提供咨询服务的时间为30分钟,本次服务时间已到，您的评价对技师和我们都很重要")
                    .setConfirmText("去评价")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            ServiceEvaluationActivity.start(MyP2PMessageActivity.this, orderNum,sessionId,"chat");
                            finish();
                            isDialog = false;
                        }
                    });
            s.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isDialog = false;
                }
            });
            // Skipped while finishing; the dismiss listener then never runs, so isDialog stays
            // true.
            if (!isFinishing()) {
                s.show();
            }
        }
    }

    @Override
    public void onCountDownCancel() {
        MyLog.d("倒计时取消");
        updateCountDownTime(0, false, true);
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * 根据倒计时状态更新订单是否有效：结束或取消后无效
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, boolean isFinished, boolean isCancel) {
        if (isFinished || isCancel) {
            theOrderEffectiveByServer = false;
        } else {
            theOrderEffectiveByServer = true;
        }
    }

    /**
     * AllowSendMessage
     */
    @Override
    public boolean allowSendMessage() {
        MyLog.d("取值：是否有效 theOrderEffectiveByServer=" + theOrderEffectiveByServer+",isServerError="+isServerError);
        return isServerError ? OrderUtil.getInstance().isTheOrderEffective(orderNum) : theOrderEffectiveByServer;
    }

    @Override
    public void beforeSendMessage(String type) {
        // Records one analytics event per outgoing message, with its type.
        UmengDotUtil.getInstance().sendChat(this, type, orderNum, sessionId, "");
    }

    @Override
    protected void onResume() {
        // Refetches the order on every resume so the timer follows the server's remaining time
        // after the screen was in the background.
        super.onResume();
        MyLog.d_general("P2P onResume");

        getSkillInfo();
        //检查IM在线状态
        IMLoginUtil.getInstance().checkKickedOut(MyP2PMessageActivity.this);

        MobclickAgent.onResume(this);
    }

    private String getTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String res = formatter.format(date);
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }




    //被踢
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(IMKickedEvent e){
        MyLog.e_im("myp2p killed");
        onNavigateUpClicked();
        finish();
    }
}
