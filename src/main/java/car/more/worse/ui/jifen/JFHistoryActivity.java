/*
 * Hosts the points history list fragment and loads its list as soon as it is created. While alive
 * it is registered on the default EventBus. A profile-complete event resets the list condition and
 * reloads, so a freshly filled profile shows up. Registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package car.more.worse.ui.jifen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.jifen.message.JFProfileCompleteEvent;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JFHistoryActivity extends BaseActivityAttacher {

    /**
     * Passes the given name as extra "p"; JFDetailActivity always passes "dd".
     */
    public static void start(Context context, String name) {
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("p", name);
        ActivityAttacher.startActivity(context, JFHistoryActivity.class, sb, null);
    }

    private JFHistoryFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_history_list);

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment must be declared in the layout under fragment1, since it is used
        // immediately.
        fragment = (JFHistoryFragment) this.getSupportFragmentManager().findFragmentById(R.id.fragment1);
        fragment.loadOrderList();

        //注册接收事件
        EventBus.getDefault().register(this);
    }

    //收到在个人资料填写完成之后的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JFProfileCompleteEvent event) {
        // The cast requires the fragment's condition to be a JFHistoryCondition. Resetting it
        // before loading starts the list over instead of continuing from the current condition.
        final JFHistoryCondition cnd = (JFHistoryCondition) fragment.getCondition();
        cnd.reset();
        fragment.loadOrderList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
