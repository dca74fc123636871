/*
 * Shows question beans in a RecyclerView-style base adapter, inflating an item_qa row for each one
 * and handing all per-row binding to the shared QuestionItemBinder singleton. The base class calls
 * getItemView, getHolder and onBind, and each of these forwards to a helper in this class. When no
 * user is logged in, the constructor also fills a separate list of locally cached questions. The
 * binder then gets that cached list next to the displayed list, the selection map and the dialog
 * field.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.QuestionItemBinder;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter2 extends BaseMyAdapter {
    private BaseActivity activity;
    private List<BaseQuestionBean> questions;
    /**
     * Only loadCache fills this list, so it stays empty while a user is logged in.
     */
    private List<BaseQuestionBean> cachedQuestions = new ArrayList<>();
    /**
     * The same map is passed to the binder on every bind, so selection state outlives row
     * recycling.
     */
    private final SparseBooleanArray selectedPositions;
    private int type;
    private Dialog dialog;

    @Override
    public BaseViewHolder getHolder(View view, View itemRootView, OnRecyclerViewItemClickListener clickListener) {
        return createHolder(view, itemRootView, clickListener);
    }

    @Override
    public void onBind(int index, Object obj, View itemRootView, BaseViewHolder holder) {
        bindItem(index, (BaseQuestionBean) obj, itemRootView, (QuestionViewHolder) holder);
    }

    public QuestionAdapter2(BaseActivity activity, List<BaseQuestionBean> list, int type) {
        super(activity, list);
        this.activity = activity;
        this.questions = list;
        this.type = type;
        selectedPositions = new SparseBooleanArray();
        // Passes false because the rows have not been drawn yet, so there is nothing to refresh.
        loadCache(false);
    }

    @Override
    public View getItemView(ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(R.layout.item_qa, null);
    }

    public void bindItem(final int index, final BaseQuestionBean question, View itemRootView, final QuestionViewHolder holder) {
        QuestionItemBinder.getInstance().bindItem(activity, null,
                holder, question, index, cachedQuestions, this.questions, type, null, this, selectedPositions, dialog);
    }

    public QuestionViewHolder createHolder(View view, View itemRootView, OnRecyclerViewItemClickListener clickListener) {
        return new QuestionViewHolder(view, itemRootView, clickListener);
    }

    /**
     * Pass true when calling after the list is on screen, so the rows rebind once the cached
     * questions arrive.
     */
    public void loadCache(final boolean notifyData) {
        if (UserUtil.isNotLogin()) {
            LocalCacheUtil.getInstance().loadQuestions(false, new LocalCacheUtil.ListLoadCallback<BaseQuestionBean>() {
                @Override
                public void onList(List<BaseQuestionBean> questionList) {
                    // Clearing before adding keeps repeated loads from piling duplicate entries
                    // into the list.
                    cachedQuestions.clear();
                    cachedQuestions.addAll(questionList);
                    if (notifyData) {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onItem(BaseQuestionBean question) {

                }
            });
        }
    }
}
