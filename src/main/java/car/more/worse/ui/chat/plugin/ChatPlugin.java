/*
 * Base for chat input actions that send content from one jid to another when clicked and may
 * handle activity results.
 */
package car.more.worse.ui.chat.plugin;

import android.app.Activity;
import android.content.Intent;

/**
 * 聊天插件抽象类
 */
public abstract class ChatPlugin {

    public String from, to;

    public abstract void onPluginClicked(Activity activity, String from, String to, Object...args);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
