/*
 * Sender profile carried with messages; getFrom returns an empty string instead of null.
 */
package ayo.im.msg;

public class IMUserInfo {

    public String jid;

    public String icon; // 用户的头像

    public String name; // 用户的昵称

    public String from; // 用户的标识

    public String getFrom() {
        return from == null ? "" : from;
    }
}
