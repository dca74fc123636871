/*
 * A PageManager subclass with no behavior of its own; its init builds the same loading and empty
 * wrapper around the list and returns this subclass type.
 */
package com.fentalin.pagestate;

import android.view.View;

import org.torbevo.list.recycler.XRecyclerView;

/**
 * 系统消息列表的页面状态
 */
public class PageSysManager extends PageManager {

    public static PageSysManager init(XRecyclerView container, String emptyMsg, boolean retryByClickAnyWhere, Runnable retryAction) {
        return new PageSysManager(container, emptyMsg, retryByClickAnyWhere, retryAction);
    }

    protected PageSysManager(View container, String emptyMsg, boolean retryByClickAnyWhere, Runnable retryAction) {
        super(container, emptyMsg, retryByClickAnyWhere, retryAction);
    }
}
