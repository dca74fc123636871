/*
 * Shows the chosen fixers as avatar-and-name chips, each with a close button that removes that
 * fixer and refreshes the list. The adapter stores the caller's list object itself, so a removal
 * here changes the caller's list too. bindViews hides the close button while exactly one fixer
 * remains, so the last fixer cannot be removed from this screen.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.FindFixerBean;

import java.util.HashMap;
import java.util.List;

public class SelectedFixerAdapter extends BaseMyAdapter {


    ImageView avatarImage;
    ImageView closeButton;
    TextView nameText;
    private Activity activity;
    private List<FindFixerBean.DataBeanX.DataBean> fixers;
    private static HashMap<Integer, Boolean> positionStates;

    @Override
    public void convert(BaseViewHolder helper, Object item, final int position) {
        bindItem(helper, (FindFixerBean.DataBeanX.DataBean) item, position);
    }


    public SelectedFixerAdapter(Activity activity, List<FindFixerBean.DataBeanX.DataBean> selectList) {
        super(activity, selectList, R.layout.item_select_fixer);
        this.activity = activity;
        this.fixers = selectList;
    }

    private void bindViews(BaseViewHolder helper) {
        avatarImage = (ImageView) helper.getView(R.id.iv_header);
        closeButton = (ImageView) helper.getView(R.id.iv_close);
        nameText = (TextView) helper.getView(R.id.tv_name);
        // Example: with 2 fixers, both rows show the close button. After one is removed,
        // notifyDataSetChanged rebinds the rows and the remaining one hides its button.
        if (fixers.size() == 1) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void bindItem(BaseViewHolder helper, final FindFixerBean.DataBeanX.DataBean dataBean, final int position) {
        bindViews(helper);
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();
        ImageLoaderPresenter.getInstance(this.activity).load(dataBean.getIcon(), avatarImage, bean);
        nameText.setText(dataBean.getName());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position this row was bound with, then notifies the
                // list so every row rebinds with fresh positions and close-button visibility.
                fixers.remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
