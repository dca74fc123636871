/*
 * IM content that bundles two user profiles with a message list. Each message keeps every field as
 * a string, including its size and duration.
 */
package car.more.worse.model.bean.chat;

import ayo.im.msg.IMContent;
import ayo.im.msg.IMUserInfo;

import java.util.List;

public class ChatList extends IMContent {

    public IMUserInfo userInfo;
    public IMUserInfo skillInfo;
    public List<ChatList.MsgListBean> msgList;
    public static class MsgListBean {
        public String from;
        public String type;
        public String time;
        public String content;
        public String width;
        public String height;
        public String timeLength;
    }
}
