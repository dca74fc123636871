/*
 * Activity whose window content is wrapped in a SwipeBackLayout during onPostCreate, after its
 * content view is set. The enable flag is stored, so a call made before that point still applies
 * when the layout is created.
 */
package org.torbevo.layout.swipeback.app;

import android.os.Bundle;

import org.torbevo.core.activity.AyoActivity;
import org.torbevo.layout.swipeback.SwipeBackLayout;

/**
 * 能从左边缘右滑关闭的Activity（内容在onPostCreate时包进SwipeBackLayout）
 */
public class SwipeBackActivity extends AyoActivity {

    private SwipeBackLayout swipeBackLayout;
    private boolean swipeBackEnable = true;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setEnableGesture(swipeBackEnable);
        swipeBackLayout.attachToActivity();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        // Before onPostCreate the layout does not exist yet; the stored flag covers that case.
        if (swipeBackLayout != null) swipeBackLayout.setEnableGesture(enable);
    }
}
