/*
 * Drives a phone-number binding form for an account identified by wid, wsource and access_token.
 * onCreate reads those extras, wires the views and attaches the presenter supplied by the
 * subclass. Tapping the code button asks the presenter for an SMS code and starts a 60-second
 * countdown, which a background Timer feeds to a main-thread Handler. Presenter callbacks switch
 * between two modes: onGetCodeOk keeps only phone and code, while viewNickPwd also reveals
 * nickname and password. clickSubmit then sends the matching doBandSubmit variant, and either
 * submit result dismisses the loading dialog shown when it started.
 */
package com.torlavel.more.breaker.ui.account;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.contract.RegistContract;
import car.more.worse.ui.RuleActivity;
import car.more.worse.ui.UI;

import com.torlavel.more.breaker.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;

public abstract class BandMobieActivity extends BaseActivityAttacher implements RegistContract.View {
	EditText et_nickname, et_account, et_password, et_code;
	TextView tv_very_code, btn_submit, tv_protocol;
	ImageView iv_pwd;
	LinearLayout linear_nickname;
	LinearLayout linear_pwd;
	LoadingDialog loadingDlg;
	RegistContract.Presenter presenter;
	TitleBar titlebar;
	private boolean passwordHide = true;

	private String nickname, username, password, code;

	private String wid, wsource, access_token;

	/**
	 * When isPwd is false, the next tap on iv_pwd shows the password as typed. When it is true,
	 * the next tap masks it again.
	 */
	public boolean isPwd = false;
	/**
	 * Selects the submit path in clickSubmit. viewNickPwd sets it to true, and onGetCodeOk resets
	 * it to false.
	 */
	public boolean isNewPhone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ac_regist);

		// This screen must be launched with a bundle, because extras is used without a null check.
		// All three values are cast to String.
		SimpleBundle extras = getIntent().getExtras();
		wid = (String) extras.getExtra("wid");
		wsource = (String) extras.getExtra("wsource");
		access_token = (String) extras.getExtra("access_token");
		titlebar = (TitleBar) findViewById(R.id.titlebar);
		UI.titlebar(getActivity(), titlebar, "绑定手机号");
		UI.systembar(getActivity());

		et_nickname = (EditText) id(R.id.et_nickname);

		et_account = (EditText) id(R.id.et_account);
		et_password = (EditText) id(R.id.et_password);
		et_code = (EditText) id(R.id.et_code);
		et_account = (EditText) id(R.id.et_account);
		tv_very_code = (TextView) id(R.id.tv_very_code);
		btn_submit = (TextView) id(R.id.btn_submit);
		tv_protocol = (TextView) id(R.id.tv_protocol);
		iv_pwd = (ImageView) id(R.id.iv_pwd);
		linear_nickname = (LinearLayout) id(R.id.linear_nickname);
		linear_pwd = (LinearLayout) id(R.id.linear_pwd);
		// Both optional sections start hidden, so the form first asks only for phone and code;
		// viewNickPwd can show them later.
		linear_nickname.setVisibility(View.GONE);
		linear_pwd.setVisibility(View.GONE);
		tv_protocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RuleActivity.start(getActivity(),
						"http://service.app-host.example/api.php?r=user/user/registerRule", "注册协议");
			}
		});
		iv_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches the icon and the transformation method according to the current isPwd
				// value, then flips the flag afterwards.
				if (!isPwd) {
					iv_pwd.setImageResource(R.drawable.ico_pwd_visible);
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					iv_pwd.setImageResource(R.drawable.ico_pwd_not_visible);
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				isPwd = !isPwd;
				et_password.postInvalidate();
				// The selection is put back at the end of the text after the display change, so
				// typing continues after the last character.
				CharSequence charSequence = et_password.getText();
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}

			}
		});

		// The presenter comes from the subclass hook and is attached before any click can reach
		// clickGetCode or clickSubmit. onDestroy detaches it.
		presenter = createPresenter();
		presenter.attachView(this);

		loadingDlg = new LoadingDialog(getActivity());
		// Not cancelable, so the dialog stays up until onChangeOk or onChangeFail dismisses it.
		loadingDlg.setCancelable(false);
		loadingDlg.setTitle("正在提交...");

		// 加载动画
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.act_anim_login_frame);
		anim.setFillAfter(true);
		findViewById(R.id.ll_user_info).startAnimation(anim);
		// The handler is created on the main thread during onCreate, so handleMessage runs there
		// and may touch views even though messages come from the Timer thread. msg.what holds the
		// remaining seconds. A positive value is shown with the seconds suffix and keeps
		// isWaitingCode true. Zero restores the button label, re-enables the button and cancels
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
			public void onClick(View arg0) {
				clickSubmit();
			}
		});
		tv_very_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickGetCode();
			}
		});
		tv_very_code.setEnabled(true);
		addTextChangeListener();
	}

	private void addTextChangeListener() {
		et_nickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshLoginBtn();
			}
		});

		et_account.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshLoginBtn();
			}
		});

		et_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshLoginBtn();
			}
		});

		et_code.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
	 * Reads all four fields and returns true only when four checks pass: a nickname is present,
	 * the phone passes Strings.isMobile, the password has 6 to 18 characters and the code has 3 to
	 * 7. As a side effect, a valid phone re-enables the code button unless a countdown is running.
	 * Example: nickname "a", a valid phone, password "12345" and code "1234" give false, because
	 * the password length is 5.
	 */
	private boolean check() {
		boolean result = true;
		nickname = et_nickname.getText().toString().trim();
		username = et_account.getText().toString().trim();
		password = et_password.getText().toString().trim();
		code = et_code.getText().toString().trim();
		if (Lang.isNotEmpty(nickname)) {
			if (Lang.isNotEmpty(username) && Strings.isMobile(username)) {
				if (!isWaitingCode)
					tv_very_code.setEnabled(true);
				if (Lang.isNotEmpty(password) && password.length() >= 6 && password.length() <= 18) {
					if (Lang.isNotEmpty(code) && code.length() >= 3 && code.length() <= 7) {

					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	/**
	 * Values are trimmed before validation, so surrounding spaces never reach the presenter. With
	 * isNewPhone, the full form is validated and sent with nickname and password plus five
	 * trailing nulls. Otherwise only phone and code are checked, and they are sent with
	 * access_token. The loading dialog appears only when validation passes.
	 */
	public void clickSubmit() {
		nickname = et_nickname.getText().toString().trim();
		username = et_account.getText().toString().trim();
		password = et_password.getText().toString().trim();
		code = et_code.getText().toString().trim();
		if (isNewPhone) {
			if (isInputAvalid(nickname, username, password, code)) {
				loadingDlg.show();
				presenter.doBandSubmit(wid, wsource, nickname, username, password, code, null, null, null, null, null);
			}
		} else {
			if (isCodeAvalid(username, code)) {
				loadingDlg.show();
				presenter.doBandSubmit(wid, wsource, access_token, username, code);
			}
		}

	}

	/**
	 * Checks the phone first and then the code, stopping at the first failure with a toast.
	 * Returns true only when both pass.
	 */
	public boolean isCodeAvalid(String phone, String code) {
		boolean result = false;
		if (!Strings.isMobile(phone)) {
			Toaster.toastShort("请输入11位手机号");
		} else if (!isVerifyCodeSuitable(code)) { // 判断验证码是否合适
			Toaster.toastShort("请输入验证码");
		} else
			result = true;
		return result;
	}

	/**
	 * Uses the same stop-at-first-failure order for the full form: nickname, phone, password, then
	 * code.
	 */
	public boolean isInputAvalid(String nickname, String phone, String newPwd, String code) {
		boolean result = false;
		if (Lang.isEmpty(nickname)) {
			Toaster.toastShort("请输入昵称");
		} else if (!Strings.isMobile(phone)) {
			Toaster.toastShort("请输入11位手机号");
		} else if (!isPwdSuitable(newPwd)) { // 判断密码是否合适
			Toaster.toastShort("请输入密码，长度6到18位");
		} else if (!isVerifyCodeSuitable(code)) { // 判断验证码是否合适
			Toaster.toastShort("请输入验证码");
		} else
			result = true;
		return result;
	}

	/**
	 * Null or empty input gets its own toast. Otherwise the length must be 6 to 16 and
	 * Strings.isName must accept the text. Example: "abc12" has length 5, so it fails the length
	 * check and returns false.
	 */
	public boolean isPwdSuitable(String pwd) {
		boolean result = false;
		if (pwd == null || "".equals(pwd))
			Toaster.toastShort("密码不能为空");
		else if (pwd.length() < 6 || pwd.length() > 16)
			Toaster.toastShort("请输入6-16位数字、字母");
		else if (!Strings.isName(pwd))
			Toaster.toastShort("只能输入数字和字母");
		else
			result = true;
		return result;
	}

	/**
	 * Rejects only null or empty input, so any non-empty code passes, even a single character.
	 */
	public boolean isVerifyCodeSuitable(String nickname) {
		boolean result = true;
		if (nickname == null || "".equals(nickname)) {
			Toaster.toastShort("请输入验证码");
			result = false;
		}
		return result;
	}

	// 倒计时时间
	private Timer timer;
	// 倒计时句柄
	private Handler handler;

	private boolean isWaitingCode = false;

	@Override
	public void clickGetCode() {
		String phone = et_account.getText().toString().trim();
		if (!Strings.isMobile(phone)) {
			Toaster.toastShort("请输入正确的手机号");
		} else {
			// The code request is sent before the countdown starts. Its result arrives later
			// through onGetCodeOk, viewNickPwd or onGetCodeFail.
			presenter.doGetCode(phone, wid, wsource);
			// A daemon timer, so it does not keep the process alive. The task fires immediately
			// and then every 1000 ms.
			timer = new Timer(true);
			TimerTask timerTask = new TimerTask() {
				int seconds = 60;

				@Override
				public void run() {
					Message msg = new Message();
					// Post-decrement sends 60 first, then 59 down to 0. The label therefore counts
					// down from 60 to 1 over about a minute, and the zero message resets the
					// button.
					msg.what = seconds--;
					handler.sendMessage(msg);
				}
			};
			timer.schedule(timerTask, 0, 1000);
			// Stays disabled until the countdown reaches zero or onGetCodeFail re-enables it.
			tv_very_code.setEnabled(false);
		}
	}

	@Override
	public void onGetCodeOk() {
		Toaster.toastShort("请等待接收短信...");
		linear_nickname.setVisibility(View.GONE);
		linear_pwd.setVisibility(View.GONE);
		isWaitingCode = true;
		isNewPhone = false;
	}

	/**
	 * Reveals nickname and password and sets isNewPhone, so the next submit validates and sends
	 * the full form.
	 */
	@Override
	public void viewNickPwd() {
		linear_nickname.setVisibility(View.VISIBLE);
		linear_pwd.setVisibility(View.VISIBLE);
		isNewPhone = true;
	}

	/**
	 * Stops the countdown and re-enables the code button at once, with a label different from the
	 * one set when the countdown ends.
	 */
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
		Toaster.toastLong("绑定成功");
		this.scrollToFinishActivity();
	}

	@Override
	public void onChangeFail(String failMessage) {
		loadingDlg.dismiss();
		Toaster.toastShort(failMessage);
	}

	@Override
	public void refreshStatus(String status) {
	}

	@Override
	public void showError(String msg) {
	}

	@Override
	public void useNightMode(boolean isNight) {
	}

	/**
	 * Subclass hooks. createPresenter is called once, in onCreate.
	 */
	protected abstract RegistContract.Presenter createPresenter();

	protected abstract int getThemeColorResId();
}
