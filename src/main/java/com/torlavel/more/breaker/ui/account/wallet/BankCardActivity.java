/*
 * Shows one saved bank card, taken first from the "bean" intent extra and later replaced by any
 * BankCardEvent posted on the default EventBus. init registers for events and sets up the title
 * with a right-hand edit button. initEvent reads the extra and renders it through showBankCard,
 * which the event handler also calls. The right button opens BankCardAddActivity with the current
 * card and its id, and onDestroy unregisters from the bus.
 */
package com.torlavel.more.breaker.ui.account.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.MyBankCardBean;
import com.torlavel.more.breaker.event.BankCardEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 银行卡信息
 */
public class BankCardActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;

    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    private MyBankCardBean.DataBean bankCard;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    public void init() {
        // Stays registered until onDestroy, so card updates posted while this screen exists
        // refresh it.
        EventBus.getDefault().register(this);

        layoutTitle.setText("银行卡信息");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("修改");
        layoutTitleRight.setTextColor(getResources().getColor(R.color.main_color));
    }

    @Override
    public void initEvent() {
        bankCard = (MyBankCardBean.DataBean) getIntent().getSerializableExtra("bean");
        showBankCard();
    }

    /**
     * 展示银行卡信息
     */
    private void showBankCard() {
        // A missing card, such as an intent without the extra, leaves the views as laid out.
        if (null == bankCard) {
            return;
        }
        tvBank.setText(bankCard.getBank_name());
        tvName.setText(bankCard.getName());
        tvTel.setText(bankCard.getBank_mobile());

        String num = bankCard.getBank_num();
        if (StringUtils.isNotEmpty(num)) {
            // Numbers of four or more characters are split into groups of four, with two spaces
            // after each full group: 12345678 becomes "1234  5678  ", trailing spaces kept;
            // shorter numbers are shown as they are.
            if (num.length() >= 4) {
                String numWithTab = "";
                for (int i = 0; i < num.length(); i++) {
                    numWithTab += num.charAt(i);
                    if ((i + 1) % 4 == 0) {
                        numWithTab += "  "; // 加两个空格
                    }
                }
                num = numWithTab;
            }
            tvNumber.setText(num);
        }

        // A card with an icon address loads it as a circular image; otherwise the bundled default
        // bank picture is shown.
        if (StringUtils.isNotEmpty(bankCard.getBank_icon())) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder().isFit(false).isCircle(true).build();
            ImageLoaderPresenter.getInstance(this).load(bankCard.getBank_icon(), imvAvatar, bean);
        } else {
            imvAvatar.setImageResource(R.drawable.default_bank);
        }
    }

    /* 银行卡数据事件 */
    @Subscribe
    public void onMainThread(BankCardEvent event) {
        // The event's card replaces the current one, so a later tap on edit passes on the updated
        // data.
        bankCard = event.getCardData();
        // 展示银行卡信息
        showBankCard();
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // Without a card there is nothing to edit, so the tap is ignored.
                if (null == bankCard) {
                    return;
                }
                // 修改银行卡
                Intent intent2 = new Intent(this, BankCardAddActivity.class);
                // Both the card's id, as oldId, and the card object go to the editing screen.
                intent2.putExtra("oldId", bankCard.getId());
                intent2.putExtra("bean", bankCard);
                startActivity(intent2);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy ends event delivery to this instance.
        EventBus.getDefault().unregister(this);
    }
}
