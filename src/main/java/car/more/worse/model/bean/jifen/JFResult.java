/*
 * Holds an exchange result. getCode returns e_code, and isWin is true only when is_draw is "1".
 */
package car.more.worse.model.bean.jifen;

import car.more.worse.model.bean.BaseBean;

public class JFResult extends BaseBean {
    public String pe_id;
    public String e_code;
    public String is_draw; //是否中奖 0：未中奖 1：中奖

    public String getCode() {
        return e_code;
    }

    public boolean isWin() {
        return is_draw != null && is_draw.equals("1");
    }
}
