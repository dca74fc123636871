/*
 * Collects a car-ownership verification for one car: the screen shows the car's name and thumbnail
 * from the launching intent, takes a plate number, a phone number and one photo, and submits them.
 * Picking a photo through the inherited avatar flow starts an upload at once. Only the URL that
 * upload returns counts as the photo at submit time, so removing the photo must clear it.
 * onViewClicked routes every tap and validates the inputs before submitCar shows a progress dialog
 * and sends the request. SubmitView closes the dialog and, on success, posts CarChangedEvent and
 * finishes the screen.
 */
package com.torlavel.more.breaker.ui.pingpai;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_bean.ImageLoaderBean;
import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_mvp.model.CheckingInputModel;
import com.pritetra.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.PicUrlUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.api.CarModelApi;
import com.torlavel.more.breaker.event.CarChangedEvent;
import com.torlavel.more.breaker.ui.base.BaseAvatarChoiceActivity;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.util.FastClickGuard;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.UploadUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CarIdentificationActivity extends BaseAvatarChoiceActivity implements OnCheckingInputListener {

    /**
     * Local path of the picked photo; openImageSelector previews it while hasImage is true.
     */
    private String imagePath;
    private Dialog progressDialog;
    private File imageFile;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.iv_carImg)
    ImageView ivCarImg;
    @Bind(R.id.tv_carName)
    TextView tvCarName;
    @Bind(R.id.edt_car_num)
    EditText edtCarNum;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.iv_key_img)
    ImageView ivKeyImg;
    @Bind(R.id.iv_add_img)
    ImageView ivAddImg;
    @Bind(R.id.iv_close_img)
    ImageView ivCloseImg;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_add_photo)
    TextView tv_add_photo;

    private String carName;
    private String carUrl;
    private String pserid;
    private String carId;

    private CheckingInputModel inputModel;
    /**
     * Remote URL from the latest finished upload; empty means no usable photo, which blocks
     * submission.
     */
    private String uploadedUrl = "";
    /**
     * Whether a photo is picked; decides whether tapping the photo area previews it or opens the
     * chooser.
     */
    boolean hasImage = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_identification);
    }

    @Override
    public void init() {
        layoutTitle.setText("爱车认证");
        // Extras from the launching intent. carId is sent with the submission and pserid is passed
        // to tracking, so a missing extra becomes null in those calls.
        carName = getIntent().getStringExtra("car_name");
        carUrl = getIntent().getStringExtra("car_url");
        pserid = getIntent().getStringExtra("pserid");
        carId = getIntent().getStringExtra("id");

        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        // The thumbnail URL is built for a width of 100 dp converted to pixels and loaded without
        // fitting to the view.
        ImageLoaderPresenter.getInstance(this).load(PicUrlUtil.parseThumbUrl(carUrl, UIUtils.dip2px(100)), ivCarImg, loaderBean);
        tvCarName.setText(carName);
        inputModel = new CheckingInputModel(this);
    }

    /**
     * Hands ivKeyImg to the inherited avatar flow as its image view.
     */
    @Override
    public ImageView getAvatarView() {
        return ivKeyImg;
    }

    @Override
    public void onAvatarSelected(String imagePath) {
        // hasImage turns true and the upload starts even when the path is empty; only the
        // visibility swap (remove button shown, add prompts hidden) depends on a non-empty path.
        imageFile = new File(imagePath);
        this.imagePath = imagePath;
        if (!TextUtils.isEmpty(imagePath)) {
            ivCloseImg.setVisibility(View.VISIBLE);
            ivAddImg.setVisibility(View.GONE);
            tv_add_photo.setVisibility(View.GONE);
        }
        hasImage = true;
        // The upload finishes later, and until onSuccess4 runs uploadedUrl keeps its old value, so
        // tapping OK too early is rejected with the upload prompt.
        UploadUtils.uploadImage(imagePath, new UploadUtils.ToastUploadListener() {
            @Override
            public void onSuccess4(UploadUtils.UploadResult result) {
                uploadedUrl = result.url;
                UIUtils.showToastSafe("图片上传成功");
            }
        });
    }

    @Override
    public void onAvatarCropped(String imagePath) {
        // A cropped image is uploaded again and its URL replaces uploadedUrl, while imagePath
        // still points at the file given to onAvatarSelected.
        UploadUtils.uploadImage(imagePath, new UploadUtils.ToastUploadListener() {
            @Override
            public void onSuccess4(UploadUtils.UploadResult result) {
                uploadedUrl = result.url;
                UIUtils.showToastSafe("图片上传成功");
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.layout_title_left
            , R.id.iv_add_img, R.id.iv_close_img, R.id.iv_key_img
            , R.id.tv_add_photo, R.id.tv_ok})
    public void onViewClicked(View view) {
        // A tap that FastClickGuard treats as too soon after the previous one is ignored entirely,
        // on top of the binder's debouncing.
        if (FastClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.iv_add_img:
            case R.id.tv_add_photo:
            // All three photo views share one action: preview when a photo is picked, otherwise
            // pick one.
            case R.id.iv_key_img:
                openImageSelector();
                break;
            case R.id.iv_close_img:
                // Resets the photo state fully. Clearing uploadedUrl is what makes submit require
                // a new upload, and setImageResource(0) empties the view.
                hasImage = false;
                ivKeyImg.setImageResource(0);
                uploadedUrl = "";
                ivCloseImg.setVisibility(View.GONE);
                ivAddImg.setVisibility(View.VISIBLE);
                tv_add_photo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_ok:
                UmengEventTracker.getInstance().trackCarAuthSubmit(CarIdentificationActivity.this, pserid);
                // 车牌长度需在7到9位之间
                if (!(getCarNum().length() >= 7 && getCarNum().length() <= 9)) {
                    UIUtils.showToastSafe("请输入正确的车牌");
                    return;
                }

                // The return value of checkingPhoneNumber decides here; the listener callbacks
                // below play no part in this check.
                if (!inputModel.checkingPhoneNumber(getPhone())) {
                    UIUtils.showToastSafe("请输入正确的手机号");
                    return;
                }
                // Checks the uploaded URL, not hasImage, so a picked photo whose upload has not
                // succeeded still blocks submission.
                if (StringUtils.isEmpty(uploadedUrl)) {
                    UIUtils.showToastSafe("请上传图片");
                    return;
                }


                submitCar();
                break;
        }
    }

    private void openImageSelector() {
        if (hasImage) {
            ArrayList<String> list = new ArrayList<>();
            // PhotoViewActivity gets a one-item list holding the local path, flagged as a local
            // file.
            list.add(imagePath);
            Intent intent = new Intent(CarIdentificationActivity.this, PhotoViewActivity.class);
            intent.putExtra("urlsOrPaths", list);
            intent.putExtra("isLocialFile", true);
            startActivity(intent);
        } else {
            startAvatarChoice();
        }
    }

    /**
     * Required by OnCheckingInputListener; this screen reads the check results from return values,
     * so these callbacks take no action.
     */
    @Override
    public void isPhoneNumberEffected(boolean isEffected, String errorMessage) {

    }

    @Override
    public void isEmailEffected(boolean isEffected, String errorMessage) {

    }

    @Override
    public void isPasswordEffected(boolean isEffected, String errorMessage) {

    }

    @Override
    public void isVerificationCodeEffected(boolean isEffected, String errorMessage) {

    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean isEffected, String errorMessage) {

    }

    /**
     * 提交爱车认证信息
     */
    private void submitCar() {
        // The dialog is kept in progressDialog so that SubmitView can close it on success or on
        // error.
        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
        UniversalPresenter universalPresenter = new UniversalPresenter(new SubmitView(), CarModelApi.AddCarAuthModel.class);
        // Request id 1, with carId, photo URL, plate and phone in that order; plate and phone are
        // re-read through their getters.
        universalPresenter.receiveData(1, carId, uploadedUrl, getCarNum(), getPhone());
    }

    private String getCarNum() {
        String carNum = edtCarNum.getText().toString().trim();
        // Text containing the default_wheel_carnum string is treated as not entered and yields an
        // empty string.
        if (StringUtils.isEmpty(carNum) || carNum.contains(UIUtils.getString(R.string.default_wheel_carnum))) {
            carNum = "";
        }
        return carNum;
    }
    private String getPhone() {
        String phone = edtPhone.getText().toString().trim();
        // Same rule as getCarNum, using the default_wheel_phone string.
        if (StringUtils.isEmpty(phone) || phone.contains(UIUtils.getString(R.string.default_wheel_phone))) {
            phone = "";
        }
        return phone;
    }

    /**
     * 关闭等待框
     */
    private void dismissDialog() {
        // Once the activity is finishing, the dialog is left alone and progressDialog is not
        // cleared.
        if (isFinishing()) return;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Nulled so that a second call does nothing.
            progressDialog = null;
        }
    }

    /**
     * 认证提交结果回调
     */
    private class SubmitView extends UniversalViewImpl {
        @Override
        public void showData(int requestId, Object obj) {
            // The success payload is cast to String; any other type throws ClassCastException
            // here.
            onSubmitSuccess(requestId, (String) obj);
        }

        public void onSubmitSuccess(int requestId, String carId) {
            if (isFinishing()) return;
            dismissDialog();
            UmengEventTracker.getInstance().trackCarAuthSuccess(CarIdentificationActivity.this, pserid);
            CarChangedEvent eventCar = new CarChangedEvent();
            // CarChangedEvent is what makes CarUserCenterActivity reload its car data.
            EventBus.getDefault().post(eventCar);
            finishAndAnimation();
        }

        @Override
        public void showError(String e) {
            // On error only the dialog closes; the screen stays open with its inputs so the user
            // can retry.
            super.showError(e);
            dismissDialog();
        }
    }
}
