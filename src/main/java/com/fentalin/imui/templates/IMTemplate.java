/*
 * Base view for one chat row, plus a static registry that maps content classes to template
 * factories. IMAdapter uses the registry to pick a factory and then calls bind once on the new
 * view. bind inflates the sent or received container, fills the head image and the day label, adds
 * the subclass's content view, then calls refresh and refreshStatus. bind2 and refreshStatus reuse
 * the child views found by bind, so they must only follow it. Subclasses supply the content
 * layout, the content filling and the upload progress display.
 */
package com.fentalin.imui.templates;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ayo.im.msg.IMContent;
import ayo.im.msg.IMMessage;

import com.fentalin.imui.IMApp;
import com.fentalin.imui.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.torbevo.core.log.JLog;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;

/**
 * 这是聊天模板对应的view。需要子类实现刷新方法
 */
public abstract class IMTemplate extends FrameLayout {
    /**
     * 模板的生产工厂，被注册到IMTemplate
     */
    public static interface IMTemplateProvider {
        IMTemplate createTemplate(Context context);
    }

    /**
     * 为一种新的消息类型添加模板
     *
     * @param type 消息类型，可以用msg.body来获得
     * @param c    生产消息模板的工厂
     */
    public static void addCustomMessage(Class<? extends IMContent> type, IMTemplateProvider c) {
        // HashMap put: registering the same class again replaces the earlier factory.
        typeMap.put(type, c);
    }

    public static Map<Class<? extends IMContent>, IMTemplateProvider> typeMap = new HashMap<>();

    public static IMTemplateProvider DefaultTemplate = new IMTemplateProvider() {
        @Override
        public IMTemplate createTemplate(Context context) {
            return new DefaultTemplate(context);
        }
    };

    public static Map<Class<? extends IMContent>, IMTemplateProvider> getTypeMap() {
        return typeMap;
    }


    //是否属于不属于聊天类型消息，如果不是，那么需要特殊处理
    // 范例.1 比如：添加成员，提示“XX邀请xx加入群聊”。  还有入群申请，需要自己的处理。
    // 范例.2 撤回消息，更好的方式是直接改变状态，重新刷新当前消息条目。
    public static boolean isChatMessage(IMContent m){
        Map<Class<? extends IMContent>, IMTemplateProvider> typeMap =
                IMTemplate.getTypeMap();

        // Matching is by exact class, so a subclass of a registered content type counts as a chat
        // message only if it is registered itself.
        return typeMap.keySet().contains(m.getClass());
    }


    /**
     * Chosen in bind and never changed by bind2. A reused row keeps the side from its first
     * message, which is why IMAdapter rebuilds rows whose sender differs.
     */
    private boolean isSend = false;
    FrameLayout container;
    TextView chat_time;
    ImageView head_view;
    ProgressBar status_progress;
    ImageView status_fail;
    IMMessage msg;

    public boolean isSend() {
        return isSend;
    }

    public IMTemplate(Context context) {
        super(context);
    }

    public IMTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IMTemplate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置消息
     */
    public void bind(IMMessage m, OnClickListener listener) {
        msg = m;

        // The tag is the message id as a string, so callers can find a row by id with
        // findViewWithTag.
        setTag("" + m.id);

        View v = null;

        JLog.i("12343221233212212",IMApp.currentUserToken + " == " + m.to);
        // An empty from field lets IMApp.isToMe decide the side. "user" always renders as
        // received. Any other value renders as sent, with the matching container layout.
        if (m.sender.getFrom().equals("")) {
            if (IMApp.isToMe(m)) {//发给自己的消息
                isSend = false;
                v = View.inflate(getContext(), R.layout.item_chat_container_receive, null);
            } else {
                isSend = true;
                v = View.inflate(getContext(), R.layout.item_chat_container_sent, null);
            }
        } else if(m.sender.getFrom().equals("user")){
            isSend = false;
            v = View.inflate(getContext(), R.layout.item_chat_container_receive, null);
        }else {
            isSend = true;
            v = View.inflate(getContext(), R.layout.item_chat_container_sent, null);
        }

        addView(v);

        // These lookups search the container just added, so they only work after addView.
        head_view = (ImageView) findViewById(R.id.head_view);
        head_view.setTag(m.from);
        head_view.setOnClickListener(listener);
        chat_time = (TextView) findViewById(R.id.chat_time);
        container = (FrameLayout) findViewById(R.id.container_content);

        VanGogh.paper(head_view).paintSmallImage(m.sender.icon, null, false);

        //今天显示 今天，昨天显示 昨天，更早的直接显示日期
        if (m.hideTime.equals("0")) {
            String nowDateAndTime = getDateString(String.valueOf(System.currentTimeMillis() / 1000.0), "yyyy-MM-dd HH:mm");
            System.out.println("nowDateAndTime:"+nowDateAndTime);
            // "Yesterday" is now minus 86,400,000 ms. Only the date part before the space is
            // compared against createTime's day.
            String lastDateAndTime = getDateString(String.valueOf((System.currentTimeMillis() - 60L * 60 * 24 * 1000) / 1000.0), "yyyy-MM-dd HH:mm");
            String[] nowTimes = nowDateAndTime.split(" ");
            String[] lastTimes = lastDateAndTime.split(" ");
            String time;
            // For a message from today at 09:05 the label reads "今天 09:05". From the day before,
            // it reads "昨天 09:05". Anything older gets its full date, such as "2020-01-02 09:05".
            // In bind only hideTime "0" shows the label.
            if (nowTimes[0].equals(Lang.toDate("yyyy-MM-dd",m.createTime))) {
                time = "今天";
            } else if (lastTimes[0].equals(Lang.toDate("yyyy-MM-dd",m.createTime))) {
                time = "昨天";
            } else {
                time = Lang.toDate("yyyy-MM-dd",m.createTime);
            }
            chat_time.setText(time + " " + Lang.toDate("HH:mm",m.createTime));
            chat_time.setTag("" + time + " " + Lang.toDate("HH:mm",m.createTime));
            chat_time.setVisibility(VISIBLE);
        } else {
            chat_time.setVisibility(GONE);
        }

        status_progress = (ProgressBar) findViewById(R.id.status_progress);
        status_fail = (ImageView) findViewById(R.id.status_fali);
        if (isSend) {
        }

        // The content view is created and added before refresh, so subclasses' findViewById calls
        // in refresh can reach their own widgets.
        View v2 = createContentView(msg);
        container.addView(v2);

        refresh(msg, isSend);
        refreshStatus(msg);
    }

    public void bind2(IMMessage m) {
        // Reuses the views found in bind, so it must not run before bind. The sent or received
        // side is not recomputed. The time text is rewritten from m when it is shown.
        msg = m;

        setTag("" + m.id);

        if (m.hideTime.equals("1")) {
            chat_time.setVisibility(GONE);
        } else {
            String timeText = chatTimeText(m);
            chat_time.setText(timeText);
            chat_time.setTag(timeText);
            chat_time.setVisibility(VISIBLE);
        }
        refresh(msg, isSend);

        refreshStatus(msg);
    }


    /**
     * Builds the same today/yesterday/date label as bind, but compares only yyyy-MM-dd strings.
     */
    private String chatTimeText(IMMessage m) {
        String now = getDateString(String.valueOf(System.currentTimeMillis() / 1000.0), "yyyy-MM-dd");
        String last = getDateString(String.valueOf((System.currentTimeMillis() - 60L * 60 * 24 * 1000) / 1000.0), "yyyy-MM-dd");
        String day = Lang.toDate("yyyy-MM-dd", m.createTime);
        String time = now.equals(day) ? "今天" : (last.equals(day) ? "昨天" : day);
        return time + " " + Lang.toDate("HH:mm", m.createTime);
    }

    /**
     * seconds is a decimal text of epoch seconds. It is parsed as a float and multiplied by 1000
     * to get milliseconds, then formatted in the default locale, so "1.5" becomes Date(1500).
     */
    public String getDateString(String seconds, String formatter) {
        float sc = Float.parseFloat(seconds);
        SimpleDateFormat sdf = new SimpleDateFormat(formatter, Locale.getDefault());
        String date = sdf.format(new Date((long) (1000 * sc)));
        return date;
    }

    /**
     * 创建一个专门放消息内容的 view
     */
    abstract protected View createContentView(IMMessage msg);

    /**
     * 设置第几%的进度
     */
    abstract public void setProgress(int current, int total);

    public IMMessage getMessage() {
        return msg;
    }

    /**
     * 刷新内容，具体怎么刷新内容完全跟发送的消息类型有关
     */
    abstract public void refresh(IMMessage msg, boolean isSend);

    // 状态：0 发送中，1 已发送，2 发送失败
    public void refreshStatus(IMMessage m) {
        // Status 0 shows the spinner, 2 shows the failure icon, and 1 hides both. Any other value
        // leaves both as they were.
        msg = m;
        if (msg.status == 0) {
            status_progress.setVisibility(VISIBLE);
            status_fail.setVisibility(GONE);
        } else if (msg.status == 2) {
            status_progress.setVisibility(GONE);
            status_fail.setVisibility(VISIBLE);
        } else if (msg.status == 1) {
            status_progress.setVisibility(GONE);
            status_fail.setVisibility(GONE);
        }
    }
}
