/*
 * Connects a SearchView to a TopSearchFragment. attach installs a listener whose onSearch passes
 * the keyword to the fragment, and auto-complete callbacks do nothing.
 */
package com.torlavel.more.breaker.ui.top;

import android.app.Activity;
import android.text.TextUtils;

import com.torlavel.more.breaker.ui.top.fragment.TopSearchFragment;
import com.torlavel.more.breaker.ui.widget.SearchView;

/**
 * 帖子搜索：把搜索框的关键词交给结果列表
 */
public class SearchDelegate {

    private Activity activity;

    /**
     * Each search the SearchView reports reloads the fragment's list from page 1 for that keyword;
     * an empty keyword is ignored.
     */
    public void attach(Activity activity, SearchView searchView, final TopSearchFragment fragment) {
        this.activity = activity;
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onRefreshAutoComplete(String text) {
            }

            @Override
            public void onSearch(String text) {
                // A search reported after the screen starts finishing is dropped. Emptiness is
                // tested before trimming, so a keyword made only of spaces still reaches the
                // fragment as "".
                if (!TextUtils.isEmpty(text) && !SearchDelegate.this.activity.isFinishing()) {
                    fragment.setKeyword(text.trim());
                }
            }
        });
    }
}
