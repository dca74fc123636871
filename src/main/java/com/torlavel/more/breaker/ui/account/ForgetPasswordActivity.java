/*
 * Restyles the inherited forgot-password screen after super.onCreate has built its views. The
 * changes are a black title on white, a light grey body, a 10 dp transparent top spacer, hidden
 * separators and one shared button background for submit and code. start opens the screen through
 * ActivityAttacher, and createPresenter supplies a ForgetPasswordPresenter.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import car.more.worse.contract.ForgetPasswordContract;
import car.more.worse.ui.UI;
import car.more.worse.ui.account.CarForgetPasswordActivity;

import com.torlavel.more.breaker.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class ForgetPasswordActivity extends CarForgetPasswordActivity {

    public static void start(Context context) {
        ActivityAttacher.startActivity(context, ForgetPasswordActivity.class, null);
    }

    @Override
    protected ForgetPasswordContract.Presenter createPresenter() {
        return new ForgetPasswordPresenter(getActivity());
    }

    @Override
    protected int getThemeColorResId() {
        return R.color.theme_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.systembar(this);
        titlebar.titleColor2(Color.BLACK).bgColor(Color.WHITE);
        body.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The spacer spans the screen width and is 10 dp tall. Its colour has zero alpha, so the
        // grey body shows through and the spacer acts only as a gap.
        AyoViewLib.setViewSize(sep_top, Display.screenWidth, Display.dip2px(10.0F));
        sep_top.setBackgroundColor(Color.parseColor("#00eeeeee"));
        btn_submit.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
        sep_1.setVisibility(View.GONE);
        sep_2.setVisibility(View.GONE);
        tv_very_code.setBackgroundResource(R.drawable.act_sel_btn_login_brealer);
    }
}
