/*
 * A compound view with a header title, a "more" label, and a grid of product cards. The caller
 * sets the title, can hide the "more" label, and can attach a header click listener. The caller
 * supplies products through notifyDataSetChanged, which stores the list in a field. The inner
 * adapter reads that field directly on every count and view request. Tapping a card opens
 * JFDetailActivity for that product's id.
 */
package car.more.worse.ui.jifen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import car.more.worse.model.bean.jifen.JFProduct;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.textview.awesome.AwesomeTextHandler;

public class ProductGridItem extends RelativeLayout {

    private GridView gridview;
    private TextView tv_title, tv_more;
    private ProductGridAdapter mAdapter;

    /**
     * Holds the caller's list by reference, so later changes to that list show up after the next
     * notifyDataSetChanged.
     */
    private List<JFProduct> list;
    private View.OnClickListener onClick;

    @SuppressLint("NewApi")
    public ProductGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProductGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductGridItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inf = LayoutInflater.from(getContext());
        // With attachToRoot set to true, the layout's children become children of this view, which
        // is why findViewById on this works right after.
        inf.inflate(R.layout.layout_jifen_main_products, this, true);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_more = (TextView) findViewById(R.id.tv_more);
        gridview = (GridView) findViewById(R.id.gridview);

        mAdapter = new ProductGridAdapter();
        gridview.setAdapter(mAdapter);
    }

    public void setTitle(String msg) {
        tv_title.setText(msg);
    }

    public void goneMore() {
        tv_more.setVisibility(View.GONE);
    }

    public void setOnHeaderClickListener(OnClickListener cl) {
        this.onClick = cl;
        // Only the title is clickable, not tv_more. The click goes through the onClick field,
        // which is set just above.
        tv_title.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ProductGridItem.this.onClick.onClick(v);
            }
        });
    }

    public void notifyDataSetChanged(List<JFProduct> list){
        this.list = list;
        mAdapter.notifyDataSetChanged();
    }

    class ProductGridAdapter extends BaseAdapter{

        public int getCount() {
            return Lang.count(list);
        }

        public Object getItem(int position) {
            // Returns null when the list is empty. Otherwise list.get throws if the position is
            // out of range.
            return Lang.isEmpty(list) ? null : list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a new card and rebinds it from
            // scratch.
            final View view = View.inflate(parent.getContext(), R.layout.item_jifen_product, null);

            ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_point = (TextView) view.findViewById(R.id.tv_point);
            TextView tv_store = (TextView) view.findViewById(R.id.tv_store);
            ImageView iv_banner = (ImageView) view.findViewById(R.id.iv_banner);

            final JFProduct product = list.get(position);

            // Products that are not buy-type get a red prefix. The combined string goes through
            // Html.fromHtml, so any markup in product.title is also read as HTML.
            String titlePrefix = product.isTypeBuy() ? "" : "<font color=\"#e60012\">[抽奖]</font>";
            String txt = titlePrefix + product.title;
            Spanned s = Html.fromHtml(txt);
            tv_title.setText(s);
            tv_point.setText(product.points_num);
            // Shows stock as exchanged over total, for example "3/50".
            tv_store.setText(product.goods_ex_num + "/" + product.goods_num);

            // A recommended product shows the recommend banner even if it is also new. If neither
            // applies, INVISIBLE hides the banner but keeps its space, so the cards stay aligned.
            iv_banner.setVisibility(View.VISIBLE);
            if(product.isRecommend()) iv_banner.setImageResource(R.drawable.ic_jf_banner_rec);
            else if(product.isNew()) iv_banner.setImageResource(R.drawable.ic_jf_banner_new);
            else iv_banner.setVisibility(View.INVISIBLE);

            // The image is half of the screen width minus 24dp, with height in the ratio 164:288.
            // For example, on a 1080 px screen where 24dp becomes 72 px: w = 1008, imageW = 504,
            // imageH = 504 × 164 / 288 = 287.
            int w = Display.screenWidth - Display.dip2px(24.0F);
            int imageW = w / 2;
            int imageH = (int) ((imageW * 164) / 288.0);
            AyoViewLib.setViewSize(iv_photo, imageW, imageH);
            VanGogh.paper(iv_photo).paintSmallImage(product.img, null);

            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // product is final and captured per card, so each listener opens the detail
                    // page for its own item.
                    JFDetailActivity.start(getContext(), product.id);
                }
            });
            return view;
        }
    }

    /**
     * Sets the full text first, then has AwesomeTextHandler render each occurrence of renderText
     * with JFItemTitleRenderer.
     */
    private void renderTextTitle(TextView tv, String tvContent, String renderText){
        tv.setText(tvContent);
        AwesomeTextHandler awesomeTextViewHandler = new AwesomeTextHandler();
        awesomeTextViewHandler.addViewSpanRenderer(renderText,new JFItemTitleRenderer()).setView(tv);
    }
}
