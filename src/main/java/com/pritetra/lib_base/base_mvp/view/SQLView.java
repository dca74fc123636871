package com.pritetra.lib_base.base_mvp.view;

/**
 * 数据库操作
 */
public class SQLView {
}
