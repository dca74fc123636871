/*
 * Login screen that reads a mobile number and password, validates them locally and hands them to a
 * LoginContract presenter supplied by the subclass through createPresenter. The presenter reports
 * back through onLoginOk, onLoginFail, refreshLoginStatus and refreshAccountInfo. onCreate must
 * run first: it creates and attaches the presenter, binds the views and installs the click
 * handlers, and onDestroy detaches the presenter. A non-cancelable loading dialog goes up when a
 * login request starts and is closed by the success or failure callback. Registration and password
 * recovery are passed to the presenter, and a registration event can prefill the form.
 */
package car.more.worse.ui.account;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.more.worse.base.BaseActivity;
import car.more.worse.contract.LoginContract;
import car.more.worse.event.RegistOkEvent;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.R;

import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingTopDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply only the presenter and the title bar colour; the layout, validation and
 * callbacks are all fixed here.
 */
public abstract class CarLoginActivity extends BaseActivity implements LoginContract.View {

    protected EditText et_account;
    protected EditText et_password;
    protected Button btn_login;
    protected Button btn_regist;
    protected TextView tv_forget_password;
    protected TitleBar titlebar;
    protected View sep_1;
    protected View sep_2;
    protected View sep_top;
    protected View body;
    ImageView iv_pwd;
    /**
     * True while the password is shown as plain text; it starts false so the field opens masked,
     * and each tap on iv_pwd flips it.
     */
    public boolean isPwd = false;
    protected View ll_sep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ac_login);
        // The presenter is created and attached before any click handler is installed, so each
        // handler below reaches an attached presenter.
        loginPresener = createPresenter();
        loginPresener.attachView(this);
        body = id(R.id.body);
        sep_top = id(R.id.sep_top);
        rl_user = (RelativeLayout) id(R.id.rl_user);
        et_account = (EditText) id(R.id.et_account);
        et_password = (EditText) id(R.id.et_password);
        btn_login = (Button) id(R.id.btn_login);
        btn_regist = (Button) id(R.id.btn_regist);
        tv_forget_password = (TextView) id(R.id.tv_forget_password);
        titlebar = (TitleBar) id(R.id.titlebar);
        sep_1 = id(R.id.sep_1);
        sep_2 = id(R.id.sep_2);
        iv_pwd = (ImageView) id(R.id.iv_pwd);
        iv_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the state before the flip: from masked it switches to plain text and
                // the open-eye icon, from plain text back to dots and the closed-eye icon.
                if (!isPwd) {
                    iv_pwd.setImageResource(R.drawable.ico_pwd_visible);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pwd.setImageResource(R.drawable.ico_pwd_not_visible);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isPwd = !isPwd;
                et_password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                // Only a Spannable text can carry a selection, so any other text type is left
                // untouched.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        ll_sep = id(R.id.ll_sep);
        ll_container_social = id(R.id.ll_container_social);
        iv_social_qq = id(R.id.iv_social_qq);
        iv_social_wx = id(R.id.iv_social_wx);
        iv_social_wb = id(R.id.iv_social_wb);
        // The separator and the social login row are hidden here, so the three social icon
        // handlers below fire only if a subclass makes ll_container_social visible again.
        ll_sep.setVisibility(View.GONE);
        ll_container_social.setVisibility(View.GONE);
        titlebar.title("登录")
                .leftButton(0)
                .bgColor(Lang.rcolor(getThemeColorResId()))
                .rightButton(1, R.drawable.ic_account_cha)
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {

                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {
                        if (index == 1) {
                            finish();
                        }
                    }
                });

        loadDialog = new LoadingTopDialog(getActivity());
        // Not cancelable, so it stays up until onLoginOk or onLoginFail dismisses it;
        // refreshLoginStatus may change its title meanwhile.
        loadDialog.setCancelable(false);
        loadDialog.setTitle("正在登录...");

        tv_forget_password.setText("忘记密码?");
        Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.act_anim_login_frame);
        // Keeps rl_user at the animation's end state instead of snapping back once it finishes.
        anim1.setFillAfter(true);
        rl_user.startAnimation(anim1);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the analytics click, then hands off to clickLogin, which does the
                // validation.
                UmengDotUtil.getInstance().clickLogin(getActivity(), "手机号", "手机号");
                clickLogin();
            }
        });

        btn_regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickRegister(getActivity(), "注册按钮", "手机号");
                loginPresener.clickRegist();
            }
        });

        tv_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().forgetPassword(getActivity());
                loginPresener.clickForget();
            }
        });

        iv_social_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickLogin(getActivity(), "三方", "QQ");
                // Each social icon sends a different integer to clickSocialLogin, paired with its
                // own analytics label.
                loginPresener.clickSocialLogin(1);
            }
        });
        iv_social_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickLogin(getActivity(), "三方", "微信");
                loginPresener.clickSocialLogin(3);
            }
        });
        iv_social_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengDotUtil.getInstance().clickLogin(getActivity(), "三方", "微博");
                loginPresener.clickSocialLogin(2);
            }
        });
    }

    private void refreshLoginBtn() {
    }

    /**
     * Stricter form check: both values are trimmed and stored in the username and password fields,
     * the account must pass Strings.isMobile, and the password must be 6 to 16 characters after
     * trimming, so "12345" fails and "123456" passes.
     */
    private boolean check() {
        username = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();
        return Lang.isNotEmpty(username) && Strings.isMobile(username) && Lang.isNotEmpty(password) && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * Called once from onCreate; the returned presenter is attached to this view there and
     * detached in onDestroy.
     */
    protected abstract LoginContract.Presenter createPresenter();

    /**
     * Colour resource for the title bar background, resolved through Lang.rcolor.
     */
    protected abstract int getThemeColorResId();

    private String username;
    private String password;
    protected View iv_social_wb;
    protected View iv_social_wx;
    protected View iv_social_qq;
    LoginContract.Presenter loginPresener;
    private LoadingTopDialog loadDialog;
    protected View ll_container_social;
    protected RelativeLayout rl_user;

    /**
     * Validates in order and stops at the first failure with a toast: empty number, number
     * rejected by Strings.isLgoinMobile, then empty password. The raw untrimmed text is checked
     * and sent, so a password made only of spaces passes the empty test. Once all checks pass, the
     * loading dialog is shown and then the presenter starts the login.
     */
    public void clickLogin() {
        String username = et_account.getText().toString();
        String pwd = et_password.getText().toString();
        if (TextUtils.isEmpty(username)) {
            Toaster.toastLong("请输入您的手机号码");
        } else if (!Strings.isLgoinMobile(username)) {
            Toaster.toastLong("请输入您的正确手机号码");
        } else if (TextUtils.isEmpty(pwd)) {
            Toaster.toastLong("请输入您的密码");
        } else {
            loadDialog.show();
            loginPresener.doLogin(username, pwd);
        }
    }

    /**
     * Runs on the main thread because it writes into the EditTexts; it fills the form with the
     * credentials carried by a RegistOkEvent so the user can log in right after registering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegistOk(RegistOkEvent e) {
        et_account.setText(e.username);
        et_password.setText(e.pwd);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onLoginOk() {
        // Dismissing only when showing keeps this callback harmless if it arrives without an open
        // dialog.
        if (loadDialog.isShowing()) loadDialog.dismiss();
        Toaster.toastShort("登录成功");
        // Success closes the screen; on failure, onLoginFail leaves it open and toasts the reason
        // instead.
        finish();
    }

    @Override
    public void onLoginFail(String errorReason) {
        if (loadDialog.isShowing()) loadDialog.dismiss();
        Toaster.toastShort(errorReason);
    }

    @Override
    public void refreshLoginStatus(String notify) {
        loadDialog.setTitle(notify);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void useNightMode(boolean isNight) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, releasing the presenter's link to this view.
        loginPresener.detachView();
    }

    @Override
    public void refreshAccountInfo(String username, String pwd) {
        et_account.setText(username);
        et_password.setText(pwd);
    }
}
