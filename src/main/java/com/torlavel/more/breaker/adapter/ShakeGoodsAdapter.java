/*
 * Lists shake prizes with a 120dp thumbnail, the prize title, the creation time, and either an
 * info text or a "详情>" link. When an item is flagged as a URL, its info field holds the address,
 * and tapping the link opens it in H5Activity. Expired items get a grey title.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ShakeInfoBean;
import com.torlavel.more.breaker.ui.base.H5Activity;

import java.util.List;

public class ShakeGoodsAdapter extends BaseMyAdapter{

    private Activity activity;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindData(helper, (ShakeInfoBean) item, position);
    }

    public ShakeGoodsAdapter(Activity activity, List<ShakeInfoBean> data) {
        super(activity, data, R.layout.item_shake_goods);
        this.activity = activity;
    }

    ImageView pic;
    TextView title;
    TextView info;
    TextView time;
    TextView goOnText;

    private void bindViews(BaseViewHolder helper){
        pic = (ImageView)helper.getView(R.id.imv_shake_pic);
        title = (TextView)helper.getView(R.id.tv_shake_title);
        info = (TextView)helper.getView(R.id.tv_shake_info);
        time = (TextView)helper.getView(R.id.tv_shake_time);
        goOnText = (TextView)helper.getView(R.id.tv_shake_goon);

    }

    public void bindData(BaseViewHolder helper, final ShakeInfoBean item, int position) {
        bindViews(helper);
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isFit(false).build();
        ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(item.getImg(), UIUtils.dip2px(120)), pic, bean);
        title.setText(item.getPrize());
        time.setVisibility(View.VISIBLE);
        time.setText(item.getCreate_date());
        // For URL items the info view is cleared so the address is not shown; otherwise the link
        // is hidden and the info is shown as text. Both branches set each view, so a recycled row
        // keeps nothing from its previous item.
        if (item.isUrl()){
            goOnText.setVisibility(View.VISIBLE);
            goOnText.setText("详情>");
            info.setText("");
        }else {
            goOnText.setVisibility(View.GONE);
            info.setText(item.getInfo());
        }
        // Out-of-time items get the 999999 color and others get 2c2c2c; both cases are set because
        // the row may be recycled.
        if (item.isOutTime()){
            title.setTextColor(UIUtils.getColor(R.color.txt_color_999999));
        }else {
            title.setTextColor(UIUtils.getColor(R.color.txt_color_2c2c2c));
        }
        // The listener is attached on every row, but the link is visible only for URL items. It
        // passes the info field as "url" with the "h5_ad" type.
        goOnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity,H5Activity.class);
                intent .putExtra("url",item.getInfo());
                intent.putExtra("h5_type","h5_ad");
                activity.startActivity(intent);
            }
        });

    }




}
