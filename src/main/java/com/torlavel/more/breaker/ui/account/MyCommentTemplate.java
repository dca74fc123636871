/*
 * Binds one MyCommentInfo row of the list: it claims only items of that type, then fills the
 * content, date and article-title views of item_my_comment.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.widget.TextView;

import car.more.worse.model.bean.account.MyCommentInfo;

import com.torlavel.more.breaker.R;

import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class MyCommentTemplate extends AyoItemTemplate {
    public MyCommentTemplate(Activity activity) {
        super(activity);
    }
    @Override
    public boolean isForViewType(ItemBean itemBean, int position) {
        return itemBean instanceof MyCommentInfo;
    }

    @Override
    public void onBindViewHolder(ItemBean itemBean, int position, AyoViewHolder holder) {
        MyCommentInfo bean = (MyCommentInfo)itemBean;

        TextView tv_content = (TextView) holder.findViewById(R.id.tv_content);
        TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);

        // Replies get the replied-to name in front, e.g. reply name A and content ok gives "@A:
        // ok"; other comments show their content unchanged.
        tv_content.setText(bean.hasReply() ? "@"+bean.getReplyName()+": "+bean.content : bean.content);
        tv_time.setText(Lang.StringToDate("yyyy-MM-dd", bean.time));
        tv_title.setText(bean.getArticleTitle());

        // The time view is resized to the full screen width and a height of 25dp, converted to
        // pixels, on every bind.
        AyoViewLib.setViewSize(tv_time, Display.screenWidth, Display.dip2px(25));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_comment;
    }
}
