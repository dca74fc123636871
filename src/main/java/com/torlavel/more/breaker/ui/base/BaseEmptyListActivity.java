/*
 * Manages an empty-state view supplied by the subclass. It shows and hides the view, sets its
 * image and text, and forwards clicks on those two children to hooks that subclasses override.
 * Each method first checks getEmptyView for null, so the methods do nothing when a subclass has no
 * empty view. The children are found by the fixed ids imv_empty_pic and tv_empty_txt.
 */
package com.torlavel.more.breaker.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;

/**
 * FunctionDesc: 将空界面设置牵扯出来，专门写一个父类，用于空界面的显示与隐藏
 *
 */
@Deprecated
public abstract class BaseEmptyListActivity extends BaseAppGeneralActivity {
    /**
     * Called anew by every method here instead of being cached.
     */
    public abstract View getEmptyView();

    public void showEmptyView() {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    public void showNetErrorView(){
        showEmptyView();
        setEmptyImage(R.drawable.empty_neterror);
    }

    public void setEmptyImage(int picId) {
        if (getEmptyView() == null) {
            return;
        }
        ImageView imv = (ImageView) getEmptyView().findViewById(R.id.imv_empty_pic);
        if (imv != null) {
            // A picId of 0 or less hides the image. A later positive id sets the resource but does
            // not make a hidden image visible again.
            if (picId > 0) {
                imv.setImageResource(picId);
            } else {
                imv.setVisibility(View.GONE);
            }
        }
    }

    public void setEmptyText(String hint) {
        if (getEmptyView() == null) {
            return;
        }
        TextView tv = (TextView) getEmptyView().findViewById(R.id.tv_empty_txt);
        if (tv != null) {
            // A null or empty hint hides the text view instead of setting it.
            if(StringUtils.isNotEmpty(hint)) {
                tv.setText(hint);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initEvent() {
        // Wires the click listeners once during init. A child missing from the layout is skipped.
        if (getEmptyView() == null) {
            return;
        }
        ImageView imv = (ImageView) getEmptyView().findViewById(R.id.imv_empty_pic);
        if (imv != null) {
            imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyImageClick();
                }
            });
        }
        TextView tv = (TextView) getEmptyView().findViewById(R.id.tv_empty_txt);
        if (tv != null) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyTextClick();
                }
            });
        }
    }

    public void onEmptyImageClick() {
    }

    public void onEmptyTextClick() {
    }
}
