package com.torlavel.more.breaker.ui.chat;

import org.torbevo.core.attacher.TmplBaseActivity;

/**
 * 评价
 */
public class EvaluateActivity extends TmplBaseActivity {
}
