/*
 * Binds CaseBean entries into item_case rows. Each row has an optional cover, a title that may
 * carry an inline pinned icon, and an author line whose content depends on mode. convert casts
 * each item for bindItem, which refreshes the shared view fields and hides the cover when there is
 * no image. bindItem then builds the title as HTML and chooses the author text.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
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
import com.torlavel.more.breaker.bean.CaseBean;

import java.util.List;

public class CaseListAdapter extends BaseMyAdapter {
    private Activity activity;
    /**
     * Set at construction. A value of 0 selects author plus create time, or cname when there is no
     * author; any other value selects author plus bname.
     */
    private int mode;

    public CaseListAdapter(Activity activity, List<CaseBean> dataList , int mode) {
        super(activity, dataList, R.layout.item_case);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        bindItem(holder, (CaseBean) item, position);
    }


    private void bindViews(BaseViewHolder holder) {
        coverView = (ImageView) holder.getView(R.id.imv_pic);
        titleView = (TextView) holder.getView(R.id.tv_title);
        authorView = (TextView) holder.getView(R.id.tv_author);
        topIcon = (ImageView) holder.getView(R.id.iv_set_top);
    }

    ImageView coverView;
    TextView authorView;
    TextView titleView;
    ImageView topIcon;
    public void bindItem(BaseViewHolder holder, CaseBean data, int position) {
        bindViews(holder);
        String imgsrc = data.getImgsrc();
        // The literal string "null" is treated like an empty value and hides the cover.
        if (StringUtils.isEmpty(imgsrc) || imgsrc.equals("null")) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();

            ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(data.getImgsrc(), UIUtils.dip2px(120)), coverView, loaderBean);
        }
        boolean isSetTop = data.isTop();
        String titleStr = "";
        if(isSetTop) {
            // The ImageGetter below reads the img src with Integer.parseInt and loads it as a
            // drawable resource id, so src must be numeric. The two &nbsp; put space between the
            // icon and the title.
            titleStr =  "<img src='2131231534'>&nbsp;&nbsp;" + data.getTitle();
        } else {
            titleStr = data.getTitle();
        }
        // Titles are always parsed as HTML, so entities and tags in unpinned titles are rendered
        // as well. The null TagHandler leaves unknown tags unhandled.
        titleView.setText(Html.fromHtml(titleStr, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = UIUtils.getResources().getDrawable(id);
                // Without bounds, the inline drawable would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
        if (mode == 0){
            // In mode 0 with no author, only cname is shown, without the create time.
            if (StringUtils.isEmpty(data.getCase_author())) {
                authorView.setText(data.getCname());
            } else {
                authorView.setText(data.getCase_author() + " " +  data.getCreate_time());
            }
        } else {
            // In other modes the author and bname are joined as they are, with no fallback.
            authorView.setText(data.getCase_author() + " " +  data.getBname());
        }
    }

}
