/*
 * Binds each attacher screen to the default EventBus from onPostCreate to onDestroy. It also holds
 * the two static helpers that BaseActivity uses, so every screen follows one rule: register only
 * when not yet registered and when the class has a public @Subscribe method.
 */
package car.more.worse.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.torbevo.layout.swipeback.app.SwipeBackActivityAttacher;

import java.lang.reflect.Method;

/**
 * App-level base of the attacher screens: a screen runs in the host TmplBaseActivity, can be swiped
 * away (scrollToFinishActivity), and gets its @Subscribe methods registered with EventBus while it
 * lives.
 */
public class BaseActivityAttacher extends SwipeBackActivityAttacher {

    /**
     * Registered here rather than in onCreate, so a screen that registers itself in its own
     * onCreate is not registered twice.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        registerSubscriber(this);
    }

    @Override
    protected void onDestroy() {
        unregisterSubscriber(this);
        // Unregistered before super.onDestroy, so no event reaches a screen that is being torn
        // down.
        super.onDestroy();
    }

    /**
     * EventBus refuses a class without @Subscribe methods, and one already registered.
     */
    static void registerSubscriber(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        // getMethods lists only public methods, including inherited ones. A public @Subscribe
        // method in a superclass counts. A subscriber whose only @Subscribe methods are non-public
        // stays unregistered.
        for (Method m : subscriber.getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }

    static void unregisterSubscriber(Object subscriber) {
        // Does nothing for a subscriber that was never registered, for example one without
        // @Subscribe methods.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
