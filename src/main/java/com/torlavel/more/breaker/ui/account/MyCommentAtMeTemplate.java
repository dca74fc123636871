/*
 * Renders one MyCommentInfo row in the at-me comment list. It shows the mentioning user's name
 * with a colored mention label and the comment text, then the content being replied to, the date
 * and the article title.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

import car.more.worse.model.bean.account.MyCommentInfo;

import com.torlavel.more.breaker.R;

import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class MyCommentAtMeTemplate extends AyoItemTemplate {
    public MyCommentAtMeTemplate(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isForViewType(ItemBean itemBean, int position) {
        // Accepts every MyCommentInfo item, so the list routes each such bean to this layout.
        return itemBean instanceof MyCommentInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_comment_at_me;
    }

    @Override
    public void onBindViewHolder(ItemBean itemBean, int position, AyoViewHolder holder) {
        MyCommentInfo bean = (MyCommentInfo) itemBean;
        TextView tv_content = (TextView) holder.findViewById(R.id.tv_content);
        TextView tv_content_raw = (TextView) holder.findViewById(R.id.tv_content_raw);
        TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        // Built as HTML for Html.fromHtml, with bean.userName and bean.content inserted as they
        // are, so any markup they contain is rendered as markup.
        String content = bean.userName + "<font color='#30aafe'>" + "@我: " + "<font>"+bean.content;
        tv_content.setText(Html.fromHtml(content));
        tv_content_raw.setText(bean.getReplyContent());
        // bean.time is formatted with the yyyy-MM-dd pattern.
        tv_time.setText(Lang.StringToDate("yyyy-MM-dd", bean.time));
        tv_title.setText(bean.getArticleTitle());
        // On every bind, the time view is sized to the full screen width and a height of 25dp
        // converted to pixels.
        AyoViewLib.setViewSize(tv_time, Display.screenWidth, Display.dip2px(25));
    }
}
