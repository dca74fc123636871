/*
 * Builds and shows the app's prompt dialogs through chained builder calls, each with the Jelly
 * show animation and no close icon. The two waiting variants take the remaining time and the order
 * number, label OK with the cancel-question text and pass an empty cancel label. Both return the
 * shown dialog so callers can dismiss it or stop its timer later.
 */
package com.torlavel.more.breaker.utils;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;

import car.more.worse.ui.prompt.SlutDialog;

import com.torlavel.more.breaker.ui.Dialog.BreakerWaitingDialogA;
import com.torlavel.more.breaker.ui.Dialog.BreakerWaitingDialogB;

import org.torbevo.animate.Jelly;
import org.torbevo.notify.ActionCallback;

public class DialogUtil {
    /**
     * Shows a dialog with fixed title, content and button texts on the given Application context;
     * button presses go to callback.
     */
    public static void alert(Application app, ActionCallback callback){
        SlutDialog dialog = new SlutDialog(app);
        dialog.showAnim(new Jelly())
                .title("不一样的少年")
                .titleColor(Color.BLACK)
                .content("狂拽帅酷强，自顾自美丽\n像花儿一样娇艳，像风儿一样自由\n！！吊炸天！！")
                .contentColor(Color.RED)
                .okButton("东南西北")
                .cancelButton("天圆地方")
                .closeIcon(false)
                .callback(callback)
                .show();
    }


    /**
     * The dialog is returned already shown. CancelOrderUtil keeps this reference to dismiss it and
     * cancel its timer.
     */
    public static BreakerWaitingDialogA breakerWaiting(Activity context, String remainingTime, String orderNum, ActionCallback callback){
        BreakerWaitingDialogA dialog = new BreakerWaitingDialogA(context);
        dialog.showAnim(new Jelly())
                .okButton("取消提问")
                .cancelButton("")
                .callback(callback)
                .remainingTime(remainingTime)
                .orderNum(orderNum)
                .closeIcon(false)
                .show();
        return dialog;
    }

    public static BreakerWaitingDialogB breakerMainWaiting(Activity context, String remainingTime, String orderNum, ActionCallback callback){
        BreakerWaitingDialogB dialog = new BreakerWaitingDialogB(context);
        dialog.showAnim(new Jelly())
                .okButton("取消提问")
                .cancelButton("")
                .callback(callback)
                .remainingTime(remainingTime)
                .orderNum(orderNum)
                .closeIcon(false)
                .show();
        return dialog;
    }
}
