/*
 * Waiting dialog with a countdown, a spinning image and a hint line that cycles through fixed tips
 * every three seconds. Settings from the fluent setters must be made before show(): remainingTime
 * is read in onCreateView, and the button texts are read in setUiBeforShow. A java.util.Timer
 * posts message 1 to the handler, which changes the tip on the thread that built the handler. The
 * dismiss listener stops the tips; the countdown is stopped by cancelTimer or ends by itself.
 */
package car.more.worse.ui.prompt;

import android.content.Context;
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

import com.torlavel.more.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.dialog.widget.base.BaseDialog;
import org.torbevo.view.progress.av.AVLoadingIndicatorView;

public class BreakerWaitingDialog extends BaseDialog<BreakerWaitingDialog> {

    public TextView tv_prompt;
    public TextView btn_cancel;
    public TextView btn_ok;
    public TextView tv_time;
    public Context mContext;
    /**
     * Tips shown in order, starting at index 0.
     */
    public String[] strPrompt = {"提示：每位技师服务时间为30分钟\n请注意把握时间哦~", "提示：在与技师沟通的过程中\n您可以主动结束服务。", "提示：请您在对话结束后\n对技师的服务做出评价。", "提示：每次仅允许与一位技师沟通\n结束后可再次提问哦~", "提示：技师每天回答问题时间\n早9:00至晚21:00。", "提示：本次如未成功匹配技师\n您可搜索相关案例。"};
    private ImageView iv_version_rotate;
    View root;
    private String okBtn;
    private String cancelBtn;
    private String remainingTime;
    private ActionCallback callback;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the dialog;
     * tip updates run there, not on the Timer thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    updateTitle();
                    break;
            }
        }
    };
    private DownTimer timer;
    private Timer promptTimer;

    /**
     * Moves to the next tip and wraps around: once i reaches the array length it goes back to 0,
     * so after the last tip the first one shows again.
     */
    private void updateTitle() {
        i++;
        if (i >= strPrompt.length) {
            i = 0;
        }
        tv_prompt.setText(strPrompt[i]);
    }

    public int i = 0;


    public BreakerWaitingDialog(Context context) {
        super(context);
        mContext = context;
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
        // remainingTime is a number of seconds in a string, such as "45" for a 45-second
        // countdown; a string that is not a number makes Long.valueOf throw NumberFormatException.
        if (remainingTime != null) {
            long time = Long.valueOf(remainingTime);
            timer = new DownTimer(time);
            timer.start();
        } else {
            // With no remaining time set, the countdown runs for 20 seconds.
            timer = new DownTimer(20);
            timer.start();
        }

        startRotate();

        // Both buttons dismiss the dialog first and then call the matching callback method.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onOk(BreakerWaitingDialog.this);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel(BreakerWaitingDialog.this);
                }
            }
        });

        tv_prompt.setText(strPrompt[0]);
        // This local variable named timer hides the DownTimer field; the tip schedule is kept in
        // promptTimer so it can be cancelled later.
        Timer timer = new Timer();
        promptTimer = timer;
        // The first change comes after 3000 ms, then every 3000 ms after that.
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

    public void startRotate() {
        //旋转动画
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.v_image_rotate);
        //添加匀速转动
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            iv_version_rotate.startAnimation(operatingAnim);
        }
    }

    @Override
    public void setUiBeforShow() {
        // Cancelling promptTimer and clearing queued messages stops the tip from changing after
        // the dialog is gone.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (promptTimer != null) {
                    promptTimer.cancel();
                    promptTimer = null;
                }
                handler.removeMessages(1);
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        // Text set by okButton, cancelButton and remainingTime is applied here, so those setters
        // must be called before show().
        btn_ok.setText(okBtn);

        tv_time.setText(remainingTime);
        btn_cancel.setText(cancelBtn);

        AVLoadingIndicatorView view = (AVLoadingIndicatorView) root.findViewById(R.id.loadingView);
    }

    /**
     * Left empty so the back key does not close the dialog; together with the outside-touch
     * setting, only the buttons, the countdown or a dismiss() call close it.
     */
    @Override
    public void onBackPressed() {

    }

    public BreakerWaitingDialog callback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public BreakerWaitingDialog okButton(String txt) {
        this.okBtn = txt;
        return this;
    }

    public BreakerWaitingDialog cancelButton(String txt) {
        this.cancelBtn = txt;
        return this;
    }

    private boolean enableCloseIcon = false;

    public BreakerWaitingDialog closeIcon(boolean enable) {
        this.enableCloseIcon = enable;
        return this;
    }

    public BreakerWaitingDialog remainingTime(String txt){
        remainingTime = txt;
        return this;
    }


    /**
     * Stops the countdown so onFinish will not dismiss the dialog later; setting the field to null
     * makes a second call do nothing.
     */
    public void cancelTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }


    //倒计时
    class DownTimer extends CountDownTimer {

        /**
         * The time is taken in seconds and turned into milliseconds, with a tick every second: 45
         * becomes 45000 ms.
         */
        public DownTimer(long remainingTime) {
            super(remainingTime * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 19500 ms left shows "19s".
            tv_time.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the dialog is dismissed, which also runs the dismiss
            // listener.
            BreakerWaitingDialog.this.dismiss();
            Log.e("==时间到了", "==========");
        }
    }
}
