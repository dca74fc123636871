/*
 * Signs a user in with WeChat, QQ or Weibo through Umeng's UMShareAPI and then the app's own login
 * request. authorize runs OAuth to get an access token, then asks for the platform user info and
 * takes a platform id from it: the WeChat unionid directly, the Weibo uid saved from the OAuth
 * step, or, for QQ, a unionid fetched by a separate QqUnionIdModel request. loginWithThirdParty
 * then either posts a ThirdPartyReLoginEvent or sends ThirdLoginModel, whose LoginView either
 * finishes the login through onLoginSuccess or opens RegistActivity for a new user. The singleton
 * keeps accessToken, the uids and platformName between these asynchronous steps, so a second
 * authorize started before the first one ends overwrites them.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.JPushUtil;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.api.ApiRequests.QqUnionIdModel;
import com.torlavel.more.breaker.api.ApiRequests.ThirdLoginModel;
import com.torlavel.more.breaker.event.BackToOldPageEvent;
import com.torlavel.more.breaker.event.LoginSuccessEvent;
import com.torlavel.more.breaker.event.ThirdPartyReLoginEvent;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.ui.account.RegistActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 第三方登录
 */

public class ThirdPartyLogin {
    private static ThirdPartyLogin instance;
    /**
     * Written in the OAuth callback and read later by the user-info callback and by QqLoginView,
     * so it has to live on the shared instance rather than in a local variable.
     */
    public String accessToken;
    public String sinaUid;
    public String qqUid;
    /**
     * Set together with the token and sent in ThirdPartyReLoginEvent; it stays empty until an
     * OAuth for one of the three platforms completes.
     */
    private String platformName = "";//第三方名称，微信、微博、QQ等
    /**
     * This class only dismisses and clears it, and dismissDialog allows it to be null.
     */
    private Dialog loadingDialog;

    public static ThirdPartyLogin getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyLogin.class) {
                if (instance == null) {
                    instance = new ThirdPartyLogin();
                }
            }
        }
        return instance;
    }

    /**
     * isOldPage decides whether a successful login goes back to the previous page or opens
     * MainActivity; isReLogin stops before the app login and only reports the platform id.
     */
    public void authorize(final Activity activity, final UMShareAPI shareApi, SHARE_MEDIA platform, final boolean isOldPage, final boolean isReLogin) {
        shareApi.doOauthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // A runtime failure while reading the OAuth data is printed, and the user-info
                // request below still runs.
                try {
                    MyLog.d("base_net", platform + " Authorized success");
                    for (String key : data.keySet()) {
                        MyLog.d("base_net", key);
                    }

                    if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                        platformName = "微信";
                        accessToken = data.get("access_token");
                    } else if (platform.equals(SHARE_MEDIA.QQ)) {
                        platformName = "QQ";
                        accessToken = data.get("access_token");
                        qqUid = data.get("uid");
                    } else if (platform.equals(SHARE_MEDIA.SINA)) {
                        platformName = "微博";
                        accessToken = data.get("access_token");
                        sinaUid = data.get("uid");
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }


                // The info request starts only after OAuth has completed, so accessToken and
                // sinaUid are already set when its callback reads them.
                shareApi.getPlatformInfo(activity, platform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        try {
                            MyLog.d("base_net", platform + " get userinfo success");
                            for (String key : data.keySet()) {
                                MyLog.d("base_net", key);
                            }
                            if (platform == SHARE_MEDIA.WEIXIN) {
                                //微信
                                String thirdId = data.get("unionid");//获取微信用户的唯一unionid
                                // Source code "4" marks WeChat, and the unionid comes from the
                                // user-info map rather than the OAuth map.
                                loginWithThirdParty(activity, thirdId, "4", accessToken, isOldPage, isReLogin);

                                UmengEventTracker.getInstance().trackFromChannelClose(activity,"third","wx");
                            } else if (platform == SHARE_MEDIA.QQ) {
                                //QQ 获取Unionid
                                qqUid = data.get("uid");
                                Log.e("base_net", "usid=" + qqUid);
                                // QQ needs one more request: accessToken goes to QqUnionIdModel,
                                // and QqLoginView reads the unionid from the reply before it logs
                                // in with source "2".
                                new UniversalPresenter(new QqLoginView(activity, isOldPage, isReLogin), QqUnionIdModel.class).receiveData(1, accessToken);
                            } else if (platform == SHARE_MEDIA.SINA) {
                                //微博
                                String wbId = sinaUid;
                                Log.e("base_net", "wbId=" + wbId);
                                // Weibo uses the uid stored during OAuth, not anything from this
                                // info map, together with source "3".
                                loginWithThirdParty(activity, wbId, "3", accessToken, isOldPage, isReLogin);
                                UmengEventTracker.getInstance().trackFromChannelClose(activity,"third","wb");

                            }

                        } catch (RuntimeException e) {
                        }

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        // A failed info request is only logged, with no toast and no change to the
                        // dialog.
                        MyLog.e("base_net", platform + " get userinfo failed");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        MyLog.e("base_net", platform + " get userinfo canceled");
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // OAuth errors and cancels are only logged, so the user gets no feedback and the
                // login goes no further.
                MyLog.e("base_net", platform + " onError failed i=" + action);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                MyLog.e("base_net", platform + " onCancel failed i=" + action);
            }
        });
    }

    private void loginWithThirdParty(Activity activity, String wid, String wsource, String access_token, boolean isOldPage, boolean isReLogin) {
        // An empty id, source or token ends the flow with a toast, for example a WeChat info map
        // without a unionid.
        if (StringUtils.isEmpty(wid) || StringUtils.isEmpty(wsource) || StringUtils.isEmpty(access_token)) {
            UIUtils.showToastSafe("请求失败");
            dismissDialog();
            return;
        }

        // In re-login mode the id, source and platform name are posted for a subscriber to handle,
        // and the login API is not called.
        if (isReLogin) {
            //重新登录：只发出第三方账号信息，不在此处登录
            dismissDialog();
            EventBus.getDefault().post(new ThirdPartyReLoginEvent(wid, wsource, platformName));
        } else {
            // LoginView keeps wid and wsource so that a new-user reply can pass them on to
            // registration.
            new UniversalPresenter(new LoginView(activity, wid, wsource, isOldPage), ThirdLoginModel.class).receiveData(1, wid, wsource, access_token);
        }
    }


    /**
     * 登录成功
     */
    private void onLoginSuccess(Activity activity, UserInfoBean.DataBean data, boolean reoldpage) {
        // User info is saved and LoginSuccessEvent is posted before any navigation, so subscribers
        // already see the logged-in state.
        UserUtil.saveUserInfo(data);
        UserUtil.setV210Later(true);
        EventBus.getDefault().post(new LoginSuccessEvent());

        MyLog.e("reoldpage:" + reoldpage);


        // With reoldpage set, subscribers get BackToOldPageEvent and this activity closes;
        // otherwise MainActivity is started on top of it.
        if (reoldpage) {
            EventBus.getDefault().post(new BackToOldPageEvent());
            if (activity != null) {
                activity.finish();
            }
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }


        // The IM login uses the IM id and token from the login reply; on success it clears all
        // notifications unless the activity is finishing.
        IMLoginUtil.getInstance().login(activity, data.getIm_id(), data.getIm_token(), new IMLoginUtil.LoginCallback() {
            @Override
            public void onSuccess2() {
                MyLogV2.d_im("IM login onSuccess");
                if (!activity.isFinishing()) {
                    NotificationManager notificationManager = (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                }
            }

            @Override
            public void onFailed2(String s) {
                MyLogV2.d_im("IM login onFailed " + s);
            }

            @Override
            public void onException2(String s) {
                MyLogV2.d_im("IM login onException " + s);
            }
        });

        // The push alias is set to the user's login token.
        JPushUtil.getInstance().setAlias(activity, data.getToken());

    }


    /**
     * Carries the activity and both flags across the unionid request, because the asynchronous
     * reply has no other way to reach them.
     */
    private class QqLoginView extends UniversalViewImpl {
        Activity activity;
        boolean isOldPage;
        boolean isReLogin;

        public QqLoginView(Activity activity, boolean reoldpage, boolean isReLogin) {
            this.activity = activity;
            this.isOldPage = reoldpage;
            this.isReLogin = isReLogin;
        }

        @Override
        public void showData(int what, Object orig) {
            parseUnionId(what, (String) orig);
        }

        /**
         * A failed unionid request is dropped without notice: no toast and no change to the
         * dialog.
         */
        @Override
        public void showError(String error) {
        }

        public void parseUnionId(int what, String orig) {
            super.showData(what, orig);
            String unionid = "";
            // The reply is parsed by hand rather than as JSON: only the text between the first "{"
            // and the first "}" is read, split on commas and then on colons. Example:
            // {"openid":"a","unionid":"b"} gives the pair "unionid":"b", and removing the quotes
            // yields b.
            if (StringUtils.isNotEmpty(orig) && orig.contains("{") && orig.contains("}")) {
                String result = orig.substring(orig.indexOf("{") + 1, orig.indexOf("}"));//获取返回结果，格式为{...}
                MyLogV2.d_net("result=" + result);
                String[] arrays = result.split(",");
                try {
                    for (int i = 0; i < arrays.length; i++) {
                        String[] data2 = arrays[i].split(":");
                        for (int j = 0; j < data2.length; j++) {
                            // The key may come with or without quotes, and the value is taken as
                            // the second colon-separated piece.
                            if (data2[0].equals("unionid") || data2[0].equals("\"unionid\"")) {
                                unionid = data2[1];

                                if (StringUtils.isNotEmpty(unionid) && unionid.contains("\"")) {
                                    unionid = unionid.replaceAll("\"", "");
                                }

                                // The break leaves only the inner loop; the outer loop goes on
                                // over the remaining pairs.
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                MyLogV2.d_net("unionid=" + unionid);

                // An empty unionid, for example when the reply has no such key, ends the flow with
                // a toast.
                if (StringUtils.isEmpty(unionid)) {
                    UIUtils.showToastSafe("登录失败");
                    return;
                }

                // accessToken is read from the shared instance at this moment, so it is the token
                // stored by the latest OAuth.
                loginWithThirdParty(activity, unionid, "2", accessToken, isOldPage, isReLogin);
                UmengEventTracker.getInstance().trackFromChannelClose(activity,"third","qq");
            } else {
                UIUtils.showToastSafe("登录失败");
            }
        }

    }


    private class LoginView extends UniversalViewImpl {
        Activity activity;
        String wid;
        String wsource;
        boolean isOldPage;


        public LoginView(Activity activity, String wid, String wsource, boolean reoldpage) {
            this.wid = wid;
            this.wsource = wsource;
            this.activity = activity;
            isOldPage = reoldpage;
        }

        @Override
        public void showData(int what, Object orig) {
            handleLoginResult(what, (UserInfoBean.DataBean) orig);
        }

        @Override
        public void showError(String error) {
            // Login errors are logged and the dialog is dismissed, with no toast shown.
            MyLog.e("错误：" + error);
            dismissDialog();
        }

        public void handleLoginResult(int what, UserInfoBean.DataBean data) {
            super.showData(what, data);
            // Any what value other than 1 or 2 is ignored.
            if (what == 1) {//正常登录成功
                onLoginSuccess(activity, data, isOldPage);
            } else if (what == 2) {//新用户,首使用第三方登录
                MyLogV2.d_net("三方登录成功");
                {//记录登录来源
                    // The source code decides the channel label tracked for a new user: "2" gives
                    // qq, "3" gives wb and "4" gives wx.
                    if (wsource.equals("2")) {
                        UmengEventTracker.getInstance().trackChannel(activity, "qq");
                    } else if (wsource.equals("3")) {
                        UmengEventTracker.getInstance().trackChannel(activity, "wb");
                    } else if (wsource.equals("4")) {
                        UmengEventTracker.getInstance().trackChannel(activity, "wx");
                    }
                }
                // Registration gets registerType 1 together with the platform id and the source
                // code.
                Intent intent = new Intent(activity, RegistActivity.class);
                intent.putExtra("registerType", 1);
                intent.putExtra("wid", wid);
                intent.putExtra("wsource", wsource);
                activity.startActivity(intent);
            }

        }
    }



    /**
     * The dialog is dismissed only while it is showing, but the reference is cleared in both
     * cases, and runtime errors from dismiss are printed.
     */
    private void dismissDialog() {
        try {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


}
