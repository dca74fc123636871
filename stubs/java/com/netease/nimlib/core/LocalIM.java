// Stand-in for the NetEase NIM SDK's client and the IM server behind it (NetEase's service can't be had here): an in-memory IM in
// the app's process. It keeps the logged-in account and reports its status to observers, stores the messages that it sends and
// receives (one store per account), computes recent contacts and unread counts from them, and notifies a message that arrives
// while no screen of the app is showing. The peer's side is not here: a message from the peer is handed to receive(), the
// stand-in's receiving entry point, by a test or a try.
package com.netease.nimlib.core;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIM implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    /** The extra that a notification's intent carries its messages in (an ArrayList of IMMessage). */
    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    /** Login refused: empty account or token (the code the app reads as a wrong account or password). */
    public static final int CODE_BAD_LOGIN = 302;
    /** Sending refused: nobody is logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    private static final String CHANNEL_ID = "nim_message";
    private static final LocalIM INSTANCE = new LocalIM();

    private Context context;
    private boolean notificationEnabled = true;
    private StatusBarNotificationConfig notificationConfig;
    private int resumedActivities;

    private String account;
    private StatusCode status = StatusCode.UNLOGIN;

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    /** account -> its stored messages, oldest first */
    private final Map<String, List<IMMessage>> stores = new HashMap<>();
    /** account -> session id -> unread count */
    private final Map<String, Map<String, Integer>> unreadCounts = new HashMap<>();
    /** account -> messages that arrived while it was not logged in */
    private final Map<String, List<IMMessage>> offline = new HashMap<>();

    private LocalIM() {
    }

    public static LocalIM get() {
        return INSTANCE;
    }

    /**
     * NIMClient.init: with login info the account is logged in at once, as the SDK's auto-login does. A new application
     * object is a new app process (as under a test runner that keeps classes loaded), so the IM then starts empty.
     */
    public synchronized void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != this.context) {
            this.context = app;
            account = null;
            status = StatusCode.UNLOGIN;
            notificationEnabled = true;
            resumedActivities = 0;
            statusObservers.clear();
            receiveObservers.clear();
            stores.clear();
            unreadCounts.clear();
            offline.clear();
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(new ForegroundCounter());
            }
        }
        notificationConfig = options != null ? options.statusBarNotificationConfig : null;
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccount()) && !TextUtils.isEmpty(loginInfo.getToken())) {
            account = loginInfo.getAccount();
            status = StatusCode.LOGINED;
        }
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    public synchronized void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public synchronized void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return DoneFuture.failed(CODE_BAD_LOGIN);
        }
        // Both status changes reach the observers before login returns, while the NIM SDK reports
        // them as its server answers.
        setStatus(StatusCode.LOGINING, null);
        setStatus(StatusCode.LOGINED, info.getAccount());
        List<IMMessage> waiting;
        synchronized (this) {
            waiting = offline.remove(key(info.getAccount()));
        }
        if (waiting != null) {
            for (IMMessage message : waiting) {
                accept(message);
            }
        }
        return DoneFuture.succeeded(info);
    }

    @Override
    public void logout() {
        setStatus(StatusCode.UNLOGIN, null);
    }

    /** Nothing else logs in to this in-memory IM, so nobody kicks the account out. */
    @Override
    public int getKickedClientType() {
        return 0;
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.remove(observer);
        if (register) {
            statusObservers.add(observer);
        }
    }

    private void setStatus(StatusCode code, String loggedInAccount) {
        synchronized (this) {
            status = code;
            if (code == StatusCode.LOGINED || code == StatusCode.UNLOGIN) {
                account = loggedInAccount;
            }
        }
        for (Observer<StatusCode> observer : statusObservers) {
            observer.onEvent(code);
        }
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        synchronized (this) {
            if (account == null || status != StatusCode.LOGINED) {
                message.setStatus(MsgStatusEnum.fail);
                return DoneFuture.failed(CODE_NOT_LOGGED_IN);
            }
            // The message is marked sent before this returns, while the NIM SDK marks it so only
            // once its server confirms it.
            message.setFromAccount(account);
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.success);
            List<IMMessage> store = store(account);
            if (!store.contains(message)) {
                store.add(message);
            }
        }
        return DoneFuture.succeeded(null);
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        if (account != null) {
            Map<String, IMMessage> last = new LinkedHashMap<>();
            for (IMMessage message : store(account)) {
                last.remove(key(message.getSessionId()));
                last.put(key(message.getSessionId()), message);
            }
            Map<String, Integer> unread = unread(account);
            for (IMMessage message : last.values()) {
                Integer count = unread.get(key(message.getSessionId()));
                contacts.add(new Contact(message.getFromAccount(), count == null ? 0 : count));
            }
            Collections.reverse(contacts);
        }
        return DoneFuture.succeeded(contacts);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType, long offset, int limit) {
        List<IMMessage> result = new ArrayList<>();
        if (account != null) {
            long skipped = 0;
            for (IMMessage message : store(account)) {
                if (message.getSessionType() == sessionType && key(sessionId).equals(key(message.getSessionId()))) {
                    if (skipped++ >= offset && result.size() < limit) {
                        result.add(message);
                    }
                }
            }
        }
        return DoneFuture.succeeded(result);
    }

    @Override
    public synchronized void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        if (account != null) {
            unread(account).remove(key(sessionId));
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.remove(observer);
        if (register) {
            receiveObservers.add(observer);
        }
    }

    // ---------------------------------------------------------------- receiving entry point

    /**
     * A message from fromAccount reaches the account it was built for (its session id, as the sender's MessageBuilder call
     * names it). When that account is logged in here the message is stored in its session with fromAccount, counted
     * unread and handed to the observeReceiveMessage observers on the main thread; otherwise it waits and is delivered
     * when that account logs in.
     */
    public void receive(final String fromAccount, final IMMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receive(fromAccount, message);
                }
            });
            return;
        }
        String target = message.getSessionId();
        ((IMMessageImpl) message).setSessionId(fromAccount);
        message.setFromAccount(fromAccount);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.success);
        synchronized (this) {
            if (account == null || !key(account).equals(key(target))) {
                List<IMMessage> waiting = offline.get(key(target));
                if (waiting == null) {
                    waiting = new ArrayList<>();
                    offline.put(key(target), waiting);
                }
                waiting.add(message);
                return;
            }
        }
        accept(message);
    }

    private void accept(IMMessage message) {
        synchronized (this) {
            store(account).add(message);
            CustomMessageConfig config = message.getConfig();
            if (config == null || config.enableUnreadCount) {
                Map<String, Integer> unread = unread(account);
                Integer count = unread.get(key(message.getSessionId()));
                unread.put(key(message.getSessionId()), count == null ? 1 : count + 1);
            }
        }
        List<IMMessage> batch = new ArrayList<>();
        batch.add(message);
        for (Observer<List<IMMessage>> observer : receiveObservers) {
            observer.onEvent(batch);
        }
        showNotification(message);
    }

    /** The status bar notification for a message that arrives while no screen of the app is showing. */
    private void showNotification(IMMessage message) {
        StatusBarNotificationConfig config;
        synchronized (this) {
            config = notificationConfig;
            if (context == null || !notificationEnabled || config == null || config.notificationEntrance == null
                    || resumedActivities > 0) {
                return;
            }
        }
        if (message.getConfig() != null && !message.getConfig().enablePush) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra(EXTRA_NOTIFY_CONTENT, messages)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        int id = key(message.getSessionId()).hashCode();
        int icon = config.notificationSmallIconId != 0 ? config.notificationSmallIconId : context.getApplicationInfo().icon;
        String text = !TextUtils.isEmpty(message.getPushContent()) ? message.getPushContent() : message.getContent();
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults((config.ring ? Notification.DEFAULT_SOUND : 0) | (config.vibrate ? Notification.DEFAULT_VIBRATE : 0))
                .setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        manager.notify(CHANNEL_ID, id, builder.build());
    }

    private List<IMMessage> store(String owner) {
        List<IMMessage> store = stores.get(key(owner));
        if (store == null) {
            store = new ArrayList<>();
            stores.put(key(owner), store);
        }
        return store;
    }

    private Map<String, Integer> unread(String owner) {
        Map<String, Integer> unread = unreadCounts.get(key(owner));
        if (unread == null) {
            unread = new HashMap<>();
            unreadCounts.put(key(owner), unread);
        }
        return unread;
    }

    /** Accounts are matched without regard to case. */
    private static String key(String account) {
        return account == null ? "" : account.toLowerCase(Locale.ROOT);
    }

    private static final class Contact implements RecentContact {
        private final String fromAccount;
        private final int unreadCount;

        Contact(String fromAccount, int unreadCount) {
            this.fromAccount = fromAccount;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }

    /** Counts the app's resumed screens: a notification is shown only while none is. */
    private final class ForegroundCounter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (LocalIM.this) {
                resumedActivities++;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (LocalIM.this) {
                resumedActivities--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
