package car.more.worse.event;

/**
 * 关闭等待订单
 */
public class StopWaitingEvent {
}
