/*
 * Manages the IM session. Login shows an optional progress dialog and starts an abortable SDK
 * login; on success it stores the account, applies notification settings and registers an
 * online-status observer. That observer and checkKickedOut both route into logout2, which clears
 * credentials, push tags and notifications, can return to the login screen, and posts an event on
 * the event bus. The singleton shares the pending request, the last registered activity and the
 * login-page flag across these paths, and the static isLogin mirrors the observer's latest status.
 */
package com.torlavel.more.breaker.netease.myutils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import car.more.worse.UserInfo;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.torlavel.more.breaker.R;
import com.pritetra.lib_base.base_business.UserUtil;
import com.torlavel.more.breaker.netease.IMAccountUtil;
import com.torlavel.more.breaker.netease.common.util.sys.MyLifecycleHandler;
import com.torlavel.more.breaker.netease.event.IMKickedEvent;
import com.torlavel.more.breaker.netease.login.LogoutHelper;
import com.torlavel.more.breaker.netease.preference.NimAccountInfo;
import com.torlavel.more.breaker.netease.preference.NimNotifyConfig;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.ui.account.LoginActivity;
import com.torlavel.more.breaker.utils.JPushUtil;
import com.torlavel.more.breaker.utils.MyLog;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>网易云信IM登录，登出，检查状态管理类
 */

public class IMLoginUtil {

    private static final String TAG = "IMLoginUtil";

    /**
     * Boolean intent extra that onParseIntent checks to decide whether to show the kicked-offline
     * dialog.
     */
    private static final String KICK_OUT = "KICK_OUT"; // 键名：跳出

    private static IMLoginUtil instance = null;

    /**
     * Set only by the status observer: true once a status other than the handled failure and
     * progress codes arrives, and false on no-auto-login, broken network or unlogged states.
     */
    public static boolean isLogin = false;

    private boolean isInLoginActivity = false;
    /**
     * Last activity passed to registerStatusObserver; the observer uses it for toasts and logout,
     * and it is null after autoLogin because that path passes no activity.
     */
    private Activity activity;

    public boolean isInLoginActivity() {
        return isInLoginActivity;
    }

    /**
     * 标记当前是否处于登录页，处于登录页时被踢下线不再跳转登录页。
     * @param inLoginActivity
     */
    public void setInLoginActivity(boolean inLoginActivity) {
        isInLoginActivity = inLoginActivity;
    }

    private IMLoginUtil() {

    }

    /**
     * 单例（双锁）
     *
     * @return
     */
    public static IMLoginUtil getInstance() {
        // Double-checked creation; the second null test inside the lock stops two threads that
        // both saw null from building two instances.
        if (instance == null) {
            synchronized (IMLoginUtil.class) {
                if (instance == null) {
                    instance = new IMLoginUtil();
                }
            }
        }
        return instance;
    }

    public void onParseIntent(Activity activity) {
        if (activity.getIntent().getBooleanExtra(KICK_OUT, false)) {
            // The SDK reports which client type caused the kick; the switch below turns it into a
            // label for the dialog text.
            int type = NIMClient.getService(AuthService.class).getKickedClientType();
            String client;
            // Types 4 and 64 share the same desktop label, and any unlisted type, including a
            // mobile one, falls to the mobile label.
            switch (type) {
                case 16:
                    client = "网页端";
                    break;
                case 4:
                    client = "电脑端";
                    break;
                case 32:
                    client = "服务端";
                    break;
                case 64:
                    client = "电脑端";
                    break;
                default:
                    client = "移动端";
                    break;
            }

            // The label is substituted into the kickout_content string resource, so that resource
            // must contain one format placeholder.
            EasyAlertDialogHelper.showOneButtonDiolag(activity, "下线通知",
                    String.format(activity.getString(R.string.kickout_content), client), activity.getString(R.string.ok), true, null);
        }
    }

    /**
     * 登录
     *
     * @param context 保证context不为空
     */
    public void login(Activity context, final String account, final String token, final IMLoginCallback callback) {
        // A null context skips the dialog, which is how autoLogin logs in silently; the callback
        // must be non-null, because every SDK outcome calls it.
        if (context != null) {
            DialogMaker.showProgressDialog(context, null, "登录中", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog aborts the pending request and clears it; once
                    // onLoginDone has nulled loginRequest, a later cancel does nothing.
                    if (loginRequest != null) {
                        loginRequest.abort();
                        onLoginDone();
                    }
                }
            }).setCanceledOnTouchOutside(false);
        }

        // Stored so the cancel listener can abort it; onLoginDone clears it on every outcome.
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                onLoginDone();

                IMAccountUtil.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                initNotificationConfig();

                // 初始化免登陆状态
                registerStatusObserver(context);

                callback.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 both map to the wrong account or password message; any other
                // code is reported with its number.
                if (code == 302 || code == 404) {
                    callback.onFailed("账号或密码错误");
                } else {
                    callback.onFailed("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // The caller is told about an exception before the dialog is dismissed and the
                // request cleared.
                callback.onException("无效输入");
                onLoginDone();
            }
        });
    }

    /**
     * Pending login shared between login(), its cancel listener and onLoginDone.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    /**
     * 初始化消息提醒配置
     */
    private void initNotificationConfig() {
        // 消息通知栏是否显示
        NIMClient.toggleNotification(NimNotifyConfig.isNotificationEnabled());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = NimNotifyConfig.getStatusConfig();
        // With no stored status bar config, the account default is fetched and saved, so later
        // logins reuse the saved copy.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = IMAccountUtil.getNotificationConfig();
            NimNotifyConfig.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Safe to call when no dialog is showing, since both autoLogin and the cancel path reach it.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Persists the credentials that isLoginStatusSaved later checks; logout2 clears only the
     * token, so the account survives logout.
     */
    private void saveLoginInfo(final String account, final String token) {
        NimAccountInfo.saveUserAccount(account);
        NimAccountInfo.saveUserToken(token);
    }

    /**
     * 登出，并发送下线事件
     *
     * @param needJumpLoginActivity
     */
    public void logout(Activity activity, boolean needJumpLoginActivity) {
        // Always posts the kicked event; use logout2 with false for a voluntary sign-out that
        // should not post it.
        logout2(activity, needJumpLoginActivity, true);
    }

    /**
     * 登出
     *
     * @param needJumpLoginActivity
     * @param postKickedEvent       是否发送下线事件（主动退出时不发）
     */
    public void logout2(Activity activity, boolean needJumpLoginActivity, boolean postKickedEvent) {
        // Clearing the token first makes isLoginStatusSaved return false even if a later step
        // fails.
        NimAccountInfo.saveUserToken("");

        // IM 登出
        LogoutHelper.logout();
        NIMClient.getService(AuthService.class).logout();

        // 推送别名与标签清除
        JPushUtil.getInstance().clearAliasAndTag(activity);

        if (needJumpLoginActivity && activity != null) {
            // The login screen opens only while some activity is resumed, so a logout in the
            // background does not bring the app forward.
            if (MyLifecycleHandler.isApplicationInForeground()) {
                LoginActivity.start(activity);
            }

            // The current activity is closed unless it is the main screen or already finishing,
            // which avoids a second finish call.
            if (!(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }

        // 清除通知栏消息
        if (activity != null) {
            // Clears every notification the app posted, not only IM messages.
            NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
        }

        // 账号管理类登出
        UserInfo.currentUser().logout();

        // 发送下线事件
        if (postKickedEvent) {
            // Subscribers on the default bus receive this after all cleanup above has run.
            EventBus.getDefault().post(new IMKickedEvent());
        }
    }

    /**
     * 检查是否有IM账户
     *
     * @return
     */
    public boolean hasIMAccount() {
        // True when IMAccountUtil holds a non-empty account, which login sets on success and
        // LogoutHelper clears.
        return !TextUtils.isEmpty(IMAccountUtil.getAccount());
    }

    /**
     * 免登陆状态观察
     */
    private Observer<StatusCode> observer;

    /**
     * The observer is built once and reused; later calls only replace the activity it reports to.
     */
    public void registerStatusObserver(Activity ac) {
        activity = ac;
        if (observer == null) {
            observer = new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode code) {
                    // Statuses that end auto-login mark the session offline, show a toast unless
                    // on the login page, and log out with navigation suppressed while on the login
                    // page.
                    if (code.wontAutoLogin()) {
                        isLogin = false;
                        // A password error shows the same relogin toast text as a kick; only the
                        // log message differs.
                        if (code == StatusCode.PWD_ERROR) {
                            MyLog.e_im("账号或密码错误");
                            if (!isInLoginActivity() && IMLoginUtil.this.activity != null) {
                                Toast.makeText(IMLoginUtil.this.activity, "账号在别处登录，请重新登录" + IMLoginUtil.this.activity.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            MyLog.e_im("Kicked");
                            if (!isInLoginActivity() && IMLoginUtil.this.activity != null) {
                                Toast.makeText(IMLoginUtil.this.activity, "账号在别处登录，请重新登录" + IMLoginUtil.this.activity.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // 处于登录页时不再跳转登录页
                        IMLoginUtil.this.logout(IMLoginUtil.this.activity, !isInLoginActivity());
                    } else if (code == StatusCode.NET_BROKEN) {
                        MyLog.e_im("当前网络不可用");
                        isLogin = false;
                    } else if (code == StatusCode.UNLOGIN) {
                        MyLog.e_im("未登录");
                        isLogin = false;
                    } else if (code == StatusCode.CONNECTING) {
                        MyLog.d_im("连接中");
                    } else if (code == StatusCode.LOGINING) {
                        MyLog.d_im("登陆中");
                    } else {
                        // Any status not matched above, including LOGINED, is treated as a
                        // successful login.
                        MyLog.d_im("(自动)登陆成功");
                        isLogin = true;
                    }
                }
            };
        }

        // Unregistering first keeps repeated calls from stacking duplicate registrations; the
        // observer is then registered only when an IM account exists.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, false);
        boolean hasIMAccount = hasIMAccount();
        MyLog.d_im("hasIMAccount=" + hasIMAccount);

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(observer, hasIMAccount);
    }

    /**
     * 检查在线状态
     *
     * @param activity
     */
    public void checkKickedOut(Activity activity) {
        // Polls the current status instead of waiting for the observer, catching a kick that
        // happened while no observer was attached.
        StatusCode status = NIMClient.getStatus();
        MyLog.d_im("IM status=" + status);
        if (status == StatusCode.KICKOUT) {
            logout(activity, !isInLoginActivity());
        }
    }

    /**
     * 登录，回调为 LoginCallback
     */
    public void login(Activity context, String account, String token, final LoginCallback callback) {
        // Adapts LoginCallback to IMLoginCallback by forwarding each outcome to the matching
        // method ending in 2.
        login(context, account, token, new IMLoginCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess2();
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailed2(reason);
            }

            @Override
            public void onException(String exception) {
                callback.onException2(exception);
            }
        });
    }

    /**
     * IM 帐号和 token 是否已保存（登录成功后保存，登出时清除 token）
     */
    public boolean isLoginStatusSaved() {
        // Requires both values to be non-empty; after logout2 the token is empty, so this returns
        // false even though the account remains.
        return !TextUtils.isEmpty(NimAccountInfo.getAccount()) && !TextUtils.isEmpty(NimAccountInfo.getToken());
    }

    /**
     * 用已登录用户的 IM 帐号（登录接口返回的 im_id、im_token）登录 IM，不显示进度框
     */
    public void autoLogin() {
        // Uses the IM id and token held by the app user profile, not the values saved in
        // NimAccountInfo.
        String account = UserUtil.getIm_id();
        String token = UserUtil.getIm_token();
        // Without both values no login is attempted and nothing is logged.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return;
        }
        // A null activity means no progress dialog, and the status observer is registered without
        // an activity, so its toasts are skipped.
        login(null, account, token, new LoginCallback() {
            @Override
            public void onSuccess2() {
                MyLog.d_im("IM autoLogin onSuccess");
            }

            @Override
            public void onFailed2(String reason) {
                MyLog.d_im("IM autoLogin onFailed " + reason);
            }

            @Override
            public void onException2(String exception) {
                MyLog.d_im("IM autoLogin onException " + exception);
            }
        });
    }

    /**
     * 登录回调
     */
    public interface IMLoginCallback {
        /**
         * Contract of the internal login, one method for each SDK outcome.
         */
        void onSuccess();

        void onFailed(String reason);

        void onException(String exception);
    }

    /**
     * 登录回调
     */
    public interface LoginCallback {
        /**
         * Same three outcomes under different method names, for callers of the public
         * LoginCallback login overload.
         */
        void onSuccess2();

        void onFailed2(String reason);

        void onException2(String exception);
    }
}
