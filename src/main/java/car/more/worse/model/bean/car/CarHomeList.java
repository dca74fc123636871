/*
 * The home screen payload, with two lists of banner headers: focus and recommended.
 */
package car.more.worse.model.bean.car;

import car.more.worse.model.bean.BaseBean;

import java.util.List;

public class CarHomeList extends BaseBean {
    public List<CarBrandHeader> focusList;
    public List<CarBrandHeader> recommendList;
}
