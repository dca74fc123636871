/*
 * ScrollView that forwards every scroll position change to one optional listener. It can also be
 * set to ignore its children's requests to stop it intercepting touches.
 */
package com.pritetra.lib_base.base_widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView。setOutSide(true) 时它是外层滚动布局，
 * 子View(如WebView)请求不拦截触摸时也由它处理竖直滑动。
 */
public class ListenerAndTopScrollView extends ScrollView {
    private OnScrollChangedListener listener;
    private boolean outSide;

    public ListenerAndTopScrollView(Context context) {
        super(context);
    }

    public ListenerAndTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerAndTopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setOutSide(boolean outSide) {
        this.outSide = outSide;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // With outSide set, the request is dropped instead of being passed to super. A child such
        // as a WebView can then never stop this view from taking vertical drags, and the request
        // does not reach ancestors either.
        if (outSide) {
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
