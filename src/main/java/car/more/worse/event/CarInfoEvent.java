package car.more.worse.event;

/**订单页面车信息有更新*/
public class CarInfoEvent {
}
