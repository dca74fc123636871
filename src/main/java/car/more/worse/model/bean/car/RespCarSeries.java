/*
 * A brand-level response that lists its CarSeries under carSer.
 */
package car.more.worse.model.bean.car;

import java.util.List;

public class RespCarSeries {

    public String name;
    public String pbid;
    public String bid;

    public List<CarSeries> carSer;
}
