/*
 * Shows the user's own reviews: avatar, name, date, review text, the title of the reviewed item,
 * and an icon for that item's kind. BaseMyAdapter passes each item to convert, which casts it and
 * calls bindView. bindView fetches the row's views into adapter fields through initViews and then
 * fills them.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.MyCommentBean;

import java.util.List;

/**
 * Description: 我的点评
 * */
public class MyCommentAdapter extends BaseMyAdapter {
    private BaseActivity activity;
    private List<MyCommentBean.DataBeanX.DataBean> comments;
    private final SparseBooleanArray checkedStates;

    public MyCommentAdapter(BaseActivity activity, List<MyCommentBean.DataBeanX.DataBean> comments) {
        super(activity, comments, R.layout.item_my_comment);
        this.activity = activity;
        this.comments = comments;
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public void convert(BaseViewHolder mHolder, Object mItem, int position) {
        bindView(mHolder, (MyCommentBean.DataBeanX.DataBean)mItem, position);
    }

    /**
     * Shared by all rows and reassigned by initViews on every bind, so they are valid only for the
     * row being bound.
     */
    ImageView headerImage;
    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView contentBottomText;
    ImageView rightIcon;
    private Dialog dialog;
    private String subtitle;

    private void initViews(BaseViewHolder viewHolder) {

        headerImage = (ImageView) viewHolder.getView(R.id.iv_header);
        nameText = (TextView) viewHolder.getView(R.id.tv_name);
        timeText = (TextView) viewHolder.getView(R.id.tv_time);
        contentText = (TextView) viewHolder.getView(R.id.tv_content);
        contentBottomText = (TextView) viewHolder.getView(R.id.tv_content_bottom);
        rightIcon = (ImageView) viewHolder.getView(R.id.iv_right);
    }

    public void bindView(BaseViewHolder viewHolder, final MyCommentBean.DataBeanX.DataBean dataBean, final int position) {
        initViews(viewHolder);


        //头像
        ImageLoaderBean headerLoaderOptions = new ImageLoaderBean.Builder()
                .isFit(false)
                .isSquareAvatar(true)
                .build();
        // The avatar URL is passed through parseThumbUrl with 60dp converted to pixels, and
        // isSquareAvatar asks the loader for a square avatar.
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(dataBean.getIcon(), UIUtils.dip2px(60)), headerImage, headerLoaderOptions);

        //昵称
        nameText.setText(dataBean.getName());

        //时间
        timeText.setText(dataBean.getCreate_date());

        //评论内容
        contentText.setText(dataBean.getContent());

        //标题
        contentBottomText.setText(dataBean.getTitle());

        // Any tid other than 1 to 3 sets no icon, so a recycled row keeps the icon it showed
        // before.
        int tid = dataBean.getTid();

        //类型 文章(1)、视频(2)、话题(3)
        if (tid == 1){
            rightIcon.setImageResource(R.drawable.comment_article);
        }else if (tid == 2){
            rightIcon.setImageResource(R.drawable.comment_video);
        }else if (tid == 3){
            rightIcon.setImageResource(R.drawable.comment_huati);
        }

    }

}
