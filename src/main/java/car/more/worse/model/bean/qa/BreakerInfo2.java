/*
 * Holds one listed person's icon, nickname and jid, with no derived logic.
 */
package car.more.worse.model.bean.qa;

import car.more.worse.model.bean.BaseBean;

/**
 * 新的轻问轻答首页，一个班子小班子，包括多个这种“破壳人”的信息
 */
public class BreakerInfo2 extends BaseBean {
    public String icon;
    public String nickname;
    public String jid;
}
