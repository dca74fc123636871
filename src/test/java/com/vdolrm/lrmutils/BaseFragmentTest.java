/*
 * Drives BaseFragment's state views with StateFragment, which records each createLoadedView and
 * lazyLoad call. Adding the fragment shows the loading view and builds the content once, hidden.
 * show(STATE_SUCCESS) swaps loading for content. show(STATE_ERROR) hides the content behind an
 * error view whose tap returns to loading and builds the content again. The empty, error and
 * net-error factories return null, so the error page found here is one BaseFragment supplies.
 */
package com.vdolrm.lrmutils;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home tabs start on the loading view, switch to their content with show(6) once data has
 * arrived, and show(3) an error page whose tap reloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LrmTestApplication.class)
public class BaseFragmentTest {

    public static class StateFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();
        /**
         * Kept so the test can read their visibility after each state change.
         */
        View loading;
        View loaded;

        @Override
        public View createLoadedView(boolean showLoading) {
            // Records the flag the base class passes: false on the first build, true on the reload
            // after the error tap.
            calls.add("loaded:" + showLoading);
            // Calling lazyLoad from here makes the list show one lazyLoad after every content
            // build.
            lazyLoad();
            // The same content view is returned on every call, so the visibility checks stay on
            // one object across reloads.
            if (loaded == null) {
                loaded = new TextView(getActivity());
            }
            return loaded;
        }

        @Override
        public void lazyLoad() {
            // isVisible is the base class's field; it reads true at both points recorded here.
            calls.add("lazyLoad:" + isVisible);
        }

        @Override
        public View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            loading = new TextView(getActivity());
            return loading;
        }

        @Override
        public View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        @Override
        public View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        @Override
        public View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        @Override
        public int initBaseFragmentErrorDrawableResId() {
            return android.R.drawable.ic_dialog_alert;
        }
    }

    @Test
    public void loadingThenContentThenErrorThatReloads() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The transaction adds into id 1; commitNow runs the add at once so the views exist before
        // the asserts.
        container.setId(1);
        activity.setContentView(container);
        StateFragment fragment = new StateFragment();
        activity.getSupportFragmentManager().beginTransaction().add(1, fragment).commitNow();

        assertEquals("[loaded:false, lazyLoad:true]", fragment.calls.toString());
        assertEquals(View.VISIBLE, fragment.loading.getVisibility());
        assertEquals(View.GONE, fragment.loaded.getVisibility());

        fragment.show(BaseFragment.STATE_SUCCESS);
        assertEquals(View.GONE, fragment.loading.getVisibility());
        assertEquals(View.VISIBLE, fragment.loaded.getVisibility());

        fragment.show(BaseFragment.STATE_ERROR);
        ViewGroup root = (ViewGroup) fragment.getView();
        View error = null;
        // The last visible child is taken as the error view, so the test does not depend on its
        // index.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getVisibility() == View.VISIBLE) {
                error = root.getChildAt(i);
            }
        }
        assertEquals(View.GONE, fragment.loaded.getVisibility());
        // Tapping it reloads: the loading view shows again and createLoadedView runs with true,
        // followed by another lazyLoad.
        error.performClick();
        assertEquals(View.VISIBLE, fragment.loading.getVisibility());
        assertEquals("[loaded:false, lazyLoad:true, loaded:true, lazyLoad:true]", fragment.calls.toString());
    }
}
