/*
 * Shared search screen logic for which subclasses supply the views through the four abstract
 * getters. Once a subclass calls registerTextWatcher, typing swaps the hot layout for a suggestion
 * list that an asynchronous presenter request fills. Pressing Enter, tapping a suggestion or
 * tapping a history entry sets the query and calls performSearch. That call opens H5Activity for
 * URL-like text or the result screen otherwise, then records the query. History lives in
 * SharedPreferences as one string joined by HISTORY_SEPARATOR, oldest first, and every onResume
 * reloads it into the list newest first.
 */
package com.torlavel.more.breaker.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.ZhengzeUtil;
import com.vdolrm.lrmutils.OtherUtils.SharedPreferencesUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.adapter.SearchHistoryAdapter;
import com.torlavel.more.breaker.adapter.SearchLenovoAdapter;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.bean.search.SearchLenovoBean;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 搜索基类
 */
public abstract class BaseSearchActivity extends BaseAppGeneralActivity {

    private static final String HISTORY_PREF_NAME = "search_history";
    /**
     * Entries are joined and split on this exact sequence, so a query that contains it is read
     * back as several entries.
     */
    private static final String HISTORY_SEPARATOR = ",。`fixer`。,";//标签分割符
    private static final String HISTORY_KEY = "search_history_key";
    /**
     * Caps only how many entries loadHistory shows; saveHistory does not trim the stored string.
     */
    private static final int MAX_HISTORY_COUNT = 20;
    /**
     * When non-empty, overrides the edit text in getQueryText.
     */
    protected String query = "";
    private UniversalPresenter presenter;
    private List<SearchLenovoBean.DataBean> lenovoItems = new ArrayList<>();
    private SearchLenovoAdapter lenovoAdapter;
    private SearchHistoryAdapter historyAdapter;
    private List<String> historyItems = new ArrayList<>();

    @Override
    public void initEvent() {
        getSearchEditText().setHint("问答 | 技师 | 内容");

        //监听键盘回车，搜索
        getSearchEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                //监听回车键
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() ==
                        KeyEvent.ACTION_UP) {
                    //隐藏键盘
                    try {
                        // getCurrentFocus returns null when nothing has focus; the resulting
                        // NullPointerException is caught so the search still proceeds.
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        MyLogV2.d_general("隐藏键盘");
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                    // Clears any query left by an earlier tap so getQueryText falls back to the
                    // trimmed edit text.
                    query = "";
                    if (StringUtils.isNotEmpty(getQueryText())) {
                        performSearch();
                        //统计
                        UmengEventTracker.getInstance().trackFromKeyword(BaseSearchActivity.this, "输入", getQueryText());
                    } else {
                        UIUtils.showToastSafe("搜索内容不能为空");
                    }
                    // Returning true consumes the Enter key-up so the EditText does not also
                    // handle it.
                    return true;
                }
                return false;
            }
        });


        //联想列表
        getHotLayout().setVisibility(View.VISIBLE);
        getLenovoListView().setVisibility(View.GONE);
        lenovoAdapter = new SearchLenovoAdapter(this, lenovoItems);
        getLenovoListView().setAdapter(lenovoAdapter);
        getLenovoListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped suggestion's name replaces the typed text as the query, and that name
                // is what gets saved to history.
                query = lenovoItems.get(position).getName();
                performSearch();
                //统计
                UmengEventTracker.getInstance().trackFromKeyword(BaseSearchActivity.this, "输入", getQueryText());
            }
        });

        //历史记录
        if (getHistoryListView() != null) {
            // Runs only when the subclass supplies a history list; with null, historyAdapter stays
            // null, which the other history methods check before use.
            historyAdapter = new SearchHistoryAdapter(this, historyItems);
            getHistoryListView().setAdapter(historyAdapter);
            getHistoryListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    query = historyItems.get(position);
                    performSearch();
                    //统计
                    UmengEventTracker.getInstance().trackFromKeyword(BaseSearchActivity.this, "历史", query);
                }
            });
        }
    }

    /**
     * 输入框监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String keyword = editable.toString();
            // Empty text restores the hot layout and drops old suggestions. Non-empty text clears
            // the list at once so that stale results are not shown while the new request runs.
            if (StringUtils.isEmpty(keyword)) {
                //隐藏联想列表
                getHotLayout().setVisibility(View.VISIBLE);
                getLenovoListView().setVisibility(View.GONE);
                lenovoItems.clear();
                lenovoAdapter.notifyDataSetChanged();

            } else {
                //隐藏热搜
                getHotLayout().setVisibility(View.GONE);
                getLenovoListView().setVisibility(View.VISIBLE);
                lenovoItems.clear();
                lenovoAdapter.notifyDataSetChanged();
                //获取联想数据
                requestLenovo(keyword);
            }
        }
    };

    /**
     * 请求联想数据
     */
    private void requestLenovo(String keyword) {
        if (StringUtils.isEmpty(keyword)) return;
        // The presenter and its view are created on first use and reused for later keywords;
        // results come back through LenovoDataView.showData.
        if (presenter == null) {
            presenter = new UniversalPresenter(new LenovoDataView(), SearchApi.SearchLenovoModel.class);
        }
        presenter.receiveData(1, keyword);
    }

    private class LenovoDataView extends UniversalViewImpl {
        @Override
        public void showData(int kind, Object data) {
            // Casts data unchecked to the suggestion list type; the current suggestions are
            // replaced wholesale rather than appended to.
            updateLenovoList(kind, (List<SearchLenovoBean.DataBean>) data);
        }

        public void updateLenovoList(int kind, List<SearchLenovoBean.DataBean> data) {
            //更新联想数组
            lenovoItems.clear();
            lenovoItems.addAll(data);
            lenovoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the history on first display and after returning from another
        // screen.
        loadHistory();
    }

    /**
     * initEvent does not attach the watcher; a subclass must call this for suggestions to appear.
     */
    protected void registerTextWatcher() {
        getSearchEditText().addTextChangedListener(textWatcher);
    }

    protected void unregisterTextWatcher() {
        getSearchEditText().removeTextChangedListener(textWatcher);
    }

    /**
     * 获取输入内容
     */
    protected final String getQueryText() {
        // Returns the stored query when set, otherwise the trimmed edit text, which may be empty.
        if (StringUtils.isNotEmpty(query)) return query;
        return getSearchEditText().getText().toString().trim();
    }

    /**
     * 搜索
     */
    protected final void performSearch() {
        //1.跳转结果页
        jumpToResult();
        //2.保存记录
        saveHistory(getQueryText());
    }

    /**
     * Sent as extra "searchType"; it stays empty unless set from outside, since this class never
     * assigns it.
     */
    String searchType = "";

    /**
     * 跳转搜索结果
     */
    protected void jumpToResult() {
        //判断输入内容是否为Url链接，跳转到WebView
        if (StringUtils.isNotEmpty(getQueryText()) &&
                ZhengzeUtil.isHttpUrl(getQueryText())) {
            // Text that ZhengzeUtil.isHttpUrl accepts opens in H5Activity with sharing off;
            // anything else goes to SearchResultV2Activity with the text as "word". Both branches
            // finish this screen, and performSearch saves the history after this returns.
            Intent intent = new Intent(BaseSearchActivity.this, H5Activity.class);
            intent.putExtra("url", getQueryText());
            intent.putExtra("needShare", false);
            intent.putExtra("h5_type", "h5_other");
            startActivity(intent);
            finishNoAnimation();
        } else {
            Intent intent = new Intent(BaseSearchActivity.this, SearchResultV2Activity.class);
            intent.putExtra("word", getQueryText());
            intent.putExtra("searchType", searchType);
            startActivity(intent);
            finishNoAnimation();
        }
    }

    protected void setHistoryVisible(boolean show) {
        if (getHistoryListView() != null)
            getHistoryListView().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void loadHistory() {
        // An empty stored string means no history and hides the list.
        String history = (String) SharedPreferencesUtil.getParam(this, HISTORY_PREF_NAME, HISTORY_KEY, "");
        if (StringUtils.isNotEmpty(history)) {
            String[] tempArr = history.split(HISTORY_SEPARATOR);
            if (tempArr != null && tempArr.length > 0) {
                setHistoryVisible(true);
                List<String> list = new ArrayList<>();
                for (String temp : tempArr) {
                    list.add(temp);
                }
                // The stored order is oldest first, so reversing puts the newest first, and
                // subList then keeps the 20 newest. Example: a store holding a, b, c shows as c,
                // b, a.
                if (list.size() > 1) {
                    Collections.reverse(list);
                }
                if (list.size() > MAX_HISTORY_COUNT) {
                    List<String> tempList = list.subList(0, MAX_HISTORY_COUNT);
                    historyItems.clear();
                    historyItems.addAll(tempList);
                } else {
                    historyItems.clear();
                    historyItems.addAll(list);
                }
                if (historyAdapter != null)
                    historyAdapter.notifyDataSetChanged();
            } else {
                setHistoryVisible(false);
            }
        } else {
            setHistoryVisible(false);
        }
    }

    /**
     * 保存历史记录
     */
    private void saveHistory(String history) {
        // Moves a repeated query to the end and appends a new one. Example, writing | for the
        // separator: with "a|b|c" stored, query "a" gives "b|c|a" and query "d" gives "a|b|c|d".
        if (StringUtils.isEmpty(history)) return;
        String tempStr = (String) SharedPreferencesUtil.getParam(this, HISTORY_PREF_NAME, HISTORY_KEY, "");
        if (StringUtils.isNotEmpty(tempStr)) {
            String[] tempArr = tempStr.split(HISTORY_SEPARATOR);
            if (tempArr != null && tempArr.length > 0) {
                //是否包含
                boolean hasContain = false;
                int position = -1;
                for (int i = 0; i < tempArr.length; i++) {
                    if (history.equals(tempArr[i])) {
                        hasContain = true;
                        position = i;
                        break;
                    }
                }
                if (!hasContain) {
                    tempStr += HISTORY_SEPARATOR + history;
                } else if (tempArr.length != 1 && position > -1) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < tempArr.length; i++) {
                        if (i == position) continue;
                        sb.append(tempArr[i]).append(HISTORY_SEPARATOR);
                    }
                    tempStr = sb.toString() + history;
                }
                SharedPreferencesUtil.setParam(this, HISTORY_PREF_NAME, HISTORY_KEY, tempStr);
            } else {
                SharedPreferencesUtil.setParam(this, HISTORY_PREF_NAME, HISTORY_KEY, history);
            }
        } else {
            SharedPreferencesUtil.setParam(this, HISTORY_PREF_NAME, HISTORY_KEY, history);
        }
    }

    /**
     * 清除记录
     */
    protected void clearHistory() {
        // Clearing the stored string first makes the loadHistory call below find no history and
        // keep the list hidden.
        SharedPreferencesUtil.setParam(this, HISTORY_PREF_NAME, HISTORY_KEY, "");
        //刷新
        historyItems.clear();
        if (historyAdapter != null)
            historyAdapter.notifyDataSetChanged();
        setHistoryVisible(false);
        loadHistory();
    }

    /**
     * Supplies the input box that gets the Enter listener, the hint and the optional text watcher.
     */
    protected abstract EditText getSearchEditText();

    /**
     * Shown while the input is empty and hidden while suggestions are shown.
     */
    protected abstract View getHotLayout();

    /**
     * Holds the suggestion list, which starts hidden.
     */
    protected abstract ListView getLenovoListView();

    /**
     * 无历史记录界面，返回null
     */
    protected abstract ListView getHistoryListView();

    /**
     * Number of entries currently shown, at most MAX_HISTORY_COUNT after loadHistory.
     */
    protected int getHistoryCount() {
        return historyItems.size();
    }
}
