/*
 * List adapter for the car brand picker with sticky letter headers. Each row binds one brand's
 * logo and name into a row layout shared with car series. A header's id is the first char of the
 * brand's sortLetters, so adjacent brands with the same letter share one header. The list must
 * already be sorted, for example with PinyinComparator, and every sortLetters must be non-empty.
 */
package car.more.worse.ui.carpicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.widget.sticky.StickyListHeadersAdapter;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.imageloader.VanGogh;
import org.torbevo.old.SBSimpleAdapter;

/**
 * Rows show one car brand each, with its logo. The list is sorted by sort letter, and a header
 * shows each letter above its first brand.
 */
public class CarBrandAdapter extends SBSimpleAdapter<CarBrand> implements StickyListHeadersAdapter {

    public CarBrandAdapter(Activity context, List<CarBrand> list) {
        super(context, list);
    }

    @Override
    public boolean isConvertViewUseable(View convertView, int position) {
        // Every row uses the same layout and fillHolder resets each view, so any recycled row can
        // be reused as it is.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_car_series;
    }

    @Override
    public void fillHolder(ViewHolder holder, View convertView, CarBrand item, int position) {
        ImageView iv_photo = (ImageView) holder.findViewById(R.id.iv_photo);
        TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
        TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
        TextView tv_new = (TextView) holder.findViewById(R.id.tv_new);
        VanGogh.paper(iv_photo).paintSmallImage(item.url, null);
        tv_title.setText(item.name);
        // The row layout also shows car series. Price and the new badge are cleared so that
        // recycled rows carry none of it over.
        tv_price.setText("");
        tv_new.setVisibility(View.GONE);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Inflated new on every call, ignoring convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_brand_type_list_header, null);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        text1.setText(list.get(position).getSortLetters());
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The char widened to a long: "A" gives 65 and "#" gives 35. Brands with equal ids are
        // grouped under one header only if they are adjacent in the list.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * The position of the first brand filed under the letter, or -1 when there is none.
     */
    public int getPositionForSection(char section) {
        // Linear scan where the first match wins. On a list grouped by letter, that is the row
        // under the letter's header, so the list can jump to that letter.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
