/*
 * IM content that carries only the id of the closed order.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;

/**
 * 预约单取消推送
 */
public class PreOrderClosedMessage extends IMContent {

    public String orderId;
}
