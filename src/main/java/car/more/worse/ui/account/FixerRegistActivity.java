/*
 * Runs a registration form that collects a mobile-number account, real name, password,
 * verification code, email, and a 4S shop's name and phone. Subclasses supply the presenter and
 * the theme color. The presenter is attached in onCreate, detached in onDestroy, and receives both
 * the code request and the final submit. Every edit in the seven fields re-runs check(), which
 * also unlocks the code button once the account is a valid mobile number. Requesting a code starts
 * a Timer whose task posts a per-second countdown to a Handler, and the isWaitingCode flag shared
 * by the handler, check() and the presenter callbacks keeps the button locked during a countdown.
 */
package car.more.worse.ui.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.contract.RegistContract;
import car.more.worse.ui.RuleActivity;

import com.torlavel.more.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;

/**
 * Concrete subclasses must implement createPresenter and getThemeColorResId, and both are called
 * from onCreate before any listener can fire.
 */
public abstract class FixerRegistActivity extends BaseActivityAttacher implements RegistContract.View{

    TextView btn_submit;
    EditText et_account;
    EditText et_password;
    EditText et_realname;
    EditText et_code;
    EditText et_email;
    EditText et_4sname;
    EditText et_4sphone;
    TextView tv_protocol;
    ImageView iv_pwd;
    TextView tv_very_code;
    /**
     * True means the password is currently shown as plain text; only the iv_pwd click listener
     * flips it.
     */
    public boolean isPwd = false;
    RegistContract.Presenter presenter;
    LoadingDialog loadingDlg;

    /**
     * One watcher instance is shared by all seven fields, and only afterTextChanged acts, so every
     * finished edit re-evaluates the whole form.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshLoginBtn();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ac_regist_fixer);

        et_realname = (EditText) id(R.id.et_realname);
        et_account = (EditText) id(R.id.et_account);
        et_password = (EditText) id(R.id.et_password);
        et_code = (EditText) id(R.id.et_code);
        et_email = (EditText) id(R.id.et_email);
        et_4sname = (EditText) id(R.id.et_4sname);
        et_4sphone = (EditText) id(R.id.et_4sphone);
        iv_pwd = (ImageView) id(R.id.iv_pwd);
        tv_very_code = (TextView) id(R.id.tv_very_code);
        btn_submit = (TextView) id(R.id.btn_submit);
        tv_protocol = (TextView) id(R.id.tv_protocol);

        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleActivity.start(getActivity(), "http://service.carapp.example/api.php?r=skill/skill/registerRule", "注册协议");
            }
        });

        // The presenter must exist and be attached before any click can reach doGetCode or
        // doSubmit; onDestroy detaches it.
        presenter = createPresenter();
        presenter.attachView(this);

        // The subclass's color resource tints both system bars and the title bar background, so
        // the whole screen follows one theme.
        int color = getThemeColorResId();
        agent.enableSystemBarTakenByContent(false);
        agent.renderSystemBar(Lang.rcolor(color), Lang.rcolor(color));

        loadingDlg = new LoadingDialog(getActivity());
        // The dialog is non-cancelable, so only onChangeOk or onChangeFail can close it once a
        // submit starts.
        loadingDlg.setCancelable(false);
        loadingDlg.setTitle("正在提交...");
        TitleBar tb = (TitleBar) findViewById(R.id.titlebar);
        tb.title("申请账号").bgColor(Lang.rcolor(color)).callback(new TitleBar.Callback() {
            @Override
            public void onLeftButtonClicked(View v) {
                scrollToFinishActivity();
            }

            @Override
            public void onRightButtonClicked(int i, View v) {
                // Only right-button index 1 closes the screen; other indexes are ignored.
                if(i == 1){
                    scrollToFinishActivity();
                }
            }
        });

        Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.act_anim_login_frame);
        // fillAfter keeps the animated frame at its end state instead of snapping back when the
        // animation finishes.
        anim1.setFillAfter(true);
        findViewById(R.id.ll_user_info).startAnimation(anim1);

        // The Handler is created on the main thread, so messages sent from the Timer thread are
        // handled where views may be touched. msg.what carries the remaining seconds: 60 shows
        // "60秒", and 0 restores the label, re-enables the button, clears isWaitingCode and cancels
        // the timer.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    if (msg.what > 0) {
                        tv_very_code.setText(msg.what + "秒");
                        isWaitingCode = true;
                    } else {
                        tv_very_code.setText("获取验证码");
                        tv_very_code.setEnabled(true);
                        isWaitingCode = false;
                        if (timer != null)
                            timer.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        });

        tv_very_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickGetCode();
            }
        });
        // The code button starts disabled; check() enables it once the account field holds a valid
        // mobile number.
        tv_very_code.setEnabled(false);

        addTextChangeListener();

        iv_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPwd) {// 没有被选中->选中状态
                    iv_pwd.setImageResource(R.drawable.ico_pwd_visible);
                    // 设置文本的显示方式,可见文本
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {// 选中状态 -> 未选中
                    iv_pwd.setImageResource(R.drawable.ico_pwd_not_visible);
                    // 设置密码文本的显示方式
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The flag is flipped after the transformation is applied, so it always reflects
                // the state just shown.
                isPwd = !isPwd;
                et_password.postInvalidate();
                // 切换后，密码文本始终显示在输入框的末尾
                CharSequence text = et_password.getText();
                // Selection.setSelection needs a Spannable, so the cursor is moved only when the
                // field's text is one.
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
    }

    private void addTextChangeListener() {
        et_realname.addTextChangedListener(textWatcher);
        et_account.addTextChangedListener(textWatcher);
        et_password.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
        et_email.addTextChangedListener(textWatcher);
        et_4sname.addTextChangedListener(textWatcher);
        et_4sphone.addTextChangedListener(textWatcher);
    }

    /**
     * check() runs here on every edit, and besides returning a result it stores the trimmed field
     * values and may enable the code button.
     */
    private void refreshLoginBtn() {
        if (check()) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(true);
        }
    }

    /**
     * Trims each field into the shared String fields, then tests them in order: account is a
     * mobile number, real name is non-empty, password length is 6–18, code length is 3–7, and
     * email and both shop fields are non-empty. The first failure returns false; for example, code
     * "12" fails at length 2. The code button is enabled before the later tests run, unless a
     * countdown is active.
     */
    private boolean check() {
        realname = et_realname.getText().toString().trim();
        username = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_code.getText().toString().trim();
        email = et_email.getText().toString().trim();
        s4name = et_4sname.getText().toString().trim();
        s4phone = et_4sphone.getText().toString().trim();

        if (Lang.isNotEmpty(username) && Strings.isMobile(username)) {
            if (!isWaitingCode) {
                tv_very_code.setEnabled(true);
            }
        } else {
            return false;
        }
        if (Lang.isNotEmpty(realname)) {
        } else {
            return false;
        }
        if (Lang.isNotEmpty(password) && password.length() >= 6 && password.length() <= 18) {
        } else {
            return false;
        }
        if (Lang.isNotEmpty(code) && code.length() >= 3 && code.length() <= 7) {
        } else {
            return false;
        }
        if (Lang.isNotEmpty(email)) {
        } else {
            return false;
        }
        if (Lang.isNotEmpty(s4name)) {
        } else {
            return false;
        }
        if (Lang.isNotEmpty(s4phone)) {
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Fields are re-read here rather than relying on values that check() left behind.
     */
    public void clickSubmit() {
        realname = et_realname.getText().toString().trim();
        username = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_code.getText().toString().trim();
        email = et_email.getText().toString().trim();
        s4name = et_4sname.getText().toString().trim();
        s4phone = et_4sphone.getText().toString().trim();

        // The loading dialog and the submit happen only after validation passes; the first and
        // last submit arguments are passed as null.
        if (isInputAvalid(username, password, code, realname, email, s4name, s4phone)) {
            loadingDlg.show();
            presenter.doSubmit(null, username, password, code, realname, email, s4name, s4phone, null);
        }
    }

    /**
     * Rules are tested in a fixed order, and only the first failing rule produces this method's
     * toast. isPwdSuitable and isVerifyCodeSuitable also toast on their own when they fail, before
     * this method's toast.
     */
    public boolean isInputAvalid(String phone, String newPwd, String code, String realname, String email,
                                 String s4name, String s4phone) {
        if (Lang.isEmpty(realname)) {
            Toaster.toastShort("请输入真实姓名");
        } else if (!Strings.isMobile(phone)) {
            Toaster.toastShort("请输入11位手机号");
        } else if (!isPwdSuitable(newPwd)) {
            Toaster.toastShort("请输入密码，长度6到18位");
        } else if (!isVerifyCodeSuitable(code)) {
            Toaster.toastShort("请输入验证码");
        } else if (!Strings.isEmail(email)) {
            Toaster.toastShort("请输入正确的邮箱");
        } else if (Lang.isEmpty(s4name)) {
            Toaster.toastShort("4S店名称");
        } else if (Lang.isEmpty(s4phone)) {
            Toaster.toastShort("4S店电话");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Accepts a password that is non-empty, 6–16 characters long and passes Strings.isName; a
     * 17-character value fails the length test.
     */
    public boolean isPwdSuitable(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            Toaster.toastShort("密码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            Toaster.toastShort("请输入6-16位数字、字母");
        } else if (!Strings.isName(pwd)) {
            Toaster.toastShort("只能输入数字和字母");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Only checks for null or empty; the parameter carries the verification code.
     */
    public boolean isVerifyCodeSuitable(String nickname) {
        if (nickname == null || "".equals(nickname)) {
            Toaster.toastShort("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * These hold the last trimmed inputs and are written by both check() and clickSubmit().
     */
    private String email;
    private String s4phone;
    private String s4name;
    private String realname;
    private String code;
    private String username;
    private String password;

    /**
     * These view callbacks from RegistContract are left empty, so presenter messages routed here
     * have no visible effect.
     */
    @Override
    public void refreshStatus(String message) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void useNightMode(boolean isNight) {

    }

    protected abstract RegistContract.Presenter createPresenter();

    private Timer timer;
    /**
     * Set from the first countdown tick or onGetCodeOk until the handler sees 0 or the code
     * request fails; check() reads it so that typing does not re-enable the button mid-countdown.
     */
    private boolean isWaitingCode = false;
    private Handler handler;

    /**
     * The account must be a mobile number; otherwise a toast is shown and neither the request nor
     * the timer starts.
     */
    @Override
    public void clickGetCode() {
        String account = et_account.getText().toString().trim();
        if (!Strings.isMobile(account)) {
            Toaster.toastShort("请输入正确的手机号");
            return;
        }
        presenter.doGetCode(account);
        // A daemon timer is used so that its thread does not keep the process alive.
        timer = new Timer(true);
        // 60 秒倒计时，每秒通知一次 handler
        TimerTask timerTask = new TimerTask() {
            // i starts at 60 and drops by one per run, so messages carry 60, 59, … 0, which is 61
            // messages over about 60 seconds; the handler cancels the timer at 0.
            int i = 60;

            @Override
            public void run() {
                Message m = new Message();
                m.what = i;
                i--;
                handler.sendMessage(m);
            }
        };
        // The first tick runs immediately and later ticks run every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
        tv_very_code.setEnabled(false);
    }

    @Override
    public void onChangeOk() {
        // Success only closes the dialog; no navigation happens here.
        loadingDlg.dismiss();
    }

    @Override
    public void onChangeFail(String failMessage) {
        loadingDlg.dismiss();
        Toaster.toastShort(failMessage);
    }

    @Override
    public void onGetCodeOk() {
        Toaster.toastShort("请等待接收短信...");
        isWaitingCode = true;
    }

    @Override
    public void onGetCodeFail(String reason) {
        Toaster.toastShort(reason);
        // Stops the countdown and restores the button so the user can request a code again.
        timer.cancel();
        tv_very_code.setText("验证码");
        tv_very_code.setEnabled(true);
        isWaitingCode = false;
    }

    /**
     * Called in onCreate to pick the color resource for the system bars and title bar.
     */
    protected abstract int getThemeColorResId();
}
