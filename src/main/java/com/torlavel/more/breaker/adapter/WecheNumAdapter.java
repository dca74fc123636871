/*
 * Lays out short strings as equal-width cards, sized so ten fit across the screen. The card width
 * is worked out once from the screen width and shared dimensions. Each bind then resets the card's
 * layout params and the label text.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

import java.util.List;

public class WecheNumAdapter extends BaseMyAdapter {

    private Activity activity;
    TextView textView;
    private int itemWidth = 0;
    LinearLayout rootLayout;

    CardView cardView;

    @Override
    public void convert(BaseViewHolder viewHolder, Object o, int position) {
        bindText(viewHolder, (String) o, position);
    }

    public WecheNumAdapter(Activity activity, List<String> list) {
        super(activity, list, R.layout.item_dialog_bottom_wechenum);
        this.activity = activity;
        // Screen width minus the two screen borders, nine 2dp gaps and a margin on both sides of
        // each of the ten cards, divided by ten. For example, with a 1080px screen, 30px border,
        // 2dp = 6px and a 3px margin: (1080 - 60 - 54 - 60) / 10 = 90px.
        itemWidth = (UIUtils.getScreenWidth(activity)
                - 2 * UIUtils.getDimens(R.dimen.screen_border)
                - UIUtils.dip2px(2) * 9
                - 2 * UIUtils.getDimens(R.dimen.cardview_margin_weche) * 10) / 10;
    }

    private void initViews(BaseViewHolder holder) {
        textView = (TextView) holder.getView(R.id.tv);
        rootLayout = (LinearLayout) holder.getView(R.id.vg_root);
        cardView = (CardView) holder.getView(R.id.cardview);
        // The height is fixed at 42dp. All four margins use the same card margin dimension as the
        // width formula, so the two must change together. The params type means the card's parent
        // must be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemWidth,
                UIUtils.dip2px(42));
        params.topMargin = UIUtils.getDimens(R.dimen.cardview_margin_weche);
        params.rightMargin = UIUtils.getDimens(R.dimen.cardview_margin_weche);
        params.bottomMargin = UIUtils.getDimens(R.dimen.cardview_margin_weche);
        params.leftMargin = UIUtils.getDimens(R.dimen.cardview_margin_weche);
        cardView.setLayoutParams(params);
    }

    public void bindText(BaseViewHolder holder, String item, int position) {
        initViews(holder);
        textView.setText(item);
    }

}
