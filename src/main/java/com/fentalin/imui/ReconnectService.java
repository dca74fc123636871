/*
 * Runs one delayed login attempt with the stored credentials and reports each step through
 * EventBus events. The static reconnect starts the service only when it is not already running,
 * passing the username and password as extras. onStartCommand copies non-empty values into IMApp
 * and calls the private reconnect. That method checks the IMApp flags, waits 3000 ms, checks
 * network connectivity and logs in through AyoIM. Each outcome of the delayed task posts an event
 * and calls stopSelf, so the next reconnect call can start a fresh instance.
 */
package com.fentalin.imui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import ayo.im.ActionCallback;
import ayo.im.Async2;
import ayo.im.AyoIM;

import com.fentalin.imui.event.ConnectFailedEvent;
import com.fentalin.imui.event.ConnectedEvent;
import com.fentalin.imui.event.ConnectingEvent;

import org.torbevo.lang.Lang;
import org.torbevo.lang.Phone;
import org.torbevo.lang.TheApp;
import org.greenrobot.eventbus.EventBus;

public class ReconnectService extends Service {

    public static void reconnect(Context context, String username, String pwd){
        // Calls made while an attempt is pending are dropped, because the running service stops
        // only after its attempt ends.
        if(!TheApp.isMyServiceRunning(context, ReconnectService.class)){
            Intent intent = new Intent(context, ReconnectService.class);
            intent.putExtra("username", username);
            intent.putExtra("pwd", pwd);
            context.startService(intent);
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            // A missing extra becomes an empty string, so an intent lacking either value starts no
            // attempt.
            String username = intent.hasExtra("username") ? intent.getStringExtra("username") : "";
            String pwd = intent.hasExtra("pwd") ? intent.getStringExtra("pwd") : "";

            if(!Lang.isEmpty(username) && !Lang.isEmpty(pwd)) {
                // The token joins the username to the server name, for example "user1" becomes
                // "user1@imserver".
                IMApp.setCurrentUserToken(username + "@" + IMService.IM.IM_SERVER_NAME);
                IMApp.currentUsername = username;
                IMApp.currentPwd = pwd;
                reconnect();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void reconnect(){
        Log.e("reconnect重连", IMApp.isReconnect + "");
        // No attempt is made while online, or after the user quit or was kicked off; the service
        // just stops.
        if(!IMApp.isOnline && !IMApp.isQuitByUser && !IMApp.isKickoffByUser){
            Async2.post(new Runnable() {
                @Override
                public void run() {
                    IMService.retryCount++;
                    Log.e("reconnect", "try--" + IMService.retryCount + "---" + IMApp.currentUsername);
                    // Connectivity and the username are read again when the task runs, because
                    // IMService's kickoff handler may clear them during the 3000 ms wait.
                    if (Phone.isConnected(IMApp.app)) {
                        if(Lang.isNotEmpty(IMApp.currentUsername)){
                            EventBus.getDefault().post(new ConnectingEvent());
                            AyoIM.getDefault().login(IMApp.currentUsername, IMApp.currentPwd, new ActionCallback() {
                                @Override
                                public void onFinish(boolean isSuccess, String errorInfo, Throwable e, Object extra) {
                                    if (isSuccess) {
                                        // Clearing all three flags lets later disconnects trigger
                                        // reconnects again.
                                        IMApp.isOnline = true;
                                        IMApp.isKickoffByUser = false;
                                        IMApp.isQuitByUser = false;
                                        IMService.retryCount = 0;
                                        EventBus.getDefault().post(new ConnectedEvent());
                                        // The service stops after each attempt, so a later
                                        // reconnect call can start a new one.
                                        stopSelf();
                                    } else {
                                        EventBus.getDefault().post(new ConnectFailedEvent("服务器连接失败..."));
                                        stopSelf();
                                    }
                                }
                            });
                        } else {
                            EventBus.getDefault().post(new ConnectFailedEvent("用户名密码错误"));
                            ReconnectService.this.stopSelf();
                        }

                    } else {
                        //网络有问题
                        EventBus.getDefault().post(new ConnectFailedEvent("网络连接出问题了"));
                        ReconnectService.this.stopSelf();
                    }
                }
            }, 3000);
        } else {
            stopSelf();
        }

    }


}
