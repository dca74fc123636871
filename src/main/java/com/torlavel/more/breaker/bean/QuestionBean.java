/*
 * Carries the data for posting one question: asker id, car, question text, price, tag, types,
 * voice length, image paths, car age, coordinates and city, plus a start timestamp. The getters
 * and setters only read and write the public fields. Because the fields are public, they can also
 * be assigned directly, bypassing the setters.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

public class QuestionBean extends BaseBean {
    public String pserid;//发布者id
    public String car;//车型
    public String question;//问题
    public String tokens;//定价
    public String tag;//标签
    public String qtype;//手机型号
    public String otype;//问题形式：语音  文字
    public String longs;//语音长度
    public String image;//图片路径地址，裁剪后的图片路径。若多张，则用逗号隔开
    public String age;//车龄
    public String position_x;//经度
    public String position_y;//纬度
    public String postion_city;//城市

    /**
     * The constructor does not set this field, so it stays 0 until it is assigned.
     */
    public long nowTime;//开始上传的时间戳

    /**
     * Sets every String field to "", so the getters return empty text rather than null until a
     * setter is called.
     */
    public QuestionBean(){
        pserid = "";
        car = "";
        question = "";
        tokens = "";
        tag = "";
        qtype = "";
        otype = "";
        longs = "";
        image = "";
        age = "";
        position_x = "";
        position_y = "";
        postion_city = "";

    }

    public String getPserid() {
        return pserid;
    }

    /**
     * The setters store the argument exactly as given, so passing null replaces the empty-string
     * default set in the constructor.
     */
    public void setPserid(String pserid) {
        this.pserid = pserid;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTokens() {
        return tokens;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public String getOtype() {
        return otype;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public String getLongs() {
        return longs;
    }

    public void setLongs(String longs) {
        this.longs = longs;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPosition_x() {
        return position_x;
    }

    public void setPosition_x(String position_x) {
        this.position_x = position_x;
    }

    public String getPosition_y() {
        return position_y;
    }

    public void setPosition_y(String position_y) {
        this.position_y = position_y;
    }

    public String getPostion_city() {
        return postion_city;
    }

    public void setPostion_city(String postion_city) {
        this.postion_city = postion_city;
    }
}
