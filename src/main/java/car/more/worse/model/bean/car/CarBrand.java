/*
 * Car brand bean that plays three roles: a SortModel grouped by sortLetters, a row in
 * CarBrandAdapter, and a WheelPicker item. getName and getText both return name, so the picker
 * text and the sorted name always agree.
 */
package car.more.worse.model.bean.car;

import car.more.worse.model.bean.BaseBean;
import car.more.worse.widget.WheelPicker;

/**
 * A car brand of site/BrandP, and a technician's brand in his car list; sortLetters is the letter
 * the picker files it under.
 */
public class CarBrand extends BaseBean implements SortModel, WheelPicker.SelectableBean {
    public String id;
    public String name;
    public String url;//品牌logo
    /**
     * PinyinComparator compares it, and CarBrandAdapter reads its first char. It must therefore be
     * non-null before sorting, and non-empty before the list is shown.
     */
    public String sortLetters;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getSortLetters() {
        return sortLetters;
    }

    @Override
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getText() {
        return name;
    }
}
