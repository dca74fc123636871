/*
 * Binds one reply row inside a top-level comment's nested list. Each instance is built by
 * ChasingCarCommentAdapter with the parent comment's id, and every action on a reply sends that
 * parent id together with the reply's own id to the inherited BaseCommentAdapter methods or to
 * SendCommendActivity. convert calls bindViews first so the shared view fields point at the
 * current row, then sets the name line, content, time, like state and the delete/reply label.
 */
package com.torlavel.more.breaker.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ChasingCarCommentBean;
import com.torlavel.more.breaker.ui.SendCommendActivity;

import java.util.List;

public class ChasingCarInnerCommentAdapter extends BaseCommentAdapter<ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean> {
    private BaseActivity activity2;
    /**
     * Id of the top-level comment these replies belong to; the constructor always overwrites the
     * "" default with the value passed in.
     */
    private String parentId = "";
    TextView nameView;
    TextView contentView;
    TextView timeView;
    ImageView moreView;
    TextView doneView;
    ViewGroup praiseContainer;
    ImageView praiseIcon;
    TextView praiseCountView;

    public ChasingCarInnerCommentAdapter(BaseActivity activity, List<ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean> beans, String parentId) {
        super(activity, beans, R.layout.item_chasingcar_comment_inner);
        this.activity2 = activity;
        this.parentId = parentId;
    }

    private void bindViews(BaseViewHolder holder) {
        nameView = holder.getView(R.id.tv_name);
        contentView = holder.getView(R.id.tv_content);
        timeView = holder.getView(R.id.tv_time);
        moreView = holder.getView(R.id.imv_more);
        doneView = holder.getView(R.id.tv_done);
        praiseContainer = holder.getView(R.id.vg_praise);
        praiseIcon = holder.getView(R.id.imv_praise);
        praiseCountView = holder.getView(R.id.tv_praise);
    }

    @Override
    public void convert(BaseViewHolder holder, final ChasingCarCommentBean.DataBeanXX.DataBeanX.DataBean bean, int pos) {
        bindViews(holder);
        // With no replied-to name the row shows only the author; otherwise it reads "A 回复 B",
        // meaning A replied to B.
        if (StringUtils.isEmpty(bean.getBname())) {
            nameView.setText(bean.getName());
        } else {
            nameView.setText(bean.getName() + " 回复 " + bean.getBname());
        }
        contentView.setText(bean.getContent());
        timeView.setText(bean.getCreate_date());
        // The count is joined with "" so setText receives text rather than a number it would look
        // up as a resource id.
        praiseCountView.setText(bean.getLikesed() + "");
        // The label follows is_delete (1 gives "删除", anything else "回复") and the click listener
        // below branches on the same flag.
        if (bean.getIs_delete() == 1) {
            doneView.setText("删除");
        } else {
            doneView.setText("回复");
        }
        if (bean.getIs_like() == 1) {
            praiseIcon.setImageResource(R.drawable.icon_ask_isgood);
            praiseCountView.setTextColor(UIUtils.getColor(R.color.main_color));
        } else {
            praiseIcon.setImageResource(R.drawable.icon_ask_good);
            praiseCountView.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
        }

        praiseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like taps pass the parent id first and the reply's id twice; an already-liked
                // reply goes to submitReply, any other to submitComment.
                if (bean.getIs_like() == 1) {
                    submitReply(parentId, bean.getId(), bean.getId());
                } else {
                    submitComment(parentId, bean.getId(), bean.getId());
                }
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getIs_delete() == 1) {
                    // Deleting sends the same parent id / reply id pairing as the like action.
                    postCommentEvent(parentId, bean.getId(), bean.getId());
                } else {
                    Intent intent = new Intent(activity2, SendCommendActivity.class);
                    intent.putExtra("replyArticle", false);
                    // Unlike the top-level adapter, reply_rid is this reply's id, so the new reply
                    // is addressed to this reply under the same parent comment, and reply_bname
                    // names its author.
                    intent.putExtra("reply_pid", parentId);
                    intent.putExtra("reply_rid", bean.getId());
                    intent.putExtra("reply_bname", bean.getName());
                    activity2.startActivityBottomAnim(intent);
                }
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the reply's own id and content go to the dialog; the parent id is not
                // passed.
                openCommentDialog(bean.getId(), bean.getContent());
            }
        });
    }

}
