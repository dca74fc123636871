/*
 * Shows the account balance and its money log list, fetched from ApiService.MyWallet through a
 * UniversalPresenter whose replies land in WalletCallback. init registers with EventBus and calls
 * load() on the empty layout; initEvent attaches an adapter over the shared moneyLogs list and
 * sends the first request. A WalletRefreshEvent, or a tap on the empty layout, sends the request
 * again. The title-right button fetches the bank card behind a progress dialog and opens either
 * the card screen or the add-card screen. tv_ok opens the withdraw screen with the last balance,
 * and vg_rule opens the withdraw rules page.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.WalletLogAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.MyBankCardBean;
import com.torlavel.more.breaker.bean.MyWalletBean;
import com.torlavel.more.breaker.event.WalletRefreshEvent;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包 -账户余额
 */
public class MyWalletActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.tv_my_money)
    TextView tvMyMoney;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.ll_money_detail)
    LinearLayout ll_money_detail;
    @Bind(R.id.vg_rule)
    LinearLayout vg_rule;

    /**
     * Reads moneyLogs directly, so new data is copied into that list and the adapter is then
     * notified.
     */
    private WalletLogAdapter moneyAdapter;
    /**
     * The same instance the adapter holds; it is never reassigned, only cleared and refilled in
     * onWalletLoaded.
     */
    private List<MyWalletBean.DataBean.MoneyLogBean> moneyLogs = new ArrayList<>();
    /**
     * Created on the first loadWallet call and reused for every reload.
     */
    private UniversalPresenter presenter;
    /**
     * Raw up_money from the last wallet reply, or "" until one arrives; passed to WithdrawActivity
     * as the "yue" extra.
     */
    private String balance = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        layoutTitle.setText("账户余额");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("收款账号");
        layoutTitleRight.setTextColor(getResources().getColor(R.color.txt_color_2c2c2c));
        vgEmpty.load();
        // Both empty-view taps and reload taps repeat the same wallet request.
        vgEmpty.setListener(new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadWallet();
            }

            @Override
            public void onReloadClick() {
                loadWallet();
            }
        });
    }

    @Override
    public void initEvent() {
        moneyAdapter = new WalletLogAdapter(MyWalletActivity.this, moneyLogs);
        lv.setAdapter(moneyAdapter);
        loadWallet();
    }

    /**
     * Held in a field so BankCardCallback can close it on success or on error through
     * dismissProgress.
     */
    private Dialog progressDialog;

    private void loadWallet() {
        if (presenter == null)
            presenter = new UniversalPresenter(new WalletCallback(), ApiService.MyWallet.class);
        presenter.receiveData(1);
    }

    /**
     * With no log entries the detail section is hidden and the empty text shown; otherwise the
     * detail section is shown and the empty layout hidden. For example, a reply with 0 log entries
     * leaves ll_money_detail GONE.
     */
    private void refreshEmptyState() {
        if (vgEmpty == null)
            return;
        if (moneyLogs.size() == 0) {
            ll_money_detail.setVisibility(View.GONE);
            vgEmpty.showEmptyTxt(UIUtils.getString(R.string.empty_wallet), 0, 0);

        } else {
            ll_money_detail.setVisibility(View.VISIBLE);
            vgEmpty.hide();
        }
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.tv_ok,R.id.vg_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The dialog stays up until the bank-card reply or error arrives.
                progressDialog = UIDialog.dialogProgress(MyWalletActivity.this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
                // A fresh presenter for each tap, unlike the reused wallet presenter.
                UniversalPresenter universalPresenter = new UniversalPresenter(new BankCardCallback(), ApiService.MyBankCards.class);
                universalPresenter.receiveData(1);
                break;
            case R.id.tv_ok:
                UmengEventTracker.getInstance().trackWithdrawClick(MyWalletActivity.this);
                Intent intent = new Intent(MyWalletActivity.this, WithdrawActivity.class);
                // Sends "" if no wallet reply has arrived yet.
                intent.putExtra("yue", balance);
                startActivity(intent);
                break;
            case R.id.vg_rule:
                Intent toRule = new Intent(MyWalletActivity.this, H5Activity.class);
                toRule.putExtra("needShare", false);
                toRule.putExtra("url", Constant.url_h5_with_draw_agreement);
                // The page title is the app name followed by "提现说明".
                toRule.putExtra("title", getResources().getString(R.string.app_name)+"提现说明");
                startActivity(toRule);
                break;
        }
    }

    /**
     * Casts the reply to MyBankCardBean.DataBean. A non-null card opens BankCardActivity with the
     * bean as its extra; a null card opens BankCardAddActivity.
     */
    private class BankCardCallback extends UniversalViewImpl {

        @Override
        public void showData(int taskId, Object reply) {
            onBankCardLoaded(taskId, (MyBankCardBean.DataBean) reply);
        }

        public void onBankCardLoaded(int taskId, MyBankCardBean.DataBean reply) {
            // Starts no screen once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            dismissProgress();
            if (reply != null) {//已绑定
                Intent toBankCard = new Intent(MyWalletActivity.this, BankCardActivity.class);
                // Intent extras carry objects only if they are Serializable or Parcelable, so the
                // bean type must be one of these.
                toBankCard.putExtra("bean", reply);
                startActivity(toBankCard);
            } else {
                //未绑定  跳转添加
                Intent toAddCard = new Intent(MyWalletActivity.this, BankCardAddActivity.class);
                startActivity(toAddCard);
            }
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            dismissProgress();
        }
    }

    /**
     * Does nothing while finishing. Otherwise it closes a dialog that is still showing and clears
     * the field, so a second call is a no-op.
     */
    private void dismissProgress() {
        if (isFinishing())
            return;
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Casts the reply to MyWalletBean.DataBean and fills the balance and the log list.
     */
    private class WalletCallback extends UniversalViewImpl {
        @Override
        public void showData(int taskId, Object reply) {
            onWalletLoaded(taskId, (MyWalletBean.DataBean) reply);
        }

        @Override
        public void showError(String obj) {
            super.showError(obj);
            if (isFinishing()) {
                return;
            }
            // On error the net-error state is shown and the detail section is made visible.
            MyWalletActivity.this.showNetError();
            ll_money_detail.setVisibility(View.VISIBLE);
        }

        public void onWalletLoaded(int taskId, MyWalletBean.DataBean reply) {
            if (isFinishing()) {
                return;
            }
            // A null reply leaves the balance and logs unchanged and only refreshes the empty
            // state from the current list.
            if (reply == null) {
                refreshEmptyState();
                return;
            }
            // The raw value is kept even when empty, but the screen falls back to "0.00". For
            // example, up_money "" shows "0.00" while balance stays "".
            balance = reply.getUp_money();
            tvMyMoney.setText(StringUtils.isEmpty(reply.getUp_money()) ? "0.00" : reply.getUp_money());
            List<MyWalletBean.DataBean.MoneyLogBean> money_log = reply.getMoney_log();
            List<MyWalletBean.DataBean.MoneyLogBean> list;
            // A null log list counts as empty, so moneyLogs ends up empty and the empty text is
            // shown.
            if (money_log != null)
                list = money_log;
            else
                list = new ArrayList<>();
            // The list is refilled in place so the adapter's reference stays valid, and
            // notifyDataSetChanged redraws it.
            moneyLogs.clear();
            moneyLogs.addAll(list);
            moneyAdapter.notifyDataSetChanged();
            refreshEmptyState();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null)
            return;
        vgEmpty.showNetError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event, and it
     * re-runs the wallet request.
     */
    @Subscribe
    public void onMainThread(WalletRefreshEvent event) {
        loadWallet();
    }
}
