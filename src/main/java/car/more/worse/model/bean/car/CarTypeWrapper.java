/*
 * Groups the CarType list for one bid together with its image count and top image fields.
 */
package car.more.worse.model.bean.car;

import car.more.worse.model.bean.BaseBean;

import java.util.List;

public class CarTypeWrapper extends BaseBean {

    public String bid;
    public List<CarType> carList;
    public String img_count;
    public String topimg;
    public String topimg_alt;
    public String topimg_title;

}
