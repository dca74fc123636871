/*
 * Drives two server requests and the dialogs around them, plus a local check of order numbers.
 * sendUploadRequest asks for the user's ongoing orders, and GoingOrderCallback then opens a
 * creation screen, shows the waiting dialog or posts accepted-order events, depending on the first
 * order's status. robOrder sends a grab request, and RobOrderCallback opens a chat on success or
 * shows a failure dialog. isOrderValid, isOrderValidNow and decodeOrderTime split an order number
 * into sid, time and type with parseOrderNo, then check or format the embedded seconds timestamp.
 * The shared instance holds the upload progress dialog, while the waiting dialog lives in a static
 * field.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.RobOrderBean;
import com.torlavel.more.breaker.bean.RobOrderSharePre;
import com.torlavel.more.breaker.event.ChatOrderAcceptedEvent;
import com.torlavel.more.breaker.event.FixerIconEvent;
import com.torlavel.more.breaker.event.OrderAcceptedEvent;
import com.torlavel.more.breaker.event.RobOrderResultEvent;
import com.torlavel.more.breaker.event.RobWaitingEvent;
import com.torlavel.more.breaker.api.ApiRequests.OngoingOrderModel;
import com.torlavel.more.breaker.api.ApiRequests.RobOrderModel;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.ui.dialog.WaitingAcceptDialog;
import com.torlavel.more.breaker.ui.order.FindFixerActivity;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 抢单帮助类
 */

public class RobOrderHelper {

    /**
     * Created lazily by getInstance.
     */
    private static RobOrderHelper instance;
    /**
     * 上传的对话框
     */
    private Dialog progressDialog;

    /**
     * 进行中订单查询回调
     */
    private class GoingOrderCallback extends UniversalViewImpl {

        /**
         * Request context captured when the query is sent. orderType 1 or 2 picks the screen
         * opened when no order is ongoing, and 3 suppresses the waiting dialog.
         */
        BaseActivity activity;
        int orderType;
        boolean fromChat;
        String source;

        public GoingOrderCallback(BaseActivity activity, int type, boolean fromChat, String source) {
            this.activity = activity;
            this.orderType = type;
            this.fromChat = fromChat;
            this.source = source;
        }

        @Override
        public void showError(String errMsg) {
        }

        @Override
        public void showData(int flag, Object infos) {
            // The cast to a list is unchecked, so a payload of another element type fails only
            // when its elements are read.
            handleOrderList(flag, (List<GoingOrederBean.DataBean>) infos);
        }

        public void handleOrderList(int logwithname, List<GoingOrederBean.DataBean> infos) {
            // Closes the upload progress dialog before any branch runs, so it goes away whichever
            // outcome follows.
            clearRobDialog();
            if (ListUtil.isEmpty(infos)) {//当前用户的订单为空时才启动提单界面
                EventBus.getDefault().post(new RobWaitingEvent(false));
                // An orderType other than 1 or 2 only posts the not-waiting event.
                if (orderType == 1) {
                    // Records a question-submit tracking event tagged "question" with the caller's
                    // source before the creation screen opens.
                    UmengEventTracker.getInstance().trackQuestionSubmit(
                            activity,
                            "question",
                            "",
                            "",
                            source,
                            "");
                    Intent intent = new Intent(activity, PreOrderCreateActivity.class);
                    UIUtils.startActivity(intent);
                } else if (orderType == 2) {
                    Intent intent = new Intent(activity, FindFixerActivity.class);
                    UIUtils.startActivity(intent);
                }
            } else {
                // Only the first returned order is examined. Statuses 1 and 2 are handled as still
                // waiting: RobWaitingEvent(true) is posted and the waiting dialog is shown with
                // that order's time and number, using flag 0.
                if (infos.get(0).getStatus().equals("2") || infos.get(0).getStatus().equals("1")) {
                    // For orderType 3, these statuses produce neither tracking nor a dialog.
                    if (orderType != 3) {
                        UmengEventTracker.getInstance().trackQuestionSubmit(
                                activity,
                                "dialog",
                                infos.get(0).getNumber(),
                                "",
                                source,
                                "");
                        EventBus.getDefault().post(new RobWaitingEvent(true));
                        showRobDialog(activity, infos.get(0).getTime(), infos.get(0).getNumber(), 0);
                    }
                } else if (infos.get(0).getStatus().equals("3")) {
                    UmengEventTracker.getInstance().trackQuestionSubmit(
                            activity,
                            "chat",
                            infos.get(0).getNumber(),
                            "",
                            source,
                            "");
                    EventBus.getDefault().post(new RobWaitingEvent(false));
                    // OrderAcceptedEvent is posted for every status-3 order. The second event
                    // depends on the caller: full chat details when fromChat is true, only the
                    // icon otherwise. Statuses other than 1, 2 and 3 post nothing.
                    EventBus.getDefault().post(new OrderAcceptedEvent(infos.get(0).getNumber(), infos.get(0).getStatus(), infos.get(0).getSkill_info().getIm_id(), infos.get(0).getSkill_info().getName()));
                    if (fromChat) { //从聊天界面过来的
                        EventBus.getDefault().post(new ChatOrderAcceptedEvent(infos.get(0).getNumber(), infos.get(0).getStatus(), infos.get(0).getSkill_info().getIm_id(), infos.get(0).getSkill_info().getName(), infos.get(0).getSkill_info().getIcon()));
                    } else { //不是从聊天界面过来的
                        EventBus.getDefault().post(new FixerIconEvent(infos.get(0).getSkill_info().getIcon()));
                    }
                }
            }
        }
    }

    //弹出抢单过度的对话框
    private static WaitingAcceptDialog robDialog;
    /**
     * 旧订单号长度
     */
    private static final int ORDER_CODE_LENGTH = 47;
    /**
     * 30分钟的秒数
     */
    private static final long MAX_TIMEOUT_SECONDS = 30 * 60;
    /**
     * 45秒
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 45;
    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static RobOrderHelper getInstance() {
        if (instance == null) {
            synchronized (RobOrderHelper.class) {
                if (instance == null) {
                    instance = new RobOrderHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 上传请求
     *
     * @param activity
     * @param orderType 为1或2时显示上传对话框
     * @param fromChat  是否从聊天界面引用
     */
    public void sendUploadRequest(BaseActivity activity, int orderType, boolean fromChat, String source) {
        // Other order types send the query with no progress dialog, so clearRobDialog later finds
        // nothing to dismiss.
        if (orderType == 1 || orderType == 2) {
            progressDialog = UIDialog.dialogProgress(activity, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
        }
        // The ongoing-order result is delivered to GoingOrderCallback.showData, which branches on
        // the first order's status.
        new UniversalPresenter(
                new GoingOrderCallback(activity, orderType, fromChat, source),
                OngoingOrderModel.class)
                .receiveData(1);
    }

    /**
     * 清除之前可能显示的上传对话框
     */
    private void clearRobDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The reference is nulled so a later call does nothing until sendUploadRequest creates
            // a new dialog.
            progressDialog = null;
        }
    }

    /**
     * 显示有订单对话框
     *
     */
    public void showRobDialog(BaseActivity activity, String time, String orderNo, int flag) {
        // A null or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) return;
        try {
            // The old dialog's countdown is stopped before its reference is replaced; dropping the
            // reference first would leave that countdown with nothing to stop it.
            if (robDialog != null) {//对话框如果之前显示过，就去除并且停止计时
                if (robDialog.isShowing()) {
                    robDialog.dismiss();
                }
                robDialog.stopCountDown();
                robDialog = null;
            }
            robDialog = new WaitingAcceptDialog(activity, time, orderNo, flag);
            // Not cancelable, so the back key cannot close it; it goes away only through
            // dismissRobDialog or by being replaced here.
            robDialog.setCancelable(false);
            robDialog.show();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏有订单对话框
     */
    public void dismissRobDialog() {
        try {
            if (robDialog != null) {
                // The reference is kept after dismissal; showRobDialog stops it again and discards
                // it before building a new one.
                robDialog.stopCountDown();
                robDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 外部调用抢单
     *
     * @param orderCode    订单编号
     */
    public void robOrder(Activity activity, String orderCode, String orderTime, String imid, boolean autoGrab) {
        if(activity == null||activity.isFinishing()) return;
        // An empty order code skips the request and shows the failure dialog at once.
        if (!TextUtils.isEmpty(orderCode)) {
            Dialog dialog = UIDialog.dialogProgress(activity, "抢单中", "正在为您抢单，请稍候…");
            // orderTime and imid are stored as extraOne and extraTwo; the request itself carries
            // only the order code.
            new UniversalPresenter(
                    new RobOrderCallback(dialog, activity, orderCode, orderTime, imid, autoGrab),
                    RobOrderModel.class)
                    .receiveData(1, orderCode);
        } else {
            showNoRobDialog(activity, orderCode);
        }
    }

    /**
     * 抢单回调
     */
    private class RobOrderCallback extends UniversalViewImpl {

        Dialog dialog;
        Activity activity;
        String orderNo;
        String extraOne;
        String extraTwo;
        boolean autoGrab;

        public RobOrderCallback(Dialog dialog, Activity activity, String orderNo, String extraOne, String extraTwo, boolean autoGrab) {
            this.dialog = dialog;
            this.activity = activity;
            this.orderNo = orderNo;
            this.extraOne = extraOne;
            this.extraTwo = extraTwo;
            this.autoGrab = autoGrab;
        }

        @Override
        public void showError(String errMsg) {
            // Any request error counts as a lost grab: the progress dialog closes and the failure
            // dialog is shown.
            dialog.dismiss();
            showNoRobDialog(activity, orderNo);
        }

        @Override
        public void showData(int flag, Object infos) {
            onOrderGrabbed(flag, (RobOrderBean.ResultBean) infos);
        }

        /**
         * 抢单结果处理
         */
        public void onOrderGrabbed(int flag, RobOrderBean.ResultBean resultBean) {
            // The result event is posted before the activity check, so listeners hear of every
            // completed request even after the screen has gone.
            EventBus.getDefault().post(new RobOrderResultEvent(orderNo));
            dialog.dismiss();
            if(activity == null || activity.isFinishing()) return;
            // An empty imid in the response is treated as a lost grab.
            if (TextUtils.isEmpty(resultBean.getImid())) {
                showNoRobDialog(activity, orderNo);
            } else {
                // On success the result is saved, a chat with the returned imid is opened, and a
                // tip message is sent into it.
                RobOrderSharePre.save(resultBean);
                IMChatUtil.getInstance().startChat(activity, resultBean.getImid(), orderNo, "抢单进入");
                StringBuffer strBuffer = new StringBuffer();
                if (activity != null && !activity.isFinishing()) {
                    strBuffer.append(activity.getResources().getString(R.string.app_name));
                }
                strBuffer.append("技师");
                // The user's name is inserted only when logged in. For example, a logged-out user
                // gets the app name, then 技师, then 为您服务, with no name between.
                if (UserUtil.isLogin()) {
                    strBuffer.append(UserUtil.getName());
                }
                strBuffer.append("为您服务");
                IMChatUtil.getInstance().sendTip(resultBean.getImid(),  strBuffer.toString(), orderNo);//进入成功发送提示
            }
        }
    }


    /**
     * 显示抢单失败对话框
     */
    private void showNoRobDialog(Activity activity, String orderCode) {
        if(activity == null || activity.isFinishing()) return;
        // Shows the dialog_norob layout through UIDialog.
        UIDialog.dialogFromView(activity, R.layout.dialog_norob, 1, null);
    }

    /**
     * 检查订单号是否有效
     */
    public boolean isOrderValid(String orderCode) {
        // A first check allows up to 30 minutes since the embedded time; isOrderValidNow with
        // false allows only 45 seconds.
        return isOrderValidNow(orderCode, true);
    }

    public boolean isOrderValidNow(String orderCode,boolean isFirstCheck) {
        // An unparseable code yields an OrderNumber with empty time, which isNotExpired rejects.
        OrderNumber orderNumber = parseOrderNo(orderCode,isFirstCheck);
        return orderNumber.isNotExpired();
    }

    /**
     * 解析订单号的时间
     */
    public String decodeOrderTime(String orderNo) {
        //解析出订单时间，然后格式化时间
        String time;
        // Passing false here only sets the expiry flag; it does not change how the time is
        // extracted.
        OrderNumber orderNumber = parseOrderNo(orderNo,false);
        time = orderNumber.getTime();
        try {
            // If formatting throws, the raw time string from the order number is returned
            // unchanged.
            time = formatTimestamp(time);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 旧的解析方式，只解析47位订单号
     *
     * @param orderCode
     * @param isFirstCheck 是否是首次解析
     * @return
     */
    @Deprecated
    private OrderNumber parseOldOrderNo(String orderCode, boolean isFirstCheck) {
        // Fixed layout for exactly 47 characters: sid is characters 26 to 41 followed by 0 to 15,
        // time is 18 to 22 followed by 42 to 46, and type is character 23.
        if (!TextUtils.isEmpty(orderCode) && orderCode.length() == ORDER_CODE_LENGTH) {
            String sid = orderCode.substring(26, 42) + orderCode.substring(0, 16);
            String time = orderCode.substring(18, 23) + orderCode.substring(42, 47);
            String type = orderCode.substring(23, 24);
            MyLogV2.d_general("sid=" + sid + ",time=" + time + ",type=" + type);
            OrderNumber orderNumber = new OrderNumber();
            orderNumber.setSid(sid);
            orderNumber.setTime(time);
            orderNumber.setType(type);
            orderNumber.setValid(isFirstCheck);
            return orderNumber;
        }
        // Any other length gives an empty OrderNumber.
        return new OrderNumber();
    }

    /**************************************
     * 新的解析方式
     *  6860563670944222861860380429405323601664267
     * @param orderCode
     * @return
     */
    private OrderNumber parseOrderNo(String orderCode, boolean isFirstCheck) {
        if (TextUtils.isEmpty(orderCode)) {
            return new OrderNumber();
        }
        // tmpLength is the length of each sid half. The code also holds a 5-character gap, 5 plus
        // 5 time digits and 1 type digit, hence (length - 16) / 2. For 47 characters, tmpLength is
        // 15.
        int tmpLength = (orderCode.length() - 5 - 10 - 1) / 2;
        // Integer division truncates toward zero, so this catches only lengths up to 14. A
        // 15-character code gives 0 and then fails in substring, which the catch below handles.
        if (tmpLength < 0) {
            MyLogV2.e_general("反解错误，订单号位数不符");
            return new OrderNumber();
        }
        try {
            // Traced for 47 characters (tmpLength 15): sid2 is [0,15), characters 15 to 19 are
            // skipped, time1 is [20,25), type is [25,26), sid1 is [26,41) and time2 is [41,46).
            // The last character is not read; odd lengths always leave one trailing character.
            int startTimeIndex = tmpLength + 5;
            int endTimeIndex = tmpLength + 10;
            int endTypeIndex = tmpLength + 11;
            int endSidIndex = endTypeIndex + tmpLength;
            //
            String sid1 = orderCode.substring(endTypeIndex, endSidIndex);
            String sid2 = orderCode.substring(0, tmpLength);
            String sid = sid1 + sid2;
            //
            String time1 = orderCode.substring(startTimeIndex, endTimeIndex);
            String time2 = orderCode.substring(endSidIndex, endSidIndex + 5);
            String time = time1 + time2;
            //
            String type = orderCode.substring(endTimeIndex, endTypeIndex);
            MyLogV2.d_general("sid=" + sid + ",time=" + time + ",type=" + type);
            OrderNumber orderNumber = new OrderNumber();
            orderNumber.setSid(sid);
            orderNumber.setTime(time);
            orderNumber.setType(type);
            // The flag only chooses the expiry window in isNotExpired.
            orderNumber.setValid(isFirstCheck);
            return orderNumber;
        } catch (RuntimeException e) {
            e.printStackTrace();
            MyLogV2.e_general("反解错误，截取失败");
        }
        return new OrderNumber();
    }

    /**
     * 格式化时间戳
     *
     * @param millis
     * @return
     */
    private String formatTime(long millis) {
        // Formats in the device's default time zone.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(instance.getTime());
    }

    /**
     * 处理秒级时间戳的格式为yyyy-MM-dd HH:mm:ss
     *
     * @param timestamp
     * @return
     */
    private String formatTimestamp(String timestamp) {
        if (timestamp == null) return "";
        Calendar instance = Calendar.getInstance();
        try {
            // Appending 000 turns seconds into milliseconds; for example 1600000000 becomes
            // 1600000000000. A non-numeric string is returned as it is.
            instance.setTime(new Date(Long.parseLong(timestamp + "000")));
        } catch (NumberFormatException e) {
            return timestamp;
        }
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The fields below are zero-padded by hand
        // into yyyy-MM-dd HH:mm:ss, in the default time zone.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        String monOrDay1 = month < 10 ? "0" + month : month + "";
        String monOrDay2 = day < 10 ? "0" + day : day + "";
        String monOrDay3 = hour < 10 ? "0" + hour : hour + "";
        String monOrDay5 = minute < 10 ? "0" + minute : minute + "";
        String monOrDay6 = second < 10 ? "0" + second : second + "";
        return year + "-" + monOrDay1 + "-" + monOrDay2 + " " + monOrDay3 + ":" + monOrDay5 + ":" + monOrDay6;
    }

    /**
     * 订单号解析封装
     */
    private class OrderNumber {

        /**
         * The defaults describe an unparsed order: empty strings and the 30-minute window flag
         * set.
         */
        private String time = "";
        private String sid = "";
        private String type = "";
        private boolean valid = true;

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isNotExpired() {
            // Both values are in seconds, because the embedded time is a seconds timestamp.
            long now = System.currentTimeMillis() / 1000;
            long timeL;
            try {
                // An unparseable time, including the empty default, becomes 0. That makes sub
                // equal to the current epoch seconds, far beyond either window, so the order is
                // rejected.
                timeL = Long.parseLong(time);
            } catch (RuntimeException e) {
                e.printStackTrace();
                timeL = 0;
            }
            long sub = now - timeL;
            MyLogV2.d_general("本地校验：now=" + now + ",timeL=" + timeL + ",sub=" + sub);
            // Accepts only times not in the future and within the window: 1800 seconds when valid
            // is set, 45 otherwise. For example, a time 600 seconds old passes a first check but
            // fails a later one.
            boolean check = sub >= 0
                    && sub <= (valid ? MAX_TIMEOUT_SECONDS : DEFAULT_TIMEOUT_SECONDS);
            if (check) {
                MyLogV2.d_general("本地校验：订单号有效"+" 计时基数："+(valid? MAX_TIMEOUT_SECONDS:DEFAULT_TIMEOUT_SECONDS));
            } else {
                MyLogV2.d_general("本地校验：订单号无效");
            }
            return check;
        }
    }

}
