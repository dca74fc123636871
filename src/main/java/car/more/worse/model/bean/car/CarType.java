/*
 * A car model bean shown by name in lists and wheel pickers. getTypeInfo builds a displacement,
 * gearbox and power summary that TYPE_COMPARATOR sorts by, and equality is keyed on mid, with two
 * null mids counting as equal.
 */
package car.more.worse.model.bean.car;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.torbevo.list.ItemBean;

public class CarType extends BaseBean implements ItemBean, WheelPicker.SelectableBean {

    /**
     * Orders by plain string comparison of the summary, so "10L ..." sorts before "2.0L ..."
     * because '1' precedes '2'.
     */
    public static Comparator<CarType> TYPE_COMPARATOR = new Comparator<CarType>() {
        @Override
        public int compare(CarType lhs, CarType rhs) {

            return lhs.getTypeInfo().compareTo(rhs.getTypeInfo());
        }
    };

    public String name;
    public String bid;
    public String mid;
    public String pserid;
    public String price;
    public String isNew = "";

    public String m_disl;//1.8L
    public String working;//手自一体
    public String power;//184马力

    public String getTypeInfo() {
        // Example: m_disl "1.8", working null and power "184" give "1.8L - 184马力". Each missing
        // part becomes "-", but the "L" and "马力" units are still added.
        return getNoNullNoEmpty(m_disl) + "L " + getNoNullNoEmpty(working) + " " + getNoNullNoEmpty(power) + "马力";
    }

    private String getNoNullNoEmpty(String str) {
        // The literal texts "null" and "<null>" are treated as missing, along with null and the
        // empty string.
        if (str==null || str.equals("") || str.equals("null") || str.equals("<null>")) {
            return "-";
        }
        return str;
    }

    /**
     * 模拟数据
     */
    public static List<CarDetailCell> getList() {
        String[] data = new String[]{"Rapide",
                "V8 Vantage",
                "V12 Vantage",
                "DB9",
                "Vanquish"};

        List<CarDetailCell> items = new ArrayList<>();
        // Cycles the five names over twenty cells, so i = 7 takes data[7 % 5], which is data[2].
        for (int i = 0; i < 20; i++) {
            CarDetailCell item = new CarDetailCell();
            item.name = data[i % data.length];
            items.add(item);
        }
        return items;
    }


    @Override
    public String getText() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof CarType && (this.mid == ((CarType) o).mid || this.mid != null && this.mid.equals(((CarType) o).mid));
    }

}
