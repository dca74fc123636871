/*
 * Renders an IconDBean as a single icon row in a templated list: the icon image is painted from
 * the bean's img field, and tapping the row records a click event and then hands the bean to an
 * OnFindClickListener.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import car.more.worse.model.bean.IconDBean;
import car.more.worse.utils.UmengDotUtil;

import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.top.OnFindClickListener;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

public class FindTemplate extends AyoItemTemplate {
    public FindTemplate(Activity activity) {
        super(activity);
    }

    /**
     * Claims every IconDBean item whatever its position; any other ItemBean returns false so
     * another template can take it.
     */
    @Override
    public boolean isForViewType(ItemBean item, int position) {
        if(item instanceof IconDBean){
            IconDBean bean = (IconDBean) item;
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_find;
    }


    @Override
    public void onBindViewHolder(ItemBean item, final int position, final AyoViewHolder holder) {
        final IconDBean bean = (IconDBean) item;
        ImageView iv_icon = holder.findViewById(R.id.iv_icon);
        VanGogh.paper(iv_icon).paintSmallImage(bean.img, null);

        // The bound position is captured for this listener, so the logged click index is the
        // position at bind time.
        holder.root().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UmengDotUtil.getInstance().clickFindFunction(mActivity, position +"");
                OnFindClickListener oai = new OnFindClickListener(bean, mActivity, holder.root(),false);
                try {
                    // The parent view is passed as null and the id as 0, and any exception from
                    // the listener is printed instead of being thrown to the click dispatcher.
                    oai.onItemClick(null, holder.root(), position, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
