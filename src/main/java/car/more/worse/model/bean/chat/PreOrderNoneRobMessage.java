/*
 * IM content that holds only the id of the order the push refers to.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;

/**
 * 该消息在车主到达预留时间、但预约单无技师抢单时发送给车主
 * 接收：车主
 */
public class PreOrderNoneRobMessage extends IMContent{
    public String orderId;
}
