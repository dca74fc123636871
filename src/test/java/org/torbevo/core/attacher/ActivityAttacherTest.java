/*
 * Starts screens through their starters, takes the Intent that the source Activity recorded, and
 * builds a TmplBaseActivity from it with Robolectric. The first test drives GalleryActivity after
 * the app-wide init calls. The second uses NoteScreen, which logs each hook into calls. It checks
 * the host's views, a fragment's link back to the attacher, results, back handling, the result
 * callback, the lifecycle order and the release of the bundle.
 */
package org.torbevo.core.attacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.torbevo.core.activity.AyoFragment;
import org.torbevo.lang.Ayo;

import com.torlavel.more.R;
import car.more.worse.ui.tool.gallery.GalleryActivity;
import car.more.worse.ui.tool.gallery.ImageBean;
import car.more.worse.ui.tool.gallery.SimpleImageBean;

/**
 * A screen written as an ActivityAttacher, started with ActivityAttacher.startActivity, runs inside
 * the host TmplBaseActivity: it gets its bundle, its views, the host's lifecycle, results and keys,
 * and hands its result to the starter's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityAttacherTest {

    /** A screen of this test's own, for what no compiling project screen uses yet (results, keys). */
    public static class NoteScreen extends ActivityAttacher {
        /**
         * Set in onCreate, so the test can reach the instance the host created, since the test
         * never constructs it.
         */
        static NoteScreen last;
        final List<String> calls = new ArrayList<>();
        /**
         * Returned by onBackPressed: true keeps the host open, and false lets it finish.
         */
        boolean consumeBack = true;
        TextView tv;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            last = this;
            tv = new TextView(getActivity());
            tv.setId(0x7f0f0001);
            // The title comes from the SimpleBundle given to startActivity, read with getExtra and
            // cast.
            tv.setText((String) getBundle().getExtra("title"));
            setContentView(tv);
            // page is read through getIntent(); the test put 3, so the first logged call is create
            // 3.
            calls.add("create " + getIntent().getIntExtra("page"));
        }

        @Override
        protected void onResume() {
            calls.add("resume");
        }

        @Override
        protected void onPause() {
            calls.add("pause");
        }

        @Override
        protected void onDestroy() {
            calls.add("destroy");
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode);
        }

        @Override
        public boolean onBackPressed() {
            calls.add("back");
            return consumeBack;
        }

        /**
         * The value goes to the starter's OnResultCallBack before the screen finishes.
         */
        void done(String value) {
            getResultCallback().onResult(value);
            finish();
        }
    }

    /**
     * Inflates a platform list-item layout, so the test can check that a fragment added to the
     * host finds the attacher through getActivityAttacher.
     */
    public static class ListFragment extends AyoFragment {
        View root;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onCreateView(View root) {
            // Kept so the test can check the inflated view arrived.
            this.root = root;
        }
    }

    @Test
    public void galleryScreenStartedThroughActivityAttacherRunsInsideItsHost() {
        // what the app's start does for the framework and the older screens
        android.app.Application app = (android.app.Application) org.robolectric.RuntimeEnvironment.getApplication();
        Ayo.init(app);
        car.more.worse.Core.init(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageBean> images = new ArrayList<>();
        images.add(new SimpleImageBean("http://img.example/1.gif", "", "一"));
        images.add(new SimpleImageBean("http://img.example/2.gif", "", "二"));
        GalleryActivity.start(from, images, "http://img.example/2.gif", null);

        // Robolectric records the started Intent instead of launching it; setup() then takes the
        // host built from it through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<TmplBaseActivity> host = Robolectric.buildActivity(TmplBaseActivity.class, intent).setup();
        // The host restores, as its attacher, the screen class that the Intent names.
        assertTrue(host.get().getAttacher() instanceof GalleryActivity);
        // the screen read its bundle: it opened on the second of two images
        assertEquals("2/2", ((TextView) host.get().findViewById(R.id.page_number)).getText().toString());
        // The screen's back button finishes the host itself.
        host.get().findViewById(R.id.iv_back).performClick();
        assertTrue(host.get().isFinishing());
    }

    @Test
    public void attacherRunsInsideItsHostWithBundleLifecycleResultsAndCallback() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> results = new ArrayList<>();
        // The bundle comes from the shared BundleManager; the host finds it again by the key in
        // EXTRA_BUNDLE.
        SimpleBundle sb = BundleManager.getDefault().fetch();
        sb.putExtra("title", "规则");
        sb.putExtra("page", 3);
        ActivityAttacher.startActivity(from, NoteScreen.class, sb, new ActivityAttacher.OnResultCallBack<String>() {
            @Override
            public void onResult(String s) {
                results.add(s);
            }
        });

        Intent intent = shadowOf(from).getNextStartedActivity();
        // The Intent targets the host class, not NoteScreen.
        assertEquals(TmplBaseActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TmplBaseActivity> host = Robolectric.buildActivity(TmplBaseActivity.class, intent).setup();
        NoteScreen screen = NoteScreen.last;
        assertSame(screen, host.get().getAttacher());
        assertSame(host.get(), screen.getActivity());
        // The host finds the view that NoteScreen passed to setContentView, so the screen's
        // content is installed in the host.
        assertEquals("规则", ((TextView) host.get().findViewById(0x7f0f0001)).getText().toString());
        // id() on the screen returns the very view object that the host's lookup returns.
        assertSame(screen.tv, screen.id(0x7f0f0001));

        // a fragment in the host reaches the attacher
        ListFragment frag = new ListFragment();
        // commitNow creates the fragment's view at once, so root is set before the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        assertTrue(frag.root instanceof TextView);
        assertSame(screen, frag.getActivityAttacher());

        // Called on the host directly; the screen logs result 5 -1, as RESULT_OK is -1.
        host.get().onActivityResult(5, Activity.RESULT_OK, null);
        // The screen returns true and so consumes this back press: the host stays open.
        host.get().onBackPressed();
        assertFalse(host.get().isFinishing());
        // With false, the next back press reaches the host, which finishes; both presses log back.
        screen.consumeBack = false;
        host.get().onBackPressed();
        assertTrue(host.get().isFinishing());

        // done delivers ok to the callback, which puts it into results.
        screen.done("ok");
        // NoteScreen has no stop hook, so after pause the log goes straight to destroy.
        host.pause().stop().destroy();
        // resume appears once, because setup() resumed the host once and nothing resumed it again.
        assertEquals("[create 3, resume, result 5 -1, back, back, pause, destroy]", screen.calls.toString());
        assertEquals("[ok]", results.toString());
        // the finished host gave its bundle back
        assertNull(BundleManager.getDefault().get(intent.getStringExtra(TmplBaseActivity.EXTRA_BUNDLE)));
    }
}
