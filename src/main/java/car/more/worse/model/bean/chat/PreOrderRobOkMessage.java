/*
 * IM content for an accepted order, with the order id, the creation and hide times, and both
 * parties' details.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;

public class PreOrderRobOkMessage extends IMContent {
    public String breaker;
    public String breakerPortrait;
    public String car;
    public String createTime;
    public String orderId;
    public String breakerJid;
    public String fixerJid;
    public String content;
    public String hideTime;
}
