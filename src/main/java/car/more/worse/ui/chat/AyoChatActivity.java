/*
 * Runs one two-party chat screen in which from is the local party and to is the peer, and
 * Core.isBreaker() picks which of the two roles the local user has. onCreate wires the views,
 * loads stored history from IMDao into listMsg and registers with EventBus. After that the list
 * grows through MessageSendEvent for outgoing messages the plugins send and MessageReceivedEvent
 * for incoming ones from this peer, and each append resets offset to the list size. Text, image
 * and voice input go through three ChatPlugin instances, and activity results are routed back to
 * whichever plugin was activated last. Leaving the screen, or receiving an order-end notice, opens
 * role-specific dialogs that can close the order, drop the ChatCutter entry and open the
 * evaluation screen.
 */
package car.more.worse.ui.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ayo.im.ActionCallback;
import ayo.im.msg.IMMessage;
import ayo.im.msg.IMUserInfo;
import ayo.im.msg.content.IMTextMessage;
import ayo.im.msg.content.IMVoiceMessage;

import car.more.worse.Config;
import car.more.worse.Core;
import car.more.worse.UserInfo;
import car.more.worse.event.LoginOkEvent;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.bean.chat.PreOrderNotifyMessage;
import car.more.worse.model.http.worker.WorkerPreOrderCore;
import car.more.worse.ui.Prompt;
import car.more.worse.ui.account.TechnicianInfoActivity;
import car.more.worse.ui.chat.mgmr.ChatCutter;
import car.more.worse.ui.chat.mgmr.ChatOrderInfo;
import car.more.worse.ui.chat.plugin.ChatPlugin;
import car.more.worse.ui.chat.plugin.ImagePlugin;
import car.more.worse.ui.chat.plugin.TextPlugin;
import car.more.worse.ui.chat.plugin.VoicePlugin;
import car.more.worse.ui.delegate.ImagePickerDelegate;
import car.more.worse.ui.preorder.RespRobOrder;
import car.more.worse.ui.prompt.NotifyDelegate;
import car.more.worse.utils.BroadcastReceiverMgr;

import com.fentalin.imui.IMApp;
import com.fentalin.imui.R;
import com.fentalin.imui.adapter.FaceVPAdapter;
import com.fentalin.imui.base.AppBaseActivity;
import com.fentalin.imui.config.Const;
import com.fentalin.imui.db.IMDao;
import com.fentalin.imui.event.ConnectFailedEvent;
import com.fentalin.imui.event.ConnectedEvent;
import com.fentalin.imui.event.ConnectingEvent;
import com.fentalin.imui.event.DisConnectEvent;
import com.fentalin.imui.event.KickedOffEvent;
import com.fentalin.imui.event.MessageReceivedEvent;
import com.fentalin.imui.event.MessageSendEvent;
import com.fentalin.imui.speech.SpeechRecognizerUtil;
import com.fentalin.imui.speech.SpeechSynthesizerUtil;
import com.fentalin.imui.templates.IMAdapter;
import com.fentalin.imui.templates.IMTemplate;
import com.fentalin.imui.util.ExpressionUtil;
import com.fentalin.imui.util.PreferencesUtils;
import com.fentalin.imui.util.SysUtils;
import com.fentalin.imui.util.ToastUtil;
import com.fentalin.imui.view.AudioFinishedListener;
import com.fentalin.imui.view.AudioRecordButton;
import com.fentalin.imui.view.DropdownListView;
import com.fentalin.imui.view.MediaManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.torbevo.core.log.log;
import org.torbevo.core.systembar.SystemBarTintManager;
import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.JsonUtils;
import org.torbevo.lang.Lang;
import org.torbevo.lang.Lists;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.list.adapter.recycler.AyoSoloAdapter;
import org.torbevo.notify.BaseActionCallback;
import org.torbevo.notify.actionsheet.ActionSheetDialog;
import org.torbevo.notify.actionsheet.ActionSheetUtils;
import org.torbevo.notify.sweet.SweetAlertDialog;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.imageview.CircleImageView;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the dropdown list's header-refresh callback (onRefresh) and the speech recognizer's
 * listener (recoComplete), so initViews and initSpeech can register the activity itself.
 */
@SuppressLint("SimpleDateFormat")
public class AyoChatActivity extends AppBaseActivity implements DropdownListView.OnRefreshListenerHeader,
        SpeechRecognizerUtil.RecoListener {

    /**
     * Request code for the combined RECORD_AUDIO and WRITE_EXTERNAL_STORAGE request in initView;
     * onRequestPermissionsResult only handles this code itself.
     */
    private final static int PERMISSION_RECORD_AUDIO = 1;
    private final static int PERMISSION_WRITE_EXTERNAL_STORAGE = 2;

    /**
     * With 6 columns and 4 rows, each emoji page lays out 6 × 4 = 24 cells; both values go to
     * ExpressionUtil for the page count and for each page's grid.
     */
    private int columns = 6;// 表情列数
    private int rows = 4;// 行数
    /**
     * One view per emoji page, filled by initViewPager in page order, so list index equals pager
     * position.
     */
    private List<View> views = new ArrayList<>();// 表情页数组
    private List<String> staticFacesList;// 存放的表情名称。
    private LinearLayout chat_face_container, chat_add_container;
    private ViewPager mViewPager;
    private LinearLayout mDotsLayout;
    private EditText input;

    private ImageView image_face, image_photo, image_voice, image_text;
    private TextView send;
    private DropdownListView mListView;
    private IMAdapter mLvAdapter;
    /**
     * Backing list shared with mLvAdapter; it is mutated in place and followed by
     * notifyDataSetChanged, so the adapter and the list must stay the same instance.
     */
    private List<IMMessage> listMsg;
    private IMDao msgDao;
    private AudioRecordButton btn_record;
    private TextView tv_weather, tv_xingzuo, tv_joke, tv_loc, tv_gg, tv_mm, tv_music;
    /**
     * Local party's id, read from the "from" extra; on the breaker side it is the breaker's jid,
     * otherwise the fixer's.
     */
    private String from = "";
    /**
     * Peer's id, read from the "to" extra; it keys history queries, the ChatCutter lookup and the
     * header data.
     */
    private String to = "";
    private boolean isFinished = false;
    private int offset;// 每次查询时的偏移量

    /**
     * Filled by onReceived from from/to according to role, and then used by the end-of-chat
     * dialogs to remove the ChatCutter entry.
     */
    String breakerJid = "";
    String fixerJid = "";

    FinalHttp fh;
    ChatPlugin imagePlugin;
    ChatPlugin textPlugin;
    ChatPlugin voicePlugin;
    private BroadcastReceiverMgr mBroadcastReceiver;

    SpeechRecognizerUtil speechRecognizerUtil;
    SpeechSynthesizerUtil speechSynthesizerUtil;
    TitleBar titlebar;
    String voice_type;
    ImagePickerDelegate imagePickerDelegate;

    /**
     * Plugin that started the last external pick, so onActivityResult can hand the result back to
     * it.
     */
    ChatPlugin currentActivatePlugin;
    FrameLayout notifyBar;

    PreOrderNotifyMessage preOrderNotifyMessage;
    RelativeLayout rl_technicianInfo;
    CircleImageView iv_order_user_logo, iv_order_car_logo;
    TextView tv_order_user_name, tv_order_car_name;
    RecyclerView lv_cars;
    List<CarSeries> cars;
    RelativeLayout rl_userInfo;
    /**
     * Read in onCreate from the "sp_demo" preferences ("0" when absent); on the fixer side "0"
     * makes the title-bar back button show finish3, which writes "1".
     */
    String isFinish;

    /**
     * Opens the chat with only the two party ids; onCreate reads both back from the "from" and
     * "to" extras.
     */
    public static void start(Activity activity, String from, String to) {
        Intent intent = new Intent(activity, AyoChatActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        activity.startActivity(intent);
    }

    /**
     * Same as the shorter overload but also adds the order notice under the
     * "preOrderNotifyMessage" extra key.
     */
    public static void start(Activity activity, String from, String to, PreOrderNotifyMessage preOrderNotifyMessage) {
        Intent intent = new Intent(activity, AyoChatActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        intent.putExtra("preOrderNotifyMessage", preOrderNotifyMessage);
        activity.startActivity(intent);
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below; the notice bar is found first so
        // connection events can use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        notifyBar = (FrameLayout) findViewById(com.torlavel.more.R.id.toast_section);

        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");


        // Header data for the peer; initViews dereferences its fields directly, so this lookup has
        // to return a non-null message before initViews runs.
        preOrderNotifyMessage = PreOrderNotifyMessage.currentRespRobOrder(to);

        imagePlugin = new ImagePlugin();
        textPlugin = new TextPlugin();
        voicePlugin = new VoicePlugin();

        titlebar = (TitleBar) findViewById(com.torlavel.more.R.id.titlebar);
        // leftButton(0) is followed by a second leftButton call that sets the back arrow; the
        // title and background use the theme colour.
        titlebar.title("对话").leftButton(0).leftButton(com.torlavel.more.R.drawable.sel_back_white_one)
                .bgColor(Lang.rcolor(com.torlavel.more.R.color.theme_fixer))
                .callback(new TitleBar.Callback() {
                    @Override
                    public void onLeftButtonClicked(View v) {
                        // The breaker side goes through the finish2 dialog. The fixer side shows
                        // finish3 while isFinish is still "0" and otherwise closes straight away.
                        // The dialogs are non-blocking, so the IMWin entry below is cleared as
                        // soon as the dialog is shown, not when it is confirmed.
                        if (Core.isBreaker()) {
                            finish2();
                        } else {
                            if (isFinish.equals("0")) {
                                finish3();
                            } else {
                                finish();
                            }
                            SharedPreferences sp_IMWin = getSharedPreferences("current_IMWin", Activity.MODE_PRIVATE);
                            sp_IMWin.edit().putString("IMWin", "").commit();
                        }
                    }

                    @Override
                    public void onRightButtonClicked(int index, View v) {

                    }
                });
        // Passing false makes the content root fit system windows, so the layout is padded below
        // the translucent status bar that renderSystemBar sets up next.
        enableSystemBarTakenByContent(false);
        renderSystemBar(Lang.rcolor(com.torlavel.more.R.color.theme_fixer), Lang.rcolor(com.torlavel.more.R.color.theme_fixer));

        fh = new FinalHttp();
        msgDao = new IMDao(this);
        staticFacesList = ExpressionUtil.initStaticFaces(this);
        // The stored voice setting is read once here and kept in voice_type.
        voice_type = PreferencesUtils.getSharePreStr(this, "IM_VOICE_TPPE");

        // Order matters: initViews sets input, mViewPager and mDotsLayout, which initViewPager
        // uses; initData needs mListView; and the adapter must exist before EventBus registration,
        // since onSend and changeList call mLvAdapter.
        initViews();
        initViewPager();
        initAdd();
        initData();
        initSpeech();

        // Registered only after mLvAdapter exists, so a message event delivered right away finds
        // the adapter ready; onDestroy undoes this.
        EventBus.getDefault().register(this);
        isFinish = getSharedPreferences("sp_demo", Context.MODE_PRIVATE).getString("isFinish", "0");
        // The breaker sees the technician header, and the message list is re-anchored below it;
        // the fixer sees the user/car header and records this peer as the open chat window under
        // "IMWin".
        if (Core.isBreaker()) {
            rl_userInfo.setVisibility(View.GONE);
            rl_technicianInfo.setVisibility(View.VISIBLE);

            // Fills the technician header asynchronously; the header only becomes clickable once
            // that request succeeds.
            getSkillInfo(to);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
            param.addRule(RelativeLayout.BELOW, com.torlavel.more.R.id.rl_technicianInfo);

        } else {
            rl_technicianInfo.setVisibility(View.GONE);
            rl_userInfo.setVisibility(View.VISIBLE);

            SharedPreferences sp_IMWin = getSharedPreferences("current_IMWin", Activity.MODE_PRIVATE);
            sp_IMWin.edit().putString("IMWin", to).commit();
        }
        // 监听来电状态广播
        mBroadcastReceiver = new BroadcastReceiverMgr();
        // The phone-state receiver uses the highest priority; onStop unregisters it and onRestart
        // registers it again, so it is active only between start and stop.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceived(MessageReceivedEvent e) {
        // Messages with an empty type are dropped before any role or peer check.
        if (Lang.isEmpty(e.content.type))
            return;
        boolean isCurrentChat = false;
        // A message belongs to this chat only if it was sent by the peer. For example, on the
        // breaker side with to = "fixerA", a message whose from is "fixerA" passes and any other
        // sender is ignored.
        if (Core.isBreaker()) {
            breakerJid = from;
            fixerJid = to;
            isCurrentChat = fixerJid.equals(e.content.from);
        } else {
            breakerJid = to;
            fixerJid = from;
            isCurrentChat = breakerJid.equals(e.content.from);
        }

        // Types 204 and 205 are checked before the chat-message test, so an order-end notice is
        // never appended to the list. End notices and ordinary chat messages are both filtered by
        // isCurrentChat, and type 102 only raises a toast.
        if (e.content.type.equals("204")) {
            if (!isCurrentChat) return;
            isFinished = true;
            Log.v("MsgType", "204");
            // The ChatCutter entry is looked up as (breakerJid, fixerJid); if there is none, no
            // dialog is shown, although isFinished is already set.
            ChatOrderInfo chat = ChatCutter.getDefault().getChat(breakerJid, fixerJid);
            if (chat != null) alertChatExpire(chat.orderNum);
        } else if (e.content.type.equals("205")) {
            if (!isCurrentChat) return;
            Log.v("MsgType", "205");
            isFinished = true;
            ChatOrderInfo chat = ChatCutter.getDefault().getChat(breakerJid, fixerJid);
            if (chat != null) alertChatClosedByBreaker(chat.orderNum);
        } else if (IMTemplate.isChatMessage(e.content.body)) {
            if (isCurrentChat) {
                changeList(e.content);
            }
        } else if (e.content.type.equals("102")) {
            // Raised for type 102 whatever the sender, since isCurrentChat is not checked on this
            // branch.
            Toaster.toastShort("有新用户向您提出了新问题，快去看看吧！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSend(MessageSendEvent e) {
        // Finds the on-screen row tagged with the message id string; it is null when that row is
        // not currently laid out, in which case progress and status updates are skipped.
        IMTemplate itemView = (IMTemplate) mListView.findViewWithTag("" + e.content.id);
        // Status 0 appears twice: first to append the new outgoing message, then for progress
        // updates once listMsg already contains it (contains relies on IMMessage equality).
        // Statuses 1 and 2 only redraw the row's status.
        if (e.content.status == 0) {
            if (listMsg == null) {
                listMsg = new ArrayList<IMMessage>();
            }
            if (listMsg.contains(e.content)) {
                log.i("进度：" + e.progress + "/" + e.total);
                if (itemView != null) {
                    itemView.setProgress(e.progress, e.total);
                }
            } else {
                // Appending here is what makes an outgoing message visible, and the input box is
                // cleared only at this point, after the plugin has emitted the send event.
                listMsg.add(e.content);
                this.offset = listMsg.size();
                mLvAdapter.notifyDataSetChanged();
                log.i("发新消息：" + e.content.id);
                if (input != null) {
                    input.setText("");
                }
            }
        }
        else if (e.content.status == 1) {
            if (itemView != null) {
                itemView.refreshStatus(e.content);
            }
        } else if (e.content.status == 2) {
            if (itemView != null) {
                itemView.refreshStatus(e.content);
            }
        }
    }

    /**
     * Shown when a type 204 notice arrives. The breaker gets an evaluation prompt and the fixer
     * gets the service-fee text from RespRobOrder. Confirming opens ServiceEvaluationActivity,
     * removes the ChatCutter entry and closes the screen.
     */
    private void alertChatExpire(final String orderNum) {
        // The order record is looked up for both roles, but its price is read only for the fixer
        // text.
        RespRobOrder re = RespRobOrder.currentRespRobOrder(orderNum);
        SweetAlertDialog s = new SweetAlertDialog(this, 3)
                .setTitleText("本次服务时间已到！")
                .setContentText(
                        Core.isBreaker()
                        ? "每位技师为您提供咨询服务的时间为30分钟,本次服务时间已到，您的评价对技师和我们都很重要"
                        : "本次服务费：" + re.servicePrice + "元\n已放入“我的钱包” \n5个工作日内，该用户未投诉将可提取")
                .setConfirmText(Core.isBreaker() ? "去评价" : "确定")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        ServiceEvaluationActivity.start(getActivity(), orderNum, "",
                                "");
                        ChatCutter.getDefault().removeChat(breakerJid, fixerJid);
                        sDialog.dismiss();
                        finish();
                    }
                });
        // Any dismissal, including cancel, closes the activity, so confirming leads to finish both
        // from the click handler and from this listener.
        s.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        s.show();
    }

    /**
     * Shown to the fixer when a type 205 notice arrives. The platform-reward line is included only
     * when platPrice is non-empty; for example, servicePrice "20" with platPrice "" shows just the
     * fee line and the wallet note.
     */
    private void alertChatClosedByBreaker(final String orderNum) {
        RespRobOrder re = RespRobOrder.currentRespRobOrder(orderNum);
        new SweetAlertDialog(this, 3)
                .setTitleText("感谢您的解答哦~").setContentText("本次服务费：" + re.servicePrice + "元\n"
                        + (re.platPrice.equals("") ? "" : "平台奖励：" + re.platPrice + "元\n") + "已放入“我的钱包” \n5个工作日内，该用户未投诉将可提取")
                .setConfirmText("确定").showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Unlike alertChatExpire, no dismiss listener is set here, so only the
                        // confirm button closes the screen and removes the ChatCutter entry.
                        finish();
                        ChatCutter.getDefault().removeChat(breakerJid, fixerJid);
                    }
                }).show();
    }

    private void initSpeech() {
        // The activity is the recognizer's listener, so finished recognitions arrive in
        // recoComplete; the synthesizer reads messages aloud in changeList and clip.
        speechRecognizerUtil = new SpeechRecognizerUtil(this);
        speechRecognizerUtil.setRecoListener(this);
        speechSynthesizerUtil = new SpeechSynthesizerUtil(this);
    }

    private void initViews() {
        mListView = (DropdownListView) findViewById(R.id.message_chat_listview);
        SysUtils.setOverScrollMode(mListView);
        image_face = (ImageView) findViewById(R.id.image_face);
        image_photo = (ImageView) findViewById(R.id.image_photo);
        image_voice = (ImageView) findViewById(R.id.image_voice);
        chat_face_container = (LinearLayout) findViewById(R.id.chat_face_container);
        chat_add_container = (LinearLayout) findViewById(R.id.chat_add_container);
        btn_record = (AudioRecordButton) findViewById(com.torlavel.more.R.id.btn_record);
        image_text = (ImageView) findViewById(com.torlavel.more.R.id.image_text);

        mViewPager = (ViewPager) findViewById(R.id.face_viewpager);
        mViewPager.setOnPageChangeListener(new PageChange());
        mDotsLayout = (LinearLayout) findViewById(R.id.face_dots_container);
        input = (EditText) findViewById(R.id.input_sms);
        send = (TextView) findViewById(R.id.send_sms);
        rl_technicianInfo = (RelativeLayout) findViewById(R.id.rl_technicianInfo);
        rl_userInfo = (RelativeLayout) findViewById(R.id.rl_userInfo);
        tv_order_user_name = (TextView) findViewById(R.id.tv_order_user_name);
        tv_order_car_name = (TextView) findViewById(R.id.tv_order_car_name);
        iv_order_user_logo = (CircleImageView) findViewById(R.id.iv_order_user_logo);
        iv_order_car_logo = (CircleImageView) findViewById(R.id.iv_order_car_logo);
        // These four views show the order notice from onCreate: the breaker's name and portrait
        // and the car's name and picture.
        tv_order_user_name.setText(preOrderNotifyMessage.breaker);
        tv_order_car_name.setText(preOrderNotifyMessage.car);
        VanGogh.paper(iv_order_car_logo).paintSmallImage(preOrderNotifyMessage.carPortrait, null);
        VanGogh.paper(iv_order_user_logo).paintSmallImage(preOrderNotifyMessage.breakerPortrait, null);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only this IME action sends. It hides the keyboard and hands non-empty text to
                // textPlugin; the box is cleared later by onSend, not here.
                if (actionId == 4) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = input.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        textPlugin.onPluginClicked(getActivity(), from, to, content);
                    }
                }
                // Returning false lets the editor still run its default handling for the action.
                return false;
            }
        });

        image_face.setOnClickListener(this);
        image_photo.setOnClickListener(this);
        image_voice.setOnClickListener(this);
        send.setOnClickListener(this);
        image_text.setOnClickListener(this);
        mListView.setOnRefreshListenerHead(this);
        // Touching the list folds away the emoji and add panels and the keyboard; returning false
        // keeps the list's own scrolling and clicks working.
        mListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (chat_face_container.getVisibility() == View.VISIBLE) {
                        chat_face_container.setVisibility(View.GONE);
                    }
                    if (chat_add_container.getVisibility() == View.VISIBLE) {
                        chat_add_container.setVisibility(View.GONE);
                    }
                    hideSoftInputView();
                }
                return false;
            }
        });
        // initView comes last because the voice-recording listener it may attach needs btn_record,
        // which is found above.
        initView();
    }

    /**
     * Finds the add-panel entries and routes them to onClick; in onClick only tv_weather has its
     * own branch, which opens the image plugin.
     */
    public void initAdd() {
        tv_weather = (TextView) findViewById(R.id.tv_weather);
        tv_xingzuo = (TextView) findViewById(R.id.tv_xingzuo);
        tv_joke = (TextView) findViewById(R.id.tv_joke);
        tv_loc = (TextView) findViewById(R.id.tv_loc);
        tv_gg = (TextView) findViewById(R.id.tv_gg);
        tv_mm = (TextView) findViewById(R.id.tv_mm);
        tv_music = (TextView) findViewById(R.id.tv_music);

        tv_weather.setOnClickListener(this);
        tv_xingzuo.setOnClickListener(this);
        tv_joke.setOnClickListener(this);
        tv_loc.setOnClickListener(this);
        tv_gg.setOnClickListener(this);
        tv_mm.setOnClickListener(this);
        tv_music.setOnClickListener(this);
    }

    /**
     * Both permissions are requested together under one request code. Until both are granted,
     * initEvents does not run and the record button gets no finish listener, so recordings are not
     * sent.
     */
    private void initView() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_RECORD_AUDIO);
        } else {
            initEvents();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_RECORD_AUDIO) {
            // Checking length > 1 guards against an empty result array, which happens when the
            // request is interrupted, and requires both permissions to be granted.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initEvents();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Each finished recording goes straight to voicePlugin with its file path and length in
     * seconds; the plugin is expected to raise MessageSendEvent, which adds it to the list.
     */
    private void initEvents() {
        btn_record.setAudioFinishedListener(new AudioFinishedListener() {

            @Override
            public void onFinish(float seconds, String filePath) {
                // 回调函数，在录音完成后调用，第一个参数为录音时长，第二个参数为录音文件的保存路径
                voicePlugin.onPluginClicked(getActivity(), from, to, filePath, seconds);
            }
        });
    }

    /**
     * Sets offset only while the list is empty, keeping the newest 15 stored messages in view; for
     * example, 40 stored messages give offset 40 − 15 = 25, and 12 give 0.
     */
    private void calculateOffset() {
        int msgCount = msgDao.getMsgCount(from, to);
        if (Lang.isEmpty(listMsg)) {
            if (msgCount <= 15) {
                offset = 0;
            } else {
                offset = msgCount - 15;
            }
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // History is queried from offset 0; afterwards offset becomes the number of rows returned,
        // so later appends keep it equal to the list size.
        this.offset = 0;
        listMsg = msgDao.queryMsg(from, to, offset);
        offset = Lang.count(listMsg);
        mLvAdapter = new IMAdapter(this, listMsg, clickListener);
        mListView.setAdapter(mLvAdapter);

        // Selecting position count scrolls to the end, so the newest stored message is visible on
        // open; an empty history skips this.
        if (Lang.count(listMsg) > 0)
            mListView.setSelection(Lang.count(listMsg));
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // 获取页数
        int pagesize = ExpressionUtil.getPagerCount(staticFacesList.size(), columns, rows);
        // One emoji page and one 16×16-pixel dot are built per page in the same loop, so dot index
        // matches page index for PageChange. Setting the first dot as selected assumes at least
        // one page.
        for (int i = 0; i < pagesize; i++) {
            views.add(ExpressionUtil.viewPagerItem(this, i, staticFacesList, columns, rows, input));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
            mDotsLayout.addView(dotsItem(i), params);
        }

        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        mViewPager.setAdapter(mVpAdapter);
        mDotsLayout.getChildAt(0).setSelected(true);
    }

    /**
     * The dot's view id is set to its page index.
     */
    private ImageView dotsItem(int position) {
        View layout = View.inflate(this, R.layout.dot_image, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
        iv.setId(position);
        return iv;
    }

    // 表情页切换时更新指示点
    class PageChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Clears every dot first so exactly one, the one for the selected page, stays highlighted.
         */
        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                mDotsLayout.getChildAt(i).setSelected(false);
            }
            mDotsLayout.getChildAt(arg0).setSelected(true);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the chains below only react to ids this screen
        // owns.
        super.onClick(v);
        int id = v.getId();
        // 文本发送
        if (id == R.id.send_sms) {
            final String content = input.getText().toString();
            // Empty text is ignored; sending and clearing the box go through textPlugin and the
            // resulting MessageSendEvent.
            if (!TextUtils.isEmpty(content)) {
                textPlugin.onPluginClicked(this, from, to, content);
            }
        }
        // 输入框点击时
        else if (id == R.id.input_sms) {
            if (chat_face_container.getVisibility() == View.VISIBLE) {
                chat_face_container.setVisibility(View.GONE);
            }
            if (chat_add_container.getVisibility() == View.VISIBLE) {
                chat_add_container.setVisibility(View.GONE);
            }
        }
        // 表情显示
        else if (id == R.id.image_face) {
            // The emoji panel and the add panel are kept mutually exclusive, and the emoji button
            // toggles its own panel.
            hideSoftInputView();
            if (chat_add_container.getVisibility() == View.VISIBLE) {
                chat_add_container.setVisibility(View.GONE);
            }
            if (chat_face_container.getVisibility() == View.GONE) {
                chat_face_container.setVisibility(View.VISIBLE);
            } else {
                chat_face_container.setVisibility(View.GONE);
            }
        }
        // 图片
        else if (id == R.id.image_photo) {
            // The plugin is recorded as active so onActivityResult can return the picked image to
            // it; this happens before any result can arrive, because the pick returns
            // asynchronously.
            imagePlugin.onPluginClicked(getActivity(), from, to);
            currentActivatePlugin = imagePlugin;
        }
        // 语音输入
        else if (id == R.id.image_voice) {
            // Switches to record mode only with audio permission: the voice button and text box
            // are hidden and the record button and back-to-text button are shown; image_text
            // reverses this.
            if (CheckAudioPermission.isHasPermission(getActivity())) {
                image_voice.setVisibility(View.GONE);
                input.setVisibility(View.GONE);
                btn_record.setVisibility(View.VISIBLE);
                image_text.setVisibility(View.VISIBLE);
            } else {
                Toaster.toastLong("请开启录音权限");
            }
        }
        else if (id == R.id.tv_weather) {
            currentActivatePlugin = imagePlugin;
            imagePlugin.onPluginClicked(this, from, to);
        }
        // 切换语音和文字输入
        else if (id == R.id.image_text) {
            image_voice.setVisibility(View.VISIBLE);
            input.setVisibility(View.VISIBLE);
            btn_record.setVisibility(View.GONE);
            image_text.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an outgoing voice message from the local party to the peer. The whole string passed
     * in, including any recognized-text suffix, becomes rawUrl. flat() is called last, after every
     * field is set.
     */
    private IMMessage getVoiceMessage(String message) {
        IMMessage msg = new IMMessage();
        msg.type = IMApp.MSG_VOICE;
        msg.sender = new IMUserInfo();
        msg.sender.name = from;
        msg.sender.icon = "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=1793662569,2067364323&fm=58";

        IMVoiceMessage voiceMessage = new IMVoiceMessage();
        voiceMessage.rawUrl = message;
        msg.body = voiceMessage;

        msg.createTime = Lang.getTimeStamp() + "";
        msg.from = from;
        msg.to = to;
        msg.isread = 1;//默认标识为自己发的消息
        msg.flat();
        return msg;
    }

    void getMusic(String name, String author) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Appends an incoming message and keeps offset equal to the list size. Text messages are read
     * aloud only when the "IM_SPEECH_TPPE" preference is exactly "1"; the cast to IMTextMessage
     * depends on type being MSG_TEXT.
     */
    private void changeList(IMMessage msg) {
        if (listMsg == null) {
            listMsg = new ArrayList<IMMessage>();
        }
        listMsg.add(msg);
        this.offset = listMsg.size();
        mLvAdapter.notifyDataSetChanged();
        if (msg.type.equals(IMApp.MSG_TEXT)) {
            String speech_type = PreferencesUtils.getSharePreStr(this, "IM_SPEECH_TPPE");
            if (!TextUtils.isEmpty(speech_type)) {
                if (speech_type.equals("1")) {
                    IMTextMessage textMessage = (IMTextMessage) msg.body;
                    speechSynthesizerUtil.speech(textMessage.text);
                }
            }
        }
    }

    /**
     * Avatar clicks in the list pass the clicked view's tag to TechnicianInfoActivity as its
     * identifier, after a debug toast.
     */
    public IMAdapter.HeadViewClickListener clickListener = new IMAdapter.HeadViewClickListener() {

        @Override
        public void clickListener(View v) {
            Toast.makeText(getActivity(), "listview的内部的按钮被点击了！，位置是-->" + v.getTag() + ",内容是-->", Toast.LENGTH_SHORT).show();
            TechnicianInfoActivity.start(getActivity(), v.getTag().toString());
        }
    };

    /**
     * The code maps which = 1 to copy, 2 to read aloud and 3 to delete. Deleting removes the row
     * at position from listMsg and then deletes the stored row by id, so position must still match
     * the list.
     */
    void clip(final IMMessage m, final IMTextMessage msg, final int position) {
        ActionSheetUtils.showActionSheet(this, new String[]{"复制", "朗读", "删除"}, new ActionSheetDialog.OnSheetItemClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(msg.text);
                    ToastUtil.showToast(AyoChatActivity.this, "已复制到剪切板");
                } else if (which == 2) {
                    speechSynthesizerUtil.speech(msg.text);
                } else if (which == 3) {
                    listMsg.remove(position);
                    AyoChatActivity.this.offset = listMsg.size();
                    mLvAdapter.notifyDataSetChanged();
                    msgDao.deleteMsgById(m.id);
                }
            }
        });
    }

    /**
     * Delete-only sheet; which = 1 removes the row at position and its stored copy, then resets
     * offset to the new size.
     */
    void delonly(final IMMessage msg, final int position) {
        ActionSheetUtils.showActionSheet(this, new String[]{"删除"}, new ActionSheetDialog.OnSheetItemClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(int which) {
                if (which == 1) {
                    listMsg.remove(position);
                    AyoChatActivity.this.offset = listMsg.size();
                    mLvAdapter.notifyDataSetChanged();
                    msgDao.deleteMsgById(msg.id);
                }
            }
        });
    }

    @Override
    public void recoComplete(String text) {
        // The recognizer's fixed file is copied to a unique name, <millis>.wav, so the next
        // recognition cannot overwrite a file that is already sent.
        String voicepath = Const.FILE_VOICE_CACHE + System.currentTimeMillis() + ".wav";

        boolean flag = SysUtils.copyFile(Const.FILE_VOICE_CACHE + "iat.wav", voicepath);
        if (flag) {
            sendMsgVoice(voicepath + "\u2606" + text);
        } else {
            ToastUtil.showToast(this, "录音失败");
        }
    }

    /**
     * Stores the voice message in IMDao before showing it, then appends it to the list and moves
     * offset to the new size.
     */
    void sendMsgVoice(String content) {
        content.split("\u2606");
        IMMessage msg = getVoiceMessage(content);
        msgDao.insert(msg);
        if (listMsg == null) {
            listMsg = new ArrayList<IMMessage>();
        }
        listMsg.add(msg);
        this.offset = listMsg.size();
        mLvAdapter.notifyDataSetChanged();
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟设置输入框获取焦点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                input.requestFocus();
                if (chat_face_container.getVisibility() == View.VISIBLE || chat_add_container.getVisibility() == View.VISIBLE) {
                    hideSoftInputView(); // 隐藏输入状态
                }
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // 捕获返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftInputView();
            if (chat_face_container.getVisibility() == View.VISIBLE) {
                chat_face_container.setVisibility(View.GONE);
            } else if (chat_add_container.getVisibility() == View.VISIBLE) {
                chat_add_container.setVisibility(View.GONE);
            } else {
                if (speechSynthesizerUtil != null) {
                    speechSynthesizerUtil.stopSpeech();
                }
                if (Core.isBreaker()) {
                    finish2();
                } else {
                    finish();
                }
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the last activated plugin and, when set, to imagePickerDelegate; each is
        // expected to ignore request codes it did not start.
        if (currentActivatePlugin != null) {
            currentActivatePlugin.onActivityResult(requestCode, resultCode, data);
        }
        if (imagePickerDelegate != null) {
            imagePickerDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Breaker leaving before the session ends. The cancel button ("end service") closes the order
     * and the confirm button only returns home. The chat is found as getChat(from, to), which on
     * the breaker side is the (breakerJid, fixerJid) order used elsewhere.
     */
    private void finish2() {
        new SweetAlertDialog(this, 3)
                .setTitleText("本次服务未到时，您是希望：")
                .setContentText(
                        "每位技师为您提供咨询服务的时间为30分钟")
                .setCancelText("结束服务")
                .setConfirmText("返回首页")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        final ChatOrderInfo chat = ChatCutter.getDefault().getChat(from, to);
                        if (chat != null) {
                            // Only after the server confirms the close does the code open the
                            // evaluation screen, finish, remove the ChatCutter entry and notify
                            // the peer. On failure, the reason is logged, a toast is shown and the
                            // chat stays open.
                            WorkerPreOrderCore.closeOrder("结束订单", chat.orderNum, new BaseHttpCallback<Boolean>() {
                                @Override
                                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {
                                    if (isSuccess) {
                                        ServiceEvaluationActivity.start(
                                                getActivity(),
                                                chat.orderNum,
                                                "",
                                                "");
                                        finish();
                                        ChatCutter.getDefault().removeChat(chat.breakerJid, chat.fixerJid);
                                        // The close notice goes from the current user's jid to the
                                        // peer; its result callback does nothing.
                                        IM.sendOrderCloseByBreakerMessage(chat.orderNum, UserInfo.currentUser().jid, to, new ActionCallback() {
                                            @Override
                                            public void onFinish(boolean isSuccess, String errorInfo, Throwable e, Object extra) {
                                            }
                                        });
                                    } else {
                                        log.e("结束订单", resp.dataErrorReason);
                                        Toaster.toastShort("抱歉，该订单无法强制结束！");
                                    }

                                }
                            });
                        }
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        finish();
                    }
                }).show();
    }

    /**
     * Fixer-side exit prompt. Cancel only dismisses and keeps the chat open; confirm stores
     * isFinish = "1" so later opens of this screen skip this prompt, then closes.
     */
    private void finish3() {
        new SweetAlertDialog(this, 3)
                .setTitleText("提示：")
                .setContentText(
                        "您可在服务用户列表找到该用户继续进行沟通")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();

                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        SharedPreferences sp = getSharedPreferences("sp_demo", Activity.MODE_PRIVATE);
                        sp.edit().putString("isFinish", "1").commit();
                        finish();
                    }
                }).show();
    }

    //////////////////////////////////////////////////////连接服务器事件//////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(DisConnectEvent e) {
        // An accidental disconnect shows a failure notice; a deliberate one clears the bar.
        if (IMApp.isAccidentDisconnect()) {
            NotifyDelegate.notify(getActivity(), notifyBar, false, "服务器连接失败");
        } else {
            NotifyDelegate.clearNotify(getActivity(), notifyBar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ConnectingEvent e) {
        // Connecting passes true for the notice flag, while the failure notices pass false.
        NotifyDelegate.notify(getActivity(), notifyBar, true, "正在连接...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ConnectedEvent e) {
        // A completed connection or login clears whatever notice the bar is showing.
        NotifyDelegate.clearNotify(getActivity(), notifyBar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LoginOkEvent e) {
        NotifyDelegate.clearNotify(getActivity(), notifyBar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ConnectFailedEvent e) {
        // The notice shows the error text carried by the event.
        NotifyDelegate.notify(getActivity(), notifyBar, false, e.errorInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(KickedOffEvent e) {
        // Being kicked off shows the login prompt and closes the chat once that prompt is
        // dismissed.
        Prompt.LoginKicked(getActivity(), new BaseActionCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * Breaker-side header for the technician with this jid. The views are looked up before the
     * request and filled only on success; on failure the header keeps its layout defaults and does
     * not respond to clicks.
     */
    public void getSkillInfo(final String jid) {
        final CircleImageView iv_head = (CircleImageView) findViewById(com.torlavel.more.R.id.iv_head);
        final TextView tv_name = (TextView) findViewById(com.torlavel.more.R.id.tv_name);
        final TextView tv_job = (TextView) findViewById(com.torlavel.more.R.id.tv_job);
        final RatingBar rb_ratingbar = (RatingBar) findViewById(com.torlavel.more.R.id.rb_ratingbar);
        final TextView tv_chat_number = (TextView) findViewById(com.torlavel.more.R.id.tv_chat_number);
        lv_cars = (RecyclerView) findViewById(com.torlavel.more.R.id.lv_cars);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        lv_cars.setLayoutManager(linearLayoutManager);

        WorkerPreOrderCore.GETUSERSKILLINFO("技师详情", jid, new BaseHttpCallback<UserInfo>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, UserInfo fixerInfos) {
                if (isSuccess) {
                    VanGogh.paper(iv_head).paintSmallImage(fixerInfos.icon, null);
                    tv_name.setText(fixerInfos.nickname);
                    tv_job.setText(fixerInfos.bodies);
                    rb_ratingbar.setMax(5);
                    // Only the first character of starLevel is parsed against a maximum of 5; for
                    // example "4.5" gives 4, and an empty value gives 0.
                    rb_ratingbar.setProgress(TextUtils.isEmpty(fixerInfos.starLevel) ? 0 : Lang.toInt(fixerInfos.starLevel.substring(0, 1)));
                    // The level badge is a drawable taken from Config.account.levelMap by the
                    // technician's level.
                    tv_chat_number.setBackgroundResource(Config.account.levelMap.get(fixerInfos.getLevel()));
                    // The car list arrives as JSON and is parsed into CarSeries items, which
                    // refresh then binds.
                    cars = JsonUtils.getBeanList(fixerInfos.getMyCar(), CarSeries.class);
                    refresh();
                    rl_technicianInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TechnicianInfoActivity.start(getActivity(), jid);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a fresh single-template adapter on each call and pushes cars into it, so it relies on
     * getSkillInfo having set both lv_cars and cars.
     */
    private void refresh() {
        AyoSoloAdapter adapter = new AyoSoloAdapter(getActivity(), Lists.newArrayList(new CarTemplate(getActivity())));
        lv_cars.setAdapter(adapter);
        adapter.notifyDataSetChanged(cars);
    }

    /**
     * Binds each CarSeries item in the horizontal car strip by loading its url image into the item
     * layout's iv_delete view.
     */
    class CarTemplate extends AyoItemTemplate {
        public CarTemplate(Activity activity) {
            super(activity);
        }

        @Override
        public boolean isForViewType(ItemBean itemBean, int position) {
            return itemBean instanceof CarSeries;
        }

        @Override
        public void onBindViewHolder(ItemBean itemBean, int position, AyoViewHolder holder) {
            CarSeries bean = (CarSeries) itemBean;
            ImageView iv_delete = (ImageView) holder.findViewById(com.torlavel.more.R.id.iv_delete);
            VanGogh.paper(iv_delete).paintSmallImage(bean.url, null);
        }

        @Override
        protected int getLayoutId() {
            return com.torlavel.more.R.layout.item_car_img;
        }
    }

    /**
     * On KITKAT and later, the first child of the content view fits system windows when enable is
     * false; for example, onCreate's false gives fitsSystemWindows true, so content sits below the
     * status bar.
     */
    public void enableSystemBarTakenByContent(boolean enable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            View contentRoot = content.getChildAt(0);
            contentRoot.setFitsSystemWindows(enable ? false : true);
            ((ViewGroup) contentRoot).setClipChildren(true);
            ((ViewGroup) contentRoot).setClipToPadding(true);
        }
    }

    /**
     * Makes the status bar translucent, then paints the status and navigation bars with the given
     * colours; onCreate passes the theme colour for both.
     */
    public void renderSystemBar(int statusBarColor, int navigateBarColor) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window win = getActivity().getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();

            //设置状态栏为透明
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(statusBarColor);  //状态栏颜色
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintColor(navigateBarColor);//底部导航栏颜色
        }
    }

    /**
     * Re-registers the phone-state receiver that onStop removed, with the same filter and priority
     * as in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback started by MediaManager is paused whenever the screen stops being visible.
        MediaManager.pause();
        try {
            // Registration happens in onCreate and again in onRestart; any exception
            // unregisterReceiver throws for a receiver that is not registered is absorbed here.
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {

        }
    }
}
