package car.more.worse.event;

/**
 * 注销事件
 */
public class LogoutEvent {

}
