/*
 * Pager screen with two pages, MyCarFixerFragment and MyTechFixerFragment, whose titles come from
 * getTitles in the same order. A custom title bar inflated in getTopView supplies the page
 * indicator and an OK button. The button saves both pages.
 */
package car.more.worse.ui.car8tech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import car.more.worse.ui.UI;

import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.template.app.AyoPagerActivity;
import org.torbevo.template.pager.IPagerIndicator;
import org.torbevo.view.widget.TitleBar;

public class MyCarFixerActivity extends AyoPagerActivity {

    /**
     * Starts with a plain Intent and carries no extras.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, MyCarFixerActivity.class);
        activity.startActivity(intent);
    }

    @Override protected void onCreateViewFinished(Bundle savedInstanceState) {
    }

    MyCarFixerFragment fragCar;
    MyTechFixerFragment fragTech;
    /**
     * The two fragments are kept in fields so the OK button can reach them. Their order in the
     * list must match the titles, car types first and skill tags second.
     */
    @Override public List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        fragCar = new MyCarFixerFragment();
        fragTech = new MyTechFixerFragment();
        list.add(fragCar);
        list.add(fragTech);
        return list;
    }
    @Override public String[] getTitles() {
        return new String[]{"擅长车型", "技能标签"};
    }
    @Override public ViewPager.OnPageChangeListener getOnPageChangeLisenter() {
        return new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Stores the selected page index; the OK handler saves both pages whatever page this
            // shows.
            @Override public void onPageSelected(int position) {
                currentPostion = position;
            }
            @Override public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Assigned only when getTopView runs, so getIndicator returns null until the top view has been
     * built.
     */
    IPagerIndicator indicator;
    @Override public IPagerIndicator getIndicator() {
        return indicator;
    }

    /**
     * Starts at page 0 and is updated only by onPageSelected.
     */
    private int currentPostion = 0;
    @Override protected View getTopView() {
        View v = View.inflate(getActivity(), R.layout.ac_car_fixer_titlebar, null);
        TitleBar titlebar = (TitleBar)v.findViewById(R.id.titlebar);
        final TextView tv_ok = (TextView)v.findViewById(R.id.tv_ok);
        indicator = (IPagerIndicator)v.findViewById(R.id.indicator);
        UI.titlebar(getActivity(), titlebar, "技能设置");
        UI.systembar(getActivity());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap saves the car page first and then the skill page, regardless of which
                // page is visible.
                fragCar.save();
                fragTech.save();
            }
        });
        return v;
    }
    @Override protected View getBottomView() {
        return null;
    }
}
