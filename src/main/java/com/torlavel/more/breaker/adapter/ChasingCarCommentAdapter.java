/*
 * Binds one top-level comment row in a chasing-car comment list, including its nested replies.
 * convert points the shared view fields at the row, fills name, text, time, like count and like
 * state, loads the avatar, then builds a ChasingCarInnerCommentAdapter for the replies, showing at
 * most two until the comment's showAll flag is set. Click listeners capture the comment bean
 * rather than the view fields, and route like, delete and more-menu taps to methods inherited from
 * BaseCommentAdapter, while a reply tap opens SendCommendActivity. Expanding replies works by
 * mutating the bean and calling notifyDataSetChanged, so the next convert pass sees showAll.
 */
package com.torlavel.more.breaker.adapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ChasingCarCommentBean;
import com.torlavel.more.breaker.ui.SendCommendActivity;

import java.util.ArrayList;
import java.util.List;

public class ChasingCarCommentAdapter extends BaseCommentAdapter<ChasingCarCommentBean.DataBeanXX.DataBeanX> {
    /**
     * Replies shown before the "more replies" row appears; with 5 replies and showAll false, 2 are
     * listed and the text reads "还有3条回复".
     */
    private static final int MAX_VISIBLE_REPLIES = 2;
    /**
     * Kept as BaseActivity so the reply click can call startActivityBottomAnim, which a plain
     * Activity does not offer.
     */
    private BaseActivity activity3;
    ImageView avatarView;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    ImageView moreView;
    TextView doneView;
    ListView innerList;
    ViewGroup praiseContainer;
    ImageView praiseIcon;
    TextView praiseCountView;
    ViewGroup moreContainer;
    TextView moreTextView;

    public ChasingCarCommentAdapter(BaseActivity activity, List<ChasingCarCommentBean.DataBeanXX.DataBeanX> beans) {
        super(activity, beans, R.layout.item_chasingcar_comment);
        this.activity3 = activity;
    }

    private void bindViews(BaseViewHolder holder) {
        avatarView = holder.getView(R.id.imv_avatar);
        nameView = holder.getView(R.id.tv_name);
        contentView = holder.getView(R.id.tv_content);
        timeView = holder.getView(R.id.tv_time);
        moreView = holder.getView(R.id.imv_more);
        doneView = holder.getView(R.id.tv_done);
        innerList = holder.getView(R.id.lv_inner_comment);
        praiseContainer = holder.getView(R.id.vg_praise);
        praiseIcon = holder.getView(R.id.imv_praise);
        praiseCountView = holder.getView(R.id.tv_praise);
        moreContainer = holder.getView(R.id.vg_more_comment);
        moreTextView = holder.getView(R.id.tv_more_comment);
        // Selector, background, divider and 1px divider height are reapplied to the inner ListView
        // on every bind, because the same ListView may be reused for another comment.
        innerList.setSelector(R.drawable.chasingcar_comment_inner_btn_selector);
        innerList.setBackgroundColor(UIUtils.getColor(R.color.list_nopress_color_2));
        innerList.setDivider(new ColorDrawable(UIUtils.getColor(R.color.line_color_deep)));
        innerList.setDividerHeight(1);
    }

    @Override
    public void convert(BaseViewHolder holder, final ChasingCarCommentBean.DataBeanXX.DataBeanX comment, int pos) {
        bindViews(holder);
        nameView.setText(comment.getName());
        contentView.setText(comment.getContent());
        timeView.setText(comment.getCreate_date());
        // Concatenating with "" turns the count into a String, so setText shows it as text instead
        // of reading a number as a resource id.
        praiseCountView.setText(comment.getLikesed() + "");
        // is_delete == 1 turns the action into "删除" (delete); any other value gives "回复" (reply).
        // The click listener below checks the same flag, so the label and action stay in step.
        if (comment.getIs_delete() == 1) {
            doneView.setText("删除");
        } else {
            doneView.setText("回复");
        }
        // is_like == 1 shows the filled like icon with the count in the main color; any other
        // value shows the outline icon with grey text.
        if (comment.getIs_like() == 1) {
            praiseIcon.setImageResource(R.drawable.icon_ask_isgood);
            praiseCountView.setTextColor(UIUtils.getColor(R.color.main_color));
        } else {
            praiseIcon.setImageResource(R.drawable.icon_ask_good);
            praiseCountView.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
        }
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();
        ImageLoaderPresenter.getInstance(activity3).load(comment.getIcon(), avatarView, imageLoaderBean);

        List<ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean> innerComments = comment.getData();
        // A null reply list is replaced with an empty one so the size checks and the inner adapter
        // never see null.
        if (innerComments == null) {
            innerComments = new ArrayList<>();
        }

        // The second half of this condition only adds the case where there are more than two
        // replies and showAll is true; with two or fewer replies the full list is shown and the
        // more row is hidden whatever showAll holds.
        if (innerComments.size() <= MAX_VISIBLE_REPLIES || (innerComments.size() > MAX_VISIBLE_REPLIES && comment.isShowAll())) {
            moreContainer.setVisibility(View.GONE);
            ChasingCarInnerCommentAdapter innerAdapter = new ChasingCarInnerCommentAdapter(activity3, innerComments, comment.getId());
            innerList.setAdapter(innerAdapter);
        } else {
            moreContainer.setVisibility(View.VISIBLE);
            int moreCount = innerComments.size() - MAX_VISIBLE_REPLIES;
            moreTextView.setText("还有" + moreCount + "条回复");
            // subList is a view over the bean's list holding the first two replies; the inner
            // adapter gets the same parent comment id as in the expanded branch.
            List<ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean> data = innerComments.subList(0, MAX_VISIBLE_REPLIES);
            ChasingCarInnerCommentAdapter innerAdapter = new ChasingCarInnerCommentAdapter(activity3, data, comment.getId());
            innerList.setAdapter(innerAdapter);
        }
        praiseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the comment is already liked the tap goes to submitReply, otherwise to
                // submitComment; both receive the comment id as first and third argument and an
                // empty second argument, as no reply is involved.
                if (comment.getIs_like() == 1) {
                    submitReply(comment.getId(), "", comment.getId());
                } else {
                    submitComment(comment.getId(), "", comment.getId());
                }
            }
        });
        moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting showAll on the bean makes the expansion survive row reuse;
                // notifyDataSetChanged triggers convert again, which then takes the first branch
                // above and lists every reply.
                comment.setShowAll(true);
                notifyDataSetChanged();
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comment.getIs_delete() == 1) {
                    postCommentEvent(comment.getId(), "", comment.getId());
                } else {
                    Intent intent = new Intent(activity3, SendCommendActivity.class);
                    // An empty reply_rid with reply_pid set to this comment's id marks the new
                    // reply as addressed to the top-level comment itself, and reply_bname carries
                    // its author's name.
                    intent.putExtra("replyArticle", false);
                    intent.putExtra("reply_pid", comment.getId());
                    intent.putExtra("reply_rid", "");
                    intent.putExtra("reply_bname", comment.getName());
                    activity3.startActivityBottomAnim(intent);
                }
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentDialog(comment.getId(), comment.getContent());
            }
        });

    }

}
