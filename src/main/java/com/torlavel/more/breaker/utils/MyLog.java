package com.torlavel.more.breaker.utils;

import com.pritetra.lib_base.base_utils.MyLogV2;

/**
 * 分类日志，与 MyLogV2 相同（d、d_general、d_im、e_im …）
 */
public class MyLog extends MyLogV2 {
}
