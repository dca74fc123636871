/*
 * Checks locally whether an order number is still within 30 minutes of the timestamp embedded in
 * it. matchOrder slices a 47-character number into sid, time and type fields; an empty string or
 * any other length yields a bean with empty fields. theTimeIsAvaible parses the time as epoch
 * seconds and accepts ages from 0 to 1800 seconds inclusive.
 */
package com.torlavel.more.breaker.utils;

import android.text.TextUtils;

/**
 *
 * 帮助校验订单是否过期，本地校验。
 *
 */
public class OrderUtil {
    private static OrderUtil instance = null;

    public static OrderUtil getInstance(){
        if(instance == null){
            synchronized(OrderUtil.class){
                if(instance == null){
                    instance = new OrderUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Order numbers of any other length skip parsing and fail the check.
     */
    private static final int LENGTH4ORDERNUM = 47;
    /**
     * Validity window in seconds: 30 × 60 = 1800.
     */
    private static final long ORDER_TIME = 60 * 30;//30分钟

    /**
     * 本地校验订单时间是否有效
     *
     * @param orderNum
     * @return
     */
    public boolean isTheOrderEffective(String orderNum){
        OrderMatchBean orderMatchBean = matchOrder(orderNum);
        return orderMatchBean.theTimeIsAvaible();
    }

    private OrderMatchBean matchOrder(String orderNum){
        OrderMatchBean orderMatchBean = null;

        if(!TextUtils.isEmpty(orderNum) && orderNum.length() == LENGTH4ORDERNUM){
            // Only time affects the result; sid and type are only logged. The time is the five
            // characters at indexes 18–22 followed by the five at 42–46, ten characters in all.
            String sid = orderNum.substring(26, 42) + orderNum.substring(0, 16);
            String time = orderNum.substring(18, 23)+orderNum.substring(42, 47);
            String type = orderNum.substring(23, 24);

            MyLog.d("sid="+sid+",time="+time+",type="+type);

            orderMatchBean = new OrderMatchBean();
            orderMatchBean.setSid(sid);
            orderMatchBean.setTime(time);
            orderMatchBean.setType(type);
        }
        else{
            orderMatchBean = new OrderMatchBean();
        }

        return orderMatchBean;
    }

    private class OrderMatchBean {
        private String time = "";
        private String sid = "";
        private String type = "";

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean theTimeIsAvaible(){
            long now = System.currentTimeMillis()/1000;
            long timeL = 0;

            try {
                // An unparsable time leaves timeL at 0. The age then equals the current epoch
                // seconds, far more than 1800, so the result is false.
                timeL = Long.parseLong(time);
            }catch (RuntimeException e){
                e.printStackTrace();
            }

            long sub = now - timeL;
            // For example, an embedded time 600 s ago gives sub 600, which is valid, and 1801 s
            // ago is invalid. A time in the future makes sub negative, which is also invalid.
            if(sub >= 0 && sub <= ORDER_TIME){
                MyLog.d("本地校验：订单号有效");
                return true;
            }

            MyLog.d("本地校验：订单号无效");
            return false;
        }
    }
}
