/*
 * Runs a registration screen that takes a nickname, phone number, password and SMS code and hands
 * them to a presenter that the subclass builds in createPresenter(). onCreate binds the views,
 * attaches the presenter and wires the listeners, so it must run before any click can reach
 * clickSubmit or clickGetCode. The presenter reports back through the RegistContract.View
 * callbacks, which dismiss the loading dialog or reset the code button. The code button runs a
 * 60-second countdown: a daemon Timer posts the remaining seconds to a Handler on the main thread,
 * and isWaitingCode records whether that countdown is running.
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
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;

/**
 * Subclasses choose the concrete presenter and theme colour; everything else about the screen
 * lives here.
 */
public abstract class BreakerRegistActivity extends BaseActivityAttacher implements RegistContract.View {
    TitleBar titlebar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ac_regist);

        titlebar = (TitleBar) findViewById(R.id.titlebar);
        UI.titlebar(getActivity(), titlebar, "创建账号");
        UI.systembar(getActivity());

        et_nickname = id(R.id.et_nickname);
        et_account = id(R.id.et_account);
        et_password = id(R.id.et_password);
        et_code = id(R.id.et_code);

        et_account = id(R.id.et_account);
        tv_very_code = id(R.id.tv_very_code);
        btn_submit = id(R.id.btn_submit);
        tv_protocol = id(R.id.tv_protocol);
        iv_pwd  = id(R.id.iv_pwd);

        // Opens the registration agreement in RuleActivity with a fixed address and title.
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RuleActivity.start(getActivity() ,"http://service.example/api.php?r=user/user/registerRule", "注册协议");
            }
        });

        iv_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPwd is true while the password shows as plain text; a tap switches to the
                // other transformation and icon, and the flag flips afterwards so the next tap
                // reverses it.
                if (!isPwd) {
                    iv_pwd.setImageResource(R.drawable.ico_pwd_visible);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    iv_pwd.setImageResource(R.drawable.ico_pwd_not_visible);
                    et_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                isPwd = !isPwd;
                et_password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                // Replacing the transformation method moves the cursor, so the selection is set to
                // the text end. This only applies when the text is Spannable, which an EditText's
                // Editable is.
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });

        // The presenter must exist before any click handler calls doSubmit or doGetCode;
        // attachView gives it this activity as the target for its callbacks.
        presenter = createPresenter();
        presenter.attachView(this);

        loadingDlg = new LoadingDialog(getActivity());
        // Setting the dialog not cancelable keeps it up for the whole submission. Only onChangeOk
        // and onChangeFail dismiss it.
        loadingDlg.setCancelable(false);
        loadingDlg.setTitle("正在提交...");

        Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.act_anim_login_frame);
        anim1.setFillAfter(true);
        findViewById(R.id.ll_user_info).startAnimation(anim1);
        // The Handler is created in onCreate and so runs on the main thread. That lets the Timer's
        // background task change tv_very_code safely by sending messages, whose what field is the
        // number of seconds left.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // The task posts 60, 59 … 1, each shown as "N秒", then 0 about 60 seconds after
                    // the start. At 0 the label is restored, the button is enabled again and the
                    // timer is cancelled, which stops further ticks.
                    if (msg.what > 0) {
                        tv_very_code.setText(msg.what + "秒");
                        isWaitingCode = true;
                    } else {
                        tv_very_code.setText("获取验证码");
                        tv_very_code.setEnabled(true);
                        isWaitingCode = false;
                        if (timer != null) {
                            timer.cancel();
                        }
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
        tv_very_code.setEnabled(true);

        addTextChangeListener();
    }

    /**
     * Each of the four inputs calls refreshLoginBtn after every edit.
     */
    private void addTextChangeListener() {
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginBtn();
            }
        });

        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginBtn();
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginBtn();
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshLoginBtn();
            }
        });
    }

    private void refreshLoginBtn() {

    }

    /**
     * Reads the trimmed inputs into the fields and returns false at the first failed rule, without
     * showing a toast. The rules are: a non-empty nickname; a phone that passes Strings.isMobile;
     * a password of 6–18 characters; a code of 3–7 characters. Once the nickname and phone pass,
     * the code button is re-enabled unless a countdown is running.
     */
    private boolean check(){
        boolean result = true;

        nickname = et_nickname.getText().toString().trim();
        username = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_code.getText().toString().trim();

        if (!Lang.isNotEmpty(nickname)) {
            result = false;
        }
        else if(!Lang.isNotEmpty(username) || !Strings.isMobile(username)){
            result = false;
        }
        else {
            if(!isWaitingCode){
                tv_very_code.setEnabled(true);
            }
            if(!Lang.isNotEmpty(password) || password.length() < 6 || password.length() > 18){
                result = false;
            }
            else if(!Lang.isNotEmpty(code) || code.length() < 3 || code.length() > 7){
                result = false;
            }
        }


        return result;
    }

    private boolean passwordHide = true;
    /**
     * Starts false, matching the masked password the field is assumed to begin with.
     */
    public boolean isPwd = false;

    /**
     * Replaced on every accepted code request and cancelled when the countdown ends or the request
     * fails.
     */
    private Timer timer;
    /**
     * Set true by each countdown tick and by onGetCodeOk, and cleared when the countdown reaches 0
     * or onGetCodeFail runs.
     */
    private boolean isWaitingCode = false;
    private Handler handler;
    EditText et_account;
    EditText et_nickname;
    EditText et_code;
    EditText et_password;

    TextView btn_submit;
    TextView tv_very_code;
    TextView tv_protocol;

    ImageView iv_pwd;

    RegistContract.Presenter presenter;
    LoadingDialog loadingDlg;

    /**
     * Detaching stops the presenter from calling back into a destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////
    private String nickname;
    private String username;
    private String password;
    private String code;



    /**
     * Takes fresh trimmed values instead of relying on check(), validates them with user-facing
     * toasts and shows the loading dialog before submitting. The five extra presenter arguments
     * are passed as null.
     */
    public void clickSubmit() {
        nickname = et_nickname.getText().toString().trim();
        username = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();
        code = et_code.getText().toString().trim();
        if(isInputAvalid(nickname, username, password, code)){
            loadingDlg.show();
            presenter.doSubmit(nickname, username, password, code, null, null, null, null, null);
        }
    }

    /**
     * Checks the inputs in order and stops at the first failure. For example, a valid nickname and
     * an invalid phone produce only the phone toast. isPwdSuitable and isVerifyCodeSuitable show
     * their own toast first, so a failure there shows that toast followed by the one here.
     */
    public boolean isInputAvalid(String nickname, String phone, String newPwd, String code) {
        boolean result = false;
        if (Lang.isEmpty(nickname)) {
            Toaster.toastShort("请输入昵称");
        }
        else if (!Strings.isMobile(phone)) {
            Toaster.toastShort("请输入11位手机号");
        }
        else if (!isPwdSuitable(newPwd)) { // 检查登录密码的正确性
            Toaster.toastShort("请输入密码，长度6到18位");
        } else if (!isVerifyCodeSuitable(code)) { // 检查验证码的正确性
            Toaster.toastShort("请输入验证码");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 检查密码
     *
     * @param pwd
     * @return 表明密码是否符合要求
     */
    public boolean isPwdSuitable(String pwd) {
        boolean result = false;
        // An input of "abc12" (5 characters) fails the length rule and one of 17 characters fails
        // too. A 6- to 16-character input then still has to pass Strings.isName.
        if (pwd == null || "".equals(pwd)) {
            Toaster.toastShort("密码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            Toaster.toastShort("请输入6-16位数字、字母");
        } else if (!Strings.isName(pwd)) {
            Toaster.toastShort("只能输入数字和字母");
        } else {
            result = true;
        }
        return result;
    }


    /**
     * 验证码
     *
     * @param nickname
     * @return 表明验证码是否符合要求
     */
    public boolean isVerifyCodeSuitable(String nickname) {
        boolean result = false;
        if(nickname == null || "".equals(nickname)){
            Toaster.toastShort("请输入验证码");
        }else{
            result = true;
        }
        return result;
    }

    @Override
    public void clickGetCode() {
        String phone = et_account.getText().toString().trim();
        if(!Strings.isMobile(phone)){
            Toaster.toastShort("请输入正确的手机号");
        }
        else{
            presenter.doGetCode(phone);
            timer = new Timer(true);
            TimerTask tt = new TimerTask() {
                // Each run posts the current value and then decrements it, so the first message,
                // sent with zero delay, carries 60.
                int i = 60;

                public void run() {
                    Message msg = new Message();
                    msg.what = i--;
                    handler.sendMessage(msg);
                }
            };
            // The first tick fires immediately and later ticks follow every 1000 ms; passing true
            // made the timer a daemon.
            timer.schedule(tt, 0, 1000);
            tv_very_code.setEnabled(false);
        }

    }

    @Override
    public void onGetCodeOk() {
        Toaster.toastShort("请等待接收短信...");
        isWaitingCode = true;
    }

    @Override
    public void viewNickPwd(){
    }

    @Override
    public void onGetCodeFail(String reason) {
        Toaster.toastShort(reason);
        timer.cancel();

        tv_very_code.setText("验证码");
        tv_very_code.setEnabled(true);
        isWaitingCode = false;
    }

    @Override
    public void onChangeOk() {
        loadingDlg.dismiss();
        Toaster.toastLong("注册成功");
        scrollToFinishActivity();
    }

    @Override
    public void onChangeFail(String failMessage) {
        loadingDlg.dismiss();
        Toaster.toastShort(failMessage);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void refreshStatus(String status) {
    }
    @Override
    public void useNightMode(boolean isNight) {

    }

    /**
     * Called once in onCreate; the returned presenter is attached to this view and detached in
     * onDestroy.
     */
    protected abstract RegistContract.Presenter createPresenter();

    protected abstract int getThemeColorResId();
}
