/*
 * Binds a list of DaoGouBean article entries into rows built from the item_case layout. The base
 * adapter calls convert for each row, which casts the item and passes it to bindItem. bindItem
 * first looks up the row's views into shared fields, then fills them with a cover thumbnail, the
 * title and a formatted publish time.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.PhpTimeChangeUtil;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.DaoGouBean;

import java.util.List;

public class ArticleListAdapter2 extends BaseMyAdapter {
    private Activity activity;

    public ArticleListAdapter2(Activity activity, List<DaoGouBean.DataBeanX.DataBean> dataList) {
        super(activity, dataList, R.layout.item_case);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (DaoGouBean.DataBeanX.DataBean) item, position);
    }


    /**
     * Must run before the fields below are read. The fields are overwritten on every bind, so they
     * only ever point at the row currently being bound.
     */
    private void bindViews(BaseViewHolder holder) {
        coverView = (ImageView) holder.getView(R.id.imv_pic);
        titleView = (TextView) holder.getView(R.id.tv_title);
        timeView = (TextView) holder.getView(R.id.tv_author);
    }

    ImageView coverView;
    TextView timeView;
    TextView titleView;
    public void bindItem(BaseViewHolder holder, DaoGouBean.DataBeanX.DataBean data, int position) {
        bindViews(holder);
            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();

            // The thumbnail URL is derived from the cover URL for a 120dp width, converted to
            // pixels for the current screen density.
            ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(data.getArticle_cover_url(), UIUtils.dip2px(120)), coverView, loaderBean);
            titleView.setText(data.getArticle_title());
            // The publish time goes into the view with id tv_author, after serverToMonth converts
            // it.
            timeView.setText(PhpTimeChangeUtil.serverToMonth(data.getPub_time()));
    }

}
