/*
 * Binds article beans to the rows of a list item layout. The base adapter calls convert for each
 * row, which casts the item and passes it to bindData. bindData first looks up the row's views
 * into fields through bindViews, then fills in the title, an optional thumbnail with a video
 * badge, the read count and the author. The view fields are shared and replaced on every bind, so
 * they point at the current row only during one bindData call.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.BaseArticleBean;

import java.util.List;

public class ArticleAdapter extends BaseMyAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        // The cast assumes every list item is a BaseArticleBean, as the constructor's list type
        // requires; any other item type throws ClassCastException here.
        bindData(holder, (BaseArticleBean)o, position);
    }

    public ArticleAdapter(Activity activity, List<BaseArticleBean> ideaBeanList) {
        super(activity, ideaBeanList, R.layout.item_home_article);
        // Kept for the image loader, which is looked up per activity on each bind.
        this.activity = activity;
    }

    private Activity activity;
    ImageView imgPic;
    TextView titleText;
    ImageView videoTypeImage;
    TextView authorText;
    TextView seeNumText;
    ViewGroup picContainer;

    private void bindViews(BaseViewHolder holder) {
        imgPic = holder.getView(R.id.imv_pic);
        titleText = holder.getView(R.id.tv_title);
        videoTypeImage = holder.getView(R.id.iv_video_type);
        authorText = holder.getView(R.id.tv_author);
        seeNumText = holder.getView(R.id.tv_see_num);
        picContainer = holder.getView(R.id.vg_pic);
    }

    public void bindData(BaseViewHolder holder, BaseArticleBean dataBean, int position) {
        bindViews(holder);

        titleText.setText(dataBean.getTitle());
        String imgsrc = dataBean.getImgsrc();
        // An empty value and the literal text "null" both count as no image, and either one hides
        // the picture container.
        if (!StringUtils.isEmpty(imgsrc) && !imgsrc.equals("null")) {
            picContainer.setVisibility(View.VISIBLE);
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            // The thumbnail URL is requested at 120dp converted to pixels, e.g. 360 px at a
            // density of 3.
            ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(dataBean.getImgsrc(), UIUtils.dip2px(120)), imgPic, bean);

            // Content type 4 shows the video badge over the thumbnail; any other type hides it.
            if (dataBean.getContent_type() == 4) {
                videoTypeImage.setVisibility(View.VISIBLE);
            } else {
                videoTypeImage.setVisibility(View.GONE);
            }

        } else {
            picContainer.setVisibility(View.GONE);
        }

        String seenText;
        // A count of "0" keeps the view visible but blank, a count such as "15" shows "15"
        // followed by a views suffix, and an empty count hides the view.
        if (StringUtils.isNotEmpty(dataBean.getReads())) {
            seeNumText.setVisibility(View.VISIBLE);
            if (dataBean.getReads().equals("0")) {
                seenText = "";
            } else {
                seenText = dataBean.getReads() + "次浏览";
            }
            seeNumText.setText(seenText);
        } else {
            seeNumText.setVisibility(View.GONE);
        }

        String au = dataBean.getAuthor();
        // An empty or missing author falls back to a fixed label meaning unknown.
        if (StringUtils.isEmpty(au)) {
            au = "未知";
        }
        authorText.setText(au);
    }
}
