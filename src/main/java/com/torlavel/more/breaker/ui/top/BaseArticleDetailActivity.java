/*
 * Sets the abstract base for article detail screens: a right-side message count and opening
 * comments.
 */
package com.torlavel.more.breaker.ui.top;

import org.torbevo.layout.swipeback.app.SwipeBackActivity;

public abstract class BaseArticleDetailActivity extends SwipeBackActivity {
    public abstract void setRigthMessageNum(String num);
    public abstract void gotoComment();
}
