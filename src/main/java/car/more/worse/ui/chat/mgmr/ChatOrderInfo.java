/*
 * Chat record for one order: order number, both jids, a start time in epoch seconds and an isNew
 * flag. Two records are equal when their order numbers match or are both null.
 */
package car.more.worse.ui.chat.mgmr;

/**
 * 订单对应的聊天信息
 */
public class ChatOrderInfo {
    public String orderNum;

    public String breakerJid;

    public String fixerJid;

    public int startSeconds;

    public boolean isNew;

    public boolean isExpired() {
        long currentTime = System.currentTimeMillis() / 1000;
        long lastTime = startSeconds ;
        return (currentTime - lastTime) > ChatCutter.CHAT_EXPIRED_TIME_SECONDS;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof ChatOrderInfo && (this.orderNum == ((ChatOrderInfo)o).orderNum ||  this.orderNum != null && this.orderNum.equals(((ChatOrderInfo)o).orderNum)));
    }
}
