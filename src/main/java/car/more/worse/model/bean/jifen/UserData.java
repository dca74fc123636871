/*
 * Carries only the user's point total, in count.
 */
package car.more.worse.model.bean.jifen;

import car.more.worse.model.bean.BaseBean;

public class UserData extends BaseBean {
    public int count; //用户积分
}
