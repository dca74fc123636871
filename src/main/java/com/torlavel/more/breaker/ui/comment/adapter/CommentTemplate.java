/*
 * Binds a CommentInfo row in a recycler list and handles liking and replying. isForViewType claims
 * only CommentInfo items. onBindViewHolder fills the views, rewrites a leading reply mention from
 * span to font markup, and sets the like area from Config.comment. Tapping like calls
 * WorkerComment.zanComment; on success it bumps the count, disables the area, records the id as
 * liked and posts CommnetZanCountChangedEvent. Tapping the row opens the input delegate's comment
 * dialog for that comment, built with the type and hostId set through the chained setters.
 */
package com.torlavel.more.breaker.ui.comment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.event.CommnetZanCountChangedEvent;
import car.more.worse.model.bean.comment.CommentInfo;
import car.more.worse.model.http.HttpErrorHandler;
import car.more.worse.model.http.worker.WorkerComment;

import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.delegate.InputViewDelegate2;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.view.imageview.CircleImageView;
import org.greenrobot.eventbus.EventBus;

public class CommentTemplate extends AyoItemTemplate {

    /**
     * Set through the chained setters before binding, and passed to InputViewDelegate2 on every
     * bind.
     */
    protected String hostId;
    protected int type;

    public CommentTemplate type(int type) {
        this.type = type;
        return this;
    }

    public CommentTemplate hostId(String id) {
        this.hostId = id;
        return this;
    }

    public CommentTemplate(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_item_comment;
    }

    @Override
    public boolean isForViewType(ItemBean itemBean, int position) {
        // Other items, such as TitleItem rows, return false and are left to another template.
        if(itemBean instanceof CommentInfo) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ItemBean itemBean, int position, AyoViewHolder holder) {
        final CommentInfo commentInfo = (CommentInfo) itemBean;

        TextView nickNameTv = (TextView) holder.findViewById(R.id.tv_nick_name);
        ImageView zanIconTv = (ImageView) holder.findViewById(R.id.iv_zan);
        final TextView zanNumTv = (TextView) holder.findViewById(R.id.tv_zan_num);
        final LinearLayout ll_zan = (LinearLayout) holder.findViewById(R.id.ll_zan);
        TextView contentTv = (TextView) holder.findViewById(R.id.tv_content);
        TextView timeTv = (TextView) holder.findViewById(R.id.tv_date);
        CircleImageView iv_head = (CircleImageView) holder.findViewById(R.id.iv_head);
        TextView contentTv2 = (TextView) holder.findViewById(R.id.tv_content2);
        TextView tv_nickname = (TextView) holder.findViewById(R.id.tv_nickname);
        TextView tv_admin_flag = (TextView) holder.findViewById(R.id.tv_admin_flag);

        //data set
        final String id = commentInfo.id;
        String content = commentInfo.content;
        final String time = commentInfo.time;


        // 是否有回复
        if (commentInfo.reply != null && Lang.isNotEmpty(commentInfo.reply.userName)) {
            contentTv2.setVisibility(View.VISIBLE);
            tv_nickname.setVisibility(View.VISIBLE);
            contentTv2.setText(commentInfo.reply.content);
            tv_nickname.setText(commentInfo.reply.userName + "的评论：");
        } else {
            contentTv2.setVisibility(View.GONE);
            tv_nickname.setVisibility(View.GONE);
        }

        VanGogh.paper(iv_head).paintSmallImage(commentInfo.icon, null);
        nickNameTv.setText(commentInfo.userName);

        // 有content为空的情况
        if(content == null) {
            // An empty string keeps startsWith and Html.fromHtml from receiving null.
            content = "";
        }

        // Example: "回复<span style='color:#30AAFE'>Ann</span>" takes the 7 characters after the
        // 21-character prefix, "#30AAFE", and becomes "回复<font color='#30AAFE'>Ann</font>". Colors
        // not exactly 7 characters long are sliced wrongly.
        if (content.startsWith("回复")) {
            String startStr = "回复<span style='color:";
            String endStr = "'>";
            int start = content.indexOf(startStr);
            int end = content.indexOf(endStr);
            // A leading "回复" without the span prefix leaves the content unchanged.
            if (start != -1) {
                start += startStr.length();

                // 标签内颜色的值
                String color = content.substring(start, start + 7);

                // 左右两个标签
                String leftOld = "<span style='color:" + color + "'>";
                String leftNew = "<font color='" + color + "'>";

                // 替换
                content = content.replace(leftOld, leftNew);
                // Every closing span in the text becomes a closing font, not only the one opened
                // above.
                content = content.replace("</span>", "</font>");
            }
        }

        Spanned s = Html.fromHtml(content);
        contentTv.setText(s);

        // 时间处理
        timeTv.setText(Lang.StringToDate("yyyy-MM-dd", time));
        // zanNum is text; the like callback later parses it as an integer.
        zanNumTv.setText(commentInfo.zanNum);

        // 点赞
        if (Config.comment.isZannedComment(commentInfo.id)) {
            zanIconTv.setImageResource(R.drawable.ic_good_small_yes);
            ll_zan.setEnabled(false);
            ll_zan.setClickable(false);
            zanNumTv.setTextColor(Color.parseColor("#30AAFE"));
        } else {
            zanIconTv.setImageResource(R.drawable.comm_ic_heart_hollow_gray);
            ll_zan.setEnabled(true);
            ll_zan.setClickable(true);
            zanNumTv.setTextColor(Color.parseColor("#929292"));
        }

        // The suffixed tags let the like callback find this row's icon and count by tag after the
        // request returns; for example, id "42" gives "42iv".
        zanIconTv.setTag(id + "iv");
        zanNumTv.setTag(id + "tv");

        //是否是管理员
        tv_admin_flag.setVisibility(View.INVISIBLE);

        // The root is captured for tag lookups. If the holder has since been rebound to another
        // comment, the lookups return null and only the model is updated.
        final View view = holder.root();
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkerComment.zanComment("赞评论", commentInfo.id, new BaseHttpCallback<Boolean>() {
                    @Override
                    public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean t) {
                        if (isSuccess) {
                            TextView zanNum = (TextView) view.findViewWithTag(id + "tv");
                            ImageView zanIcon = (ImageView) view.findViewWithTag(id + "iv");
                            // Starts from the count on screen when it is found, otherwise from the
                            // model; for example, "12" becomes 13. Integer.parseInt throws on
                            // non-numeric text.
                            String shown = zanNum != null ? zanNum.getText().toString() : commentInfo.zanNum;
                            int num = Integer.parseInt(shown.trim());
                            num = num + 1;
                            if (zanNum != null) {
                                zanNum.setText("" + num);
                                zanNum.setTextColor(Color.parseColor("#30AAFE"));
                            }
                            // The model is updated even without a visible row, so a later bind
                            // shows the new count.
                            commentInfo.zanNum = "" + num;
                            // Disabling the like area depends on finding the icon, separately from
                            // the count lookup above.
                            if (zanIcon != null) {
                                zanIcon.setImageResource(R.drawable.ic_good_small_yes);
                                ll_zan.setEnabled(false);
                                ll_zan.setClickable(false);
                            }

                            // Recording the id makes later binds show the liked state through
                            // isZannedComment.
                            Config.comment.addZannedComment(commentInfo.id);

                            //通知点赞数变化
                            EventBus.getDefault().post(new CommnetZanCountChangedEvent(commentInfo.id, num));
                        } else {
                            // On failure, nothing on screen or in Config changes, and the error
                            // goes to HttpErrorHandler.
                            HttpErrorHandler.notifyHttpError(problem, resp);
                        }
                    }
                });
            }
        });


        // A new delegate is attached on each bind with a null view, using this template's type and
        // hostId.
        final InputViewDelegate2 inputViewDelegate = InputViewDelegate2.attach(type, hostId, mActivity, null);
        holder.root().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped comment is handed to the dialog.
                inputViewDelegate.showCommentDialog(commentInfo);
            }
        });

    }
}
