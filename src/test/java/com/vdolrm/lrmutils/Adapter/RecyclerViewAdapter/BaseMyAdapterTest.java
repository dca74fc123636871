/*
 * Builds a RecyclerView BaseMyAdapter inline. getItemView supplies each row, getHolder wraps it in
 * a BaseViewHolder together with the adapter's click listener, and onBind writes the item's text.
 * The view is measured and laid out at 400x800 so the rows exist before the listener is set. A
 * click on a row created earlier must still reach the listener set afterwards.
 */
package com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tapping a hot-search tag or a question row reports its position, also to a listener set later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseMyAdapterTest {

    /**
     * Adds nothing of its own; it only passes the views and listener through to BaseViewHolder.
     */
    static class TagHolder extends BaseViewHolder {
        TagHolder(View parentView, View itemView, OnRecyclerViewItemClickListener listener) {
            super(parentView, itemView, listener);
        }
    }

    @Test
    public void itemClickGivesThePositionToTheCurrentListener() {
        final Context context = RuntimeEnvironment.getApplication();
        BaseMyAdapter<String> adapter = new BaseMyAdapter<String>(context, Arrays.asList("a", "b", "c")) {
            @Override
            public View getItemView(ViewGroup parent) {
                return new TextView(context);
            }

            @Override
            public BaseViewHolder getHolder(View parentView, View itemView, OnRecyclerViewItemClickListener clickListener) {
                return new TagHolder(parentView, itemView, clickListener);
            }

            @Override
            public void onBind(int position, String item, View itemView, BaseViewHolder holder) {
                ((TextView) itemView).setText(item);
            }
        };
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The exact size and the layout pass make the RecyclerView create and bind its rows;
        // without them getChildAt would return null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 400, 800);

        final List<Integer> clicked = new ArrayList<>();
        // Set only after layout, when the rows and their holders already exist.
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });
        // Child 1 is item "b" because the linear layout places rows top to bottom in order.
        TextView second = (TextView) recyclerView.getChildAt(1);
        assertEquals("b", second.getText().toString());
        second.performClick();
        // Exactly one click is reported, carrying position 1.
        assertEquals("[1]", clicked.toString());
    }
}
