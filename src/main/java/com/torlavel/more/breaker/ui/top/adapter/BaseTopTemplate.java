/*
 * Abstract base for list item templates that draw a Top article with its cover, title, counts,
 * date and a delete icon. Subclasses supply the layout through getLayoutId and draw the cover in
 * processCover. onBindViewHolder takes one of two paths: collected articles (isCollect == 1) are
 * drawn at every position. Other articles are drawn only from position 4 onward, and their
 * line_father container is hidden at positions 0 to 3. Tapping a drawn row opens the article, and
 * tapping the delete icon asks WorkerTop to unmark the favourite and, on success, posts an
 * EditTopCollection event on the default EventBus.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.event.EditTopCollection;
import car.more.worse.model.bean.top.Top;
import car.more.worse.model.http.worker.WorkerTop;

import com.torlavel.more.breaker.App;
import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.top.OnTopItemClickListener;
import com.torlavel.more.breaker.ui.top.TopDetailPage;

import org.torbevo.http.callback.BaseHttpCallback;
import org.torbevo.http.callback.FailInfo;
import org.torbevo.http.callback.HttpProblem;
import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;
import org.torbevo.list.adapter.holder.AyoViewHolder;
import org.torbevo.list.adapter.real.AyoItemTemplate;
import org.greenrobot.eventbus.EventBus;

public abstract class BaseTopTemplate extends AyoItemTemplate {


    /**
     * Reference cover size of 640 by 384, a 5:3 ratio for subclasses deriving a photo height from
     * its width.
     */
    public static final float IMAGE_W = 640;
    public static final float IMAGE_H = 384;
    /**
     * Static, so setIsDel changes the delete icon for every instance of every subclass at their
     * next bind. This field is distinct from AdTopCoverTemplate.isDel.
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

    public static void setIsDel(boolean isDel) {
        BaseTopTemplate.isDel = isDel;
    }

    public BaseTopTemplate(Activity activity) {
        super(activity);
    }


    /**
     * Each enable setter stores its flag and returns this so the calls can be chained.
     */
    public BaseTopTemplate enableAuthor(boolean enable){
        this.enableAuthor = enable;
        return this;
    }

    public BaseTopTemplate enableLabel(boolean enable){
        this.enableLabel = enable;
        return this;
    }

    public BaseTopTemplate enableInstime(boolean enable){
        this.enableInstime = enable;
        return this;
    }

    public BaseTopTemplate enableCommentNum(boolean enable){
        this.enableCommentNum = enable;
        return this;
    }

    public BaseTopTemplate enableImageNews(boolean enable){
        this.enableImageNews =  enable;
        return this;
    }

    public BaseTopTemplate enableLogo(boolean enable){
        this.enableLogo = enable;
        return this;
    }

    public BaseTopTemplate enableCar(boolean enable){
        this.enableCar = enable;
        return this;
    }

    public BaseTopTemplate enableRecommed(boolean enable){
        this.enableRecommed = enable;
        return this;
    }

    public BaseTopTemplate enableOnlyNormalMode(boolean enable){
        this.enableOnlyNormalMode = enable;
        return this;
    }

    public BaseTopTemplate enableTitleHighlight(boolean enable){
        this.enableTitleHighlight = enable;
        return this;
    }

    /**
     * Has the chaining form of the other setters but stores nothing, so its argument has no
     * effect.
     */
    public BaseTopTemplate enableTopic(boolean b) {
        return this;
    }



    @Override
    @NonNull
    public AyoViewHolder onCreateViewHolder(ViewGroup parent) {
        int resId = getLayoutId();
        // Inflated with no parent, so the root element's layout_ attributes from XML are not
        // applied here; AyoViewHolder.bind then wraps the view.
        View itemView = View.inflate(mActivity, resId, null);
        AyoViewHolder holder = AyoViewHolder.bind(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemBean item, final int position, @NonNull final AyoViewHolder holder) {
        final Top top = (Top) item;
        View line_root = holder.findViewById(R.id.line_father);
        // Reset to visible on every bind because the non-collected path hides it for positions 0
        // to 3 and holders are reused. The null check lets layouts without line_father pass
        // through.
        if (line_root != null) line_root.setVisibility(View.VISIBLE);
        // Collected articles are drawn the same way at any position.
        if(top.isCollect==1){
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
            // Title, bottom zone and delete icon are set only for single-small, triple-small or
            // single-big articles; other types get just the cover and the click.
            if(top.isSingleSmall() || top.isTrippleSmall() || top.isSingleBig()){
                processTitle(top, holder);
                processBannerLable(top, holder);
                processBottomZone(top, holder, position);
                final ImageView iv_del = (ImageView) holder.findViewById(R.id.iv_del);
                if(BaseTopTemplate.isDel ){
                    iv_del.setVisibility(View.VISIBLE);
                }else {
                    iv_del.setVisibility(View.GONE);
                }

                // Unfavourites the article by id. A failed request changes nothing and posts no
                // event. On success, the event carries the position and bean captured when this
                // row was bound, not the row's current position.
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //需要解除收藏
                        WorkerTop.markUnFav("反收藏", top.id, new BaseHttpCallback<Boolean>() {
                            @Override
                            public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {

                                if(isSuccess){
                                    EditTopCollection e = new EditTopCollection();
                                    e.position = position;
                                    e.bean = top;
                                    EventBus.getDefault().post(e);
                                }
                            }
                        });
                    }
                });
            }
        }else{
            if (position >= 0 && position <=3) {
                // Here line_father is cast without a null check, so a layout used on this path at
                // positions 0 to 3 must contain that view as a LinearLayout.
                LinearLayout line_father = (LinearLayout) holder.findViewById(R.id.line_father);
                line_father.setVisibility(View.GONE);
            }
            // From position 4 on, non-collected articles are drawn exactly as collected ones.
            // Negative positions fail both checks and draw nothing.
            if(position > 3){
                processCover(top, holder, position);
                holder.root().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnTopItemClickListener oai = new OnTopItemClickListener(top, mActivity, holder.root(), false);
                        try {
                            oai.onItemClick((AdapterView<?>) null, holder.root(), position, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if(top.isSingleSmall() || top.isTrippleSmall() || top.isSingleBig()){
                    processTitle(top, holder);
                    processBannerLable(top, holder);
                    processBottomZone(top, holder, position);
                    final ImageView iv_del = (ImageView) holder.findViewById(R.id.iv_del);
                    if(BaseTopTemplate.isDel ){
                        iv_del.setVisibility(View.VISIBLE);
                    }else {
                        iv_del.setVisibility(View.GONE);
                    }

                    // Same unfavourite flow as on the collected path: an event is posted only if
                    // the request succeeds.
                    iv_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //需要解除收藏
                            WorkerTop.markUnFav("反收藏", top.id, new BaseHttpCallback<Boolean>() {
                                @Override
                                public void onFinish(boolean isSuccess, HttpProblem problem, FailInfo resp, Boolean aBoolean) {

                                    if(isSuccess){
                                        EditTopCollection e = new EditTopCollection();
                                        e.position = position;
                                        e.bean = top;
                                        EventBus.getDefault().post(e);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }
    }


    /**
     * 实现类重写获取布局文件
     */
    @Override
    protected abstract int getLayoutId();

    /**
     * Called first for each drawn item, before the title and bottom zone, with the bind position
     * passed through.
     */
    protected abstract void processCover(Top cd, AyoViewHolder holder, int position);
    /**
     * Parses the title as HTML, which all three branches do identically, then tags the view with
     * the article id and colours it by the read state in Config.top.
     */
    private void processTitle(final Top article, AyoViewHolder holder) {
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

    private void processBannerLable(Top article, AyoViewHolder holder) {
    }

    /**
     * Hides the link row for isDaogou articles, tags each count view with a prefix plus the
     * article id, and fills the counts and the date.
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
        // The like count is shown plus one, in ten-thousands above 999. Stored 999 gives 1000 →
        // 0.10 → "0.10", then subZeroAndDot and "W"; stored 500 shows "501".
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
