/*
 * Binds the fragment's layout views to its fields and wires its click handling through a
 * ButterKnife Finder that searches a source object. bind looks up each id, checks the view against
 * the field's type and stores it on the target. Three of the views also get a
 * DebouncingOnClickListener that forwards to the target's onViewClicked. unbind clears the same
 * eleven fields, so bind must run before any of them is read, and unbind only once the views are
 * no longer needed.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.TabLayout;
import com.youth.banner.Banner;

public class Main1Fragment$$ViewBinder<T extends Main1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView fails with an error that quotes the description string when the id is
        // missing from source. castView checks the found view against the field's type. A layout
        // that lacks a view or holds the wrong widget therefore fails here during binding.
        target.mainArticleListview = finder.castView((ListView) finder.findRequiredView(source, R.id.main_article_listview, "field 'mainArticleListview'"), R.id.main_article_listview, "field 'mainArticleListview'");
        target.banner = finder.castView((Banner) finder.findRequiredView(source, R.id.main_banner, "field 'banner'"), R.id.main_banner, "field 'banner'");
        View view;
        // The view is kept in a local so that the same instance is both stored on the field and
        // given the click listener. Its description names the method too, because a missing view
        // breaks both.
        view = finder.findRequiredView(source, R.id.ll_find_fixer, "field 'll_find_fixer' and method 'onViewClicked'");
        target.ll_find_fixer = finder.castView(view, R.id.ll_find_fixer, "field 'll_find_fixer'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_speed_ask = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_speed_ask, "field 'iv_speed_ask'"), R.id.iv_speed_ask, "field 'iv_speed_ask'");
        view = finder.findRequiredView(source, R.id.iv_find_fixer, "field 'ivFindFixer' and method 'onViewClicked'");
        target.ivFindFixer = finder.castView(view, R.id.iv_find_fixer, "field 'ivFindFixer'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ptrView = finder.castView((GeneralPTRView) finder.findRequiredView(source, R.id.ptrView, "field 'ptrView'"), R.id.ptrView, "field 'ptrView'");
        target.ad_gridview = finder.castView((GridView) finder.findRequiredView(source, R.id.ad_gridview, "field 'ad_gridview'"), R.id.ad_gridview, "field 'ad_gridview'");
        view = finder.findRequiredView(source, R.id.ll_ask_speed, "field 'vgAskSpeed' and method 'onViewClicked'");
        target.vgAskSpeed = finder.castView(view, R.id.ll_ask_speed, "field 'vgAskSpeed'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = finder.castView((TabLayout) finder.findRequiredView(source, R.id.stickyNavView, "field 'tabLayout'"), R.id.stickyNavView, "field 'tabLayout'");
        target.viewPager = finder.castView((ViewPager) finder.findRequiredView(source, R.id.stickyContentView, "field 'viewPager'"), R.id.stickyContentView, "field 'viewPager'");
        // stickynavlayout is stored as a plain View, so no type check is made on it.
        target.stickynavlayout = finder.findRequiredView(source, R.id.stickynavlayout, "field 'stickynavlayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the fragment's references to the old view tree, so any code
        // that reads these fields after unbind must check for null.
        target.mainArticleListview = null;
        target.banner = null;
        target.ll_find_fixer = null;
        target.iv_speed_ask = null;
        target.ivFindFixer = null;
        target.ptrView = null;
        target.ad_gridview = null;
        target.vgAskSpeed = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.stickynavlayout = null;
    }
}
