/*
 * IM content that holds only the id of the expired order.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;

/**
 * 该消息在预约单过期时推送.
 */
public class PreOrderExpiredMessage extends IMContent {

    public String orderId;
}
