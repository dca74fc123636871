/*
 * Shows the outcome of a shake in one of two modes: a shake result (ShakeInfoBean) or an extra
 * reward (ShakingBean.RewardListBean). Each public show method sets one bean and clears the other,
 * binds the views, then plays the entry animation. It never calls show() itself, so the caller
 * must. Binding fills the url field, which decides what the OK button does: an empty url shows an
 * optional toast and dismisses, while any other url opens H5Activity with that url. Binding also
 * installs the dismiss listener that posts the EventBus event for the current mode.
 */
package com.torlavel.more.breaker.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.bean.ShakeInfoBean;
import com.torlavel.more.breaker.bean.ShakingBean;
import com.torlavel.more.breaker.event.ExtraRewardEvent;
import com.torlavel.more.breaker.event.SearchEvent;
import com.torlavel.more.breaker.ui.base.H5Activity;

import org.greenrobot.eventbus.EventBus;

public class ShakeResultDialog extends Dialog implements View.OnClickListener{
    ViewGroup rootView;
    ImageView imageView;
    TextView titleView;
    TextView tipView;
    TextView okButton;
    private ShakeInfoBean shakeInfo;
    private ShakingBean.RewardListBean rewardInfo;
    /**
     * Page the OK button opens; every bind rewrites it, and an empty value means OK only
     * dismisses.
     */
    private String url = "";

    public ShakeResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Clearing rewardInfo makes onClick and the dismiss listeners treat the dialog as shake mode
     * only.
     */
    public void showShakeInfo(ShakeInfoBean info){
        this.shakeInfo = info;
        this.rewardInfo = null;
        bindShakeInfo();
        playEnterAnimation();
    }

    public void showRewardInfo(ShakingBean.RewardListBean info){
        this.rewardInfo = info;
        this.shakeInfo = null;
        bindRewardInfo();
        playEnterAnimation();
    }

    /**
     * rootView is the container the entry animation moves. A touch outside cancels the dialog,
     * which also fires whichever dismiss listener the last bind set.
     */
    private void initView(Context context){
        View root =  LayoutInflater.from(context).inflate(R.layout.activity_shake_dialog,null);
        rootView = (ViewGroup)root.findViewById(R.id.vg_root);
        tipView = (TextView) root.findViewById(R.id.tv_tip);
        imageView = (ImageView) root.findViewById(R.id.imv_pic);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        okButton = (TextView) root.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Slides rootView from 100 px above into place over 200 ms while fading it in over 300 ms, so
     * the fade ends 100 ms after the slide.
     */
    private void playEnterAnimation(){

        ObjectAnimator animyY = new ObjectAnimator();
        animyY = ObjectAnimator.ofFloat(rootView,"translationY",-100,0);
        animyY.setDuration(200);
        animyY.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animA = new ObjectAnimator();
        animA = ObjectAnimator.ofFloat(rootView,"alpha",0,1);
        animA.setDuration(300);
        animA.setInterpolator(new AccelerateInterpolator());

        AnimatorSet playTogether = new AnimatorSet();
        playTogether.play(animyY).with(animA);
        playTogether.start();
    }

    private void bindShakeInfo(){
        // A null bean leaves the views, url and dismiss listener from the previous bind in place.
        if (shakeInfo == null) return;
        titleView.setText(shakeInfo.getPrize());
        if (shakeInfo.isBeatCar()){
            tipView.setVisibility(View.VISIBLE);
        }else{
            tipView.setVisibility(View.GONE);
        }
        // Picks the button outcome. A win with a url, for example info "x", sets url to "x" so OK
        // opens it. A win without a url, or any loss, leaves url empty so OK just dismisses.
        if (shakeInfo.isBingo()){
            tipView.setText("功夫不负有锤人");
            if (shakeInfo.isUrl()){
                url = shakeInfo.getInfo();
                okButton.setText("详情");
            }else{
                url = "";
                okButton.setText("收下");
            }
        }else{
            tipView.setText("机会留给下一锤");
            url = "";
            okButton.setText("继续");
        }
        if (StringUtils.isEmpty(shakeInfo.getImg())){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            final ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .isPlaceHolder(false)
                    .build();
            ImageLoaderPresenter.getInstance(getContext()).load(shakeInfo.getImg(), imageView, imageLoaderBean);
        }
        // Each bind replaces the dismiss listener, so only the latest mode's event fires. A
        // physical prize with no address posts a SearchEvent carrying the prize name.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (shakeInfo != null && shakeInfo.isRealObject() && !shakeInfo.hasAddress()){
                    EventBus.getDefault().post(new SearchEvent(shakeInfo.getPrize()));
                }
            }
        });
    }

    private void bindRewardInfo(){
        // Reset before the null check, so even a null reward leaves OK in dismiss mode.
        url = null;
        if (rewardInfo == null) return;
        titleView.setText(rewardInfo.getPrize());
        tipView.setText("恭喜您获得额外奖励\n砸车一时爽，一直砸，一直爽");
        okButton.setText("收下");
        rewardInfo.isBingo();
        if (StringUtils.isEmpty(rewardInfo.getImg())){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            final ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .isPlaceHolder(false)
                    .build();
            ImageLoaderPresenter.getInstance(getContext()).load(rewardInfo.getImg(), imageView, imageLoaderBean);
        }
        // Fires on every kind of dismissal while reward info is set, including OK and
        // outside-touch cancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (rewardInfo != null){
                    EventBus.getDefault().post(new ExtraRewardEvent());
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isEmpty(url)){
            // The wallet toast appears only for red-packet results or extra rewards.
            if ((shakeInfo != null && shakeInfo.isRedPacket()) || rewardInfo != null){
                UIUtils.showToastSafe("已存入“我的钱包”");
            }
            dismiss();
            return;
        }
        Intent intent = new Intent(getContext(), H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("h5_type","h5_ad");
        getContext().startActivity(intent);
        dismiss();
    }
}
