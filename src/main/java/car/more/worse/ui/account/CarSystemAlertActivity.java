/*
 * Container screen for activity and system notifications. start puts the type string into the
 * launch bundle under "type", and the attacher builds the page from a TitleBar top view and a
 * CarSystemAlertFragment, with no bottom or cover view. Type "1" selects the activity-message
 * title and any other value selects the system-message title. The same string is handed to the
 * fragment, which uses it to choose its list, and the root background depends on Core.isFixer().
 */
package car.more.worse.ui.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import car.more.worse.Core;
import car.more.worse.base.BaseJigsawActivityAttacher;
import car.more.worse.ui.UI;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.view.widget.TitleBar;

public class CarSystemAlertActivity extends BaseJigsawActivityAttacher {
    public String type;

    public static void start(Activity activity, String type) {
        SimpleBundle sb = new SimpleBundle();
        sb.putExtra("type", type);
        ActivityAttacher.startActivity(activity, CarSystemAlertActivity.class, sb, null);
    }

    @Override
    protected Fragment getFragment() {
        CarSystemAlertFragment frag = new CarSystemAlertFragment();
        // The fragment branches on type when it builds its view and loads data, so the value is
        // set on the new instance before it is returned.
        frag.SetType(type);
        return frag;
    }

    @Override
    protected View getTopView() {
        TitleBar titleBar = new TitleBar(getActivity());
        // The type is read from the bundle here as well as in onCreate, so the title follows the
        // launch extra.
        type = (String) getBundle().getExtra("type");
        if (type.equals("1")) {
            UI.titlebar(getActivity(), titleBar, "活动消息");
        } else {
            UI.titlebar(getActivity(), titleBar, "系统消息");
        }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UI.systembar(getActivity());
        if (Core.isFixer()) {
            findViewById(R.id.root).setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            findViewById(R.id.root).setBackgroundColor(Color.parseColor("#eeeeee"));
        }
        type = (String) getBundle().getExtra("type");
    }
}
