/*
 * Wraps one shake result. DataBean extends ShakeInfoBean with the remaining count and the day's
 * use count, and RewardListBean reuses ShakeInfoBean unchanged. Both fields stay null until set.
 */
package com.torlavel.more.breaker.bean;

import com.pritetra.lib_base.base_bean.BaseBean;

public class ShakingBean extends BaseBean {

    private DataBean data;
    private RewardListBean reward_list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public RewardListBean getReward_list() {
        return reward_list;
    }

    public void setReward_list(RewardListBean reward_list) {
        this.reward_list = reward_list;
    }

    /**
     * Not the same type as ShakeNumGetBean.DataBean, although it has the same simple name and two
     * counters with the same names.
     */
    public static class DataBean extends ShakeInfoBean {
        private int remain_count = 0;
        private int day_use_num = 0;

        public int getRemain_count() {
            return remain_count;
        }

        public void setRemain_count(int remain_count) {
            this.remain_count = remain_count;
        }

        public int getDay_use_num() {
            return day_use_num;
        }

        public void setDay_use_num(int day_use_num) {
            this.day_use_num = day_use_num;
        }
    }

    /**
     * Adds no members, so it behaves exactly like ShakeInfoBean.
     */
    public static class RewardListBean extends ShakeInfoBean {

    }
}
