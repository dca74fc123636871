// Stand-in for NewbieGuide's com.app.hubert.guide.listener.OnHighlightDrewListener (not on Maven Central).
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    /** Called after the highlight hole at rectF was cut, to draw on top of it. */
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
