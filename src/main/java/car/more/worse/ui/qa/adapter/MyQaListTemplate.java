/*
 * Binds rows of the personal QA list: the adapter picks this template for any MyQaInfo item,
 * inflates item_qa_mine and passes the activity, bean, holder and the stored skillJid to
 * MyQaItemDelegate.fillShit, which does the view filling.
 */
package car.more.worse.ui.qa.adapter;

import android.app.Activity;

import car.more.worse.model.bean.qa.MyQaInfo;
import car.more.worse.ui.delegate.MyQaItemDelegate;

import com.torlavel.more.R;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

/**
 * 个人问答列表的adapter
 */
public class MyQaListTemplate extends AyoItemTemplate {
    public static final float IMAGE_W = 640.0F; // 图片的宽
    public static final float IMAGE_H = 384.0F; // 图片的高

    Activity mActivity;
    String skillJid;
    public MyQaListTemplate(Activity context, String skillJid) {
        super(context);
        this.mActivity = context;
        this.skillJid = skillJid;
    }

    @Override
    public boolean isForViewType(ItemBean itemData, int position) {
        return itemData instanceof MyQaInfo;
    }

    @Override
    public void onBindViewHolder(ItemBean itemData, int position, AyoViewHolder holder) {
        MyQaInfo bean = (MyQaInfo) itemData;

        // The skillJid given at construction is forwarded on every bind, so all rows of one list
        // share the same value.
        MyQaItemDelegate.fillShit(mActivity, bean, holder, true, skillJid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_qa_mine;
    }

}
