/*
 * Carries the result of the list request as a list of Top entries.
 */
package car.more.worse.model.bean.top;

import car.more.worse.model.bean.BaseBean;

import java.util.List;

/**
 * 地狱列表接口的返回值
 */
public class Dg_TopList extends BaseBean {
    public List<Top> list;
}
