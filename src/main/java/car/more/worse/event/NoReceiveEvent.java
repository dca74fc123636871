package car.more.worse.event;

/**
 * 订单未接通
 */

public class NoReceiveEvent {
}
