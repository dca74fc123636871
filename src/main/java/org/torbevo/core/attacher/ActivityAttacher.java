/*
 * Lets a screen be written as a plain class that runs inside the single host TmplBaseActivity.
 * startActivity puts the attacher's class name and a BundleManager key into an Intent for the
 * host. The host builds the class, calls attach with itself and the stored SimpleBundle, then
 * forwards onCreate and the other lifecycle calls. The rest of the class maps Activity-style calls
 * such as setContentView, findViewById and finish onto the host, so they only work after attach.
 */
package org.torbevo.core.attacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

/**
 * Description:
 * 不是Activity的"Activity"：一个界面写成ActivityAttacher的子类，用startActivity(...)启动，
 * 运行在宿主TmplBaseActivity里。宿主创建它，把SimpleBundle交给它，再把生命周期、
 * onActivityResult和按键事件转给它。
 */
public class ActivityAttacher {

    /**
     * 被启动的界面通过getResultCallback()把结果回传给启动它的地方
     */
    public interface OnResultCallBack<T> {
        /**
         * Called by the started screen with whatever it returns; the callback travels in memory
         * inside the SimpleBundle.
         */
        void onResult(T t);
    }

    /**
     * The host activity this attacher runs in.
     */
    protected TmplBaseActivity agent;
    private SimpleBundle bundle;

    /**
     * Final, so subclasses cannot change it; the host calls it just before the attacher's
     * onCreate, so agent and bundle are set in every forwarded callback.
     */
    final void attach(TmplBaseActivity agent, SimpleBundle bundle) {
        this.agent = agent;
        this.bundle = bundle;
    }

    /**
     * These overloads all pass forResult false, so a callback is their only way to get a result
     * back.
     */
    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, clazz, null, false, 0, null);
    }

    public static void startActivity(Context context, Class<?> clazz, OnResultCallBack callback) {
        startActivity(context, clazz, null, false, 0, callback);
    }

    public static void startActivity(Context context, Class<?> clazz, SimpleBundle bundle, OnResultCallBack callback) {
        startActivity(context, clazz, bundle, false, 0, callback);
    }

    /**
     * clazz is an ActivityAttacher subclass, started inside a TmplBaseActivity with bundle and
     * callback; a plain Activity class is started as it is. With forResult and an Activity as
     * context the host is started for requestCode, so the result comes back to that Activity's
     * onActivityResult. A context that is no Activity starts a new task.
     */
    public static void startActivity(Context context, Class<?> clazz, SimpleBundle bundle, boolean forResult,
                                     int requestCode, OnResultCallBack callback) {
        Intent intent;
        // Activity classes are started directly, and bundle and callback are then not used.
        if (Activity.class.isAssignableFrom(clazz)) {
            intent = new Intent(context, clazz);
        } else {
            // A fresh bundle is made when none is given, because the callback needs something to
            // travel in.
            if (bundle == null) {
                bundle = new SimpleBundle();
            }
            // Overwrites any callback already on the bundle, null included.
            bundle.resultCallback = callback;
            intent = new Intent(context, TmplBaseActivity.class);
            intent.putExtra(TmplBaseActivity.EXTRA_ATTACHER, clazz.getName());
            // Only the class name and the key go into the Intent; the bundle itself stays in
            // BundleManager, so it can hold objects that could not be parceled.
            intent.putExtra(TmplBaseActivity.EXTRA_BUNDLE, BundleManager.getDefault().save(bundle));
        }
        if (context instanceof Activity) {
            if (forResult) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; forResult is
            // ignored in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    ///----------------- what the host forwards

    protected void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Empty defaults, so subclasses override only what they need. The host calls each one after
     * its own super call, except onDestroy, which comes before it.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * @return true when the attacher handled the back key; false lets the host finish as usual
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * @return true when the attacher consumed the key
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    ///----------------- the host's side, as an Activity would have it

    public FragmentActivity getActivity() {
        // agent is a TmplBaseActivity, which is a FragmentActivity through AyoActivity.
        return agent;
    }

    public SimpleBundle getBundle() {
        return bundle;
    }

    /**
     * The same SimpleBundle as getBundle(): an attacher's extras come from there, not the Intent.
     */
    public SimpleBundle getIntent() {
        return bundle;
    }

    public OnResultCallBack getResultCallback() {
        // Null when the starter gave no callback; bundle itself is set, because the host
        // substitutes an empty one when it has none.
        return bundle.resultCallback;
    }

    public void setContentView(int layoutResID) {
        agent.setContentView(layoutResID);
    }

    public void setContentView(View view) {
        agent.setContentView(view);
    }

    public <T extends View> T findViewById(int id) {
        return agent.findViewById(id);
    }

    public <T extends View> T id(int id) {
        // Same lookup as findViewById, matching the id() shorthand of AyoActivity and AyoFragment.
        return agent.findViewById(id);
    }

    public FragmentManager getSupportFragmentManager() {
        return agent.getSupportFragmentManager();
    }

    public void finish() {
        // Finishes the host, whose onDestroy then releases the bundle.
        agent.finish();
    }
}
