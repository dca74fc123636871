/*
 * Runs one screen with three panels that swap in place: a star rating with an optional comment, a
 * complaint form with five reason checkboxes and a comment, and a tip panel with a grid of
 * amounts. init reads the order number, order time, fixer token and onlyPay flag from the
 * launching intent and decides whether the complaint entry is offered. initListeners wires the
 * rating bar, edit boxes and checkboxes, and initEvent registers with EventBus, fills the
 * complaint reasons and requests the amount list. onViewClicked switches panels through the shared
 * mode field (0 rating, 1 complaint) and sends submissions through submitEvaluation.
 * SubmitResultView then shows a toast chosen by mode, sets result code 200 and closes the screen.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.TimeChangeUtilPatch;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.PayMoneyAdapter;
import com.torlavel.more.breaker.bean.PayMoneyBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.api.ShopApi;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.event.FinishEvaluateEvent;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.pay.PayMakeOrderActivity;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.RatingBar;
import com.torlavel.more.breaker.widght.LimitTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluateDialog extends BaseGeneralActivity {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_pay_rule)
    ImageView iv_pay_rule;
    @Bind(R.id.tv_complain)
    TextView tvComplain;
    @Bind(R.id.tv_evaluate_tousu)
    TextView tv_evaluate_tousu;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;
    @Bind(R.id.btn_submit1)
    TextView btn_submit1;
    @Bind(R.id.view_root)
    RelativeLayout viewRoot;
    @Bind(R.id.et_other_say)
    EditText et_other_say;
    @Bind(R.id.et_other_say1)
    EditText et_other_say1;
    @Bind(R.id.tv_limit)
    TextView tv_limit;
    @Bind(R.id.tv_limit1)
    TextView tv_limit1;
    @Bind(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @Bind(R.id.ll_tousu)
    LinearLayout ll_tousu;
    @Bind(R.id.tag_1)
    CheckBox tag_1;
    @Bind(R.id.tag_2)
    CheckBox tag_2;
    @Bind(R.id.tag_3)
    CheckBox tag_3;
    @Bind(R.id.tag_4)
    CheckBox tag_4;
    @Bind(R.id.tag_5)
    CheckBox tag_5;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.tv_pay_wechat)
    TextView tv_pay_wechat;
    @Bind(R.id.gv_pay)
    GridView gv_pay;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_goback_complain)
    TextView tv_goback_complain;
    @Bind(R.id.tv_star_info)
    TextView tv_star_info;
    /**
     * 订单编号
     */
    private String orderNum = "";
    /**
     * 投诉内容
     */
    private String complaintTags = "";
    /**
     * 评价内容和投诉内容
     */
    private String otherSayText = "";
    /**
     * 服务星级
     */
    private String starRating = "";
    /**
     * 待定
     */
    private String pendingText = "";
    /**
     * 投诉理由
     */
    private List<String> complaintReasons = new ArrayList<>();
    /**
     * 0为评价   1为投诉
     */
    private int mode = 0;
    /**
     * 待定
     */
    private boolean pendingFlag = false;
    /**
     * Read from the launching intent and only passed on to the event tracker after a successful
     * submission.
     */
    private String from;
    /**
     * Either "-1", which always offers the complaint entry, or a time string that strToLong2
     * parses to start the five-day complaint window in init.
     */
    private String orderTime = "";
    /**
     * Shared by both focus listeners; each overwrites it with its own edit box's params, so it
     * holds the params of whichever box gained focus last.
     */
    LinearLayout.LayoutParams etLayoutParams;
    /**
     * Replaced by a new presenter on every submission, so only the latest request's presenter
     * stays referenced.
     */
    UniversalPresenter submitPresenter;
    private PayMoneyAdapter payAdapter;
    /**
     * Refilled in place by PayListView; the grid listener indexes it by the tapped position, so
     * its order must match what the adapter shows.
     */
    private List<PayMoneyBean.DataBean> payItems = new ArrayList<>();
    /**
     * Null until an amount is tapped in the grid; the pay button refuses to continue while it is
     * null.
     */
    private PayMoneyBean.DataBean selectedPay;
    /**
     * When true, init opens straight onto the tip panel and showPayPanel hides the link back to
     * rating or complaint.
     */
    private boolean onlyPay = false;
    /**
     * Set true only by init when the complaint window is open, and set false once the user rates;
     * panel toggles read it to decide whether to show the complaint entry.
     */
    private boolean canComplain = false;
    /**
     * Sent to the event tracker and passed to the payment screen under the same key.
     */
    private String fixerToken = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_evaluate_dialog);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        from = intent.getStringExtra("from");
        orderTime = intent.getStringExtra("order_time");
        onlyPay = intent.getBooleanExtra("onlyPay", false);
        fixerToken = intent.getStringExtra("fixerToken");
        MyLogV2.i_net("传到评价页的技师token=" + fixerToken);
        // initListeners and the visibility calls below use bound views, so binding must already
        // have run when init is called.
        initListeners();
        //确定投诉时机 是否在投诉期内
        if (StringUtils.isNotEmpty(orderTime)) {
            // "-1" skips the time check and offers complaints whatever the order time is.
            if (orderTime.equals("-1")) {
                tvComplain.setVisibility(View.VISIBLE);
                canComplain = true;
            } else {
                long orderMillis = TimeChangeUtilPatch.strToLong2(orderTime);
                long current = System.currentTimeMillis();//当前时间毫秒数
                // Five days is 432,000,000 ms and both bounds are exclusive: with an order time T,
                // complaints are offered only when T < now < T + 432,000,000, so an order time in
                // the future or older than five days hides the entry.
                if (current < orderMillis + (5 * 24 * 60 * 60 * 1000L) && current > orderMillis) {
                    //当前时间在订单时间之后的5天之内
                    tvComplain.setVisibility(View.VISIBLE);
                    canComplain = true;
                } else {
                    tvComplain.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            tvComplain.setVisibility(View.INVISIBLE);
        }
        // Runs last so that showPayPanel's hiding of the complaint entry overrides the visibility
        // chosen above; canComplain keeps its value for when the user leaves the tip panel.
        if (onlyPay)
            showPayPanel();
    }


    @Override
    public void windowFeature() {
        int i = getRequestedOrientation();
        // The orientation is only changed when the current request is not already portrait.
        if (i != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//屏幕竖屏
        }
    }

    /**
     * 对事件进行的监听
     */
    private void initListeners() {
        rbStar.setClickable(true);
        rbStar.setStar(0);
        // Half-star steps make fractional ratings such as 3.5 possible, which the listener below
        // truncates.
        rbStar.setStepSize(RatingBar.StepSize.Half);
        rbStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                Log.e("RatingBar", "RatingBar-Count=" + RatingCount);
                //因为一打星就让输入框弹出显示 这里就做了处理
                et_other_say.setVisibility(View.VISIBLE);
                // Any rating change reveals the comment box and the rating submit button and hides
                // the complaint entry; clearing canComplain keeps that entry hidden on later panel
                // toggles as well.
                btnSubmit.setVisibility(View.VISIBLE);
                tvComplain.setVisibility(View.INVISIBLE);
                //投诉按钮隐藏 则不能再投诉
                canComplain = false;
                // The cast drops the half: 3.5 becomes 3, giving the label "不错" and starRating
                // "3", while 0.5 becomes 0, which falls to default, clears the label and still
                // sets starRating to "0".
                int rating = (int) RatingCount;
                starRating = Integer.toString(rating);
                switch (rating) {
                    case 1:
                        tv_star_info.setText("不满意");
                        break;
                    case 2:
                        tv_star_info.setText("一般般");
                        break;
                    case 3:
                        tv_star_info.setText("不错");
                        break;
                    case 4:
                        tv_star_info.setText("满意");
                        break;
                    case 5:
                        tv_star_info.setText("非常棒");
                        break;
                    default:
                        tv_star_info.setText("");
                        break;
                }
            }
        });

        // Both watchers cap their box at 60 through getMaxLength and show the count that the
        // watcher reports, over 60, in the matching counter.
        et_other_say.addTextChangedListener(new LimitTextWatcher(et_other_say) {
            @Override
            public void onCountChanged(int surplusNum) {
                tv_limit.setText(surplusNum + "/" + 60);
            }

            @Override
            public int getMaxLength() {
                return 60;
            }
        });
        et_other_say1.addTextChangedListener(new LimitTextWatcher(et_other_say1) {
            @Override
            public void onCountChanged(int surplusNum) {
                tv_limit1.setText(surplusNum + "/" + 60);
            }

            @Override
            public int getMaxLength() {
                return 60;
            }
        });

        et_other_say.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("EditText获取焦点", "onFocusChange: "
                    );
                    tv_limit.setVisibility(View.VISIBLE);
                    // The cast requires the box's parent to be a LinearLayout; on focus the box
                    // grows to 307 by 85 dp and its counter appears, and losing focus only logs,
                    // so the box stays enlarged.
                    etLayoutParams = (LinearLayout.LayoutParams) et_other_say
                            .getLayoutParams();
                    etLayoutParams.width = UIUtils.dip2px(307);
                    etLayoutParams.height = UIUtils.dip2px(85);
                    et_other_say.setLayoutParams(etLayoutParams);
                } else {
                    Log.e("EditText失去焦点", "onFocusChange: ");
                }
            }
        });
        et_other_say1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("et_other_say1获取焦点", "onFocusChange: "
                    );
                    tv_limit1.setVisibility(View.VISIBLE);
                    // Same resizing as the comment box but 90 dp high, and focusing the complaint
                    // box also reveals the complaint submit button.
                    etLayoutParams = (LinearLayout.LayoutParams) et_other_say1
                            .getLayoutParams();
                    etLayoutParams.width = UIUtils.dip2px(307);
                    etLayoutParams.height = UIUtils.dip2px(90);
                    et_other_say1.setLayoutParams(etLayoutParams);
                    btn_submit1.setVisibility(View.VISIBLE);
                } else {
                    Log.e("et_other_say1失去焦点", "onFocusChange: ");
                }
            }
        });

        // Checking or unchecking any of the five reason boxes reveals the complaint submit button;
        // no code here hides it again.
        tag_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showSubmitButton();
            }
        });

        tag_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showSubmitButton();
            }
        });

        tag_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showSubmitButton();
            }
        });
        tag_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showSubmitButton();
            }
        });
        tag_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showSubmitButton();
            }
        });
    }

    private void showSubmitButton() {
        btn_submit1.setVisibility(View.VISIBLE);
    }


    @Override
    public void initEvent() {
        // The guard keeps the screen from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order must match tag_1 to tag_5, because the complaint submit reads reason i for
        // checkbox i + 1.
        complaintReasons.add("专业水平差");
        complaintReasons.add("没解决问题");
        complaintReasons.add("服务态度差");
        complaintReasons.add("回复不及时");
        complaintReasons.add("沟通不了");


        // The adapter has to exist before the amount request is sent, because onPayListLoaded
        // notifies it when the list arrives.
        payAdapter = new PayMoneyAdapter(EvaluateDialog.this, payItems);
        gv_pay.setAdapter(payAdapter);
        gv_pay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps a single selection: every item is unchecked before the tapped one is
                // checked, so at most one amount is marked and selectedPay follows the last tap.
                for (PayMoneyBean.DataBean item : payItems) {
                    item.setChecked(false);
                }
                payItems.get(i).setChecked(true);
                selectedPay = payItems.get(i);
                UmengEventTracker.getInstance().trackSumSessionOrder(EvaluateDialog.this, payItems.get(i).getGoods_price(),
                        fixerToken, orderNum);
                payAdapter.notifyDataSetChanged();

            }
        });
        // The amount list arrives through PayListView.showData, which copies it into payItems.
        UniversalPresenter payPresenter = new UniversalPresenter(new PayListView(), ShopApi.TipAmountModel.class);
        payPresenter.receiveData(1);

    }

    private class PayListView extends UniversalViewImpl<List<PayMoneyBean.DataBean>> {
        @Override
        public void showData(int what, List<PayMoneyBean.DataBean> list) {
            onPayListLoaded(what, list);
        }

        public void onPayListLoaded(int what, List<PayMoneyBean.DataBean> list) {
            // Clearing and refilling keeps payItems the same list object that was given to the
            // adapter; a null list from the presenter would throw at addAll.
            payItems.clear();
            payItems.addAll(list);
            payAdapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.iv_close, R.id.tv_complain, R.id.btn_submit, R.id.btn_submit1, R.id.tv_goback_complain, R.id.tv_pay, R.id.tv_pay_wechat, R.id.iv_pay_rule, R.id.et_other_say})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Result code 200 is set before finishing, the same code used by the key handler,
                // the finish event and a successful submission.
                setResult(200, new Intent());
                finishAndAnimationFromTop();
                break;
//---------------------------1 提交投诉---------------------------------------start
            case R.id.btn_submit1://提交
                // Complaint submit clears the star rating, so the request and the tracker carry an
                // empty star value even if the user rated first.
                starRating = "";
                complaintTags = "";
                if (tag_1.isChecked()) {
                    // Builds a comma-prefixed list: with tag_2 and tag_4 checked it becomes
                    // ",没解决问题,回复不及时", and the substring below drops the leading comma.
                    complaintTags = "," + complaintReasons.get(0);//专业水平
                }
                if (tag_2.isChecked()) {
                    complaintTags += "," + complaintReasons.get(1);//没解决问题
                }
                if (tag_3.isChecked()) {
                    complaintTags += "," + complaintReasons.get(2);//服务态度差
                }
                if (tag_4.isChecked()) {
                    complaintTags += "," + complaintReasons.get(3);//回复不及时
                }
                if (tag_5.isChecked()) {
                    complaintTags += "," + complaintReasons.get(4);//沟通不了
                }
                if (StringUtils.isNotEmpty(complaintTags)) {
                    complaintTags = complaintTags.substring(1);//去掉字符串开头的逗号
                }
                Log.e("====", "onViewClicked: " + complaintTags);
                otherSayText = et_other_say1.getText().toString().trim();
                // With no reason checked, the comment is required and must be at least 5
                // characters after trimming, so "abcd" is refused; any checked reason lets an
                // empty comment through.
                if (complaintTags.equals("") && otherSayText.equals("")) {
                    UIUtils.showToastSafe("选择一个理由吧");
                    break;
                } else if (complaintTags.equals("") && otherSayText.length() < 5) {
                    UIUtils.showToastSafe("输入内容不能少于5个字");
                    return;
                }
                // Type "2" marks a complaint; mode is not changed here, and SubmitResultView picks
                // its toast from whatever mode is when the reply arrives.
                submitEvaluation(starRating, complaintTags, otherSayText, "2");

                UmengEventTracker.getInstance().trackComplainSubmit(EvaluateDialog.this);
                break;
            //---------------------------1 提交投诉---------------------------------------end

            //---------------------------2 提交评价---------------------------------------start
            case R.id.btn_submit:
                // Rating submit sends empty tags and type "1"; starRating is whatever the rating
                // listener last stored, or "" if it never fired.
                complaintTags = "";
                otherSayText = et_other_say.getText().toString().trim();
                submitEvaluation(starRating, complaintTags, otherSayText, "1");
                break;
            //---------------------------2 提交评价---------------------------------------end

            //---------------------------点击客诉---------------------------------------start
            case R.id.tv_goback_complain:
                // This case falls through into tv_complain: setting mode to 1 first makes the
                // toggle below switch to mode 0, so leaving the tip panel always lands on the
                // rating panel.
                mode = 1;
            case R.id.tv_complain:
                // Both entries leave the tip panel, show the tip entry again, hide the return link
                // and restore the complaint entry from canComplain, undoing what showPayPanel
                // changed.
                ll_pay.setVisibility(View.GONE);
                if (canComplain)
                    tvComplain.setVisibility(View.VISIBLE);
                else
                    tvComplain.setVisibility(View.INVISIBLE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_goback_complain.setVisibility(View.GONE);
                //---------------------------点击评价---------------------------------------start
                if (mode == 0) {
                    mode = 1;//将模式置为1--投诉 模式
                    tv_evaluate_tousu.setText("投诉");
                    iv_pay_rule.setVisibility(View.GONE);
                    ll_evaluate.setVisibility(View.GONE);
                    ll_tousu.setVisibility(View.VISIBLE);
                    tvComplain.setText("返回评价");

                } else if (mode == 1) {//将模式置为0--评价 模式
                    mode = 0;
                    tv_evaluate_tousu.setText("评价");
                    iv_pay_rule.setVisibility(View.GONE);
                    ll_evaluate.setVisibility(View.VISIBLE);
                    ll_tousu.setVisibility(View.GONE);
                    tvComplain.setText("投诉");
                }
                //---------------------------点击评价---------------------------------------end
                break;
            //---------------------------点击客诉---------------------------------------end

            //---------------------------点击红包---------------------------------------start
            case R.id.tv_pay:
                showPayPanel();
                try {
                    // Both keyboard calls sit in one try block, so a RuntimeException from the
                    // first skips the second; it is printed and the tip panel stays open.
                    SoftKeyBoardUtil.hideTheKeyBorad(et_other_say);
                    SoftKeyBoardUtil.hideTheKeyBorad(et_other_say1);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_pay_wechat:
                // The tip cannot start until an amount is chosen in the grid.
                if (selectedPay == null) {
                    UIUtils.showToastSafe("请选择红包金额");
                    return;
                }
                UmengEventTracker.getInstance().trackTypeSumSessionOrder(this,
                        "微信支付", selectedPay.getGoods_price(), fixerToken, orderNum);
                MyLogV2.i_net("要打赏的技师token=" + fixerToken);
                // Passes the chosen item's token and price, the fixer token and the order number
                // to the payment screen with pay type "wechat" and pay_from "1"; this screen is
                // not finished and stays beneath it.
                Intent intent = new Intent(this, PayMakeOrderActivity.class);
                intent.putExtra("goodsToken", selectedPay.getGoods_token());
                intent.putExtra("fixerToken", fixerToken);
                intent.putExtra("money", selectedPay.getGoods_price());
                intent.putExtra("pay_type", "wechat");
                intent.putExtra("serviceOrderNumber", orderNum);
                intent.putExtra("pay_from", "1");
                startActivity(intent);
                break;
            case R.id.iv_pay_rule:
                //打赏协议
                Intent ruleintent = null;
                // Opens the tip rule page in the app's web screen with sharing off, titled with
                // the app name plus a fixed suffix.
                ruleintent = new Intent(this, H5Activity.class);
                ruleintent.putExtra("needShare", false);
                ruleintent.putExtra("url", Constant.url_h5_pay_rule);
                ruleintent.putExtra("title", getResources().getString(R.string.app_name) + "打赏协议");
                startActivity(ruleintent);
                break;
        }
    }

    /**
     * 显示打赏界面
     */
    private void showPayPanel() {
        // Hides the rating and complaint panels and the complaint entry and shows the amount grid;
        // mode is left unchanged, and the return link appears unless onlyPay is set.
        tv_evaluate_tousu.setText("红包打赏");
        iv_pay_rule.setVisibility(View.VISIBLE);
        tvComplain.setVisibility(View.INVISIBLE);
        ll_evaluate.setVisibility(View.GONE);
        ll_tousu.setVisibility(View.GONE);
        ll_pay.setVisibility(View.VISIBLE);
        tv_pay.setVisibility(View.GONE);
        tv_goback_complain.setVisibility(onlyPay ? View.GONE
                : View.VISIBLE);
        UmengEventTracker.getInstance().trackFromSessionOrder(this, "评价",
                fixerToken, orderNum);
    }

    /**
     * 提交评价/投诉
     */
    private void submitEvaluation(String evaluateStarNum, String submitMsg, String submitOtherMsg, String type) {
        // The request gets the comment text before the reason tags, the reverse of this method's
        // parameter order; each call builds a new presenter.
        submitPresenter = new UniversalPresenter(new SubmitResultView(), ApiRequests.EvaluateOrderModel.class);
        submitPresenter.receiveData(1, orderNum, evaluateStarNum, submitOtherMsg, submitMsg, type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press sets result code 200 before the default handling, so a back press finishes
        // the screen with the same result as the close icon.
        setResult(200, new Intent());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onMainThread(FinishEvaluateEvent event) {
        setResult(200, new Intent());
        finishAndAnimationFromTop();
    }

    private class SubmitResultView extends UniversalViewImpl<List<PreOrderInfo.DataBean>> {
        @Override
        public void showData(int what, List<PreOrderInfo.DataBean> dataBeans) {
            onSubmitSuccess(what, dataBeans);
        }

        public void onSubmitSuccess(int i, List<PreOrderInfo.DataBean> preOrderInfo) {
            super.showData(i, preOrderInfo);
            // mode and starRating are read when the reply arrives, so the tracker and the toast
            // reflect the screen's state at that moment, not at submission.
            UmengEventTracker.getInstance().trackSkillStar(EvaluateDialog.this, from, "", orderNum,
                    starRating, otherSayText);
            if (mode == 0) {
                UIUtils.showToastSafe("感谢您的评价");
            } else if (mode == 1) {
                UIUtils.showToastSafe("投诉成功");
                UmengEventTracker.getInstance().trackComplainSuccess(EvaluateDialog.this);
            }
            Intent intent = new Intent();
            EvaluateDialog.this.setResult(200, intent);
            EvaluateDialog.this.finishAndAnimationFromTop();
        }
    }

}
