/*
 * Base type for message bodies; registered subclasses add their own fields, and extra1 to extra8
 * carry spare strings.
 */
package ayo.im.msg;

public class IMContent {
    // 额外的消息
    public String extra1 = "";
    public String extra2 = "";
    public String extra3 = "";
    public String extra4 = "";
    public String extra5 = "";
    public String extra6 = "";
    public String extra7 = "";
    public String extra8 = "";
}
