/*
 * Shows a two-choice tip whose title and button texts come from the launching intent's "title",
 * "ok1" and "ok2" extras. Tapping either button returns result code 200, puts the tapped view's id
 * under "viewId" and closes. Back closes without setting a result. The overridden finish applies a
 * transition animation whenever VersionUtil.getAndroidVerson reports 5 or more.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.parseBean.ParseShowMakeOrderBean;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;

public class BeatCarTipDialog extends BaseAppGeneralActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ok1)
    TextView tvOk1;
    @Bind(R.id.tv_ok2)
    TextView tvOk2;


    public void initView() {
        setContentView(R.layout.activity_beat_car_tip_dialog);
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String ok1 = intent.getStringExtra("ok1");
        String ok2 = intent.getStringExtra("ok2");

        // A missing extra is null, which TextView.setText shows as empty text.
        tvTitle.setText(title);
        tvOk1.setText(ok1);
        tvOk2.setText(ok2);
    }

    @Override
    public void onBackPressed() {
        // Back skips setResult, so the caller gets the default cancelled result, not 200.
        finishNoAnimation();
    }

    @OnClick({R.id.tv_ok1, R.id.tv_ok2})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_ok1:
                // Both branches are the same, so the caller tells the buttons apart only by the
                // viewId value, R.id.tv_ok1 or R.id.tv_ok2.
                intent.putExtra("viewId", view.getId());
                setResult(200, intent);
                finishNoAnimation();
                break;
            case R.id.tv_ok2:
                intent.putExtra("viewId", view.getId());
                setResult(200, intent);
                finishNoAnimation();
                break;
        }
    }

    /**
     * 动画退出
     */
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after super.finish, which sets the exit
        // transition for this close.
        if (VersionUtil.getAndroidVerson() >= 5) {
            overridePendingTransition(R.anim.vdo_in_from_translate1, R.anim.vdo_out_to_translate0);
        }
    }

    @Override
    public void onReceive(ParseShowMakeOrderBean bean) {

    }
}
