/*
 * Shows the read-only message history of one order. start puts the order number in the Intent and
 * onCreate reads it back; initView builds the list and registers a phone-state broadcast receiver.
 * initData then fetches the history over HTTP and turns each record into an IMMessage whose
 * content and user fields are hand-built JSON strings for IMAdapter. Two EventBus handlers redraw
 * the list when media events arrive, so the EventBus registration in onCreate must stay matched by
 * the unregister in onDestroy. MediaManager is paused on stop and released on destroy.
 */
package car.more.worse.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ayo.im.msg.IMMessage;

import car.more.worse.Core;
import car.more.worse.model.bean.chat.ChatList;
import car.more.worse.model.http.worker.WorkerQaCore;
import car.more.worse.ui.UI;
import car.more.worse.ui.account.TechnicianInfoActivity;
import car.more.worse.utils.BroadcastReceiverMgr;

import com.fentalin.imui.base.AppBaseActivity;
import com.fentalin.imui.templates.IMAdapter;
import com.fentalin.imui.util.SysUtils;
import com.fentalin.imui.view.DropdownListView;
import com.fentalin.imui.view.MediaAllPauseEvent;
import com.fentalin.imui.view.MediaManager;
import com.fentalin.imui.view.MediaPlayEvent;
import com.torlavel.more.R;

import java.util.ArrayList;
import java.util.List;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.notify.toaster.Toaster;
import org.torbevo.view.widget.TitleBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 对话详情页面
 */

public class ChatInfoActivity extends AppBaseActivity {


    public TextView tv_content;
    private DropdownListView mListView;
    private IMAdapter mLvAdapter;
    private BroadcastReceiverMgr mBroadcastReceiver;
    private boolean mReceiverTag = false;
    private String order_num;
    /**
     * Built only after a successful fetch, so it stays null until then; the pause handler checks
     * for null before iterating.
     */
    private List<IMMessage> listMsg;


    /**
     * Passes the order number under the "order_num" key that onCreate reads back; without that
     * extra, order_num is null and the fetch runs with null.
     */
    public static void start(Activity activity, String order_num) {
        Intent i = new Intent(activity, ChatInfoActivity.class);
        i.putExtra("order_num", order_num);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_info);
        // Registered before the fetch starts so media events can reach the handlers below;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        order_num = getIntent().getStringExtra("order_num");

        initView();
        initData();
    }

    private void initView() {
        TitleBar titlebar = (TitleBar) findViewById(R.id.titlebar);
        UI.titlebar(getActivity(), titlebar, "对话详情");

        tv_content = (TextView) findViewById(R.id.tv_content);

        mListView = (DropdownListView) findViewById(R.id.message_chat_listview);

        SysUtils.setOverScrollMode(mListView);

        // Returning false leaves the touch unconsumed, so the list still scrolls; only ACTION_DOWN
        // hides the keyboard.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInputView();
                }
                return false;
            }
        });


        if (Core.isBreaker()) {
            tv_content.setText("应用中技师的回复及文章内容均不代表路通，且仅供参考");
        } else {
            tv_content.setText("应用中技师的回复及文章内容均不代表途安，且仅供参考");
        }


        // mReceiverTag pairs this registration (and the one in onRestart) with the unregister in onStop, so
        // unregisterReceiver only runs on a registered receiver.
        if (!mReceiverTag) {
            mReceiverTag = true;
            // The receiver object is created once here and reused by onRestart, which registers
            // the same instance again.
            mBroadcastReceiver = new BroadcastReceiverMgr();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(mBroadcastReceiver, intentFilter);
        }

    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Opens TechnicianInfoActivity with the clicked view's tag as a string, after a short toast
     * showing that tag; a view with no tag would throw at toString.
     */
    public IMAdapter.HeadViewClickListener clickListener = new IMAdapter.HeadViewClickListener() {
        @Override
        public void clickListener(View v) {
            Toast.makeText(getActivity(), "listview的内部的按钮被点击了！，位置是-->" + v.getTag() + ",内容是-->", Toast.LENGTH_SHORT).show();
            TechnicianInfoActivity.start(getActivity(),v.getTag().toString());

        }
    };

    private void initData() {


        // On failure no adapter is created and only resp.dataErrorReason is shown.
        WorkerQaCore.getUserMsgList(order_num, new BaseHttpCallback<ChatList>() {
            @Override
            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, ChatList chatList) {


                if (isSuccess) {

                    listMsg = new ArrayList<>();

                    for (int i = 0; i < chatList.msgList.size(); i++) {

                        ChatList.MsgListBean msgInfo = chatList.msgList.get(i);

                        IMMessage msg = new IMMessage();
                        msg.createTime = msgInfo.time;

                        if (!Lang.isEmpty(msgInfo.content)) {
                            try {
                                // Content is spliced into JSON strings below without escaping, so
                                // straight quotes become ” and backslashes become / to keep that
                                // JSON well formed; for example, say "hi" becomes say ”hi”.
                                String s = msgInfo.content.replaceAll("\"","”");
                                 s = s.replaceAll("\\\\","/");
                                msgInfo.content =s;
                            }catch (RuntimeException e){
                                e.printStackTrace();
                            }

                            // Type "1" becomes a text payload, "2" an image with width and height
                            // whose thumbUrl and rawUrl are both the content URL, and "3" a voice
                            // clip with timeLength as time. Any other type, or empty content,
                            // leaves msg.content unset. Every payload carries order_num as
                            // orderId. A null type would throw here.
                            if (msgInfo.type.equals("1")) {
                                msg.content = "{\"extra1\": \"\",\"extra2\": \"\",\"extra3\": \"\",\"extra4\": \"\",\"extra5\": \"\",\"extra6\": \"\",\"extra7\": \"\",\"extra8\": \"\",\"orderId\": \""+order_num+"\",\"text\": \"" + msgInfo.content + "\"}";
                            } else if (msgInfo.type.equals("2")) {
                                msg.content = "{\"extra7\":\"\",\"extra4\":\"\",\"orderId\":\""+order_num+"\",\"height\":\"" + msgInfo.height + "\",\"extra2\":\"\",\"rotate\":\"0\",\"extra6\":\"\",\"extra5\":\"\",\"extra3\":\"\",\"width\":\"" + msgInfo.width + "\",\"extra1\":\"\",\"extra8\":\"\",\"thumbUrl\":\"" + msgInfo.content + "\",\"rawUrl\":\"" + msgInfo.content + "\"}";
                            } else if (msgInfo.type.equals("3")) {
                                msg.content = "{\"extra7\":\"\",\"extra6\":\"\",\"extra5\":\"\",\"extra4\":\"\",\"extra3\":\"\",\"orderId\":\""+order_num+"\",\"extra1\":\"\",\"extra8\":\"\",\"extra2\":\"\",\"rawUrl\":\"" + msgInfo.content + "\",\"time\":\"" + msgInfo.timeLength + "\"}";
                            }
                        }

                        msg.type = msgInfo.type;
                        // A record from "user" goes from the user's jid to the skill side's jid;
                        // any other from value reverses the pair. A null from would throw.
                        msg.from = msgInfo.from.equals("user")?chatList.userInfo.jid:chatList.skillInfo.jid;
                        msg.to = msgInfo.from.equals("user")?chatList.skillInfo.jid:chatList.userInfo.jid;

                        // The user JSON carries the sender's jid as name, its icon and the raw
                        // from value.
                        if (msgInfo.from.equals("user")){
                            msg.user = "{\"name\":\"" + chatList.userInfo.jid + "\",\"icon\": \"" + chatList.userInfo.icon + "\",\"from\": \"" + msgInfo.from + "\"}";
                        }else {
                            msg.user = "{\"name\":\"" + chatList.skillInfo.jid + "\",\"icon\": \"" + chatList.skillInfo.icon + "\",\"from\": \"" + msgInfo.from + "\"}";
                        }
                        msg.isread = 0;
                        msg.fold();

                        listMsg.add(msg);
                    }


                    // A fresh adapter is made for each successful fetch, and the media event
                    // handlers then redraw through it.
                    mLvAdapter = new IMAdapter(getActivity(), listMsg, clickListener);
                    mListView.setAdapter(mLvAdapter);

                } else {
                    Toaster.toastShort(resp.dataErrorReason);
                }
            }
        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers the receiver made in initView again after onStop unregistered it; the tag
        // prevents a double registration.
        if (!mReceiverTag) {
            mReceiverTag = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.setPriority(Integer.MAX_VALUE);
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused whenever the page stops. The receiver is unregistered only while the
        // tag says it is registered.
        MediaManager.pause();
        if (mReceiverTag) {
            mReceiverTag = false;
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MediaManager.release();
    }

    @Subscribe
    public void onMainThread(MediaPlayEvent event) {
        // Only redraws, and does nothing before the first successful fetch has created the
        // adapter.
        if (mLvAdapter != null) {
            mLvAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onMainThread(MediaAllPauseEvent event) {
        // Puts every loaded message into voice type 1 and then redraws once; an empty or unloaded
        // list skips both steps.
        if (listMsg != null && listMsg.size() > 0) {
            for (IMMessage message : listMsg) {
                message.setVoiceType(1);
            }
            if (mLvAdapter != null) {
                mLvAdapter.notifyDataSetChanged();
            }
        }
    }
}
