/*
 * Event carrying a username and pwd string pair in public fields.
 */
package car.more.worse.event;

/**
 * 注册成功事件
 */
public class RegistOkEvent {

    public String username;
    public String pwd;
}
