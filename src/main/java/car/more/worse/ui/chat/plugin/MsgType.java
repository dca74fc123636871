/*
 * String codes for chat message types: the 10x values concern pre-orders, and the 20x values mark
 * orders that were closed.
 */
package car.more.worse.ui.chat.plugin;

/**
 * 聊天消息类型
 */
public class MsgType {

    public static final String MSG_PREORDER_CREATE      = "101";
    public static final String MSG_PREORDER_NOTIFY      = "102";
    public static final String MSG_PREORDER_ROB_OK      = "103";
    public static final String MSG_PREORDER_NONE_ROB    = "104";

    public static final String MSG_CLOSED_BY_EXPIRE = "204";    //由于超时订单被关闭
    public static final String MSG_CLODED_BY_BREAKER = "205";
}
