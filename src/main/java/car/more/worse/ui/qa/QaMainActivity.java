/*
 * Hosts a question list screen: a titled bar plus a QaListFragment placed into fl_root, and start
 * opens it with no extras.
 */
package car.more.worse.ui.qa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.UI;
import car.more.worse.ui.qa.fragment.QaListFragment;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.view.widget.TitleBar;

public class QaMainActivity extends BaseActivityAttacher {

    public static void start(Activity activity){
        ActivityAttacher.startActivity(activity, QaMainActivity.class);
    }

    TitleBar titleBar;
    FrameLayout fl_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_main);

        titleBar = (TitleBar) id(R.id.titlebar);
        fl_root = (FrameLayout) id(R.id.fl_root);
        UI.titlebar(getActivity(), titleBar, "全部问题");
        UI.systembar(getActivity());

        // Replace leaves fl_root holding only this fragment, and a new instance is placed each
        // time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .replace(fl_root.getId(), new QaListFragment())
                .commit();

    }

}
