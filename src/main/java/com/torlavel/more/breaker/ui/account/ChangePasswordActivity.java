/*
 * Specializes the inherited change-password screen. start passes a mobileCanbeEdit flag in a
 * SimpleBundle, and createPresenter supplies a ChangePasswordPresenter. onCreate restyles the
 * inherited title bar and submit button after super.onCreate has created them. When the flag is
 * false, the account field is filled with the current user's mobile number and locked.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import car.more.worse.UserInfo;
import car.more.worse.contract.ChangePasswordContract;
import car.more.worse.ui.UI;
import car.more.worse.ui.account.CarChangePasswordActivity;

import com.torlavel.more.breaker.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.lang.Lang;
import org.torbevo.view.widget.TitleBar;

public class ChangePasswordActivity extends CarChangePasswordActivity {

	public static void start(Context context) {
		// The one-argument form defaults to an editable phone field.
		start(context, true);
	}

	public static void start(Context context, boolean mobileCanbeEdit) {
		SimpleBundle bundle = new SimpleBundle();
		bundle.putExtra("mobileCanbeEdit", mobileCanbeEdit);
		ActivityAttacher.startActivity(context, ChangePasswordActivity.class, bundle, false, 1, null);
	}

	@Override
	protected ChangePasswordContract.Presenter createPresenter() {
		return new ChangePasswordPresenter(getActivity());
	}

	@Override
	protected int getThemeColorResId() {
		return R.color.white;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UI.systembar(this);

		btn_submit.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);

		titlebar.title("修改密码").leftButton(R.drawable.sel_back_black).titleColor2(Color.BLACK)
				.bgColor(Lang.rcolor(getThemeColorResId())).callback(new TitleBar.Callback() {
					@Override
					public void onLeftButtonClicked(View v) {
						scrollToFinishActivity();
					}

					@Override
					public void onRightButtonClicked(int index, View v) {
						// Only the right button with index 1 closes the screen; other indexes are
						// ignored.
						if (index == 1) {
							scrollToFinishActivity();
						}
					}
				});

		boolean mobileCanbeEdit = getIntent().getBooleanExtra("mobileCanbeEdit");
		// The null check allows a layout without et_account, and with mobileCanbeEdit true the
		// field is left as it is. Clearing both focus flags blocks editing while the number stays
		// visible.
		if (et_account != null && !mobileCanbeEdit) {
			et_account.setText(UserInfo.currentUser().mobile);
			et_account.setFocusable(false);
			et_account.setFocusableInTouchMode(false);
		}
	}
}
