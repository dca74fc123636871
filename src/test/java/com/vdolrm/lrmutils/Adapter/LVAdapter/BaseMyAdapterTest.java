/*
 * Exercises the ListView BaseMyAdapter over the platform's one-line row layout. getView either
 * reuses the convertView with its cached BaseViewHolder or, in auto-height mode, inflates a fresh
 * row. TextAdapter's convert writes "position:item" into text1, so the row text shows which
 * position was bound last. Checking the same TextView across two getView calls proves the lookup
 * is cached rather than repeated.
 */
package com.vdolrm.lrmutils.Adapter.LVAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** List rows reuse the recycled row and its looked-up views; auto-height rows are inflated anew. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseMyAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static class TextAdapter extends BaseMyAdapter<String> {
        /**
         * The platform's simple_list_item_1 keeps the test free of app resources; the flag picks
         * auto-height mode.
         */
        TextAdapter(Context context, List<String> data, boolean isAutoHeight) {
            super(context, data, android.R.layout.simple_list_item_1, isAutoHeight);
        }

        @Override
        public void convert(BaseViewHolder holder, String item, int position) {
            TextView text = holder.getView(android.R.id.text1);
            text.setText(position + ":" + item);
        }
    }

    @Test
    public void recycledRowIsReusedAndRebound() {
        ListView parent = new ListView(context);
        TextAdapter adapter = new TextAdapter(context, Arrays.asList("a", "b"), false);
        assertEquals(2, adapter.getCount());

        android.view.View row = adapter.getView(0, null, parent);
        // The holder fetched from the returned row yields the same TextView the adapter just
        // bound.
        TextView text = BaseViewHolder.getViewHolder(row, context, parent, 0, 0).getView(android.R.id.text1);
        assertEquals("0:a", text.getText().toString());

        // Passing the row back as convertView for position 1 returns that same row, and its cached
        // TextView now reads "1:b".
        assertSame(row, adapter.getView(1, row, parent));
        assertSame(text, BaseViewHolder.getViewHolder(row, context, parent, 0, 1).getView(android.R.id.text1));
        assertEquals("1:b", text.getText().toString());
    }

    @Test
    public void autoHeightRowsAreNotReused() {
        ListView parent = new ListView(context);
        TextAdapter adapter = new TextAdapter(context, Arrays.asList("a", "b"), true);
        android.view.View row = adapter.getView(0, null, parent);
        // In auto-height mode the convertView is ignored and a new row is returned.
        assertNotSame(row, adapter.getView(1, row, parent));
    }
}
