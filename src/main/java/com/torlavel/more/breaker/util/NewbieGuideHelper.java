/*
 * Builds overlay guides with the NewbieGuide library for the create-order screen and the
 * ask-detail screen. Each page highlights a given view, and a highlight listener draws a white
 * dashed rounded border around it. How far the border sits outside the view is chosen by two
 * flags. The detail guide chains three pages that fade in and out over 300ms. The labels "ask" and
 * "askdetail" are what the library uses to identify each guide.
 */
package com.torlavel.more.breaker.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;

/**
 * 新手引导工具
 */
public class NewbieGuideHelper {

    private static final boolean ALWAYS_ENABLED = true;

    /**
     * Passed to alwaysShow, but no shown code assigns it, so it stays false.
     */
    private static boolean showAlways;

    private static NewbieGuideHelper instance;

    public static NewbieGuideHelper getInstance() {
        if (instance == null) {
            synchronized (NewbieGuideHelper.class) {
                if (instance == null) {
                    instance = new NewbieGuideHelper();
                }
            }
        }
        return instance;
    }

    //创建订单,分类引导
    public void showAskGuide(Activity activity, View categoryView) {
        GuidePage first = GuidePage.newInstance()
                .setEverywhereCancelable(true)
                .setLayoutRes(R.layout.guide_ask1, R.id.imv_guide_close)
                .setEverywhereCancelable(true)
                .addHighLightWithOptions(categoryView, buildHighlightOptions(true, false));

        NewbieGuide.with(activity)
                .setLabel("ask")
                .alwaysShow(showAlways)
                .addGuidePage(first)
                .show();
    }

    //有问必做详情界面引导
    public void showAskDetailGuide(Activity activity, View guideView1, View guideView2,
                                   View guideView3, boolean isFixerCreated) {
        GuidePage first = GuidePage.newInstance()
                .setEverywhereCancelable(true)
                .setLayoutRes(R.layout.guide_askdetail_1, R.id.imv_guide_close)
                .addHighLightWithOptions(guideView1, buildHighlightOptions(false, false))
                .setEverywhereCancelable(true)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        try {
                            ImageView imv_info = (ImageView) view.findViewById(R.id.imv_info);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imv_info.getLayoutParams();
                            int oldMarginTop = params.topMargin;
                            MyLogV2.d_general("高亮区域距离顶部=" + guideView1.getTop() + ",说明文字topmargin=" + oldMarginTop);
                            params.topMargin = oldMarginTop + guideView1.getTop();
                            imv_info.setLayoutParams(params);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setEnterAnimation(createEnterAnimation())
                .setExitAnimation(createExitAnimation());

        GuidePage second = GuidePage.newInstance()
                .setEverywhereCancelable(true)
                .setLayoutRes(isFixerCreated ? R.layout.guide_askdetail_2_findfixer : R.layout.guide_askdetail_2, R.id.imv_guide_close)
                .addHighLightWithOptions(guideView2, buildHighlightOptions(false, false))
                .setEverywhereCancelable(true)
                .setEnterAnimation(createEnterAnimation())
                .setExitAnimation(createExitAnimation());

        GuidePage third = GuidePage.newInstance()
                .setEverywhereCancelable(true)
                .setLayoutRes(R.layout.guide_askdetail_3, R.id.imv_guide_close)
                .addHighLightWithOptions(guideView3, buildHighlightOptions(false, true))
                .setEverywhereCancelable(true)
                .setEnterAnimation(createEnterAnimation())
                .setExitAnimation(createExitAnimation());

        // Pages appear in the order they are added.
        NewbieGuide.with(activity)
                .setLabel("askdetail")
                .alwaysShow(showAlways)
                .addGuidePage(first)
                .addGuidePage(second)
                .addGuidePage(third)
                .show();
    }

    /**
     * Wraps the border drawing in a listener that the library calls with the canvas and the
     * highlighted rectangle. The two flags are captured for every draw.
     */
    private HighlightOptions buildHighlightOptions(boolean isEqualPadding, boolean isLowerMargin) {
        HighlightOptions options = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        drawHighlightBorder(canvas, rectF, isEqualPadding, isLowerMargin);
                    }
                })
                .build();
        return options;
    }

    private void drawHighlightBorder(Canvas canvas, RectF rectF, boolean isEqualPadding, boolean isLowerMargin) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(UIUtils.dip2px(2));
        // The border is a 2dp white stroke, dashed as 8dp on and 2dp off.
        paint.setPathEffect(new DashPathEffect(new float[]{UIUtils.dip2px(8), UIUtils.dip2px(2)}, 0));

        int paddingSize = UIUtils.dip2px(4);
        int paddingSizeLarge = UIUtils.dip2px(8);
        int lowerBottomPaddingSize = UIUtils.dip2px(2);
        int equalPaddingSize = UIUtils.dip2px(2);
        RectF newRectF = new RectF();
        // At a density of 2, a rect of left 100, top 200, right 300, bottom 260 becomes 96, 196,
        // 304, 264 in equal mode. In lower-margin mode it becomes 92, 184, 308, 264, and in the
        // default mode 92, 184, 308, 276.
        if (isEqualPadding) {
            newRectF.top = rectF.top - equalPaddingSize;
            newRectF.bottom = rectF.bottom + equalPaddingSize;
            newRectF.left = rectF.left - equalPaddingSize;
            newRectF.right = rectF.right + equalPaddingSize;
        } else {
            if (isLowerMargin) {
                newRectF.top = rectF.top - paddingSizeLarge;
                newRectF.bottom = rectF.bottom + lowerBottomPaddingSize;
                newRectF.left = rectF.left - paddingSize;
                newRectF.right = rectF.right + paddingSize;
            } else {
                newRectF.top = rectF.top - paddingSizeLarge;
                newRectF.bottom = rectF.bottom + paddingSizeLarge;
                newRectF.left = rectF.left - paddingSize;
                newRectF.right = rectF.right + paddingSize;
            }
        }

        // Corners are rounded with a 5dp radius on both axes.
        canvas.drawRoundRect(newRectF, UIUtils.dip2px(5), UIUtils.dip2px(5), paint);
    }

    /**
     * A new instance is made for each page, so the pages never share one animation object.
     * fillAfter keeps the final alpha once the fade ends.
     */
    private Animation createEnterAnimation() {
        AlphaAnimation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(300);
        enterAnimation.setFillAfter(true);
        return enterAnimation;
    }

    private Animation createExitAnimation() {
        AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(300);
        exitAnimation.setFillAfter(true);
        return exitAnimation;
    }

}
