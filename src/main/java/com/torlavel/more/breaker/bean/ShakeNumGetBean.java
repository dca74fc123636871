/*
 * Wraps a DataBean of shake counters: shakes remaining, a free-order reward count, the day's use
 * count, a daily reward figure and a prize list string. Fields left unset keep their start values:
 * 0 for the ints, "0" for daily_rewards and "" for prize_list.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

public class ShakeNumGetBean extends BaseBean {

    /**
     * data stays null until setData is called, so callers of getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String prize_list = "";
        private int remain_count;//剩余摇摇次数
        private int reward_use = 0;//紫袍哥免单
        private int day_use_num = 0;//使用次数
        /**
         * Unlike the counters, this value is a String, so it must be parsed before any arithmetic.
         */
        private String daily_rewards = "0";//每日免单次数

        public int getReward_use() {
            return reward_use;
        }

        public void setReward_use(int reward_use) {
            this.reward_use = reward_use;
        }

        public int getDay_use_num() {
            return day_use_num;
        }

        public void setDay_use_num(int day_use_num) {
            this.day_use_num = day_use_num;
        }

        public String getDaily_rewards() {
            return daily_rewards;
        }

        public void setDaily_rewards(String daily_rewards) {
            this.daily_rewards = daily_rewards;
        }

        public int getRemain_count() {
            return remain_count;
        }

        public void setRemain_count(int remain_count) {
            this.remain_count = remain_count;
        }

        public String getPrize_list() {
            return prize_list;
        }

        public void setPrize_list(String prize_list) {
            this.prize_list = prize_list;
        }
    }
}
