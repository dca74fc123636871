/*
 * Screen for requesting a cash withdrawal: it shows the available balance passed in by the caller,
 * checks the typed amount against it as the user types, submits whole-number amounts through a
 * presenter, and lists past withdrawals below the form. Three presenter views feed results back:
 * one for the record list, one for the submission, and one that refetches the balance after a
 * successful submission. The submission result appears in a dialog started for result with request
 * code 100. onActivityResult closes the screen only when that dialog's confirm button is pressed
 * after a success.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_widght.EmptyLayout;
import com.pritetra.lib_base.base_widght.GeneralListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.WithdrawRecordAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.MyWalletBean;
import com.torlavel.more.breaker.bean.TixianListBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.WithdrawSuccessEvent;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.FastClickGuard;
import com.torlavel.more.breaker.util.UmengEventTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包-提现
 */
public class WithdrawActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.edt_money)
    EditText edtMoney;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_ok)
    TextView tvOk;

    @Bind(R.id.vg_empty)
    EmptyLayout vgEmpty;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrview;
    @Bind(R.id.lv)
    GeneralListView lv;
    @Bind(R.id.ll_record)
    LinearLayout ll_record;

    /**
     * Owned by this activity and handed to the adapter, which reads this same list. Loads clear
     * and refill it and then notify the adapter; they never replace it.
     */
    private List<TixianListBean.DataBean> records = new ArrayList<>();
    private WithdrawRecordAdapter adapter;
    /**
     * Raw balance text as shown to the user; balanceAmount holds its parsed value for comparisons.
     */
    private String balance = "";
    private float balanceAmount = 0F;
    /**
     * Set by the submission callbacks and read when the result dialog returns, to decide whether
     * confirming closes the screen.
     */
    private boolean submitSucceeded;
    /**
     * Progress dialog shown while a submission is in flight; dismissProgress releases it.
     */
    private Dialog progressDialog;

    @Override
    public void initView() {
        setContentView( R.layout.activity_tixian );
    }

    private UniversalPresenter recordPresenter;
    /**
     * submitPresenter is created in initEvent, while recordPresenter is created lazily by
     * loadRecords.
     */
    private UniversalPresenter submitPresenter;

    @Override
    public void init() {
        layoutTitle.setText( "申请提现" );

        edtMoney.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // For an empty field only the tip visibility changes; the confirm button keeps the
            // state set by the last non-empty value.
            @Override
            public void afterTextChanged(Editable editable) {
                String money_watcher = editable.toString();
                if (StringUtils.isNotEmpty( money_watcher )) {
                    tvTip.setVisibility( View.INVISIBLE );
                } else {
                    tvTip.setVisibility( View.VISIBLE );
                }

                if (StringUtils.isNotEmpty( money_watcher)) {
                    float inputValue;
                    try {
                        // Parsed as a float here, so 12.5 passes this check even though
                        // getInputAmount later rejects it. Unparsable text returns early and
                        // leaves the button as it was.
                        inputValue = Float.parseFloat( money_watcher );
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // With a balance of 50, typing 60 disables the button and shows the red
                    // warning. Typing 50 restores the balance line and re-enables the button.
                    if (inputValue > balanceAmount) {
                        tvOk.setBackgroundResource( R.drawable.bg_round5_solidmaincolor_trans50_stroke0 );
                        tvAll.setText( "输入金额超过可提取金额" );
                        tvAll.setTextColor( getResources().getColor( R.color.tip_red_point ) );
                        tvOk.setEnabled( false );
                        tvOk.setClickable( false );
                    } else {
                        tvOk.setBackgroundResource( R.drawable.selector_color_main );
                        tvAll.setText( "可提取金额¥" + balance );
                        tvAll.setTextColor( getResources().getColor( R.color.txt_color_999999 ) );
                        tvOk.setEnabled( true );
                        tvOk.setClickable( true );
                    }
                }
            }
        } );

        // Puts the empty layout in its loading state; the empty-view tap and the reload tap both
        // retry the record load.
        vgEmpty.load();
        vgEmpty.setListener( new EmptyLayout.OnEmptyViewClickListener() {
            @Override
            public void onEmptyViewClick() {
                loadRecords();
            }

            @Override
            public void onReloadClick() {
                loadRecords();
            }
        } );
        // Pull-to-refresh only reloads. Load-more does nothing because loadRecords always requests
        // with flag 1 and the callback replaces the whole list.
        ptrview.setOnPtrListener( GeneralPTRView.PTRTYPE.REFRESH_ONLY, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                loadRecords();
            }

            @Override
            public void onPtrLoadMore() {
            }
        } );
    }

    @Override
    public void initEvent() {
        // The balance must be read from the "yue" extra before showBalance parses it. An empty
        // value is turned into "0" there.
        balance = getIntent().getStringExtra( "yue" );
        showBalance();
        submitPresenter = new UniversalPresenter( new SubmitView(), ApiService.Withdraw.class );
        adapter = new WithdrawRecordAdapter( this, records );
        lv.setAdapter( adapter );
        loadRecords();
    }

    private void loadRecords() {
        // The record presenter is built once and reused by the initial load, the retries and
        // pull-to-refresh.
        if (recordPresenter == null) {
            recordPresenter = new UniversalPresenter( new WithdrawRecordsView(), ApiService.WithdrawList.class );
        }
        recordPresenter.receiveData( 1 );
    }

    private void showBalance() {
        // An empty balance becomes "0", so balanceAmount is 0 and every positive amount is then
        // rejected.
        if (StringUtils.isEmpty( balance )) {
            balance = "0";
        }
        try {
            balanceAmount = Float.parseFloat( balance );
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // tvAll may be null after unbinding, since this also runs from the asynchronous balance
        // callback.
        if (tvAll != null) {
            tvAll.setText( "可提取金额¥" + balance );
        }
    }

    private void updateEmptyState() {
        if (vgEmpty == null) {
            return;
        }
        // With no records the whole record section is hidden as well as the empty state being
        // shown.
        if (records.size() == 0) {
            ll_record.setVisibility( View.GONE );
            vgEmpty.showEmpty();
        } else {
            ll_record.setVisibility( View.VISIBLE );
            vgEmpty.hide();
        }
    }

    @Override
    public void showNetError() {
        if (vgEmpty == null) {
            return;
        }
        // The record section is hidden on a network error so that only the error view remains.
        vgEmpty.showNetError();
        ll_record.setVisibility( View.GONE );
    }

    private class WithdrawRecordsView extends UniversalViewImpl<List<TixianListBean.DataBean>> {
        @Override
        public void showData(int flag, List<TixianListBean.DataBean> item) {
            onRecordsLoaded( flag, item );
        }

        /**
         * Refills the shared list in place, updates the adapter and the empty state, and ends any
         * running pull-to-refresh. Nothing is done once the activity is finishing.
         */
        public void onRecordsLoaded(int flag, List<TixianListBean.DataBean> data) {
            if (isFinishing()) {
                return;
            }
            records.clear();
            records.addAll( data );
            adapter.notifyDataSetChanged();
            updateEmptyState();
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }

        @Override
        public void showError(String flag) {
            // super.showError runs first, before the finishing check. Then the network error view
            // replaces the list and the refresh indicator is stopped.
            super.showError( flag );
            if (isFinishing()) {
                return;
            }
            WithdrawActivity.this.showNetError();
            if (ptrview != null) {
                ptrview.refreshComplete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Request code 100 is the one both submission dialogs are started with, and result 200
        // carrying button id tv_ok1 is the dialog's confirm button. After a failure the same tap
        // just returns here, and the user stays on the form to retry.
        switch (requestCode) {
            case 100: {
                switch (resultCode) {
                    case 200: {
                        if (data != null) {
                            int button_id = data.getIntExtra( "button_id", -1 );
                            switch (button_id) {
                                case R.id.tv_ok1: {
                                    if (submitSucceeded) {
                                        finishAndAnimation();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    private class SubmitView extends UniversalViewImpl<String> {
        @Override
        public void showData(int flag, String item) {
            onSubmitSuccess( flag, item );
        }

        /**
         * Marks success before the dialog opens so onActivityResult can close the screen. It then
         * posts a WithdrawSuccessEvent to subscribers and refetches the balance. The dialog title
         * is the text the server returned.
         */
        public void onSubmitSuccess(int flag, String data) {
            if (isFinishing()) {
                return;
            }
            submitSucceeded = true;
            EventBus.getDefault().post( new WithdrawSuccessEvent() );
            loadBalance();

            UniversialDialogBean dialogBean = new UniversialDialogBean()
                    .setTitle( data )
                    .setContent( "请耐心等待审核、打款" )
                    .setNeedCloseImv( false )
                    .setArray_button( new String[]{"好的"} )
                    .setStyle_button( new int[]{1} );
            UniversialDialog.startForActivity( WithdrawActivity.this, dialogBean, 100 );
            dismissProgress();
            // getInputAmount re-reads the edit field here rather than reusing the submitted value.
            UmengEventTracker.getInstance().trackNumType( WithdrawActivity.this, getInputAmount() + "", "成功" );
        }

        @Override
        public void showError(String flag) {
            if (isFinishing()) {
                return;
            }
            // Cleared so that confirming the failure dialog leaves the screen open. The server's
            // error text becomes the dialog content.
            submitSucceeded = false;

            UniversialDialogBean dialogBean = new UniversialDialogBean()
                    .setTitle( "您的提现申请提交失败" )
                    .setContent( flag )
                    .setNeedCloseImv( false )
                    .setArray_button( new String[]{"关闭"} )
                    .setStyle_button( new int[]{1} );
            UniversialDialog.startForActivity( WithdrawActivity.this, dialogBean, 100 );
            dismissProgress();
            UmengEventTracker.getInstance().trackNumType( WithdrawActivity.this, getInputAmount() + "", "失败" );
        }
    }

    private void dismissProgress() {
        // Skipped while finishing. Otherwise the dialog is dismissed if visible and the reference
        // dropped, so a later call does nothing.
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @OnClick({R.id.layout_title_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        // FastClickGuard adds a second throttle on top of the binder's debouncing listener.
        if(FastClickGuard.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_ok:
                // getInputAmount validates the field, shows a toast on any problem and returns 0,
                // so nothing is submitted then. For a valid amount the field is parsed again for
                // tracking and again for the request.
                if (getInputAmount() > 0) {
                    UmengEventTracker.getInstance().trackNum( this, getInputAmount() + "" );
                    // The progress dialog opens and the keyboard closes before the request starts.
                    // SubmitView dismisses the dialog on either outcome.
                    progressDialog = UIDialog.dialogProgress( this, UIUtils.getString( R.string.upload_title ), UIUtils.getString( R.string.upload_content ) );
                    SoftKeyBoardUtil.hideTheKeyBorad( edtMoney );
                    submitPresenter.receiveData( 1, getInputAmount() + "" );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the typed whole amount, or 0 after a toast. Empty text toasts "empty" and returns 0.
     * "0" toasts "zero" and returns 0 through the final return. "80" with a balance of 50 toasts
     * "too large" and returns 0. "30" returns 30. "abc" or "12.5" throw NumberFormatException,
     * which is caught as a RuntimeException, toasted, and returns 0.
     */
    private int getInputAmount() {
        String money_input = edtMoney.getText().toString().trim();
        if (StringUtils.isNotEmpty( money_input )) {
            try {
                int amount = Integer.parseInt( money_input );
                if (amount == 0) {
                    UIUtils.showToastSafe( "提现金额不能为0" );
                } else if (amount > balanceAmount) {
                    UIUtils.showToastSafe( "提现金额不能大于可提取金额" );
                    return 0;
                }
                return amount;
            } catch (RuntimeException e) {
                e.printStackTrace();
                UIUtils.showToastSafe( "金额输入有误" );
                return 0;
            }
        } else {
            UIUtils.showToastSafe( "提现金额不能为空" );
            return 0;
        }
    }

    private void loadBalance() {
        // A new presenter is built on each call, unlike the record presenter.
        UniversalPresenter balancePresenter = new UniversalPresenter( new BalanceView(), ApiService.MyWallet.class );
        balancePresenter.receiveData( 1 );
    }

    private class BalanceView extends UniversalViewImpl<MyWalletBean.DataBean> {
        @Override
        public void showData(int flag, MyWalletBean.DataBean item) {
            onBalanceLoaded( flag, item );
        }

        public void onBalanceLoaded(int flag, MyWalletBean.DataBean data) {
            if (isFinishing()) {
                return;
            }
            // A null result leaves the old balance. Otherwise the new text is shown and reparsed,
            // though the amount field is not rechecked until its text next changes.
            if (data == null) {
                return;
            }
            balance = data.getUp_money();
            showBalance();
        }
    }
}
