/*
 * Shows a waiting dialog that counts down seconds in tv_time and closes itself when the count
 * reaches zero. While it is open, a java.util.Timer posts a message every 3 seconds to a Handler,
 * which cycles tv_prompt through strPrompt. The chained setters only store values that
 * onCreateView and setUiBeforShow read, so they must be called first. The buttons dismiss the
 * dialog and then call the ActionCallback. The dismiss listener stops the prompt timer and reports
 * onDismiss.
 */
package com.torlavel.more.breaker.ui.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavel.more.breaker.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;
import org.torbevo.view.progress.av.AVLoadingIndicatorView;

public class BreakerWaitingDialogB extends BaseDialog<BreakerWaitingDialogB> {
    public Context mContext;
    View root;
    private String okBtn;
    private String cancelBtn;
    private String remainingTime;
    private String orderNum;
    private ActionCallback callback;
    private ImageView iv_version_rotate;
    private Timer promptTimer;

    public TextView tv_prompt;
    public TextView btn_ok;
    public TextView btn_cancel;
    public TextView tv_time;

    /**
     * Index 0 is shown when the view is created, and updateTitle steps through the rest.
     */
    public String[] strPrompt = {
            "提示：每位技师服务时间为30分钟\n请注意把握时间哦~",
            "提示：在与技师沟通的过程中\n您可以主动结束服务。",
            "提示：请您在对话结束后\n对技师的服务做出评价。",
            "提示：每次仅允许与一位技师沟通\n结束后可再次提问哦~",
            "提示：技师每天回答问题时间\n早9:00至晚21:00。",
            "提示：本次如未成功匹配技师\n您可搜索相关案例。",

    };

    public BreakerWaitingDialogB(Context context) {
        super(context);
        mContext = context;
    }

    private DownTimer timer;

    /**
     * Stops the countdown so it no longer closes the dialog. Because the field is nulled, repeated
     * calls are harmless. The prompt timer is not touched here.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    class DownTimer extends CountDownTimer {
        public DownTimer(long remainingTime) {
            // Seconds are converted to the milliseconds CountDownTimer expects: 30 becomes 30000
            // ms, with a tick every 1000 ms.
            super(remainingTime * 1000, 1000); //总时长，计时的时间间隔
        }

        @Override
        public void onTick(long l) {//计时过程显示
            // Integer division of the remaining milliseconds truncates, so 29800 shows "29s".
            tv_time.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {//计时完毕时触发
             // Closing here also stops the prompt timer, because the dismiss listener cancels it.
             dismiss();
        }
    }


    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(false);
        root = View.inflate(getContext(), R.layout.layout_dlg_breaker_waiting, null);
        tv_prompt = (TextView) root.findViewById(R.id.tv_prompt);
        btn_ok = (TextView) root.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);
        iv_version_rotate = (ImageView) root.findViewById(R.id.avi);
        tv_time = (TextView) root.findViewById(R.id.tv_time);
        // remainingTime must hold whole seconds, and a non-numeric value makes Long.valueOf throw
        // NumberFormatException. When it is null, the countdown defaults to 20 seconds.
        if (remainingTime != null) {
            long time = Long.valueOf(remainingTime);//等到的时间转化为long类型
            timer = new DownTimer(time);//创建继承CountdownTimer的对象
            timer.start();//计时开始
        } else {
            timer = new DownTimer(20);//默认时间
            timer.start();
        }

        // The dialog is dismissed before the callback runs, and the dismiss listener adds an
        // onDismiss call as well.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onOk(BreakerWaitingDialogB.this);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel(BreakerWaitingDialogB.this);
                }
            }

        });

        tv_prompt.setText(strPrompt[0]);
        // This local shadows the DownTimer field. It is kept in promptTimer so the dismiss
        // listener can cancel it.
        final Timer timer = new Timer();
        promptTimer = timer;
        // The task runs on the Timer's thread every 3000 ms, after a 3000 ms delay. It only sends
        // a message, leaving the TextView change to handler.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 3000, 3000);

        return root;
    }

    /**
     * 修改 TextView
     */
    public int i = 0;
    /**
     * Has no Looper argument, so it binds to the thread that constructs the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateTitle();
                    break;
            }

        }

    };

    /**
     * Wraps around: after index 5 of the 6 prompts, i returns to 0.
     */
    private void updateTitle() {
        i++;
        if (i >= strPrompt.length) {
            i = 0;
        }
        tv_prompt.setText(strPrompt[i]);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 加载动画效果
     */
    public void startRotate() {
        // iv_version_rotate is only set in onCreateView, so calling this earlier would fail.
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext,
                R.anim.v_image_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            iv_version_rotate.startAnimation(operatingAnim);
        }
    }

    @Override
    public void setUiBeforShow() {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Without this cancel, the Timer thread would keep posting prompt updates after
                // the dialog closes. Nulling it makes a repeated dismissal skip the cancel.
                if (promptTimer != null) {
                    promptTimer.cancel();
                    promptTimer = null;
                }
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        btn_ok.setText(okBtn);
        // Shows the raw string, or nothing when it is null, until the first tick rewrites it as
        // "Ns".
        tv_time.setText(remainingTime);
        btn_cancel.setText(cancelBtn);
        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) root.findViewById(R.id.loadingView);

    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Each setter returns this for chaining before show.
     */
    public BreakerWaitingDialogB callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public BreakerWaitingDialogB okButton(String txt) {
        this.okBtn = txt;
        return this;
    }

    public BreakerWaitingDialogB cancelButton(String txt) {
        this.cancelBtn = txt;
        return this;
    }

    private boolean enableCloseIcon = false;

    public BreakerWaitingDialogB closeIcon(boolean enable) {
        this.enableCloseIcon = enable;
        return this;
    }

    public BreakerWaitingDialogB remainingTime(String txt) {
        this.remainingTime = txt;
        return this;
    }

    public BreakerWaitingDialogB orderNum(String txt) {
        this.orderNum = txt;
        return this;
    }

}
