/*
 * Shows the waiting dialogs while a question order is pending, and cancels that order on the
 * server. A single shared instance holds two dialog references, one set by promtAsk and one by
 * promtMainWaiting, and the stop and timer methods act on whichever reference is held. cancelOrder
 * records an analytics event and calls the cancel endpoint. On success it stops both dialogs'
 * timers and posts StopWaitingEvent to subscribers. goingOrder fetches the running order, makes it
 * the only entry in ChatCutter and opens its IM chat, or posts NoReceiveEvent when the fetch
 * fails.
 */
package com.torlavel.more.breaker.utils;

import android.app.Activity;
import android.util.Log;

import car.more.worse.event.NoReceiveEvent;
import car.more.worse.event.StopWaitingEvent;
import car.more.worse.model.http.worker.WorkerPreOrderCore;
import car.more.worse.ui.chat.mgmr.ChatCutter;
import car.more.worse.ui.chat.mgmr.ChatOrderInfo;
import car.more.worse.ui.preorder.PreOrderInfo;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.ui.Dialog.BreakerWaitingDialogA;
import com.torlavel.more.breaker.ui.Dialog.BreakerWaitingDialogB;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.notify.BaseActionCallback;
import org.torbevo.notify.Popable;
import org.torbevo.notify.toaster.Toaster;
import org.greenrobot.eventbus.EventBus;

public class CancelOrderUtil {
    private static CancelOrderUtil instance = null;

    private CancelOrderUtil(){}
    /**
     * Lazily creates the shared instance with double-checked locking, so the dialog references
     * below are reachable from every caller.
     */
    public static CancelOrderUtil getInstance(){
        if(instance == null){
            synchronized(CancelOrderUtil.class){
                if(instance == null){
                    instance = new CancelOrderUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Dialog from promtAsk, kept so stopWaiting and cancelTimer can reach it after it has been
     * shown.
     */
    BreakerWaitingDialogA waitingDialog;
    /**
     * Dialog from promtMainWaiting, used by stopMainWaiting and cancelMainTimer in the same way.
     */
    BreakerWaitingDialogB waitingMainDialog;

    /**
     * 显示等待对话框，替换之前的对话框
     */
    public void promtAsk(final Activity activity , final String time, final String orderNum){
        // The old dialog is dismissed and dropped first so only one waiting dialog is on screen;
        // without this the earlier one would stay up with no reference left to close it.
        if(waitingDialog != null){
            if(waitingDialog.isShowing()){
                waitingDialog.dismiss();
            }
            waitingDialog = null;
        }

        // OK cancels the order and shows a toast. Cancel finishes the calling activity and leaves
        // the order alone, so dismissing the dialog this way also leaves the screen.
        waitingDialog = DialogUtil.breakerWaiting(activity, time, orderNum, new BaseActionCallback(){
            @Override
            public void onOk(Popable pop) {
                super.onOk(pop);
                cancelOrder(orderNum, activity);
                Toaster.toastLong("正在取消提问");
            }

            @Override
            public void onCancel(Popable pop) {
                super.onCancel(pop);

                //finish activity
                activity.finish();
            }
        });
    }

    public void promtMainWaiting(final Activity activity, final String time, final String orderNum){
        // Unlike promtAsk, this does not close an earlier main dialog first; the field simply
        // points to the new one. OK cancels the order with no toast, and cancel leaves the
        // activity open.
        waitingMainDialog = DialogUtil.breakerMainWaiting(activity, time, orderNum, new BaseActionCallback(){
            @Override
            public void onOk(Popable pop) {
                super.onOk(pop);

                cancelOrder(orderNum, activity);
            }

            @Override
            public void onCancel(Popable pop) {
                super.onCancel(pop);
            }
        });
    }

    public void stopWaiting() {
        // Any exception from dismiss is printed and swallowed, so callers can call this at any
        // time without a guard.
        try {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stopMainWaiting() {
        try {
            if (waitingMainDialog != null) {
                waitingMainDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cancelOrder(final String orderNum, final Activity activity) {
        try {
            // Sends the whole seconds elapsed since Config.createOrderTime (divided from
            // milliseconds, e.g. 95000 ms becomes "95") with the activity class name. An analytics
            // failure is swallowed so the cancel request below still goes out.
            UmengDotUtil.getInstance().cancelOrder(activity,
                    "" + (System.currentTimeMillis() - Config.createOrderTime) / 1000, activity.getClass().getName());
        }catch (RuntimeException e){e.printStackTrace();}

        // The request is sent whether or not either dialog exists; the callback, not the caller,
        // tears down the countdowns.
        WorkerPreOrderCore.cancelOrder("取消提问", orderNum, new BaseHttpCallback<String>(){
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, String result) {
                Log.d("==取消提问订单号", orderNum+"==");

                // On success both timers are stopped, not only the one whose dialog started the
                // cancel, and StopWaitingEvent tells subscribers to stop waiting.
                if(isSuccess){
                    cancelTimer();
                    cancelMainTimer();
                    EventBus.getDefault().post(new StopWaitingEvent());

                    Toaster.toastShort("成功取消订单");
                }
                else {
                    Toaster.toastShort("无法取消订单");
                }
            }
        });
    }

    public void cancelTimer() {
        try{
            if (null != waitingDialog){
                waitingDialog.cancelTimer();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    public void cancelMainTimer() {
        try{
            if (null != waitingMainDialog){
                waitingMainDialog.cancelTimer();
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Checks for a running order; if there is one, opens its chat session.
     *
     */
    public void goingOrder(final Activity activity){
        WorkerPreOrderCore.getRunningOrdersForBreaker("正在进行的订单", new BaseHttpCallback<PreOrderInfo>(){
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, PreOrderInfo preOrderInfos) {
                if(isSuccess){

                    // Clearing first leaves the fetched order as the only chat entry.
                    ChatCutter.getDefault().clear();

                    PreOrderInfo preOrderInfo = preOrderInfos;

                    ChatOrderInfo creater = new ChatOrderInfo();
                    creater.orderNum = preOrderInfo.orderNum;
                    creater.fixerJid = preOrderInfo.skillInfo.skillJid  ;

                    ChatCutter.getDefault().addChat(creater);

                    // With an empty order number the chat entry is still added, but no IM session
                    // is started.
                    if(!preOrderInfo.orderNum.equals("")){
                        IMChatUtil.getInstance().startChat(activity, preOrderInfo.skillInfo.imid, preOrderInfo.orderNum, "tip消息");
                    }
                }
                else{
                    // A failed fetch is reported through NoReceiveEvent rather than a toast.
                    EventBus.getDefault().post(new NoReceiveEvent());
                }
            }
        });
    }
}
