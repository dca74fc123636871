/*
 * One named row of car details, carrying a type code and up to two values.
 */
package car.more.worse.model.bean.car;

import car.more.worse.model.bean.BaseBean;

public class CarDetailCell extends BaseBean {
    public String name;
    public String type;//0 - 是否. 1 - 文本
    public String value;
    public String value2;
    public String params_value_type;
}
