/*
 * Opens the points-shop home screen (积分商城), which is built from parts. JFMainFragment, marked as
 * the first page, is the body under a TitleBar. The system bar is styled while the title bar is
 * built, and returning null from the bottom and cover getters means neither of those parts is
 * shown.
 */
package car.more.worse.ui.jifen;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.ui.UI;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.widget.TitleBar;

public class JFMainActivity extends BaseJigsawActivityAttacher {
    public static void start(Activity activity) {
        ActivityAttacher.startActivity(activity, JFMainActivity.class, null);
    }

    @Override
    protected Fragment getFragment() {
        JFMainFragment fragment = new JFMainFragment();
        // The fragment is marked as the first page before it is handed to the base activity.
        fragment.setIsTheFirstPage(true);
        return fragment;
    }

    @Override
    protected View getTopView() {
        TitleBar titleBar = new TitleBar(getActivity());
        UI.titlebar(getActivity(), titleBar, "积分商城");
        UI.systembar(getActivity());
        return titleBar;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    @Override
    protected View getCoverView() {
        return null;
    }
}
