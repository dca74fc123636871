/*
 * Stores one chat message both as a database row and as JSON carried in an XMPP message body. from
 * parses an incoming Smack Message, filling the string columns and turning its "body" object into
 * a typed IMContent. The class for that object is chosen by type through a static registry that
 * addCustomMessage fills. flat copies the in-memory body and sender into the content and user
 * strings before storing, and fold does the reverse after loading.
 */
package ayo.im.msg;

import android.text.TextUtils;
import android.util.Log;

import ayo.im.msg.content.IMTextMessage;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "immessage")
public class IMMessage {

    // 0表示未读 消息
    public static final int UNREAD = 0;
    // 1表示已读 消息
    public static final int READ = 1;
    // 消息当前的发送状态: 新建，未发送
    public static final int STATUS_NEW = 0;

    public static final int STATUS_SEND_OK = 1;

    public static final int STATUS_SEND_ERROR = 2;

    //-------------------------------------------------- DB 字段 -------------------------------------------------------

    @Column(name = "id", autoGen = true, isId = true)
    public int id;

    // 消息id
    @Column(name = "messageId")
    public String messageId = "";

    // 发送方标识
    @Column(name = "from")
    public String from = "";
    @Column(name = "to")
    public String to = "";

    // 消息类型，"1"为文本消息
    @Column(name = "type")
    public String type = "";

    /**
     * Excluded from JSON in both directions; sender travels on the wire, and this string is only
     * the stored copy that flat fills.
     */
    @JSONField(serialize = false, deserialize = false)
    // 用户信息
    @Column(name = "user")
    public String user = "{}";

    // 消息创建时间戳
    @Column(name = "createTime")
    public String createTime = "0";

    // 服务器上 这条消息的存活时间
    @Column(name = "hideTime")
    public String hideTime = "1";

    /**
     * Read from JSON but never written; from overwrites it with the raw "body" object, so body on
     * the wire and content in the database hold the same data.
     */
    @JSONField(serialize = false, deserialize = true)
    // 消息内容json - 区别于下面的body。 content违背原则一样解包成body
    @Column(name = "content")
    public String content = "{}";

    // 是否已读此条消息
    @JSONField(serialize = false, deserialize = false)
    @Column(name = "isread")
    public int isread = 0;

    /**
     * New messages default to sent OK, not STATUS_NEW.
     */
    @JSONField(serialize = false, deserialize = false)
    @Column(name = "status")
    public int status = STATUS_SEND_OK;

    @Column(name = "extra")
    public String extra = "{}";

    //-------------------------------------------------- 内存 字段 -------------------------------------------------------

    // 具体的消息类型，由type客户端解析
    @JSONField(serialize = true, deserialize = false)
    public IMContent body;

    @JSONField(serialize = true)
    public IMUserInfo sender;

    //-------------------------------------------------- 静态方法 -------------------------------------------------------

    private static Map<String, Class<? extends IMContent>> typeMap = new HashMap<>();

    /**
     * Registering a type twice keeps the later class; the map is static, so each registration
     * applies to every message parsed afterwards by from and fold.
     */
    public static void addCustomMessage(String customType, Class<? extends IMContent> messageClass) {
        typeMap.put(customType, messageClass);
    }

    //-------------------------------------------------- 实现方法 -------------------------------------------------------

    private int voiceType = 1;

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    // 将xmppmessage 解析成 IMMessage
    public static IMMessage from(Message m) {
        IMMessage mm = null;
        try {
            // The whole JSON maps onto this bean first; body is filled afterwards because its
            // class depends on type.
            mm = JsonUtils.getBean(m.getBody(), IMMessage.class);
            try {
                // content keeps the raw "body" object text so it can be parsed again into the
                // registered class.
                mm.content = new JSONObject(m.getBody()).getJSONObject("body").toString();
                Class<? extends IMContent> c = typeMap.get(mm.type);
                if (c != null) {
                    mm.body = JsonUtils.getBean(mm.content, c);
                }
                // An unregistered type falls back to a text message: type "5" with no registered
                // class becomes type "1" reading "找不到body，type是5".
                if (mm.body == null) {
                    mm.body = new IMTextMessage();
                    ((IMTextMessage) mm.body).text = "找不到body，type是" + mm.type;
                    mm.type = "1";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mm = new IMMessage();
            mm.type = "1";
            mm.body = new IMTextMessage();
            ((IMTextMessage) mm.body).text = m.getBody();
            mm.isread = UNREAD;
            mm.from = m.getFrom();
            mm.to = m.getTo();
            mm.createTime = (new Date().getTime() / 1000) + "";
            mm.hideTime = "1";
            mm.content = m.getBody();
            mm.sender = new IMUserInfo();
            mm.sender.icon = "";
            mm.sender.name = "不知道";
        }
        return mm;
    }

    // 判断两条消息显示时的样式是否一样：类型和发送方都相同
    public boolean isSameUIType(IMMessage m) {
        // A null argument or a null type on this message returns false instead of propagating.
        boolean b = false;
        Log.i("breaker--", "" + this.type);
        Log.i("breaker--", "" + this.from);
        try {
            if (this.type.equals(m.type) && this.from.equals(m.from)) {
                b = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * body 转成content字符串，作准备
     * <p>
     * body 放在内存里面解析的一个bean，主要是方便使用
     * <p>
     * content 精确的存在数据库里的一个json字符串
     */
    public void flat() {
        // Only an empty or "{}" string is replaced, so a content already set by from is never
        // overwritten from body.
        if (this.content == null || this.content.equals("") || this.content.equals("{}")) {
            this.content = JsonUtils.toJson(this.body);
        }
        if (this.user == null || this.user.equals("") || this.user.equals("{}")) {
            this.user = JsonUtils.toJson(this.sender);
        }
    }

    /**
     * content 解析成 body
     */
    public void fold() {
        Log.d("base_general", "type=" + this.type + ",typeMap.get=" + typeMap.get(this.type));
        // body is rebuilt only if absent and type is set; the class comes from the same registry
        // as in from, so custom types must be registered before stored messages are loaded.
        if (this.body == null && !TextUtils.isEmpty(this.type)) {
            this.body = JsonUtils.getBean(this.content, typeMap.get(this.type));
        }

        // sender is rebuilt from the stored user string, which flat wrote.
        if (this.sender == null) {
            this.sender = JsonUtils.getBean(this.user, IMUserInfo.class);
        }
    }
}
