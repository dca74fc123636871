/*
 * Wraps the caller's adapter in SectionAdapter, which puts a header view above each row that
 * starts a section. dispatchDraw then draws one extra header over the top of the list for the
 * section of the first visible row. Sections are found by comparing getHeaderId of neighbouring
 * positions. The pinned header view is cached together with its id and rebuilt only when the top
 * section changes, a new adapter is set or the data changes.
 */
package car.more.worse.widget.sticky;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A ListView whose sections get a header above their first row; the header of the section at the
 * top stays pinned there (when headers are sticky) until the next section pushes it up. Rows keep
 * their positions, so item clicks and setSelection see the adapter's positions.
 */
public class StickyListHeadersListView extends ListView {

    private StickyListHeadersAdapter adapter;
    private boolean areHeadersSticky = true;
    private boolean drawingListUnderStickyHeader = true;
    /**
     * The header view cached for stickyHeaderId; null forces a rebuild on the next draw.
     */
    private View stickyHeader;
    private long stickyHeaderId;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The wrapper reports the same count, items and ids as the inner adapter, so list positions
     * map one to one onto the caller's positions.
     */
    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        stickyHeader = null;
        super.setAdapter(new SectionAdapter(adapter));
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        invalidate();
    }

    /**
     * false keeps the rows from showing through behind the pinned header.
     */
    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        this.drawingListUnderStickyHeader = drawingListUnderStickyHeader;
        invalidate();
    }

    /**
     * A position starts a section when it is 0 or its header id differs from the previous one. Ids
     * 5,5,7 give section starts at 0 and 2, and equal ids that are not adjacent still form
     * separate sections.
     */
    private boolean isSectionStart(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int first = getFirstVisiblePosition();
        // Without sticky headers, without an adapter, with no visible children, or with a first
        // position past the adapter's count, the list draws as usual.
        if (!areHeadersSticky || adapter == null || getChildCount() == 0 || first >= adapter.getCount()) {
            super.dispatchDraw(canvas);
            return;
        }
        long id = adapter.getHeaderId(first);
        // The previous header view is passed as convertView so the adapter can reuse it.
        if (stickyHeader == null || id != stickyHeaderId) {
            stickyHeader = adapter.getHeaderView(first, stickyHeader, this);
            stickyHeaderId = id;
        }
        // Measured at the list's inner width with unbounded height and laid out at 0,0; the canvas
        // is translated to the padding-left and top offset only when drawing.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = stickyHeader.getMeasuredHeight();
        stickyHeader.layout(0, 0, width, headerHeight);

        // the next section's header pushes this one up
        int top = getPaddingTop();
        // When the second visible row starts a new section, the pinned header is pushed up so that
        // its bottom meets that row's top. For example, with top padding 0, a 40px header and the
        // next row at 25, top = min(0, 25-40) = -15.
        if (getChildCount() > 1 && first + 1 < adapter.getCount() && isSectionStart(first + 1)) {
            top = Math.min(top, getChildAt(1).getTop() - headerHeight);
        }

        if (drawingListUnderStickyHeader) {
            super.dispatchDraw(canvas);
        } else {
            // Clips away everything above the pinned header's bottom edge so that rows do not show
            // behind it.
            canvas.save();
            canvas.clipRect(0, top + headerHeight, getWidth(), getHeight());
            super.dispatchDraw(canvas);
            canvas.restore();
        }
        // Drawn after the rows so it lies on top of them.
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        stickyHeader.draw(canvas);
        canvas.restore();
    }

    /**
     * Each row of the wrapped adapter, with its section's header above it when it starts one.
     */
    private class SectionAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter inner;

        SectionAdapter(StickyListHeadersAdapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's change notices and drops the cached sticky header,
            // since the top row may now belong to a different section.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    stickyHeader = null;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    stickyHeader = null;
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are LinearLayouts built here, so a recycled convertView is one of them. Its
            // last child is the old item view, which is handed back to the inner adapter for
            // reuse. The header is always built anew with a null convertView.
            LinearLayout row = (LinearLayout) convertView;
            View oldItem = null;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
            } else {
                oldItem = row.getChildAt(row.getChildCount() - 1);
            }
            row.removeAllViews();
            if (isSectionStart(position)) {
                row.addView(inner.getHeaderView(position, null, row),
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = inner.getView(position, oldItem, row);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            // Width always fills the row. The height is taken from the item's own layout params,
            // or wraps the content when it has none.
            row.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            return row;
        }
    }
}
