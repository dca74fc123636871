/*
 * Splash screen that decides where to send the user once the NIM UI kit has finished initialising.
 * On the first launch in the process, bundleInOnCreate marks navigation as pending, and onResume
 * polls until init completes. It then opens FeatureActivity when this is the first start or the
 * agreement is still to be shown, and otherwise calls navigateNext. navigateNext reads the current
 * intent and forwards a tapped NIM notification or an FCM payload to ShowActivity as a single
 * IMMessage extra, or opens ShowActivity plainly. The static isFirstLaunch flag is shared by all
 * instances in the process, so later instances skip the wait and navigate at once.
 */
package com.torlavel.more.breaker.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meituan.android.walle.WalleChannelReader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.vdo.RemoteExtensionUtil;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.AnalyticsConfig;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.ChannelUtil;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.netease.preference.NimAccountInfo;
import com.torlavel.more.breaker.util.AppStateHolder;
import com.torlavel.more.breaker.util.PhotoPicCache;

import java.util.ArrayList;
import java.util.Map;

/**
 * Welcome闪屏页面
 * 包含网易云信推送消息的处理
 */
public class WelcomeActivity extends BaseGeneralActivity {

    /**
     * Static, so once the first onResume clears it, it stays false for the rest of the process; a
     * splash started again in the same process then routes straight from bundleInOnCreate.
     */
    private static boolean isFirstLaunch = true;

    /**
     * True only while the first launch waits for NIM init. While it is set, onNewIntent only swaps
     * the intent and leaves navigation to the polling runnable, which then reads the newest
     * intent.
     */
    private boolean navigationPending = false;


    @Override
    public void initView() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        checkExternalStorage();
        logChannelInfo();
        // 从后台被带到前台时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An instance started only to bring the existing task forward closes itself, so no
            // second splash routes on top of it.
            finish();
            return;
        }
    }


    /**
     * 处理被系统回收后的再次启动
     *
     * @param savedInstanceState
     */
    @Override
    public void bundleInOnCreate(Bundle savedInstanceState) {
        // 若携带bundle参数，说明Activity被系统回收后再次重新启动
        if (savedInstanceState != null) {
            // 替换Intent
            setIntent(new Intent());
        }

        // Later launches in the same process need no init wait, so the routing happens right here.
        if (!isFirstLaunch) {
            navigateNext();
        } else {
            navigationPending = true; // 首次进入，等待初始化完成
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (!navigationPending) {
            navigateNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstLaunch) {
            // Cleared before the runnable runs, so navigateNext and any later instance already see
            // the flag as false.
            isFirstLaunch = false;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // 等待NimUIKit初始化完成
                    if (!NimUIKit.isInitComplete()) {
                        // Re-posts this same runnable to poll every 100 ms; if init finishes 250
                        // ms after the first delayed check was posted, the check at 300 ms is the
                        // first to pass.
                        new Handler().postDelayed(this, 100);
                        return;
                    }

                    navigationPending = false;
                    //第一步启动时是否为项目第一次启动，是返回true
                    boolean isFirstStart = (boolean) SharedPreferencesUtil.getParam(WelcomeActivity.this, "isFirstStartApp", "isfirst", true);
                    //第二步是否需要提示协议弹窗，是返回true
                    boolean isFirstStart1 = (boolean) SharedPreferencesUtil.getParam(WelcomeActivity.this, "isAlertAgreement", "isAgreement", true);
                    //第一步或者第二步为true，都进入FeatureActivity
                    if (isFirstStart || isFirstStart1) {
                        // Only the first-start flag is cleared here. This class never writes
                        // isAgreement, so while it stays true every launch goes to
                        // FeatureActivity.
                        SharedPreferencesUtil.setParam(WelcomeActivity.this, "isFirstStartApp", "isfirst", false);
                        Intent intent = new Intent(WelcomeActivity.this, FeatureActivity.class);
                        startActivity(intent);
                        finishNoAnimation();
                    } else {
                        navigateNext();
                    }
                }
            };

            // 首次进入时延迟执行
            if (navigationPending) {
                // navigationPending is true only when bundleInOnCreate saw the first launch, so
                // the first check is deferred 100 ms; otherwise it runs synchronously.
                new Handler().postDelayed(runnable, 100);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 清除防止重启后导致fragment叠加
        outState.clear();
    }

    /**************************** 处理跳转逻辑,包含跳转到主页，推送消息内容，自定义推送消息处理 ***************************/

    /**
     * 分发跳转逻辑
     */
    private void navigateNext() {
        // The checks are ordered, NIM notification extra first and then FCM intent, and each
        // returns after forwarding, so only one target activity is ever started.
        Intent intent = getIntent();
        if (intent != null) {
            // 通知消息
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                forwardNotifyIntent(intent);
                return;
            }

            // FCM消息
            if (NIMSDK.getMixPushService().isFCMIntent(intent)) {
                forwardFcmPayload(NIMSDK.getMixPushService().parseFCMPayload(intent));
                return;
            }
        }
        // Without a push payload the main screen opens whenever an intent exists; only with
        // neither the flag nor an intent does the splash simply close.
        if (isFirstLaunch || intent != null) {
            startShowActivity(); // 启动主界面
        } else {
            finish();
        }
    }

    private boolean hasImCredentials() {
        String account = NimAccountInfo.getAccount();
        String token = NimAccountInfo.getToken();
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    /**
     * 通知消息转发
     *
     * @param intent
     */
    private void forwardNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list, or one holding several messages, opens ShowActivity with no extras;
        // otherwise the first message alone is forwarded under the same key.
        if (messages != null && messages.size() <= 1) {
            forwardToShowActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        } else {
            forwardToShowActivity(null);  // 批量消息不处理
        }
    }

    /**
     * FCM消息转发
     *
     * @param fcmPayLoad
     */
    private void forwardFcmPayload(String fcmPayLoad) {
        // The FCM payload is parsed as a JSON object. sessionID and sessionType must both be
        // present, or the main screen opens without a session target.
        Map payload = (Map) JSON.parseObject(fcmPayLoad, Map.class);
        String sessionId = (String) payload.get("sessionID");
        String sessionType = (String) payload.get("sessionType");
        if (sessionId == null || sessionType == null) {
            forwardToShowActivity(null);
            return;
        }
        // sessionType arrives as a numeric string, is converted with Integer.valueOf and mapped
        // through SessionTypeEnum.typeOfValue; the empty message with time 0 only carries the
        // session to open.
        IMMessage textMessage = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
        try {
            // The remote extension cached for this session in AppStateHolder is attached to the
            // message; a RuntimeException here is only logged, so the forward still happens.
            RemoteExtensionUtil.setRemoteExtension(textMessage, AppStateHolder.remoteExtensions.get(sessionId));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        forwardToShowActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", textMessage));
    }

    /**
     * 跳转至主页
     */
    private void forwardToShowActivity(Intent in) {
        startShowActivityWithExtras(in);
    }

    private void startShowActivity() {
        startShowActivityWithExtras(null);
    }


    /**
     * Only the extras of the given intent are copied onto a fresh ShowActivity intent, not its
     * action or data; the splash then finishes without a transition animation.
     */
    private void startShowActivityWithExtras(Intent extras) {
        Intent intent = new Intent(WelcomeActivity.this, ShowActivity.class);
        // 有额外参数时带参跳转主页
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finishNoAnimation();
    }


    /**
     * 判断外部存储是否已挂载
     */
    private void checkExternalStorage() {
        // The photo cache directories are created only when external storage is mounted; otherwise
        // the user just sees a warning and launch continues.
        boolean isExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isExist) {
            Toast.makeText(this, "未找到SD存储卡,可能影响某些功能的使用", Toast.LENGTH_SHORT).show();
        } else {
            PhotoPicCache.ensureCacheDirs();
        }
    }


    private void logChannelInfo() {
        //walle 从META-INF读取渠道
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        // The channel from WalleChannelReader is pushed into Umeng only when it is non-empty. The
        // two reads below only log, and each is wrapped so a failure cannot stop the splash.
        if (!TextUtils.isEmpty(channel)) {
            MyLogV2.d_channel("walle中从META-INF读取到的渠道为 " + channel + ",准备用代码方式设置到umeng");
            AnalyticsConfig.setChannel(channel);
        }

        //友盟自身 读取渠道
        try {
            MyLogV2.d_channel("manifest中设置的umeng channel=" + ChannelUtil.getUmengChannel(this));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //友盟自身  代码读取渠道
        try {
            MyLogV2.d_channel("从代码中获取出来的umeng channel=" + AnalyticsConfig.getChannel(this));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


}
