/*
 * Shows at most four items of a TopList in a RecyclerView, each in the single-small-image row
 * layout. onCreateViewHolder inflates the row, and the inner MyViewHolder looks up its views,
 * hides the delete icon and sizes the cover image. onBindViewHolder then fills the title, counts,
 * date and cover for the item at that position, and wires a click that opens it through
 * OnTopItemClickListener. The TopList given to the constructor is read directly on every count and
 * bind, so its list must hold the items before the adapter is attached.
 */
package com.torlavel.more.breaker.ui.top.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import car.more.worse.model.bean.top.Top;
import car.more.worse.model.bean.top.TopList;

import com.torlavel.more.breaker.App;
import com.torlavel.more.breaker.Config;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.top.OnTopItemClickListener;
import com.torlavel.more.breaker.ui.top.TopDetailPage;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;

public class AdTopAdapter extends RecyclerView.Adapter<AdTopAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private List<Top> list;
    protected Activity mActivity;
    /**
     * Source of every row: counting and binding read t.list, and MyViewHolder reads its first
     * element.
     */
    private TopList t;

    /**
     * Reference cover size of 640 by 384, a 5:3 ratio used to derive the photo height from its
     * width.
     */
    public static final float IMAGE_W = 640;
    public static final float IMAGE_H = 384;


    protected boolean enableTitleHighlight = true ;

    public AdTopAdapter(Activity mActivity, TopList t){
        this.mActivity = mActivity;
        this.t = t;
        inflater = LayoutInflater.from(mActivity);
    }



    /**
     * Stores the flag and returns this so the call can be chained after the constructor.
     */
    public AdTopAdapter enableTitleHighlight(boolean enable){
        this.enableTitleHighlight = enable;
        return this;
    }



    @Override
    public int getItemCount() {
        // Caps the row count at four: a list of 7 shows 4, a list of 2 shows 2, and an empty list
        // shows none.
        if(t.list.size()<=4){
            return t.list.size();
        }else {
            return 4;
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is built on each click around the item at the bound position,
                // with a null AdapterView and id 0; any exception from opening the item is printed
                // rather than thrown.
                OnTopItemClickListener oai = new OnTopItemClickListener(t.list.get(position), mActivity, holder.itemView, false);
                try {
                    oai.onItemClick((AdapterView<?>) null, holder.itemView, position, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        processTitle(t.list.get(position), holder, holder.tv_title);
        holder.tv_title.setText(t.list.get(position).articleTitle);
        holder.tv_comment_num.setText(t.list.get(position).commentNum);
        holder.tv_viewNum.setText(t.list.get(position).viewNum);
        // The stored like count is shown plus one. Above 999 it is scaled to ten-thousands with a
        // W suffix: zanNum "1499" gives 1500, 1500/10000 = 0.15, formatted as "0.15", then passed
        // through subZeroAndDot before "W" is appended.
        int like_num = Lang.toInt(t.list.get(position).zanNum)+1;
        holder.tv_zanNum.setText(like_num>999 ? ""+TopDetailPage.subZeroAndDot(String.format("%.2f", (double)like_num/10000))+"W" :like_num+"");
        //日期转换一下
        if(t.list.get(position).articleTime!=null&&t.list.get(position).articleTime.contains("-")){
            // A time that already contains a dash is shown as given; otherwise Lang.toDate
            // converts it, with yyyy-MM-dd when zanNum is the empty string and MM-dd when it is
            // not.
            holder.tv_publish_time.setText(t.list.get(position).articleTime);
        }else if(t.list.get(position).zanNum.equals("")){
            holder.tv_publish_time.setText(Lang.toDate("yyyy-MM-dd", t.list.get(position).articleTime));
        }else {
            holder.tv_publish_time.setText(Lang.toDate("MM-dd", t.list.get(position).articleTime));
        }
        // Only the first cover image is loaded, so getCoverImg() must hold at least one entry, and
        // that entry must be a String.
        VanGogh.paper(holder.iv_photo).paintMiddleImage((String) t.list.get(position).getCoverImg().get(0), null);
    }



    /**
     * Parses the title as HTML, tags the view with the article id and colours it by the read state
     * in Config.top. All three branches call Html.fromHtml on the same title, so
     * enableTitleHighlight does not change the text produced here.
     */
    private void processTitle(Top article, MyViewHolder holder, TextView tv_title) {
        Spanned s;
        if(enableTitleHighlight){
            s = Html.fromHtml(article.articleTitle);
        }else {
            if(Lang.isNotEmpty(article.articleTitle)){
                s = Html.fromHtml(article.articleTitle);
            }else{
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

    @Override
    public AdTopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row RecyclerView.LayoutParams,
        // and MyViewHolder.setVisibility casts to that type.
        View view = inflater.inflate(R.layout.top_item_one_small_image, parent, false);
        AdTopAdapter.MyViewHolder holder = new AdTopAdapter.MyViewHolder(view);
        return holder;
    }


    /**
     * Declared as an inner class rather than static so that its constructor can read the adapter's
     * TopList.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title ;
        TextView tv_comment_num;
        TextView tv_publish_time;
        TextView tv_viewNum;
        TextView tv_zanNum;
        ImageView iv_photo;
        LinearLayout ll_dg;
        ImageView iv_del;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            iv_del.setVisibility(View.GONE);
            ll_dg = (LinearLayout) itemView.findViewById(R.id.ll_dg);
            // The link row's visibility is set once per holder from the first item's isDaogou
            // flag, not from the item later bound to that holder.
            if(t.list.get(0).isDaogou){
                ll_dg.setVisibility(View.GONE);
            }else {
                ll_dg.setVisibility(View.VISIBLE);
            }
            tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
            tv_viewNum = (TextView) itemView.findViewById(R.id.tv_viewNum);
            tv_zanNum = (TextView) itemView.findViewById(R.id.tv_zanNum);
            tv_publish_time = (TextView) itemView.findViewById(R.id.tv_publish_time);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            // The cover is a third of the screen width after 18dp, with its height kept at 5:3. On
            // a 1080px screen where dip2px(18) is 54, w = 342 and h = 384*342/640 = 205.
            int  w = (Display.screenWidth-Display.dip2px(18)) / 3;
            int h = (int) (IMAGE_H*w/IMAGE_W);
            AyoViewLib.setViewSize(iv_photo, w, h);
        }

        /**
         * Hiding collapses the row to zero size, and showing restores full width with wrapped
         * height. setLayoutParams is needed for the changed sizes to take effect.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }
}
