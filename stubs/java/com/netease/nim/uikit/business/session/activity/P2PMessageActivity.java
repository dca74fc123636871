// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.business.session.activity.P2PMessageActivity (the app's fork): the
// one-to-one chat screen in its plainest form, its views built in code. It shows the session's messages, receives the peer's, and
// sends the text typed into its input with the order number (extra "orderNum") as the message's remote extension, after asking the
// fork's hooks (AllowSendMessageCallback, SendMessageCallback); its bar's pay button posts FloatActionBarEvent. A subclass adds its
// own layout (getContentViewId) above the list.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.vdo.AllowSendMessageCallback;
import com.netease.nim.uikit.vdo.Constant;
import com.netease.nim.uikit.vdo.FloatActionBarEvent;
import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nim.uikit.vdo.SendMessageCallback;
import com.netease.nim.uikit.vdo.SendMsgEvnet;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class P2PMessageActivity extends UI implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_ORDER_NUM = "orderNum";

    /** 对方帐号 */
    protected String sessionId;
    private String orderNum;

    private LinearLayout root;
    private RecyclerView messageListView;
    private EditText messageEditText;
    private final List<IMMessage> messages = new ArrayList<>();
    private MsgAdapter adapter;

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incoming) {
            boolean added = false;
            for (IMMessage message : incoming) {
                if (message.getSessionType() == SessionTypeEnum.P2P && sessionId != null
                        && sessionId.equalsIgnoreCase(message.getSessionId())) {
                    messages.add(message);
                    added = true;
                }
            }
            if (added) {
                NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
                onMessagesChanged();
            }
        }
    };

    public static void start(Context context, Class<? extends P2PMessageActivity> activity, String account, String orderNum) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_ORDER_NUM, orderNum);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        setContentView(buildContentView());
        initToolBar();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        loadMessages();
    }

    /** 子类的布局，放在消息列表上方；0 为没有 */
    protected int getContentViewId() {
        return 0;
    }

    /** 标题栏：返回和对方帐号 */
    protected void initToolBar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigateUpClicked();
            }
        });
        TextView title = new TextView(this);
        title.setText(sessionId);
        bar.addView(back);
        bar.addView(title);
        root.addView(bar, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constant.sessionIdPublic = sessionId;
        // This only clears the unread count, while the UIKit's chat screen sets the SDK's chatting
        // account here and resets it on pause, which also keeps this peer's messages out of
        // notifications.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, SessionTypeEnum.P2P);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        MessageAudioControl.getInstance(this).stopAudio();
        super.onDestroy();
    }

    private View buildContentView() {
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getContentViewId() != 0) {
            View custom = getLayoutInflater().inflate(getContentViewId(), root, false);
            root.addView(custom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        messageListView = new RecyclerView(this);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(messageListView, messages, new Container(sessionId, SessionTypeEnum.P2P, this));
        messageListView.setAdapter(adapter);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        messageEditText = new EditText(this);
        messageEditText.setHint("输入消息");
        inputBar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
        inputBar.addView(send);
        // 悬浮条：急速支付，由聊天页（FloatActionBarEvent 的订阅者）处理
        Button pay = new Button(this);
        pay.setText("急速支付");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FloatActionBarEvent());
            }
        });
        inputBar.addView(pay, 0);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void loadMessages() {
        // The whole session is loaded in one query here, while the UIKit's message list loads
        // pages, each ending at an anchor message, as the user scrolls up.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, SessionTypeEnum.P2P, 0, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> result) {
                        messages.clear();
                        messages.addAll(result);
                        onMessagesChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private void onSendClicked() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (sendMessage(MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text))) {
            messageEditText.setText("");
            EventBus.getDefault().post(new SendMsgEvnet(1));
        }
    }

    /** Sends into this chat, tagged with its order number; refused while the screen's hook says the order allows no more messages. */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage()) {
            Toast.makeText(this, "订单已结束，不能再发送消息", Toast.LENGTH_SHORT).show();
            return false;
        }
        RemoteExtensionUtil.setRemoteExtension(message, orderNum);
        appendPushConfig(message);
        SendMessageCallback.BeforeSendMessage before = SendMessageCallback.getInstance().getBeforeSendMessage();
        if (before != null) {
            before.beforeSendMessage(message.getContent());
        }
        com.netease.nim.uikit.utils.SendMessageCallback.BeforeSendMessage olderBefore =
                com.netease.nim.uikit.utils.SendMessageCallback.getInstance().getBeforeSendMessage();
        if (olderBefore != null) {
            olderBefore.beforeSendMessage(message.getMsgType().name());
        }
        messages.add(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                onMessagesChanged();
            }

            @Override
            public void onFailed(int code) {
                onMessagesChanged();
            }

            @Override
            public void onException(Throwable exception) {
                onMessagesChanged();
            }
        });
        return true;
    }

    /** The screen's hook (com.netease.nim.uikit.vdo, else the older com.netease.nim.uikit.utils one) decides; without one, sending is allowed. */
    private boolean isAllowSendMessage() {
        AllowSendMessageCallback.AllowSendMessage allow = AllowSendMessageCallback.getInstance().getAllowSendMessage();
        if (allow != null) {
            return allow.allowSendMessage();
        }
        com.netease.nim.uikit.utils.AllowSendMessageCallback.AllowSendMessage olderAllow =
                com.netease.nim.uikit.utils.AllowSendMessageCallback.getInstance().getAllowSendMessage();
        return olderAllow == null || olderAllow.allowSendMessage();
    }

    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider == null) {
            return;
        }
        // The in-memory IM sends no push, so only the notification text (provider.getPushContent) is used.
        String content = provider.getPushContent(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
    }

    private void onMessagesChanged() {
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            messageListView.scrollToPosition(messages.size() - 1);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
