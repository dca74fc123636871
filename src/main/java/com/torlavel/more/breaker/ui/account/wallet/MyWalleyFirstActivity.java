/*
 * Wallet home screen with two menu rows: the account balance and the remaining answer vouchers.
 * init sets the title and row labels; initEvent sends the ApiService.MyWallet request through a
 * lazily created presenter, and WalletInfoCallback writes the reply into the right-hand text of
 * both rows. A tap on the balance row is tracked and then opens MyWalletActivity; tv_buy opens
 * AskTimesActivity, and the back button closes the screen.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.MyWalletBean;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.order.AskTimesActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.MenuItem;

/**
 * 我的钱包 -首页
 */
public class MyWalleyFirstActivity extends BaseAppGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.menu_my_money)
    MenuItem menuMyMoney;
    @Bind(R.id.menu_ask_quan)
    MenuItem menuAskQuan;


    /**
     * Created on the first loadWallet call and reused afterwards.
     */
    private UniversalPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_walley_first);
    }

    @Override
    public void init() {
        layoutTitle.setText("我的钱包");

        menuMyMoney.setMenuInfo("账户余额", 0);
        menuAskQuan.setMenuInfo("问答券", 0);
        menuAskQuan.setRightIndicator(0);
    }

    @Override
    public void initEvent() {
        loadWallet();
    }

    private void loadWallet() {
        if (presenter == null)
            presenter = new UniversalPresenter(new WalletInfoCallback(), ApiService.MyWallet.class);
        presenter.receiveData(1);
    }

    /**
     * menu_ask_quan is not in this list, which matches the binder attaching no listener to it.
     */
    @OnClick({R.id.layout_title_left, R.id.menu_my_money,R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.menu_my_money:
                // The tap is tracked before the balance screen is opened.
                UmengEventTracker.getInstance().trackMyMoneyClick(MyWalleyFirstActivity.this);
                startActivity(new Intent(MyWalleyFirstActivity.this, MyWalletActivity.class));
                break;
            case R.id.tv_buy:
                startActivity(new Intent(MyWalleyFirstActivity.this, AskTimesActivity.class));
                break;
        }
    }

    /**
     * Casts the reply to MyWalletBean.DataBean and writes the balance and the voucher count into
     * the menu rows.
     */
    private class WalletInfoCallback extends UniversalViewImpl {
        @Override
        public void showData(int taskId, Object reply) {
            onWalletLoaded(taskId, (MyWalletBean.DataBean) reply);
        }

        @Override
        public void showError(String obj) {
            super.showError(obj);

            // Skips the error view once the activity is finishing.
            if (isFinishing()) {
                return;
            }
            MyWalleyFirstActivity.this.showNetError();
        }

        public void onWalletLoaded(int taskId, MyWalletBean.DataBean reply) {
            if (isFinishing()) {
                return;
            }
            // A null reply leaves both rows as init set them.
            if (reply == null) {
               return;
            }
            // An empty up_money is shown as "0.00"; otherwise the server string is shown as is.
            menuMyMoney.setTextRight(StringUtils.isEmpty(reply.getUp_money()) ? "0.00" : reply.getUp_money());
            // The count is wrapped as "剩余" + count + "张", so a count of 3 shows "剩余3张".
            menuAskQuan.setTextRight("剩余" + reply.getAnswer_voucher()+"张");

        }
    }

}
