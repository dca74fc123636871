/*
 * Lazily places one status overlay above a content view and toggles its visibility. On the first
 * show the subclass builds the view, it goes into a wrapper around contentView, and the optional
 * callback receives it; later calls only change visibility. Providers for the same contentView
 * share one wrapper but do not hide each other, so the one added last draws on top.
 */
package org.torbevo.template.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 一种状态（加载中、空、出错……）的界面，盖在contentView上面；第一次显示时才创建，创建后回调OnStatusViewCreateCallback
 * 子类在createStatusView里给出界面
 */
public abstract class StatusProvider {

    public interface OnStatusViewCreateCallback {
        /**
         * @param status     状态界面刚创建时是0
         * @param statusView 状态界面
         */
        void onCreate(int status, View statusView);
    }

    protected final Context context;
    protected final String status;
    protected final View contentView;
    private final OnStatusViewCreateCallback callback;
    private View statusView;

    public StatusProvider(Context context, String status, View contentView, OnStatusViewCreateCallback callback) {
        this.context = context;
        this.status = status;
        this.contentView = contentView;
        this.callback = callback;
    }

    protected abstract View createStatusView(Context context);

    void show() {
        if (statusView == null) {
            statusView = createStatusView(context);
            container().addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The status argument is always 0 here, marking a freshly created view.
            if (callback != null) callback.onCreate(0, statusView);
        }
        statusView.setVisibility(View.VISIBLE);
    }

    void hide() {
        // Before the first show there is nothing to hide.
        if (statusView != null) statusView.setVisibility(View.GONE);
    }

    /**
     * 盖状态界面用的FrameLayout：第一次用时把contentView换成一个FrameLayout（同样的LayoutParams），同一个contentView的各状态共用它
     */
    private FrameLayout container() {
        // contentView must already be in a parent the first time, because its index and layout
        // params are taken from there.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // Already wrapped by an earlier provider, so that wrapper is reused.
        if (parent instanceof StatusContainer) return (FrameLayout) parent;
        FrameLayout container = new StatusContainer(contentView.getContext());
        int index = parent.indexOfChild(contentView);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        parent.removeViewAt(index);
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, lp);
        return container;
    }

    /**
     * Private marker type: only wrappers created here are reused, while an ordinary FrameLayout
     * parent still gets wrapped.
     */
    private static class StatusContainer extends FrameLayout {
        StatusContainer(Context context) {
            super(context);
        }
    }
}
