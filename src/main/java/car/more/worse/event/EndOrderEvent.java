package car.more.worse.event;

/**
 * 关闭聊天界面
 */

public class EndOrderEvent {
}
