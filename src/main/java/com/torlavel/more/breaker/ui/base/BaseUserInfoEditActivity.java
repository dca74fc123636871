/*
 * Abstract base for user-info editing screens. Subclasses must supply prepareUserInfo and may
 * override the empty onUserInfoUpdated hook and initEvent.
 */
package com.torlavel.more.breaker.ui.base;

import com.pritetra.lib_base.base_ui.BaseGeneralActivity;

/**
 * FunctionDesc:  编辑用户详细信息的基类
 *
 */
public abstract class BaseUserInfoEditActivity extends BaseGeneralActivity {
    public abstract void prepareUserInfo();

    public void onUserInfoUpdated(String uri, String nick, String sex, String birth, String wx) {

    }

    @Override
    public void initEvent() {

    }
}
