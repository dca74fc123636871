/*
 * Keeps an in-memory registry of chat records tied to orders, held by one lazily created
 * singleton. Each record lives both in the chats list, in insertion order, and in chatsMap under a
 * string key built by getKey. The add methods insert into both only when the key is new, and
 * removeChat drops a record from both. Pair lookups go through the map, while lookups by order
 * number or breaker jid scan the list and return the first match. It also tests whether the
 * current clock time falls in a fixed daily service window.
 */
package car.more.worse.ui.chat.mgmr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.torbevo.core.log.log;

/**
 * 当前登录app用户创建的订单接单信息处理类
 */
public class ChatCutter {

    private ChatCutter() {}

    /**
     * Holder idiom: the instance is built when this nested class is first initialised, on the
     * first getDefault call, and JVM class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        private static final ChatCutter INSTANCE = new ChatCutter();
    }

    public static ChatCutter getDefault(){
        return SingletonHolder.INSTANCE;
    }
    //map内存里包含你当前创建的订单与之相关联的老板的消息链接

    public static final int CHAT_EXPIRED_TIME_SECONDS = 30 * 60;

    /**
     * The add and remove methods keep the list and map in step; code that writes these public
     * fields directly has to update both.
     */
    public List<ChatOrderInfo> chats = new ArrayList<>();
    public    Map<String,ChatOrderInfo> chatsMap = new HashMap<>();

    public void init(){}

    public void clear() {
        chats= new ArrayList<ChatOrderInfo>();
        chatsMap= new HashMap<String,ChatOrderInfo>();
    }

    public void save() {}

    /**
     * breakerJid is not set on the new record, so it is filed under the key "null+" followed by
     * fixerJid, e.g. fixer "f1" gives "null+f1".
     */
    public void addChat(String orderNum, int startSeconds, String fixerJid) {
        ChatOrderInfo chat=new ChatOrderInfo();
        chat.orderNum = orderNum;
        chat.startSeconds = startSeconds;
        chat.fixerJid = fixerJid;
        addChat(chat);
    }

    public synchronized void addChat(ChatOrderInfo chat) {
        log.e("add chat info: " + chat.breakerJid + ", " + chat.fixerJid);
        // Duplicate keys are ignored: the first record stored for a pair stays, and a later one is
        // neither listed nor mapped.
        if (!chatsMap.containsKey(getKey(chat.breakerJid,chat.fixerJid))) {
            this.chats.add(chat);
            chatsMap.put(getKey(chat.breakerJid, chat.fixerJid), chat);
        }
    }

    //接单时使用
    public synchronized void addChatFixerJid(ChatOrderInfo chat) {
        log.e("add chat info: " + chat.breakerJid + ", " + chat.orderNum);
        // Here the key pairs breakerJid with orderNum instead of fixerJid, so only a lookup built
        // from that same pair reaches the record through the map; getChat(orderNum) still finds it
        // by scanning the list.
        if (!chatsMap.containsKey(getKey(chat.breakerJid,chat.orderNum))) {
            this.chats.add(chat);
            chatsMap.put(getKey(chat.breakerJid, chat.orderNum), chat);
        }
    }

    public synchronized boolean isChat(ChatOrderInfo chat) {
        log.e("add chat info: " + chat.breakerJid + ", " + chat.fixerJid);
        if(chatsMap.containsKey(getKey(chat.breakerJid,chat.fixerJid))) return  true;
        return  false;
    }

    public synchronized ChatOrderInfo getChat(String breakerJid, String fixerJid) {
        log.e("add chat info: get----" + breakerJid + ", " + fixerJid);
        String key = getKey(breakerJid,fixerJid);
        return chatsMap.get(key);
    }

    /**
     * Returns the first record in insertion order whose orderNum equals the argument, or null when
     * none does.
     */
    public synchronized ChatOrderInfo getChat(String orderNum) {
        for (ChatOrderInfo c : chats) {
            if (c.orderNum.equals(orderNum)) {
                return c;
            }
        }
        return null;
    }


    public synchronized void upChat(String orderNum,boolean isNew) {
        for (ChatOrderInfo c : chats) {
            if (c.orderNum.equals(orderNum)) {
                c.isNew=isNew;
            }
        }
    }


    public synchronized void removeChat(String breakerJid, String fixerJid) {
        String key = getKey(breakerJid,fixerJid);
        if(chatsMap.containsKey(key)) {
            ChatOrderInfo chat=   chatsMap.get(key);
            if(chat != null){
                // List.remove compares with ChatOrderInfo.equals, which matches on orderNum, so it
                // removes the first listed record with the same order number.
                chats.remove(chat);
                chatsMap.remove(key);
            }
        }
    }

    /**
     * True on the first entry whose breakerJid matches. Entries with a null breakerJid are skipped.
     */
    public boolean isBreakerInChat(String jid) {
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).breakerJid != null && chats.get(i).breakerJid.equals(jid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the same way as isBreakerInChat and returns the first match's fixerJid, which may be
     * null; an empty string means no match.
     */
    public String getFixerJid(String jid) {
        for (int i = 0; i < chats.size(); i++) {
            if (chats.get(i).breakerJid != null && chats.get(i).breakerJid.equals(jid)) {
                return chats.get(i).fixerJid;
            }
        }
        return "";
    }

    public boolean isInServiceTime() {
        return isInDate(new Date(), "08:59:59", "20:59:59");
    }
    private static boolean isInDate(Date date, String strDateBegin, String strDateEnd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 截取当前时间时分秒
        String strDate = sdf.format(date);
        int strDateH = Integer.parseInt(strDate.substring(11, 13));
        int strDateM = Integer.parseInt(strDate.substring(14, 16));
        int strDateS = Integer.parseInt(strDate.substring(17, 19));
        // 截取开始时间时分秒
        int strDateBeginH = Integer.parseInt(strDateBegin.substring(0, 2));
        int strDateBeginM = Integer.parseInt(strDateBegin.substring(3, 5));
        int strDateBeginS = Integer.parseInt(strDateBegin.substring(6, 8));
        // 截取结束时间时分秒
        int strDateEndH = Integer.parseInt(strDateEnd.substring(0, 2));
        int strDateEndM = Integer.parseInt(strDateEnd.substring(3, 5));
        int strDateEndS = Integer.parseInt(strDateEnd.substring(6, 8));
        // The format puts hours at characters 11–12, minutes at 14–15 and seconds at 17–18, and
        // the bounds are fixed-width HH:mm:ss. Traces for 08:59:59–20:59:59: at 12:30:00 the hour
        // is strictly between 8 and 20, so true; at 20:45:10 the hour equals the end hour and 45 ≤
        // 59, so true; at 21:00:00 the outer test fails, so false.
        if ((strDateH >= strDateBeginH && strDateH <= strDateEndH)) {
            // 当前时间小时数在开始时间和结束时间小时数之间
            if (strDateH > strDateBeginH && strDateH < strDateEndH) {
                return true;
                // 当前时间小时数等于开始时间小时数，分钟数在开始和结束之间
            } else if (strDateH == strDateBeginH && strDateM >= strDateBeginM
                    && strDateM <= strDateEndM) {
                return true;
            } else if (strDateH == strDateBeginH && strDateM == strDateBeginM
                    && strDateS >= strDateBeginS && strDateS <= strDateEndS) {
                return true;
                // 当前时间小时数大等于开始时间小时数，等于结束时间小时数，分钟数小等于结束时间分钟数
            } else if (strDateH >= strDateBeginH && strDateH == strDateEndH
                    && strDateM <= strDateEndM) {
                return true;
            } else if (strDateH >= strDateBeginH && strDateH == strDateEndH
                    && strDateM == strDateEndM && strDateS <= strDateEndS) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private String getKey(String breakerJid,String fixerJid) {
        // Joins the two parts with "+", e.g. "b1" and "f1" give "b1+f1"; a null part becomes the
        // text "null".
        return  breakerJid+"+"+fixerJid ;
    }
}
