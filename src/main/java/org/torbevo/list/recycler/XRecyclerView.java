/*
 * Extends RecyclerView with pull-to-refresh, load-more at the bottom and extra header views by
 * wrapping whatever adapter is set in WrapAdapter. The wrapper puts a refresh label at position 0,
 * the header views next, the caller's items after them and a load-more label last. It shifts every
 * position and data-change notice by the same offset. Touch handling grows the refresh label as
 * the user pulls at the top and starts a refresh on release past the threshold. An idle scroll
 * starts load-more when the last item shows. The refreshing, loadingMore and noMore flags keep the
 * two loads from overlapping until the caller reports completion.
 */
package org.torbevo.list.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 能下拉刷新、滑到底加载更多、加header的RecyclerView（默认竖直的LinearLayoutManager）
 * 下拉超过一定距离松手，或调setRefresh()，回调LoadingListener.onRefresh()；
 * 停在最后一条时回调onLoadMore()；加载完调refreshComplete()/loadMoreComplete()，没有更多了调setNoMore(true)
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Negative view types keep the wrapper's own rows apart from non-negative inner types. Each
     * header gets its own type counting down from the base, so header i has type -1000 - i.
     */
    private static final int TYPE_REFRESH_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER_BASE = -1000;

    private final List<View> headerViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadingFooter;
    /**
     * Pull distance needed to refresh, also used as the label height: 60dp in pixels, for example
     * 180 at density 3.
     */
    private final int threshold;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMore = false;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = makeLabel(context);
        // The refresh label starts at height 0, so it is hidden until pulled; its height is the
        // pull state.
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        loadingFooter = makeLabel(context);
        loadingFooter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
        loadingFooter.setVisibility(GONE);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) loadingFooter.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * 代码里触发一次刷新（正在刷新也重新来）：显示刷新提示，回到顶上，回调onRefresh()
     */
    public void setRefresh() {
        // Without a listener there is nothing to notify, so nothing happens.
        if (loadingListener == null) return;
        startRefresh();
        scrollToPosition(0);
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void startRefresh() {
        refreshing = true;
        // A refresh clears noMore so load-more can run again on the new data.
        noMore = false;
        updateFooter();
        if (pullRefreshEnabled) {
            setHeaderHeight(threshold);
            refreshHeader.setText("正在刷新...");
        }
        if (loadingListener != null) loadingListener.onRefresh();
    }

    private boolean isOnTop() {
        // Counts as the top only while the refresh label is attached and not scrolled above the
        // list's top edge.
        return refreshHeader.getParent() != null && refreshHeader.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Seeds lastY when the gesture began before this view saw it, so the first move gives a dy
        // of 0 instead of a jump.
        if (lastY == -1) lastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && loadingListener != null && isOnTop()) {
                    int h = refreshHeader.getLayoutParams().height;
                    // The label grows on a downward pull, and once it is showing it follows the
                    // finger in either direction. Example: height 40 and dy 30 give 55.
                    if (dy > 0 || h > 0) {
                        // 拉的距离打个对折，有阻力的感觉
                        h = Math.max(0, (int) (h + dy / 2));
                        setHeaderHeight(h);
                        refreshHeader.setText(h >= threshold ? "松开刷新" : "下拉刷新");
                        // Returning false while the label is showing keeps the list from also
                        // scrolling under the pull.
                        if (h > 0) return false;
                    }
                }
                break;
            default:
                // Up, cancel and other actions end the gesture: an up at or past the threshold
                // refreshes, and anything else collapses the label.
                lastY = -1;
                if (!refreshing && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height >= threshold && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only when scrolling stops, and never while another load runs, while
        // loading is off or while noMore is set.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || refreshing || noMore || wrapAdapter == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // 有内容、并且最后一条（footer前面那条）露出来了
        if (wrapAdapter.getInnerCount() > 0 && last >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            updateFooter();
            loadingListener.onLoadMore();
        }
    }

    private void updateFooter() {
        if (loadingMore) {
            loadingFooter.setText("正在加载...");
            loadingFooter.setVisibility(VISIBLE);
        } else if (noMore && loadingMoreEnabled) {
            loadingFooter.setText("没有更多了");
            loadingFooter.setVisibility(VISIBLE);
        } else {
            loadingFooter.setVisibility(GONE);
        }
    }

    private void setHeaderHeight(int h) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = h;
        refreshHeader.setLayoutParams(lp);
    }

    private static TextView makeLabel(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    /**
     * 包住真正的adapter：位置0是刷新提示，接着是header们，然后是数据，最后是加载更多的footer
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            inner = adapter;
            // Forwards the inner adapter's change notices, shifted past the refresh label and
            // headers, so the list updates without a full rebind.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + offset(), toPosition + offset());
                }
            });
        }

        /**
         * Number of rows ahead of the first inner item: the refresh label plus the headers.
         */
        int offset() {
            return 1 + headerViews.size();
        }

        int getInnerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Adds the footer after the inner items; with no inner items the count is still offset
            // plus 1.
            return offset() + getInnerCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            // Example: with two headers, positions 1 and 2 map to types -1000 and -1001.
            if (position < offset()) return TYPE_HEADER_BASE - (position - 1);
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) return new SimpleHolder(refreshHeader);
            if (viewType == TYPE_FOOTER) return new SimpleHolder(loadingFooter);
            if (viewType <= TYPE_HEADER_BASE) {
                // Reverses the type formula to get the header's index back.
                View header = headerViews.get(TYPE_HEADER_BASE - viewType);
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new SimpleHolder(header);
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The wrapper's own rows hold fixed views and need no binding; positions passed inward
            // are shifted back by the offset.
            if (holder instanceof SimpleHolder) return;
            inner.onBindViewHolder(holder, position - offset());
        }
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
