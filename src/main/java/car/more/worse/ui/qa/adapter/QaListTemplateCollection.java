/*
 * Binds QA items for the collection lists with the same item_qa1 layout and the same
 * QaItemDelegate.fillShit call as the main list, claiming every QA bean.
 */
package car.more.worse.ui.qa.adapter;

import android.app.Activity;

import com.torlavel.more.breaker.bean.QA;
import car.more.worse.ui.delegate.QaItemDelegate;

import com.torlavel.more.R;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

public class QaListTemplateCollection extends AyoItemTemplate {
    public static final float IMAGE_W = 640.0F; // 图片的宽
    public static final float IMAGE_H = 384.0F; // 图片的高

    Activity mActivity;
    public QaListTemplateCollection(Activity context) {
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
        // Unlike QaListTemplate, the static delete flag is not touched here, so rows render with
        // the flag's current value on QaItemDelegate.
        QaItemDelegate.fillShit(mActivity, bean, holder, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_qa1;
    }

}
