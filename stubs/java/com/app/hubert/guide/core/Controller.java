// Stand-in for NewbieGuide's com.app.hubert.guide.core.Controller (not on Maven Central): shows a guide's pages one after another over
// the activity, each dimming the screen except around its highlighted views, and remembers per label that the
// guide was shown.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final FrameLayout decor;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
        decor = (FrameLayout) builder.activity.getWindow().getDecorView();
        prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void show() {
        // Here a guide shows only once per label unless alwaysShow is set, while NewbieGuide
        // counts shows against a limit set with setShowCounts.
        if (builder.pages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(builder.label, false))) return;
        prefs.edit().putBoolean(builder.label, true).apply();
        decor.post(new Runnable() {
            @Override
            public void run() {
                showPage(0);
            }
        });
    }

    /** Goes to the next page, or ends the guide after the last one. */
    private void showNextPage() {
        if (current != null) {
            // The exit animation starts and the page is removed straight away, so the animation
            // never plays here, while NewbieGuide waits for it to end before it removes the page.
            if (current.page.exitAnimation != null) current.startAnimation(current.page.exitAnimation);
            decor.removeView(current);
            current = null;
        }
        if (index + 1 < builder.pages.size()) showPage(index + 1);
    }

    private void showPage(int pageIndex) {
        index = pageIndex;
        current = new GuideLayout(builder.activity, builder.pages.get(pageIndex));
        decor.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (current.page.enterAnimation != null) current.startAnimation(current.page.enterAnimation);
    }

    private class GuideLayout extends FrameLayout {
        final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            if (page.everywhereCancelable) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNextPage();
                    }
                });
            }
            if (page.layoutRes != 0) {
                View content = LayoutInflater.from(context).inflate(page.layoutRes, this, false);
                addView(content);
                for (int id : page.clickToDismissIds) {
                    View close = content.findViewById(id);
                    if (close != null) close.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showNextPage();
                        }
                    });
                }
                if (page.onLayoutInflatedListener != null) page.onLayoutInflatedListener.onLayoutInflated(content, Controller.this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB2000000);
            int[] self = new int[2];
            getLocationInWindow(self);
            for (int i = 0; i < page.highlightViews.size(); i++) {
                View view = page.highlightViews.get(i);
                if (view == null) continue;
                int[] location = new int[2];
                view.getLocationInWindow(location);
                RectF rect = new RectF(location[0] - self[0], location[1] - self[1],
                        location[0] - self[0] + view.getWidth(), location[1] - self[1] + view.getHeight());
                // Each highlight is a plain rectangle at the view's exact bounds, while
                // NewbieGuide's highlights can also take other shapes, such as circles, and
                // padding.
                canvas.drawRect(rect, clearPaint);
                if (page.highlightOptions.get(i) != null && page.highlightOptions.get(i).onHighlightDrewListener != null) {
                    page.highlightOptions.get(i).onHighlightDrewListener.onHighlightDrew(canvas, rect);
                }
            }
        }
    }
}
