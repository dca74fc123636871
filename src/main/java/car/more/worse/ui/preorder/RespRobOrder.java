/*
 * Saves the fields of a rob-order response to the Configer store and reads them back, keyed per
 * order number. save and load use the same key scheme, so a record written for one order is read
 * back only for that same order.
 */
package car.more.worse.ui.preorder;

import org.torbevo.lang.Configer;

public class RespRobOrder {

    public String orderNum;
    public String type;
    public String userJid;
    public String servicePrice;
    public String platPrice;

    /**
     * Each key is the field name followed by orderNum, so for order "88" type goes under "type88";
     * the orderNum argument is stored, not the field.
     */
    public void save(String orderNum){
        Configer.getInstance().put("orderNum" + orderNum, orderNum);
        Configer.getInstance().put("type" + orderNum, type);
        Configer.getInstance().put("userJid" + orderNum, userJid);
        Configer.getInstance().put("servicePrice" + orderNum, servicePrice);
        Configer.getInstance().put("platPrice" + orderNum, platPrice);
    }

    /**
     * Any key that is missing comes back as "", so an unknown order yields an object with every
     * field set to an empty string.
     */
    public void load(String orderNum){
        this.orderNum = Configer.getInstance().get("orderNum" + orderNum, "");
        this.type = Configer.getInstance().get("type" + orderNum, "");
        this.userJid = Configer.getInstance().get("userJid" + orderNum, "");
        this.servicePrice = Configer.getInstance().get("servicePrice" + orderNum, "");
        this.platPrice = Configer.getInstance().get("platPrice" + orderNum, "");
    }

    public static RespRobOrder currentRespRobOrder(String orderNum){
        RespRobOrder u = new RespRobOrder();
        u.load(orderNum);
        return u;
    }
}
