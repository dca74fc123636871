/*
 * Debug screen that switches the app between the debug and release domains. Tapping either option
 * stores the choice through DebugDomainUtil and restarts the app. The title bar's left button
 * closes the screen. The views are injected by the ButterKnife binder.
 */
package com.torlavel.more.breaker.ui.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.BaseApplication;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.util.DebugDomainUtil;

public class DebugActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tv_debug)
    TextView tvDebug;
    @Bind(R.id.tv_release)
    TextView tvRelease;

    @Override
    public void initView() {
        setContentView(R.layout.activity_debug);
    }

    @Override
    public void init() {
        layoutTitle.setText("域名配置");

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.layout_title_left, R.id.tv_debug, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_debug:
                DebugDomainUtil.setDebugDomain(true);
                restartApp();
                break;
            case R.id.tv_release:
                DebugDomainUtil.setDebugDomain(false);
                restartApp();
                break;
        }
    }

    /**
     * Exits the app's activities, then starts the launch activity and kills the current process.
     * The app comes back up in a fresh process, with in-memory state rebuilt after the new domain
     * choice.
     */
    private void restartApp() {
        BaseApplication.getInstance().exit(this);

        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TOP clears any existing copy of the launch activity above it in the task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
