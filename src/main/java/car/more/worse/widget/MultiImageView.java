/*
 * Lays out a list of image urls as a vertical stack of horizontal rows, building every child view
 * inside setList. Cell size comes from maxWidth, the per-row count and a 4 dp gap, so
 * setMaxCoundPerRow and setMaxWidth must be called before setList to take effect. Each cell loads
 * its picture through VanGogh and reports taps to whichever listener is set at the moment of the
 * tap.
 */
package car.more.worse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.torbevo.imageloader.VanGogh;

/**
 * Pictures in rows of at most maxCountPerRow square cells, which share maxWidth between them.
 * Tapping a picture reports its view and its index in the list.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private int maxCountPerRow = 3;
    private int maxWidth;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Defaults to the full screen width until setMaxWidth changes it.
        maxWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public void setMaxCoundPerRow(int maxCountPerRow) {
        this.maxCountPerRow = maxCountPerRow;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> list) {
        // The previous list's views are dropped first; a null list leaves the view empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        // Example: a maxWidth of 1080, 3 per row and density 3 give a gap of 12 and cells of (1080
        // - 24) / 3 = 352 pixels.
        int cell = (maxWidth - gap * (maxCountPerRow - 1)) / maxCountPerRow;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts every maxCountPerRow items, so 5 items at 3 per row make rows of 3
            // and 2. Every row after the first gets the gap as its top margin.
            if (i % maxCountPerRow == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams cellParams = new LayoutParams(cell, cell);
            // Only cells after the first in a row get a left gap, so a full row spans cell times n
            // plus gap times n-1, which is at most maxWidth.
            if (i % maxCountPerRow > 0) cellParams.leftMargin = gap;
            row.addView(iv, cellParams);
            // A final copy of the index for the click listener.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
                }
            });
            VanGogh.paper(iv).paintMiddleImage(list.get(i), null);
        }
    }
}
