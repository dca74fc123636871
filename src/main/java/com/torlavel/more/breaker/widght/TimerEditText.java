/*
 * Counts down once per second on a main-looper Handler, showing the remaining seconds and calling
 * the listener at zero. time is the shared state: tick reads and decrements it, setTime sets it,
 * and stopTimer leaves it unchanged. A later startTimer therefore resumes from whatever is left.
 */
package com.torlavel.more.breaker.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时“跳过”按钮：每秒显示“跳过 Ns”，归零时回调 OnTimerFinishListener
 */
public class TimerEditText extends TextView {

    public interface OnTimerFinishListener {
        void onTimerFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerFinishListener listener;
    private int time;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With time 3, the texts 3s, 2s and 1s appear at 0, 1 and 2 seconds, and the listener
            // fires at 3. With time 0 or less, the listener fires on the first tick and the text
            // is not changed. After finishing, time stays 0, so another run needs setTime first.
            if (time <= 0) {
                if (listener != null) {
                    listener.onTimerFinish();
                }
                return;
            }
            setText("跳过 " + time + "s");
            time--;
            handler.postDelayed(this, 1000);
        }
    };

    public TimerEditText(Context context) {
        super(context);
    }

    public TimerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnTimerFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 倒计时秒数
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Shows the full count at once; the listener fires time seconds later.
     */
    public void startTimer() {
        // Cancels any pending tick so a restart never runs two chains at once.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking on detach so no tick runs for a view that is gone.
        stopTimer();
    }
}
