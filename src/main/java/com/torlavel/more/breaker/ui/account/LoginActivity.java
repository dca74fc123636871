/*
 * Runs the login screen, which holds two panels: a quick panel where a phone number leads on to a
 * code step, and an account panel for phone and password login. speedLoginShown tracks which panel
 * is visible, and the title-left and register buttons switch between them. All bound clicks arrive
 * in onViewClicked, which validates input through registerPresenter and then calls it, opens
 * another screen or starts a third-party authorization through Umeng. A successful password login
 * reaches the LoginRegisterView the presenter was built with, which saves the user, starts IM
 * login, posts login events and leaves through goNext. The activity is registered on EventBus from
 * init until onDestroy, so a LoginFinishEvent posted elsewhere can also close it through goNext.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pritetra.lib_base.base_bean.UserInfoBean;
import com.pritetra.lib_base.base_business.JPushUtil;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.RecordPresenter;
import com.pritetra.lib_base.base_mvp.presenter.RegisterLoginFindPwdPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.RegisterLoginFindPwdView;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.CodeBean;
import com.torlavel.more.breaker.event.LoginFinishEvent;
import com.torlavel.more.breaker.event.LoginSuccessEvent;
import com.torlavel.more.breaker.event.LoginPageClosedEvent;
import com.torlavel.more.breaker.event.PasswordLoginEvent;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.MainActivity;
import com.torlavel.more.breaker.ui.base.DebugActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.util.ThirdPartyLogin;
import com.torlavel.more.breaker.util.UmengEventTracker;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录和注册页
 */
public class LoginActivity extends BaseGeneralActivity {

    /**
     * Opens the screen with no extras, so mobile stays null and returnToOldPage keeps its default
     * of true.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_speed_phone)
    EditText edtSpeedPhone;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.tv_forget)
    TextView tvForget;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.iv_social_qq)
    ImageView ivSocialQq;
    @Bind(R.id.iv_social_wx)
    ImageView ivSocialWx;
    @Bind(R.id.iv_social_wb)
    ImageView ivSocialWb;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @Bind(R.id.tv_user_zhengce)
    TextView tv_user_zhengce;
    @Bind(R.id.tv_speed_login)
    TextView tvSpeedLogin;
    @Bind(R.id.v_debug)
    View vDebug;
    @Bind(R.id.ll_speed_login)
    LinearLayout llSpeedLogin;
    @Bind(R.id.ll_user_login)
    LinearLayout llUserLogin;
    @Bind(R.id.is_agree)
    CheckBox is_agree;
    @Bind(R.id.tv_next)
    TextView tv_next;

    private String phoneCache = "";
    private String codeCache = "";
    private String areaCode = "";
    private String countryCode = "";
    private String lastPhone = "";
    private String thirdLoginOpenId;
    private String thirdLoginToken;
    /**
     * Set by CodeCheckView from the server's is_register value; it stays true until a response
     * says otherwise.
     */
    private boolean isRegistered = true;
    /**
     * True while the quick panel (llSpeedLogin) is visible and false while the account panel
     * (llUserLogin) is; the title-left and tv_register clicks read and flip it.
     */
    private boolean speedLoginShown = true;
    /**
     * Created in initEvent; every phone and password check in onViewClicked goes through it, so
     * those clicks need initEvent to have run first.
     */
    private RegisterLoginFindPwdPresenter registerPresenter;
    private UniversalPresenter loginPresenter;
    private UniversalPresenter codePresenter;
    /**
     * Umeng handle passed to each third-party authorize call.
     */
    private UMShareAPI shareApi;
    private Dialog loadingDialog;
    /**
     * 是否需要返回原来的页面<br/>
     * 如果为真，则返回原来的页面<br/>
     * 如果为假，则跳到首页Activity
     */
    private boolean returnToOldPage = true;
    /**
     * Phone number from the "mobile" extra, used only to prefill the account panel's phone field.
     */
    private String mobile;
    private String mobileBackup;
    private String passwordBackup;
    private String nickname;
    private String avatarUrl;

    @Override
    public void initView() {
        // Only inflates activity_login_new, whose ids the ViewBinder looks up.
        setContentView(R.layout.activity_login_new);
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy; between those calls onMainThread receives
        // LoginFinishEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        mobile = getIntent().getStringExtra("mobile");
        // A missing "reOldPage" extra defaults to true, so after login goNext closes back to the
        // caller instead of opening MainActivity.
        returnToOldPage = getIntent().getBooleanExtra("reOldPage", true);//true即返回旧页面

        if (StringUtils.isNotEmpty(mobile)) {
            edtPhone.setText(mobile);
        }
        layoutTitleLeft.setImageResource(R.drawable.close_big_black);
        // setFlags replaces all paint flags with underline plus anti-aliasing rather than adding
        // to the flags already set.
        tvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加下划线
        tv_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加下划线
        tv_user_zhengce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//添加下划线

        // Hidden gesture: five taps on vDebug within three seconds open DebugActivity, and taps
        // are ignored entirely unless MyLogV2.debug is set.
        vDebug.setOnClickListener(new View.OnClickListener() {
            //声明一个长整型的数组，数组的长度决定了：一共多少次点击算符合条件。（比如这里是5次，则数组长度为5）
            long[] tapTimes = new long[5];
            // tapTimes is a sliding window of the last five tap uptimes, oldest at index 0; the
            // check below uses its length, not TAP_COUNT.
            static final int TAP_COUNT = 5;
            //点了5次（COUNT） 在3秒钟之内（ms）
            static final long TAP_INTERVAL_MS = 3 * 1000;//这个表示3000ms

            @Override
            public void onClick(View v) {

                // Each tap shifts the window left and writes the current uptime at the end. Taps
                // at 10000, 10500, 11200, 12000 and 12600 ms leave tapTimes[0] = 10000, and 10000
                // >= 12600 - 3000 = 9600, so DebugActivity opens; had the first tap been at 9000,
                // the check would fail.
                if (MyLogV2.debug) {

                    //第一步：把从第二元素开始的后面元素都向前移动一位。切记：不能从第一次元素开始移
                    System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                    //第二步：在最后赋值一个要记录的新的时间。下面就是记录点击这个动作时开机后的时间。
                    tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
                    //第三步：如果数组第一位的点击时间在最近3秒内，说明3秒内点击了5次，继续执行下面的代码
                    if (tapTimes[0] >= SystemClock.uptimeMillis() - TAP_INTERVAL_MS) {
                        //提示符合条件
                        MyLogV2.d_general("您已在[" + TAP_INTERVAL_MS + "]ms内连续点击【" + tapTimes.length + "】次了！！！");
                        Intent intent = new Intent(LoginActivity.this, DebugActivity.class);
                        startActivity(intent);
                    }

                }

            }
        });

        // The agreement box gates tv_next: checked gives the blue background and makes it
        // clickable, unchecked greys it and makes it unclickable. Only changes are handled, so
        // tv_next keeps whatever state it had until the box is first toggled.
        is_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tv_next.setBackgroundResource(R.drawable.bg_round5_solid30aafe_stroke0);
                    tv_next.setClickable(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.bg_round5_soliddbdbdb_stroke0);
                    tv_next.setClickable(false);
                }
            }
        });
        // Shows iv_clear only while the quick-panel phone field holds text; the other two
        // callbacks do nothing.
        edtSpeedPhone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String phone = s.toString();
                if (StringUtils.isNotEmpty(phone)) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

    }

    @Override
    public void initEvent() {

        shareApi = UMShareAPI.get(this);
        // registerPresenter is built with a LoginRegisterView, which is where password-login
        // results are handled.
        registerPresenter = new RegisterLoginFindPwdPresenter(new LoginRegisterView(), ApiRequests.LoginModel.class);
    }

    @OnClick({R.id.tv_login, R.id.tv_forget, R.id.iv_social_qq, R.id.iv_social_wx, R.id.iv_social_wb,
            R.id.layout_title_left, R.id.iv_clear, R.id.tv_register, R.id.tv_user_agreement,
            R.id.tv_user_zhengce, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                // Title-left closes the page from the quick panel, but from the account panel it
                // acts as back, restoring the quick panel and the labels that tv_register changed.
                if (speedLoginShown) {
                    finishAndAnimation();
                } else {
                    llSpeedLogin.setVisibility(View.VISIBLE);
                    llUserLogin.setVisibility(View.GONE);
                    tvSpeedLogin.setText("快捷登录注册");
                    tv_register.setText("账号登录");
                    speedLoginShown = true;
                }

                break;
            case R.id.iv_clear:
                // Setting empty text also triggers afterTextChanged, which hides iv_clear too; the
                // explicit GONE gives the same result.
                edtSpeedPhone.setText("");
                iv_clear.setVisibility(View.GONE);
                break;
            case R.id.tv_user_agreement: {//用户协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_regist_agreement);
                // The title is the app name followed by the agreement label; the privacy case
                // below passes no title.
                intent.putExtra("title", (getResources().getString(R.string.app_name) + "用户协议"));
                intent.putExtra("needShare", false);
                startActivity(intent);
                break;
            }
            case R.id.tv_user_zhengce: {
                //用户隐私协议
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_yinsi);
                intent.putExtra("needShare", false);
                startActivity(intent);
                break;
            }
            case R.id.tv_forget: //忘记密码
                UmengEventTracker.getInstance().trackHome(LoginActivity.this);
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                // The phone is forwarded only when it passes the presenter's check, so
                // ForgetPwdActivity gets no phone for an invalid entry; "from" is always "login".
                if (registerPresenter.checkPhoneNumber(getPhone())) {
                    intent.putExtra("phone", getPhone());
                }
                intent.putExtra("from", "login");
                startActivity(intent);
                break;
            case R.id.tv_login: //登录
                UmengEventTracker.getInstance().trackFromChannelOpen(this, "phone", "phone");
                UmengEventTracker.getInstance().trackTo(this, "密码登录");
                // Both checks must pass before receiveData is called with type 1; the closing
                // channel event is tracked only after that call, so a failed check records only
                // the opening events.
                if (registerPresenter.checkPhoneNumber(getPhone()) && registerPresenter.checkPassworld(getPassword())) {
                    //触发登录接口
                    registerPresenter.receiveData(1, getPhone(), getPassword(), "");
                    UmengEventTracker.getInstance().trackFromChannelClose(this, "phone", "phone");
                }
                break;
            case R.id.iv_social_qq: //QQ登录
                UmengEventTracker.getInstance().trackFromChannelOpen(this, "third", "qq");
                // Authorization failures thrown as RuntimeException are printed and swallowed so
                // the click does not crash the screen; the SHARE_MEDIA.SINA and SHARE_MEDIA.WEIXIN
                // cases below do the same.
                try {
                    //调起第三方授权
                    ThirdPartyLogin.getInstance().authorize(LoginActivity.this, shareApi, SHARE_MEDIA.QQ, returnToOldPage, false);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_social_wb:  //微博登录
                UmengEventTracker.getInstance().trackFromChannelOpen(this, "third", "wb");
                try {
                    ThirdPartyLogin.getInstance().authorize(LoginActivity.this, shareApi, SHARE_MEDIA.SINA, returnToOldPage, false);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_social_wx: //微信登录
                UmengEventTracker.getInstance().trackFromChannelOpen(this, "third", "wx");
                try {
                    ThirdPartyLogin.getInstance().authorize(LoginActivity.this, shareApi, SHARE_MEDIA.WEIXIN, returnToOldPage, false);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_register:
                // From the quick panel the first press only switches to the account panel and
                // relabels tv_register; a press on the account panel opens RegistActivity with
                // registerType 0 and the current reOldPage flag.
                if (speedLoginShown) {
                    llSpeedLogin.setVisibility(View.GONE);
                    llUserLogin.setVisibility(View.VISIBLE);
                    tvSpeedLogin.setText("账号登录");
                    tv_register.setText("免费注册");
                    speedLoginShown = false;
                } else {
                    UmengEventTracker.getInstance().trackChannel(LoginActivity.this, "phone");
                    Intent intent1 = new Intent(this, RegistActivity.class);
                    intent1.putExtra("registerType", 0);
                    intent1.putExtra("reOldPage", returnToOldPage);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_next:
                // Validates the quick-panel field, not edtPhone, and passes CodeActivity that
                // trimmed phone with the reOldPage flag.
                if (registerPresenter.checkPhoneNumber(getSpeedPhone())) {
                    Intent intent2 = new Intent(LoginActivity.this, CodeActivity.class);
                    intent2.putExtra("phone", getSpeedPhone());
                    intent2.putExtra("reOldPage", returnToOldPage);
                    startActivity(intent2);
                }
                break;
        }

    }

    /**
     * All three getters trim, so leading or trailing spaces never reach validation or the request,
     * and an all-space entry becomes empty.
     */
    private String getPhone() {
        return edtPhone.getText().toString().trim();
    }

    private String getSpeedPhone() {
        return edtSpeedPhone.getText().toString().trim();
    }

    private String getPassword() {
        return edtPassword.getText().toString().trim();
    }

    /**
     * Handles a code-request response by recording whether the number is registered and starting
     * the presenter's countdown.
     */
    private class CodeCheckView extends UniversalViewImpl {

        @Override
        public void showData(int type, Object data) {
            CodeBean.DataBean databean = (CodeBean.DataBean) data;
            handleCodeData(type, databean);
        }


        public void handleCodeData(int type, CodeBean.DataBean databean) {
            // Any value other than "1" counts as not registered.
            if (databean.getIs_register().equals("1")) {
                //注册
                isRegistered = true;
            } else {
                isRegistered = false;
            }

            // lastPhone is read from the account panel's edtPhone, not the quick-panel field.
            lastPhone = getPhone();
            registerPresenter.countDownStart();
        }
    }

    /**
     * 密码登录的回调
     */
    class LoginRegisterView extends RegisterLoginFindPwdView {

        @Override
        public void showData(int type, Object data) {
            // data is cast without a check, so the presenter must deliver a UserInfoBean.DataBean
            // to this view.
            UserInfoBean.DataBean databean = (UserInfoBean.DataBean) data;
            onLoginDataReceived(type, databean);
        }

        public void onLoginDataReceived(int type, UserInfoBean.DataBean databean) {
            // Saves the user first, then clears notifications, starts IM login without waiting for
            // its result, posts PasswordLoginEvent and LoginSuccessEvent, sets the push alias to
            // the token and leaves through goNext.
            UserUtil.saveUserInfo(databean);
            UserUtil.setV210Later(true);
            // cancelAll removes every notification this app has posted; it is skipped when the
            // activity is already finishing.
            if (!isFinishing()) {//登录成功，取消正在运行的通知栏弹框
                NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (systemService != null) {
                    systemService.cancelAll();
                }
            }

            // The three callbacks only log, so an IM failure neither blocks nor undoes the login.
            IMLoginUtil.getInstance().login(LoginActivity.this, databean.getIm_id(), databean.getIm_token(), new IMLoginUtil.LoginCallback() {
                        @Override
                        public void onSuccess2() {
                            MyLogV2.d_im("IM login onSuccess");
                        }

                        @Override
                        public void onFailed2(String code) {
                            MyLogV2.d_im("IM login onFailed " + code);
                        }

                        @Override
                        public void onException2(String exception) {
                            MyLogV2.d_im("IM login onException " + exception);
                        }
                    }
            );

            org.greenrobot.eventbus.EventBus.getDefault().post(new PasswordLoginEvent());
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
            JPushUtil.getInstance().setAlias(LoginActivity.this, databean.getToken());
            goNext();
        }

        @Override
        public void onCountDownStart() {
            showLoading(true);
        }

        @Override
        public void onCountDownFinish(RecordPresenter presenter) {
            showLoading(false);
        }

        private void showLoading(boolean isShow) {
        }

        @Override
        public void onCountDownTick(long millisUntilFinished) {
        }
    }

    /**
     * 登录
     */
    private class LoginUniversalView extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            handleLoginData(type, (UserInfoBean.DataBean) data);
        }

        /**
         * Lets the base view handle the data first, then runs the shared success path in
         * handleLoginResult.
         */
        public void handleLoginData(int type, UserInfoBean.DataBean databean) {
            super.showData(type, databean);
            handleLoginResult(databean);
        }
    }

    /**
     * Unlike LoginRegisterView, this posts only LoginSuccessEvent, calls goNext before IM login
     * starts, and clears notifications only from the IM success callback, and only if the activity
     * is not finishing by then.
     */
    private void handleLoginResult(UserInfoBean.DataBean databean) {
        UserUtil.saveUserInfo(databean);
        UserUtil.setV210Later(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSuccessEvent());
        goNext();
        IMLoginUtil.getInstance().login(LoginActivity.this, databean.getIm_id(), databean.getIm_token(), new IMLoginUtil.LoginCallback() {
                    @Override
                    public void onSuccess2() {
                        MyLogV2.d_im("IM login onSuccess");
                        if (!isFinishing()) {//登录成功，取消正在运行的通知栏弹框
                            NotificationManager systemService = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                            if (systemService != null) {
                                systemService.cancelAll();
                            }
                        }

                    }

                    @Override
                    public void onFailed2(String code) {
                        MyLogV2.d_im("IM login onFailed " + code);
                    }

                    @Override
                    public void onException2(String exception) {
                        MyLogV2.d_im("IM login onException " + exception);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK complete a third-party authorization started
        // from onViewClicked.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both branches finish this activity; with returnToOldPage set it first posts
     * LoginPageClosedEvent, otherwise it first opens MainActivity.
     */
    private void goNext() {
        if (returnToOldPage) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginPageClosedEvent());
            finishAndAnimation();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finishAndAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in init; without it EventBus keeps a reference to the destroyed
        // activity and would still deliver LoginFinishEvent to it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 收到事件后结束登录页
     *
     * @param eventUserDefultSelectPage
     */
    @Subscribe
    public void onMainThread(LoginFinishEvent eventUserDefultSelectPage) {
        // The guard stops a later event, such as one arriving after a login already called goNext,
        // from posting LoginPageClosedEvent or opening MainActivity a second time. No threadMode
        // is given, so EventBus calls this on the posting thread whatever the method's name.
        if (isFinishing()) {
            return;
        }
        goNext();
    }
}
