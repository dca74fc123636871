/*
 * Pins BaseFloorActivity's creation order by recording each hook in HookActivity, then checks
 * recreation and LrmTestApplication's screen tracking. setup() drives the whole lifecycle, so the
 * list holds the order in which creation calls the hooks. init records whether initView's content
 * view already exists. The second test relies on the application recording its start once and
 * keeping every started screen, so exit() can finish them all.
 */
package com.vdolrm.lrmutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Screens set their layout in initView, read views in init, wire listeners in initEvent and then
 * handle the saved state (H5Activity loads its page there); the application tracks them for exit().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LrmTestApplication.class)
public class BaseFloorActivityTest {

    public static class HookActivity extends BaseFloorActivity {
        /**
         * Each instance has its own list, so after recreate the new activity holds only its own
         * calls.
         */
        final List<String> calls = new ArrayList<>();
        TextView content;

        @Override
        public void windowFeature() {
            calls.add("windowFeature");
        }

        @Override
        public void initView() {
            content = new TextView(this);
            // init logs whether content is set, proving initView has run before it.
            setContentView(content);
            calls.add("initView");
        }

        @Override
        public void initToolBar() {
            calls.add("initToolBar");
        }

        @Override
        public void init() {
            calls.add("init:" + (content != null));
        }

        @Override
        public void initEvent() {
            calls.add("initEvent");
        }

        @Override
        public void bundleInOnCreate(Bundle savedInstanceState) {
            calls.add("bundleInOnCreate:" + (savedInstanceState != null));
        }
    }

    @Test
    public void hooksRunInOrderAndRecreationPassesTheBundle() {
        // windowFeature first, then initView, initToolBar, init with the view present, initEvent,
        // and bundleInOnCreate last with no saved state on a first start.
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        assertEquals("[windowFeature, initView, initToolBar, init:true, initEvent, bundleInOnCreate:false]",
                controller.get().calls.toString());

        // recreate hands saved state to the new instance, so its last hook sees a non-null bundle.
        HookActivity recreated = controller.recreate().get();
        assertEquals("bundleInOnCreate:true", recreated.calls.get(recreated.calls.size() - 1));
    }

    @Test
    public void applicationStartsOnceAndExitFinishesEveryScreen() {
        LrmTestApplication app = (LrmTestApplication) BaseApplication.getInstance();
        // The application's start hook ran once and recorded nothing else.
        assertEquals("[initOther:true]", app.calls.toString());

        HookActivity first = Robolectric.buildActivity(HookActivity.class).setup().get();
        HookActivity second = Robolectric.buildActivity(HookActivity.class).setup().get();
        // The screen created last is the top one.
        assertEquals(second, app.getTopActivity());

        // exit finishes both screens, not only the top one.
        app.exit(app);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
