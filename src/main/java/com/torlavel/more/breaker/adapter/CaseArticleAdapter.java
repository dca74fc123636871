/*
 * Binds one case-article row: an optional thumbnail, a title that may carry an inline pin icon, a
 * secondary text line and up to three short tags. convert first calls bindViews to point the
 * shared view fields at the current row, then fills each view from the bean in turn. The thumbnail
 * is hidden when its source is blank or the literal text "null", and the tag views are shown or
 * hidden by how many tags the bean has, each tag cut to four characters plus an ellipsis.
 */
package com.torlavel.more.breaker.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.CaseArticleBean;

import java.util.List;

public class CaseArticleAdapter extends BaseMyAdapter<CaseArticleBean> {
    /**
     * These view fields are reassigned by bindViews at the start of every convert call, so they
     * refer to the row currently being bound; reading them outside convert would give whichever
     * row was bound last.
     */
    ImageView picView;
    TextView titleView;
    TextView authorView;
    TextView tag1View;
    TextView tag2View;
    TextView tag3View;
    /**
     * Tags longer than this are cut and get "…" appended: "ABCDEFG" (7 chars) becomes "ABCD…",
     * while a tag of exactly 4 characters is shown unchanged.
     */
    private static final int MAX_TAG_LENGTH = 4;

    public CaseArticleAdapter(Activity activity, List<CaseArticleBean> beans) {
        super(activity, beans, R.layout.item_case1);
        this.activity = activity;
    }

    private Activity activity;

    private void bindViews(BaseViewHolder holder) {
        picView = holder.getView(R.id.imv_pic);
        titleView = holder.getView(R.id.tv_title);
        authorView = holder.getView(R.id.tv_author);
        tag1View = holder.getView(R.id.tv_tag1);
        tag2View = holder.getView(R.id.tv_tag2);
        tag3View = holder.getView(R.id.tv_tag3);
    }

    @Override
    public void convert(BaseViewHolder holder, CaseArticleBean bean, int pos) {
        bindViews(holder);
        //图片
        String imgsrc = bean.getImgsrc();
        // A source of the literal string "null" counts as missing, the same as an empty one, and
        // the view is set to GONE so it takes no layout space.
        if (StringUtils.isEmpty(imgsrc) || imgsrc.equals("null")) {
            picView.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            // The URL handed to the loader comes from PicUrlUtil.parseThumbUrl, given the raw
            // source and 120dp converted to pixels; isFit(false) is the only option set on the
            // load.
            ImageLoaderPresenter.getInstance(activity).load(PicUrlUtil.parseThumbUrl(bean.getImgsrc(), UIUtils.dip2px(120)), picView, imageLoaderBean);
        }
        //标题
        //是否置顶
        String title;
        // Pinned articles get an HTML img tag prefix plus two non-breaking spaces, so the icon
        // sits inline before the title text inside the same TextView.
        if (bean.isTop()) {
            title = "<img src='2131231534'>&nbsp;&nbsp;" + bean.getTitle();
        } else {
            title = bean.getTitle();
        }
        titleView.setText(Html.fromHtml(title, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The img tag's src is not a URL here: it is parsed as an int and used directly as
                // a drawable resource id, so any src placed in the title markup must be a numeric
                // id or parseInt throws.
                int id = Integer.parseInt(source);
                Drawable drawable = UIUtils.getResources().getDrawable(id);
                // Bounds are set to the drawable's intrinsic size because a drawable without
                // bounds draws at zero size inside the HTML image span.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
        //作者or车系
        if (StringUtils.isEmpty(bean.getCname())) {
            bean.getCase_author();
        }
        // The secondary line is filled from getChekuan_name().
        authorView.setText(bean.getChekuan_name());

        List<String> tags = bean.getTag();
        // The list size picks how many tag views stay visible; views for missing tags are set to
        // GONE so that rows reused for a bean with fewer tags do not keep old tag text on screen.
        switch (tags.size()) {
            case 0: {
                tag1View.setVisibility(View.GONE);
                tag2View.setVisibility(View.GONE);
                tag3View.setVisibility(View.GONE);
                break;
            }
            case 1: {
                tag1View.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.GONE);
                tag3View.setVisibility(View.GONE);

                String tag = tags.get(0);
                // A tag that StringUtils.isEmpty reports as empty becomes "" so the length check
                // and setText below work on a non-null value.
                if (StringUtils.isEmpty(tag)) {
                    tag = "";
                }
                if (tag.length() > MAX_TAG_LENGTH) {
                    tag = tag.substring(0, MAX_TAG_LENGTH) + "…";
                }
                tag1View.setText(tag);
                break;
            }
            case 2: {
                tag1View.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.VISIBLE);
                tag3View.setVisibility(View.GONE);

                String tag1 = tags.get(0);
                if (StringUtils.isEmpty(tag1)) {
                    tag1 = "";
                }
                if (tag1.length() > MAX_TAG_LENGTH) {
                    tag1 = tag1.substring(0, MAX_TAG_LENGTH) + "…";
                }
                tag1View.setText(tag1);

                String tag2 = tags.get(1);
                if (StringUtils.isEmpty(tag2)) {
                    tag2 = "";
                }
                if (tag2.length() > MAX_TAG_LENGTH) {
                    tag2 = tag2.substring(0, MAX_TAG_LENGTH) + "…";
                }
                tag2View.setText(tag2);
                break;
            }
            // Covers three or more tags: only the first three are shown and any further tags are
            // not displayed.
            default: {
                tag1View.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.VISIBLE);
                tag3View.setVisibility(View.VISIBLE);

                String tag1 = tags.get(0);
                if (StringUtils.isEmpty(tag1)) {
                    tag1 = "";
                }
                if (tag1.length() > MAX_TAG_LENGTH) {
                    tag1 = tag1.substring(0, MAX_TAG_LENGTH) + "…";
                }
                tag1View.setText(tag1);

                String tag2 = tags.get(1);
                if (StringUtils.isEmpty(tag2)) {
                    tag2 = "";
                }
                if (tag2.length() > MAX_TAG_LENGTH) {
                    tag2 = tag2.substring(0, MAX_TAG_LENGTH) + "…";
                }
                tag2View.setText(tag2);

                String tag3 = tags.get(2);
                if (StringUtils.isEmpty(tag3)) {
                    tag3 = "";
                }
                if (tag3.length() > MAX_TAG_LENGTH) {
                    tag3 = tag3.substring(0, MAX_TAG_LENGTH) + "…";
                }
                tag3View.setText(tag3);
                break;
            }

        }

    }
}
