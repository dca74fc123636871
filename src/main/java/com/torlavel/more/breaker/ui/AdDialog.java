/*
 * Shows an advertising picture in a dialog-style activity. initEvent takes the picture path, link
 * and title from the starting intent and loads the picture when the path is not empty. Tapping the
 * picture records a tracking event, opens H5Activity with the link and title, and closes the
 * dialog. Tapping close or pressing back just closes it, all without transition animation.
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
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.ui.base.H5Activity;
import com.torlavel.more.breaker.util.UmengEventTracker;

public class AdDialog extends BaseGeneralActivity {
    @Bind(R.id.imv_close)
    ImageView imvClose;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;

    /**
     * initEvent replaces these defaults with whatever getStringExtra returns, so a missing extra
     * leaves null here.
     */
    private String picUrl = "";
    private String linkUrl = "";
    private String title = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_ad_dialog);
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        picUrl = intent.getStringExtra("url_pic");
        linkUrl = intent.getStringExtra("url_link");
        title = intent.getStringExtra("title");
        // With an empty or missing path nothing is loaded, and imvAvatar keeps what the layout
        // gives it.
        if (StringUtils.isNotEmpty(picUrl)) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .isLocialFile(true)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(picUrl, imvAvatar, bean);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedNoAnim();
    }

    @OnClick({R.id.imv_avatar, R.id.imv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_avatar:
                UmengEventTracker.getInstance().trackUrlC(this, linkUrl);
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", linkUrl);
                intent.putExtra("title", title);
                startActivityNoAnim(intent);
                finishNoAnimation();
                break;
            case R.id.imv_close:
                finishNoAnimation();
                break;
        }
    }
}
