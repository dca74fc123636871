/*
 * Runs a daily hammer-the-car prize draw. On start it reads an activity id from the intent and
 * asks the server for today's counts. Those counts drive the three highlighted text lines and
 * which of six car images is shown. A tap on the car or the beat button plays a hammer animation
 * and sends a draw request at the same time. Whichever of the two finishes last calls
 * onShakeResult, which shows the reward dialog or the out-of-hammers tip and refreshes the counts.
 * EventBus events from elsewhere trigger the recovery animation, the address prompt and a fresh
 * count request.
 */
package com.torlavel.more.breaker.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.ShakeNumGetBean;
import com.torlavel.more.breaker.bean.ShakingBean;
import com.torlavel.more.breaker.event.CarRecoverEvent;
import com.torlavel.more.breaker.event.SearchEvent;
import com.torlavel.more.breaker.event.ShakeNumRefreshEvent;
import com.torlavel.more.breaker.ui.account.AddressActivity;
import com.torlavel.more.breaker.ui.account.ShakeMyGoodsActivity;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.BeatCarTipDialog;
import com.torlavel.more.breaker.ui.dialog.ShakeResultDialog;
import com.torlavel.more.breaker.util.TokenUrlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 砸车抽奖
 */
public class BeatCarActivity extends BaseAppGeneralActivity {

    /**
     * The fields marked with Bind are filled by BeatCarActivity$$ViewBinder. They are null until
     * it runs and again after unbind.
     */
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_num_leave2recover)
    TextView tvNumLeave2recover;
    @Bind(R.id.tv_num_leave_money)
    TextView tvNumLeaveMoney;
    @Bind(R.id.tv_beat)
    TextView tvBeat;
    @Bind(R.id.tv_num_leave_today)
    TextView tvNumLeaveToday;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_idea)
    TextView tvIdea;
    @Bind(R.id.tv_record)
    TextView tvRecord;
    @Bind(R.id.imv_static_car)
    ImageView imvStaticCar;
    @Bind(R.id.imv_hammer)
    ImageView imvHammer;
    @Bind(R.id.imv_anim_fixcar)
    ImageView imvAnimFixcar;
    @Bind(R.id.imv_anim_breakgo)
    ImageView imvAnimBreakgo;
    @Bind(R.id.imv_anim_newcar)
    ImageView imvAnimNewcar;
    @Bind(R.id.bar_shake_result)
    ProgressBar barShakeResult; // 摇奖结果读取中数据
    @Bind(R.id.tv_recovering)
    TextView tvRecovering;
    private Vibrator vibrator;
    private Dialog progressDialog; // 进度框
    private ShakeResultDialog rewardDialog; // 奖励对话框
    /**
     * One image per repair stage; carLevel indexes this array, so it is always kept between 0 and
     * 5.
     */
    private final int[] carImageIds = {R.drawable.beatcar_car1,
            R.drawable.beatcar_car2,
            R.drawable.beatcar_car3,
            R.drawable.beatcar_car4,
            R.drawable.beatcar_car5,
            R.drawable.beatcar_car6};
    /**
     * Sent with both server requests and appended to every H5 page link and share link. It stays
     * empty until initEvent reads it from the intent.
     */
    private String activityId = "";
    private int remainToday = 0; // 当前剩余锤数
    private int hammersUsedToday; // 当天已经砸了多少锤
    /**
     * Comes from the server's reward_use value. updateTexts and updateCarImage both divide by it
     * with %.
     */
    private int hammersPerCar; // 多少锤可以修好一辆车
    private int hammersToRecover; // 还差多少锤可以回收车
    private String dailyRewards = "0"; // 当日回收后奖励
    private boolean dataLoaded = false; // 是否加载了剩余数据
    /**
     * False from the moment a draw request is sent until its success or error callback runs.
     * Together with isShaking it decides who handles the result.
     */
    private boolean canShake = true; // 是否还能继续扔，true-> 可以扔
    private UniversalPresenter shakingPresenter;
    private UniversalPresenter shakeNumPresenter;
    private boolean hasError = false; // 是否发生错误
    /**
     * True while the hammer animation runs. It also blocks new taps and keeps an early server
     * reply from being shown before the swing ends.
     */
    private boolean isShaking = false; // 是否正在摇
    /**
     * The result of the last draw, or null after an error or before any reply. When it is
     * non-null, onShakeResult takes its counts as the truth instead of the local increments.
     */
    private ShakingBean.DataBean shakeData;
    private ShakingBean.RewardListBean rewardBean; // 红包奖励
    /**
     * Holds the server's error text until the hammer animation ends. It is passed to onShakeResult
     * from there.
     */
    private String errorMessage = "";
    private int carLevel = 0; // 当前车的修复级别 0-5，共6级

    @Override
    public void initView() {
        // Called by the base activity before the views are bound, so the layout must be set here
        // first.
        setContentView(R.layout.activity_beat_car);
    }

    @Override
    public void init() {
        layoutTitle.setText("每日抽奖");
        // setFlags replaces all paint flags, so anti-aliasing is passed again together with the
        // underline to keep the text smooth.
        tvShare.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvIdea.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initEvent() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activityId = getIntent().getStringExtra("id");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Sends the first count request only after activityId has been read from the intent,
        // because the request carries that id.
        requestShakeNum();
    }

    private void requestShakeNum() {
        // The presenter is created on first use and reused. ShakeNumRefreshEvent calls this method
        // again.
        if (shakeNumPresenter == null) {
            shakeNumPresenter = new UniversalPresenter(new ShakeNumView(), ApiService.ShakeRemainCount.class);
        }
        shakeNumPresenter.receiveData(1, activityId);
        // The progress dialog is kept so that both ShakeNumView callbacks, success and error, can
        // close it through dismissProgress.
        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 播放锤子动画 并且请求服务器数据
     */
    private void playHammerAnimation() {
        // dataLoaded becomes true only after a successful count reply. Until then a tap shows a
        // toast instead of starting a draw.
        if (!dataLoaded) {
            UIUtils.showToastSafe("数据获取失败，请返回重试");
            return;
        }
        isShaking = true;
        imvHammer.setVisibility(View.VISIBLE);
        // The pivot is given in pixels of the hammer image, so the rotation turns around a point
        // inside the image rather than its center.
        imvHammer.setPivotX(175f);
        imvHammer.setPivotY(170f);
        ObjectAnimator animator;
        // 木锤先向下旋转到20，再从30甩到目标角度
        final ObjectAnimator hammerOrignAnimator = new ObjectAnimator();
        animator = ObjectAnimator.ofFloat(imvHammer, "rotation", 0f, 20f);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        // The swing gets deeper on the last two car stages. carLevel 4 gives -75 degrees, carLevel
        // 5 gives -85, and every other stage gives -60.
        int hammerToAngle = -60;
        if (carLevel == carImageIds.length - 2) {
            hammerToAngle = -75;
            MyLogV2.d_general("旋转" + hammerToAngle);
        } else if (carLevel == carImageIds.length - 1) {
            hammerToAngle = -85;
            MyLogV2.d_general("旋转" + hammerToAngle);
        }
        // The second stage starts at 30 degrees, not at the 20 where the first stage ended, so the
        // hammer jumps slightly before the overshoot swing.
        ObjectAnimator hammerTargetAnimator = ObjectAnimator.ofFloat(imvHammer, "rotation", 30f, hammerToAngle);
        hammerTargetAnimator.setDuration(150);
        hammerTargetAnimator.setInterpolator(new OvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // The two stages run in order: a 200 ms wind-up, then a 150 ms strike. The draw request is
        // sent at the end of this method, so the network call and the animation run side by side.
        animatorSet.play(animator).before(hammerTargetAnimator);
        animatorSet.start();

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isShaking is cleared before onShakeResult is called; otherwise its guard would
                // reject the call. If the server has not replied yet, canShake is still false and
                // this call returns without doing anything. The later server callback then handles
                // the result.
                isShaking = false;
                imvHammer.setVisibility(View.GONE);
                // 车子抖动一下
                final ObjectAnimator hammerOrignAnimator = new ObjectAnimator();
                // Rotates the car from 0 to 8, then -6, then back to 0 degrees in 100 ms, a short
                // wobble that ends level.
                ObjectAnimator animator = (ObjectAnimator) ObjectAnimator.ofFloat(imvStaticCar, "rotation", 0f, 8f, -6f, 0f);
                animator.setDuration(100);
                animator.setInterpolator(new AnticipateOvershootInterpolator());
                animator.start();
                // 震动
                try {
                    // A missing or failing vibrator is caught, so the result below is still
                    // processed.
                    vibrator.vibrate(100);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // 处理结果
                onShakeResult(errorMessage, rewardBean);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 请求数据
        requestShaking();

    }

    private void requestShaking() {
        // The spinner stays visible until onShakeResult actually handles the result.
        barShakeResult.setVisibility(View.VISIBLE);
        // Clears the state of the previous draw so that a stale reward or error cannot be shown
        // when the animation ends before the new reply arrives.
        canShake = false;
        hasError = false;
        errorMessage = "";
        rewardBean = null;
        shakeData = null;
        if (shakingPresenter == null) {
            shakingPresenter = new UniversalPresenter(new ShakingView(), ApiService.ShakePrize.class);
        }
        shakingPresenter.receiveData(1, activityId);
    }

    // 初始化或更新所有的TextView文本内容
    private void updateTexts() {

        // 离可回收还差 .. 锤
        hammersToRecover = hammersPerCar - hammersUsedToday % hammersPerCar;
        // Hammers still needed to finish the current car. For example, with 10 per car and 23 used
        // today, 23 % 10 = 3, so 7 are left.
        if (hammersToRecover < 0) hammersToRecover = 0;
        String leave2recoverText = "离可回收还差 " + hammersToRecover + " 锤";
        try {
            SpannableString spannableString = new SpannableString(leave2recoverText);
            String highLight = hammersToRecover + "";
            // indexOf finds the first place the number appears. The label has no other digits
            // before it, so the span covers exactly the count.
            int start = leave2recoverText.indexOf("" + highLight);
            int end = start + String.valueOf(hammersToRecover).length();
            TextAppearanceSpan txtAppearanceSpanBlue = new TextAppearanceSpan(this, R.style.style_txtcolor_FFE220);
            spannableString.setSpan(txtAppearanceSpanBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNumLeave2recover.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            tvNumLeave2recover.setText(leave2recoverText);
        }

        // 回收后最多可以得 xxx红包
        if (StringUtils.isEmpty(dailyRewards)) dailyRewards = "0";
        // An empty reward from the server is shown as 0 so the highlighted part is never blank.
        String rewardTxtHl = dailyRewards + "元 ";
        String leave2moneyText = "车辆当日回收后奖励 " + rewardTxtHl + "红包";
        try {
            SpannableString spannableString = new SpannableString(leave2moneyText);
            // The amount is highlighted together with its "元 " suffix, so the span covers both.
            int start = leave2moneyText.indexOf(rewardTxtHl);
            int end = start + rewardTxtHl.length();
            TextAppearanceSpan txtAppearanceSpanBlue = new TextAppearanceSpan(this, R.style.style_txtcolor_FFE220);
            spannableString.setSpan(txtAppearanceSpanBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNumLeaveMoney.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            tvNumLeaveMoney.setText(leave2moneyText);
        }

        // 今天还能砸
        if (remainToday < 0) remainToday = 0;
        // A negative remainder is shown as 0, and the value is also saved back to remainToday.
        String leaveCountText = "今天还可以砸： " + remainToday + " 锤";
        try {
            SpannableString spannableString = new SpannableString(leaveCountText);
            String highLight = "" + remainToday;
            int start = leaveCountText.indexOf(highLight);
            int end = start + String.valueOf(remainToday).length();
            TextAppearanceSpan txtAppearanceSpanBlue = new TextAppearanceSpan(this, R.style.style_txtcolor_FFE220);
            spannableString.setSpan(txtAppearanceSpanBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNumLeaveToday.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            tvNumLeaveToday.setText(leaveCountText);
        }
    }

    // 改变车图 或者 重新开始
    private void updateCarImage() {
        // 等级数比图片数少一
        int level = carImageIds.length - 1;
        // 每隔几锤就换一个图片
        int res = hammersPerCar / level;
        // 求出应该显示第几个状态
        res = res <= 0 ? 1 : res;
        // With six images there are five steps, and each step lasts hammersPerCar / 5 hammers, at
        // least 1. For example, 10 per car gives steps of 2, so 23 used gives 3 / 2 = stage 1.
        // With 3 per car the step is 1, so 2 used gives stage 2.
        carLevel = (hammersUsedToday % hammersPerCar) / res;
        if (carLevel < 0) carLevel = 0;
        // A large remainder can go past the last image. For example, 14 per car gives steps of 2,
        // and 13 / 2 = 6, which is clamped to 5.
        if (carLevel > carImageIds.length - 1) carLevel = (carImageIds.length - 1);
        imvStaticCar.setImageResource(carImageIds[carLevel]);
        // 如果是 大于第二个图片 那么新图片顶部就往上移一下
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imvStaticCar.getLayoutParams();
        params.topMargin = 0;
        // Stages 2 and up use images that need a different top offset. The margin is reset to 0
        // first, so moving back to a lower stage removes the offset again.
        if (carLevel >= 2) params.topMargin = UIUtils.getDimens(R.dimen.beatcar_fix_pic_top);
        imvStaticCar.setLayoutParams(params);
    }

    private void dismissProgress() {
        // Returns at once while the activity is finishing. Otherwise it closes the dialog if
        // showing and drops the reference.
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @OnClick({R.id.imv_static_car, R.id.layout_title_left, R.id.imv_toplist,
            R.id.tv_beat, R.id.tv_share, R.id.tv_idea, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left: // 关闭
                finishAndAnimation();
                break;
            case R.id.imv_toplist: // 排行榜
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", Constant.url_h5_beatcar_toplist + activityId);
                intent.putExtra("needShare", false);
                intent.putExtra("h5_type", "h5_other");
                startActivity(intent);
                break;
            case R.id.imv_static_car: // 车
            case R.id.tv_beat: // 开始砸
                // Rejects a new tap while the hammer is swinging or a draw request is still
                // waiting for its reply.
                if (isShaking || !canShake) {
                    UIUtils.showToastSafe("正在开奖，不要心急哦！");
                    return;
                }
                playHammerAnimation();
                break;
            case R.id.tv_share: // 分享
                Intent iShare = new Intent(this, ShareDialogActivity.class);
                iShare.putExtra("title", "邀你一起抽大奖!");
                iShare.putExtra("content", "扳扳问答，有问必答。专业汽修技师为您在线解答用车问题，更有超多福利等你来");
                iShare.putExtra("share_url", TokenUrlUtil.appendToken(Constant.url_h5_beatcar + activityId));
                startActivityBottomAnim(iShare);
                break;
            case R.id.tv_idea: // 创意奖品
                openIdeaPage();
                break;
            case R.id.tv_record: // 我的奖品记录
                Intent iRecord = new Intent(this, ShakeMyGoodsActivity.class);
                iRecord.putExtra("id", activityId);
                startActivity(iRecord);
                break;
        }
    }

    //====================================================================
    // 砸车逻辑
    //====================================================================

    /**
     * 摇奖结果
     *
     * @param message 错误信息
     * @param reward  奖品信息 有信息代表要弹出红包
     */
    private void onShakeResult(String message, ShakingBean.RewardListBean reward) {
        // Both the animation end and the server reply call this method; only the later of the two
        // gets past this guard. If the reply comes first, isShaking is still true and it returns.
        // If the animation ends first, canShake is still false and it returns.
        if (!canShake || isShaking) return;

        barShakeResult.setVisibility(View.INVISIBLE);
        if (hasError) {
            MyLogV2.e_net("error=" + message);
            // The server's "noTime" error means today's hammers are used up. It closes any reward
            // dialog, shows the tip dialog with request code 100 and sets the remaining count to
            // 0.
            if (StringUtils.isNotEmpty(message) && message.equals("noTime")) {
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }
                showNoTimeDialog(); // 砸完了 弹出去分享去留言 对话框
                remainToday = 0;
                updateTexts(); // 重新更新文本
                updateCarImage(); // 图片刷新
            } else {
                // Any other error, including the empty message from a null reply, shows as a
                // toast, with the timeout string used when the message is empty.
                UIUtils.showToastSafe(StringUtils.isNotEmpty(message) ? message : UIUtils.getString(R.string.errorTimeOut));
            }
            return;
        }
        // Counts one hammer locally. The server counts replace these numbers whenever a draw
        // result is present.
        remainToday = remainToday - 1;
        hammersUsedToday = hammersUsedToday + 1;
        if (shakeData != null) {
            remainToday = shakeData.getRemain_count();
            hammersUsedToday = shakeData.getDay_use_num();
            // One reward dialog is reused across draws. If one already exists it is dismissed
            // before new content is put in it.
            if (rewardDialog == null) {
                rewardDialog = new ShakeResultDialog(this, R.style.CustomDialogTranslate);
            } else {
                rewardDialog.dismiss();
            }
            // A cash reward updates only the texts and leaves the car image unchanged. A non-cash
            // result also advances the car image and marks the data as a car hit before it is
            // shown.
            if (reward != null) { // 是红包
                updateTexts(); // 重新更新文本
                rewardDialog.showRewardInfo(reward); // 红包奖励
            } else { // 不是红包
                updateTexts(); // 重新更新文本
                updateCarImage(); // 图片刷新
                shakeData.setBeatCar(true);
                rewardDialog.showShakeInfo(shakeData);
            }
            rewardDialog.show();
        } else {
            updateTexts(); // 重新更新文本
            updateCarImage(); // 图片刷新
        }
    }

    // 播放恢复动画（三段逐帧动画依次播放）
    private void playRecoverAnimation() {
        // Plays the repair, break-away and new-car frame animations one after another in place of
        // the static car. The static image comes back at the end with its stage recomputed.
        imvStaticCar.setVisibility(View.GONE);
        imvAnimFixcar.setVisibility(View.VISIBLE);
        final AnimationDrawable fixDrawable = (AnimationDrawable) imvAnimFixcar.getDrawable();
        fixDrawable.start();
        int fixTotalDuration = 0;
        // The length of each stage is the sum of its frame durations. That sum is handed to
        // RxJavaUtil.delayLoad, whose callback hides the stage and starts the next one.
        for (int i = 0, l = fixDrawable.getNumberOfFrames(); i < l; i++) { // 累加所有帧的时长
            fixTotalDuration += fixDrawable.getDuration(i);
        }
        RxJavaUtil.delayLoad(fixTotalDuration, new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                imvAnimFixcar.setVisibility(View.GONE);
                fixDrawable.stop();
                imvAnimBreakgo.setVisibility(View.VISIBLE);
                final AnimationDrawable breakDrawable = (AnimationDrawable) imvAnimBreakgo.getDrawable();
                breakDrawable.start();
                int breakTotalDuration = 0;
                for (int i = 0, l = breakDrawable.getNumberOfFrames(); i < l; i++) {
                    breakTotalDuration += breakDrawable.getDuration(i);
                }
                RxJavaUtil.delayLoad(breakTotalDuration, new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        imvAnimBreakgo.setVisibility(View.GONE);
                        breakDrawable.stop();
                        imvAnimNewcar.setVisibility(View.VISIBLE);
                        final AnimationDrawable newDrawable = (AnimationDrawable) imvAnimNewcar.getDrawable();
                        newDrawable.start();
                        int newTotalDuration = 0;
                        for (int i = 0, l = newDrawable.getNumberOfFrames(); i < l; i++) {
                            newTotalDuration += newDrawable.getDuration(i);
                        }
                        RxJavaUtil.delayLoad(newTotalDuration, new RxJavaUtil.RxCallBack() {
                            @Override
                            public void loadOver() {
                                imvAnimNewcar.setVisibility(View.GONE);
                                newDrawable.stop();
                                // Shows the static car again and restores the remaining-hammer
                                // line that the CarRecoverEvent handler hid.
                                imvStaticCar.setVisibility(View.VISIBLE);
                                updateCarImage(); // 更新车图
                                tvRecovering.setVisibility(View.INVISIBLE);
                                tvNumLeave2recover.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
            }
        });

    }

    private void showNoTimeDialog() {
        Intent i = new Intent(this, BeatCarTipDialog.class);
        i.putExtra("title", "当前锤数已经用完了，快去获取更多次数吧");
        i.putExtra("ok1", "不用了");
        i.putExtra("ok2", "去看看");
        // Request code 100 tells onActivityResult that the reply comes from the out-of-hammers
        // tip.
        startActivityForResultNoAnim(i, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         砸完的对话框 按钮点击
         */
        if (requestCode == 100 && resultCode == 200) {
            // Both tip dialogs answer with result code 200 and the id of the button pressed in the
            // "viewId" extra. Only tv_ok2 leads anywhere; any other id, or -1 when the extra is
            // missing, does nothing.
            if (data != null) {
                int viewId = data.getIntExtra("viewId", -1);
                switch (viewId) {
                    case R.id.tv_ok2: // 创意奖品
                        openIdeaPage();
                        break;
                }
            }
        }
        /*
         中奖后 点击 填写地址 点击事件
         */
        else if (requestCode == 101 && resultCode == 200) {
            // Request code 101 comes from the prize-won prompt in the SearchEvent handler. Its
            // confirm button opens the address screen.
            if (data != null) {
                int viewId = data.getIntExtra("viewId", -1);
                switch (viewId) {
                    case R.id.tv_ok2: // 前往手动填写地址
                        Intent iAddress = new Intent(this, AddressActivity.class);
                        startActivity(iAddress);
                        break;
                }
            }
        }
    }

    /**
     * Opens the creative-prizes H5 page for this activity, with sharing turned off. It is reached
     * from the tv_idea link and from the confirm button of the out-of-hammers tip.
     */
    private void openIdeaPage() {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", Constant.url_h5_beatcar_idea + activityId);
        intent.putExtra("needShare", false);
        intent.putExtra("h5_type", "h5_other");
        startActivity(intent);
    }

    // ============================================
    // 请求服务器
    // ============================================

    /**
     * 获取还能砸几锤
     */
    private class ShakeNumView extends UniversalViewImpl {
        /**
         * Receives the count reply and passes it to bindShakeNum after casting it to
         * ShakeNumGetBean.DataBean.
         */
        @Override
        public void showData(int flag, Object bean) {
            bindShakeNum(flag, (ShakeNumGetBean.DataBean) bean);
        }

        /**
         * Stores the server's counts and marks the data as loaded, which lets the hammer start. It
         * then redraws the texts and the car, which must come after all four values are set, and
         * closes the progress dialog.
         */
        public void bindShakeNum(int flag, ShakeNumGetBean.DataBean bean) {
            dataLoaded = true; // 数据存在
            // 剩余
            remainToday = bean.getRemain_count();

            // 多少多少锤可以修好一辆车 == 要求的锤数
            hammersPerCar = bean.getReward_use();

            // 今天已经砸了多少锤
            hammersUsedToday = bean.getDay_use_num();

            // 回收后可以获得多少钱
            dailyRewards = bean.getDaily_rewards();
            updateTexts();
            updateCarImage();
            dismissProgress();
        }

        /**
         * On failure dataLoaded goes back to false, so taps only show a toast until a later count
         * request succeeds.
         */
        @Override
        public void showError(String message) {
            super.showError(message);
            dataLoaded = false;
            dismissProgress();
        }
    }

    /**
     * Receives the draw reply. Both of its callbacks set canShake back to true and then try
     * onShakeResult, which waits for the hammer animation if it is still running.
     */
    private class ShakingView extends UniversalViewImpl {
        @Override
        public void showData(int flag, Object bean) {
            bindShaking(flag, (ShakingBean) bean);
        }

        public void bindShaking(int flag, ShakingBean bean) {
            // A null reply is treated as an error with an empty message, which onShakeResult turns
            // into the timeout toast.
            if (bean == null) {
                showError("");
                return;
            }
            // The result fields are stored before onShakeResult runs, because if the animation is
            // still playing, its end handler will read them instead.
            canShake = true;
            // 奖品信息
            shakeData = bean.getData();
            // 没有错误
            errorMessage = "";
            // 是否是红包
            rewardBean = bean.getReward_list();
            onShakeResult("", rewardBean);
        }

        /**
         * Clears any earlier result and stores the message for the animation end handler. hasError
         * makes onShakeResult take its error branch.
         */
        @Override
        public void showError(String message) {
            canShake = true;
            hasError = true;
            shakeData = null;
            errorMessage = message;
            rewardBean = null;
            onShakeResult(message, rewardBean);
        }
    }


    //====================================================================
    // 物理回收
    //====================================================================

    @Override
    protected void onDestroy() {
        // dismissRewardDialog returns at once while the activity is finishing. The EventBus
        // subscriber is always removed, so no event reaches a destroyed activity.
        super.onDestroy();
        dismissRewardDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns at once while the activity is finishing. Otherwise it closes the reward dialog if
     * showing and drops the reference.
     */
    private void dismissRewardDialog() {
        if (isFinishing()) return;
        if (rewardDialog != null) {
            if (rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            rewardDialog = null;
        }
    }

    //====================================================================
    // 接口回调
    //====================================================================

    // 播放车辆回收动画
    @Subscribe
    public void onMainThread(CarRecoverEvent event) {
        // Events are ignored while the activity is finishing. Otherwise the recovering label
        // replaces the remaining-hammer line until the final animation stage swaps them back.
        if (isFinishing()) return;
        tvRecovering.setVisibility(View.VISIBLE);
        tvNumLeave2recover.setVisibility(View.INVISIBLE);
        playRecoverAnimation();
    }

    // 中奖后提示前往填写收货地址
    @Subscribe
    public void onMainThread(SearchEvent event) {
        if (isFinishing()) return;
        Intent i = new Intent(this, BeatCarTipDialog.class);
        // The event's query text is used as the prize name in the prompt. The answer comes back to
        // onActivityResult under request code 101.
        i.putExtra("title", "恭喜您获得" + event.getQuery() + "，为了确保您能收到奖品，请前往个人中心填写收货地址");
        i.putExtra("ok1", "不用了");
        i.putExtra("ok2", "好的");
        startActivityForResultNoAnim(i, 101);
    }

    // 请求车辆状态
    @Subscribe
    public void onMainThread(ShakeNumRefreshEvent event) {
        // Sends a fresh count request, which also opens a new progress dialog.
        requestShakeNum();
    }

}
