/*
 * Hosts a car picker whose brand, series and type steps are fragments placed in three FrameLayout
 * panels that slide in from the right. onCreate fades the backdrop in and shows the brand panel
 * 200 ms later. Fragment callbacks then move forward or back between panels; showBrand and
 * showSeries take a reverse flag that slides the later panel out instead. A chosen brand (fixer
 * role), series or car type is returned through the OnResultCallBack given to start, and the
 * activity finishes. Tapping the backdrop, or an OnClose call, fades it out over 100 ms before
 * finishing.
 */
package car.more.worse.ui.carpicker;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import car.more.worse.Core;
import car.more.worse.base.BaseActivityAttacher;
import car.more.worse.model.bean.car.CarBrand;
import car.more.worse.model.bean.car.CarSeries;
import car.more.worse.model.bean.car.CarType;

import com.torlavel.more.R;

import org.torbevo.core.attacher.ActivityAttacher;

/**
 * 选择汽车
 */
public class CarPickerActivity extends BaseActivityAttacher
        implements CarPickerBrandFragment.OnFCloseListener,
        CarPickerBrandFragment.OnFBrandOnItemClickListener,
        CarPickerSeriesFragment.OnFSeriesItemClickListener,
        CarPickerModelsFragment.OnCarSelectedListener,
        CarPickerBrandFragment.OnFBackListener {

    /**
     * The callback passed here is what getResultCallback hands back when a choice is made.
     */
    public static void start(Activity activity, OnResultCallBack callBack){
        ActivityAttacher.startActivity(activity, CarPickerActivity.class, callBack);
    }

    /**
     * Each step fragment is created on its first show and reused afterwards.
     */
    CarPickerBrandFragment fragBrand;
    CarPickerSeriesFragment fragSeries;
    CarPickerModelsFragment fragCarType;
    private Fragment currentShownFragment;
    private View currentShownView;
    /**
     * The brand and series last handed to their fragments. They are compared by reference to skip
     * a refresh when the same object comes again.
     */
    CarBrand currentCarBrand;
    CarSeries currentCarSeries;

    FrameLayout container, root_brand, root_series, root_type;
    /**
     * Full-screen backdrop. Its alpha is animated on open and close, and a tap on it closes the
     * picker.
     */
    View rooot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_carmath_ac_car_picker);
        container = (FrameLayout) findViewById(R.id.container);
        root_brand = (FrameLayout) findViewById(R.id.root_brand);
        root_series = (FrameLayout) findViewById(R.id.root_series);
        root_type = (FrameLayout) findViewById(R.id.root_type);
        rooot = findViewById(R.id.fl_background);
        rooot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish2();
            }
        });

        // The backdrop fades from half to full opacity over 400 ms.
        ValueAnimator va = ValueAnimator.ofFloat(0.5f, 1);
        va.setDuration(400);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float)animation.getAnimatedValue();
                rooot.setAlpha(alpha);
            }
        });
        va.start();

        // The brand panel starts its slide 200 ms after the fade begins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBrand(false);
            }
        }, 200);
    }

    @Override
    public void OnBrandItemClick(CarBrand brand) {
        // In the fixer role a brand is the final answer; otherwise the series step opens for it.
        if (Core.isFixer()) {
            // The callback is held in a local before finish() and invoked after it.
            final OnResultCallBack callBack = getResultCallback();
            finish();
            callBack.onResult(brand);
        } else {
            showSeries(brand, false);
        }
    }

    @Override
    public void OnClose() {
        finish2();
    }

    @Override
    public void onSeriesItemClick(CarSeries carSeries) {
        // Both roles get the series back through the callback, and the picker closes.
        if (Core.isFixer()) {
            OnResultCallBack callBack = getResultCallback();
            finish();
            callBack.onResult(carSeries);
        } else {
            OnResultCallBack callBack = getResultCallback();
            finish();

            callBack.onResult(carSeries);
        }
    }

    @Override
    public void onCarSelected(CarType car) {
        OnResultCallBack callBack = getResultCallback();
        finish();
        callBack.onResult(car);
    }

    /**
     * reverse true means going back: the series panel slides out to the right, and the brand panel
     * is left as it is.
     */
    private void showBrand(boolean reverse) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added to root_brand only on the first call.
        if (null == fragBrand) {
            fragBrand = new CarPickerBrandFragment();
            fragmentTransaction.add(R.id.root_brand, fragBrand).commit();
        }

        currentShownView = root_brand;
        if (!reverse) {
            showFromRight(root_brand);
        } else {
            hideToRight(root_series);
        }
    }

    private void showSeries(CarBrand brand, boolean reverse) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null == fragSeries) {
            // On the first call, the brand reaches the new fragment as its "brand" argument.
            this.currentCarBrand = brand;
            fragSeries = new CarPickerSeriesFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("brand", currentCarBrand);
            fragSeries.setArguments(bundle);

            fragmentTransaction.add(R.id.root_series, fragSeries).commit();
        } else {
            // On later calls, a null brand (coming back from the type step) keeps the current
            // list. A different brand object triggers refreshInfo.
            if (brand != null && currentCarBrand != brand) {
                currentCarBrand = brand;
                fragSeries.refreshInfo(currentCarBrand);
            }
        }

        if (!reverse) {
            this.showFromRight(root_series);
        } else {
            // Going back, the type panel slides out to the right.
            hideToRight(root_type);
        }
        currentShownView = root_series;
    }

    private void showCarType(CarSeries carSeries) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null == fragCarType) {
            this.currentCarSeries = carSeries;
            fragCarType = new CarPickerModelsFragment();
            Bundle bundle = new Bundle();
            // The series reaches the models fragment under the key "car".
            bundle.putSerializable("car", carSeries);
            fragCarType.setArguments(bundle);

            fragmentTransaction.add(R.id.root_type, fragCarType).commit();
        } else {
            if (carSeries != null && currentCarSeries != carSeries) {
                // 修改
                currentCarSeries = carSeries;
                fragCarType.refreshInfo(currentCarSeries);
            }
        }

        showFromRight(root_type);
        currentShownView = root_type;
    }

    private void finish2() {
        // The backdrop fades from full to zero over 100 ms, and the activity finishes only when
        // that fade ends.
        ValueAnimator va = ValueAnimator.ofFloat(1, 0);
        va.setDuration(100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float)animation.getAnimatedValue();
                rooot.setAlpha(alpha);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
                // Called right after finish(), so the closing transition uses hold_stand for the
                // screen coming back and slide_out_to_right for this one.
                getActivity().overridePendingTransition(R.anim.hold_stand, R.anim.slide_out_to_right);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    @Override
    public void onBackFromSeries() {
        // Back from the series step reverses the series slide.
        showBrand(true);
    }

    @Override
    public void onBackFromType() {
        // A null brand keeps the series fragment's current brand, and reverse slides the type
        // panel out.
        showSeries(null, true);
    }


    /**
     * The view is set VISIBLE before the slide-in starts, since a GONE view does not animate.
     */
    private void showFromRight(final View v) {
        // Cancels any slide still running on this panel, so the new one starts from its own first
        // frame.
        v.clearAnimation();
        v.setVisibility(View.VISIBLE);
        Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right);
        v.setAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animIn.start();
    }

    private void showFromLeft(final View v) {
        v.clearAnimation();
        // Unlike showFromRight, this sets the view VISIBLE only when the slide ends.
        Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_left);
        v.setAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animIn.start();
    }

    private void hideToRight(final View targetExit) {
        targetExit.clearAnimation();
        Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_right);
        targetExit.setAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE at the end means the panel stays drawn during the slide, then leaves layout
                // and touch handling.
                targetExit.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animIn.start();
    }

    private void hideToLeft(final View targetExit) {
        targetExit.clearAnimation();
        Animation animIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_left);
        targetExit.setAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                targetExit.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animIn.start();
    }
}
