/*
 * Builds and shows the app's modal prompts and small popup menus through static helpers, each
 * taking the calling Activity. Most helpers create a new SlutDialog, give it a Jelly show
 * animation, and chain title, content, colours, button labels and the close-icon flag before
 * showing it at once; button presses go to the ActionCallback passed in. Three helpers
 * (breakerWaiting, fixerCheckAlert, fixerWaiting) return the dialog they showed so the caller
 * keeps a handle on it. The two popup-menu helpers inflate a layout, anchor it under a target view
 * and turn each row tap into an index for OnCaseActionExtraCallback. The search-menu variant also
 * posts that index as a SearchTypeEvent on the default EventBus. No state is kept between calls,
 * and every call builds a fresh dialog or popup.
 */
package car.more.worse.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import car.more.worse.event.SearchTypeEvent;
import car.more.worse.ui.preorder.PreOrder;
import car.more.worse.ui.prompt.BreakerWaitingDialog;
import car.more.worse.ui.prompt.FixerOrderCheckDialog;
import car.more.worse.ui.prompt.FixerWaitingDialog;
import car.more.worse.ui.prompt.NotificationTipDialog;
import car.more.worse.ui.prompt.SlutDialog;
import car.more.worse.ui.prompt.UpdateDialog;

import com.torlavel.more.R;

import org.torbevo.animate.Jelly;
import org.torbevo.lang.Ayo;
import org.torbevo.notify.ActionCallback;
import org.torbevo.notify.popup.PopupWindowHelper;
import org.torbevo.notify.sweet.SweetAlertDialog;
import org.torbevo.view.Display;
import org.greenrobot.eventbus.EventBus;

public class Prompt {

    /**
     * Shows fixed text with both buttons labelled and no close icon, so the user has to choose and
     * the callback learns which button was pressed.
     */
    public static void alert(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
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
     * Tells a fixer that another fixer already took the order. It passes empty labels for both
     * buttons, shows the close icon and registers no callback, so the caller is not told when the
     * dialog closes.
     */
    public static void fixerRobFail(Activity ctx, String msg) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉")
                .titleColor(Color.BLACK)
                .content("手慢，已经有技师接单")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .show();
    }

    /**
     * This is an error notice in the same form as the other error alerts: empty button labels, the
     * close icon shown, and the callback passed through. The text says the consultation could not
     * be started because initialisation failed.
     */
    public static void alertPreOrderCreateForbidden(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉~")
                .titleColor(Color.BLACK)
                .content("初始化失败，无法发起咨询...")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * Asks a waiting user to confirm cancelling. The ok button is labelled "confirm" and the
     * cancel button "keep asking", so the ok path means the user chose to cancel. The sub-content
     * reminds the user of the 30-minute service time per user.
     */
    public static void alertBreakerBeingInChat(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("马上有技师为您服务")
                .titleColor(Color.BLACK)
                .content("确定要取消吗")
                .contentColor(Color.parseColor("#999999"))
                .subContent("小提示：每位用户的服务时间为30分钟\n请注意把握时间")
                .okButton("确定")
                .cancelButton("继续提问")
                .closeIcon(false)
                .callback(callback)
                .show();
    }

    /**
     * Confirms that a fixer wants to stop taking orders. The ok button carries the "confirm close"
     * label, so the ok path is the one that should turn order pushes off.
     */
    public static void alertFixerStopReceiveOrder(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("您是否确定关闭接单？")
                .titleColor(Color.BLACK)
                .content("关闭接单后，您将不会再收到用户咨询问题推送！")
                .contentColor(Color.parseColor("#f05e4b"))
                .okButton("确认关闭")
                .cancelButton("取消")
                .closeIcon(false)
                .callback(callback)
                .show();
    }

    /**
     * This is an error notice shown when there is no network connection and a consultation cannot
     * be started.
     */
    public static void alertNetoff(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉~")
                .titleColor(Color.BLACK)
                .content("无网络连接，无法发起咨询...")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * This is an error notice shown when the server connection is lost and a consultation cannot
     * be started.
     */
    public static void alertIMOff(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉~")
                .titleColor(Color.BLACK)
                .content("与服务器断开连接，无法发起咨询...")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }


    /**
     * Tells the user that questions cannot be asked outside service hours. The title uses two
     * lines, the hours go in the grey content line, and the sub-content is set to an empty string.
     */
    public static void alertServiceoff(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉\n不在服务时间段内暂不能提问")
                .titleColor(Color.BLACK)
                .content("系统服务时间：09:00-21:00")
                .contentColor(Color.parseColor("#999999"))
                .subContent("")
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * This is an error notice shown when sending the order-grab request fails.
     */
    public static void alertPreorderIMSendFail(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉~")
                .titleColor(Color.BLACK)
                .content("发起抢单失败...")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * This variant is for when nobody took the request. It suggests trying smart matching instead,
     * and is paired with the _unselected variant below, which has different text.
     */
    public static void alertPreorderNoneRob_selected(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉~")
                .titleColor(Color.BLACK)
                .content("大神在忙着帮别人修车，可以试试智能匹配~")
                .contentColor(Color.parseColor("#999999"))
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * Unlike the _selected variant, this one sets no button labels at all, so SlutDialog keeps
     * whatever labels it has by default. The text asks the user to try again later.
     */
    public static void alertPreorderNoneRob_unselected(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("抱歉~")
                .titleColor(Color.BLACK)
                .content("大神们都在帮别人修车，稍后再试下~")
                .contentColor(Color.parseColor("#999999"))
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * Shows the waiting dialog with the time text passed to remainingTime. The ok button is
     * labelled "cancel question" and the cancel button "hide", so onOk means cancelling the
     * question. The shown dialog is returned.
     */
    public static BreakerWaitingDialog breakerWaiting(Activity ctx, String time, ActionCallback callback) {
        BreakerWaitingDialog d = new BreakerWaitingDialog(ctx);
        d.showAnim(new Jelly())
                .okButton("取消提问")
                .cancelButton("隐藏")
                .callback(callback)
                .remainingTime(time)
                .closeIcon(false)
                .show();
        return d;
    }

    /**
     * Builds the dialog from the given PreOrder, so its text comes from the dialog class, not from
     * here. Only the callback and the animation are set before the dialog is shown and returned.
     */
    public static FixerOrderCheckDialog fixerCheckAlert(Activity ctx, PreOrder preOrder, ActionCallback callback) {
        FixerOrderCheckDialog d = new FixerOrderCheckDialog(ctx, preOrder);
        d.showAnim(new Jelly())
                .callback(callback)
                .show();
        return d;
    }

    /**
     * Receives the zero-based index of the tapped menu row. The index is 0 or 1 from
     * showCaseActionExtra, and 0 to 3 from showSoSoActionExtra.
     */
    public interface OnCaseActionExtraCallback {
        void onClick(int index);
    }


    /**
     * Shows a two-row popup menu below the target view, with its arrow pinned to the top-right
     * corner 23dp in from the right. Tapping a row closes the popup and reports the row's index.
     */
    @SuppressLint("RtlHardcoded")
    public static void showCaseActionExtra(Activity ctx, View target, OnCaseActionExtraCallback callback) {
        Display.dip2px(230);
        int[] position = new int[2];
        target.getLocationOnScreen(position);
        View contentView1 = View.inflate(Ayo.context, R.layout.ayo_layout_popup_menu_extra, null);
        PopupWindowHelper pop = new PopupWindowHelper(ctx, contentView1, false);

        //设置箭头的margin
        ImageView iv_arrow = (ImageView) contentView1.findViewById(R.id.iv_arrow);
        // This cast needs the arrow's parent in the inflated layout to be a FrameLayout; any other
        // parent makes it throw ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_arrow.getLayoutParams();
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.rightMargin = Display.dip2px(23);
        // The params are set back on the view so that the changed gravity and margin take effect
        // on the next layout pass.
        iv_arrow.setLayoutParams(lp);

        View ll_create = contentView1.findViewById(R.id.ll_create);
        View ll_filter = contentView1.findViewById(R.id.ll_filter);

        // Each row dismisses the popup before calling back. ll_create reports 0 and ll_filter
        // reports 1.
        ll_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                callback.onClick(0);
            }
        });
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                callback.onClick(1);
            }
        });

        // The popup is anchored under target. The search menu below uses the same call but passes
        // 10 where this one passes 30.
        pop.showAsDropDown(target, 0, 30, 0, R.style.Ayo_Popup_AnimationUpPopup3);
    }

    /**
     * Mirror of showCaseActionExtra with four rows and the arrow on the left. Each tap reports its
     * index twice: first to the callback, then as SearchTypeEvent.type on EventBus, so subscribers
     * elsewhere get the same choice.
     */
    @SuppressLint("RtlHardcoded")
    public static void showSoSoActionExtra(Activity ctx, View target, OnCaseActionExtraCallback callback) {
        Display.dip2px(230);
        int[] position = new int[2];
        target.getLocationOnScreen(position);
        View contentView1 = View.inflate(Ayo.context, R.layout.ayo_layout_popup_menu_search, null);
        final PopupWindowHelper pop = new PopupWindowHelper(ctx, contentView1, false);

        //设置箭头的margin
        ImageView iv_arrow = (ImageView) contentView1.findViewById(R.id.iv_arrow);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) iv_arrow.getLayoutParams();
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = Display.dip2px(23);

        iv_arrow.setLayoutParams(lp);

        View ll_create = contentView1.findViewById(R.id.ll_create);
        // Here ll_filter holds the ll_type2 row, which maps to index 1.
        View ll_filter = contentView1.findViewById(R.id.ll_type2);
        View ll_type3 = contentView1.findViewById(R.id.ll_type3);
        View ll_type4 = contentView1.findViewById(R.id.ll_type4);

        ll_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                callback.onClick(0);
                // A new event is built on each tap and its type always matches the index given to
                // the callback. The callback runs before the post.
                SearchTypeEvent event = new SearchTypeEvent();
                event.type = 0;
                EventBus.getDefault().post(event);
            }
        });
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                callback.onClick(1);
                SearchTypeEvent event = new SearchTypeEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
            }
        });

        ll_type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                callback.onClick(2);
                SearchTypeEvent event = new SearchTypeEvent();
                event.type = 2;
                EventBus.getDefault().post(event);
            }
        });

        ll_type4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                callback.onClick(3);
                SearchTypeEvent event = new SearchTypeEvent();
                event.type = 3;
                EventBus.getDefault().post(event);
            }
        });

        pop.showAsDropDown(target, 0, 10, 0, R.style.Ayo_Popup_AnimationUpPopup3);
    }

    /**
     * Shows the fixer's waiting dialog with only the callback set, and returns it so the caller
     * can close it later.
     */
    public static FixerWaitingDialog fixerWaiting(Activity ctx, ActionCallback callback) {
        FixerWaitingDialog d = new FixerWaitingDialog(ctx);
        d.showAnim(new Jelly())
                .callback(callback)
                .show();
        return d;
    }

    /**
     * Uses SweetAlertDialog rather than SlutDialog, with title, content and both button labels
     * supplied by the caller. Each listener closes the dialog first, then calls onCancel(null) or
     * onOk(null). A null callback would therefore throw when a button is tapped.
     */
    public static void alertt(Activity ctx, String title, String content, String ok, String cancel, final ActionCallback callback) {
        SweetAlertDialog dialog = new SweetAlertDialog(ctx, 3);
        dialog.setTitleText(title)
              .setContentText(content)
              .setCancelText(cancel)
              .setConfirmText(ok)
              .showCancelButton(true)
              .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                      sDialog.dismiss();
                      callback.onCancel(null);
                  }
              })
              .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                  @Override
                  public void onClick(SweetAlertDialog sDialog) {
                      sDialog.dismiss();
                      callback.onOk(null);
                  }
              })
              .show();
    }

    /**
     * Confirms deleting a car model. The trailing blank lines in the content add height under the
     * text.
     */
    public static void alertDeleteCarForFixer(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("您确定要删除该车型吗？")
                .titleColor(Color.BLACK)
                .content("删除后系统将不会针对该车型推荐内容\n\n")
                .contentColor(Color.parseColor("#999999"))
                .okButton("确定")
                .cancelButton("取消")
                .closeIcon(false)
                .callback(callback)
                .show();
    }

    /**
     * Confirms signing out. Here ok means sign out and cancel means go back.
     */
    public static void alertSignOut(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("确定要退出当前账号吗？")
                .titleColor(Color.BLACK)
                .content("退出登录将无法进行提问\n\n")
                .contentColor(Color.parseColor("#999999"))
                .okButton("确定")
                .cancelButton("返回")
                .closeIcon(false)
                .callback(callback)
                .show();
    }

    /**
     * Asks whether to abandon a draft question. The ok button is "keep asking" and the cancel
     * button is "give up", so the cancel path is the one that leaves. The title is padded with
     * blank lines and the content is empty.
     */
    public static void alertOutAsk(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("写得这么好，不提问了吗？\n\n")
                .content("")
                .titleColor(Color.BLACK)
                .contentColor(Color.parseColor("#999999"))
                .okButton("继续提问")
                .cancelButton("放弃")
                .closeIcon(false)
                .callback(callback)
                .show();
    }

    /**
     * Tells the user that the account was logged in on another device. This overload sets no
     * callback.
     */
    public static void LoginKicked(Activity ctx) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("提示")
                .titleColor(Color.BLACK)
                .content("您的账号在其他设备登录,如有疑问可联系客服")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .show();
    }

    /**
     * Same notice as the overload above, but button presses are sent to the callback.
     */
    public static void LoginKicked(Activity ctx, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("提示")
                .titleColor(Color.BLACK)
                .content("您的账号在其他设备登录,如有疑问可联系客服")
                .contentColor(Color.RED)
                .okButton("")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }

    /**
     * Offers an optional update with the caller's content text. It has both an "update" button and
     * a "cancel" button.
     */
    public static void UpDateApp(Activity ctx, String content, int isvisible, ActionCallback callback) {
        SlutDialog d = new SlutDialog(ctx);
        d.showAnim(new Jelly())
                .title("软件升级")
                .titleColor(Color.BLACK)
                .content(content)
                .contentColor(Color.RED)
                .okButton("更  新")
                .cancelButton("取消")
                .closeIcon(false)
                .callback(callback)
                .show();
    }

    /**
     * Forced-update variant: it uses UpdateDialog and sets only the update button and the
     * callback, with no cancel label.
     */
    public static void mustUpDateApp(Activity ctx, String content, int isvisible, ActionCallback callback) {
        UpdateDialog d = new UpdateDialog(ctx);
        d.showAnim(new Jelly())
                .content(content)
                .okButton("更  新")
                .callback(callback)
                .show();
    }

    /**
     * Returns without showing anything when there is no Activity or the Activity is finishing. A
     * dialog cannot be attached to a window that is going away.
     */
    public static void notificationTip(Activity ctx, ActionCallback callback) {
        if (ctx == null || ctx.isFinishing())
            return;
        NotificationTipDialog d = new NotificationTipDialog(ctx);
        d.showAnim(new Jelly())
                .title("开启通知权限")
                .content("为了及时接收技师回复，请允许\"" + ctx.getResources().getString(R.string.app_name) + "\"使用系统通知")
                .okButton("去设置")
                .cancelButton("")
                .closeIcon(true)
                .callback(callback)
                .show();
    }
}
