/*
 * Runs the complaint form: a phone field prefilled from the stored mobile, a text field capped at
 * 500 characters with a live counter, and a grid of up to three local images. selectedImages feeds
 * the grid adapter directly and carries a placeholder path as its last item, which acts as the
 * add-image tile until three real images are chosen. Submitting validates text and phone, uploads
 * any real images, joins their URLs with commas and posts the complaint, and ComplaintSubmitView
 * closes the screen on success. The EventBus registration in initEvent, undone in onDestroy, lets
 * the photo viewer remove images by position.
 */
package com.torlavel.more.breaker.ui.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pritetra.lib_base.base_business.UserUtil;
import com.pritetra.lib_base.base_eventbuss.DelMyPostSendPicEvent;
import com.pritetra.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.pritetra.lib_base.base_mvp.model.CheckingInputModel;
import com.pritetra.lib_base.base_mvp.presenter.UniversalPresenter;
import com.pritetra.lib_base.base_mvp.view.UniversalViewImpl;
import com.pritetra.lib_base.base_ui.UIDialog;
import com.pritetra.lib_base.base_utils.EditTextCharacterLimitUtilsPach;
import com.pritetra.lib_base.base_widght.GeneralInnerGridView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.torlavel.more.breaker.R;
import com.torlavel.more.breaker.adapter.IdeaPicAdapter;
import com.torlavel.more.breaker.api.ApiService;
import com.torlavel.more.breaker.ui.base.BaseAppGeneralActivity;
import com.torlavel.more.breaker.ui.base.ImageSelectorActivity;
import com.torlavel.more.breaker.ui.base.PhotoViewActivity;
import com.torlavel.more.breaker.util.PhotoPicCache;
import com.torlavel.more.breaker.util.UmengEventTracker;
import com.torlavel.more.breaker.util.UploadUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 投诉
 */
public class ComplaintActivity extends BaseAppGeneralActivity implements OnCheckingInputListener {
    /**
     * Request code matched in onActivityResult to recognise the image selector's result.
     */
    private static final int REQUEST_SELECT_IMAGE = 17;
    /**
     * Limit handed to the character counter; onViewClicked repeats the 500 upper bound as a
     * literal.
     */
    private static final int MAX_CONTENT_LENGTH = 500;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_content)
    EditText edtContent;
    @Bind(R.id.gv)
    GeneralInnerGridView gv;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_ok)
    TextView tvOk;


    /**
     * Real image paths plus the placeholder entry; the adapter holds this same list, so every
     * change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Only its checkingPhoneNumber return value is used; the listener callbacks it reports to are
     * empty here.
     */
    private CheckingInputModel inputChecker;
    private IdeaPicAdapter imageAdapter;
    /**
     * Holds the progress dialog currently shown so dismissProgress can close it; it is null before
     * the first submit and after each dismissal.
     */
    private Dialog progressDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_complaint);
    }

    @Override
    public void init() {
        layoutTitle.setText("投诉");

        // The phone field is filled only when a stored mobile exists, and is left empty for the
        // user otherwise.
        if (StringUtils.isNotEmpty(UserUtil.getMobile())) {
            edtPhone.setText(UserUtil.getMobile());
        }

    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        PhotoPicCache.savePhotoPic();
        // The placeholder is added before the adapter is created, so the grid first shows a single
        // add tile.
        addPlaceholder();
        imageAdapter = new IdeaPicAdapter(this, selectedImages);
        gv.setAdapter(imageAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without storage permission any tap only requests it. Because the placeholder
                // sits last, positions of real images match the placeholder-free list: with [a, b,
                // placeholder], position 2 opens the selector and position 1 opens the viewer at
                // b.
                if (EasyPermissions.hasPermissions((Context) ComplaintActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    // 最后一个图片，如果还有占位图，那么是作为添加新图片的按钮显示的
                    if (position == selectedImages.size() - 1 && selectedImages.contains(PhotoPicCache.getPhotoPicPath())) {
                        Intent intent = new Intent(ComplaintActivity.this, ImageSelectorActivity.class);
                        // 设置最大选择图片数目
                        intent.putExtra("max_select_count", 3);
                        // The selector gets the real paths as its starting selection, with a cap
                        // of 3.
                        intent.putStringArrayListExtra("default_list", getSelectedImagePaths());
                        startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                    } else {// 显示图片
                        Intent intent = new Intent(ComplaintActivity.this, PhotoViewActivity.class);
                        intent.putStringArrayListExtra("urlsOrPaths", getSelectedImagePaths());
                        intent.putExtra("isCanbeDel", true);
                        intent.putExtra("isLocialFile", true);
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                } else {
                    requestWriteStoragePermission();
                }
            }
        });

        EditTextCharacterLimitUtilsPach.controlEdit(edtContent, tvNumber, MAX_CONTENT_LENGTH, false);

        inputChecker = new CheckingInputModel(this);
    }

    /**
     * 刷新图片列表
     */
    private void refreshImageList() {
        // 假如没有占位图
        if (!selectedImages.contains(PhotoPicCache.getPhotoPicPath())) {
            addPlaceholder();
        }
        // 假如占位图在列表中，但是不是在末尾位置
        if (selectedImages.indexOf(PhotoPicCache.getPhotoPicPath()) != selectedImages.size() - 1) {
            // remove drops only the first occurrence, which is then re-added at the end.
            if (selectedImages.remove(PhotoPicCache.getPhotoPicPath())) {
                addPlaceholder();
            }
        }

        imageAdapter.notifyDataSetChanged();

        // Once three real images are present the placeholder is dropped: from [a, b, c] the
        // placeholder added above makes size 4, so it is removed and the add tile disappears,
        // while [a, b] becomes [a, b, placeholder] and stays.
        if (selectedImages.contains(PhotoPicCache.getPhotoPicPath())) {
            if (selectedImages.size() > 3) {
                selectedImages.remove(PhotoPicCache.getPhotoPicPath());
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加占位图片
     */
    private void addPlaceholder() {
        selectedImages.add(PhotoPicCache.getPhotoPicPath());
    }

    /**
     * 取得去除了占位图之后的已选图片列表
     *
     * @return 不为null的集合
     */
    private ArrayList<String> getSelectedImagePaths() {
        // Returns a copy without the placeholder when one is present, but the live selectedImages
        // list itself when not, so callers must not modify the result.
        if (selectedImages.contains(PhotoPicCache.getPhotoPicPath())) {
            ArrayList<String> newList = new ArrayList<>();
            newList.addAll(selectedImages);
            if (newList.remove(PhotoPicCache.getPhotoPicPath())) {
                return newList;
            }
        }
        return selectedImages;
    }

    /**
     * 去除占位图之后的已选图片列表
     *
     * @param selectedImages 带有占位图的图片集合
     * @return 不带占位图的图片集合
     */
    private ArrayList<String> filterPlaceholder(ArrayList selectedImages) {
        // Same filtering as getSelectedImagePaths, applied to the raw list passed in, which is
        // returned unchanged when it has no placeholder.
        if (selectedImages.contains(PhotoPicCache.getPhotoPicPath())) {
            ArrayList<String> newList = new ArrayList<>();
            newList.addAll(selectedImages);
            if (newList.remove(PhotoPicCache.getPhotoPicPath())) {
                return newList;
            }
        }
        return selectedImages;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector's result replaces the whole list. A null intent or a missing extra throws
        // inside the try and is only printed, leaving the list unchanged or empty, and
        // refreshImageList still runs and restores the placeholder.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            try {
                ArrayList<String> newImages = data.getStringArrayListExtra("select_result");
                selectedImages.clear();
                selectedImages.addAll(newImages);
                imageAdapter.notifyDataSetChanged();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            refreshImageList();
        }
    }

    /*********************************************删除图片刷新图片列表************************************/
    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (event != null) {
            int pos = event.getPos();
            // The position indexes selectedImages, which matches the viewer's placeholder-free
            // list because the placeholder is last; out-of-range positions are ignored.
            if (pos >= 0 && pos < selectedImages.size()) {
                selectedImages.remove(pos);
                imageAdapter.notifyDataSetChanged();
                refreshImageList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent so the bus stops delivering deletion events to
        // this screen.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_ok:
                // Checks run in order and stop at the first failure: empty text, trimmed length
                // outside 10 to 500 (9 characters is rejected, 10 passes), empty phone, then an
                // invalid phone; only input passing all four reaches submitComplaint.
                if (StringUtils.isEmpty(getContentText())) {
                    UIUtils.showToastSafe("请您说点儿什么吧！");
                    return;
                }
                if (getContentText().length() < 10 || getContentText().length() > 500) {
                    UIUtils.showToastSafe("您需要输入不少于10个字");
                    return;
                }
                if (StringUtils.isNotEmpty(getPhoneText())) {
                    if (inputChecker.checkingPhoneNumber(getPhoneText())) {
                        submitComplaint();
                    } else {
                        UIUtils.showToastSafe("请输入正确的手机号");
                    }
                } else {
                    UIUtils.showToastSafe("请输入手机号");
                }
                break;
        }
    }

    /*********************************************投诉接口************************************/
    private void submitComplaint() {
        UmengEventTracker.getInstance().trackComplaintSubmit(this);

        // With images, the complaint is posted only after the upload reports success; a failed
        // upload closes the dialog and nothing is posted. Without images it posts an empty image
        // string straight away.
        if (getSelectedImagePaths().size() > 0) {
            progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title),
                    UIUtils.getString(R.string.upload_content));
            UploadUtils.uploadImages(getSelectedImagePaths(), new UploadUtils.ToastUploadListener() {
                @Override
                public void onAllSuccess(List<String> successInfo) {
                    dismissProgress();
                    StringBuffer photoStringBuffer = new StringBuffer();
                    String photoString = "";

                    if (successInfo != null && successInfo.size() > 0) {
                        for (String url : successInfo) {
                            photoStringBuffer.append(url + ",");
                        }

                        photoString = photoStringBuffer.toString();

                        // Drops the trailing comma, so uploaded URLs u1 and u2 become "u1,u2"; an
                        // empty or null result leaves the string empty.
                        if (StringUtils.isNotEmpty(photoString) && photoString.length() > 0) {
                            photoString = photoString.substring(0, photoString.length() - 1);
                        }
                    }
                    postComplaint(photoString);
                }

                @Override
                public void onFailure2(String errorInfo) {
                    super.onFailure2(errorInfo);
                    dismissProgress();
                }
            });
        } else {
            postComplaint("");
        }
    }

    /**
     * 提交投诉
     *
     * @param imgUrl 图片地址
     */
    private void postComplaint(String imgUrl) {
        // A fresh progress dialog is shown for the request, since the upload path has already
        // closed its own via dismissProgress.
        progressDialog = UIDialog.dialogProgress(this, UIUtils.getString(R.string.upload_title),
                UIUtils.getString(R.string.upload_content));

        // Sends phone, content and the comma-joined image URLs with two empty strings; the reply
        // goes to ComplaintSubmitView.
        new UniversalPresenter(new ComplaintSubmitView(), ApiService.CreateComplaint.class).receiveData(1,
                getPhoneText(), getContentText(), imgUrl
                , "", "");

        UmengEventTracker.getInstance().trackTelTextImg(this,getPhoneText(),getContentText(),imgUrl);

    }

    private void dismissProgress() {
        // Does nothing while finishing; otherwise closes the dialog if it is showing and drops the
        // reference, so a later call does nothing.
        if (!isFinishing()) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        }
    }

    private String getContentText() {
        return edtContent.getText().toString().trim();
    }

    private String getPhoneText() {
        return edtPhone.getText().toString().trim();
    }

    /**
     * 投诉，返回视图
     */
    private class ComplaintSubmitView extends UniversalViewImpl {
        @Override
        public void showData(int requestCode, Object o) {
            String s = (String) o;
            handleSubmitSuccess(requestCode, s);
        }

        /**
         * The progress dialog is closed before finishing, because dismissProgress skips its work
         * once the activity is finishing.
         */
        public void handleSubmitSuccess(int requestCode, String s) {
            UIUtils.showToastSafe("提交成功，感谢您的投诉");
            dismissProgress();
            finishAndAnimation();
        }

        @Override
        public void showError(String errorMsg) {
            // If the activity is already finishing the dialog is left as it is; otherwise it is
            // closed so the form can be corrected and submitted again.
            super.showError(errorMsg);
            if (isFinishing()) {
                return;
            }
            dismissProgress();
        }
    }

    /*********************************************判断输入的信息是否满足************************************/
    @Override
    public void isEmailEffected(boolean isEffect, String email) {

    }

    /**
     * These input-checking callbacks are left empty; validation in onViewClicked reads
     * checkingPhoneNumber's return value instead.
     */
    @Override
    public void isPhoneNumberOrEmailEffected(boolean isEffect, String input) {

    }

    @Override
    public void isPhoneNumberEffected(boolean isEffect, String phoneNumber) {

    }

    @Override
    public void isVerificationCodeEffected(boolean isEffect, String verificationCode) {

    }

    @Override
    public void isPasswordEffected(boolean isEffect, String password) {

    }
}
