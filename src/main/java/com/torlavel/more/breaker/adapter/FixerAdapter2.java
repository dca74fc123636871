/*
 * Lists suggested technicians with an avatar, a name, tag text and a selection checkbox, and caps
 * the selection at ten. Checking or unchecking a row marks the item and posts a FixerEvent on the
 * default EventBus carrying the item and its token. The adapter never modifies selectedTokens and
 * only reads its size, so the count depends on whoever owns that list. Tapping the avatar opens
 * the technician's detail screen.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.content.Context;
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

import java.util.List;

public class FixerAdapter2 extends BaseMyAdapter{

    private Activity activity;
    private List<FindFixerBean.DataBeanX.DataBean> fixers;
    /**
     * The caller owns this list; its size is read at each click and each check change to enforce
     * the limit of ten.
     */
    private List<String> selectedTokens;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (FindFixerBean.DataBeanX.DataBean) item, position);
    }

    public FixerAdapter2(Activity activity, List<FindFixerBean.DataBeanX.DataBean> data, List<String> selectedTokens) {
        super(activity, data, R.layout.item_suggest_fixer);
        this.activity = activity;
        this.fixers = data;
        this.selectedTokens = selectedTokens;
    }

    public FixerAdapter2(Context context, List data, int layoutId, boolean flag) {
        super(context, data, layoutId, flag);
    }


    ImageView headerView;
    TextView nameView;
    TextView askNumView;
    CheckBox agreeCheckBox;

    private void bindViews(BaseViewHolder helper){
        headerView = (ImageView)helper.getView(R.id.iv_header);
        nameView = (TextView)helper.getView(R.id.tv_name);
        agreeCheckBox = (CheckBox) helper.getView(R.id.is_agree);
        askNumView = (TextView) helper.getView(R.id.tv_ask_num);
    }

    public void bindData(BaseViewHolder helper, final FindFixerBean.DataBeanX.DataBean item, int position) {
        bindViews(helper);
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false).isSquareAvatar(true).build();
        ImageLoaderPresenter.getInstance(activity).load(item.getIcon(), headerView, bean);
        // The listener is removed before the checked state is set, so a recycled checkbox does not
        // fire the previous row's listener with this row's state.
        agreeCheckBox.setOnCheckedChangeListener(null);
        if (item.getIsSelect()){
            agreeCheckBox.setChecked(true);
        }else {
            agreeCheckBox.setChecked(false);
        }
        askNumView.setText(item.getTag());
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size above 9 means ten or more are already chosen. In that case the box is
                // made unclickable and a toast shows the limit; otherwise it stays clickable.
                if (selectedTokens.size() > 9){
                    v.setClickable(false);
                    UIUtils.showToastSafe("最多可选10个技师哦");

                }else {
                    v.setClickable(true);
                }
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // With fewer than ten selected, the item is marked and an add event is posted.
                    // At ten or more, the item is unmarked and the box is reset; the reset
                    // re-enters this listener with isChecked false, which posts a removal event
                    // for this token.
                    if (selectedTokens.size() < 10) {
                        item.setSelect(true);
                        EventBus.getDefault().post(new FixerEvent(true, item.getToken(), item));
                    }else {
                        item.setSelect(false);
                        buttonView.setChecked(false);
                    }
                }else {
                    item.setSelect(false);
                    EventBus.getDefault().post(new FixerEvent(false, item.getToken(), item));
                }
            }
        });
        nameView.setText(item.getName());
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token goes to the detail screen as "sid", together with a fixed "from" value
                // that names this entry point.
                Intent intent = new Intent(activity, FixerDetailActivity.class);
                intent.putExtra("sid", item.getToken());
                intent.putExtra("from", "找技师头像");
                activity.startActivity(intent);
            }
        });

    }




}
