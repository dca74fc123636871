package org.torbevo.app.tmpl.pagegroup;

/**
 * 页面组里的一个子页面（SubPageHandler按tab切换它们）
 */
public interface ISubPage {

    /** 子页面切到前台或后台 */
    void onPageVisibleChange(boolean visible);

    /** 是不是一进来就显示的那一页（第一页创建完就加载，其余的等显示时再说） */
    void setIsTheFirstPage(boolean isTheFirstPage);
}
