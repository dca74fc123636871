/*
 * Builds a looping car scene by inflating a layout into this frame and starting animations on its
 * image views as soon as the view is constructed. Each constructor calls init, which inflates the
 * layout, looks up the image views, then starts four groups of animations. Each group spawns a
 * worker thread that sleeps about 100 ms and then posts the start back through the shared handler,
 * so every animation begins on the handler's thread. The image lookups must run before setAnim,
 * because each animation method reads those fields.
 */
package com.torlavel.more.breaker.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlavel.more.breaker.R;

public class CarMoveView extends FrameLayout {

    /**
     * Root of the inflated layout; it is added as a child of this frame, and every image lookup in
     * initView searches inside it.
     */
    private RelativeLayout carView;

    public CarMoveView(Context context) {
        super(context);
        init();
    }

    public CarMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CarMoveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // With a null root, inflate returns the layout's own top view, so that view must be a
        // RelativeLayout or this cast fails.
        carView = (RelativeLayout) View.inflate(getContext(), R.layout.anim_car_move, null);
        addView(carView);

        initView();

        setAnim();

    }

    private ImageView   iv_car;
    private ImageView   iv_fengzheng;
    private ImageView   iv_yh_blue;
    private ImageView   iv_yh_orange1;
    private ImageView   iv_yh_yellow;
    private ImageView   iv_yh_orange2;
    private ImageView   iv_yh_wheel1;
    private ImageView   iv_yh_wheel2;
    private ImageView   iv_text;

    private void initView() {
        iv_car = (ImageView) carView. findViewById(R.id.iv_car);
        iv_fengzheng = (ImageView) carView. findViewById(R.id.iv_fengzheng);

        iv_yh_blue = (ImageView) carView. findViewById(R.id.iv_yh_blue);
        iv_yh_orange1 = (ImageView) carView. findViewById(R.id.iv_yh_orange1);
        iv_yh_yellow = (ImageView) carView. findViewById(R.id.iv_yh_yellow);
        iv_yh_orange2 = (ImageView) carView. findViewById(R.id.iv_yh_orange2);

        iv_yh_wheel1 = (ImageView) carView. findViewById(R.id.iv_yh_wheel1);
        iv_yh_wheel2 = (ImageView) carView. findViewById(R.id.iv_yh_wheel2);

        iv_text = (ImageView) carView. findViewById(R.id.iv_text);
    }

    private void setAnim(){
        setFengzhengAnim();
        setYhAnim();
        setWheelAnim();

        setTextAnim();
    }



    private void setFengzhengAnim(){
        iv_fengzheng.setBackgroundResource(R.drawable.car_move_fengzheng);
        // getBackground returns the drawable just set from the resource, so the resource must be
        // an animation-list for the cast to hold; it is final so the posted runnable can start it.
        final AnimationDrawable anim = (AnimationDrawable) iv_fengzheng.getBackground();
        new Thread() {
            public void run() {
                // The start waits about 100 ms on a worker thread, then the runnable is posted so
                // AnimationDrawable.start runs on the handler's thread rather than on this worker.
                SystemClock.sleep(100);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        anim.start();
                    }
                });
            }
        }.start();
    }

    private void setYhAnim(){
        iv_yh_blue.setBackgroundResource(R.drawable.car_move_yhblue);
        final AnimationDrawable blueAnim = (AnimationDrawable) iv_yh_blue.getBackground();

        iv_yh_orange1.setBackgroundResource(R.drawable.car_move_yhorange);
        final AnimationDrawable orangeAnim1 = (AnimationDrawable) iv_yh_orange1.getBackground();
        // Both orange views load the same resource, and their drawables start together with the
        // blue and yellow ones in one posted runnable.
        iv_yh_orange2.setBackgroundResource(R.drawable.car_move_yhorange);
        final AnimationDrawable orangeAnim2 = (AnimationDrawable) iv_yh_orange2.getBackground();

        iv_yh_yellow.setBackgroundResource(R.drawable.car_move_yhyellow);
        final AnimationDrawable yellowAnim = (AnimationDrawable) iv_yh_yellow.getBackground();

        new Thread() {
            public void run() {
                SystemClock.sleep(100);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        blueAnim.start();
                        orangeAnim1.start();
                        orangeAnim2.start();
                        yellowAnim.start();
                    }
                });
            }
        }.start();

    }

    private void setWheelAnim(){

        new Thread() {
            public void run() {
                SystemClock.sleep(100);
                // The rotation is built here but started only on the handler's thread; it turns 0
                // to 360 degrees about each image's centre, so one 300 ms turn plus 20 repeats
                // gives 21 turns, about 6.3 s, and then it stops.
                final RotateAnimation rotateAnimation1 = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation1.setDuration(300);
                rotateAnimation1.setRepeatCount(20);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // One animation object drives both wheels, so they turn in step.
                        iv_yh_wheel1.startAnimation(rotateAnimation1);
                        iv_yh_wheel2.startAnimation(rotateAnimation1);
                    }
                });
            }
        }.start();
    }

    /**
     * Field initialisers run before any constructor body calls init, so this handler exists before
     * the worker threads post to it; the no-argument Handler binds to the looper of the thread
     * that builds the view. handleMessage does nothing, since only posted runnables are used.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };

    private void setTextAnim(){
        // Same delayed start as setFengzhengAnim; this resource must also be an animation-list.
        iv_text.setBackgroundResource(R.drawable.car_move_text);
        final AnimationDrawable anim = (AnimationDrawable) iv_text.getBackground();
        new Thread() {
            public void run() {
                SystemClock.sleep(100);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        anim.start();
                    }
                });
            }
        }.start();
    }

}
