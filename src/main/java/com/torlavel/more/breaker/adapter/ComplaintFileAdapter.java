/*
 * Shows the images attached to a complaint, one item_complain_file row per file bean. convert
 * casts each item, and bindView looks up the row's imv_pic view and then loads the file's URL into
 * it through the shared ImageLoaderPresenter.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ComplaintDetailBean;

import java.util.List;

/**
 * Description: 投诉详情文件列表
 * */
public class ComplaintFileAdapter extends BaseMyAdapter {
    private Activity activity;

    public ComplaintFileAdapter(Activity activity, List<ComplaintDetailBean.DataBeanX.FileBean> list) {
        super(activity, list, R.layout.item_complain_file);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder mHolder, Object mItem, int position) {
        bindView(mHolder, (ComplaintDetailBean.DataBeanX.FileBean)mItem, position);
    }

    /**
     * Reassigned by initViews on each bind, so it must be looked up again before every load or the
     * image would land in another row.
     */
    ImageView imageView;

    private void initViews(BaseViewHolder viewHolder) {

        imageView = (ImageView) viewHolder.getView(R.id.imv_pic);
    }

    public void bindView(BaseViewHolder viewHolder, final ComplaintDetailBean.DataBeanX.FileBean dataBean, final int position) {
        initViews(viewHolder);


        // Built with isFit(false), the same option the other image rows in these adapters use.
        ImageLoaderBean headerLoaderOptions = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(dataBean.getUrl(), imageView, headerLoaderOptions);
    }

}
