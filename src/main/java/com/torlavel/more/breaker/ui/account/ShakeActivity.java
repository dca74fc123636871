/*
 * Runs a shake-to-win lottery screen: an accelerometer reading over a limit, or a tap on the
 * animation image, starts a shake that plays sound, vibration and a frame animation while a
 * lottery request runs in parallel. On entry a first request loads today's remaining count and
 * prize list, and no shake starts until it answers. The animation end and the lottery response
 * each call handleResult, which acts only once canShake and !isAnimating both hold, so whichever
 * finishes last shows the prize dialog, an error text or the out-of-chances dialog.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.Constant;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.pritetra.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.bean.ShakeInfoBean;
import com.torlavel.more.breaker.bean.ShakeNumGetBean;
import com.torlavel.more.breaker.bean.UniversialDialogBean;
import com.torlavel.more.breaker.ui.ShareDialogActivity;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.ui.dialog.ShakeResultDialog;
import com.torlavel.more.breaker.ui.dialog.UniversialDialog;
import com.torlavel.more.breaker.util.TokenUrlUtil;
import com.torlavel.more.breaker.util.UmengEventTracker;

import java.lang.ref.WeakReference;

public class ShakeActivity extends BaseGeneralActivity implements SensorEventListener {

    /**
     * Steps of one shake, posted from a background thread at about 0, 500 and 1000 ms: START plays
     * sound, vibration and the frame animation, MID vibrates again, END runs the animation with a
     * timed stop.
     */
    private static final int MSG_SHAKE_START = 1;
    private static final int MSG_SHAKE_MID = 2;
    private static final int MSG_SHAKE_END = 3;

    private SensorManager sensorManager;
    private Sensor accelerometer;

    private Vibrator vibrator;
    private SoundPool soundPool;
    private int soundId;
    /**
     * Limit in m/s² checked on each axis separately; gravity alone is about 9.8, so a device at
     * rest never reaches 30 and only a hard jolt counts.
     */
    private final int shakeThreshold = 30;
    /**
     * True from the start of a shake until the frame animation stops; blocks new shakes and holds
     * back handleResult while set.
     */
    private boolean isAnimating = false;

    private MessageHandler handler;

    @Bind(R.id.imv_anim)
    ImageView imvAnim;

    @Bind(R.id.tv_shake_result_error)
    TextView tvShakeResultError;

    @Bind(R.id.bar_shake_result)
    ProgressBar barShakeResult;

    @Bind(R.id.vg_result)
    ViewGroup vgResult;

    @Bind(R.id.tv_more)
    TextView tvMore;

    @Bind(R.id.tv_myshake)
    TextView tvMyShake;

    @Bind(R.id.tv_goods_list)
    TextView tvGoodsList;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.tv_num)
    TextView tv_num;

    /**
     * Created on the first shake and reused for every later lottery request.
     */
    private UniversalPresenter presenter;

    private Dialog progressDialog;

    private String shakeId = "";
    private int remainCount = 0;
    /**
     * False while a lottery request is pending; cleared in requestShakeResult and set back by
     * either ShakeInfoCallback outcome.
     */
    private boolean canShake = true;
    private boolean hasError = false;//请求是否错误
    private String errorMessage = "";//请求错误信息
    private ShakeInfoBean shakeInfo;//请求正确 奖品信息
    /**
     * Set once the remaining-count request answers, on success or error; startShake does nothing
     * before then.
     */
    private boolean dataLoaded = false;

    /**
     * Created once and reused: each new prize dismisses it before it is filled and shown again.
     */
    private ShakeResultDialog resultDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shake);
    }

    @Override
    public void changeStatusBarColor() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(UIUtils.getColor(R.color.txt_color_ffd24c));
        }
    }

    @Override
    public void init() {
        // setFlags replaces all paint flags, so anti-aliasing has to be listed again next to the
        // underline.
        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvMyShake.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initEvent() {

        shakeId = getIntent().getStringExtra("id");

        // The Handler is created on the main thread here, so messages posted from the background
        // shake thread run their UI work on the main thread.
        handler = new MessageHandler(this);
        // One stream at a time, so a new shake sound cuts off the previous one; the clip loads
        // asynchronously and soundId is what the START step plays.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.weichat_audio, 1);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Loads today's remaining count and prize list; the answer lands in ShakeNumCallback,
        // which sets dataLoaded and dismisses the progress dialog.
        new UniversalPresenter(new ShakeNumCallback(), ApiService.ShakeRemainCount.class).receiveData(1, shakeId);

        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sensor is looked up and registered on every resume and unregistered in onPause, so
        // shakes are only detected while the screen is in the foreground.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            //获取加速度传感器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Any single axis over the limit counts: a reading of (2, 31, 9) triggers, while (20,
            // 20, 20) does not, even though its combined magnitude, about 34.6, is larger.
            if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
                // Readings keep arriving during a shake, so this guard stops one shake from
                // starting several more.
                if (!isAnimating && canShake) {
                    //开始摇一摇
                    startShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 开始摇一摇
     */
    private void startShake() {
        if (!dataLoaded) return;

        // Set on the calling thread before the background steps start, so the very next sensor
        // event already sees it.
        isAnimating = true;
        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
            @Override
            public Void onBackGround() {
                try {
                    MyLogV2.d_general("onSensorChanged: 摇动");
                    // The background thread only posts messages and sleeps; vibration, sound and
                    // animation run in MessageHandler on the main thread.
                    handler.obtainMessage(MSG_SHAKE_START).sendToTarget();
                    Thread.sleep(500);
                    handler.obtainMessage(MSG_SHAKE_MID).sendToTarget();
                    Thread.sleep(500);
                    handler.obtainMessage(MSG_SHAKE_END).sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onLoadOver(Void aVoid) {

            }

            @Override
            public void onLoadError(Throwable e) {

            }
        });
        // The lottery request starts right away, in parallel with the animation; handleResult
        // waits until both have finished.
        requestShakeResult();
    }

    private static class MessageHandler extends Handler {

        private WeakReference<ShakeActivity> activityRef;
        private ShakeActivity activity;

        public MessageHandler(ShakeActivity activity) {
            super();
            activityRef = new WeakReference<ShakeActivity>(activity);
            if (activityRef != null) {
                this.activity = activityRef.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHAKE_START:
                    // START: a 300 ms vibration, the loaded sound at full volume on both channels
                    // with no loop, and the frame animation with no scheduled stop.
                    activity.vibrator.vibrate(300);
                    activity.soundPool.play(activity.soundId, 1, 1, 0, 0, 1);
                    activity.playShakeAnimation(false);
                    break;
                case MSG_SHAKE_MID:
                    activity.vibrator.vibrate(300);
                    break;
                case MSG_SHAKE_END:
                    // END: starts the animation again, this time with a timed stop, after which
                    // onAnimationEnd2 releases the shake.
                    activity.playShakeAnimation(true);
                    break;
            }
        }
    }


    /**
     * The image's drawable must be an AnimationDrawable, or the cast throws. With autoEnd a stop
     * is scheduled after one full cycle, the sum of all frame durations: for example, 8 frames of
     * 100 ms give an 800 ms delay before stop and onAnimationEnd2.
     */
    private void playShakeAnimation(boolean autoEnd) {
        AnimationDrawable drawable = (AnimationDrawable) imvAnim.getDrawable();
        drawable.start();
        if (autoEnd) {
            int count = drawable.getNumberOfFrames();
            int duration = 0;
            for (int i = 0; i < count; i++) {
                duration += drawable.getDuration(i);
            }
            RxJavaUtil.delayLoad(duration, new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    drawable.stop();
                    onAnimationEnd2();
                }
            });
        }
    }

    private void playResultAnimation(boolean reversal) {
        float fromYA;
        float toYA;
        float fromYB;
        float toYB;
        if (reversal) {
            fromYA = -0.5f;
            toYA = 0;
            fromYB = 0.5f;
            toYB = 0;
        } else {
            fromYA = 0;
            toYA = -0.5f;
            fromYB = 0;
            toYB = 0.5f;
        }

        TranslateAnimation animationA = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYA,
                Animation.RELATIVE_TO_SELF, toYA);
        animationA.setDuration(200);
        animationA.setFillAfter(true);


        TranslateAnimation animationB = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromYB,
                Animation.RELATIVE_TO_SELF, toYB);
        animationB.setDuration(200);
        animationB.setFillAfter(true);
        if (reversal) {
            animationB.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationEnd2();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Clears isAnimating and retries handleResult with the stored error text, which shows the
     * result only if the lottery response has already arrived.
     */
    private void onAnimationEnd2() {
        MyLogV2.d_general("动画结束");
        isAnimating = false;
        handleResult(errorMessage);
    }

    @OnClick({R.id.tv_share, R.id.layout_title_left, R.id.imv_anim, R.id.tv_more, R.id.tv_myshake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                Intent intent = new Intent(this, ShareDialogActivity.class);
                intent.putExtra("title", "给你推荐一款不错的汽车App -" + UIUtils.getString(R.string.app_name));
                intent.putExtra("content", "扳扳问答，有问必答。专业汽修技师为您在线解答用车问题，更有超多福利等你来");
                // The share link is the shake share page URL followed by the lottery ID, passed
                // through TokenUrlUtil.appendToken.
                intent.putExtra("share_url", TokenUrlUtil.appendToken(Constant.url_h5_shake_share+shakeId));
                startActivityBottomAnim(intent);
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.imv_anim:
                // A tap on the image starts a shake under the same guards as the sensor path.
                if (!isAnimating && canShake) {
                    startShake();
                }
                break;
            case R.id.tv_more:
                openShakeInfo();

                break;
            case R.id.tv_myshake:
                intent = new Intent(this, ShakeMyGoodsActivity.class);
                intent.putExtra("id",shakeId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the shake info page in H5Activity with sharing off; reached from the "more" link and
     * from the out-of-chances dialog result.
     */
    private void openShakeInfo() {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", Constant.url_h5_shake_info);
        intent.putExtra("needShare", false);
        intent.putExtra("h5_type", "h5_other");
        startActivity(intent);
    }


    private class ShakeNumCallback extends UniversalViewImpl<ShakeNumGetBean.DataBean> {

        @Override
        public void showData(int code, ShakeNumGetBean.DataBean bean) {
            onDataLoaded(code, bean);
        }

        public void onDataLoaded(int code, ShakeNumGetBean.DataBean valueBean) {
            dataLoaded = true;
            remainCount = valueBean.getRemain_count();
            String list = valueBean.getPrize_list();
            // An empty prize list hides both the title and the list text; otherwise both are shown
            // and the list text is filled in.
            if (StringUtils.isEmpty(list)) {
                tvGoodsListTitle.setVisibility(View.GONE);
                tvGoodsList.setVisibility(View.GONE);
            } else {
                tvGoodsListTitle.setVisibility(View.VISIBLE);
                tvGoodsList.setVisibility(View.VISIBLE);
                tvGoodsList.setText(list);
            }
            refreshRemainCount();
            dismissProgress();
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            // An error still sets dataLoaded, so shaking is allowed even though the count was not
            // loaded and remainCount keeps its value.
            dataLoaded = true;
            dismissProgress();
        }
    }

    /**
     * Receives the lottery result asked for by requestShakeResult; both outcomes reopen canShake
     * and call handleResult, which shows the result now only if the animation has already ended.
     */
    private class ShakeInfoCallback extends UniversalViewImpl<ShakeInfoBean> {
        @Override
        public void showData(int code, ShakeInfoBean bean) {
            onInfoLoaded(code, bean);
        }

        public void onInfoLoaded(int code, ShakeInfoBean bean) {
            canShake = true;
            shakeInfo = bean;
            // hasError is still false from requestShakeResult, so handleResult takes the prize
            // branch.
            errorMessage = "";
            handleResult("");
            UmengEventTracker.getInstance().trackResult(ShakeActivity.this, "成功");
        }

        @Override
        public void showError(String msg) {
            canShake = true;
            hasError = true;
            shakeInfo = null;
            // The message is kept so that onAnimationEnd2 can pass it to handleResult if the
            // animation is still running now.
            errorMessage = msg;
            handleResult(msg);
            UmengEventTracker.getInstance().trackResult(ShakeActivity.this, "失败");
        }
    }

    /**
     * Resets all result state for a new shake, shows the progress bar and blocks further shakes
     * until ShakeInfoCallback answers.
     */
    private void requestShakeResult() {
        tvShakeResultError.setVisibility(View.GONE);
        barShakeResult.setVisibility(View.VISIBLE);
        canShake = false;
        hasError = false;
        errorMessage = "";
        shakeInfo = null;
        if (presenter == null) {
            presenter = new UniversalPresenter(new ShakeInfoCallback(), ApiService.ShakeLottery.class);
        }
        presenter.receiveData(1, shakeId);
    }

    private void refreshRemainCount() {
        // Negative counts show as 0: for example, remainCount -1 shows "今日剩余次数 0".
        tv_num.setText("今日剩余次数 " + (remainCount < 0 ? 0 : remainCount));
    }

    /**
     * Skipped while the activity is finishing; otherwise hides the dialog if it is showing and
     * drops the reference, so later calls do nothing.
     */
    private void dismissProgress() {
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Passes only when the request has answered (canShake) and the animation has stopped
     * (!isAnimating), so whichever of the two finishes second gets through.
     */
    private void handleResult(String msg) {
        if (canShake && !isAnimating) {
            barShakeResult.setVisibility(View.GONE);
            if (hasError) {
                MyLogV2.e_net("error=" + msg);
                // The message "noTime" means no chances are left: any shown prize dialog is
                // closed, the out-of-chances dialog opens and the count is forced to 0.
                if (StringUtils.isNotEmpty(msg) && msg.equals("noTime")) {
                    if (resultDialog != null) {
                        resultDialog.dismiss();
                    }
                    showNoChancesDialog();

                    remainCount = 0;//用完了
                    refreshRemainCount();
                } else {
                    // Any other error only shows the error text.
                    tvShakeResultError.setVisibility(View.VISIBLE);
                }
            } else {
                //结果弹窗显示
                remainCount -= 1;
                // A successful draw lowers the shown count by one, for example from 3 to 2.
                refreshRemainCount();
                if (shakeInfo != null) {
                    if(resultDialog == null){
                        resultDialog = new ShakeResultDialog(this, R.style.CustomDialogTranslate);
                    }else{
                        resultDialog.dismiss();
                    }
                    resultDialog.showShakeInfo(shakeInfo);
                    resultDialog.show();
                }

            }
        }
    }

    /**
     * Request code 100 ties this dialog's answer to onActivityResult.
     */
    private void showNoChancesDialog() {
        UniversialDialog.startForActivity(this, new UniversialDialogBean()
                .setTitle("今日摇一摇次数已经用完了")
                .setContent("")
                .setNeedCloseImv(false)
                .setArray_button(new String[]{"明天再来", "获得更多次数"})
                .setStyle_button(new int[]{1, 2}), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 200 with data from the request-100 dialog; a button_id equal to
        // tv_ok2 opens the shake info page, and any other ID does nothing.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            int id = data.getIntExtra("button_id", -1);
            switch (id) {
                case R.id.tv_ok2:
                    openShakeInfo();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissResultDialog();
    }
    /**
     * Returns at once when the activity is finishing; otherwise dismisses a showing result dialog
     * and drops the reference.
     */
    private void dismissResultDialog() {
        if (isFinishing()) return;
        if (resultDialog != null) {
            if (resultDialog.isShowing()) {
                resultDialog.dismiss();
            }
            resultDialog = null;
        }
    }
}
