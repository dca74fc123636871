/*
 * Shows image URLs in a three-column grid and picks which corners to round for each cell. The
 * constructor computes one cell size from the screen width, and bindViews applies that size to
 * each row's image. bindData chooses the corner style from the item count and the position, then
 * loads the URL. pics refers to the same list that is passed to the base adapter, so its size
 * follows that list.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_widght.RoundImageView;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends BaseMyAdapter {
    private List<String> pics = new ArrayList<>();

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        bindData(holder, (String) o, position);
    }

    public GridImageAdapter(Activity activity, List<String> ideaBeanList) {
        super(activity, ideaBeanList, R.layout.item_image);
        this.activity = activity;

        pics = ideaBeanList;

        // The width is the screen minus both borders and two 6dp gaps, split three ways. For
        // example, a 1080 px screen, a 30 px border and an 18 px gap give (1080 - 60 - 36) / 3 =
        // 328. The height is then 328 * 71 / 113 = 206 after integer division.
        itemWidth = (UIUtils.getScreenWidth(this.activity) - UIUtils.getDimens(R.dimen.screen_border) * 2 - UIUtils.dip2px(6) * 2) / 3;
        itemHeight = itemWidth * 71 / 113;
    }

    private Activity activity;
    private int itemWidth = 0;
    private int itemHeight = 0;

    RoundImageView picImage;

    private void bindViews(BaseViewHolder holder) {
        picImage = holder.getView(R.id.imv_pic);
        // New LinearLayout params are set on every bind, which assumes the image's parent in
        // item_image is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        picImage.setLayoutParams(params);
    }

    public void bindData(BaseViewHolder holder, String bean, int position) {
        bindViews(holder);

        // One image rounds all corners, and two images round left then right. Three or more follow
        // the column: position % 3 of 0 is left, 2 is right and 1 is middle, so position 4 is a
        // middle cell.
        if (pics.size() == 1) {
            picImage.setBeOnly();
        } else if (pics.size() == 2) {
            if (position == 0) {
                picImage.setBeLeft();
            } else {
                picImage.setBeRight();
            }
        } else {
            int m = position % 3;
            if (m == 0) {
                picImage.setBeLeft();
            } else if (m == 2) {
                picImage.setBeRight();
            } else {
                picImage.setBeMiddle();
            }
        }

        ImageLoaderBean bean1 = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(bean, picImage, bean1);
    }
}
