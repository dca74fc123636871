/*
 * Shows a launch advertisement. initEvent reads the countdown, picture path, link and title from
 * the starting intent, starts the countdown, and tries to show the picture as an animated GIF,
 * falling back to a static image when the file is not a GIF. A picture tap, a tap on the countdown
 * view, or the countdown running out all end in goToMain. goToMain opens MainActivity with the old
 * intent extras and finishes this screen; only a picture tap adds the link and title and records a
 * tracking event.
 */
package com.torlavel.more.breaker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_ui.BaseGeneralActivity;
import com.pritetra.lib_base.base_utils.MyLogV2;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.widght.TimerEditText;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;
import pl.droidsonroids.gif.GifImageView;

public class AdActivity extends BaseGeneralActivity {
    @Bind(R.id.imv_bg)
    ImageView imvBg;
    @Bind(R.id.tv_jump)
    TimerEditText tvJump;
    @Bind(R.id.imv_gif)
    GifImageView imvGif;

    /**
     * GifDrawable opens this as a file path and the fallback loads it with the local-file flag, so
     * it must name a local file.
     */
    private String picUrl;
    private String linkUrl;
    private String title;
    private int countdownSeconds;

    @Override
    public void initView() {
        setContentView(R.layout.activity_ad);
    }

    @Override
    public void initEvent() {
        // Defaults to 5 seconds when the intent has no "time" extra.
        countdownSeconds = getIntent().getIntExtra("time", 5);
        picUrl = getIntent().getStringExtra("url_pic");
        linkUrl = getIntent().getStringExtra("url_link");
        title = getIntent().getStringExtra("title");
        if (tvJump != null) {
            tvJump.setListener(new TimerEditText.OnTimerFinishListener() {
                @Override
                public void onTimerFinish() {
                    goToMain(false);
                }
            });
            tvJump.setTime(countdownSeconds);
            tvJump.startTimer();
        }
        // The GIF view is shown first. The catch block swaps the views only when the reason is
        // NOT_GIF_FILE, so any other read error leaves an empty GIF view.
        imvBg.setVisibility(View.GONE);
        imvGif.setVisibility(View.VISIBLE);

        try {
            GifDrawable gifDrawable = new GifDrawable(picUrl);
            imvGif.setImageDrawable(gifDrawable);
        } catch (IOException ex) {
            ex.printStackTrace();
            if (ex instanceof GifIOException) {
                GifIOException gifIOException = (GifIOException) ex;
                if (gifIOException.reason != null && gifIOException.reason == GifError.NOT_GIF_FILE) {
                    MyLogV2.d_net("广告不是gif,加载静态图");
                    imvBg.setVisibility(View.VISIBLE);
                    imvGif.setVisibility(View.GONE);
                    ImageLoaderBean bean = new ImageLoaderBean.Builder()
                            .isPlaceHolder(false)
                            .isFit(false)
                            .isLocialFile(true)
                            .build();
                    ImageLoaderPresenter.getInstance(this).load(picUrl, imvBg, bean);
                }
            }
        }
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.imv_bg, R.id.imv_gif, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_bg:
            case R.id.imv_gif:
                goToMain(true);
                break;
            case R.id.tv_jump:
                goToMain(false);
                if (tvJump != null) {
                    tvJump.stopTimer();
                }
                break;
        }
    }

    private void goToMain(boolean isWeb) {
        // Both the countdown callback and a click can reach here; the isFinishing check stops a
        // second call from opening MainActivity again.
        if (isFinishing()) return;
        Intent intent = new Intent(this, MainActivity.class);
        if (isWeb) {
            intent.putExtra("h5_url", linkUrl);
            intent.putExtra("h5_title", title);
            UmengEventTracker.getInstance().trackUrlB(this, linkUrl);
        }
        Intent oldIntent = getIntent();
        // putExtras copies every extra of the starting intent after the h5 extras are set, so an
        // old extra named h5_url or h5_title would overwrite them.
        if (oldIntent != null) {//将之前intent携带的数据传过去
            intent.putExtras(oldIntent);
        }
        startActivity(intent);
        finishAndAnimationReverse();
    }
}
