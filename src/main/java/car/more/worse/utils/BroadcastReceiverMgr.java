/*
 * Reacts to phone-state broadcasts by pausing voice playback in MediaManager when a call starts
 * ringing. onReceive logs every action and passes only android.intent.action.PHONE_STATE on to
 * doReceivePhone. doReceivePhone reads the current call state from TelephonyManager; idle and
 * off-hook states are only logged.
 */
package car.more.worse.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fentalin.imui.view.MediaManager;

/**
 * 监听电话状态广播事件
 *
 */
public class BroadcastReceiverMgr extends BroadcastReceiver {

	private final String TAG = "MyBroadcastReceiver";
	public BroadcastReceiverMgr() {
	}
	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "[Broadcast]" + action);
        if (action.equals("android.intent.action.PHONE_STATE")) {
            Log.i(TAG, "[Broadcast]PHONE_STATE");
            this.doReceivePhone(context, intent);
        }
	}

    public void doReceivePhone(Context context, Intent intent) {
        // May be null when the broadcast carries no number; it is only written to the log.
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // The state is queried from TelephonyManager when the broadcast arrives rather than read
        // from the intent's state extra, so it reflects the call state at the moment this runs.
        TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = telephony.getCallState();
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // 等待接电话
                MediaManager.pause();//手机铃声过来的时候，就停止播放语音
                Log.i(TAG, "[Broadcast]等待接电话=" + phoneNumber);
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                // 电话挂断
                Log.i(TAG, "[Broadcast]电话挂断=" + phoneNumber);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 通话中
                Log.i(TAG, "[Broadcast]通话中=" + phoneNumber);
                break;
        }
    }

}
