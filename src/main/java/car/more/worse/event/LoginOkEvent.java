package car.more.worse.event;

/**
 * 登录成功事件
 */
public class LoginOkEvent {

}
