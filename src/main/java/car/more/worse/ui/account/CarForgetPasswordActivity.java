/*
 * Base screen for resetting a forgotten password with a phone number, an SMS code and a new
 * password; subclasses supply the presenter and the theme colour. Submit and the code button start
 * disabled, and every edit re-runs check, which enables the code button once the phone looks valid
 * and enables submit only when all three fields pass. The code request goes through the presenter,
 * which answers through onGetCodeOk or onGetCodeFail; submit answers through onChangeOk or
 * onChangeFail. Countdown ticks pass from a Timer thread to the UI through handler and share
 * isWaitingCode and timer with those callbacks.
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
import car.more.worse.contract.ForgetPasswordContract;

import com.torlavel.more.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;

/**
 * Abstract: createPresenter is called once in onCreate, before attachView, so a subclass must
 * return a usable presenter there.
 */
public abstract class CarForgetPasswordActivity extends BaseActivityAttacher implements ForgetPasswordContract.View {
	EditText et_password;
	EditText et_code;
	EditText et_account;
	protected View sep_top, sep_1, sep_2;
	protected TextView btn_submit;
	protected View body;
	LoadingDialog loadingDlg;
	protected TitleBar titlebar;
	ForgetPasswordContract.Presenter presenter;
	protected TextView tv_very_code;
	private Timer timer;
	private Handler handler;
	ImageView iv_pwd;
	private boolean passwordHide = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ac_forget_pwd);
		
		body = id(R.id.body);
		sep_top = id(R.id.sep_top);
		sep_1 = id(R.id.sep_1);
		sep_2 = id(R.id.sep_2);
		
		et_account = id(R.id.et_account);
		et_password = id(R.id.et_password);
		et_code = id(R.id.et_code);
		et_account = id(R.id.et_account);
		tv_very_code = id(R.id.tv_very_code);
		btn_submit = id(R.id.btn_submit);
		iv_pwd = id(R.id.iv_pwd);
		// The view is attached here and detached in onDestroy; presenter callbacks only reach this
		// screen between the two.
		presenter = createPresenter();
		presenter.attachView(this);
		
		agent.enableSystemBarTakenByContent(false);
		agent.renderSystemBar(Lang.rcolor(getThemeColorResId()), Lang.rcolor(getThemeColorResId()));
		
		// Not cancelable; only onChangeOk or onChangeFail dismisses it.
		loadingDlg = new LoadingDialog(getActivity());
		loadingDlg.setCancelable(false);
		loadingDlg.setTitle("正在提交...");
		
		titlebar = findViewById(R.id.titlebar);
		titlebar.title("忘记密码")
				.bgColor(Lang.rcolor(getThemeColorResId()))
				.callback(new TitleBar.Callback() {
					@Override
					public void onLeftButtonClicked(View v) {
						scrollToFinishActivity();
					}
					
					@Override
					public void onRightButtonClicked(int index, View v) {
						if (index == 1) {
							scrollToFinishActivity();
						}
					}
				});
		
		Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.act_anim_login_frame);
		anim1.setFillAfter(true);
		findViewById(R.id.ll_user_info).startAnimation(anim1);
		// Bound to the main thread's Looper because it is created in onCreate. A positive msg.what
		// shows the seconds left and marks waiting; 0 restores the label, re-enables the button
		// and cancels the timer.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					if (msg.what > 0) {
						tv_very_code.setText( msg.what + "秒");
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
			public void onClick(View view) {
				clickSubmit();
			}
		});
		tv_very_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickGetCode();
			}
		});
		// Both start disabled; only check, triggered by text edits, turns them on.
		btn_submit.setEnabled(false);
		tv_very_code.setEnabled(false);
		addTextChangeListener();
		iv_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles between plain and masked text. isPwd is an instance field declared
				// further down.
				if (!isPwd) {
					iv_pwd.setImageResource(R.drawable.ico_pwd_visible);
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					iv_pwd.setImageResource(R.drawable.ico_pwd_not_visible);
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				isPwd = !isPwd;
				// Swapping the transformation can move the cursor, so it is set back to the end of
				// the text.
				et_password.postInvalidate();
				CharSequence charSequence = et_password.getText();
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
			}
		});
	}


	/**
	 * Each field's afterTextChanged calls refreshLoginBtn, so the submit state follows every edit.
	 */
	private void addTextChangeListener() {
		et_account.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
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
			public void afterTextChanged(Editable editable) {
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
			public void afterTextChanged(Editable editable) {
				refreshLoginBtn();
			}
		});
	}

	private String username;
	private String password;
	private String code;

	private void refreshLoginBtn() {
		if (check()) {
			btn_submit.setEnabled(true);
		} else {
			btn_submit.setEnabled(false);
		}
	}

	/**
	 * Submit needs a phone passing Strings.isMobile, a password of 6 to 18 characters and a code
	 * of 3 to 7. For example, "abcdef" with code "1234" gives true, but code "12" gives false.
	 * Each read also refreshes the username, password and code fields.
	 */
	private boolean check() {
		boolean result = true;
		username = et_account.getText().toString().trim();
		password = et_password.getText().toString().trim();
		code = et_code.getText().toString().trim();
		if (!Lang.isNotEmpty(username) || !Strings.isMobile(username)) {
			result = false;
		} else {
			// Because check runs on every edit, this guard keeps the code button disabled while a
			// countdown is running. Nothing here disables it again; clickGetCode re-validates the
			// number itself.
			if (!isWaitingCode) {
				tv_very_code.setEnabled(true);
			}
		}
		if (!Lang.isNotEmpty(password) || password.length() < 6 || password.length() > 18) {
			result = false;
		}
		if (!Lang.isNotEmpty(code) || code.length() < 3 || code.length() > 7) {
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
	 * Values are re-read and passed to the presenter in (phone, password, code) order. The dialog
	 * shows only after validation passes.
	 */
	public void clickSubmit() {
		username = et_account.getText().toString().trim();
		password = et_password.getText().toString().trim();
		code = et_code.getText().toString().trim();
		if (isInputAvalid(username, password, code)) {
			loadingDlg.show();
			presenter.doSubmit(username, password, code);
		}
	}

	/**
	 * Checks stop at the first failure; the helper methods also show their own toast.
	 */
	public boolean isInputAvalid(String phone, String newPwd, String code) {
		boolean result = false;
		if (!Strings.isMobile(phone)) {
			Toaster.toastShort("请输入11位手机号");
		} else if (!isPwdSuitable(newPwd)) {
			Toaster.toastShort("请输入密码，长度6到18位");
		} else if (!isVerifyCodeSuitable(code)) {
			Toaster.toastShort("请输入验证码");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * The limit here is 6 to 16 characters, so a 17- or 18-character password can enable submit
	 * through check but is rejected here with a toast.
	 */
	public boolean isPwdSuitable(String pwd) {
		boolean result = false;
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

	public boolean isVerifyCodeSuitable(String code) {
		boolean result = true;
		if (code == null || "".equals(code)) {
			result = false;
			Toaster.toastShort("请输入验证码");
		}
		return result;
	}

	@Override
	public void clickGetCode() {
		String phone = et_account.getText().toString().trim();
		if (!Strings.isMobile(phone)) {
			Toaster.toastShort("请输入正确的手机号");
		} else {
			presenter.doGetCode(phone);
			timer = new Timer(true);
			TimerTask timerTask = new TimerTask() {
				int countdown = 60;
				public void run() {
					Message msg = new Message();
					msg.what = countdown--;
					handler.sendMessage(msg);
				}
			};
			timer.schedule(timerTask, 0, 1000);
			tv_very_code.setEnabled(false);
		}
	}

	@Override
	public void onGetCodeOk() {
		Toaster.toastShort("请等待接收短信...");
		isWaitingCode = true;
	}

	/**
	 * Stops the countdown early and restores the button so the user can ask again immediately.
	 */
	@Override
	public void onGetCodeFail(String reason) {
		Toaster.toastShort(reason);
		timer.cancel();
		tv_very_code.setText("获取验证码");
		tv_very_code.setEnabled(true);
		isWaitingCode = false;
	}
	public boolean isPwd = false;
	/**
	 * Set by countdown ticks and by a successful request; cleared when the countdown ends or the
	 * request fails. check reads it.
	 */
	private boolean isWaitingCode = false;
	@Override
	public void onChangeOk() {
		loadingDlg.dismiss();
		Toaster.toastLong("修改成功");
		scrollToFinishActivity();
	}
	
	@Override
	public void onChangeFail(String failMessage) {
		loadingDlg.dismiss();
		Toaster.toastShort(failMessage);
	}
	
	@Override
	public void refreshStatus(String s) {
	
	}
	
	@Override
	public void showError(String msg) {
	
	}
	
	protected abstract ForgetPasswordContract.Presenter createPresenter();
	protected abstract int getThemeColorResId();
	
	@Override
	public void useNightMode(boolean isNight) {
	
	}
}
