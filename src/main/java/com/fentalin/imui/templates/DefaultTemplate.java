/*
 * Fallback chat row that shows a message as plain text: its type between dashes, then its body
 * serialized to JSON, in the item_chat_text layout. IMTemplate.bind adds that layout through
 * createContentView and then calls refresh.
 */
package com.fentalin.imui.templates;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ayo.im.msg.IMMessage;

import com.fentalin.imui.R;

import org.torbevo.lang.JsonUtils;

/**
 * 这是一个默认的模板。基本没啥可说的，简单显示一下json串
 */
public class DefaultTemplate extends IMTemplate {

    public DefaultTemplate(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(IMMessage msg) {
        View v = View.inflate(getContext(), R.layout.item_chat_text, null);
        return v;
    }

    @Override
    public void refresh(IMMessage msg, boolean isSend) {
        TextView tv_text = (TextView)findViewById(R.id.tv_text);

        // The header ends in a newline, so the JSON body starts on its own line.
        String txt = "----" + msg.type + "----\n";
        txt += JsonUtils.toJson(msg.body);

        tv_text.setText(txt);
    }

    @Override
    public void setProgress(int current, int total) {

    }
}
