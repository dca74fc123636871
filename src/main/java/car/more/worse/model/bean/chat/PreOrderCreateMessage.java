/*
 * IM content describing a newly created order: both parties' names, portraits and jids, plus the
 * car and the message text.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;

public class PreOrderCreateMessage extends IMContent {

    public String breaker;
    public String breakerPortrait;
    public String breakerJid;
    public String car;
    public String carPortrait;
    public String fixerJid;
    public String sid;
    public String pserid;
    public String content;
}
