/*
 * Builds one FrameLayout the first time its view is requested, stacks the subclass's state views
 * in it, and keeps that layout for the fragment's whole life, detaching it from its old parent
 * when the view is recreated. The state field holds the latest show() call. refreshViews() makes
 * only the matching child visible, and a call made while no layout exists is applied once it is
 * built. setUserVisibleHint updates isVisible and triggers lazyLoad() each time the fragment
 * becomes visible.
 */
package com.vdolrm.lrmutils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 带状态页的Fragment基类：加载中、空、错误、无网络、成功五种View叠放在一个FrameLayout中，
 * show(state)只显示其中一种。创建时先显示加载中，子类加载完数据后调用show(STATE_SUCCESS)。
 * 对用户可见时（isVisible为true）调用lazyLoad()做懒加载。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * STATE_SUCCESS is 6, not 5; any value not listed here, passed to show(), hides every state
     * view.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NET_ERROR = 4;
    public static final int STATE_SUCCESS = 6;

    /**
     * 是否对用户可见
     */
    protected boolean isVisible;

    /**
     * Latest state passed to show(); it is kept even while rootView is null.
     */
    private int state = STATE_LOADING;
    private FrameLayout rootView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View netErrorView;
    private View loadedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Outside a ViewPager setUserVisibleHint is never called and the hint stays true.
        isVisible = getUserVisibleHint();
        // rootView is null only on the first call; after that the same views are returned, so what
        // the subclass put in them survives view recreation.
        if (rootView == null) {
            rootView = new FrameLayout(inflater.getContext());
            loadingView = addStateView(createLoadingView(inflater, rootView, savedInstanceState));
            emptyView = addStateView(createEmptyView(inflater, rootView, savedInstanceState));
            View error = createErrorView(inflater, rootView, savedInstanceState);
            // A null from createErrorView falls back to the built-in image view, so errorView is
            // never null.
            errorView = addStateView(error != null ? error : createDefaultErrorView());
            netErrorView = addStateView(createNetErrorView(inflater, rootView, savedInstanceState));
            // Any show() made before this first build is overwritten here, while a show() made
            // from inside createLoadedView below still counts.
            state = STATE_LOADING;
            // initEvent may run in here (through lazyLoad) and call show() before the view is added.
            loadedView = addStateView(createLoadedView(false));
        } else if (rootView.getParent() instanceof ViewGroup) {
            // The views are kept across view recreation, so they leave the old parent first.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Every child was added as GONE, so nothing is visible until this applies the current
        // state.
        refreshViews();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView, while rootView is still null; lazyLoad()
        // then runs before any state view exists.
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Runs on every change to visible, not only the first, so a subclass that should load
            // only once has to track that itself.
            lazyLoad();
        }
    }

    /**
     * 显示某一状态的View：STATE_LOADING、STATE_EMPTY、STATE_ERROR、STATE_NET_ERROR、STATE_SUCCESS
     */
    public void show(int state) {
        this.state = state;
        if (rootView != null) {
            refreshViews();
        }
    }

    private void refreshViews() {
        setVisible(loadingView, state == STATE_LOADING);
        setVisible(emptyView, state == STATE_EMPTY);
        // Without its own net-error view the error view stands in for it.
        setVisible(errorView, state == STATE_ERROR || (state == STATE_NET_ERROR && netErrorView == null));
        setVisible(netErrorView, state == STATE_NET_ERROR);
        setVisible(loadedView, state == STATE_SUCCESS);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden state views are skipped in layout.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private View addStateView(View view) {
        if (view != null) {
            // A view that still has a parent cannot be added to another one, so it is detached
            // from its old parent first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setVisibility(View.GONE);
            rootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /**
     * 默认错误页：居中显示initBaseFragmentErrorDrawableResId()的图片，点击后重新加载
     */
    private View createDefaultErrorView() {
        ImageView imageView = new ImageView(rootView.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        int resId = initBaseFragmentErrorDrawableResId();
        // An id of 0 leaves the image empty, but the view is still clickable.
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading view and calls createLoadedView(true). The view it returns is
                // not added, so the subclass reloads into the existing loaded view and calls
                // show() when it is done.
                show(STATE_LOADING);
                createLoadedView(true);
            }
        });
        return imageView;
    }

    /**
     * 懒加载：可见时调用，子类覆盖
     */
    public void lazyLoad() {
    }

    /**
     * 创建成功时的View。showLoading为true表示重新加载（如点击错误页）
     */
    public abstract View createLoadedView(boolean showLoading);

    /**
     * 创建加载中的View，不需要时返回null
     */
    public abstract View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 创建空数据的View，不需要时返回null
     */
    public abstract View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 创建错误的View，返回null时使用默认错误页
     */
    public abstract View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 创建无网络的View，返回null时显示错误页
     */
    public abstract View createNetErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 默认错误页显示的图片
     */
    public abstract int initBaseFragmentErrorDrawableResId();
}
