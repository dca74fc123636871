/*
 * Plain mutable static fields shared by screens across the process, with no persistence. Values
 * last only as long as the process and hold whatever was written last. The class also holds fixed
 * lookup lists for the plate and province pickers.
 */
package com.torlavel.more.breaker.util;

import com.torlavel.more.breaker.bean.QuestionBean;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行期全局状态：当前提问、等待计时起点、新版本标记、违章查询的省份与车牌前缀
 */
public class AppStateHolder {

    /**
     * 最近提交的问题，接单后上报埋点与结束服务时使用
     */
    public static QuestionBean currentOrder;

    /**
     * 提问页选中的图片，未选时为 null
     */
    public static File questionImageFile;

    /**
     * 订单创建时间（毫秒），等待接单的时长由此算起
     */
    public static long startTime;

    /**
     * 检查更新后有新版本时为 true
     */
    public static boolean hasNewVersion;

    /**
     * 接单提示后在问题之后追加发送的文字；为 null 时不发送
     */
    public static String extraMessage;

    /**
     * 会话 id 对应的订单号，通知栏消息转发时写入消息扩展
     */
    public static final Map<String, String> remoteExtensions = new HashMap<>();

    /**
     * 省份与车牌前缀一一对应
     */
    public static final List<String> plateProvinces = Arrays.asList(
            "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏", "浙江",
            "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆",
            "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆");

    /**
     * The prefix at index i belongs to the province at the same index in plateProvinces; for
     * example, "江苏" at index 9 pairs with "苏". Both lists must keep the same order and length
     * (31). Arrays.asList makes them fixed-size: add and remove throw.
     */
    public static final List<String> platePrefixes = Arrays.asList(
            "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙",
            "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝",
            "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新");

    /**
     * 车牌前缀选择列表
     */
    public static final List<String> plateNumbers = platePrefixes;

    /**
     * 只有一个城市的直辖市，城市选择隐藏
     */
    public static final List<String> singleCityProvinces = Arrays.asList("北京", "天津", "上海", "重庆");
}
