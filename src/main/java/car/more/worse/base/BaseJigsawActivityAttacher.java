/*
 * Builds the screen's view tree in code. A vertical LinearLayout stacks the optional top view, a
 * weighted fragment container and the optional bottom view. It sits in a root FrameLayout, which
 * can also take a cover view. The fragment from getFragment then goes into the container.
 * Subclasses supply only the four parts.
 */
package car.more.worse.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torlavel.more.R;

/**
 * A screen put together from parts: the top view (a title bar), the fragment filling the middle,
 * the bottom view (an input bar), and a cover view laid over all of them. A part may be null. The
 * root is a FrameLayout with the id root, so a screen can lay more views over the page.
 */
public abstract class BaseJigsawActivityAttacher extends BaseActivityAttacher {

    protected abstract View getTopView();

    protected abstract View getBottomView();

    protected abstract View getCoverView();

    protected abstract Fragment getFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getActivity());
        root.setId(R.id.root);

        LinearLayout body = new LinearLayout(getActivity());
        body.setOrientation(LinearLayout.VERTICAL);
        addPart(body, getTopView());
        FrameLayout container = new FrameLayout(getActivity());
        container.setId(R.id.fl_frag_container);
        // Height 0 with weight 1 gives the container all the height that the top and bottom parts
        // leave. Example: a 1920px screen with a 150px top and a 120px bottom leaves 1650px.
        body.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addPart(body, getBottomView());
        // The body is added first. FrameLayout draws later children on top, so the cover lies over
        // the body.
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View cover = getCoverView();
        if (cover != null) {
            root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);

        // Must come after setContentView, so that the container with this id exists. It runs on
        // every onCreate, so the new fragment replaces whatever the container already holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frag_container, getFragment()).commit();
    }

    /**
     * A part keeps the size it was given; one without is as wide as the screen and as high as its
     * content.
     */
    private void addPart(LinearLayout body, View part) {
        if (part == null) {
            return;
        }
        if (part.getLayoutParams() == null) {
            body.addView(part, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            body.addView(part);
        }
    }
}
