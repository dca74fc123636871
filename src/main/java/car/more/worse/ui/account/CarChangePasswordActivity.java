/*
 * Base screen for changing the account password with a phone number, an SMS code and a new
 * password; subclasses supply the presenter and the theme colour. onCreate binds the views,
 * attaches the presenter and wires the clicks. The code button sends the request directly through
 * WorkerAccount and starts a 60-second countdown whose ticks pass from a Timer thread to the UI
 * through handler. Submit validates the three fields and hands them to the presenter, which
 * answers through onChangeOk or onChangeFail. The timer, handler and isWaitingCode are shared by
 * the countdown, the code callbacks and the handler.
 */
package car.more.worse.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.contract.ChangePasswordContract;
import car.more.worse.event.LogoutEvent;
import car.more.worse.model.bean.RespGetCode;
import car.more.worse.model.http.worker.WorkerAccount;

import com.fentalin.imui.IMApp;
import com.torlavel.more.R;

import java.util.Timer;
import java.util.TimerTask;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Strings;
import org.torbevo.notify.loading.LoadingDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;

/**
 * Abstract: createPresenter is called once in onCreate, before attachView, so a subclass must
 * return a usable presenter there.
 */
public abstract class CarChangePasswordActivity extends BaseActivityAttacher implements ChangePasswordContract.View {
	protected TextView btn_submit;
	public EditText et_account;
	EditText et_code, et_password;
	LoadingDialog loadingDlg;
	protected TitleBar titlebar;
	ChangePasswordContract.Presenter presenter;
	TextView tv_very_code;
	ImageView iv_pwd;
	private Timer timer;
	private Handler handler;
	/**
	 * Set by every countdown tick and by a successful code request; cleared when the countdown
	 * reaches 0 or the request fails.
	 */
	private boolean isWaitingCode = false;
	/**
	 * False means the password field currently masks its text; the eye icon flips it.
	 */
	public boolean isPwd = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ac_change_pwd);
		et_account = id(R.id.et_account);
		et_code = id(R.id.et_code);
		et_password = id(R.id.et_password);
		btn_submit = id(R.id.btn_submit);
		tv_very_code = id(R.id.tv_very_code);
		iv_pwd = id(R.id.iv_pwd);
		
		tv_very_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clickGetCode();
			}
		});
		// The view is attached here and detached in onDestroy, so presenter results only reach
		// this screen between the two.
		presenter = createPresenter();
		presenter.attachView(this);
		
		agent.enableSystemBarTakenByContent(false);
		agent.renderSystemBar(Lang.rcolor(getThemeColorResId()), Lang.rcolor(getThemeColorResId()));
		
		// Not cancelable, so it stays up until onChangeOk or onChangeFail dismisses it.
		loadingDlg = new LoadingDialog(getActivity());
		loadingDlg.setCancelable(false);
		loadingDlg.setTitle("正在提交...");
		
		titlebar = findViewById(R.id.titlebar);
		titlebar.title("修改密码")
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
		// Keeps the animated view at its end state instead of snapping back when the animation
		// finishes.
		anim1.setFillAfter(true);
		findViewById(R.id.ll_user_info).startAnimation(anim1);
		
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

		addTextChangeListener();
		// A Handler built with no Looper binds to the thread running onCreate, the main thread, so
		// the TimerTask's messages can safely touch tv_very_code. msg.what carries the seconds
		// left: a positive value shows the count, while 0 restores the label, re-enables the
		// button and cancels the timer.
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
		iv_pwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Plain text is shown with HideReturnsTransformationMethod and masked again with
				// PasswordTransformationMethod.
				if (!isPwd) {
					iv_pwd.setImageResource(R.drawable.ico_pwd_visible);
					et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					iv_pwd.setImageResource(R.drawable.ico_pwd_not_visible);
					et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				isPwd = !isPwd;
				et_password.postInvalidate();
				// Swapping the transformation method can move the cursor, so it is put back at the
				// end of the text and typing continues after the last character.
				CharSequence charSequence = et_password.getText();
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
			}
		});
	}

	/**
	 * Only a number that passes Strings.isMobile starts the request and the countdown. The button
	 * is disabled at once, so a second tap cannot start another timer.
	 */
	public void clickGetCode() {
		String phone = et_account.getText().toString().trim();
		if (!Strings.isMobile(phone)) {
			Toaster.toastShort("请输入正确的手机号");
		} else {
			doGetCode(phone);
			// Daemon timer, so it never keeps the process alive. countdown is post-decremented:
			// the run at 0 ms sends 60, the run at 1000 ms sends 59, and the run at 60000 ms sends
			// 0, which makes the handler reset the button.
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

	/**
	 * Fixed arguments go with the number. The callback routes success to onGetCodeOk and failure
	 * to onGetCodeFail with resp.dataErrorReason. The caller has already started the countdown, so
	 * the failure path must stop it.
	 */
	public void doGetCode(String phont) {
		WorkerAccount.getVeryCode("验证码", phont, "0", new BaseHttpCallback<RespGetCode>() {
			@Override
			public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, RespGetCode respGetCode) {
				if(isSuccess) {
					onGetCodeOk();
				} else {
					onGetCodeFail(resp.dataErrorReason);
				}
			}
		});
	}




	public void onGetCodeOk() {
		Toaster.toastShort("请等待接收短信...");
		isWaitingCode = true;
	}

	/**
	 * Ends the countdown early and restores the button, so the user can retry straight away.
	 */
	public void onGetCodeFail(String reason) {
		Toaster.toastShort(reason);
		timer.cancel();
		tv_very_code.setText("获取验证码");
		tv_very_code.setEnabled(true);
		isWaitingCode = false;
	}


	/**
	 * Hold the last values read from the form: pold is the account text, pnew the code text and
	 * pnew2 the password text.
	 */
	private String pold;
	private String pnew;
	private String pnew2;


	private void addTextChangeListener() {
	}
	
	/**
	 * Each trimmed field must be 6 to 18 characters long; for example, a 5-character code makes
	 * the whole result false.
	 */
	private boolean check() {
		pold = et_account.getText().toString().trim();
		pnew = et_code.getText().toString().trim();
		pnew2 = et_password.getText().toString().trim();
		return Lang.isNotEmpty(pold) && pold.length()>=6 && pold.length()<=18
				&& Lang.isNotEmpty(pnew) && pnew.length()>=6 && pnew.length()<=18
				&& Lang.isNotEmpty(pnew2) && pnew2.length()>=6 && pnew2.length()<=18 ;
	}

	/**
	 * Checks run in order and stop at the first failure, so only one field is reported. The helper
	 * methods also show their own toast.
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

	public boolean isVerifyCodeSuitable(String code) {
		boolean result = true;
		if (code == null || "".equals(code)) {
			result = false;
			Toaster.toastShort("请输入验证码");
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}

	/**
	 * Fields are re-read on every click. pold goes in as the phone, pnew2 as the new password and
	 * pnew as the code, matching isInputAvalid's parameter order. The dialog shows only after
	 * validation passes.
	 */
	public void clickSubmit() {
		pold = et_account.getText().toString().trim();
		pnew = et_code.getText().toString().trim();
		pnew2 = et_password.getText().toString().trim();
		if (isInputAvalid(pold, pnew2, pnew)) {
			loadingDlg.show();
			presenter.doSubmit(pold, pnew2, pnew);
		}
	}

	/**
	 * Rules: not empty, 6 to 18 characters, and accepted by Strings.isName; "abc12" fails on
	 * length.
	 */
	public boolean isPwdSuitable(String pwd) {
		boolean result = false;
		if (pwd == null || "".equals(pwd)) {
			Toaster.toastShort("密码不能为空");
		} else if (pwd.length() < 6 || pwd.length() > 18) {
			Toaster.toastShort("请输入6-18位数字、字母");
		} else if (!Strings.isName(pwd)) {
			Toaster.toastShort("只能输入数字和字母");
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onChangeOk() {
		loadingDlg.dismiss();
		Toaster.toastLong("登录密码修改成功");
		UserInfo u = new UserInfo();
		u.load();
		u.pwd = et_password.getText().toString().trim();
		u.save();
		if (Core.isBreaker()) {
			UserInfo.currentUser().logout();
			LogoutEvent e = new LogoutEvent();
			EventBus.getDefault().post(e);
			Intent intent = new Intent();
			intent.setAction("com.hoo.LoginActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.getActivity().startActivity(intent);
		}else{

			IMApp.setCurrentUserToken(u.jid);
			IMApp.currentUsername = u.username;
			IMApp.currentPwd = u.pwd;
		}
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
	
	protected abstract ChangePasswordContract.Presenter createPresenter();
	protected abstract int getThemeColorResId();
	
	@Override
	public void useNightMode(boolean isNight) {
	
	}
}
