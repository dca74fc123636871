/*
 * Shows one fixer's profile page. It requests the fixer's details and a page of their answered
 * questions by the sid from the intent, then renders the skill-badge, car-brand, tag and
 * statistics views and fills a pull-to-refresh list in which pageNo decides whether results
 * replace or extend the question list. Clicks go through onViewClicked to chat, share, tip or
 * submit a question. Submitting first fetches the user's ongoing orders and may open a
 * confirmation dialog, whose result in onActivityResult ends or cancels that order before order
 * creation opens. EventBus events, registered in init and unregistered in onDestroy, switch the
 * bottom bar between chat and submit modes and mark questions as evaluated.
 */
package com.torlavel.more.breaker.ui.account;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_widght.GeneralInnerListView;
import com.pritetra.lib_base.base_widght.GeneralPTRView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.QuestionAdapter;
import com.torlavel.more.breaker.api.ApiRequests;
import com.torlavel.more.breaker.bean.BaseQuestionBean;
import com.torlavel.more.breaker.bean.FindFixerBean;
import com.torlavel.more.breaker.bean.FixerDetailBean;
import com.torlavel.more.breaker.bean.GoingOrederBean;
import com.torlavel.more.breaker.bean.PreOrderInfo;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.event.ChatStatusEvent;
import com.torlavel.more.breaker.event.LabelEvent;
import com.torlavel.more.breaker.event.TwoStringEvent;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.dialog.EvaluateDialog;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.ui.order.OrderDetailActivity;
import com.torlavel.more.breaker.ui.order.PreOrderCreateActivity;
import com.torlavel.more.breaker.util.HtmlImageHelper;
import com.torlavel.more.breaker.util.ListUtil;
import com.torlavel.more.breaker.util.RobOrderHelper;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FixerDetailActivity extends BaseGeneralActivity {


    @Bind(R.id.fixer_question_listview)
    GeneralInnerListView fixerQuestionListview;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right_l)
    ImageView layoutTitleRightL;
    @Bind(R.id.layout_title_right_r)
    ImageView layoutTitleRightR;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_banzi_lv)
    ImageView ivBanziLv;
    @Bind(R.id.tv_car_brand)
    TextView tvCarBrand;
    @Bind(R.id.tv_question_num)
    TextView tvQuestionNum;
    @Bind(R.id.tv_days_num)
    TextView tvDaysNum;
    @Bind(R.id.tv_good_num)
    TextView tvGoodNum;
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;
    @Bind(R.id.tv_fixer_say)
    TextView tv_fixer_say;
    @Bind(R.id.tv_no_say)
    TextView tvNoSay;
    @Bind(R.id.tv_no_answer)
    TextView tv_no_answer;
    @Bind(R.id.tv_answering)
    TextView tvAnswering;
    @Bind(R.id.ll_chat_now)
    LinearLayout llChatNow;
    @Bind(R.id.tv_to_chat)
    TextView tvToChat;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.ptrview)
    GeneralPTRView ptrView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created in init and null before that, which is why the LabelEvent handler checks it before
     * notifying.
     */
    QuestionAdapter questionAdapter;

    /**
     * Replaced by a new presenter on every loadData call, so it only refers to the latest detail
     * request.
     */
    private UniversalPresenter presenter;
    //数据源
    private String sid = "";
    /**
     * Like sid, this is overwritten from the intent in init. getStringExtra returns null when the
     * extra is missing, so the empty default does not survive a missing extra.
     */
    private String from = "";
    private String fixerImId = "";//技师的IM账号
    private String fixerToken = "";//技师的ID
    /**
     * Set only by a ChatStatusEvent for this fixer. Until then, startChat and the tip tracking
     * receive an empty string.
     */
    private String chatId = "";
    /**
     * Number of the first ongoing order from the latest submit check. finishOrder and cancelOrder
     * both send it.
     */
    private String orderNumber = "";
    /**
     * Starts at 1 and returns to 1 on refresh, and each load-more raises it by one. Page 1 clears
     * the question list before adding, while later pages append.
     */
    private int pageNo = 1;
    private List<BaseQuestionBean> questions = new ArrayList<BaseQuestionBean>();
    /**
     * Rebuilt from the response's my_car list on every successful load, just before renderFixer
     * joins it for display.
     */
    private ArrayList<String> carNames = new ArrayList<String>();
    private String fixerName = "";
    /**
     * Together with fixerStatus, set only by a successful detail load and read again when the user
     * submits a question.
     */
    private FixerDetailBean.DataBeanX fixerData;
    private String fixerStatus;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fixer_detail);
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy, so the three @Subscribe handlers below only
        // receive events while this activity exists.
        EventBus.getDefault().register(this);
        layoutTitle.setText("技师主页");
        layoutTitleRightR.setVisibility(View.VISIBLE);
        layoutTitleRightR.setImageResource(R.drawable.title_share);

        Intent intent = getIntent();
        // sid identifies the fixer. It keys the detail request, the share link and the token
        // passed to the tip dialog.
        sid = intent.getStringExtra("sid");
        from = intent.getStringExtra("from");
        UmengEventTracker.getInstance().trackFrom(this,from);

        questionAdapter = new QuestionAdapter(this, questions, 2);
        fixerQuestionListview.setAdapter(questionAdapter);
        fixerQuestionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FixerDetailActivity.this, OrderDetailActivity.class);
                // position indexes questions directly, so the detail screen gets the number, car
                // name and text of the tapped question.
                intent.putExtra("number", questions.get(position).getNumber());
                intent.putExtra("carName", questions.get(position).getCar_name());
                intent.putExtra("question", questions.get(position).getQuestion());
                startActivity(intent);

            }
        });
        ptrView.setOnPtrListener(GeneralPTRView.PTRTYPE.BOTH, new GeneralPTRView.OnPtrListener() {
            @Override
            public void onPtrRefresh() {
                // Resetting to page 1 makes renderBasicInfo clear the old questions, so a refresh
                // replaces the list instead of appending to it.
                pageNo = 1;
                loadData();
            }

            @Override
            public void onPtrLoadMore() {
                loadMore();
            }
        });

    }

    /**
     * Steps to the next page and reloads. If that load fails, showError steps back so the page is
     * retried.
     */
    private void loadMore() {
        pageNo++;
        loadData();
    }

    @Override
    public void initEvent() {
        loadData();
    }

    /**
     * Sends pageNo and sid. Success arrives in FixerDetailView.showData and failure in its
     * showError.
     */
    private void loadData() {
        presenter = new UniversalPresenter(new FixerDetailView(), ApiRequests.FixerDetailModel.class);
        presenter.receiveData(pageNo, sid);
    }

    /**
     * Only these five ids reach this handler. A guest tapping chat is sent to order creation,
     * while pay and submit send a guest to login instead.
     */
    @OnClick({R.id.btn_submit, R.id.layout_title_left, R.id.tv_to_chat, R.id.layout_title_right_r, R.id.vg_pay})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_to_chat:
                if (UserUtil.isNotLogin()) {
                    startActivity(new Intent(this, PreOrderCreateActivity.class));
                } else {
                    IMChatUtil.getInstance().startChat(this, fixerImId, chatId, "技师主页");
                }
                break;
            case R.id.layout_title_right_r:
                Intent intent7 = new Intent(this, ShareDialogActivity.class);
                // fixerName stays empty until basic info is first rendered, so sharing before the
                // load finishes gives a title with no name.
                intent7.putExtra("title", "扳扳问答-技师" + fixerName);
                intent7.putExtra("content", "专业技师45秒快速响应，30分钟解决问题");
                intent7.putExtra("share_url", Constant.url_h5_fixerdetail + sid);
                startActivityBottomAnim(intent7);
                break;
            case R.id.vg_pay:
                if (UserUtil.isNotLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {

                    // The tip flow passes sid as the fixer token, not the fixerToken field filled
                    // from the response.
                    UmengEventTracker.getInstance().trackFromSessionOrder(this,"技师主页",sid,chatId);

                    Intent intent5 = new Intent(this, EvaluateDialog.class);
                    intent5.putExtra("onlyPay", true);
                    intent5.putExtra("fixerToken", sid);
                    startActivityBottomAnim(intent5);
                }
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.btn_submit:
                if (UserUtil.isNotLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    submitOrder();
                }
                break;
        }
    }


    /**
     * Called only from onFixerLoaded, after carNames is rebuilt. With no brands, the skill badge
     * is shown alone in ivBanziLv and the brand row is hidden. With brands, ivBanziLv is hidden
     * and the badge is drawn inline after the brand text. Tags, the upload request and basic info
     * follow, and the refresh indicator stops last.
     */
    private void renderFixer(FixerDetailBean.DataBeanX fixer) {
        //车系的数据
        fixer.getBanzi_level();
        String banzi_img = fixer.getBanzi_img();
        String car_brand = joinCarNames(carNames);
        if (StringUtils.isEmpty(car_brand)) {
            vgShanchang.setVisibility(View.GONE);
            if (StringUtils.isEmpty(banzi_img)) {
                ivBanziLv.setVisibility(View.GONE);
            } else {
                ivBanziLv.setVisibility(View.VISIBLE);
                ImageLoaderBean build = new ImageLoaderBean.Builder().isFit(false).isPlaceHolder(false).resizeH(UIUtils.getDimens(R.dimen.banzi_img_h)).build();
                ImageLoaderPresenter.getInstance(this).load(banzi_img, ivBanziLv,build);
            }

        } else {
            vgShanchang.setVisibility(View.VISIBLE);
            ivBanziLv.setVisibility(View.GONE);
            if (StringUtils.isEmpty(banzi_img)) {
                tvCarBrand.setText(car_brand);
            } else {
                // For brands "A/B" and badge URL U this builds "A/B <img src='U'> ". Html.fromHtml
                // renders that as the text followed by the image that HtmlImageGetter supplies for
                // tvCarBrand.
                String s = car_brand+" <img src='" + banzi_img + "'> ";
                tvCarBrand.setText(Html.fromHtml(s, new HtmlImageHelper.HtmlImageGetter(tvCarBrand), null));
            }
        }

        //判断是否有认证标签
        List<String> identi_tag = fixer.getIdenti_tag();
        if (identi_tag != null && identi_tag.size() > 0) {
            vgAuth.setVisibility(View.VISIBLE);

            // Tags ["A", "BB"] build "A | BB | ". Cutting off the last three characters leaves "A
            // | BB", six characters long.
            StringBuffer buffer = new StringBuffer();
            for (String s : identi_tag) {
                buffer.append(s);
                buffer.append(" | ");
            }
            String appendStr = buffer.substring(0, buffer.length() - " | ".length());
            try {
                SpannableString ss = new SpannableString(appendStr);
                // Each tag's range is found with indexOf, so a tag is located at its first
                // occurrence in the joined text. In the example, "A" covers 0 to 1 and "BB" covers
                // 4 to 6, both in the dark style.
                for (String s : identi_tag) {
                    int first = appendStr.indexOf(s);
                    ss.setSpan(new TextAppearanceSpan(this, R.style.style_txtcolor_2c2c2c), first, first + s.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Every tag but the last gets the grey style over the three separator
                    // characters after it. For "A" that is 1 to 4, while "BB", being last, gets
                    // none.
                    if (identi_tag.indexOf(s) < identi_tag.size() - 1) {
                        ss.setSpan(new TextAppearanceSpan(this, R.style.style_txtcolor_999999), first + s.length(),
                                first + s.length() + " | ".length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tvAuth.setText(ss, TextView.BufferType.SPANNABLE);
            } catch (RuntimeException e) {
                // setSpan throws when a range falls outside the text. The tags are then shown as
                // the same joined text with no styling.
                e.printStackTrace();
                tvAuth.setText(appendStr);
            }
        } else {
            vgAuth.setVisibility(View.GONE);
        }

        // Same call that onResume makes, so each successful load repeats it.
        RobOrderHelper.getInstance().sendUploadRequest(this, 3, false,"技师主页");

        renderBasicInfo(fixer);

        // Stops the refresh or load-more indicator only after the page has been rendered.
        ptrView.refreshComplete();

    }



    private void renderBasicInfo(FixerDetailBean.DataBeanX fixer) {

        // The avatar is loaded as a square image. The badge in renderFixer is instead resized to a
        // fixed height.
        ImageLoaderBean build = new ImageLoaderBean.Builder().isFit(false).isSquareAvatar(true).build();
        ImageLoaderPresenter.getInstance(this).load(fixer.getIcon(), ivHead,build);
        fixerName = fixer.getName();
        tvName.setText(fixer.getName());

        // The five statistics are placed into the views exactly as the response gives them.
        tvQuestionNum.setText(fixer.getGrab_num());
        tvDaysNum.setText(fixer.getIn_one_months());
        tvGoodNum.setText(fixer.getEvaluation());
        tvZanNum.setText(fixer.getLike_num());
        tvPaysNum.setText(fixer.getRewarded());
        // When the fixer's self-description is empty, the placeholder text replaces it, so exactly
        // one of the two views is visible.
        if (StringUtils.isEmpty(fixer.getSayme())) {
            tv_fixer_say.setVisibility(View.GONE);
            tvNoSay.setVisibility(View.VISIBLE);
        } else {
            tv_fixer_say.setVisibility(View.VISIBLE);
            tvNoSay.setVisibility(View.GONE);
            tv_fixer_say.setText(fixer.getSayme());
        }

        // Page 1 starts from an empty list. Any later page keeps earlier rows and appends its own
        // after them.
        if (pageNo == 1) {
            questions.clear();
        }
        questionAdapter.loadLocalData(true);
        // This page's rows come from my_order.data and are added after any rows kept above.
        List<BaseQuestionBean> data = fixer.getMy_order().getData();
        questions.addAll(data);
        questionAdapter.notifyDataSetChanged();
        refreshEmptyState();
    }

    /**
     * 刷新空的状态
     */
    private void refreshEmptyState() {
        // Shows the list when questions has entries and the no-answer text otherwise. On the empty
        // branch, the adapter is notified again before the list is hidden.
        if (ListUtil.isNotEmpty(questions)) {
            fixerQuestionListview.setVisibility(View.VISIBLE);
            tv_no_answer.setVisibility(View.GONE);
        } else {
            questionAdapter.notifyDataSetChanged();
            fixerQuestionListview.setVisibility(View.GONE);
            tv_no_answer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Returns null for a null list. first stays false until the first name is written, so "/" goes
     * only between names: [A, B, C] gives "A/B/C", and an empty list gives "", which hides the
     * brand row.
     */
    public String joinCarNames(ArrayList<String> names) {
        if (names == null) return null;
        StringBuilder result = new StringBuilder();
        boolean first = false;
        for (String name : names) {
            if (first) {
                result.append("/");
            } else {
                first = true;
            }
            result.append(name);
        }
        return result.toString();
    }

    /**
     * Receives the detail response for loadData, casting the payload to the fixer data type.
     */
    private class FixerDetailView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object data) {
            onFixerLoaded(page, (FixerDetailBean.DataBeanX) data);
        }

        /**
         * Order matters here. carNames, fixerData, fixerImId, fixerToken and fixerStatus are all
         * set before renderFixer, which reads carNames, while the others are read later by chat,
         * submit and order creation.
         */
        public void onFixerLoaded(int pageNo, FixerDetailBean.DataBeanX data) {
            super.showData(pageNo, data);
            carNames.clear();
            for (int i = 0; i < data.getMy_car().size(); i++) {
                carNames.add(data.getMy_car().get(i).getCar_name());
            }
            fixerData = data;
            fixerImId = data.getIm_id();
            fixerToken = data.getToken();
            fixerStatus = data.getStatus();
            renderFixer(data);
        }

        @Override
        public void showError(String error) {
            super.showError(error);
            // A failed load-more gives its page back, so the next load-more asks for it again.
            if (pageNo > 1) {
                pageNo--;
            }
            if (ptrView != null) {
                ptrView.refreshComplete();
            }
        }
    }

    /**
     * Runs for each ChatStatusEvent. If its IM id matches this fixer, it stores the chat id, shows
     * the chat bar and hides the submit and pay controls. Any other id, including an empty one,
     * restores the submit and pay controls.
     */
    @Subscribe
    public void onMainThread(ChatStatusEvent event) {
        if (StringUtils.isNotEmpty(event.getImId()) && event.getImId().equals(fixerImId)) {
            chatId = event.getChatId();
            llChatNow.setVisibility(View.VISIBLE);
            tvToChat.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            tvAnswering.setText(event.getFixerName() + "技师正在为您解答...");
            vgPay.setVisibility(View.GONE);
        } else {
            llChatNow.setVisibility(View.GONE);
            tvToChat.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            vgPay.setVisibility(View.VISIBLE);
        }
    }

    //查询进行中的订单
    private void submitOrder() {
        // Asks for page 1 of the user's ongoing orders. GoingOrderView then chooses between
        // creating an order, a toast and a confirmation dialog.
        UniversalPresenter goingPresenter = new UniversalPresenter(new GoingOrderView(), ApiRequests.OngoingOrderModel.class);
        goingPresenter.receiveData(1);
    }


    /**
     * Set only when the first ongoing order has status "3". EndChatView later sends the
     * end-of-service tip to this IM account.
     */
    protected String imId;

    private class GoingOrderView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object data) {
            onGoingOrders(page, (List) data);
        }

        /**
         * Only the first ongoing order is examined. With no orders, a fixer with status "1" opens
         * order creation with this fixer preselected, and any other status shows a toast. Order
         * status "1" or "2" opens a dialog with request 101, which cancels. Status "3" opens
         * request 100, which ends. Any other status does nothing.
         */
        public void onGoingOrders(int page, List<GoingOrederBean.DataBean> data) {

            if (data.size() == 0) {
                if (fixerStatus.equals("1")) {
                    // The list carries a single entry built from the loaded fixer's name, icon and
                    // token, so order creation starts with this fixer already selected.
                    ArrayList<FindFixerBean.DataBeanX.DataBean> list = new ArrayList<FindFixerBean.DataBeanX.DataBean>();
                    FindFixerBean.DataBeanX.DataBean bean = new FindFixerBean.DataBeanX.DataBean();
                    bean.setName(fixerData.getName());
                    bean.setIcon(fixerData.getIcon());
                    bean.setToken(fixerData.getToken());
                    list.add(bean);
                    Intent intent1 = new Intent(FixerDetailActivity.this, PreOrderCreateActivity.class);
                    intent1.putExtra("tokens", fixerToken);
                    intent1.putExtra("listSelect", list);
                    startActivity(intent1);
                } else {
                    UIUtils.showToastSafe("技师被关进小黑屋了，暂时不能向TA咨询");
                }
            } else {
                // Kept for finishOrder or cancelOrder, which run only if the user confirms in the
                // dialog.
                orderNumber = data.get(0).getNumber();
                if (data.get(0).getStatus().equals("2") || data.get(0).getStatus().equals("1")) {
                    UniversialDialogBean intent11 = new UniversialDialogBean().setTitle("您刚刚提交的问题正在匹配中").setContent("确定要向他咨询吗").
                            setArray_button(new String[]{"向他咨询", "继续等待"}).
                            setStyle_button(new int[]{1, 2});
                    UniversialDialog.startForActivity(FixerDetailActivity.this, intent11, 101);
                } else if (data.get(0).getStatus().equals("3")) {
                    imId = data.get(0).getSkill_info().getIm_id();
                    UniversialDialogBean intent11 = new UniversialDialogBean().
                            setTitle("您有未结束对话正在进行中").
                            setContent("确定要向他咨询吗").
                            setArray_button(new String[]{"向他咨询", "不用了"}).
                            setStyle_button(new int[]{1, 2});
                    UniversialDialog.startForActivity(FixerDetailActivity.this, intent11, 100);

                }
            }
        }

        @Override
        public void showError(String error) {
            super.showError(error);
        }
    }

    /**
     * Acts only when the result code is 200 and button_id is tv_ok1. Request 100 ends the chatting
     * order and request 101 cancels the matching one, and both then open order creation with
     * fixerToken. The end or cancel request is only started, not waited for, before order creation
     * launches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            if (data != null) {
                int id = data.getIntExtra("button_id", -1);
                switch (id) {
                    case R.id.tv_ok1:
                        finishOrder();
                        Intent intent1 = new Intent(FixerDetailActivity.this, PreOrderCreateActivity.class);
                        intent1.putExtra("tokens", fixerToken);
                        startActivity(intent1);
                        break;
                }
            }
        } else if (requestCode == 101 && resultCode == 200) {
            if (data != null) {
                int id = data.getIntExtra("button_id", -1);
                switch (id) {
                    case R.id.tv_ok1:
                        cancelOrder();
                        Intent intent1 = new Intent(FixerDetailActivity.this, PreOrderCreateActivity.class);
                        intent1.putExtra("tokens", fixerToken);
                        startActivity(intent1);
                        break;
                }
            }
        }
    }

    /**
     * Sends orderNumber to end the order. EndChatView handles the reply.
     */
    private void finishOrder() {
        UniversalPresenter courseRequest = new UniversalPresenter(new EndChatView(), ApiRequests.EndOrderModel.class);
        courseRequest.receiveData(1, orderNumber);
    }

    /**
     * Sends orderNumber with the extra argument "1" to cancel the order. CancelOrderView handles
     * the reply.
     */
    private void cancelOrder() {
        UniversalPresenter courseRequest = new UniversalPresenter(new CancelOrderView(), ApiRequests.CancelOrderModel.class);
        courseRequest.receiveData(1, orderNumber, "1");
    }

    /**
     * Handles a successful cancel with a toast and dismisses the rob-order dialog. The returned
     * list is not otherwise used.
     */
    private class CancelOrderView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object data) {
            onCancelSuccess(page, (List) data);
        }

        public void onCancelSuccess(int page, List<PreOrderInfo.DataBean> data) {
            UIUtils.showToastSafe("取消成功");
            RobOrderHelper.getInstance().dismissRobDialog();

        }


    }

    private class EndChatView extends UniversalViewImpl {
        @Override
        public void showData(int page, Object data) {
            onEndSuccess(page, (List) data);
        }

        /**
         * After the order ends, it notifies the fixer through a tip sent to imId. It then posts a
         * TwoStringEvent, which this activity also receives, returning the bottom bar to submit
         * mode.
         */
        public void onEndSuccess(int page, List<PreOrderInfo.DataBean> data) {
            UIUtils.showToastSafe("成功结束订单");
            //发送一条结束服务的消息
            IMChatUtil.getInstance().sendTip(imId, "车主已结束对话，服务结束", orderNumber);
            EventBus.getDefault().post(new TwoStringEvent("",""));
        }
    }

    /**
     * Repeats the upload request each time the page returns to the foreground, including the first
     * time it is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RobOrderHelper.getInstance().sendUploadRequest(this, 3, false,"技师主页");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Any TwoStringEvent resets the bottom bar, whatever its strings hold. It shows submit and pay
     * and hides the chat controls.
     */
    @Subscribe
    public void onMainThread(TwoStringEvent event) {

            llChatNow.setVisibility(View.GONE);
            tvToChat.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            vgPay.setVisibility(View.VISIBLE);
    }
    /**
     * Marks the first question whose number equals the label as evaluated, then redraws the list.
     * An empty label changes nothing.
     */
    @Subscribe
    public void onMainThread(LabelEvent event) {
        final String label = event.getLabel();
        if (StringUtils.isNotEmpty(label)) {
            for (BaseQuestionBean one : questions) {
                if (one.getNumber().equals(label)) {
                    one.setIs_evaluate("1");
                    break;
                }
            }
            if (questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * These bound fields are declared separately from those at the top but are assigned by the
     * same binder.
     */
    @Bind(R.id.vg_pay)
    ViewGroup vgPay;
    @Bind(R.id.tv_pays_num)
    TextView tvPaysNum;
    @Bind(R.id.vg_shanchang)
    ViewGroup vgShanchang;
    @Bind(R.id.tv_auth)
    TextView tvAuth;
    @Bind(R.id.vg_auth)
    ViewGroup vgAuth;
}
