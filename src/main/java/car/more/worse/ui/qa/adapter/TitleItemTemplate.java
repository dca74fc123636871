/*
 * Draws section header rows for TitleItem entries using item_title. The title and the right-hand
 * extra text depend on the item type and on the role reported by Core. Type 1 is the hot-questions
 * header with a "更多" link that opens QaMainActivity. Any other type shows latest cases for a fixer
 * or latest articles otherwise, with no link text.
 */
package car.more.worse.ui.qa.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.more.worse.Core;
import car.more.worse.ui.qa.QaMainActivity;

import com.torlavel.more.R;

import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.view.Display;

public class TitleItemTemplate extends AyoItemTemplate {
    public static final float IMAGE_W = 640.0F; // 图片的宽
    public static final float IMAGE_H = 384.0F; // 图片的高

    Activity mActivity;

    public TitleItemTemplate(Activity ctx) {
        super(ctx);
        this.mActivity = ctx;
    }

    @Override
    public boolean isForViewType(ItemBean itemData, int position) {
        return itemData instanceof TitleItem;
    }

    @Override
    public void onBindViewHolder(ItemBean itemData, int position, AyoViewHolder holder) {
        final TitleItem bean = (TitleItem) itemData;

        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        TextView tv_extra = (TextView) holder.findViewById(R.id.tv_extra);

        // Type 1 gives "热门问题"; any other type gives "最新案例" when Core.isFixer() is true, otherwise
        // "最新文章".
        tv_title.setText(bean.type == 1 ? "热门问题" : (Core.isFixer() ? "最新案例" : "最新文章"));

        if (bean.type == 1) {
            tv_extra.setText("更多");
            if (Core.isBreaker()) {
                tv_extra.setTextColor(0xff999999);
            }
        } else {
            tv_extra.setText("");
        }

        // breaker 去掉标题图标，并调整左边距
        if (Core.isBreaker()) {
            tv_title.setCompoundDrawables(null, null, null, null);
            final RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
            // Sets a 10 dp left margin, converted to pixels for the current screen density.
            layoutParams.leftMargin = Display.dip2px(10);
            tv_title.setLayoutParams(layoutParams);
        }

        // The listener is replaced on each bind and captures the current bean, so a recycled row
        // acts on its new item; taps on a type 2 header do nothing.
        tv_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.type == 1) {
                    QaMainActivity.start(mActivity);
                } else if (bean.type == 2) {

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_title;
    }

}
