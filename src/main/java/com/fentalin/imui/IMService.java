/*
 * Starts the IM client when the service is created, and turns the client's connection and message
 * callbacks into EventBus events and shared flags on IMApp. onCreate passes the host, port, server
 * name, resource name and the callback to AyoIM's init. A disconnect or network change hands the
 * stored username and password to ReconnectService. A kickoff clears the stored credentials and
 * token and sets flags that stop reconnect attempts. Chat messages are stored through IMDao before
 * they are posted, and other messages are posted directly.
 */
package com.fentalin.imui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import ayo.im.AyoIM;
import ayo.im.IMCallback;
import ayo.im.msg.IMMessage;

import com.fentalin.imui.db.IMDao;
import com.fentalin.imui.event.ConnectedEvent;
import com.fentalin.imui.event.DisConnectEvent;
import com.fentalin.imui.event.KickedOffEvent;
import com.fentalin.imui.event.MessageReceivedEvent;
import com.fentalin.imui.templates.IMTemplate;

import org.torbevo.core.log.log;
import org.torbevo.lang.JsonUtils;
import org.greenrobot.eventbus.EventBus;

public class IMService extends Service{

    public static class IM{
        public static final String IM_HOST = "im.example";
        public static final int IM_PORT = 5222;
        public static final String IM_SERVER_NAME = "imserver";
        public static final String IM_RESOURCE_NAME = "Spark";
    }

    /**
     * Attempt counter shared with ReconnectService, which increments it on each attempt and resets
     * it to 0 after a successful login.
     */
    public static int retryCount = 0;

    private IMCallback imCallback = new IMCallback() {
        @Override
        public void onConnected() {
            log.i("breaker--onConnected");
            EventBus.getDefault().post(new ConnectedEvent());
        }

        @Override
        public void onDisConnected(Exception e) {
            log.i("breaker--onDisConnected");
            // isOnline must be false before the reconnect call, because ReconnectService skips any
            // attempt while it is true.
            IMApp.isOnline = false;
            EventBus.getDefault().post(new DisConnectEvent());
            ReconnectService.reconnect(IMService.this, IMApp.currentUsername, IMApp.currentPwd);
        }

        @Override
        public void onNetOff() {
            log.i("breaker--onNetOff");

        }

        @Override
        public void onNetChanged() {
            log.i("breaker--onNetChanged");
            ReconnectService.reconnect(IMService.this, IMApp.currentUsername, IMApp.currentPwd);
        }

        @Override
        public void onReceived(IMMessage o) {
            log.i("breaker--收到2--" + JsonUtils.toJson(o));
            if(o != null){
                if(IMTemplate.isChatMessage(o.body)){
                    //添加到数据库，再通知上端
                    IMDao dao = new IMDao(IMApp.app);
                    // Chat messages are posted only after the insert succeeds; a -1 result means
                    // the row was not stored, so the message is only logged and no event fires.
                    if(dao.insert(o) == -1) {
                        log.i("receive--插入失败了：" + JsonUtils.toJson(o));
                    } else {
                        MessageReceivedEvent e = new MessageReceivedEvent();
                        e.content = o;
                        // o is the same object as e.content, so subscribers see status 1 when the
                        // event is delivered.
                        o.status = 1;
                        EventBus.getDefault().post(e);
                    }
                }else{
                    //不是聊天消息，也发出事件，以便任何人都可以监听所有消息
                    MessageReceivedEvent e = new MessageReceivedEvent();
                    e.content = o;
                    o.status = 1;
                    EventBus.getDefault().post(e);
                }
            }
        }

        @Override
        public void onSend(IMMessage o) {
            log.i("breaker--发出2--" + JsonUtils.toJson(o));
        }

        @Override
        public void onKickoff() {
            // isKickoffByUser set to true makes ReconnectService stop without trying until a
            // successful login clears it, and the nulled credentials give later reconnect calls
            // empty extras, so they start no attempt.
            IMApp.isOnline = false;
            IMApp.isQuitByUser = false;
            IMApp.isKickoffByUser = true;
            IMApp.currentUsername = null;
            IMApp.currentPwd = null;
            IMApp.currentUserToken = null;
            EventBus.getDefault().post(new KickedOffEvent());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // IMApp.app is filled only when nothing has set it yet.
        if (IMApp.app == null) {
            IMApp.app = getApplication();
        }
        AyoIM.getDefault().init(IMApp.app, IM.IM_HOST, IM.IM_PORT, IM.IM_SERVER_NAME, IM.IM_RESOURCE_NAME, imCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
