/*
 * Sends a recorded voice file and its duration from one jid to another through IM when clicked.
 * Results are ignored.
 */
package car.more.worse.ui.chat.plugin;

import android.app.Activity;
import android.content.Intent;

import ayo.im.ActionCallback;

import car.more.worse.ui.chat.IM;

/**
 * 聊天插件
 */
public class VoicePlugin extends  ChatPlugin{

    @Override
    public void onPluginClicked(Activity activity, String from, String to, Object... args) {
        this.from = from;
        this.to = to;

        String filePath = args[0].toString();
        // The duration arrives as args[1] and is parsed from its text, e.g. "3.5" becomes 3.5f;
        // non-numeric text throws NumberFormatException.
        float seconds = Float.parseFloat(args[1].toString());

        IM.sendVoiceMessage(filePath, seconds, from, to, new ActionCallback() {
            @Override
            public void onFinish(boolean isSuccess, String errorInfo, Throwable throwable, Object extra) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
