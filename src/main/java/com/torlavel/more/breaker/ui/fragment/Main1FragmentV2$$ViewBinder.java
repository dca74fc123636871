/*
 * Wires the fragment's view fields from an inflated layout, and undoes that wiring. bind looks up
 * each id in source, casts the view to its field's type and assigns it into target. The news icon
 * and the search bar also get click listeners that pass the tapped view to the fragment's
 * onViewClicked. unbind clears every field that bind set, so the fragment holds no views after its
 * view hierarchy is gone.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.TabLayout;
import com.youth.banner.Banner;

import mobile.yy.com.nestedtouch.StickyNestedLayout;

/**
 * Generic over the fragment type, so a subclass of Main1FragmentV2 is bound with the same field
 * assignments.
 */
public class Main1FragmentV2$$ViewBinder<T extends Main1FragmentV2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses the required variant. If the layout lacks an id, bind fails with the
        // description string that names the field, instead of leaving that field null.
        view = (View) finder.findRequiredView(source, R.id.main_article_listview, "field 'mainArticleListview'");
        target.mainArticleListview = (ListView) finder.castView(view, R.id.main_article_listview, "field 'mainArticleListview'");
        view = (View) finder.findRequiredView(source, R.id.main_banner, "field 'banner'");
        target.banner = (Banner) finder.castView(view, R.id.main_banner, "field 'banner'");
        view = (View) finder.findRequiredView(source, R.id.ptrView, "field 'ptrView'");
        target.ptrView = (GeneralPTRView) finder.castView(view, R.id.ptrView, "field 'ptrView'");
        view = (View) finder.findRequiredView(source, R.id.ad_gridview, "field 'ad_gridview'");
        target.ad_gridview = (GridView) finder.castView(view, R.id.ad_gridview, "field 'ad_gridview'");
        // The pinpai_gridview id feeds the field main_gridview. The id and the field have
        // different names, so renaming either one means updating this pair and the Bind annotation
        // in the fragment.
        view = (View) finder.findRequiredView(source, R.id.pinpai_gridview, "field 'main_gridview'");
        target.main_gridview = (GridView) finder.castView(view, R.id.pinpai_gridview, "field 'main_gridview'");
        view = (View) finder.findRequiredView(source, R.id.stickyNavView, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.stickyNavView, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.stickyContentView, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.stickyContentView, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.stickynavlayout, "field 'stickynavlayout'");
        target.stickynavlayout = (StickyNestedLayout) finder.castView(view, R.id.stickynavlayout, "field 'stickynavlayout'");
        // Plain View fields take the found view directly, so no cast step is needed.
        view = (View) finder.findRequiredView(source, R.id.view_background, "field 'view_background'");
        target.view_background = view;
        view = (View) finder.findRequiredView(source, R.id.view_top_background, "field 'view_top_background'");
        target.view_top_background = view;
        // The description names both the field and the click method, because this view supplies
        // both.
        view = (View) finder.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'onViewClicked'");
        target.iv_news = (ImageView) finder.castView(view, R.id.iv_news, "field 'iv_news'");
        // The debouncing listener drops a click that arrives too soon after the previous one, so a
        // quick double tap opens a single screen. target is final so the anonymous class can reach
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_msg_num, "field 'tvMsgNum'");
        target.tvMsgNum = (TextView) finder.castView(view, R.id.tv_msg_num, "field 'tvMsgNum'");
        view = (View) finder.findRequiredView(source, R.id.view_no_banner, "field 'view_no_banner'");
        target.view_no_banner = view;
        view = (View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_main_top, "field 'rl_main_top'");
        target.rl_main_top = (RelativeLayout) finder.castView(view, R.id.rl_main_top, "field 'rl_main_top'");
    }

    /**
     * Only fields are cleared here, and they must match exactly the set that bind assigns. The
     * click listeners live on the views themselves, not in the fragment.
     */
    @Override
    public void unbind(T target) {
        target.mainArticleListview = null;
        target.banner = null;
        target.ptrView = null;
        target.ad_gridview = null;
        target.main_gridview = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.stickynavlayout = null;
        target.view_background = null;
        target.view_top_background = null;
        target.iv_news = null;
        target.tvMsgNum = null;
        target.view_no_banner = null;
        target.llSearch = null;
        target.rl_main_top = null;
    }
}
