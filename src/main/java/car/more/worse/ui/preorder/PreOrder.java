/*
 * Holds one order's notify message body, its order number and a survival time, and compares orders
 * by number alone.
 */
package car.more.worse.ui.preorder;

import car.more.worse.model.bean.chat.PreOrderNotifyMessage;

/**
 * 技师报单
 */
public class PreOrder {

    public PreOrderNotifyMessage body;

    public String orderNum;

    public int survivalTime = 0;

    /**
     * Two orders are equal only when both numbers match; an order whose orderNum is null equals
     * nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof PreOrder){
            PreOrder p = (PreOrder)o;
            return orderNum != null && orderNum.equals(p.orderNum);
        }
        return false;
    }
}
