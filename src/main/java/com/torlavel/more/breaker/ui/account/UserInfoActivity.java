/*
 * Profile screen showing the avatar, the nickname and a masked phone number. The
 * BaseAvatarChoiceActivity hooks set the layout in initView, bind views and click handlers in
 * init, and load the avatar in initEvent. A new nickname comes back through onActivityResult,
 * while the phone number is simply read again in onResume. For the avatar, the base class reports
 * a picked or cropped path, the image is uploaded with UploadUtils and its url is saved through
 * ApiService.EditProfile. AvatarSaveView then stores the url and posts UserInfoUpdateEvent. The
 * progress dialog opened for the upload is closed on upload failure, save failure or save success.
 */
package com.torlavel.more.breaker.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.event.UserInfoUpdateEvent;
import com.torlavel.more.breaker.ui.base.BaseAvatarChoiceActivity;
import com.torlavel.more.breaker.util.UploadUtils;
import com.torlavel.more.breaker.widght.MenuItem;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料：头像（选图裁剪后上传并保存）、昵称（ChangeNameActivity）、手机号（PhoneNumChangeActivity）
 */
public class UserInfoActivity extends BaseAvatarChoiceActivity implements View.OnClickListener {

    /**
     * Only results carrying this code are handled in onActivityResult; the phone screen is started
     * without a result.
     */
    private static final int REQUEST_CODE_NAME = 401;

    private TextView layoutTitle;
    private ImageView ivAvatar;
    private MenuItem menuNickname;
    private MenuItem menuPhone;
    private Dialog progressDialog;

    @Override
    public void initView() {
        // The findViewById calls in init need this layout in place.
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public void init() {
        layoutTitle = (TextView) findViewById(R.id.layout_title);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        menuNickname = (MenuItem) findViewById(R.id.menu_nickname);
        menuPhone = (MenuItem) findViewById(R.id.menu_phone);
        layoutTitle.setText("个人资料");
        menuNickname.setMenuInfo("昵称", 0);
        menuPhone.setMenuInfo("手机号", 0);
        findViewById(R.id.layout_title_left).setOnClickListener(this);
        findViewById(R.id.rl_avatar).setOnClickListener(this);
        menuNickname.setOnClickListener(this);
        menuPhone.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // A circular image, with the same default drawable used both while loading and on error,
        // so a missing picture shows the default avatar.
        ImageLoaderBean loader = new ImageLoaderBean.Builder().isFit(false).isCircle(true)
                .placeHolderResId(R.drawable.default_user_breaker).errorResId(R.drawable.default_user_breaker).build();
        ImageLoaderPresenter.getInstance(this).load(UserUtil.getPic(), ivAvatar, loader);
    }

    /**
     * Name and phone are read again on each return, as the screens opened from here change them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        menuNickname.setTextRight(UserUtil.getName());
        menuPhone.setTextRight(maskPhone(UserUtil.getMobile()));
    }

    /**
     * Only 11-digit numbers are masked, e.g. 13812345678 shows as 138****5678.
     */
    private String maskPhone(String phone) {
        // Numbers that are not 11 characters long, empty strings and null are returned unchanged.
        if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
            // The first 3 characters and everything from index 7 on are kept, so exactly four
            // digits are hidden.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.rl_avatar:
                startAvatarChoice();
                break;
            case R.id.menu_nickname:
                // Started for a result so that the new name can be shown and broadcast as soon as
                // the screen returns.
                startActivityForResult(new Intent(this, ChangeNameActivity.class), REQUEST_CODE_NAME);
                break;
            case R.id.menu_phone:
                startActivity(new Intent(this, PhoneNumChangeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * ChangeNameActivity returns 200 with the new "name" once the server saved it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the literal 200 rather than RESULT_OK, so the name is applied only when
        // ChangeNameActivity sets that code.
        if (requestCode == REQUEST_CODE_NAME && resultCode == 200 && data != null) {
            String name = data.getStringExtra("name");
            // Saving to UserUtil keeps the next onResume showing the same name, and the event
            // tells other screens to refresh.
            UserUtil.setName(name);
            menuNickname.setTextRight(name);
            EventBus.getDefault().post(new UserInfoUpdateEvent());
        }
    }

    @Override
    public ImageView getAvatarView() {
        return ivAvatar;
    }

    @Override
    public void onAvatarSelected(String path) {
        // A picked image and a cropped image both take the same upload path.
        uploadAvatar(path);
    }

    @Override
    public void onAvatarCropped(String path) {
        uploadAvatar(path);
    }

    /**
     * The picked image is uploaded, then its url is saved as the icon; the other profile fields
     * are sent empty, as ChangeNameActivity does for the fields it leaves alone.
     */
    private void uploadAvatar(String path) {
        // The field is overwritten on every upload, so dismissProgress only closes the dialog from
        // the latest upload.
        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
        UploadUtils.uploadImage(path, new UploadUtils.ToastUploadListener() {
            @Override
            public void onSuccess4(UploadUtils.UploadResult result) {
                // requestCode 1 with the url as the fourth argument. The url is also handed to
                // AvatarSaveView so that it is stored locally only once the server has saved it.
                new UniversalPresenter(new AvatarSaveView(result.url), ApiService.EditProfile.class)
                        .receiveData(1, "", "", "", result.url);
            }

            @Override
            public void onFailure2(String err) {
                // super keeps the listener's own failure handling; the dialog is then closed
                // because no save will follow.
                super.onFailure2(err);
                dismissProgress();
            }
        });
    }

    private void dismissProgress() {
        // The field is null until an upload has started, and the isShowing check keeps an already
        // closed dialog from being dismissed again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private class AvatarSaveView extends UniversalViewImpl {

        /**
         * Kept from the upload result so that showData can store exactly the url that was sent to
         * the server.
         */
        private final String url;

        AvatarSaveView(String url) {
            this.url = url;
        }

        @Override
        public void showData(int code, Object obj) {
            super.showData(code, obj);
            dismissProgress();
            // The local picture changes only here, so a failed save leaves the old avatar recorded
            // in UserUtil.
            UserUtil.setPic(url);
            UIUtils.showToastSafe("修改成功");
            EventBus.getDefault().post(new UserInfoUpdateEvent());
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            dismissProgress();
        }
    }
}
