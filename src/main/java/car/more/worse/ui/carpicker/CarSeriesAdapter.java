/*
 * Binds CarSeries rows for the series list and supplies the sticky headers that group them. Each
 * row shows the image from url through VanGogh, the name and the price, with an empty price shown
 * as blank. Headers show bidname and are keyed by bid parsed as a long.
 */
package car.more.worse.ui.carpicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.widget.sticky.StickyListHeadersAdapter;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.lang.Lang;
import org.torbevo.old.SBSimpleAdapter;

public class CarSeriesAdapter extends SBSimpleAdapter<CarSeries> implements StickyListHeadersAdapter {
    public CarSeriesAdapter(Activity context, List<CarSeries> list) {
        super(context, list);
    }

    @Override
    public boolean isConvertViewUseable(View convertView, int position) {
        // Every recycled view is accepted, since all rows share one layout.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_car_series;
    }

    @Override
    public void fillHolder(ViewHolder holder, View convertView, CarSeries item, int position) {
        ImageView iv_photo = (ImageView) holder.findViewById(R.id.iv_photo);
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
        TextView tv_new = (TextView) holder.findViewById(R.id.tv_new);

        VanGogh.paper(iv_photo).paintSmallImage(item.url, null);

        tv_title.setText(item.name);
        tv_price.setText(Lang.isEmpty(item.price) ? "" : item.price);
        // The new badge is always hidden for series rows.
        tv_new.setVisibility(View.GONE);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A fresh header view is inflated on each call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_brand_type_list_header, null);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        CarSeries c = list.get(position);
        CharSequence headerChar = c.bidname;
        text1.setText(headerChar);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal ids share one header. A bid that is not a number, or any other failure
        // here, gives 0, so such rows all share id 0; e.g. bid "12" gives 12 and bid "a1" gives 0.
        long parseLong = 0;
        try {
            CarSeries mContent = list.get(position);
            System.out.println("heihei" + "--" + mContent.bid + ", " + mContent.bidname);
            parseLong = Long.parseLong(mContent.bid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseLong;
    }
}
