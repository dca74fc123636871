/*
 * Sends the first click argument as text from one jid to another through IM. The send result and
 * activity results are ignored.
 */
package car.more.worse.ui.chat.plugin;

import android.app.Activity;
import android.content.Intent;

import ayo.im.ActionCallback;

import car.more.worse.ui.chat.IM;

/**
 * 聊天插件
 */
public class TextPlugin extends  ChatPlugin{

    @Override
    public void onPluginClicked(Activity activity, String from, String to, Object... args) {
        this.from = from;
        this.to = to;
        // args must hold at least one non-null element, otherwise this line throws.
        String text = args[0].toString();

        IM.sendTextMessage(text, from, to, "1", new ActionCallback() {
            @Override
            public void onFinish(boolean isSuccess, String errorInfo, Throwable throwable, Object extra) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
