/*
 * Renders the section-title rows of a comment list. The list adapter calls isForViewType to claim
 * only TitleItem rows, and for those rows inflates comm_item_title. onBindViewHolder then fills in
 * the title text and picks the icon by comparing the exact title string.
 */
package com.torlavel.more.breaker.ui.comment.adapter;

import android.app.Activity;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.comment.TitleItem;

import com.torlavel.more.breaker.R;

import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

public class CommentTitleTemplate extends AyoItemTemplate {


    public CommentTitleTemplate(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_item_title;
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        if(item instanceof TitleItem){
            TitleItem titleItem = (TitleItem) item;
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ItemBean bean, int position, AyoViewHolder holder) {
        TitleItem titleItem = (TitleItem) bean;
        TextView tv_type = (TextView) holder.id(R.id.tv_type);
        ImageView iv_type = (ImageView) holder.id(R.id.iv_type);
        // An empty name shows the placeholder "无内容"; any other name is parsed as HTML, so markup
        // in the title is rendered rather than shown literally.
        tv_type.setText(Lang.isEmpty(titleItem.name) ? "无内容" : Html.fromHtml(titleItem.name));
        // Only a name exactly equal to "热门评论" gets the hot icon; every other name, the placeholder
        // case included, gets the new-comment icon.
        if(titleItem.name.equals("热门评论")){
            iv_type.setImageResource(R.drawable.comm_ic_comment_hot);
        }else {
            iv_type.setImageResource(R.drawable.comm_ic_comment_new);
        }
    }
}
