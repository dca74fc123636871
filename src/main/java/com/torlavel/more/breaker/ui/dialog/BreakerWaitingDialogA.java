/*
 * Shows a waiting dialog that counts down seconds in tv_time and, when the count reaches zero,
 * dismisses itself and passes the Activity to CancelOrderUtil.goingOrder. While it is open, a
 * java.util.Timer posts a message every 3 seconds to a Handler, which moves tv_prompt to the next
 * entry of strPrompt in a loop. The chained setters only store values, and onCreateView and
 * setUiBeforShow read them, so they must be called before the view is built. The ok and cancel
 * buttons dismiss the dialog and then report to the ActionCallback. The overridden dismiss stops
 * the prompt timer.
 */
package com.torlavel.more.breaker.ui.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.utils.CancelOrderUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;
import org.torbevo.view.progress.av.AVLoadingIndicatorView;

public class BreakerWaitingDialogA extends BaseDialog<BreakerWaitingDialogA> {
    /**
     * Typed as Activity because onFinish hands it to CancelOrderUtil.goingOrder; startRotate also
     * loads its animation with it.
     */
    public Activity mContext;
    View root;
    private String okBtn;
    private String cancelBtn;
    private String remainingTime;
    private String orderNum;
    private ActionCallback callback;
    private ImageView iv_version_rotate;

    public TextView tv_prompt;
    public TextView btn_ok;
    public TextView btn_cancel;
    public TextView tv_time;

    /**
     * Index 0 is set when the view is created, and updateTitle then walks through the other
     * entries.
     */
    public String[] strPrompt = {
            "提示：每位技师服务时间为30分钟\n请注意把握时间哦~",
            "提示：在与技师沟通的过程中\n您可以主动结束服务。",
            "提示：请您在对话结束后\n对技师的服务做出评价。",
            "提示：每次仅允许与一位技师沟通\n结束后可再次提问哦~",
            "提示：技师每天回答问题时间\n早9:00至晚21:00。",
            "提示：本次如未成功匹配技师\n您可搜索相关案例。",

    };

    public BreakerWaitingDialogA(Activity context) {
        super(context);
        mContext = context;
    }

    private DownTimer timer;
    private Timer promptTimer;

    /**
     * Stops onTick and onFinish from running, so goingOrder is not reached. Nulling the field
     * makes a second call do nothing. The prompt timer keeps running until dismiss.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    class DownTimer extends CountDownTimer {
        public DownTimer(long remainingTime) {
            // CountDownTimer works in milliseconds, so the seconds are scaled: 20 becomes 20000
            // ms, ticking every 1000 ms.
            super(remainingTime * 1000, 1000); //总时长，计时的时间间隔
        }

        @Override
        public void onTick(long l) {//计时过程显示
            // l is the remaining milliseconds, and integer division truncates, so 19500 shows
            // "19s".
            tv_time.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Going through the overridden dismiss also cancels the prompt timer before goingOrder
            // runs.
            dismiss();
            Log.d("BreakerWaitingDialogA", "时间到了");
            CancelOrderUtil.getInstance().goingOrder(mContext);
        }
    }

    @Override
    public void dismiss() {
        // The Timer thread would keep posting prompt updates after the dialog closes. Nulling it
        // lets a repeated dismiss skip the cancel.
        if (promptTimer != null) {
            promptTimer.cancel();
            promptTimer = null;
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public View onCreateView() {
        root = View.inflate(getContext(), R.layout.layout_dlg_breaker_waiting, null);
        setCanceledOnTouchOutside(false);

        tv_prompt = (TextView) root.findViewById(R.id.tv_prompt);
        btn_ok = (TextView) root.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) root.findViewById(R.id.btn_cancel);
        iv_version_rotate = (ImageView) root.findViewById(R.id.avi);
        tv_time = (TextView) root.findViewById(R.id.tv_time);
        // remainingTime is read as whole seconds, and a non-numeric string makes Long.valueOf
        // throw NumberFormatException. When it is unset, the countdown runs for 20 seconds.
        if (remainingTime != null) {
            long time = Long.valueOf(remainingTime);//等到的时间转化为long类型
            timer = new DownTimer(time);//创建继承CountdownTimer的对象
            timer.start();//计时开始
        } else {
            timer = new DownTimer(20);//默认时间
            timer.start();
        }

        // dismiss runs before the callback, so onOk and onCancel receive a dialog that is already
        // closing.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onOk(BreakerWaitingDialogA.this);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel(BreakerWaitingDialogA.this);
                }
            }

        });

        tv_prompt.setText(strPrompt[0]);
        // This local shadows the DownTimer field. It is stored in promptTimer so that dismiss can
        // cancel it.
        final Timer timer = new Timer();
        promptTimer = timer;
        // The first run comes after 3000 ms and then repeats every 3000 ms. The task runs on the
        // Timer's own thread, so it only posts to handler, which changes the TextView on the
        // handler's thread.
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
     * Created in a field initializer with no Looper argument, so it binds to the looper of the
     * thread that constructs the dialog.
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
     * With 6 prompts, i goes 1, 2, …, 5 and then wraps to 0, so the cycle repeats every 18
     * seconds.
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
        // Needs iv_version_rotate, which is only assigned in onCreateView, so this must be called
        // after the view exists.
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
        // Fires on every dismissal. A button press therefore reaches the callback twice: once
        // through onOk or onCancel and once through onDismiss.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        btn_ok.setText(okBtn);
        // Shows the raw string, or nothing when it is null, until the first tick replaces it with
        // the "Ns" form.
        tv_time.setText(remainingTime);
        btn_cancel.setText(cancelBtn);
        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) root.findViewById(R.id.loadingView);

    }

    /**
     * Each setter returns this so the calls can be chained before show.
     */
    public BreakerWaitingDialogA callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public BreakerWaitingDialogA okButton(String txt) {
        this.okBtn = txt;
        return this;
    }

    public BreakerWaitingDialogA cancelButton(String txt) {
        this.cancelBtn = txt;
        return this;
    }

    private boolean enableCloseIcon = false;

    public BreakerWaitingDialogA closeIcon(boolean enable) {
        this.enableCloseIcon = enable;
        return this;
    }

    public BreakerWaitingDialogA remainingTime(String txt) {
        this.remainingTime = txt;
        return this;
    }

    public BreakerWaitingDialogA orderNum(String txt) {
        this.orderNum = txt;
        return this;
    }

}
