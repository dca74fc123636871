/*
 * Builds a vertical screen in code with an optional top view, a fragment pager filling the rest,
 * and an optional bottom view, then wires up the pager before handing over to the subclass. The
 * abstract getters run in a fixed order: top view, bottom view, then fragments, titles, indicator
 * and page listener, with onCreateViewFinished last.
 */
package org.torbevo.template.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import org.torbevo.core.activity.AyoActivity;
import org.torbevo.template.pager.FragmentPager;
import org.torbevo.template.pager.IPagerIndicator;

/**
 * 多页Activity的模板：上面getTopView()，中间一组Fragment的ViewPager，下面getBottomView()（都在代码里拼）
 * 标题由getIndicator()显示（顶部View创建之后才取它）
 */
public abstract class AyoPagerActivity extends AyoActivity {

    protected abstract void onCreateViewFinished(Bundle savedInstanceState);

    protected abstract List<Fragment> createFragments();

    protected abstract String[] getTitles();

    protected abstract ViewPager.OnPageChangeListener getOnPageChangeLisenter();

    protected abstract IPagerIndicator getIndicator();

    protected abstract View getTopView();

    protected abstract View getBottomView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View top = getTopView();
        if (top != null) root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FragmentPager mViewPager = new FragmentPager(this);
        // A fresh id here means attach already finds one and does not generate its own.
        mViewPager.setId(View.generateViewId());
        // Zero height with weight 1 lets the pager take all the space the top and bottom views
        // leave.
        root.addView(mViewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        View bottom = getBottomView();
        if (bottom != null) root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Runs after setContentView, so the views are in place when the indicator is bound; the
        // page listener may be null.
        mViewPager.attach(getSupportFragmentManager(), createFragments(), getTitles(), getIndicator(), getOnPageChangeLisenter());
        onCreateViewFinished(savedInstanceState);
    }
}
