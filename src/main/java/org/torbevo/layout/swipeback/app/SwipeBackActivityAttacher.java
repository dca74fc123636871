/*
 * Attacher that wraps its host activity's content in a SwipeBackLayout during onPostCreate. It
 * also offers a slide-out finish that falls back to a plain finish when no layout has been made
 * yet.
 */
package org.torbevo.layout.swipeback.app;

import android.os.Bundle;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.layout.swipeback.SwipeBackLayout;

/**
 * 能从左边缘右滑关闭的ActivityAttacher（宿主的内容在onPostCreate时包进SwipeBackLayout）
 */
public class SwipeBackActivityAttacher extends ActivityAttacher {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(getActivity());
        swipeBackLayout.attachToActivity();
    }

    /** 界面滑出去，然后关闭 */
    public void scrollToFinishActivity() {
        // Before onPostCreate there is no layout to animate.
        if (swipeBackLayout != null) swipeBackLayout.scrollToFinishActivity();
        else finish();
    }
}
