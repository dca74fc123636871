/*
 * Shows image URLs as square cells of a three-column grid. The cell side is computed once from the
 * screen width. Each bind looks up the cell views, forces the square size on the root layout and
 * loads the image.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

import java.util.List;

public class ImageGridAdapter extends BaseMyAdapter{

    private Activity activity;
    private int itemSize;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (String) item, position);
    }

    /**
     * Cell side = (screen width − two border margins − two 5dp gaps) / 3, using integer division.
     * For example, 1080px, a 30px border and 15px gaps give (1080 − 60 − 30) / 3 = 330px.
     */
    public ImageGridAdapter(Activity activity, List<String> data) {
        super(activity, data, R.layout.item_test);
        this.activity = activity;
        //屏幕宽度减去左右边距和两个item间距后三等分
        itemSize = (UIUtils.getScreenWidth(this.activity) - UIUtils.getDimens(R.dimen.screen_border) * 2 - UIUtils.dip2px(5) * 2) / 3;
    }

    ImageView imageView;
    LinearLayout rootLayout;

    private void bindViews(BaseViewHolder helper){
        imageView = (ImageView)helper.getView(R.id.imv_pic);
        rootLayout = (LinearLayout)helper.getView(R.id.view_root);
        // New layout params are set on every bind, so recycled cells also get the square size.
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(itemSize, itemSize);
        rootLayout.setLayoutParams(params);
    }

    public void bindData(BaseViewHolder helper, final String item, int position) {
        bindViews(helper);
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isFit(false).build();
        ImageLoaderPresenter.getInstance(activity).load(item, imageView, bean);
    }




}
