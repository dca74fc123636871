/*
 * Counts down a number of seconds and fires listener callbacks on the thread whose Looper created
 * the object. A java.util.Timer runs MyTimeTask once a second, and the task posts the remaining
 * count to MyHandler. The handler calls onCountDownTick for positive values and onCountDownFinish
 * at zero, then cancels the task and the timer. start must be called to begin. stop cancels the
 * timer and notifies listeners that also implement the cancel callback.
 */
package com.torlavel.more.breaker.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimer {

    private static final int FLAG = 100;

    private final long coutDownTotal;
    private final int coutDownStep;

    private TimerTask task;
    private Timer timer;
    private Handler handler;
    private long jishi;

    public interface OnCountDownListener{
        public void onCountDownStart();
        public void onCountDownTick(long leftover);
        public void onCountDownFinish();
    }

    /**
     * 监听器，用于倒计时结束或取消时监听
     */
    public interface OnCountDownListenerSupplement extends OnCountDownListener {
        public void onCountDownCancel();
    }

    private OnCountDownListener listener;

    /**
     *
     * 构造一个时间组件
     *
     *
     * @param coutDownTotal 时间总长度 （单位：秒）
     * @param coutDownStep 组件tick执行周期 （单位：秒）
     * @param listener 监听器，监听组件执行过程
     */
    public CountDownTimer(long coutDownTotal, int coutDownStep, OnCountDownListener listener){
        this.coutDownTotal=coutDownTotal;
        this.coutDownStep=coutDownStep;
        this.listener=listener;
        this.jishi = coutDownTotal;
        // The handler is built before any timer exists. start later hands it the live timer and
        // task, which is why it overwrites those handler fields.
        handler= new MyHandler(timer, task, this.listener);
    }

    /**
     * 开始倒计时组件
     */
    public void start(){
        try{
            // Resetting the count lets start run again after a finish or a stop. A fresh Timer is
            // made each time because a cancelled Timer cannot be rescheduled.
            jishi = coutDownTotal;

            timer=new Timer();
            task=new MyTimeTask(jishi);
            ((MyHandler) handler).timer=timer;
            ((MyHandler) handler).task=task;
            // The period is fixed at 1000 ms with no initial delay. For example, a total of 3
            // posts 3, 2, 1 and 0, giving ticks for 3, 2 and 1, then finish.
            timer.schedule(task, 0, 1000);
            listener.onCountDownStart();
        }catch (RuntimeException e){e.printStackTrace();}
    }

    /**
     * 取消（停止）倒计时组件
     */
    public void stop(){
        // Does nothing before the first start. onCountDownCancel fires only for listeners that
        // implement OnCountDownListenerSupplement.
        if(timer!=null) {
            timer.cancel();
            if (listener != null && listener instanceof OnCountDownListenerSupplement) {
                ((OnCountDownListenerSupplement) listener).onCountDownCancel();
            }
        }
    }

    /* 每秒发送一次剩余时间，直到减到 0 */
    private class MyTimeTask extends TimerTask {
        private long time;

        public MyTimeTask(long time){
            this.time=time;
        }

        @Override
        public void run() {
            if(time>=0){
                Message message=new Message();
                message.what=FLAG;
                // Post-decrement sends the current value and then lowers it, so zero is the last
                // value sent and negatives are never posted.
                message.obj=time--;
                handler.sendMessage(message);
            }
        }
    }

    private static class MyHandler extends Handler {
        private Timer timer;
        private TimerTask task;
        private OnCountDownListener listener;

        public MyHandler(Timer timer, TimerTask task, OnCountDownListener listener){
            this.timer=timer;
            this.task=task;
            this.listener=listener;
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what==FLAG){
                long time= (Long) msg.obj;
                // Zero or less ends the run: the listener's finish is called first, then the task
                // and the timer are cancelled and dropped.
                if(time<=0){
                    if(listener!=null){
                        listener.onCountDownFinish();
                    }

                    if(task!=null){
                        task.cancel();
                        task=null;
                    }

                    if(timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                }
                else{
                    if(listener!=null){
                        listener.onCountDownTick(time);
                    }
                }
            }
        }
    }
}
