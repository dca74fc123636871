/*
 * Hosts MyCarBreakerFragment under a custom title bar whose OK button saves the fragment's car
 * list and then posts a MyCarEvent. There is no bottom or cover view.
 */
package car.more.worse.ui.car8tech;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.event.MyCarEvent;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;

public class MyCarBreakerActivity extends BaseJigsawActivityAttacher {

    /**
     * Starts the screen through ActivityAttacher with no extra data.
     */
    public static void start(Activity activity){
        ActivityAttacher.startActivity(activity, MyCarBreakerActivity.class, null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    MyCarBreakerFragment frag;
    /**
     * Keeps the created fragment in frag so that the OK handler can call save on it; the handler
     * depends on getFragment having run before the first tap.
     */
    @Override protected Fragment getFragment() {
        frag = new MyCarBreakerFragment();
        return frag;
    }
    @Override protected View getTopView() {
        View v = View.inflate(getActivity(), R.layout.ac_custom_titlebar, null);
        TitleBar titlebar = (TitleBar)v.findViewById(R.id.titlebar);
        TextView tv_ok = (TextView)v.findViewById(R.id.tv_ok);
        UI.titlebar(getActivity(), titlebar, "车辆信息");
        UI.systembar(getActivity());

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save writes the list to the local UserInfo before the event is posted, so
                // listeners read the new list; the network upload it may start can still be
                // running.
                frag.save();
                EventBus.getDefault().post(new MyCarEvent());
            }
        });
        tv_ok.setTextColor(0xff000000);
        return v;
    }
    /**
     * Both the bottom and the cover areas are left empty by returning null.
     */
    @Override protected View getBottomView() {
        return null;
    }
    @Override protected View getCoverView() {
        return null;
    }
}
