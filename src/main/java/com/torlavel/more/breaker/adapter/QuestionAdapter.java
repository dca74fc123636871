/*
 * Shows question rows and hands all per-row binding to the shared QuestionItemBinder. The binder
 * receives this adapter, the shown list, the cached local list, the mode and the expand states.
 * When no user is logged in, the constructor fills localQuestions from LocalCacheUtil. Only
 * loadLocalData with refresh true redraws the list after that cache arrives.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.util.SparseBooleanArray;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.util.LocalCacheUtil;
import com.torlavel.more.breaker.util.QuestionItemBinder;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseMyAdapter {

    private BaseActivity activity;
    private int mode;

    private Dialog dialog;

    //本地数据
    private List<BaseQuestionBean> localQuestions = new ArrayList<>();
    /**
     * The same list instance given to the base adapter, so the binder sees exactly the rows being
     * displayed.
     */
    private List<BaseQuestionBean> questions;

    //记录箭头的状态
    private final SparseBooleanArray expandStates;
    /**
     * The expand-state array is created before loadLocalData runs, so it exists before any row can
     * be bound.
     */
    public QuestionAdapter(BaseActivity context, List<BaseQuestionBean> source, int mode) {
        super(context, source, R.layout.item_qa);
        activity = context;
        questions = source;
        this.mode = mode;

        expandStates = new SparseBooleanArray();

        // 点赞收藏
        loadLocalData(false);
    }

    /**
     * Resets every remembered expand state, so rows bound afterwards fall back to the text view's
     * default state.
     */
    public void clearExpandStates() {
        if (expandStates != null) {
            expandStates.clear();
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object o, int i) {
        bindData(holder, (BaseQuestionBean) o, i);
    }

    public void bindData(BaseViewHolder holder, BaseQuestionBean question, int position) {

        QuestionItemBinder.getInstance().bindItem(activity, holder, null, question, position,
                localQuestions, questions, mode, this, null, expandStates, dialog);
    }

    /**
     * Does nothing for a logged-in user, leaving localQuestions unchanged. The constructor passes
     * false, so the first load only fills the cache. A later call with true also redraws the list,
     * so visible rows show the reloaded cache.
     */
    public void loadLocalData(final boolean refresh) {
        if (UserUtil.isNotLogin()) {
            LocalCacheUtil.getInstance().loadQuestions(false, new LocalCacheUtil.ListLoadCallback<BaseQuestionBean>() {
                @Override
                public void onItem(BaseQuestionBean item) {
                }

                @Override
                public void onList(List<BaseQuestionBean> list) {
                    // Clearing before addAll makes each reload replace the cache instead of
                    // appending duplicate entries.
                    localQuestions.clear();
                    localQuestions.addAll(list);
                    if (refresh) {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onDone() {
                }
            });
        }
    }
}
