/*
 * Holds one question-and-answer record, with the asker in Breaker and the answerer in Fixer, plus
 * share fields and a collect flag. QaList wraps a single record under info. The helper methods
 * turn stored codes into flags or numbers.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

import org.torbevo.lang.Lang;
import org.torbevo.list.ItemBean;

public class QA extends BaseBean implements ItemBean {
    public static class QaList {
        public QA info;
    }

    public static class Breaker {
        public String icon;
        public String nickname;
    }

    public static class Fixer {
        public String icon;
        public String title;
        public String bodies;
        public String nickname;
        public String isV;//认证
        public String starLevel;
        public String banziLevel;

        public boolean isVIP() {
            // Only the exact string "1" counts as true. Any other value, including an empty
            // string, gives false, and a null isV throws NullPointerException.
            return isV.equals("1");
        }

        public int getLevel() {
            // The level is kept as text and converted here on each call through Lang.toInt.
            return Lang.toInt(banziLevel);
        }
    }

    public Breaker userInfo;//提问者信息
    public Fixer skillInfo;//回答者信息
    public String id;
    public String recordNum;
    public String stringTime;//时间
    public String orderNum;
    public String askTime;
    public String ask;
    public String carName;
    public String carLogo;
    public String answerTime;
    public String askType;
    public String answer;
    public String answerType;

    public int caseId;
    public int isCollect;//是否收藏
    public String shareTitle;
    public String shareMeta;
    public String shareUrl;
    public String shareImg;

    public boolean isCollect() {
        // Only the value 1 means collected. The int default 0, and any other number, gives false.
        return isCollect == 1;
    }

    public boolean isRelatedToCase() {
        // A zero or negative caseId means no linked case; for example, caseId 15 gives true and
        // caseId 0 gives false.
        return caseId > 0;
    }

    @Override
    public String getTag9527() {
        return "";
    }

}
