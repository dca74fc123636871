/*
 * Shows the signed-in user's question-and-answer threads as one swipeable page per past contact.
 * The contact list is fetched once in onCreate, with the request chosen by Core.isBreaker():
 * getHistoricalFixers when true, getHistoricalBreakers otherwise. A successful, non-empty result
 * is stored in friends and fullRefresh then builds the pager, the tabs and the page listener. The
 * adapter, the tab loop and the listener all index into that same friends list.
 */
package car.more.worse.ui.qa;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import car.more.worse.Core;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.bean.qa.FriendInfo;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.UI;
import car.more.worse.ui.qa.fragment.MyQaListFragment;
import car.more.worse.utils.UmengDotUtil;
import car.more.worse.widget.QaTabView;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;

/**
 * 我的提问，我的回答
 */
public class PagerQuestionActivity extends BaseActivityAttacher {

    TabLayout tabs;
    ViewPager viewpager;
    /**
     * Stays null until the request succeeds; everything that indexes into it runs only after
     * fullRefresh.
     */
    List<FriendInfo> friends;
    /**
     * Ends up pointing at the last tab built in fullRefresh; selection highlighting is driven by
     * the page listener, not by this field.
     */
    private QaTabView currentSelectedTab = null;

    public static void start(Activity activity){
        ActivityAttacher.startActivity(activity, PagerQuestionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_qa);

        TitleBar titlebar = (TitleBar) findViewById(R.id.titlebar);
        UI.systembar(getActivity());
        UI.titlebar(getActivity(), titlebar, Core.isBreaker() ? "我的提问" : "我的回答");

        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        if(Core.isBreaker()){
            WorkerQaCore.getHistoricalFixers(new BaseHttpCallback<List<FriendInfo>>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<FriendInfo> friendList) {
                    if(isSuccess){
                        // An empty list is still stored, but no pager is built, so the screen
                        // keeps its blank layout.
                        friends = friendList;
                        if(Lang.isNotEmpty(friendList)){
                            fullRefresh();
                        }
                    }else {
                        // On failure only a toast is shown; friends stays null and no adapter is
                        // set.
                        Toaster.toastShort(resp.dataErrorReason);
                    }
                }
            });
        }else {
            WorkerQaCore.getHistoricalBreakers(new BaseHttpCallback<List<FriendInfo>>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<FriendInfo> friendList) {
                    if(isSuccess){
                        friends = friendList;
                        if(Lang.isNotEmpty(friendList)){
                            fullRefresh();
                        }
                    }else {
                        Toaster.toastShort(resp.dataErrorReason);
                    }
                }
            });
        }

    }

    private void fullRefresh() {
        // The adapter must be in place before setupWithViewPager, which creates one tab per
        // adapter page using getPageTitle.
        viewpager.setAdapter(new MyQaAdapter(getActivity(), getActivity().getSupportFragmentManager()));
        // Up to four contacts share the width equally; for example five contacts give a count of
        // 5, which makes the tab strip scroll.
        if(Lang.count(friends) <= 4){
            tabs.setTabMode(TabLayout.MODE_FIXED);
        }else {
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabs.setupWithViewPager(viewpager);


        // The tab count equals Lang.count(friends), so friends.get(i) stays in range. Each tab
        // gets a QaTabView with its contact's name and portrait, and only index 0 is left
        // highlighted.
        for(int i=0; i<tabs.getTabCount(); i++){
            QaTabView tabView = new QaTabView(getActivity());
            tabView.setName(friends.get(i).nickname);
            tabView.setProtrait(friends.get(i).icon);
            tabs.getTabAt(i).setCustomView(tabView);

            currentSelectedTab = tabView;
            currentSelectedTab.showSelectedMode2(false);
            if(i == 0){
                currentSelectedTab.showSelectedMode2(true);
            }
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                QaTabView customView = (QaTabView) tabs.getTabAt(position).getCustomView();
            }

            @Override
            public void onPageSelected(int position) {

                // Falls back to the empty default if the lookup throws, so the analytics call
                // below still runs.
                String imid = "";
                try {
                    imid = friends.get(position).imid;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                UmengDotUtil.getInstance().clickMyFixer(getActivity(), imid);

                QaTabView tab = (QaTabView) tabs.getTabAt(position).getCustomView();
                // Clears the highlight on every tab and then sets it on the selected one. This
                // relies on the loop in fullRefresh having given every tab a QaTabView.
                for(int i=0; i<tabs.getTabCount(); i++){
                    QaTabView qaTabView = (QaTabView) tabs.getTabAt(i).getCustomView();
                    qaTabView.showSelectedMode2(false);
                }
                tab.showSelectedMode2(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one MyQaListFragment per contact, handing it that contact's FriendInfo. The page
     * count and titles come from the same friends list.
     */
    private class MyQaAdapter extends FragmentPagerAdapter {

        public MyQaAdapter(Context context, FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyQaListFragment qaListFragment = new MyQaListFragment();
            qaListFragment.friendInfo(friends.get(position));
            return qaListFragment;
        }

        @Override
        public int getCount() {
            return Lang.count(friends);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return friends.get(position).nickname;
        }
    }
}
