// Stand-in for the NetEase NIM UIKit's com.netease.nim.uikit.common.activity.UI: the UIKit's base screen (AppCompat).
package com.netease.nim.uikit.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class UI extends AppCompatActivity {
    private Handler handler;

    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /** 标题栏返回 */
    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
