/*
 * Shows one list row per fixer, with avatar, name, status tag and a checkbox, and lets the user
 * pick fixers. Each pick or unpick is posted as a FixerEvent on the default EventBus; this adapter
 * never edits selectedTokens itself. The token list belongs to the caller and is only read here,
 * so whatever handles FixerEvent has to keep it current for the limit checks to work. Tapping the
 * avatar opens FixerDetailActivity for that fixer's token.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.event.FixerEvent;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class RecentFixerAdapter extends BaseMyAdapter {
    /**
     * These view fields are reassigned on every bind and point at the current row only while
     * bindItem runs, which is why the listeners below act on their own view arguments.
     */
    ImageView avatarImage;
    TextView nameText;
    CheckBox selectCheckBox;
    TextView tagText;
    private Activity activity;
    private List<FindFixerBean.DataBeanX.DataBean> fixers;
    private int checkedCount = 0;
    private static HashMap<Integer, Boolean> checkStates;
    /**
     * This list belongs to the caller; the adapter only reads its size for the selection limit.
     */
    private List<String> selectedTokens;

    @Override
    public void convert(BaseViewHolder helper, Object item, final int position) {
        bindItem(helper, (FindFixerBean.DataBeanX.DataBean) item, position);
    }

    public RecentFixerAdapter(Activity activity, List<FindFixerBean.DataBeanX.DataBean> list, List<String> selectedFixerTokens) {
        super(activity, list, R.layout.item_recent_fixer);
        this.activity = activity;
        this.fixers = list;
        this.selectedTokens = selectedFixerTokens;
    }

    private void bindViews(BaseViewHolder helper) {
        avatarImage = (ImageView) helper.getView(R.id.iv_header);
        nameText = (TextView) helper.getView(R.id.tv_name);
        selectCheckBox = (CheckBox) helper.getView(R.id.is_agree);
        tagText = (TextView) helper.getView(R.id.tv_tag);
    }

    public void bindItem(BaseViewHolder helper, final FindFixerBean.DataBeanX.DataBean dataBean, int position) {
        bindViews(helper);
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();
        ImageLoaderPresenter.getInstance(this.activity).load(dataBean.getIcon(), avatarImage, bean);
        // The old listener is removed before the stored state is restored, so reusing a recycled
        // row does not fire the previous row's listener and post a false event.
        selectCheckBox.setOnCheckedChangeListener(null);
        if (dataBean.getIsSelect()) {
            selectCheckBox.setChecked(true);
        } else {
            selectCheckBox.setChecked(false);
        }
        // A value of 0 shows the server's tag in grey and a value of 1 shows a fixed label in the
        // main color; any other value leaves the text and color the recycled row already had.
        if (dataBean.getIs_receive() == 0) {//不可接单
            tagText.setText(dataBean.getTag());
            tagText.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
        } else if (dataBean.getIs_receive() == 1) {//可接单
            tagText.setText("在线");
            tagText.setTextColor(UIUtils.getColor(R.color.main_color));
        }

        nameText.setText(dataBean.getName());
        selectCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 10 or more tokens selected (for example, size 10 > 9), the box becomes
                // non-clickable and a toast states the limit; below that, it is made clickable
                // again.
                if (selectedTokens.size() > 9) {
                    v.setClickable(false);
                    UIUtils.showToastSafe("最多可选10个技师哦");
                } else {
                    v.setClickable(true);
                }
            }
        });

        selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Below 10 tokens the pick is accepted. At 10 the bean is reset, a false event
                    // is posted, and the box is unchecked with its listener detached, so the
                    // uncheck does not post a second event; the listener is then put back.
                    if (selectedTokens.size() < 10) {
                        dataBean.setSelect(true);
                        EventBus.getDefault().post(new FixerEvent(true, dataBean.getToken(), dataBean));
                    } else {
                        dataBean.setSelect(false);
                        EventBus.getDefault().post(new FixerEvent(false, dataBean.getToken(), dataBean));
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(false);
                        buttonView.setOnCheckedChangeListener(this);
                    }
                } else {
                    // Unchecking always posts a false event with the token, so the caller can drop
                    // it from the list.
                    dataBean.setSelect(false);
                    EventBus.getDefault().post(new FixerEvent(false, dataBean.getToken(), dataBean));
                }
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FixerDetailActivity.class);
                // The fixer's token goes under the key sid, and a fixed source label goes under
                // the key from.
                intent.putExtra("sid", dataBean.getToken());
                intent.putExtra("from", "找技师头像");
                activity.startActivity(intent);
            }
        });
    }
}
