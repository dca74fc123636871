/*
 * Binds navigation entries from HomePingpaiBean into rows that show a title and an image loaded
 * through ImageLoaderPresenter. convert casts each item and passes it to bindItem, which first
 * looks up the row's views and then fills them.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.HomePingpaiBean;

import java.util.List;

public class ThirdAdAdapter extends BaseMyAdapter {
    private Activity activity;
    /**
     * Starts at 4; setDisplayCount can change it, and bindViews sets it back to 4 whenever it is
     * zero or negative.
     */
    private int displayCount = 4;
    ImageView  imageView;
    TextView  titleView;



    @Override
    public void convert(BaseViewHolder hold, Object item, int pos) {
        bindItem(hold, (HomePingpaiBean.NavigationListBean) item, pos);
    }

    public ThirdAdAdapter(Activity activity, List<HomePingpaiBean.NavigationListBean> datas) {
        super(activity, datas, R.layout.item_third_ad);
        this.activity = activity;
    }

    /**
     * No range check here: setDisplayCount(-1) is stored as is and becomes 4 again at the next row
     * bind.
     */
    public void setDisplayCount(int count){
        this.displayCount = count;
    }

    /**
     * Called at the start of every bind, so the image and title fields always point at the row
     * being filled.
     */
    private void bindViews(BaseViewHolder holder) {
        imageView = (ImageView) holder.getView(R.id.iv_img);
        titleView = (TextView) holder.getView(R.id.tv_name);
        if(displayCount <= 0){
            displayCount = 4;
        }

    }


    public void bindItem(BaseViewHolder holder, final HomePingpaiBean.NavigationListBean data, final int pos) {
        bindViews(holder);
        titleView.setText(data.getTitle());
        // Only isFit(false) is set, so the image loader applies its own defaults for the other
        // options.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(data.getImg(), imageView, imageLoaderBean);

    }

}
