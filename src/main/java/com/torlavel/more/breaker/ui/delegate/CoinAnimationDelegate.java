/*
 * Shows a floating "+N" coin label centred in a caller-supplied FrameLayout, then takes it away
 * once the animation ends. attach inflates the coin layout, keeps it invisible and adds it to the
 * container. play looks up the child views, makes them visible and runs a fade-in plus upward move
 * on fl_target. When the move finishes, it removes the inflated view from the container and
 * notifies the optional Callback.
 */
package com.torlavel.more.breaker.ui.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavel.more.breaker.R;

import org.torbevo.view.Display;

public class CoinAnimationDelegate {

    /**
     * 获得金币之后，数字飞舞的动画监听
     */
    public interface Callback {
        void onFinished();
    }

    private View view;
    private FrameLayout container;
    private Activity activity;

    //金币动画
    private ImageView iv_coin_big;
    private FrameLayout fl_target;
    private TextView tv_coin_big;

    public static CoinAnimationDelegate attach(Activity activity, FrameLayout view) {
        return new CoinAnimationDelegate(activity, view);
    }

    private CoinAnimationDelegate(Activity activity, FrameLayout view) {
        this.activity = activity;
        this.container = view;

        // The layout is inflated with no parent, so its size comes only from the 70x30 dp params
        // below. It stays invisible until play runs, so adding it early shows nothing.
        this.view = View.inflate(activity, R.layout.dg_layout_anim_coin, null);
        this.view.setVisibility(View.INVISIBLE);

        //在父容器的中间
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Display.dip2px(70), Display.dip2px(30));
        lp.gravity = Gravity.CENTER;
        this.container.addView(this.view, lp);
    }

    public void play(int add, final Callback callback) {
        iv_coin_big = (ImageView) view.findViewById(R.id.iv_coin_big);
        fl_target = (FrameLayout) view.findViewById(R.id.fl_target);
        tv_coin_big = (TextView) view.findViewById(R.id.tv_coin_big);

        // The colour is fully opaque, with red 254, green 217 and blue 54, and overrides whatever
        // colour the layout gives the label.
        int color = Color.argb(255, 254, 217, 54);
        tv_coin_big.setTextColor(color);
        view.setVisibility(View.VISIBLE);
        fl_target.setVisibility(View.VISIBLE);
        tv_coin_big.setText("+" + add);

        // The fade takes 500 ms and the 200 px upward move takes 1000 ms. The set therefore ends,
        // and onAnimationEnd fires, after 1000 ms, by which time the label is fully opaque and 200
        // px above its start.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -200);
        translateAnimation.setDuration(1000);
        // Passing false lets each child animation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared and the target hidden before the inflated view is
                // detached from the container. A null callback is allowed and simply skipped.
                fl_target.clearAnimation();
                fl_target.setVisibility(View.INVISIBLE);
                container.removeView(view);//把动画小部件删除
                if(callback!=null)callback.onFinished();
            }
        });
        // Fill-after holds the label at its raised, opaque end state until clearAnimation runs in
        // onAnimationEnd.
        animationSet.setFillAfter(true);
        fl_target.startAnimation(animationSet);
    }

}
