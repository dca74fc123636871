/*
 * Binds one row of a car-selection article list: title, send time, author, and read and comment
 * counts. When no user is logged in, the constructor asks LocalCacheUtil for cached topics and
 * stores them in cachedArticles; convert then looks for a cached article with the same id and, on
 * the first match, updates the row's bean in place before the views are filled. convert first
 * calls bindViews so the shared view fields point at the row being bound.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Dialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BaseArticleBean;
import com.torlavel.more.breaker.bean.ChooseCarBean;
import com.torlavel.more.breaker.util.LocalCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarAdapter extends BaseMyAdapter<ChooseCarBean.DataBean.ListBean> {
    private List<ChooseCarBean.DataBean.ListBean> beans;
    TextView titleView;
    TextView authorView;
    TextView timeView;
    TextView lookNumView;
    TextView commentNumView;
    View bottomLineView;
    private BaseActivity activity;
    private int layoutType;
    /**
     * Filled only from the LocalCacheUtil callback; stays empty when a user is logged in or before
     * the callback has delivered a list.
     */
    private List<BaseArticleBean> cachedArticles = new ArrayList<>();
    private final SparseBooleanArray expandedItems;
    private String filterKeyword;
    private Dialog loadingDialog;
    private int imageWidth;
    private int imageHeight;

    public ChooseCarAdapter(BaseActivity activity, List<ChooseCarBean.DataBean.ListBean> beans, int layoutType) {
        super(activity, beans, R.layout.item_choose_car);
        this.activity = activity;
        this.beans = beans;
        this.layoutType = layoutType;
        // Screen width less 13dp margin on each side, with height at 16:9: on a 1080px screen
        // where 13dp is 39px, width is 1080 - 78 = 1002 and height is 1002 * 9 / 16 = 563 after
        // integer division.
        imageWidth = UIUtils.getScreenWidth(activity) - UIUtils.dip2px(13) * 2;
        imageHeight = (imageWidth * 9) / 16;
        expandedItems = new SparseBooleanArray();
        if (UserUtil.isNotLogin()) {
            LocalCacheUtil.getInstance().loadTopics(false, new LocalCacheUtil.ListLoadCallback<BaseArticleBean>() {
                @Override
                public void onList(List<BaseArticleBean> list) {
                    // Each delivered list replaces the previous contents rather than adding to
                    // them, so repeated callbacks leave no duplicates.
                    cachedArticles.clear();
                    cachedArticles.addAll(list);
                }

                @Override
                public void onDone() {
                }

                @Override
                public void onItem(BaseArticleBean item) {
                }
            });
        }
    }

    private void bindViews(BaseViewHolder holder) {
        bottomLineView = holder.getView(R.id.view_bottom_line);
        titleView = holder.getView(R.id.tv_title);
        authorView = holder.getView(R.id.tv_author);
        timeView = holder.getView(R.id.tv_time);
        lookNumView = holder.getView(R.id.tv_look_num);
        commentNumView = holder.getView(R.id.tv_comment_num);
    }

    @Override
    public void convert(BaseViewHolder holder, ChooseCarBean.DataBean.ListBean bean, int pos) {
        bindViews(holder);
        //用本地缓存的文章更新数据
        if (UserUtil.isNotLogin() && cachedArticles.size() > 0) {
            for (BaseArticleBean article : cachedArticles
                    ) {
                if (bean.getId().equals(article.getId())) {
                    bean.update(article);
                    // Stops at the first cached article with a matching id, so a duplicate id
                    // later in the cache is ignored.
                    break;
                }
            }
        }

        titleView.setText(bean.getTitle());
        timeView.setText(bean.getSend_time());
        // A count of exactly "0" shows nothing; "12" shows "12回复" (replies). The read count below
        // follows the same rule with "浏览" (views).
        String comments = bean.getComments().equals("0") ? "" : bean.getComments() + "回复";
        commentNumView.setText(comments);

        // An author that StringUtils.isNotEmpty rejects is shown as "未知" (unknown).
        String author = StringUtils.isNotEmpty(bean.getAuthor()) ? bean.getAuthor() : "未知";
        authorView.setText(author);

        String reads = bean.getReads().equals("0") ? "" : bean.getReads() + "浏览";
        lookNumView.setText(reads);

    }
}
