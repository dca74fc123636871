/*
 * Item template for the AyoItemTemplate list framework that draws a Top article in the
 * single-small-image row. isForViewType decides which items it claims. For list positions 0 to 3,
 * onBindViewHolder then loads the cover, wires a click that opens the article and sets the delete
 * icon from the static isDel flag. For single-small, triple-small or single-big articles it also
 * fills the title and the bottom row of counts and date. The enable flags are set by chained calls
 * before the template is used, and isDel is shared by every instance of this class.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.model.bean.top.Top;

import com.torlavel.more.breaker.App;
import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.top.OnTopItemClickListener;
import com.torlavel.more.breaker.ui.top.TopDetailPage;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class AdTopCoverTemplate extends AyoItemTemplate {

    /**
     * Reference cover size of 640 by 384 (5:3), used to derive the photo height from its width.
     */
    public static final float IMAGE_W = 640;
    public static final float IMAGE_H = 384;
    /**
     * Static, so one call to setIsDel toggles the delete icon for every instance, applied at the
     * next bind. This is a separate field from BaseTopTemplate.isDel.
     */
    public static boolean isDel = false;


    protected boolean enableAuthor = true;
    protected boolean enableLabel = true;
    protected boolean enableInstime = true;
    protected boolean enableCommentNum = true;
    protected boolean enableImageNews = false;
    protected boolean enableLogo = true;
    protected boolean enableCar = true;
    protected boolean enableRecommed = false;
    protected boolean enableOnlyNormalMode = false;//仅仅处理正常模式的新闻
    protected boolean enableTitleHighlight = true ;

    public AdTopCoverTemplate(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.top_item_one_small_image;
    }

    public static void setIsDel(boolean isDel) {
        AdTopCoverTemplate.isDel = isDel;
    }


    /**
     * Each enable setter stores its flag and returns this so the calls can be chained.
     */
    public AdTopCoverTemplate enableAuthor(boolean enable){
        this.enableAuthor = enable;
        return this;
    }

    public AdTopCoverTemplate enableLabel(boolean enable){
        this.enableLabel = enable;
        return this;
    }

    public AdTopCoverTemplate enableInstime(boolean enable){
        this.enableInstime = enable;
        return this;
    }

    public AdTopCoverTemplate enableCommentNum(boolean enable){
        this.enableCommentNum = enable;
        return this;
    }

    public AdTopCoverTemplate enableImageNews(boolean enable){
        this.enableImageNews =  enable;
        return this;
    }

    public AdTopCoverTemplate enableLogo(boolean enable){
        this.enableLogo = enable;
        return this;
    }

    public AdTopCoverTemplate enableCar(boolean enable){
        this.enableCar = enable;
        return this;
    }

    public AdTopCoverTemplate enableRecommed(boolean enable){
        this.enableRecommed = enable;
        return this;
    }

    public AdTopCoverTemplate enableOnlyNormalMode(boolean enable){
        this.enableOnlyNormalMode = enable;
        return this;
    }

    public AdTopCoverTemplate enableTitleHighlight(boolean enable){
        this.enableTitleHighlight = enable;
        return this;
    }

    @Override
    public boolean isForViewType(ItemBean itemBean, int position) {
        boolean result = true;
        if(itemBean instanceof Top){
            Top top = (Top) itemBean;
            // Claims any Top when enableOnlyNormalMode is on, and otherwise only single-small
            // Tops; any other bean is refused. For example, a triple-small Top with the flag off
            // returns false and is left to another template.
            if(enableOnlyNormalMode || top.isSingleSmall()){
                result = true;
            }else{
                result = false;
            }
        }else{
            result = false;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemBean item, final int position, @NonNull final AyoViewHolder holder) {
        // The cast relies on isForViewType having returned true for this item.
        final Top top = (Top) item;
        // Only positions 0 to 3 are bound; for a row at position 4 or later, or at a negative
        // position, nothing is set at all.
        if (position >= 0 && position <=3) {
            processCover(top, holder, position);
            holder.root().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the article through OnTopItemClickListener with a null AdapterView and
                    // id 0; exceptions are printed, not thrown.
                    OnTopItemClickListener oai = new OnTopItemClickListener(top, mActivity, holder.root(), false);
                    try {
                        oai.onItemClick((AdapterView<?>) null, holder.root(), position, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            final ImageView iv_del = (ImageView) holder.findViewById(R.id.iv_del);

            // Only the icon's visibility is set here; this template attaches no click action to
            // it.
            if(isDel ){
                iv_del.setVisibility(View.VISIBLE);
            }else {
                iv_del.setVisibility(View.GONE);
            }



            // With enableOnlyNormalMode on, an item of another type still gets its cover and
            // click, but no title or counts.
            if(top.isSingleSmall() || top.isTrippleSmall() || top.isSingleBig()){
                processTitle(top, holder);
                processBottomZone(top, holder, position);
            }

        }
    }


    /**
     * Sizes the photo to a third of the screen width after 18dp, with the height at 5:3: w = 300
     * gives h = 384*300/640 = 180. Only the first cover image is loaded, so getCoverImg() needs at
     * least one entry.
     */
    private void processCover(Top top,
                              AyoViewHolder holder, int position) {
        ImageView iv_photo = (ImageView) holder.findViewById(R.id.iv_photo);
        int  w = (Display.screenWidth-Display.dip2px(18)) / 3;
        int h = (int) (IMAGE_H*w/IMAGE_W);
        AyoViewLib.setViewSize(iv_photo, w, h);
        VanGogh.paper(iv_photo).paintMiddleImage((String) top.getCoverImg().get(0), null);
    }

    /**
     * Parses the title as HTML, which all three branches do the same way, then tags the view with
     * the article id and picks the read or unread colour from Config.top.
     */
    private void processTitle(Top article, AyoViewHolder holder) {
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        Spanned s;
        if (enableTitleHighlight){
            s = Html.fromHtml(article.articleTitle);
        }else {
            if (Lang.isNotEmpty(article.articleTitle)) {
                s = Html.fromHtml(article.articleTitle);
            } else {
                s = Html.fromHtml(article.articleTitle);
            }
        }

        int colorRead = App.app.getResources().getColor(R.color.top_font_color_main_title_read);
        int colorUnread = App.app.getResources().getColor(R.color.top_font_color_main_title);
        tv_title.setTag("top-title-" + article.id);
        tv_title.setText(s);
        if (Config.top.isRead(article.id)) {
            tv_title.setTextColor(colorRead);
        } else {
            tv_title.setTextColor(colorUnread);
        }
    }

    /**
     * Hides the link row for isDaogou articles, tags each count view with a prefix plus the
     * article id, and fills the comment, view and like counts and the date.
     */
    private void processBottomZone(Top article, AyoViewHolder holder, int position) {
        LinearLayout ll_dg = (LinearLayout) holder.id(R.id.ll_dg);
        if(article.isDaogou){
            ll_dg.setVisibility(View.GONE);
        }else {
            ll_dg.setVisibility(View.VISIBLE);
        }
        TextView tv_comment_num = (TextView) holder.id(R.id.tv_comment_num);
        tv_comment_num.setTag("top-comt-num-" + article.id);
        tv_comment_num.setText(article.commentNum);

        TextView tv_viewNum = (TextView) holder.id(R.id.tv_viewNum);
        tv_viewNum.setTag("top-view-num-" + article.id);
        tv_viewNum.setText(article.viewNum);

        TextView tv_zanNum = (TextView) holder.id(R.id.tv_zanNum);
        tv_zanNum.setTag("top-zan-num-" + article.id);
        // The like count is shown plus one, in ten-thousands above 999. Stored 12345 gives 12346,
        // then 1.2346 formatted as "1.23", then subZeroAndDot and a W suffix; stored 998 shows
        // "999".
        int like_num = Lang.toInt(article.zanNum)+1;
        tv_zanNum.setText(like_num>999 ? ""+ TopDetailPage.subZeroAndDot(String.format("%.2f", (double)like_num/10000))+"W" :like_num+"");


        TextView tv_publish_time = (TextView) holder.id(R.id.tv_publish_time);
        //日期转换一下
        if(article.articleTime!=null&&article.articleTime.contains("-")){
            // Dashed times are shown as given; others go through Lang.toDate, as yyyy-MM-dd when
            // zanNum is empty and as MM-dd otherwise.
            tv_publish_time.setText(article.articleTime);
        }else if(article.zanNum.equals("")){
            tv_publish_time.setText(Lang.toDate("yyyy-MM-dd", article.articleTime));
        }else {
            tv_publish_time.setText(Lang.toDate("MM-dd", article.articleTime));
        }
        // The time view's tag uses the prefix "time+" followed by the article id.
        tv_publish_time.setTag("time+" + article.id);
    }

}
