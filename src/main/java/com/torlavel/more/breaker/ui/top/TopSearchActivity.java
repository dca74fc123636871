/*
 * Shows a TopSearchFragment under a SearchView. onCreate builds and attaches the fragment and
 * finds the view; onPostCreate then hands both to a SearchDelegate, so onCreate must set them
 * first.
 */
package com.torlavel.more.breaker.ui.top;

import android.content.Context;
import android.os.Bundle;

import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.ui.UI;
import car.more.worse.widget.searchview.SearchView;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.top.fragment.TopSearchFragment;

import org.torbevo.core.attacher.ActivityAttacher;

public class TopSearchActivity extends BaseActivityAttacher {

    TopSearchFragment frag;
    SearchView mSearchView;
    SearchDelegate searchDelegate;

    public static void start(Context context) {
        ActivityAttacher.startActivity(context, TopSearchActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_top_search);

        mSearchView = (SearchView) id(R.id.searchView);
        UI.systembar(getActivity());

        frag = new TopSearchFragment();
        // The fragment's own banner and search bar are switched off; the SearchView above drives
        // it through SearchDelegate.
        frag.enableBanner(false).enableSearch(false).cacheFlag("").setIsTheFirstPage(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_frag_container, frag).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Built in onPostCreate, after onCreate has set both mSearchView and frag, so attach gets
        // the final view and fragment.
        searchDelegate = new SearchDelegate();
        searchDelegate.attach(getActivity(), mSearchView, frag);
    }
}
