/*
 * Keeps persistent id records in Configer under fixed keys, and shares question-screen state
 * through static fields that last only as long as the process. Each record is one comma-separated
 * string per key, written by addId and checked by hasId. The version keys store one value per
 * version name.
 */
package com.torlavel.more.breaker;

import car.more.worse.model.bean.QuestionBean;

import org.torbevo.lang.Configer;

/**
 * 本地配置：帖子阅读与点赞记录、评论点赞记录、版本提示记录，以及提问页之间共享的状态
 */
public class Config {

    /**
     * 为 true 时，提问页暂不处理“无人接单”
     */
    public static boolean JUMP_NO_RECEIVE = false;

    /**
     * 为 true 时，提问页用 questionBean 回填上次的问题
     */
    public static boolean VIEW_QUESTION = false;

    /**
     * 最近一次提交的问题
     */
    public static QuestionBean questionBean;

    /**
     * 创建订单的时间（毫秒）
     */
    public static long createOrderTime;

    /**
     * Ids are stored in one string, each after a comma, e.g. ",12,34"; a trailing comma is added
     * when matching so only whole ids match.
     */
    private static void addId(String key, String id) {
        if (!hasId(key, id)) {
            // Example: with ",12,34" stored, adding 56 saves ",12,34,56". Adding 34 again changes
            // nothing, so each id appears only once.
            Configer.getInstance().put(key, Configer.getInstance().get(key, "") + "," + id);
        }
    }

    private static boolean hasId(String key, String id) {
        // Example: ",12,34" becomes ",12,34,". Id 34 matches ",34,", but id 3 does not, because
        // ",3," is absent.
        return (Configer.getInstance().get(key, "") + ",").contains("," + id + ",");
    }

    /**
     * 帖子阅读与点赞记录
     */
    public static class top {

        public static void addArticleRead(String id) {
            addId("readAlready", id);
        }

        public static boolean isRead(String id) {
            return hasId("readAlready", id);
        }

        public static void addTopLike(String id) {
            addId("topLiked", id);
        }

        public static boolean isTopLike(String id) {
            return hasId("topLiked", id);
        }
    }

    /**
     * 评论点赞记录
     */
    public static class comment {

        public static void addZannedComment(String id) {
            addId("commentZanned", id);
        }

        public static boolean isZannedComment(String id) {
            return hasId("commentZanned", id);
        }
    }

    /**
     * 版本提示记录
     */
    public static class version {

        /**
         * 记录某版本是否还需提示：1 需要提示，0 已提示过
         */
        public static void addIs_newest(int isNewest, String version) {
            // The value is stored as a string so that isNewest can read it back with parseInt.
            Configer.getInstance().put("is_newest_" + version, "" + isNewest);
        }

        /**
         * 1 when the version was never recorded, so a new version is prompted once.
         */
        public static int isNewest(String version) {
            // A stored value that is not a whole number makes parseInt throw
            // NumberFormatException.
            return Integer.parseInt(Configer.getInstance().get("is_newest_" + version, "1"));
        }

        /**
         * 设置中“新版本”红点：1 显示，0 不显示
         */
        public static void addNewRed_dot(int redDot) {
            Configer.getInstance().put("new_red_dot", redDot);
        }
    }
}
