/*
 * Overlays status views (empty, local error, server error, loading) on a target by wrapping the
 * target in a FrameLayout and stacking inflated layouts above it. attach must come first and does
 * the wrapping. The set*Layout calls then inflate each status view hidden and report it through
 * the optional callback, and the show calls and clearStatus switch visibility among them. The
 * target itself is never hidden, so a status view covers it only if its layout paints a
 * background.
 */
package org.torbevo.old;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 给一个View（比如列表）盖上状态界面：空、本地错误、服务器错误、加载中，同时只显示一个，clearStatus全部收起
 * 各状态的布局由set*Layout给出，加上时回调OnStatusViewAddedCallback
 */
public class StatusUIMgmr {

    public interface OnStatusViewAddedCallback {
        void onErrorViewAdded(View errorOfLocalView, View errorOfServerView);

        void onEmptyViewAdded(View emptyView);

        void onLoadingViewAdded(View loadingView);
    }

    private final FrameLayout container;
    private final OnStatusViewAddedCallback callback;
    private View emptyView, errorLocalView, errorServerView, loadingView;

    /**
     * Private, so instances come only from attach and the container always holds the target.
     */
    private StatusUIMgmr(FrameLayout container, OnStatusViewAddedCallback callback) {
        this.container = container;
        this.callback = callback;
    }

    /**
     * target必须已经在一个父布局里：它会被换成一个FrameLayout（同样的LayoutParams），状态界面盖在它上面
     */
    public static StatusUIMgmr attach(View target, OnStatusViewAddedCallback callback) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) throw new IllegalStateException("target has no parent");
        FrameLayout container = new FrameLayout(target.getContext());
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        // The container takes the target's index and the target's own layout params, so it fills
        // the same slot, and the target fills the container.
        parent.removeViewAt(index);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, lp);
        return new StatusUIMgmr(container, callback);
    }

    public void setEmptyLayout(int layoutId) {
        emptyView = add(layoutId);
        if (callback != null) callback.onEmptyViewAdded(emptyView);
    }

    public void setErrorLayout(int localErrorLayoutId, int serverErrorLayoutId) {
        errorLocalView = add(localErrorLayoutId);
        errorServerView = add(serverErrorLayoutId);
        if (callback != null) callback.onErrorViewAdded(errorLocalView, errorServerView);
    }

    public void setLoadingLayout(int layoutId) {
        loadingView = add(layoutId);
        if (callback != null) callback.onLoadingViewAdded(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showErrorOfLocal() {
        show(errorLocalView);
    }

    public void showErrorOfServer() {
        show(errorServerView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void clearStatus() {
        show(null);
    }

    private View add(int layoutId) {
        // Inflating with the container as parent keeps FrameLayout params from the layout. Adding
        // the view after the target makes it draw on top.
        View v = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        v.setVisibility(View.GONE);
        container.addView(v);
        return v;
    }

    private void show(View which) {
        for (View v : new View[]{emptyView, errorLocalView, errorServerView, loadingView}) {
            // Exactly the passed view becomes visible and all others are gone. Null, as passed by
            // clearStatus, hides them all, and a status whose layout was never set is skipped.
            if (v != null) v.setVisibility(v == which ? View.VISIBLE : View.GONE);
        }
    }
}
