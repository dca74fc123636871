/*
 * An Application class that, in initOther, sets up crash logging, push, speech, location, the
 * NetEase instant-messaging SDK and its UI kit, and then watches incoming IM messages. The message
 * observer sorts each batch. Tip messages announcing that service started or ended become EventBus
 * events, chosen by which activity is on top, and other messages become ValueEvent posts unless
 * the chat screen is showing. It also keeps a list of network-change callbacks for other
 * components. getTopActivityName supplies the foreground activity name used for that routing.
 */
package com.torlavel.more.breaker;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.pritetra.lib_base.base_business.JPushUtil;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.CrashHandler;
import com.pritetra.lib_base.base_utils.MyLifecycleHandler;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.NetChangeCallBack;
import com.vdolrm.lrmutils.BaseApplication;
import com.torlavel.more.breaker.event.ValueEvent;
import com.torlavel.more.breaker.event.SessionEndEvent;
import com.torlavel.more.breaker.event.OrderAcceptedEvent;
import com.torlavel.more.breaker.event.ServiceStartEvent;
import com.torlavel.more.breaker.event.MainMessageEvent;
import com.torlavel.more.breaker.netease.IMAccountUtil;
import com.torlavel.more.breaker.netease.NimSessionManager;
import com.torlavel.more.breaker.netease.NimStorageConfig;
import com.torlavel.more.breaker.netease.preference.NimAccountInfo;
import com.torlavel.more.breaker.netease.preference.NimNotifyConfig;
import com.torlavel.more.breaker.netease.push.NimMixPushHandler;
import com.torlavel.more.breaker.netease.push.NimPushContentProvider;
import com.torlavel.more.breaker.netease.session.NimLocationProvider;
import com.torlavel.more.breaker.netease.session.NimSessionInitializer;
import com.torlavel.more.breaker.ui.base.WelcomeActivity;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.AppStateHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends BaseApplication {

    /**
     * Created in initOther, so this is null until that method has run.
     */
    public LocationService locationService;
    public Vibrator vibrator;
    /**
     * Registered network-change listeners; this field may be null after clearNetChangeCallBacks.
     */
    private List<NetChangeCallBack> netChangeCallbacks = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded,
        // or those classes fail to resolve on pre-Lollipop devices.
        MultiDex.install(this);//分包技术
    }

    @Override
    public Class<?> getFirstActivity() {
        // Also passed to the crash handler in initOther.
        return WelcomeActivity.class;
    }

    @Override
    public int iconForQuickProgram() {
        return 0;
    }

    @Override
    public void initOther() {
        App.app = this;
        org.torbevo.lang.Ayo.init(this);
        car.more.worse.Core.init(this);
        //友盟统计初始化-->调试模式开启
        MobclickAgent.setDebugMode(true);

        if (MyLogV2.debug) {
            try {
                // mkdir creates only the last directory level, so the crash directory's parent
                // must already exist for this to succeed.
                File crash = new File(Constant.mulu_lrmutils_crash);
                if (!crash.exists()) {
                    crash.mkdir();
                }
                // The handler receives the crash directory and WelcomeActivity's class; a
                // RuntimeException while setting it up is printed and startup continues.
                CrashHandler crashHandler = CrashHandler.getInstance(Constant.mulu_lrmutils_crash, getFirstActivity());
                crashHandler.init(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        //极光推送初始化
        JPushUtil.getInstance().init(this);
        //讯飞语音识别
        SpeechUtility.createUtility(MyApplication.this, "appid=" + this.getString(R.string.xunfei_app_id));
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Uses the application context, which lives as long as the process, rather than any
        // activity.
        SDKInitializer.initialize(getApplicationContext());


        //初始化微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        //QQ空间
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");


        //============================网易通讯模块
        initNim();
        //activity生命周期管理
        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
    }

    @Override
    public void destroyOther() {
        // Drops the fragments cached by FragmentFactory when destroyOther is called.
        FragmentFactory.clearCache();
    }

    /**
     * Duplicates are not filtered: adding the same callback twice stores it twice, and one remove
     * call drops only the first copy.
     */
    public void addNetChangeCallBack(NetChangeCallBack callBack) {
        if (netChangeCallbacks == null) {
            netChangeCallbacks = new ArrayList<>();
        }
        netChangeCallbacks.add(callBack);
    }

    public void removeNetChangeCallBack(NetChangeCallBack callBack) {
        if (netChangeCallbacks != null) {
            netChangeCallbacks.remove(callBack);
        }
    }

    /**
     * After this the field is null; the next add or get starts a new empty list.
     */
    public void clearNetChangeCallBacks() {
        if (netChangeCallbacks != null) {
            netChangeCallbacks.clear();
            netChangeCallbacks = null;
        }
    }

    /**
     * Returns the live list itself, not a copy, so iterating it while a callback adds or removes
     * itself can throw ConcurrentModificationException.
     */
    public List<NetChangeCallBack> getNetChangeCallBacks() {
        if (netChangeCallbacks == null) {
            netChangeCallbacks = new ArrayList<>();
        }
        return netChangeCallbacks;
    }

    // ==========网易通讯module

    /**
     * 初始化云信
     */
    private void initNim() {
        // SDK初始化
        IMAccountUtil.setContext(this);
        // NIMClient.init runs in every process of the app, before the main-process check, while
        // the push handler, UI kit and message observer are set up only in the main process.
        NIMClient.init(this, buildLoginInfo(), NimStorageConfig.buildSdkOptions(this));
        // 以下初始化只在主进程执行
        if (NIMUtil.isMainProcess(this)) {

            // 注册第三方推送
            NIMPushClient.registerMixPushMessageHandler(new NimMixPushHandler());
            // 初始化汉字转拼音
            PinYin.init(this);
            PinYin.validate();
            // UI kit 初始化
            initUIKit();

            // 通知栏初始化
            NIMClient.toggleNotification(NimNotifyConfig.isNotificationEnabled());// 更新配置
            NimSessionManager.getInstance().register(true);
        // observeMessages(true) attaches messageObserver, and calling the same method with false
        // would detach it.
        observeMessages(true);//注册消息监听
        }
    }

    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            Log.e("====消息接受",messages.get(0).getContent()+"=");
            try {
                // Any RuntimeException while building this log line, such as one from a null
                // remote extension, is printed and processing continues.
                MyLogV2.d_im("messages.size()=" + messages.size() + ",content=" + messages.get(0).getContent() + ",remoteExtension=" + messages.get(0).getRemoteExtension().get("orderId") + ",userid=" + messages.get(0).getFromAccount() + ",nickanme=" + messages.get(0).getFromNick());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (messages != null) {
                for (IMMessage imMessage : messages) {
                    /**
                     * Tip类型的消息
                     */
                    if (imMessage != null && imMessage.getMsgType().equals(MsgTypeEnum.tip) && !TextUtils.isEmpty(imMessage.getContent())) {

                        MyLogV2.d_im("当前Activityname：" + getTopActivityName());
                        /**
                         * 消息可能不带orderId
                         */
                        String getOrdernumber = "";
                        try {
                            // The order id always comes from the last message of the batch, not
                            // from imMessage. It stays "" if the lookup throws and becomes null if
                            // the extension has no orderId.
                            getOrdernumber = (String) messages.get(messages.size() - 1).getRemoteExtension().get("orderId");
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        if (imMessage.getContent().contains("为您服务")) {
                            try {
                                if (AppStateHolder.currentOrder != null) {
                                    // This is the time since the order's nowTime in milliseconds,
                                    // reported in whole seconds: 65400 ms becomes "65".
                                    long timeBox = System.currentTimeMillis() - AppStateHolder.currentOrder.nowTime;
                                    UmengEventTracker.getInstance().trackCarQuestionOrder(
                                            getApplicationContext(),
                                            AppStateHolder.currentOrder.car,
                                            AppStateHolder.currentOrder.question,
                                            AppStateHolder.currentOrder.longs,
                                            AppStateHolder.currentOrder.age,
                                            AppStateHolder.currentOrder.image,
                                            AppStateHolder.currentOrder.otype,
                                            AppStateHolder.currentOrder.tokens,
                                            AppStateHolder.currentOrder.tag,
                                            AppStateHolder.currentOrder.qtype,
                                            getOrdernumber,
                                            "" + timeBox / 1000);

                                }
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }

                            // ServiceStartEvent is posted whatever activity is on top; only the
                            // follow-up event depends on the foreground screen.
                            EventBus.getDefault().post(new ServiceStartEvent());
                            /**
                             * 在聊天页面时忽略此条消息
                             */
                            if (getTopActivityName().contains("MyP2PMessageActivity")) {
                            } else {
                                if (getTopActivityName().contains("MainActivity")) {
                                    // The event carries the first message's content but the last
                                    // message's session id.
                                    EventBus.getDefault().post(new MainMessageEvent(messages.get(0).getContent(), messages.get(messages.size() - 1).getSessionId(), getOrdernumber));
                                } else {
                                    if (getTopActivityName().contains("PreOrderCreateActivity")) {
                                        // Only PreOrderCreateActivity gets this event, and any
                                        // other foreground activity gets neither event.
                                        EventBus.getDefault().post(new OrderAcceptedEvent(messages.get(0).getContent(), messages.get(messages.size() - 1).getSessionId(), getOrdernumber));
                                    }
                                }
                            }
                            // Leaves the loop, so messages after the first service-start tip in
                            // this batch are neither routed nor logged.
                            break;
                        } else {
                            if (imMessage.getContent().contains("结束")) {
                                // Sent whatever activity is on top, using this message's own
                                // content.
                                EventBus.getDefault().post(new SessionEndEvent(imMessage.getContent(), messages.get(messages.size() - 1).getSessionId(), getOrdernumber));
                            }
                        }
                    } else {
                        /**
                         * 在聊天页面时忽略此条消息
                         */
                        if (getTopActivityName().contains("MyP2PMessageActivity")) {
                        } else {
                            // Posted once per non-tip message, with that message's content.
                            EventBus.getDefault().post(new ValueEvent(imMessage.getContent()));
                        }
                    }
                    try {
                        // Any RuntimeException while looking up the sender's avatar only skips
                        // this log line.
                        MyLogV2.d_im("avatar=" + NimUIKit.getUserInfoProvider().getUserInfo(imMessage.getFromAccount()).getAvatar());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }

            }
            Log.d("====消息接受",messages.get(0).getContent()+"=");
        }
    };

    private void observeMessages(boolean register){
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    private LoginInfo buildLoginInfo(){
        String account = NimAccountInfo.getAccount();
        String token = NimAccountInfo.getToken();
        if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // IMAccountUtil stores the account lower-cased, while LoginInfo keeps its original
            // case.
            IMAccountUtil.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            // Unless both a saved account and a saved token are present, init receives null login
            // info.
            return null;
        }
    }

    private void initUIKit() {
        // 初始化UIKit
        NimUIKit.init(this, buildUIKitOptions());
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimLocationProvider());
        // 会话窗口的定制初始化。
        NimSessionInitializer.init();
        // 推送内容的定制。
        NimUIKit.setCustomPushContentProvider(new NimPushContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit's cache goes in an app subdirectory of the SDK's cache directory.
        options.appCacheDir = NimStorageConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * 获取程序当前页面名称
     *
     * @return
     */
    public String getTopActivityName() {
        // Since API 21, getRunningTasks reports only the caller's own tasks, which is all this
        // needs. An empty string is returned when there is no task.
        ActivityManager activityManager =
                (ActivityManager) (this.getSystemService(Context.ACTIVITY_SERVICE));
        // Asks for only the most recent task, whose top activity is the screen currently shown in
        // it.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.isEmpty() || runningTaskInfos.get(0).topActivity == null) {
            return "";
        }
        return runningTaskInfos.get(0).topActivity.getClassName();
    }

    @Override
    public String getCrashPath() {
        return null;
    }

}
