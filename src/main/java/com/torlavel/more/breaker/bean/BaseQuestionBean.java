/*
 * Serializable model for a question or order item. It keeps the like, share and collect counts as
 * strings, and the liked and collected flags as strings where any non-empty value other than "0"
 * means set. action bumps one of the three counts in place, update copies like and collect state
 * from another instance, and the getVdo methods replace empty or zero values with fixed Chinese
 * labels. The remaining fields, such as car details, share data, evaluation status and tokens, are
 * plain values with getters and setters.
 */
package com.torlavel.more.breaker.bean;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.io.Serializable;

public class BaseQuestionBean implements Serializable {
    /**
     * Defaults to empty; changeToBaseQuestionBean in OrderDetailBean does not copy it.
     */
    private String pserid = "";
    private boolean isup;

    public String getPserid() {
        return pserid;
    }

    public void setPserid(String pserid) {
        this.pserid = pserid;
    }

    public enum NUMTYPE {
        LIKE, SHARE, COLLECT
    }

    /**
     * Unlike the content bean, this handles all three NUMTYPE values: a SHARE count of "3" with
     * isAdd true becomes "4", and any count at "0" that is decremented stays "0" after the clamp.
     * Empty or non-numeric counts are left as they are.
     */
    public void action(NUMTYPE mtype, boolean isAdd) {
        String num = "";
        switch (mtype) {
            case LIKE:
                num = getLikesed();
                break;
            case SHARE:
                num = getShare_num();
                break;
            case COLLECT:
                num = getCollect_num();
                break;
        }

        if (StringUtils.isNotEmpty(num)) {
            try {
                // A non-integer such as "2.5" throws here and the catch below swallows it, so the
                // count is not written.
                int iNum = Integer.parseInt(num);

                if (isAdd) {
                    iNum++;
                } else {
                    iNum--;
                }

                if (iNum < 0) {
                    iNum = 0;
                }

                switch (mtype) {
                    case LIKE:
                        setLikesed("" + iNum);
                        break;
                    case SHARE:
                        setShare_num("" + iNum);
                        break;
                    case COLLECT:
                        setCollect_num("" + iNum);
                        break;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the share count, e.g. "4", or the fixed share label when the count is empty or exactly
     * "0".
     */
    public String getVdoShareNum() {
        if (StringUtils.isEmpty(getShare_num()) || getShare_num().equals("0")) {
            return "分享";
        } else {
            return getShare_num();
        }
    }

    /**
     * Same rule for the collect count, with its own label.
     */
    public String getVdoCollectNum() {
        if (StringUtils.isEmpty(getCollect_num()) || getCollect_num().equals("0")) {
            return "收藏";
        } else {
            return getCollect_num();
        }
    }

    /**
     * Same rule for the like count, with its own label.
     */
    public String getVdoLikesed() {
        if (StringUtils.isEmpty(getLikesed()) || getLikesed().equals("0")) {
            return "点赞";
        } else {
            return getLikesed();
        }
    }

    /**
     * Counts are kept as text and parsed only in action, so a value like "1.2k" is displayed as is
     * but action cannot change it.
     */
    private String likesed = ""; //点赞数
    private String share_num = ""; //分享数
    private String collect_num = ""; //收藏的次数


    private String image = "";
    /**
     * Recommendation flag held as an int, unlike the string like and collect flags; defaults to 0.
     */
    private int is_recommend = 0;
    /**
     * Stays 0 unless setSaveTime is called; nothing in this class derives it.
     */
    private long saveTime = 0;

    public String getLikesed() {
        return likesed;
    }

    public void setLikesed(String likesed) {
        this.likesed = likesed;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    /**
     * Any non-empty value other than "0" counts as liked, so "1" and "2" both return true; the
     * check compares text, so " 0" with a space would also count.
     */
    public boolean isVdoLike() {
        return StringUtils.isNotEmpty(getIs_like()) && !getIs_like().equals("0");
    }

    /**
     * Writes the string "1" or "0", the two values the field comment defines.
     */
    public void setVdoLike(boolean like) {
        setIs_like(like ? "1" : "0");
    }

    private String is_like = "0";   //是否喜欢  0 和1    0表示未喜欢 1 表示喜欢

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    /**
     * Same text rule as isVdoLike, applied to iscollect.
     */
    public boolean isVdoCollection() {
        return StringUtils.isNotEmpty(getIscollect()) && !getIscollect().equals("0");
    }

    public void setVdoCollection(boolean collection) {
        setIscollect(collection ? "1" : "0");
    }

    private String iscollect = "0"; //是否收藏  0 和1    0表示未收藏 1 表示已收藏

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    private String summary = ""; //摘要

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String user_token;

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns "未知" when the name is empty or is the literal four-letter text "null"; otherwise
     * returns the name itself.
     */
    public String getVdoName() {
        if (StringUtils.isEmpty(getName()) || getName().equals("null")) {
            return "未知";
        } else {
            return getName();
        }
    }

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Defaults to "-1" rather than null, so reading it before any setter runs gives text.
     */
    private String is_evaluate = "-1";

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    private String evaluate_num;

    public String getEvaluate_num() {
        return evaluate_num;
    }

    public void setEvaluate_num(String evaluate_num) {
        this.evaluate_num = evaluate_num;
    }

    private String car_name;

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    private String car_age;

    public String getCar_age() {
        return car_age;
    }

    public void setCar_age(String car_age) {
        this.car_age = car_age;
    }

    private String car_long;

    public String getCar_long() {
        return car_long;
    }

    public void setCar_long(String car_long) {
        this.car_long = car_long;
    }

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String order_time;

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    private String shareurl;

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    private String sharetitle;

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    private String sharecontent;

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    private String shareimg;

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }


    public boolean getIsup() {
        return isup;
    }

    public void setIsup(boolean isup) {
        this.isup = isup;
    }


    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Copies the like flag, collect flag, collect count and like count from bean; share_num is not
     * copied, so a share count changed here by action survives the sync.
     */
    public void update(BaseQuestionBean bean) {
        is_like = bean.getIs_like();
        iscollect = bean.getIscollect();
        collect_num = bean.getCollect_num();
        likesed = bean.getLikesed();
    }
}
