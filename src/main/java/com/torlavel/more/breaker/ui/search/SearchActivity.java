/*
 * Search screen that passes its edit text, suggestion list, history list and hot area to
 * BaseSearchActivity through the getter overrides, and adds a hot-search section and title-bar
 * buttons. initEvent reads the search type from the intent, wires tag and list clicks, and asks a
 * presenter for hot terms. When HotDataView receives them, it refills one shared list that feeds
 * both a tag cloud and a horizontal list. Which of the two is shown depends on whether any history
 * exists, and this is rechecked each time history loads. Tapping a hot term copies its name into
 * query and calls performSearch.
 */
package com.torlavel.more.breaker.ui.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.VdoOnRecyclerViewItemClickListener;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.SearchHotAdapter;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.bean.search.SearchHotBean;
import com.torlavel.more.breaker.api.SearchApi;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SearchActivity extends BaseSearchActivity {


    @Bind(R.id.layout_title_edt)
    EditText layoutTitleEdt; // 搜索输入框
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;//取消按钮
    @Bind(R.id.layout_title_edt_del)
    ImageView layoutTitleEdtDel;//搜索输入框删除按钮
    @Bind(R.id.vg_hot)
    RelativeLayout vgHot;
    @Bind(R.id.vg_case)
    RelativeLayout vgCase;//案例


    @Bind(R.id.tagcloudview)
    TagCloudView tagcloudview; //热搜
    @Bind(R.id.lv_history)
    GeneralInnerListView lvHistory;// 历史记录列表展示
    @Bind(R.id.vg_history)
    RelativeLayout vg_history;// 历史记录列表展示
    @Bind(R.id.lv_lenovo)
    ListView lvLenovo;// 搜索联想
    @Bind(R.id.scrollview)
    ScrollView scrollView;
    @Bind(R.id.recyclerview_hot)
    RecyclerView recyclerviewHot;//热搜

    /**
     * refreshHotData replaces this list's contents in place and then notifies hotAdapter, which
     * was built with this list. Click positions from the tag cloud and the adapter are both used
     * as indices into it.
     */
    private List<SearchHotBean.DataBean> hotItems = new ArrayList<>();
    private SearchHotAdapter hotAdapter;


    /**
     * Set in initEvent. Its results arrive through HotDataView.showData.
     */
    private UniversalPresenter presenter2;// 热搜

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
    }


    /**
     * Shows the right title button with the cancel label. Its click closes the screen through
     * onViewClicked.
     */
    @Override
    public void init() {
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("取消");
    }

    @Override
    protected EditText getSearchEditText() {
        return layoutTitleEdt;
    }

    @Override
    protected View getHotLayout() {
        return scrollView;
    }

    @Override
    protected ListView getLenovoListView() {
        return lvLenovo;
    }

    @Override
    protected ListView getHistoryListView() {
        return lvHistory;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // searchType and query belong to the base class. A missing "type" extra leaves searchType
        // null.
        searchType =  getIntent().getStringExtra("type");
        registerTextWatcher();
        tagcloudview.setOnTagClickListener(new TagCloudView.OnTagClickListener() {

            @Override
            public void onTagClick(int id) {
                // Ids outside hotItems are ignored. For example, with 5 hot items, ids 0 to 4
                // start a search and any other id does nothing.
                if(id >=0 && id < hotItems.size()) {
                    SearchHotBean.DataBean hotBean = hotItems.get(id);
                    query = hotBean.getSname();
                    performSearch();
                }
            }
        });

        // Horizontal, non-reversed layout, so hot terms scroll sideways in a single row.
        LinearLayoutManager layoutManagerKeyword = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerviewHot.setLayoutManager(layoutManagerKeyword);
        hotAdapter=new SearchHotAdapter(this,hotItems);
        recyclerviewHot.setAdapter(hotAdapter);
        hotAdapter.setOnRecyclerViewItemClickListener(new VdoOnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // Runs the same search as a tag click, then records a keyword event under the
                // hot-section label using the query that was just set.
                SearchHotBean.DataBean hotBean = hotItems.get(itemPosition);
                query = hotBean.getSname();
                performSearch();
                UmengEventTracker.getInstance().trackFromKeyword(SearchActivity.this,"热门", query);
            }
        });


        layoutTitleEdt.requestFocus();

        // The presenter reports results to a new HotDataView, which fills hotItems, the adapter
        // and the tag cloud.
        presenter2 = new UniversalPresenter(new HotDataView(), SearchApi.HotSearchModel.class);
        presenter2.receiveData(1);


    }


    /**
     * Keeps the vg_history container in step with the history visibility the base class sets.
     */
    @Override
    protected void setHistoryVisible(boolean visible) {
        super.setHistoryVisible(visible);
        vg_history.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadHistory() {
        super.loadHistory();
        // Rechecks which hot view to show after every history load, because the history count
        // decides it.
        updateHotVisibility();
    }

    // 没有历史记录时用标签云展示热搜，否则用横向列表
    private void updateHotVisibility() {
        // getHistoryCount is read at call time, so this check reflects history only once it has
        // been loaded, which is why loadHistory calls it.
        if(getHistoryCount() == 0) {
            tagcloudview.setVisibility(View.VISIBLE);
            recyclerviewHot.setVisibility(View.GONE);
        } else {
            tagcloudview.setVisibility(View.GONE);
            recyclerviewHot.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.layout_title_right, R.id.layout_title_edt_del, R.id.vg_case, R.id.vg_hot, R.id.imv_clear})
    public void onViewClicked(View view) {
        // The cancel button closes the screen with its exit animation, and the delete icon empties
        // the box. The clear icon opens a two-button confirmation dialog under request code 100,
        // whose reply is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.layout_title_right:
                finishAndAnimation();
                break;
            case R.id.layout_title_edt_del:
                // setText fires any registered TextWatcher, just as typing does.
                layoutTitleEdt.setText("");
                break;
            case R.id.imv_clear://清除记录
                UniversialDialog.startForActivity(SearchActivity.this, new UniversialDialogBean().setTitle(getString(R.string.search_clear_history)).setNeedCloseImv(false).setOutSideTouchFinish(true).setArray_button(new String[]{"取消", "确定"}).setStyle_button(new int[]{3, 1}), 100);
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // History is cleared only when request 100 returns result 200 with data whose button_id is
        // tv_ok2. Any other button, result code or null data leaves it untouched. For example,
        // result 200 with no button_id extra reads the default -1 and does nothing.
        switch (requestCode) {
            case 100://点击了弹窗按钮
                if (resultCode == 200) {
                    if (data != null) {
                        switch (data.getIntExtra("button_id", -1)) {
                            case R.id.tv_ok2:
                                clearHistory();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Presenter callback: showData casts the payload to the hot-item list and hands it to
     * refreshHotData, which does not use position.
     */
    private class HotDataView extends UniversalViewImpl {
        @Override
        public void showData(int position, Object o) {
            refreshHotData(position, (List<SearchHotBean.DataBean>) o);
        }

        public void refreshHotData(int position, List<SearchHotBean.DataBean> data) {
            // Clearing and re-adding keeps the same list object, so positions reported by the
            // adapter and the tag cloud refer to the new data.
            hotItems.clear();
            hotItems.addAll(data);
            hotAdapter.notifyDataSetChanged();

            // The tag click handler treats a tag id as an index into hotItems, so names are added
            // in list order.
            List<String> tagNames = new ArrayList<>();
            for (SearchHotBean.DataBean hotBean : hotItems) {
                tagNames.add(hotBean.getSname());
            }

            tagcloudview.setTags(tagNames);

        }

    }
}
