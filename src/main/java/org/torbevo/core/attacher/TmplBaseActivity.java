/*
 * Single host activity for every ActivityAttacher screen. onCreate reads the attacher class name
 * and the bundle key from its Intent, builds the attacher by reflection, attaches it with the
 * stored bundle and calls its onCreate. Every later lifecycle call, activity result and key event
 * is passed on to it. The bundle is released only when the host is finishing, so a recreated host
 * still finds it.
 */
package org.torbevo.core.attacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.torbevo.core.activity.AyoActivity;

/**
 * Description:
 * ActivityAttacher的宿主，清单里只需声明这一个Activity。Intent里带着attacher的类名和bundle的key：
 * 宿主创建attacher，把bundle交给它，再转发生命周期、onActivityResult和按键事件。
 */
public class TmplBaseActivity extends AyoActivity {

    /**
     * Intent extra names shared with ActivityAttacher.startActivity.
     */
    static final String EXTRA_ATTACHER = "ayo.attacher.class";
    static final String EXTRA_BUNDLE = "ayo.attacher.bundle";

    private ActivityAttacher attacher;
    /**
     * Kept for the release in onDestroy.
     */
    private String bundleKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clazz = getIntent().getStringExtra(EXTRA_ATTACHER);
        bundleKey = getIntent().getStringExtra(EXTRA_BUNDLE);
        if (clazz == null) {
            // a subclass started by its own intent is a screen of its own, with no attacher
            return;
        }
        try {
            // Needs a public no-argument constructor. Any failure, including a class that is not
            // an ActivityAttacher, ends as IllegalStateException.
            attacher = (ActivityAttacher) Class.forName(clazz).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("无法创建ActivityAttacher：" + clazz, e);
        }
        // The bundle stays with the manager until this host finishes, so a recreated host (after
        // a rotation) finds it again. If the process was restarted it is gone, and the attacher
        // gets an empty one.
        SimpleBundle bundle = BundleManager.getDefault().get(bundleKey);
        attacher.attach(this, bundle == null ? new SimpleBundle() : bundle);
        // Runs after super.onCreate, so the window exists and the attacher's setContentView works.
        attacher.onCreate(savedInstanceState);
    }

    public ActivityAttacher getAttacher() {
        return attacher;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (attacher != null) attacher.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (attacher != null) attacher.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (attacher != null) attacher.onPause();
    }

    @Override
    protected void onDestroy() {
        // The attacher tears down before super.onDestroy, while the host is still intact.
        if (attacher != null) attacher.onDestroy();
        if (isFinishing()) {
            BundleManager.getDefault().release(bundleKey);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (attacher != null) attacher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The attacher gets the back key first; the host only handles it when the attacher returns
        // false.
        if (attacher == null || !attacher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so the host's own key handling runs only when there is no
        // attacher or it returns false.
        return attacher != null && attacher.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
