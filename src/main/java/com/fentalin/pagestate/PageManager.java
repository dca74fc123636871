/*
 * Keeps three sibling views, the list, a spinner and a message, and shows exactly one at a time.
 * The constructor builds the spinner and the message. It then swaps the list out of its parent for
 * a FrameLayout that stacks all three, placed at the list's old index with its old layout params.
 * Subclasses get the same setup through the protected constructor.
 */
package com.fentalin.pagestate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.torbevo.list.recycler.XRecyclerView;

/**
 * 列表的页面状态：内容、加载中、空。
 * init把列表包进一个FrameLayout（占列表原来的位置），加载中是居中的转圈，空页面是居中的提示文字；
 * retryByClickAnyWhere为true时点空页面执行retryAction。刚init完显示内容。
 */
public class PageManager {

    private static Context appContext;

    private final View content;
    private final View loading;
    private final View empty;

    /**
     * 用之前先调一次，记下应用的Context
     */
    public static void initInApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PageManager init(XRecyclerView container, String emptyMsg, boolean retryByClickAnyWhere, Runnable retryAction) {
        return new PageManager(container, emptyMsg, retryByClickAnyWhere, retryAction);
    }

    protected PageManager(View container, String emptyMsg, boolean retryByClickAnyWhere, final Runnable retryAction) {
        // Falls back to the list's own Context when initInApp was never called.
        Context context = appContext != null ? appContext : container.getContext();
        content = container;

        ProgressBar progress = new ProgressBar(context);
        loading = progress;

        TextView tv = new TextView(context);
        tv.setText(emptyMsg);
        tv.setTextSize(15);
        tv.setTextColor(0xFF999999);
        tv.setGravity(Gravity.CENTER);
        empty = tv;
        if (retryByClickAnyWhere && retryAction != null) {
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryAction.run();
                }
            });
        }

        ViewGroup parent = (ViewGroup) container.getParent();
        // When the container has no parent, the frame step is skipped and the spinner and message
        // are never added to any layout.
        if (parent != null) {
            int index = parent.indexOfChild(container);
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            // Reads the index and params first, then detaches the list, since a view can have only
            // one parent and the frame must adopt it.
            parent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(container.getContext());
            frame.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            frame.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A list that was child 2 of a LinearLayout with weight params ends up as child 2
            // again; the frame now carries those params and the list fills the frame.
            parent.addView(frame, index, lp);
        }
        showContent();
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showLoading() {
        show(loading);
    }

    private void show(View v) {
        // Makes the view that was passed in VISIBLE and the other two GONE.
        content.setVisibility(v == content ? View.VISIBLE : View.GONE);
        loading.setVisibility(v == loading ? View.VISIBLE : View.GONE);
        empty.setVisibility(v == empty ? View.VISIBLE : View.GONE);
    }
}
