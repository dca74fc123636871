package org.torbevo.app.tmpl.pagegroup;

/**
 * 页面组里一个tab的指示信息，和ISubPage按下标一一对应（SubPageHandler.handleSubPages）
 */
public class PageIndicatorInfo {
}
