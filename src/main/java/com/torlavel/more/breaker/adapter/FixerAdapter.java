/*
 * Binds a list of fixer entries into rows that show an avatar, name and tag, plus a selection
 * checkbox. Selection changes are broadcast on the EventBus as FixerEvent objects that carry the
 * selected flag, the token and the entry. Selection state lives on each entry through setSelect
 * and getIsSelect. The adapter also keeps a running selectedCount and checks a caller-supplied
 * selectedIds list against a limit of ten. Tapping the avatar opens FixerDetailActivity for that
 * entry.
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
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.event.FixerEvent;
import com.torlavel.more.breaker.ui.account.FixerDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class FixerAdapter extends BaseMyAdapter {

    private Activity activity;
    private List<FindFixerBean.DataBeanX.DataBean> fixers;
    /**
     * Only read here; its size drives the limit checks in the listeners, so they see whatever the
     * caller has put in it.
     */
    private List<String> selectedIds;
    private static HashMap<Integer, Boolean> selectionMap;

    /**
     * Reassigned by bindViews on every bind, so these fields refer only to the row most recently
     * bound.
     */
    ImageView avatarView;
    TextView nameView;
    CheckBox agreeCheckBox;
    TextView tagView;
    /**
     * Counts checks made through this adapter's listener; bind time compares it with 10, while the
     * listeners use selectedIds.size().
     */
    private int selectedCount = 0;

    @Override
    public void convert(BaseViewHolder hold, Object item, int position) {
        bindItem(hold, (FindFixerBean.DataBeanX.DataBean) item, position);
    }

    public FixerAdapter(Activity activity, List<FindFixerBean.DataBeanX.DataBean> fixers, List<String> selectedIds) {
        super(activity, fixers, R.layout.item_recent_fixer);
        this.activity = activity;
        this.fixers = fixers;
        this.selectedIds = selectedIds;
    }

    private void bindViews(BaseViewHolder holder) {
        avatarView = (ImageView) holder.getView(R.id.iv_header);
        nameView = (TextView) holder.getView(R.id.tv_name);
        agreeCheckBox = (CheckBox) holder.getView(R.id.is_agree);
        tagView = (TextView) holder.getView(R.id.tv_tag);
    }

    public void bindItem(BaseViewHolder holder, final FindFixerBean.DataBeanX.DataBean fixer, int position) {
        bindViews(holder);

        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(fixer.getIcon(), avatarView, imageLoaderBean);

        // Cleared before setChecked so that restoring a recycled row's state does not fire the
        // previous row's listener and post a FixerEvent.
        agreeCheckBox.setOnCheckedChangeListener(null);
        if (fixer.getIsSelect()){
            agreeCheckBox.setChecked(true);
        }else {
            agreeCheckBox.setChecked(false);

        }
        tagView.setText(fixer.getTag());
        // A selected row stays clickable so it can be unchecked; with selectedCount at 10, an
        // unselected row shows a toast and stops taking clicks.
        if(fixer.getIsSelect()){
            agreeCheckBox.setClickable(true);
        }else if(selectedCount >= 10){
            UIUtils.showToastSafe("\u6700\u591a\u53ea\u80fd\u9009\u62e9\u5341\u4e2a\u6280\u5e08");
            agreeCheckBox.setClickable(false);
        }else {
            agreeCheckBox.setClickable(true);
        }
        nameView.setText(fixer.getName());
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More than 9 means ten or more ids; for example, 10 ids disable further clicks on
                // this box and show a toast.
                if(selectedIds.size() > 9){
                    view.setClickable(false);
                    UIUtils.showToastSafe("\u6700\u591a\u53ef\u900910\u4e2a\u6280\u5e08\u54e6");
                }else {
                    view.setClickable(true);
                }
            }
        });

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Below ten ids the entry is marked, counted and announced. At ten or more,
                    // setChecked(false) re-enters this listener unchecked, which skips the
                    // decrement because the entry is already unselected but still posts an
                    // unselect event.
                    if(selectedIds.size() < 10){
                        fixer.setSelect(true);
                        selectedCount ++;
                        EventBus.getDefault().post(new FixerEvent(true, fixer.getToken(), fixer));
                    }else {
                        fixer.setSelect(false);
                        buttonView.setChecked(false);
                    }


                }else {
                    MyLog.e("\u6ca1\u88ab\u9009");
                    // Only an uncheck of an item counted as selected decrements the count.
                    if(fixer.getIsSelect() && selectedCount > 0){
                        selectedCount --;
                    }
                    fixer.setSelect(false);
                    EventBus.getDefault().post(new FixerEvent(false, fixer.getToken(), fixer));
                }

            }
        });

        // The detail screen receives the entry's token under "sid" and a fixed label under "from".
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FixerDetailActivity.class);
                intent.putExtra("sid", fixer.getToken());
                intent.putExtra("from", "\u627e\u6280\u5e08\u5934\u50cf");
                activity.startActivity(intent);
            }
        });


    }
}
