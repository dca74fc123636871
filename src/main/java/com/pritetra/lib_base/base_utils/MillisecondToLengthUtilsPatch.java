/*
 * Turns a duration in milliseconds into display text. getStrTime gives mm:ss, or hh:mm:ss capped
 * at 99:59:59. getStrTimeFromDay gives the largest non-zero unit and the next one, with Chinese
 * unit words. getStrTimeFromDayAll returns day, hour, minute and second as separate strings in a
 * TimeBean. Every method splits the value by integer division, so leftover milliseconds are
 * dropped.
 */
package com.pritetra.lib_base.base_utils;

/**
 * ms转化为时长
 *
 */
public class MillisecondToLengthUtilsPatch {

    public static String getStrTime(long ms) {

        // 1、将毫秒转化为秒
        long second = ms / 1000;

        // Anything under one second, including negative input, shows as 00:00; for example, 999 ms
        // gives 0 seconds.
        if(second<=0){
            // 5、封装输出字段
            return "00:00";
        }

        long hour = 0;
        long minute = 0;

        // 2、将秒转化为分钟
        minute = second / 60;
        // Below one hour the hour field is left out, so 125000 ms gives 125 s, that is 2 minutes
        // and 5 seconds, and prints 02:05.
        if (minute < 60) {
            second = second % 60;
            // 5、封装输出字段
            return unitFormat(minute) + ":" + unitFormat(second);
        } else {
            // 4、获取多少个小时里面的分钟余数
            hour = minute / 60;
            // From 100 hours on the text is fixed at 99:59:59, so the hour part stays at two
            // digits; 99 hours still prints normally.
            if(hour > 99){
                return "99:59:59";
            }
            minute = minute % 60;
            // Removes the whole hours and minutes to leave the seconds. For example, 3725 s gives
            // hour 1 and minute 2, then 3725 - 3600 - 120 = 5, which prints 01:02:05.
            second = second - hour * 3600 - minute * 60;
            // 5、封装输出字段
            return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
    }


    /**
     * Pads 0 to 9 with a leading zero; negatives and values of 10 or more print unchanged, so 5
     * gives 05 and 100 gives 100.
     */
    private static String unitFormat(long i){
        String time= "";
        if (i >= 0 && i < 10) {
            time = "0" + Long.toString(i);
        } else{
            time = i + "";
        }

        return time;
    }

    /**
     * 转化为时分秒
     *
     * @param ms
     * @return
     */
    public static String getStrTimeFromDay(long ms) {

        // 1、将毫秒转化为秒
        long second = 0;
        long minute = 0;
        long hour = 0;
        long day = 0;


        // 2、获取天数
        day = ms / (24 * 60 * 60 * 1000);
        // Each step subtracts the units already counted, so the next division sees only the
        // remainder. The int divisors stay in range; a day is 86400000.
        ms = ms - day * (24 * 60 * 60 * 1000);

        // 3、获取多少个小时
        hour = ms / (60 * 60 * 1000);
        ms -= (hour * (60 * 60 * 1000));

        // 4、获取多少个分钟
        minute = ms / (60 * 1000);
        ms -= (minute * (60 * 1000));

        // 5、获取多少个秒
        second = ms / 1000;
        ms -= (second * (1000));


        // 6、封装输出字段
        String dayStr = (day < 10 && day >= 0 ? "0" : "") + day;
        String hourStr = (hour < 10 && hour >= 0 ? "0" : "") + hour;
        String minuteStr = (minute < 10 && minute >= 0 ? "0" : "")
                + minute;
        String secondStr = (second < 10 && second > 0 ? "0" : "")
                + second;
        String msStr = (ms < 10 && ms > 0 ? "0" : "") + ms;
        String msStr2 = (ms < 100 && ms >= 0 ? "0" : "") + msStr;

        StringBuffer sb = new StringBuffer();
        // For example, 90061000 ms (1 day, 1 hour, 1 minute and 1 second) returns 01天01小时.
        if (day != 0) {
            sb.append(dayStr + "天");
            return dayStr + "天" + hourStr + "小时";
        } else if (hour != 0) {
            sb.append(hourStr + "小时");
            return hourStr + "小时" + minuteStr + "分";
        } else if (minute != 0) {
            sb.append(minuteStr + "分");
            return minuteStr + "分" + secondStr + "秒";
        }
        return secondStr + "秒";

    }



    /**
     * 转化为输出天 输出小时
     * @param ms
     * @return  day hour min sec
     */
    public static MillisecondToLengthUtilsPatch.TimeBean getStrTimeFromDayAll(long ms) {

        // 1、将毫秒转化为秒
        long second = 0;
        long minute = 0;
        long hour = 0;
        long day = 0;


        // 2、获取天数
        day = ms / (24 * 60 * 60 * 1000);
        ms = ms - day * (24 * 60 * 60 * 1000);

        // 3、获取多少个小时
        hour = ms / (60 * 60 * 1000);
        ms -= (hour * (60 * 60 * 1000));

        // 4、获取多少个分钟
        minute = ms / (60 * 1000);
        ms -= (minute * (60 * 1000));

        // 5、获取多少个秒
        second = ms / 1000;
        ms -= (second * (1000));


        // 6、封装输出字段
        String dayStr = (day < 10 ? "0" : "") + day;
        String hourStr = (hour < 10 ? "0" : "") + hour;
        String minuteStr = (minute < 10 ? "0" : "")
                + minute;
        String secondStr = (second < 10 ? "0" : "")
                + second;
        String msStr = (ms < 10 ? "0" : "") + ms;
        String msStr2 = (ms < 100 ? "0" : "") + msStr;

        // The bean gets the raw counts without zero padding; for example, 3725000 ms gives day 0,
        // hour 1, min 2 and sec 5.
        MillisecondToLengthUtilsPatch.TimeBean timeBean = new MillisecondToLengthUtilsPatch.TimeBean(day + "", hour + "", minute + "", second + "");
        return timeBean;
    }

    /**
     * 输出实体的类
     */
    public static class TimeBean{
        private String day = "";
        private String hour = "";
        private String min = "";
        private String sec = "";

        public TimeBean(String day, String hour, String min, String sec) {
            this.day = day;
            this.hour = hour;
            this.min = min;
            this.sec = sec;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getSec() {
            return sec;
        }

        public void setSec(String sec) {
            this.sec = sec;
        }
    }
}
