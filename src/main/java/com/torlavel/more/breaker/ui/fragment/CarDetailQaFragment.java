/*
 * Shows a paged list of question items with load more and an empty or network-error panel.
 * newInstance stores the content key and two extra arguments. initEvent wires the list, pull view
 * and empty panel and then starts the first request, and loadData asks a lazily created presenter
 * for page pageIndex. Results come back through the inner QaView, which replaces the list on page
 * 1 and appends on later pages. On failure it shows the net-error panel for page 1 and steps
 * pageIndex back for later pages. The list, the adapter and the click handler all share the
 * questions list.
 */
package com.torlavel.more.breaker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.QaApi;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.ToutiaoQaBean;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>  车详情---问答fragment </p>
 */

public class CarDetailQaFragment extends BaseMainFragment {


    @Bind(R.id.id_stickynavlayout_innerscrollview)
    ListView lv;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;

    /**
     * The same list is passed to the adapter and read by position in the item click handler;
     * QaView clears it and appends to it in place instead of replacing it.
     */
    private List<BaseQuestionBean> questions = new ArrayList<>();
    private UniversalPresenter presenter;
    /**
     * A refresh resets this to 1 and load more increments it before the request. A failed later
     * page decrements it again, so the next attempt asks for the same page.
     */
    private int pageIndex = 1;   //默认加载的页数
    private QuestionAdapter adapter;

    /**
     * 需要传递的参数
     */
    private String argOne = "";
    private String argTwo = "";

    /**
     * 创建实例对象，以及传递数组
     */
    public static BaseMainFragment newInstance(String content, Object... objs) {
        CarDetailQaFragment fragment = new CarDetailQaFragment();
        fragment.mContent = content;
        // If fewer than two objects are passed, the index error is caught and printed. With none,
        // both arguments keep their empty-string defaults; with one, only argOne is set.
        // String.valueOf turns a null object into the text "null".
        try {
            fragment.argOne = String.valueOf(objs[0]);
            fragment.argTwo = String.valueOf(objs[1]);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Only the content key goes into the arguments Bundle, under "BaseFragment"; argOne and
        // argTwo live only in fields.
        Bundle args = new Bundle();
        args.putString("BaseFragment", content);
        fragment.setArguments(args);
        MyLog.d("创建fragment " + content);
        return fragment;
    }


    @Override
    public View getSuccessfulView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_sticky_lv_divider0, null, false);
        return view;
    }

    @Override
    public void initEvent() {
        // show runs later, when RxJavaUtil.delayLoad calls back, not during initEvent itself.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });


        // Refresh restarts at page 1 and reloads. Load more goes through loadMore, which refuses
        // when nothing is loaded yet.
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.LOADMORE_ONEY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });
        // The empty panel starts in its loading state until a result or error replaces it, and
        // both of its clicks restart from page 1.
        vgEmpty.load();
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {   //点击监听
            @Override
            public void onEmptyViewClick() {  //点击空白区域
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onReloadClick() {  //点击网络错误刷新按钮
                pageIndex = 1;
                loadData();
            }
        });
        // The adapter is set up before the loadData call at the end of initEvent, because QaView
        // updates this adapter when results arrive.
        adapter = new QuestionAdapter((BaseActivity) getActivity(),questions, 0);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //Item点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens OrderDetailActivity for the tapped row, passing the number and car name of
                // the question at that position in questions.
                Intent intent1 = new Intent(getActivity(), OrderDetailActivity.class);
                intent1.putExtra("number",questions.get(position).getNumber());
                intent1.putExtra("carName",questions.get(position).getCar_name());
                startActivity(intent1);
            }
        });
        loadData();
    }

    private void loadData() {   //获取网络数据
        // Without a content key no request is sent, so the pull view and empty panel stay in
        // whatever state they were in.
        if (StringUtils.isEmpty(mContent)) {
            return;
        }
        // The presenter is created on the first call and then reused, with a QaView as its result
        // callback and QaApi.CarTypeQaModel as its model class.
        if (presenter == null) {
            presenter = new UniversalPresenter(new QaView(), QaApi.CarTypeQaModel.class);
        }
        // The request carries the page, argTwo and the content key; argOne is not sent.
        presenter.receiveData(pageIndex, argTwo, mContent);
    }

    private void loadMore() {
        // With nothing loaded there is no next page to ask for, so the pull view is only closed
        // and pageIndex stays unchanged.
        if (questions.size() == 0) {
            ptrView.refreshComplete();
            return;
        }
        pageIndex++;
        loadData();
    }

    private void refreshEmptyView() {
        // vgEmpty is null before binding or after unbind, so late results return here without
        // touching any view.
        if (vgEmpty == null) {
            return;
        }
        if (questions.size() == 0) {
            vgEmpty.showCustom(R.drawable.vdo_empty, UIUtils.getString(R.string.empty_content));
        } else {
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {   //网络错误
        if (vgEmpty == null) {
            return;
        }
        vgEmpty.showNetError();
    }

    private class QaView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object data) {
            // The cast is unchecked: only the List type is verified at runtime, not the element
            // type.
            onQaLoaded(page, (List<ToutiaoQaBean.DataBeanX.DataBean>) data);
        }

        public void onQaLoaded(int page, List<ToutiaoQaBean.DataBeanX.DataBean> data) {
            // Results that arrive after the activity is gone or finishing are dropped without
            // changing the list.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Page 1 replaces the list and resets the adapter's expand states; later pages append
            // to the existing rows.
            if (page == 1) {
                questions.clear();
                if (adapter != null) {
                    adapter.clearExpandStates();
                }
            }

            questions.addAll(data);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshEmptyView();  //刷新空布局
            // The pull view is closed after every successful page, whatever its size.
            if (ptrView != null) {
                if (page > 1 && data.size() == 0 && questions.size() > 0) {
                    ptrView.refreshComplete();
                } else {
                    ptrView.refreshComplete();
                }
            }
        }

        @Override
        public void showError(String error) {
            // For page 1 the whole panel switches to net error, while a later page keeps its rows
            // and steps pageIndex back. Example: a failure on page 3 leaves pageIndex at 2, so the
            // next pull asks for page 3 again.
            super.showError(error);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (pageIndex == 1) {
                CarDetailQaFragment.this.showNetError();
            }
            if (pageIndex > 1) {
                pageIndex--;
            }
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }

}
