/*
 * Shows a paged list of mixed content for one category. Tapping an item opens an article detail
 * screen or plays a video, depending on the item's content type. initEvent wires the pull view,
 * the empty layout and the list, then loadData sends the current page, channel and mContent
 * through one lazily created UniversalPresenter. Its results arrive in ContentDataView, which
 * stamps each item's type from mContent, replaces the shared contents list on page 1 or appends to
 * it, and refreshes the adapter, the empty view and the pull view. The page field is shared by
 * load-more, the reload buttons and the error rollback.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_ui.BaseMainFragment;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.ArticleListAdapter3;
import com.torlavel.more.breaker.api.ContentApi;
import com.torlavel.more.breaker.bean.BaseContentBean;
import com.torlavel.more.breaker.bean.ToutiaoContentBean;
import com.torlavel.more.breaker.ui.ChasingCarDetailActivity;
import com.torlavel.more.breaker.util.ContentTypeHelper;
import com.torlavel.more.breaker.util.VideoPlayUtil;

import java.util.ArrayList;
import java.util.List;

public class CarDetailContentFragment extends BaseMainFragment {
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    ListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    private List<BaseContentBean> contents = new ArrayList<>();
    private int page = 1;
    private ArticleListAdapter3 adapter;
    private UniversalPresenter presenter;
    /**
     * Both default to an empty string and keep that value when create gets too few datas.
     */
    private String category="";
    private String channel="";

    public static BaseMainFragment create(String content, Object... datas) {
        CarDetailContentFragment f1 = new CarDetailContentFragment();
        f1.mContent = content;
        // Missing elements are caught and printed, not thrown; with a single element, category is
        // set and channel stays empty. String.valueOf turns a null element into the text null.
        try {
            f1.category=String.valueOf(datas[0]);
            f1.channel=String.valueOf(datas[1]);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Bundle bd = new Bundle();
        bd.putString("BaseFragment", content);
        f1.setArguments(bd);
        MyLog.d("创建fragment " + content);
        return f1;
    }


    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_sticky_lv_divider1);
    }

    @Override
    public void initEvent() {

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.LOADMORE_ONEY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                page = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadNextPage();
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
        // The host activity must be a BaseActivity, otherwise this cast throws.
        adapter = new ArticleListAdapter3((BaseActivity) getActivity(), contents);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //区分类型
                BaseContentBean temp = contents.get(position);
                int type = temp.getContent_type();
                // Only the two types checked here react to a tap; any other type is ignored.
                if (ContentTypeHelper.isType1(type)) {
                    Intent intent = new Intent(getActivity(), ChasingCarDetailActivity.class);
                    intent.putExtra("id", temp.getId());
                    intent.putExtra("title", temp.getTitle());
                    intent.putExtra("type", 101);
                    startActivity(intent);
                } else if (ContentTypeHelper.isType4(type)) {
                    VideoPlayUtil.getInstance().playVideo(getActivity(), temp.getId(), temp.getVideo_src(), temp.getVideo_src_new());
                }
            }
        });
        loadData();
    }

    private void loadData() {
        // The presenter and its ContentDataView are made on the first load and reused for every
        // later page.
        if (presenter == null)
            presenter = new UniversalPresenter(new ContentDataView(), ContentApi.CarTypeHomeListModel.class);
        presenter.receiveData(page,channel,mContent);
    }

    private void loadNextPage() {
        // Load-more always asks for the next page, even when nothing is loaded yet; a failure
        // lowers page again in showError.
        page++;
        loadData();
    }

    private class ContentDataView extends UniversalViewImpl {
        @Override
        public void showData(int pageNum, Object datas) {
            showContents(pageNum, (List<ToutiaoContentBean.DataBeanX.DataBean>) datas);
        }

        public void showContents(int page, List<ToutiaoContentBean.DataBeanX.DataBean> contents0) {
            if ( getActivity() == null ||  getActivity().isFinishing()) {
                return;
            }
            if (ptrView == null) {
                return;
            }

            // The type depends on the key this fragment shows. Key 2 marks every item as type 4
            // and key 3 marks it as type 1, so taps route the items to the video player or to the
            // detail screen; other keys keep the type as received.
            for (ToutiaoContentBean.DataBeanX.DataBean b : contents0) {
                switch (mContent) {
                    case "2":
                        ContentTypeHelper.markAsType4(b);
                        break;
                    case "3":
                        ContentTypeHelper.markAsType1(b);
                        break;
                }
            }
            // Here page is the callback's argument; page 1 replaces the list and later pages
            // append to it.
            if (page == 1) {
                contents.clear(); // 先清空列表
            }
            contents.addAll(contents0);
            adapter.notifyDataSetChanged();
            updateEmptyView();

            if (ptrView != null) {
                if (page > 1 && contents0.size() == 0 && contents.size() > 0) {
                    ptrView.refreshComplete();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            // Example: a load-more to page 3 fails, so page drops back to 2 and the next load-more
            // asks for 3 again. A failed page 1 shows the net error view instead.
            if (page == 1) {
                //第一页没有数据 则显示网络错误
                showNetError();
            }
            if (page > 1) {
                page--; // 减回去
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
        // Shows the empty picture and text when no contents are held; otherwise the layout is
        // hidden so the list shows.
        if (contents.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_content));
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
}
