/*
 * Shows search results for one keyword across four tabs (Q&A, articles, videos, technicians), each
 * a fragment built from the keyword passed in the intent. BaseSearchActivity drives the typing and
 * suggestion flow through the getters for the edit text, hot layout and suggestion list. When a
 * new search completes, it calls jumpToResult, which rewrites the search box and posts a
 * KeywordEvent so the fragments reload with the new word. The right title button closes the
 * screen, and the delete icon clears the search box.
 */
package com.torlavel.more.breaker.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.event.KeywordEvent;
import com.torlavel.more.breaker.ui.fragment.FragmentFactory;
import com.torlavel.more.breaker.widght.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果对应的搜索类型activity
 */
public class SearchResultV2Activity extends BaseSearchActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_edt)
    EditText layoutTitleEdt;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.layout_title_edt_del)
    ImageView layoutTitleEdtDel;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.lv_lenovo)
    ListView lvLenovo;
    @Bind(R.id.vg_content)
    ViewGroup vgContent;
    /**
     * 标题数据
     */
    private List<String> titles = Arrays.asList("问答", "文章", "视频", "技师");
    /**
     * With four pages, a limit of 4 on each side keeps every fragment alive, so switching tabs
     * never rebuilds a page or loses its loaded results.
     */
    private static final int pageLimit = 4;//缓存4个页面
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced in initEvent by the "word" extra and in jumpToResult by the query text.
     */
    private String searchWord = "";
    private String searchType2 = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result_v2);
    }

    @Override
    public void init() {
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("取消");
    }

    @Override
    protected EditText getSearchEditText() {
        return layoutTitleEdt;
    }

    @Override
    protected View getHotLayout() {
        return vgContent;
    }

    @Override
    protected ListView getLenovoListView() {
        return lvLenovo;
    }

    @Override
    protected ListView getHistoryListView() {
        // This screen has no history list, so it returns null here.
        return null;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchType2 = getIntent().getStringExtra("searchType");
        searchWord = getIntent().getStringExtra("word");
        if (StringUtils.isNotEmpty(searchWord)) {
            layoutTitleEdt.setText(searchWord);
            // Puts the cursor after the last character of the prefilled word, e.g. position 3 for
            // a three-letter keyword.
            layoutTitleEdt.setSelection(searchWord.length());
        }
        // The order here must match titles, because the adapter pairs titles and fragments by
        // index. The type codes run 12, 14, 15, 13, so the list order and the code order differ.
        fragments.add(FragmentFactory.createFragment(12, false, searchWord));//问答
        fragments.add(FragmentFactory.createFragment(14, false, searchWord));//文章
        fragments.add(FragmentFactory.createFragment(15, false, searchWord));//视频
        fragments.add(FragmentFactory.createFragment(13, false, searchWord));//技师列表
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Must stay at least fragments.size() - 1 for all pages to stay cached.
        viewPager.setOffscreenPageLimit(pageLimit);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        tabLayout.setSelectedTabIndicatorHeight(UIUtils.dip2px(2));
        tabLayout.setSelectedTabIndicatorWidth(UIUtils.dip2px(20));
        tabLayout.setTabTextColors(getResources().getColor(R.color.txt_color_2c2c2c), getResources().getColor(R.color.main_color));
        tabLayout.setupWithViewPager(viewPager);
        // Registered only after the initial setText above, so prefilling the keyword does not fire
        // the watcher.
        registerTextWatcher();
        /**
         * 这里配置viewpager的默认选择页面
         */
        if (StringUtils.isNotEmpty(searchType2)) {
            // Reached only behind the emptiness check, since a switch on a null String throws
            // NullPointerException. "article" opens tab 1 and "fixer" opens tab 3 without
            // animation. Any other value stays on tab 0.
            switch (searchType2) {
                case "article":
                    viewPager.setCurrentItem(1, false);
                    break;
                case "fixer":
                    viewPager.setCurrentItem(3, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 当搜索完毕之后 更新对应的ui
     */
    @Override
    protected void jumpToResult() {
        MyLogV2.d_general("更新结果页的数据");
        searchWord = getQueryText();
        // The watcher is removed around setText so that writing the final query back into the box
        // does not count as new typing. It is re-registered right after.
        unregisterTextWatcher();
        layoutTitleEdt.setText(searchWord);
        layoutTitleEdt.setSelection(searchWord.length());
        SoftKeyBoardUtil.hideTheKeyBorad(layoutTitleEdt);
        registerTextWatcher();
        // Swaps the suggestion list out for the tabbed result area after a search.
        getHotLayout().setVisibility(View.VISIBLE);
        getLenovoListView().setVisibility(View.GONE);
        //通知fragment内部关键字变换
        EventBus.getDefault().post(new KeywordEvent(searchWord));
    }

    /**
     * Only logs the newly selected page index. Scroll callbacks are left empty.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            MyLog.d("选中页面" + arg0);
        }

    }

    /**
     * Both ids arrive here through the listeners set up in the ViewBinder.
     */
    @OnClick({R.id.layout_title_right, R.id.layout_title_edt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right:
                finishAndAnimation();
                break;
            case R.id.layout_title_edt_del:
                // Empties the search box. The text watcher is still registered at this point, so
                // it sees this change as normal input.
                layoutTitleEdt.setText("");
                break;
        }
    }
}
