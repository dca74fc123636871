/*
 * Plain text chat row. refresh shows the text body, or the message's content field when the body
 * is missing or empty. The text is white on sent bubbles and black on received ones.
 */
package com.fentalin.imui.templates;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ayo.im.msg.IMMessage;
import ayo.im.msg.content.IMTextMessage;

import com.fentalin.imui.R;

import org.torbevo.lang.Lang;

/**
 * 最普通的文字模板
 */
public class TextTemplate extends IMTemplate {
    private Context c;

    public TextTemplate(Context context) {
        super(context);
        c = context;
    }

    @Override
    protected View createContentView(IMMessage msg) {
        View v = View.inflate(getContext(), R.layout.item_chat_text, null);
        return v;
    }

    @Override
    public void refresh(IMMessage msg, boolean isSend) {
        TextView tv_text = (TextView) findViewById(R.id.tv_text);

        IMTextMessage m = (IMTextMessage) msg.body;

        String txt = "";
        // A null body or empty text falls back to msg.content, so messages without an
        // IMTextMessage body still show something.
        if (m == null || Lang.isEmpty(m.text)) {
            txt = msg.content;
        } else {
            txt = m.text;
        }

        tv_text.setText(txt);
        // The colour follows isSend from bind, matching the sent or received bubble background.
        if (c != null) {//当收到消息和发出消息的颜色根据背景变化
            if (isSend) {
                tv_text.setTextColor(c.getResources().getColor(R.color.ik_white));
            } else {
                tv_text.setTextColor(c.getResources().getColor(R.color.ik_black));
            }
        }
    }

    @Override
    public void setProgress(int current, int total) {

    }
}
