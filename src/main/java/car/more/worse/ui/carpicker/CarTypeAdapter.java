/*
 * Binds CarType rows for the type list and supplies sticky headers keyed by each type's
 * getTypeInfo text. A row shows the name, a new-car icon on its right when isNew is "1", and a
 * two-colour guide price line built as HTML. There are two constructors; only the second stores an
 * upCarListListener.
 */
package car.more.worse.ui.carpicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import car.more.worse.model.bean.car.CarType;
import car.more.worse.widget.sticky.StickyListHeadersAdapter;

import com.torlavel.more.R;

import java.util.List;

import org.torbevo.old.SBSimpleAdapter;

public class CarTypeAdapter extends SBSimpleAdapter<CarType> implements StickyListHeadersAdapter {

    /**
     * Callback type taken by the three-argument constructor and kept in listener.
     */
    public interface upCarListListener {
        void upCarList();
    }

    upCarListListener listener;
    /**
     * Kept for loading the drawable resource in fillHolder.
     */
    Context mContext;

    public CarTypeAdapter(Activity context, List<CarType> list) {
        super(context, list);
        this.mContext = context;
    }

    public CarTypeAdapter(Activity context, List<CarType> list, upCarListListener listener) {
        super(context, list);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    public boolean isConvertViewUseable(View convertView, int position) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_car_type;
    }

    @Override
    public void fillHolder(ViewHolder holder, final View convertView, CarType item, int position) {
        // Views are looked up on convertView directly rather than through the holder.
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_Price = (TextView) convertView.findViewById(R.id.tv_Price);
        tv_title.setText(item.name);
        // Only the exact string "1" marks a new car; isNew must not be null, since equals is
        // called on it.
        if (item.isNew.equals("1")) {// 是否新车显示new的小标识1
            // 表示新车
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.car_new_ico);
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Cleared explicitly because a recycled row may still carry the icon from an earlier
            // new car.
            tv_title.setCompoundDrawables(null, null, null, null);
        }

        // Grey label plus blue price in 万; e.g. price "12.5" renders as 厂家指导价：12.5万 with the
        // number in blue.
        String str = "<font color='" + "#929292" + "'>厂家指导价：</font>" + "<font color='" + "#33579c" + "'>" + item.price + "万" + "</font>";
        tv_Price.setText(Html.fromHtml(str));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_brand_type_list_header, null);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        CarType c = list.get(position);
        CharSequence headerChar = c.getTypeInfo();
        text1.setText(headerChar);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Headers group by the hash of getTypeInfo, so rows with the same text share one header;
        // any failure gives 0.
        long hashcode = 0;
        try {
            CarType c = list.get(position);
            hashcode = c.getTypeInfo().hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashcode;
    }
}
