/*
 * Mutable holder for one table_msg row, with one field per column in the order of DBHelper's
 * create statement.
 */
package com.fentalin.imui.bean;

/**
 * table_msg的一行（ChatMsgDao）
 */
public class Msg {

    /**
     * msg_id is an autoincrement key assigned by the database; this class offers a setter for it
     * but no getter.
     */
    private int msgId;
    private String fromUser;
    private String toUser;
    private String type;
    private String content;
    /**
     * Maps to the integer column msg_iscoming.
     */
    private int isComing;
    private String date;
    /**
     * Kept as a String to match the text column msg_isreaded, unlike isComing, which is an int.
     */
    private String isReaded;
    /**
     * bak1 to bak6 map to the six text columns msg_bak1 to msg_bak6.
     */
    private String bak1;
    private String bak2;
    private String bak3;
    private String bak4;
    private String bak5;
    private String bak6;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsComing() {
        return isComing;
    }

    public void setIsComing(int isComing) {
        this.isComing = isComing;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(String isReaded) {
        this.isReaded = isReaded;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    public String getBak3() {
        return bak3;
    }

    public void setBak3(String bak3) {
        this.bak3 = bak3;
    }

    public String getBak4() {
        return bak4;
    }

    public void setBak4(String bak4) {
        this.bak4 = bak4;
    }

    public String getBak5() {
        return bak5;
    }

    public void setBak5(String bak5) {
        this.bak5 = bak5;
    }

    public String getBak6() {
        return bak6;
    }

    public void setBak6(String bak6) {
        this.bak6 = bak6;
    }
}
