/*
 * Looks up every view of an item_qa row once, when the holder is built, and keeps them in public
 * fields so binding code can fill a recycled row without new findViewById calls. QuestionAdapter2
 * creates this holder through createHolder and casts the base holder back to this type in onBind,
 * so this class and the item_qa layout must stay in step. All lookups go through itemRootView
 * rather than view. An id missing from the layout leaves its field null, and for ratingBar that
 * null would fail at the final setClickable call.
 */
package com.torlavel.more.breaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.Adapter.RecyclerViewAdapter.OnRecyclerViewItemClickListener;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.widght.ExpandableCustomTextView;
import com.torlavel.more.breaker.widght.RatingBar;

public class QuestionViewHolder extends BaseViewHolder {
    public ImageView headerImage;
    public TextView userName;
    public TextView contentText;
    public ImageView shareButton;
    public TextView timeText;
    public TextView carNameText;
    public ImageView goodButton;
    public ImageView collectionButton;
    public TextView carMsgText;
    public ImageView statusIcon;
    public RatingBar ratingBar;
    public View bottomLine;
    public ExpandableCustomTextView expandTextView;
    public ImageView pictureImage;
    public TextView statusText;
    public TextView shareCountText;
    public TextView goodCountText;
    public TextView collectionCountText;
    public ImageView recommendImage;
    public RelativeLayout summaryLayout;
    public ImageView carImage;
    public TextView carTypeText;

    /**
     * Both views go to the base holder, but this class reads the fields only from itemRootView.
     */
    public QuestionViewHolder(View view, View itemRootView, OnRecyclerViewItemClickListener clickListener) {
        super(view, itemRootView, clickListener);
        headerImage = (ImageView) itemRootView.findViewById(R.id.iv_header);
        userName = (TextView) itemRootView.findViewById(R.id.tv_username);
        contentText = (TextView) itemRootView.findViewById(R.id.tv_content);
        shareButton = (ImageView) itemRootView.findViewById(R.id.iv_share);
        timeText = (TextView) itemRootView.findViewById(R.id.tv_stringTime);
        carNameText = (TextView) itemRootView.findViewById(R.id.tv_carName);
        goodButton = (ImageView) itemRootView.findViewById(R.id.iv_good);
        collectionButton = (ImageView) itemRootView.findViewById(R.id.iv_collection);
        carMsgText = (TextView) itemRootView.findViewById(R.id.tv_car_msg);
        statusIcon = (ImageView) itemRootView.findViewById(R.id.iv_status);
        ratingBar = (RatingBar) itemRootView.findViewById(R.id.ratingbar);
        bottomLine = itemRootView.findViewById(R.id.view_bottom_line);
        // ExpandableCustomTextView and RatingBar are the app's own widget classes, so the element
        // types in the layout must match these casts.
        expandTextView = (ExpandableCustomTextView) itemRootView.findViewById(R.id.expand_text_view);
        pictureImage = (ImageView) itemRootView.findViewById(R.id.imv_pic);
        statusText = (TextView) itemRootView.findViewById(R.id.tv_status);
        shareCountText = (TextView) itemRootView.findViewById(R.id.tv_num_share);
        goodCountText = (TextView) itemRootView.findViewById(R.id.tv_num_good);
        collectionCountText = (TextView) itemRootView.findViewById(R.id.tv_num_collection);
        recommendImage = (ImageView) itemRootView.findViewById(R.id.imv_recommend);
        summaryLayout = (RelativeLayout) itemRootView.findViewById(R.id.rl_zongjie);
        carImage = (ImageView) itemRootView.findViewById(R.id.imv_car);
        carTypeText = (TextView) itemRootView.findViewById(R.id.tv_cartype);
        // The holder sets this once, so every row that reuses the holder keeps the setting and
        // binders need not repeat it.
        ratingBar.setClickable(false);
    }
}
