/*
 * Shows a list of strings as rows of the bottom-dialog item layout, one string in each row's
 * single text view. The base adapter calls convert for each row, which casts the item to String
 * and passes it to bindText.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;

import java.util.List;

public class BottomDialogAdapter extends BaseMyAdapter {

    private Activity activity;
    /**
     * Set again from the current holder on every bind, so it only points at the row being bound at
     * that moment.
     */
    TextView textView;

    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindText(viewHolder, (String) o, position);
    }

    public BottomDialogAdapter(Activity activity, List<String> list) {
        super(activity, list, R.layout.item_dialog_bottom_weche);
        this.activity = activity;
    }

    private void initViews(BaseViewHolder holder) {
        textView = (TextView) holder.getView(R.id.tv);
    }

    public void bindText(BaseViewHolder holder, String item, int position) {
        initViews(holder);
        textView.setText(item);
    }

}
