/*
 * Shows a full-screen, dialog-style screen, run through the attacher framework, that offers to
 * send the user to login. start launches it with no extras. onCreate wraps an inflated dialog
 * layout in a tinted root. The OK button opens LoginActivity and then closes this screen, while
 * cancel only closes it.
 */
package com.torlavel.more.breaker.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.base.BaseActivityAttacher;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.account.LoginActivity;

import org.torbevo.core.attacher.ActivityAttacher;

public class KickedoffAlert extends BaseActivityAttacher {


    public static void start(Activity a) {
        ActivityAttacher.startActivity(a, KickedoffAlert.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog layout is nested in a plain LinearLayout so the root's tinted background
        // fills the area around the dialog.
        LinearLayout root = new LinearLayout(getActivity());
        setContentView(root);
        View view = View.inflate(getActivity(), R.layout.layout_dlg_kickedoff, null);
        root.addView(view);

        // #55000000 is black at alpha 0x55, about a third opaque, so the screen behind shows
        // through dimmed.
        root.setBackgroundColor(Color.parseColor("#55000000"));
        // These lookups work only because the inflated view has already been added to root, which
        // is the content view.
        TextView btn_ok = (TextView) findViewById(R.id.btn_ok);
        TextView btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.start(getActivity());
                // Finishing after starting login removes this alert from the back stack.
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
