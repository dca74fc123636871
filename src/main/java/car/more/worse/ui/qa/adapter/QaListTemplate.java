/*
 * Binds QA items in the main QA list: every QA bean is claimed by isForViewType, shown with
 * item_qa1, and filled by QaItemDelegate.fillShit after the delegate's delete flag is cleared.
 */
package car.more.worse.ui.qa.adapter;

import android.app.Activity;

import com.torlavel.more.breaker.bean.QA;
import car.more.worse.ui.delegate.QaItemDelegate;

import com.torlavel.more.R;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

public class QaListTemplate extends AyoItemTemplate {
    public static final float IMAGE_W = 640.0F; // 图片的宽
    public static final float IMAGE_H = 384.0F; // 图片的高

    Activity mActivity;
    public QaListTemplate(Activity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    public boolean isForViewType(ItemBean itemData, int position) {
        return itemData instanceof QA;
    }

    @Override
    public void onBindViewHolder(ItemBean itemData, int position, AyoViewHolder holder) {
        QA bean = (QA) itemData;
        // The flag is static on QaItemDelegate, so it is reset before each bind rather than
        // keeping whatever value the previous caller left.
        QaItemDelegate.setIsDel(false);
        QaItemDelegate.fillShit(mActivity, bean, holder, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_qa1;
    }

}
