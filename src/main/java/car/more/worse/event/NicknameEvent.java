/*
 * Event carrying a nickname string in a public field, with no constructor.
 */
package car.more.worse.event;

/**修改昵称*/
public class NicknameEvent {

    public String nickname;
}
