/*
 * Fills one points-mall product cell. The title gets a red "[抽奖]" prefix for items that are not
 * plain purchases. The cell also shows the points cost, the exchanged and total stock, and a
 * corner badge. The photo is sized to half the screen width, and tapping the cell opens
 * JFDetailActivity with the product id.
 */
package car.more.worse.ui.jifen;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.jifen.JFProduct;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.old.OnViewClickListener;
import org.torbevo.old.SBSimpleAdapter;
import org.torbevo.view.AyoViewLib;
import org.torbevo.view.Display;
import org.torbevo.view.textview.awesome.AwesomeTextHandler;

public class JFProductAdapter extends BaseListAdapter<JFProduct> {
    protected Context mContext;
    protected OnViewClickListener<JFProduct> callback;

    public JFProductAdapter(Activity context, List<JFProduct> list, OnViewClickListener<JFProduct> callback) {
        super(context, list, callback);
        mContext = context;
        this.callback = callback;
    }

    @Override
    public boolean isConvertViewUseable(View convertView, int position) {
        // Every recycled view is accepted, so fillHolder must reset each field it sets; the badge
        // does this by setting its visibility on every branch.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_jifen_product;
    }

    private void renderTextTitle(TextView tv, String tvContent, String renderText) {
        tv.setText(tvContent);
        AwesomeTextHandler awesomeTextViewHandler = new AwesomeTextHandler();
        awesomeTextViewHandler.addViewSpanRenderer(renderText, new JFItemTitleRenderer()).setView(tv);
    }
    @Override
    public void fillHolder(SBSimpleAdapter.ViewHolder holder, final View convertView, final JFProduct bean, int position) {
        final ImageView iv_photo = (ImageView) holder.findViewById(R.id.iv_photo);
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        TextView tv_point = (TextView) holder.findViewById(R.id.tv_point);
        TextView tv_store = (TextView) holder.findViewById(R.id.tv_store);
        final ImageView iv_banner = (ImageView) holder.findViewById(R.id.iv_banner);

        // Reads the product from the list by position rather than from the bean argument.
        final JFProduct b = list.get(position);


        // Html.fromHtml turns the font tag into a red span, so a non-purchase item titled "Mug"
        // shows a red "[抽奖]" before "Mug".
        String titlePrefix = b.isTypeBuy() ? "" : "<font color=\"#e60012\">[抽奖]</font>";
        String txt = titlePrefix + b.title;
        Spanned s = Html.fromHtml(txt);
        tv_title.setText(s);



        tv_point.setText(b.points_num);
        // Shown as exchanged count over total stock, for example 3/50.
        tv_store.setText(b.goods_ex_num+"/"+b.goods_num);

        iv_banner.setVisibility(View.VISIBLE);
        // The recommended badge wins when both flags are set; with neither flag set, the badge is
        // hidden but keeps its space.
        if (b.isRecommend()){
            iv_banner.setImageResource(R.drawable.ic_jf_banner_rec);
        } else if (b.isNew()){
            iv_banner.setImageResource(R.drawable.ic_jf_banner_new);
        } else {
            iv_banner.setVisibility(View.INVISIBLE);
        }

        //width-宽度：高度 指定的长宽比为288:164
        int w = Display.screenWidth - Display.dip2px(9);
        int imageW = w/2;
        // Half the width after a 9dp margin, at a 288:164 ratio. If dip2px(9) returns 27 on a
        // 1080-pixel screen, w is 1053 and imageW is 526. imageH is then 526 × 164 / 288.0 =
        // 299.5, which truncates to 299.
        int imageH = (int)((imageW * 164) / 288.0);
        AyoViewLib.setViewSize(iv_photo, imageW, imageH);
        VanGogh.paper(iv_photo).paintSmallImage(b.img, null);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFDetailActivity.start(convertView.getContext(), b.id);
            }
        });

    }
}
