package org.torbevo.list;

/**
 * 能放进AyoSoloAdapter列表里的数据，由各条的AyoItemTemplate.isForViewType认领
 */
public interface ItemBean {

    /** 区分条目用的标记，没有就返回空串 */
    String getTag9527();
}
