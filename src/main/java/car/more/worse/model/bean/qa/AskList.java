/*
 * Holds one asked question with the asker's name, a relative time and the car.
 */
package car.more.worse.model.bean.qa;

import car.more.worse.model.bean.BaseBean;

/**
 * 展示我的提问列表
 * name是提问者名字，time是描述"3分钟前"
 */
public class AskList extends BaseBean{
	public String name, time;
	public String car;
}
