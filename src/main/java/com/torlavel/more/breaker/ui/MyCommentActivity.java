/*
 * Lists the user's own comments in a pull-to-refresh list that pages through server results. Each
 * load builds a fresh UniversalPresenter with a CommentDataView and asks for the current page. The
 * view's showData then replaces or extends the shared comments list, refreshes the adapter and the
 * empty view, and ends the pull indicator. page is reset to 1 for a refresh, for the empty-view
 * buttons and on every onResume, and it is raised for load more. Tapping a row opens a detail
 * screen or plays a video, depending on the comment's tid.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.MyCommentAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.MyCommentBean;
import com.torlavel.more.breaker.util.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseGeneralActivity {
    @Bind(R.id.my_comment_listview)
    GeneralListView lv;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    MyCommentAdapter adapter;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /**
     * Backing list shared with the adapter. It is changed in place, so the adapter must be
     * notified after every change.
     */
    private List<MyCommentBean.DataBeanX.DataBean> comments = new ArrayList<>();

    private UniversalPresenter presenter;

    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_comment);

    }

    @Override
    public void initEvent() {
    }


    @Override
    public void init() {
        layoutTitle.setText("我的评论");
        adapter = new MyCommentAdapter(this, comments);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // tid picks the target: 1 opens the detail screen with type 101, 2 plays the
                // video, and 3 opens the detail screen with type 102. Any other value does
                // nothing.
                int tid = comments.get(i).getTid();
                if (tid == 1) {
                    Intent intent = new Intent(MyCommentActivity.this, ChasingCarDetailActivity.class);
                    // Appending "" passes the id as a String extra.
                    intent.putExtra("id", comments.get(i).getAid() + "");
                    intent.putExtra("title", comments.get(i).getTitle());
                    intent.putExtra("type", 101);
                    MyCommentActivity.this.startActivity(intent);
                } else if (tid == 2) {
                    VideoPlayUtil.getInstance().playVideo(MyCommentActivity.this, comments.get(i).getAid() + ""
                            , comments.get(i).getVideo_src(), comments.get(i).getVideo_src_new());
                } else if (tid == 3) {
                    Intent intent = new Intent(MyCommentActivity.this, ChasingCarDetailActivity.class);
                    intent.putExtra("id", comments.get(i).getAid() + "");
                    intent.putExtra("title", comments.get(i).getTitle());
                    intent.putExtra("type", 102);
                    MyCommentActivity.this.startActivity(intent);
                }
            }
        });

        loadData();

        //设置两边可刷新
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });

        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                page = 1;
                loadData();
            }

            @Override
            public void onReloadClick() {
                page = 1;
                loadData();
            }
        });
    }

    /**
     * page is raised before the request and is lowered again if the request fails.
     */
    private void loadMore() {
        page++;
        loadData();
    }

    private void loadData() {
        // A new presenter is made on every load and replaces the previous one in the field.
        presenter = new UniversalPresenter(new CommentDataView(), ApiService.MyComments.class);
        presenter.receiveData(page);
    }


    @OnClick(R.id.layout_title_left)
    public void onViewClicked() {
        finishAndAnimation();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list picks up changes made
        // elsewhere.
        page = 1;
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK, which needs them to finish share or login flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private class CommentDataView extends UniversalViewImpl {
        @Override
        public void showData(int actRequestCode, Object data) {
            handleData(actRequestCode, (MyCommentBean.DataBeanX) data);
        }

        public void handleData(int actRequestCode, MyCommentBean.DataBeanX result) {
            super.showData(actRequestCode, result);
            List<MyCommentBean.DataBeanX.DataBean> data = result.getData();
            // A missing data list counts as empty. A first page with no comments therefore still
            // clears the list and shows the empty view.
            if (data == null) {
                data = new ArrayList<>();
            }
            // Request code 1 replaces the list. Any other code appends to it, which is how load
            // more grows the list.
            if (actRequestCode == 1) {
                comments.clear();
            }
            comments.addAll(data);
            adapter.notifyDataSetChanged();
            updateEmptyView();

            ptrView.refreshComplete();
        }

        @Override
        public void showError(String errorMsg) {
            super.showError(errorMsg);
            // This undoes loadMore's increment but never lets page go below 1. Example: page 3
            // fails, page drops to 2, and the next load more asks for 3 again.
            if (page > 1) {
                page--;
            }
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }


    private void updateEmptyView() {
        if (vgEmpty == null) {
            return;
        }
        // An empty list shows the custom empty image and text. Otherwise the empty layout is
        // hidden so the list is visible.
        if (comments.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_find));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) {
            return;
        }
        vgEmpty.showNetError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
