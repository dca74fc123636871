/*
 * Shows thumbnails of local image files picked for a post, each with a delete button. convert
 * casts items to String paths. bindData loads each file at a fixed 68dp width and wires the delete
 * button to post a DelMyPostSendPicEvent carrying the row position on the default EventBus.
 * Removing the item is left to whoever subscribes to that event. The path equal to PhotoPicCache's
 * photo path gets no visible delete button.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.util.PhotoPicCache;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IdeaPicAdapter extends BaseMyAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object o, int position) {
        bindData(holder, (String)o, position);
    }

    public IdeaPicAdapter(Activity activity, List<String> ideaBeanList) {
        super(activity, ideaBeanList, R.layout.item_idea);
        this.activity = activity;

        // Converted once, so every bind resizes to the same pixel width, e.g. 204 px at a density
        // of 3.
        thumbWidth = UIUtils.dip2px(68);

        pics = ideaBeanList;
    }

    private Activity activity;
    ImageView picImage;
    RelativeLayout rootLayout;
    ImageView deleteButton;

    private int thumbWidth;

    private void bindViews(BaseViewHolder holder) {
        picImage = holder.getView(R.id.imv_pic);
        rootLayout = holder.getView(R.id.view_root);
        deleteButton = holder.getView(R.id.imv_del);
    }

    private List<String> pics = new ArrayList<>();
    public void bindData(BaseViewHolder holder, String bean, final int position) {
        bindViews(holder);

        // Paths are treated as local files and loaded uncompressed, without a placeholder, and
        // scaled to thumbWidth.
        ImageLoaderBean bean1 = new ImageLoaderBean.Builder()
                .isFit(false)
                .isLocialFile(true)
                .isCompress(false)
                .isPlaceHolder(false)
                .resizeW(thumbWidth)
                .build();
        ImageLoaderPresenter.getInstance(activity).load(bean, picImage, bean1);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row index from this bind is sent; the event does not include the path.
                EventBus.getDefault().post(new DelMyPostSendPicEvent(position));
            }
        });

        //针对特殊情况 当为PhotoPic时 隐藏删除按钮
        if(StringUtils.isNotEmpty(bean) && bean.equals(PhotoPicCache.getPhotoPicPath())) {
            // INVISIBLE rather than GONE keeps the button's space, so this cell is the same size
            // as the others. The else branch restores the button because rows are reused.
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
