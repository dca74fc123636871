/*
 * A car series bean used both in sorted lists and in a wheel picker, which shows its name.
 * Equality and the default sort letters both come from bid.
 */
package car.more.worse.model.bean.car;

import android.annotation.SuppressLint;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.widget.WheelPicker;

import java.util.Locale;

import org.torbevo.lang.Lang;

public class CarSeries extends BaseBean implements SortModel, WheelPicker.SelectableBean {
    public String name;
    public String bid;
    public String bidname;
    public String url;
    public String price;
    public String pbid;
    public String carImg;
    public String pserid;
    public String sortLetters;

    @Override
    public boolean equals(Object o) {
        // Two series are equal when their bid strings match by content; two null bids also count
        // as equal.
        return this == o || o instanceof CarSeries && (this.bid == ((CarSeries)o).bid || this.bid != null && this.bid.equals(((CarSeries)o).bid));
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Lazily derives and caches the upper-cased bid, so bid "ab" gives "AB". Locale.US keeps the
     * case mapping independent of the device locale. When bid is null nothing is cached, and the
     * next call tries again.
     */
    @SuppressLint("DefaultLocale")
    public String getSortLetters() {
        if (sortLetters == null){
            sortLetters = bid;
            if (Lang.isEmpty(sortLetters)){
                return "";
            }
            sortLetters = sortLetters.toUpperCase(Locale.US);
        }
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getText() {
        return name;
    }
}
