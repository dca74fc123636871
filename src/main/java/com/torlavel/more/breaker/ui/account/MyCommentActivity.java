/*
 * Screen that lists the user's comments in two tabs: those the user posted and those that mention
 * the user. onCreate sets the layout and binds views inside the body view. It then sets up the
 * title bar and system bar, and finally attach() builds both fragments and hands them, with their
 * titles, to the pager and tab strip.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.UI;

import com.flyco.tablayout.SlidingTabLayout;
import com.torlavel.more.breaker.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.template.pager.FragmentPager;
import org.torbevo.view.widget.TitleBar;

public class MyCommentActivity extends BaseActivityAttacher {

    public static void start(Activity a){
        ActivityAttacher.startActivity(a, MyCommentActivity.class);
    }

    @BindView(R.id.tl_2)
    SlidingTabLayout tl_2;
    @BindView(R.id.pager)
    FragmentPager pager;
    @BindView(R.id.titlebar)
    TitleBar titlebar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_comments);
        // Binds with the body view as root, so tl_2, pager and titlebar must sit inside it. This
        // must run before the title bar setup and attach(), which read those fields.
        ButterKnife.bind(this, findViewById(R.id.body));
        UI.titlebar(getActivity(), titlebar, "我的评论");
        UI.systembar(getActivity());
        attach();
    }

    protected void attach() {
        List<Fragment> fragments = new ArrayList<>();

        MyCommentFragment fragTop = new MyCommentFragment();
        MyCommentAtMeFragment fragQa = new MyCommentAtMeFragment();

        fragments.add(fragTop);
        fragments.add(fragQa);

        // Titles are matched to fragments by position, so their order must equal the order in
        // which the fragments were added.
        String[] titles = {"我发布的", "@我的"};
        pager.attach(getSupportFragmentManager(), fragments, titles, tl_2, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
