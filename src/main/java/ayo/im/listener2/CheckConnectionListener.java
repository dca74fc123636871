/*
 * Forwards Smack connection events to the IMCallback held by the AyoIM default instance, checking
 * it for null before each call. A normal close or a failed reconnection becomes onDisConnected,
 * and a successful reconnection becomes onConnected. A close on error is split into kickoff or
 * disconnect by the text of its message. connected, authenticated and reconnectingIn are ignored.
 */
package ayo.im.listener2;

import android.util.Log;

import ayo.im.AyoIM;

import org.torbevo.core.log.log;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class CheckConnectionListener implements ConnectionListener {

    @Override
    public void connected(XMPPConnection arg0) {

    }

    @Override
    public void authenticated(XMPPConnection arg0, boolean arg1) {

    }

    @Override
    public void connectionClosed() {
        if (AyoIM.getDefault().getIMCallback() != null) {
            // A null exception marks a close without error.
            AyoIM.getDefault().getIMCallback().onDisConnected(null);
        }
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        Log.e("dis", "掉线了，出现了错误！");
        Log.e("dis", String.valueOf(e.getMessage()));
        e.printStackTrace();
        // String.valueOf turns a null message into "null", so contains never throws; an XMPP
        // "conflict" stream error means another session has taken over this login.
        if (String.valueOf(e.getMessage()).contains("conflict")) {
            if (AyoIM.getDefault().getIMCallback() != null) {
                AyoIM.getDefault().getIMCallback().onKickoff();
            }
        } else {
            if (AyoIM.getDefault().getIMCallback() != null) {
                AyoIM.getDefault().getIMCallback().onDisConnected(e);
            } else {
                if (String.valueOf(e.getMessage()).contains("Connection timed out")) {
                    // 网络异常
                }
            }
        }
    }

    @Override
    public void reconnectingIn(int arg0) {

    }

    @Override
    public void reconnectionFailed(Exception e) {
        log.e("来自连接监听,conn失败：" + e.getMessage());
        if (AyoIM.getDefault().getIMCallback() != null) {
            AyoIM.getDefault().getIMCallback().onDisConnected(e);
        }
    }

    @Override
    public void reconnectionSuccessful() {
        log.e("来自连接监听,conn重连成功");
        if (AyoIM.getDefault().getIMCallback() != null) {
            AyoIM.getDefault().getIMCallback().onConnected();
        }
    }

}
