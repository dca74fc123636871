/*
 * Ties the activity's EventBus registration to its life. It subscribes once creation is complete
 * and unsubscribes before the superclass tears down, using the same helpers as the attacher
 * screens.
 */
package car.more.worse.base;

import android.os.Bundle;

import org.torbevo.core.activity.AyoActivity;

/**
 * App-level base of the plain activities. agent is the activity itself, as the host is for an
 * attacher, so code moved between the two reads the same; @Subscribe methods are registered with
 * EventBus while the activity lives.
 */
public class BaseActivity extends AyoActivity {

    protected AyoActivity agent = this;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after the subclass's onCreate. If the subclass registered itself
        // there, the isRegistered check skips a second registration.
        BaseActivityAttacher.registerSubscriber(this);
    }

    @Override
    protected void onDestroy() {
        BaseActivityAttacher.unregisterSubscriber(this);
        super.onDestroy();
    }
}
