package com.pritetra.lib_base.base_mvp.view;

import com.pritetra.lib_base.base_mvp.BaseCountDownView;

/**
 * 验证码 倒计时
 */
public interface CountDownView extends BaseCountDownView {
}
