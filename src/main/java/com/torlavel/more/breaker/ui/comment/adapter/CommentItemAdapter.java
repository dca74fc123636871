/*
 * Adapts a list of CommentInfo to ListView rows. getView inflates a fresh row for each position,
 * never reusing convertView, and fills in the avatar, name, content, date, like count and like
 * icon. It shows a quoted reply block when the comment carries a reply with content. Content that
 * starts with "回复" has its span color tag rewritten to a font color tag, which Html.fromHtml
 * renders as colored text.
 */
package com.torlavel.more.breaker.ui.comment.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.model.bean.comment.CommentInfo;

import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;

/**
 * 评论列表适配器
 */
public class CommentItemAdapter extends BaseAdapter {

	/**
	 * The reference is stored as passed, so count and lookups follow the caller's list; changes
	 * show after notifyDataSetChanged.
	 */
	private List<CommentInfo> articleCommentInfoList;
	private Context mContext;

	public CommentItemAdapter(Context mContext,
			List<CommentInfo> articleCommentInfoList) {
		this.mContext = mContext;
		this.articleCommentInfoList = articleCommentInfoList;

	}

	@Override
	public int getCount() {
		return articleCommentInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return articleCommentInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// 单独的一个评论
		CommentInfo commentInfo = articleCommentInfoList.get(position);

		final String id = commentInfo.id;
		String content = commentInfo.content;

		String time = commentInfo.time;
		// Logs the time and content at error level for every row bound.
		Log.e("====文章时间", time + "==");
		Log.e("====文章内容", content + "==");

		// item布局
		LinearLayout itemview = (LinearLayout) View.inflate(mContext,
				R.layout.comm_item_comment, null);
	

		// A new holder is built for every row and set as the tag, but the id tag set further down
		// replaces it.
		holder = new ViewHolder();
		holder.nickNameTv = (TextView) itemview.findViewById(R.id.tv_nick_name);
		holder.zanIconTv = (ImageView) itemview.findViewById(R.id.iv_zan);
		holder.zanNumTv = (TextView) itemview.findViewById(R.id.tv_zan_num);
		holder.contentTv = (TextView) itemview.findViewById(R.id.tv_content);
		holder.timeTv = (TextView) itemview.findViewById(R.id.tv_date);
		holder.iv_head = (ImageView) itemview.findViewById(R.id.iv_head);
		holder.contentTv2 = (TextView) itemview.findViewById(R.id.tv_content2);
		holder.tv_nickname = (TextView) itemview.findViewById(R.id.tv_nickname);

		itemview.setTag(holder);

		// 加载头像
		VanGogh.paper(holder.iv_head).paintSmallImage(commentInfo.icon,null);
		holder.nickNameTv.setText(""+commentInfo.userName);

		// content must be non-null here or startsWith throws. Example: "回复<span
		// style='color:#FF0000'>Tom</span>" gives start 0 + 21, and the 7 characters taken are
		// "#FF0000". The result is "回复<font color='#FF0000'>Tom</font>".
		if (content.startsWith("回复")) {
			String startStr = "回复<span style='color:";
			String endStr = "'>";
			int start = content.indexOf(startStr);
			int end = content.indexOf(endStr);
			if (start != -1) {
				// The slice assumes a 7-character color such as #FF0000; a shorter content string
				// makes substring throw.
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
		holder.contentTv.setText(s);

		// 时间处理
		holder.timeTv.setText(Lang.StringToDate("yyyy-MM-dd", time));
		// zanNum is text, so it is shown as is rather than treated as a resource id.
		holder.zanNumTv.setText(commentInfo.zanNum);
		// 点赞
		itemview.setTag(id);
		// Liked comments, as recorded by Config.comment, get the red heart; all others get the
		// gray one.
		if(Config.comment.isZannedComment(commentInfo.id)){
			holder.zanIconTv.setImageResource(R.drawable.comm_ic_heart_hollow_red);
		}else{
			holder.zanIconTv.setImageResource(R.drawable.comm_ic_heart_hollow_gray);
		}
		
		// The suffixed tags let other code find this row's icon and count through findViewWithTag;
		// for example, id "42" gives "42iv" and "42tv".
		holder.zanIconTv.setTag(id+"iv");
		holder.zanNumTv.setTag(id+"tv");


		// The reply block appears only when the reply has non-empty content, and it is hidden
		// otherwise so no stale state shows.
		if (commentInfo.reply != null && Lang.isNotEmpty(commentInfo.reply.content)) {
			CommentInfo replyer = commentInfo.reply;

			holder.contentTv2.setVisibility(View.VISIBLE);
			holder.tv_nickname.setVisibility(View.VISIBLE);
			holder.contentTv2.setText(replyer.content);
			holder.tv_nickname.setText(replyer.userName + "的评论：");
		} else {
			holder.contentTv2.setVisibility(View.GONE);
			holder.tv_nickname.setVisibility(View.GONE);
		}

		return itemview;
	}

	

	/**
	 * Holds the row's child views; getView fills and reads them only while binding.
	 */
	class ViewHolder {
		private TextView nickNameTv;
		private ImageView zanIconTv;
		private TextView zanNumTv;
		private TextView contentTv;
		private TextView contentTv2;
		private TextView timeTv;
		private ImageView headIv;
		private ImageView iv_head;
		private TextView tv_nickname;

	}
}
