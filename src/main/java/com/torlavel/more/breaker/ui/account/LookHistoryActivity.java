/*
 * Shows a two-tab history screen in which each tab is a fragment in a view pager. initEvent styles
 * the tab indicator and text colours, builds the two fragments with FragmentFactory, and passes
 * them with the tab titles to a BaseFragmentPagerAdapter. It then links the tab layout to the
 * pager so tabs and pages switch together. The @Bind fields are filled by the matching view
 * binder.
 */
package com.torlavel.more.breaker.ui.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.widght.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * 浏览记录
 */
public class LookHistoryActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;

    /**
     * Kept in the same order as the fragments added in initEvent: "内容" goes with the first
     * fragment and "问答" with the second.
     */
    private List<String> titles = Arrays.asList("内容", "问答");
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentPagerAdapter pagerAdapter;
    /**
     * ViewPager keeps this many pages on each side of the current one, so with only two pages both
     * fragments stay alive while the user switches tabs.
     */
    private static final int offscreenLimit = 2;


    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_look_history);
    }

    @Override
    public void init() {
        layoutTitle.setText("浏览记录");
    }

    @Override
    public void initEvent() {

        //设置TabLayout下划线
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tabLayout.setSelectedTabIndicatorHeight(UIUtils.dip2px(2));
        tabLayout.setSelectedTabIndicatorWidth(UIUtils.dip2px(13));
        //设置TabLayout文字颜色
        tabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_2c2c2c), getResources().getColor(R.color.main_color));

        // Adding order sets page order. Only this call passes the extra title argument.
        fragments.add(FragmentFactory.createFragment(5, false,"lookHistory","浏览记录"));//浏览记录内容
        fragments.add(FragmentFactory.createFragment(6, false,"lookHistory")); //浏览记录问答

        // The adapter receives the fragment manager, the titles and the fragments together, so
        // both lists must be filled before this line.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(offscreenLimit);//保留两个Fragment
        viewPager.addOnPageChangeListener(new PageChangeLogger());
        // This runs after setAdapter, so the tab layout is linked to a pager that already has both
        // pages.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * The view binder also wires this method to clicks on the left title view.
     */
    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {

        finishAndAnimation();

    }


    /**
     * Logs only the index of the selected page. Scroll progress and scroll state changes are
     * ignored.
     */
    class PageChangeLogger implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MyLog.d("选中页面"+position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
