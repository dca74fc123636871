/*
 * Screen for getting answer vouchers: it shows how many the user holds and, when buying, a grid of
 * voucher packages to pay for by WeChat. Two presenters feed it through inner callbacks. One
 * returns the held count and, when absoluteBuy is false, picks between the use panel and the
 * purchase panel. The other fills quanList and preselects its first entry. The grid's click
 * listener and onViewClicked both read the shared selectedQuan, and onResume fetches the count
 * again each time the screen comes back.
 */
package com.torlavel.more.breaker.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.AskQuanListAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.api.ShopApi;
import com.torlavel.more.breaker.bean.AskListBean;
import com.torlavel.more.breaker.bean.QaTypeBean;
import com.torlavel.more.breaker.ui.pay.PayMakeOrderActivity;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买问答
 */

public class AskTimesActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_ask_times)
    TextView tvAskTimes;
    @Bind(R.id.tv_use_quan)
    TextView tv_use_quan;
    @Bind(R.id.rl_ask_quan)
    RelativeLayout rlAskQuan;
    @Bind(R.id.btn_pay_wechat)
    TextView btnPayWechat;
    @Bind(R.id.tv_no_quan_des)
    TextView tv_no_quan_des;
    @Bind(R.id.quan_gridview)
    InnerGridView quanGridview;
    @Bind(R.id.ll_have_quan)
    LinearLayout ll_have_quan;
    private UniversalPresenter askTimesPresenter;
    /**
     * Package chosen for payment. It stays null until the list loads or an item is tapped, and the
     * pay branch checks for that.
     */
    private AskListBean.DataBean selectedQuan;
    private AskQuanListAdapter quanAdapter;
    List<AskListBean.DataBean> quanList = new ArrayList<>();
    List<String> quanNames = new ArrayList<>();
    /**
     * 单独购买还是有问答机会进入
     */
    private boolean absoluteBuy = true;

    @Override
    public void initView() {
        setContentView(R.layout.activity_ask_times);
    }

    @Override
    public void init() {
        layoutTitle.setText("问答券");
        // The flag defaults to true when the extra is absent, so the purchase panel is shown and
        // the list is fetched right away.
        absoluteBuy = getIntent().getBooleanExtra("absoultBuy", true);

        quanAdapter = new AskQuanListAdapter(this, quanList, quanNames);
        quanGridview.setAdapter(quanAdapter);
        quanGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Unchecking every entry before checking the tapped one keeps a single checked
                // entry; tapping position 2 after 0 leaves only 2 checked.
                for (AskListBean.DataBean datum : quanList) {
                    datum.setChecked(false);
                }
                quanList.get(position).setChecked(true);

                selectedQuan = quanList.get(position);
                btnPayWechat.setText("微信支付" + selectedQuan.getGoods_title() + "元");
                UmengEventTracker.getInstance().trackGroup(AskTimesActivity.this, selectedQuan.getGoods_price());
                quanAdapter.notifyDataSetChanged();
            }
        });

        // With absoluteBuy false the panels stay as laid out until AskTimesCallback reports the
        // held count.
        if (absoluteBuy) {
            ll_have_quan.setVisibility(View.GONE);
            btnPayWechat.setVisibility(View.VISIBLE);
            tv_no_quan_des.setVisibility(View.VISIBLE);
            rlAskQuan.setVisibility(View.VISIBLE);

            UniversalPresenter askListPresenter = new UniversalPresenter(new AskListCallback(), ShopApi.AskListModel.class);
            askListPresenter.receiveData(1);
        }
        loadAskTimes();
    }

    @Override
    public void initEvent() {

    }


    /**
     * 有多少次回答机会的数据回调
     */
    private class AskTimesCallback extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            QaTypeBean.DataBean bean = (QaTypeBean.DataBean) data;
            showAskTimes(type, bean);
        }

        public void showAskTimes(int type, QaTypeBean.DataBean bean) {
            super.showData(type, bean);
            // A callback can arrive after the user has left, and returning here avoids touching
            // the views of a finishing activity.
            if (isFinishing()) {
                return;
            }
            if (bean != null) {
                tvAskTimes.setText("" + bean.getOther().getAnswer_voucher());
                // With absoluteBuy false, a count of 3 shows ll_have_quan and hides the purchase
                // views, while a count of 0 shows the purchase views instead.
                if (!absoluteBuy) {
                    if (bean.getOther().getAnswer_voucher() > 0) {
                        ll_have_quan.setVisibility(View.VISIBLE);
                        btnPayWechat.setVisibility(View.GONE);
                        tv_no_quan_des.setVisibility(View.GONE);
                        rlAskQuan.setVisibility(View.GONE);
                    } else {
                        ll_have_quan.setVisibility(View.GONE);
                        btnPayWechat.setVisibility(View.VISIBLE);
                        tv_no_quan_des.setVisibility(View.VISIBLE);
                        rlAskQuan.setVisibility(View.VISIBLE);

                        // Fetching only when the list is empty stops each onResume with a zero
                        // count from reloading a list that is already shown.
                        if (quanList.isEmpty()) {
                            UniversalPresenter askListPresenter = new UniversalPresenter(new AskListCallback(), ShopApi.AskListModel.class);
                            askListPresenter.receiveData(1);
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取问答券列表的回调
     */
    private class AskListCallback extends UniversalViewImpl {
        @Override
        public void showData(int type, Object data) {
            // The unchecked cast assumes the presenter delivers a list of DataBean for this model.
            showAskList(type, (List<AskListBean.DataBean>) data);
        }

        public void showAskList(int type, List<AskListBean.DataBean> list) {
            if (isFinishing()) {
                return;
            }
            // An empty or null result leaves the previous list and selection untouched. A
            // non-empty one replaces the contents in place, keeping the same list instance handed
            // to the adapter, and preselects the first entry.
            if (ListUtil.isNotEmpty(list)) {
                quanList.clear();
                quanList.addAll(list);
                selectedQuan = quanList.get(0);
                quanList.get(0).setChecked(true);
            }
            quanAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取问答券数量的方法
     */
    private void loadAskTimes() {
        // Each call builds a new presenter and requests again, and the result arrives through
        // AskTimesCallback.
        askTimesPresenter = new UniversalPresenter(new AskTimesCallback(), ApiRequests.QaTypeModel.class);
        askTimesPresenter.receiveData(1);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_use_quan, R.id.btn_pay_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_use_quan:
                UmengEventTracker.getInstance().trackUseQuan(this);
                // Result code 200 is returned to the starting activity when tv_use_quan is tapped.
                setResult(200);
                finishAndAnimation();
                break;
            case R.id.btn_pay_wechat:
                Intent intent;

                // no voucher selected yet (e.g. the list has not been loaded)
                if (selectedQuan == null || StringUtils.isEmpty(selectedQuan.getGoods_price())) {
                    UIUtils.showToastSafe("请选择购买券");
                    return;
                } else {
                    // The payment screen receives the selected token, its title under the money
                    // key, the wechat pay type and a pay_from value of 2.
                    UmengEventTracker.getInstance().trackTypeGroupSum(this, "微信支付", selectedQuan.getGoods_token(), selectedQuan.getGoods_price());
                    intent = new Intent(this, PayMakeOrderActivity.class);
                    intent.putExtra("goodsToken", selectedQuan.getGoods_token());
                    intent.putExtra("money", selectedQuan.getGoods_title());
                    intent.putExtra("pay_type", "wechat");
                    intent.putExtra("pay_from", "2");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 当返回后刷新数据
     */
    @Override
    protected void onResume() {
        // Refreshing the count here picks up a count changed while another screen, such as the
        // payment screen started above, was in front.
        super.onResume();
        loadAskTimes();
    }
}
