/*
 * Intro screen: three inflated layouts become ViewPager pages through an inline adapter. A page
 * listener moves the highlight among three dot views as the user swipes. initEvent reads a stored
 * flag to decide whether to open AgreementDialog on top. show moves on to ShowActivity and
 * finishes this screen.
 */
package com.torlavel.more.breaker.ui.base;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页使用ViewPager，配合三个小点指示当前所在页
 *
 */
public class FeatureActivity extends BaseGeneralActivity {

    /**
     * The listener indexes dots by page position, so this list must hold as many views as there
     * are pages, three here.
     */
    private List<View> dots;
    private int currentPage = 0;
    private ViewPager viewPager;
    private LinearLayout dotContainer;

    @Override
    public void initView() {
        setContentView(R.layout.vdo_activity_feature);
    }

    @Override
    public void init() {
        dots = new ArrayList<View>();
        dots.add(findViewById(R.id.v_dot0));
        dots.add(findViewById(R.id.v_dot1));
        dots.add(findViewById(R.id.v_dot2));

        dotContainer = (LinearLayout) findViewById(R.id.lin_point);
        viewPager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);
        //获取布局文件的视图用于ViewPage的数据源
        View view1 = inflater.inflate(R.layout.vdo_intro1, null);
        View view2 = inflater.inflate(R.layout.vdo_intro2, null);
        View view3 = inflater.inflate(R.layout.vdo_intro3, null);

        final ArrayList<View> pages = new ArrayList<View>();
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);

        // Adapter over a fixed list of pre-inflated views. instantiateItem adds a page view to the
        // container and returns that view as its key. isViewFromObject then matches by identity,
        // and destroyItem removes the same view.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void initEvent() {
        // The stored flag defaults to true when nothing is saved, so the agreement dialog opens
        // unless a false value has been stored.
        boolean isAgreement = (boolean) SharedPreferencesUtil.getParam(this, "isAlertAgreement", "isAgreement", true);
        if (isAgreement) {
            startActivity(new Intent(FeatureActivity.this, AgreementDialog.class));
        }
    }

    public void show(View v) {
        // 跳转 ShowActivity
        startActivity(new Intent(this, ShowActivity.class));
        finish();
    }

    /**
     * The tracked index starts at 0, the pager's first page. Swiping to page 2 resets dot 0 to
     * normal, focuses dot 2, and records 2, so only the previous dot is ever reset.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        // 当前页面，及 你点击滑动的页面
        private int currentItem = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // 把之前点亮的点恢复为普通状态
            dots.get(currentItem).setBackgroundResource(R.drawable.vdo_dot_normal);
            // 点亮选中页对应的点
            dots.get(arg0).setBackgroundResource(R.drawable.vdo_dot_focused);
            currentItem = arg0;
        }

    }

}
