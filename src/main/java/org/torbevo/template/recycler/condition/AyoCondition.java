/*
 * Page counter for a list: it starts at pageStart, refresh and reset put it back there, and each
 * load-more adds one, so pageStart 1 gives pages 1, 2, 3.
 */
package org.torbevo.template.recycler.condition;

/**
 * 列表的分页条件：从第pageStart页开始，下拉刷新回到第一页，上拉加载下一页
 * 子类可以带上别的查询条件（比如最后一条的id），在onPullDown/onPullUp里一起改
 */
public class AyoCondition {

    /** 第一页是几（有的接口从0开始，有的从1开始） */
    public int pageStart;
    /** 要请求的页 */
    public int page;

    public AyoCondition(int pageStart) {
        this.pageStart = pageStart;
        this.page = pageStart;
    }

    /** 下拉刷新：回到第一页 */
    public void onPullDown() {
        page = pageStart;
    }

    /** 上拉加载：下一页 */
    public void onPullUp() {
        page++;
    }

    /** 回到初始状态 */
    public void reset() {
        page = pageStart;
    }
}
