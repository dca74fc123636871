/*
 * Shows a list of strings in a bottom dialog, one item_dialog_bottom row each: BaseMyAdapter hands
 * each item to convert, which casts it to String, and bindView writes it into the row's tv view.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;

import java.util.List;

public class BottomDialogAdapter2 extends BaseMyAdapter {
    private Activity activity;

    public BottomDialogAdapter2(Activity activity, List<String> list) {
        super(activity, list, R.layout.item_dialog_bottom);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder mHolder, Object mItem, int position) {
        bindView(mHolder, (String)mItem, position);
    }

    /**
     * Shared by all rows and reassigned by initViews on every bind, so it points at the current
     * row only while bindView runs.
     */
    TextView textView;

    private void initViews(BaseViewHolder viewHolder) {
        textView = (TextView) viewHolder.getView(R.id.tv);
    }

    public void bindView(BaseViewHolder viewHolder, final String text, final int position) {
        initViews(viewHolder);
        textView.setText(text);
    }
}
