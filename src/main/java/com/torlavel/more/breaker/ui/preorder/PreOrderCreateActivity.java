/*
 * Lets a user write a car question of up to 200 characters, choose a car and optionally a fixer
 * from a list of fixers they have consulted before, and send it as a pre-order over HTTP. The two
 * submit handlers check the input, build the order and a saved question, make sure the IM account
 * is logged in, and then call createOrder. On success a delayed task is set to stop waiting after
 * the server's create_time in seconds. EventBus handlers then react to an order being taken (open
 * chat, send the question, finish), to no one taking it (offer a retry), to a disconnect, or to a
 * cancelled wait. Shared static Config fields link this page to other screens.
 */
package com.torlavel.more.breaker.ui.preorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ayo.im.ActionCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.event.NoReceiveEvent;
import car.more.worse.event.StopWaitingEvent;
import car.more.worse.event.TipsMessageEvent;
import car.more.worse.model.bean.FixerInfo;
import car.more.worse.model.bean.QuestionBean;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.bean.chat.PreOrderCreateMessage;
import car.more.worse.model.bean.chat.PreOrderNoneRobMessage;
import car.more.worse.model.bean.chat.PreOrderRobOkMessage;
import car.more.worse.model.http.worker.WorkerPreOrderCore;
import car.more.worse.ui.Prompt;
import car.more.worse.ui.UI;
import car.more.worse.ui.carpicker.CarPickerActivity;
import car.more.worse.ui.chat.AyoChatActivity;
import car.more.worse.ui.chat.IM;
import car.more.worse.ui.chat.mgmr.ChatCutter;
import car.more.worse.ui.delegate.CarPickerDelegate;
import car.more.worse.ui.preorder.PreOrderInfo;
import car.more.worse.utils.UmengDotUtil;
import car.more.worse.widget.MenuItem;

import com.fentalin.imui.event.DisConnectEvent;
import com.fentalin.imui.event.MessageReceivedEvent;
import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.netease.myutils.IMLoginUtil;
import com.torlavel.more.breaker.ui.preorder.adapter.FixerTemplate;
import com.torlavel.more.breaker.utils.CancelOrderUtil;
import com.torlavel.more.breaker.netease.myutils.IMChatUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.torbevo.core.attacher.ActivityAttacher;
import org.torbevo.core.attacher.BundleManager;
import org.torbevo.core.attacher.SimpleBundle;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.http.callback.NetWorkUtils;
import org.torbevo.lang.Lang;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.BaseActionCallback;
import org.torbevo.notify.Popable;
import org.torbevo.notify.loading.LoadingTopDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.TextWatcherForLimitLength;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreOrderCreateActivity extends BaseActivityAttacher {
    /**
     * Set to true once someone takes the order (message type 103 or a tips event), so a later
     * NoReceiveEvent does not show the no-taker prompt.
     */
    boolean isOrders = false;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_none)
    TextView tv_none;
    @BindView(R.id.rv_friends)
    RecyclerView rv_friends;
    @BindView(R.id.tv_car)
    MenuItem tv_car;
    @BindView(R.id.et_problem)
    EditText et_problem;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_submit2)
    Button btn_submit2;

    @BindView(R.id.ll_historical_fixers)
    View ll_historical_fixers;
    @BindView(R.id.ll_selected_fixer)
    View ll_selected_fixer;
    CarPickerDelegate carPickerDelegate;
    List<CarSeries> cars;
    /**
     * Set from the picker delegate, from pickCar or from the delegate's default. Both submit paths
     * read its name, pserid and url once validation passes.
     */
    private CarSeries selectedCarType;//破壁人 已认证车型
    /**
     * Set only through the picker delegate's brand callback or its default series. It is checked
     * as the fixer-role requirement in both submit paths.
     */
    private CarBrand selectedCarSeries;//技师 车友圈品牌

    /**
     * Built fresh on each submit. The event handlers read it later to resend the question text as
     * the first chat message.
     */
    private PreOrderCreateMessage currentOrder;
    private LoadingTopDialog loadingTopDialog;
    private String question;
    /**
     * Filled from the server reply in createOrder. The tips handler uses it to open the chat for
     * that order.
     */
    private String orderNum;
    private QuestionBean questionBean;
    /**
     * "1" for a matched order (clickSubmit) and "2" for one aimed at a chosen fixer
     * (clickFixerSubmit). It is passed straight into createOrder.
     */
    private String type = "1";
    /**
     * Non-empty only when onCreate restores a saved question. When set, it replaces the car's own
     * pserid in the order.
     */
    private String pseid = "";

    /**
     * With a null fixer no extra is added, so onCreate leaves selectedJid empty and no fixer is
     * preselected.
     */
    public static void start(Activity activity, FixerInfo fixer) {
        SimpleBundle bundle = BundleManager.getDefault().fetch();
        if (fixer != null) {
            bundle.putExtra("fixer", fixer);
        }
        ActivityAttacher.startActivity(activity, PreOrderCreateActivity.class, bundle, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br_ac_preorder_create);
        // Views are bound under the body container, so every @BindView id must lie inside
        // R.id.body.
        ButterKnife.bind(this, findViewById(R.id.body));

        UI.titlebar(getActivity(), titlebar, "快速提问");
        UI.systembar(getActivity());

        // Back with blank text (after trimming) closes at once. Otherwise a confirm dialog
        // appears: OK only calls the callback's onDismiss and keeps the page, while Cancel
        // finishes it.
        titlebar.callback(new TitleBar.Callback() {
            @Override
            public void onLeftButtonClicked(View v) {
                if ("".equals(et_problem.getText().toString().trim())){
                    finish();
                }else {
                    Prompt.alertOutAsk(getActivity(), new BaseActionCallback() {
                        @Override
                        public void onOk(Popable pop) {
                            super.onOk(pop);
                            onDismiss();
                        }

                        @Override
                        public void onCancel(Popable pop) {
                            super.onCancel(pop);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onRightButtonClicked(int index, View v) {

            }
        });
        // Global flag that stays true while this page lives. onDestroy resets it to false.
        Config.JUMP_NO_RECEIVE = true;
        tv_car.setMenuInfo("我的车型", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCar();
            }
        });
        tv_car.setRightIndicator(R.drawable.right_expansion);
        tv_car.setTextRight("无已认证车型");

        // The watcher caps input at 200 characters, and the counter shows for example "37/200"
        // after 37 characters.
        et_problem.addTextChangedListener(new TextWatcherForLimitLength(et_problem) {
            @Override
            public int getLimitedLength() {
                return 200;
            }

            @Override
            public void onLengthChanged(int length) {
                tv_limit.setText(length + "/" + 200);
            }
        });

        // A fixer passed to start is preselected, so clickFixerSubmit passes its fixer check
        // without any tap on the list.
        if (getBundle().hasExtra("fixer")) {
            FixerInfo fixer = (FixerInfo) getBundle().getExtra("fixer");
            selectedJid = fixer.jid;
        }

        // When offline, only the alert runs and the page finishes on dismiss. The history fetch,
        // picker delegate and role defaults below are never set up.
        if (!NetWorkUtils.isConnected(getActivity())) {
            Prompt.alertNetoff(getActivity(), new BaseActionCallback() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
        } else {
            if (ChatCutter.getDefault().isBreakerInChat(UserInfo.currentUser().token)) {
            }

            // A failed request leaves the list as it is. A successful but null or empty result
            // becomes an empty list, so refreshFriends shows tv_none.
            WorkerPreOrderCore.getHistoricFixers("获取咨询过的技师", new BaseHttpCallback<List<FixerInfo>>() {
                @Override
                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, List<FixerInfo> fixerInfos) {
                    if (isSuccess) {
                        if (Lang.isEmpty(fixerInfos)) {
                            fixerInfos = new ArrayList<FixerInfo>();
                        }
                        refreshFriends(fixerInfos);
                    }
                }
            });

            tv_num.setText("技师服务时间:09:00-21:00");

            // The two overloads write to different fields but the same label, so the label shows
            // whichever was picked last.
            carPickerDelegate = CarPickerDelegate.attach(getActivity(), new CarPickerDelegate.OnSelectedCallback() {
                @Override
                public void onSelected(CarSeries car) {
                    tv_car.setTextRight(car.name);
                    selectedCarType = car;
                }

                @Override
                public void onSelected(CarBrand car) {
                    tv_car.setTextRight(car.name);
                    selectedCarSeries = car;
                }
            });

            // A breaker loads both defaults. If a default series exists, its name replaces the car
            // type's name on the label, while selectedCarType stays set.
            if (Core.isBreaker()) {//破壁人
                selectedCarType = carPickerDelegate.getDefaultCarType();
                if (selectedCarType != null) {
                    tv_car.setTextRight(selectedCarType.name);//选择我的爱车在右边显示
                }
                selectedCarSeries = carPickerDelegate.getDefaultCarSeries();
                if (selectedCarSeries != null) {
                    tv_car.setTextRight(selectedCarSeries.name);//选择我的爱车在右边显示
                }
            } else {//技师
                selectedCarSeries = carPickerDelegate.getDefaultCarSeries();
                if (selectedCarSeries != null) {
                    tv_car.setTextRight(selectedCarSeries.name);//选择我的爱车在右边显示
                }
            }

            // One-shot restore of the question saved in Config by an earlier submit. The flag is
            // cleared even when no saved question exists.
            if (Config.VIEW_QUESTION) {
                if (Config.questionBean != null) {
                    et_problem.setText(Config.questionBean.content);
                    tv_car.setTextRight(Config.questionBean.car);
                    pseid =Config.questionBean.pserid;
                }
                Config.VIEW_QUESTION = false;
            }

        }


    }

    /**
     * The picker's result is cast to CarSeries and only updates selectedCarType. selectedCarSeries
     * is left as it was.
     */
    private void pickCar() {
        CarPickerActivity.start(getActivity(), new ActivityAttacher.OnResultCallBack() {
            @Override
            public void onResult(Object result) {
                CarSeries car = (CarSeries) result;
                Toaster.toastShort(car.name);
                tv_car.setTextRight(car.name);
                selectedCarType = car;
            }
        });
    }


    /**
     * runnable is posted in createOrder after a successful order and removed by StopWaitingEvent.
     * If it runs, stopWaiting is called.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            stopWaiting();
        }
    };
    /**
     * Empty means no fixer is chosen. It is set from the start bundle or the list callback and
     * cleared when a list item is deselected.
     */
    String selectedJid = "";//技师jid

    /**
     * Each call builds a new horizontal layout manager and a new adapter with a single
     * FixerTemplate. An empty list hides the RecyclerView and shows tv_none instead.
     */
    private void refreshFriends(List<FixerInfo> fixers) {
        if (Lang.isEmpty(fixers)) {
            tv_none.setVisibility(View.VISIBLE);
            rv_friends.setVisibility(View.GONE);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rv_friends.setLayoutManager(linearLayoutManager);

            List<AyoItemTemplate> templates = new ArrayList<AyoItemTemplate>();
            templates.add(new FixerTemplate(getActivity(), callback));
            AyoSoloAdapter mAdapter = new AyoSoloAdapter<FixerInfo>(getActivity(), templates);
            rv_friends.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged(AyoSoloAdapter.upgrade(fixers));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 页面销毁时，将标志位重新指定为false
         */
        Config.JUMP_NO_RECEIVE = false;
    }

    /**
     * A type of 1 selects the fixer by skilltoken. Any other value clears the choice, so only one
     * fixer is held at a time.
     */
    private FixerTemplate.FixerCallback callback = new FixerTemplate.FixerCallback() {
        @Override
        public void onClick(int position, FixerInfo bean, int type) {//type 1 选中，否则撤销
            if (type == 1) {
                selectedJid = bean.skilltoken;
            } else {
                selectedJid = "";
            }
        }
    };

    /**
     * Checks run in order: fixer chosen, car set for the current role, text present, then length.
     * Only the first failing check shows its toast.
     */
    @OnClick(R.id.btn_confirm)
    public void clickFixerSubmit(View v) {
        if (Lang.isEmpty(selectedJid)) {
            Toaster.toastShort("请选择技师");
        } else if (Core.isBreaker()&&selectedCarType==null) {//破壁人 已认证车型
            Toaster.toastShort("请选择您的车型");
        } else if (Core.isFixer()&&selectedCarSeries==null) {//技师 车友圈品牌
            Toaster.toastShort("请选择您擅长的车型");
        } else if (Lang.isEmpty(et_problem.getText().toString())) {
            Toaster.toastShort("内容必填");
            et_problem.setFocusable(true);
            et_problem.setFocusableInTouchMode(true);
            et_problem.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (et_problem.getText().toString().length()<5) {
            Toaster.toastShort("输入内容不能少于5个字");
            et_problem.setFocusable(true);
            et_problem.setFocusableInTouchMode(true);
            et_problem.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state for the field that now has focus.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        } else {
            UmengDotUtil.getInstance().clickSelectCreateOrder(getActivity(),selectedCarType.name,et_problem.getText().toString().trim(),selectedJid);
            currentOrder = new PreOrderCreateMessage();
            // A restored question's pseid wins; otherwise the order takes the selected car's
            // pserid.
            if(pseid.equals("")){
                currentOrder.pserid = selectedCarType.pserid;
            }else{
                currentOrder.pserid = pseid;
            }
            currentOrder.car = selectedCarType.name;
            currentOrder.carPortrait = selectedCarType.url;
            currentOrder.breaker = UserInfo.currentUser().nickname;
            currentOrder.breakerJid = UserInfo.currentUser().token;
            currentOrder.breakerPortrait = UserInfo.currentUser().icon;
            currentOrder.content = et_problem.getText().toString();
            currentOrder.fixerJid = selectedJid;
            currentOrder.sid = UserInfo.currentUser().sid;

            // Saved to Config.questionBean so a later visit with Config.VIEW_QUESTION set can
            // refill the text, car label and pserid. The from value tags a fixer-specific
            // question.
            questionBean = new QuestionBean();
            questionBean.pserid = selectedCarType.pserid;
            questionBean.car = selectedCarType.name;
            questionBean.content = et_problem.getText().toString();
            questionBean.nowTime = System.currentTimeMillis();
            questionBean.from = "指定";
            Config.questionBean = questionBean;

            // Only the encoded copy is sent to the server. currentOrder.content keeps the raw text
            // for the chat message.
            question =  URLEncoder.encode(currentOrder.content);
            Log.d("发单imid", "=" +  UserInfo.currentUser().imid);
            //在线发单
            type="2";
            // The order is created whether the IM login succeeds, fails or throws. Only the flag
            // string passed to createOrder changes.
            if (IMLoginUtil.getInstance().hasIMAccount()) {
                createOrder("IM正常发起抢单", currentOrder.pserid, question, selectedJid,type);
            } else {
                IMLoginUtil.getInstance().login(getActivity(),  UserInfo.currentUser().imid,  UserInfo.currentUser().imtoken, new IMLoginUtil.IMLoginCallback() {
                    @Override
                    public void onSuccess() {
                        createOrder("IM重连成功发起抢单", currentOrder.pserid, question, selectedJid,type);
                    }

                    @Override
                    public void onFailed(String s) {
                        createOrder("IM重连失败发起抢单", currentOrder.pserid, question, selectedJid,type);
                    }

                    @Override
                    public void onException(String s) {
                        createOrder("IM重连异常发起抢单", currentOrder.pserid, question, selectedJid,type);
                    }
                });
            }
        }
    }


    /**
     * Same flow as clickFixerSubmit but without a fixer check, with an empty fixer jid and with
     * type "1". showNoneRob calls it with a null view to retry, which works because v is never
     * read.
     */
    @OnClick(R.id.btn_submit)
    public void clickSubmit(View v) {

        if ( Core.isBreaker()&&selectedCarType==null) {//破壁人 已认证车型
            Toaster.toastShort("请选择您的车型");
        }else if (Core.isFixer()&&selectedCarSeries==null) {//技师 车友圈品牌
            Toaster.toastShort("请选择您擅长的车型");
        }else if (Lang.isEmpty(et_problem.getText().toString())) {
            Toaster.toastShort("内容必填");
            et_problem.setFocusable(true);
            et_problem.setFocusableInTouchMode(true);
            et_problem.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (et_problem.getText().toString().length()<5) {
            Toaster.toastShort("输入内容不能少于5个字");
            et_problem.setFocusable(true);
            et_problem.setFocusableInTouchMode(true);
            et_problem.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        } else {
            UmengDotUtil.getInstance().clickCreateOrder(getActivity(),selectedCarType.name,et_problem.getText().toString().trim());
            currentOrder = new PreOrderCreateMessage();
            if(pseid.equals("")){
                currentOrder.pserid = selectedCarType.pserid;
            }else{
                currentOrder.pserid = pseid;
            }
            currentOrder.car = selectedCarType.name;
            currentOrder.carPortrait = selectedCarType.url;
            currentOrder.breaker = UserInfo.currentUser().nickname;
            currentOrder.breakerJid = UserInfo.currentUser().token;
            currentOrder.breakerPortrait = UserInfo.currentUser().icon;
            currentOrder.content = et_problem.getText().toString();
            currentOrder.fixerJid = selectedJid;
            currentOrder.sid = UserInfo.currentUser().sid;

            questionBean = new QuestionBean();
            questionBean.pserid = selectedCarType.pserid;
            questionBean.car = selectedCarType.name;
            questionBean.content = et_problem.getText().toString();
            questionBean.nowTime = System.currentTimeMillis();
            // The from value tags a matched question, unlike the fixer-specific tag in
            // clickFixerSubmit.
            questionBean.from = "匹配";
            Config.questionBean = questionBean;

            question =  URLEncoder.encode(currentOrder.content);
            Log.d("发单imid", "=" +  UserInfo.currentUser().imid);
            //在线发单
            type="1";
            // As in the fixer path, every IM login outcome still sends the order.
            if (IMLoginUtil.getInstance().hasIMAccount()) {
                createOrder("IM正常发起抢单", currentOrder.pserid, question, "",type);
            } else {
                IMLoginUtil.getInstance().login(getActivity(), UserInfo.currentUser().imid, UserInfo.currentUser().imtoken, new IMLoginUtil.IMLoginCallback() {
                    @Override
                    public void onSuccess() {
                        createOrder("IM重连成功发起抢单", currentOrder.pserid,  question, "",type);
                    }

                    @Override
                    public void onFailed(String s) {
                        createOrder("IM重连失败发起抢单", currentOrder.pserid, question, "",type);
                    }

                    @Override
                    public void onException(String s) {
                        createOrder("IM重连异常发起抢单", currentOrder.pserid, question, "",type);
                    }
                });
            }
        }
    }

    /**
     * Car picker results reach the delegate only through this forward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        carPickerDelegate.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Type "103" means the order was taken: open chat with the sender, send the question to the
     * taker's jid, then finish. Type "104" shows the no-taker prompt. Other types are ignored. It
     * reads currentOrder, which a submit must have set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(MessageReceivedEvent e) {
        if (e.content.type.equals("103")) {
            PreOrderRobOkMessage message = (PreOrderRobOkMessage) e.content.body;
            AyoChatActivity.start(getActivity(), UserInfo.currentUser().token, e.content.from);
            isOrders = true;
            IM.sendTextMessage(currentOrder.content, currentOrder.breakerJid, message.fixerJid, "0", new ActionCallback() {
                @Override
                public void onFinish(boolean isSuccess, String errorInfo, Throwable e, Object extra) {
                }
            });
            finish();//关闭本页面
        } else if (e.content.type.equals("104")) {
            PreOrderNoneRobMessage body = (PreOrderNoneRobMessage) e.content.body;
            showNoneRob();
        }
    }



    /**
     * A disconnect ends the waiting state and only shows a toast. The order is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(DisConnectEvent e) {
        stopWaiting();
        Toaster.toastShort("掉线了！！");
    }

    /**
     * Marks the order as taken and cancels the order timer. It then opens the chat keyed by
     * orderNum and sends the question text before closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TipsMessageEvent e) {
        stopWaiting();
        Toaster.toastShort("有人接单了");
        isOrders = true;
        CancelOrderUtil.getInstance().cancelTimer();
        IMChatUtil.getInstance().startChat(getActivity(),e.getAccount(),orderNum,"tip消息");
        IMChatUtil.getInstance().sendText(e.getAccount(),currentOrder.content,orderNum);
        finish();
    }

    /**
     * Waiting always stops. The retry prompt is skipped when the order was already taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(NoReceiveEvent e) {
        stopWaiting();
        if (!isOrders) {
        showNoneRob();
        }
    }

    /**
     * Only cancels the pending timeout runnable. Unlike the other handlers, it does not call
     * stopWaiting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(StopWaitingEvent e) {
        handler.removeCallbacks(runnable);
    }

    /**
     * 本次抢单失败后续的提问
     */
    private void showNoneRob() {
        // Events can arrive while the page is closing, so no dialog is shown then.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        UmengDotUtil.getInstance().noneOneReceive(getActivity());
        // With no fixer chosen, OK resubmits as a matched order through clickSubmit. With a fixer
        // chosen, the dialog only informs and has no action.
        if (Lang.isEmpty(selectedJid)) {
            Prompt.alertPreorderNoneRob_unselected(getActivity(), new BaseActionCallback() {
                @Override
                public void onOk(Popable pop) {
                    clickSubmit(null);
                }

                @Override
                public void onCancel(Popable pop) {
                }
            });
        } else {
            Prompt.alertPreorderNoneRob_selected(getActivity(), new BaseActionCallback() {
                @Override
                public void onDismiss() {

                }
            });
        }
    }

    /**
     * 关闭等待
     */
    private void stopWaiting() {
        // Elapsed time is whole seconds since Config.createOrderTime, using integer division:
        // created at 10 000 ms and stopped at 75 500 ms gives "65".
        UmengDotUtil.getInstance().hideDialog(getActivity(), (System.currentTimeMillis() - Config.createOrderTime)/1000 + "", getClass().getName());
        CancelOrderUtil.getInstance().stopWaiting();
    }


    /**
     * 在线发单 http
     * @param flag
     * @param pserid
     * @param content
     */
    private void createOrder(String flag, String pserid, String content, String selectedJid,String type) {
        // On success the time and order number are recorded before the prompt and the timeout are
        // set, so stopWaiting and the tips handler see current values.
        WorkerPreOrderCore.createOrder(flag, pserid, content, selectedJid,type, new BaseHttpCallback<PreOrderInfo>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, PreOrderInfo info) {
                if (isSuccess) {
                    Config.createOrderTime = System.currentTimeMillis();
                    orderNum = info.orderNum;
                    Log.d("发单订单号","=" + orderNum);
                    CancelOrderUtil.getInstance().promtAsk(getActivity(), info.create_time, orderNum);
                    Toaster.toastShort("发单成功");
                    // create_time must be an integer string: "60" posts the runnable after 60 000
                    // ms, and a non-numeric value makes parseInt throw NumberFormatException.
                    int time = Integer.parseInt(info.create_time);
                    handler.postDelayed(runnable, time * 1000);
                } else {
                    // On failure only a log is written. No prompt, timeout or recorded time is
                    // set, so orderNum keeps any earlier value.
                    Log.e("===发单异常",orderNum + "=");
                }
            }
        });
    }
}
