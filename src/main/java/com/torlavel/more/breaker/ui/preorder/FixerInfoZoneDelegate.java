/*
 * Fills an existing view tree with one fixer's details. attach stores the activity and root view,
 * and refresh must then be called with data. Each refresh looks up the child views by id and sets
 * the avatar, name, title, VIP badge, rating and level badge.
 */
package com.torlavel.more.breaker.ui.preorder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import car.more.worse.Config;
import car.more.worse.model.bean.FixerInfo;

import com.torlavel.more.breaker.R;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;

public class FixerInfoZoneDelegate {
    private Activity activity;
    private View root;
    private FixerInfo fixerInfo;

    /**
     * Private so that instances come only from attach, which sets both fields.
     */
    private FixerInfoZoneDelegate() {
    }

    public static FixerInfoZoneDelegate attach(Activity activity, View root) {
        FixerInfoZoneDelegate f = new FixerInfoZoneDelegate();
        f.activity = activity;
        f.root = root;
        return f;
    }

    public void refresh(FixerInfo fixerInfo) {
        this.fixerInfo = fixerInfo;
        ImageView iv_head = root.findViewById(R.id.iv_head);
        TextView tv_name = root.findViewById(R.id.tv_name);
        TextView tv_job = root.findViewById(R.id.tv_job);
        View tv_is_authentication = root.findViewById(R.id.tv_is_authentication);
        View tv_chat_number = root.findViewById(R.id.tv_chat_number);
        RatingBar rb_ratingbar = root.findViewById(R.id.rb_ratingbar);

        VanGogh.paper(iv_head)
                .paintSmallImage(fixerInfo.icon, null);
        tv_name.setText(fixerInfo.name);
        tv_job.setText(fixerInfo.title);
        // GONE rather than INVISIBLE, so that for non-VIP fixers the badge takes no layout space.
        if (fixerInfo.isVIP()) {
            tv_is_authentication.setVisibility(View.VISIBLE);
        } else {
            tv_is_authentication.setVisibility(View.GONE);
        }
        // Progress is the rate converted with Lang.toInt, and ProgressBar clamps it to this
        // maximum of 5.
        rb_ratingbar.setMax(5);
        rb_ratingbar.setProgress(Lang.toInt(fixerInfo.rate));
        // Background drawable for the fixer's level badge
        tv_chat_number.setBackgroundResource(Config.account.levelMap.get(fixerInfo.getLevel()));
    }
}
