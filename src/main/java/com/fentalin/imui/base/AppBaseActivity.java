/*
 * Base screen. In onCreate it records the Application in IMApp, starts IMService and, when
 * IMApp.isOnline is false, asks ReconnectService to log in with the current user's jid and
 * password. It also gives subclasses an empty onClick to override and a helper that hides the soft
 * keyboard.
 */
package com.fentalin.imui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import car.more.worse.UserInfo;

import com.fentalin.imui.IMApp;
import com.fentalin.imui.IMService;
import com.fentalin.imui.ReconnectService;

/**
 * 聊天界面的基类：子类把控件的点击交给onClick，需要时收起软键盘；打开时连上IM服务器。
 */
public class AppBaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMApp.app = getApplication();
        // The chat goes over XMPP: IMService joins AyoIM to its server, and while offline the
        // user's IM account logs in again; how that goes is posted as the connection events.
        startService(new Intent(this, IMService.class));
        // Runs on every screen creation, so each new screen tries again while the app is offline.
        if (!IMApp.isOnline) {
            UserInfo u = UserInfo.currentUser();
            ReconnectService.reconnect(this, u.jid, u.pwd);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputView() {
        View focus = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
