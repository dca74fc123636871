/*
 * Adds a header view and a header id per position to ListAdapter; StickyListHeadersListView
 * compares the ids of neighbouring positions to find where each section starts.
 */
package car.more.worse.widget.sticky;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall into sections: rows next to each other with the same header id
 * share one header, which getHeaderView draws.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
