/*
 * Binds FixerInfo items into rows of the item_fixer layout and lets the user pick at most one row
 * at a time. Each bind fills the row's avatar, name, job text, VIP label, level badge and star
 * rating, and hides the row's tick. The click listener on each row reads and writes two fields
 * shared by every row this template binds, isView and currentSelected. Tapping a new row moves the
 * tick there, and tapping the ticked row again clears it. Each change is reported to the
 * FixerCallback given at construction, together with the position and bean that were captured when
 * the row was bound.
 */
package com.torlavel.more.breaker.ui.preorder.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.model.bean.FixerInfo;

import com.torlavel.more.breaker.R;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;

public class FixerTemplate extends AyoItemTemplate {
    /**
     * True while some row's tick is showing; the click listener uses it with currentSelected to
     * tell a first tap from a repeat tap.
     */
    private boolean isView = false;
    private FixerCallback callback;
    /**
     * The tick of the row most recently selected, shared across rows so that selecting another row
     * can hide it. It is not cleared when a row is deselected.
     */
    private ImageView currentSelected;

    public interface FixerCallback {
        /**
         * Parameter view is 1 when the row has just been selected and 0 when it has just been
         * deselected.
         */
        public void onClick(int position, FixerInfo bean, int view);
    }

    public FixerTemplate(Activity activity, FixerCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fixer;
    }

    @Override
    public boolean isForViewType(ItemBean item, int position) {
        return item instanceof FixerInfo;
    }

    @Override
    public void onBindViewHolder(ItemBean itemBean, final int position, AyoViewHolder holder) {
        final FixerInfo bean = (FixerInfo) itemBean;

        ImageView iv_header = holder.findViewById(R.id.iv_header);
        final ImageView iv_selected = holder.findViewById(R.id.iv_selected);
        TextView tv_name = holder.findViewById(R.id.tv_name);
        TextView tv_job = holder.findViewById(R.id.tv_job);
        TextView tv_is_authentication = holder.findViewById(R.id.tv_is_authentication);
        TextView tv_chat_number = holder.findViewById(R.id.tv_chat_number);
        RatingBar rb_ratingbar = holder.findViewById(R.id.rb_ratingbar);

        tv_is_authentication.setVisibility(bean.isVIP() ? View.VISIBLE : View.GONE);
        // The fixer's level is mapped to a drawable resource through the account's levelMap.
        tv_chat_number.setBackgroundResource(Config.account.levelMap.get(bean.getBanziLevel()));
        // With a maximum of 5, the star level is taken as a count of stars out of five; for
        // example, a star level of 3 fills three stars.
        rb_ratingbar.setMax(5);
        rb_ratingbar.setProgress(bean.getStarLevel());
        // The tick starts hidden on every bind, whatever the earlier selection state was.
        iv_selected.setVisibility(View.GONE);

        tv_name.setText(bean.nickname);
        tv_job.setText(bean.bodies);

        VanGogh.paper(iv_header).paintSmallImage(bean.icon, null);

        holder.root().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an unselected row selects it and reports 1; a second tap on the
                // selected row hides its tick and reports 0.
                if (!isView || currentSelected != iv_selected) {
                    if (currentSelected != null) {
                        currentSelected.setVisibility(View.GONE);
                    }
                    iv_selected.setVisibility(View.VISIBLE);
                    currentSelected = iv_selected;
                    // 1 = selected
                    callback.onClick(position, bean, 1);

                    isView = true;
                } else {
                    iv_selected.setVisibility(View.GONE);
                    isView = false;
                    // 0 = deselected
                    callback.onClick(position, bean, 0);
                }
            }
        });
    }
}
