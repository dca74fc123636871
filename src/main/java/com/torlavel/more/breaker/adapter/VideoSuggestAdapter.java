/*
 * Binds similar-video suggestions to rows, each with a rounded cover image, a title and a total
 * time. The cover size is worked out once in the constructor and applied to each row's image view
 * in initViews. The image loader then fills the cover from the item's image URL exactly as given.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_widght.RoundImageView;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.VideoDetailBean;

import java.util.List;

public class VideoSuggestAdapter extends BaseMyAdapter {
    private Activity activity;
    RoundImageView coverImage;
    TextView titleText;
    TextView timeText;

    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindSimilar(viewHolder, (VideoDetailBean.DataBean.SimilarBean) o, position);
    }

    private List<VideoDetailBean.DataBean.SimilarBean> videos;
    private int imageWidth;
    private int imageHeight;

    public VideoSuggestAdapter(Activity activity, List<VideoDetailBean.DataBean.SimilarBean> list) {
        super(activity, list, R.layout.item_video_suggest);
        this.activity = activity;
        this.videos = list;
        // Two covers fit across the screen with three border gaps (left, middle and right), and
        // the height keeps a 170:98 ratio. For a 1080px screen and a 30px border, width is (1080 -
        // 90) / 2 = 495 and height is 495*98/170 = 285 after integer division.
        imageWidth = (UIUtils.getScreenWidth(activity) - UIUtils.getDimens(R.dimen.screen_border) * 3) / 2;
        imageHeight = imageWidth * 98 / 170;
    }


    private void initViews(BaseViewHolder holder) {
        coverImage = (RoundImageView) holder.getView(R.id.iv_image);
        titleText = (TextView) holder.getView(R.id.tv_title);
        timeText = (TextView) holder.getView(R.id.tv_time);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                imageWidth,
                imageHeight);
        // The params type means the cover must sit inside a RelativeLayout.
        coverImage.setLayoutParams(params);

    }

    public void bindSimilar(BaseViewHolder holder, VideoDetailBean.DataBean.SimilarBean item, int position) {
        initViews(holder);
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(
                item.getImgsrc()
                , coverImage
                , bean
        );
        titleText.setText(item.getTitle());
        timeText.setText(item.getSumtime());
    }

}
