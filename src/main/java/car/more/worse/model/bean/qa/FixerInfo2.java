/*
 * Holds one repairer card: icon, nickname, main models, star level, V flag, jid and banziLevel,
 * all as strings.
 */
package car.more.worse.model.bean.qa;

import car.more.worse.model.bean.BaseBean;

public class FixerInfo2 extends BaseBean {
    public String icon;
    public String nickname;
    public String bodies; //主修车型
    public String starLevel; //明星级别
    public String isV; //是否V 0：否 1：是
    public String jid;
    public String banziLevel;
}
