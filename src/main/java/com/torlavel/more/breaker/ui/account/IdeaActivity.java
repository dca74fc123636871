/*
 * Feedback screen where the user writes 5 to 200 characters, may add a phone number, and may
 * attach up to three images shown in a grid. imagePaths holds the chosen paths plus a placeholder
 * path from PhotoPicCache, kept last while fewer than three images are chosen; tapping it opens
 * the image selector. syncPlaceholder restores that rule after the selector returns or an EventBus
 * event deletes an image. Submitting uploads the images first, joins the returned values with
 * commas, and sends them with phone and content through a UniversalPresenter. Its FeedbackView
 * closes the screen on success.
 */
package com.torlavel.more.breaker.ui.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
 * 意见反馈
 */
public class IdeaActivity extends BaseAppGeneralActivity implements OnCheckingInputListener {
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
    @Bind(R.id.tv_tel)
    TextView tvTel;

    /**
     * Upper bound for both the live character limit on edtContent and the length check on submit.
     */
    private static final int MAX_CONTENT_LENGTH = 200;
    /**
     * 从相册选择照片
     */
    private static final int REQUEST_PICK_IMAGE = 17;
    /**
     * 检验输入
     */
    private CheckingInputModel inputChecker;
    /**
     * 上传进度框
     */
    private Dialog progressDialog;

    /**
     * 适配器
     */
    private IdeaPicAdapter imageAdapter;


    /**
     * Real paths followed by at most one placeholder at the end, so grid positions of real images
     * equal their list indices.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//选择的图片路径


    @Override
    public void initView() {
        setContentView(R.layout.activity_idea);
    }

    @Override
    public void init() {
        layoutTitle.setText("意见反馈");

    }


    @Override
    public void initEvent() {

        // Registered here and unregistered in onDestroy, so delete events arrive only while this
        // activity exists.
        EventBus.getDefault().register(this);
        PhotoPicCache.savePhotoPic();

        // Starts with only the placeholder, so an empty grid shows a single item that opens the
        // selector.
        addPlaceholder();

        imageAdapter = new IdeaPicAdapter(this, imagePaths);
        gv.setAdapter(imageAdapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                if (EasyPermissions.hasPermissions(IdeaActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The last item acts as the add tile only while the placeholder is in the
                    // list; with three images the last item is a real image and opens the viewer
                    // instead.
                    if (i == imagePaths.size() - 1 && imagePaths.contains(PhotoPicCache.getPhotoPicPath())) {
                        Intent intent = new Intent(IdeaActivity.this, ImageSelectorActivity.class);
                        intent.putExtra("max_select_count", 3);
                        intent.putStringArrayListExtra("default_list", getSelectedImages());
                        startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    } else {
                        Intent intent = new Intent(IdeaActivity.this, PhotoViewActivity.class);
                        intent.putStringArrayListExtra("urlsOrPaths", getSelectedImages());
                        intent.putExtra("isCanbeDel", true);
                        intent.putExtra("isLocialFile", true);
                        // Because the placeholder is always last, grid position i is also position
                        // i in the placeholder-free list given to the viewer.
                        intent.putExtra("pos", i);
                        startActivity(intent);
                    }

                } else {
                    // Without storage permission the tap only asks for it; the user has to tap
                    // again after granting.
                    requestWriteStoragePermission();
                }
            }
        });

        EditTextCharacterLimitUtilsPach
                .controlEdit(edtContent, tvNumber, MAX_CONTENT_LENGTH, false);

        inputChecker = new CheckingInputModel(this);
    }

    /**
     * 同步占位符多余或缺失的情况
     */
    private void syncPlaceholder() {
        //缺失，添加占位符
        if (!imagePaths.contains(PhotoPicCache.getPhotoPicPath())) {
            addPlaceholder();
        }
        //不在末尾，重新添加占位符
        if (imagePaths.indexOf(PhotoPicCache.getPhotoPicPath()) != imagePaths.size() - 1) {
            if (imagePaths.remove(PhotoPicCache.getPhotoPicPath())) {
                addPlaceholder();
            }
        }
        //notify
        imageAdapter.notifyDataSetChanged();

        // With three real images the list is [a, b, c, P], size 4 > 3, so the placeholder is
        // dropped and no add tile shows. With two images, [a, b, P] has size 3 and keeps it.
        if (imagePaths.contains(PhotoPicCache.getPhotoPicPath()) && imagePaths.size() > 3) {
            imagePaths.remove(PhotoPicCache.getPhotoPicPath());//删掉placeholder
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加占位符
     */
    private void addPlaceholder() {
        imagePaths.add(PhotoPicCache.getPhotoPicPath());
    }

    /**
     * 返回所有图片,无占位符
     */
    private ArrayList<String> getSelectedImages() {
        ArrayList<String> list = new ArrayList<>();
        // Returns a copy without the placeholder when one is present; otherwise it returns
        // imagePaths itself, so changing the result would change the grid's list.
        if (imagePaths.contains(PhotoPicCache.getPhotoPicPath())) {
            list.addAll(imagePaths);
            if (list.remove(PhotoPicCache.getPhotoPicPath())) {
                return list;
            }
        }
        return imagePaths;
    }

    /**
     * 去除list中的占位符
     */
    private ArrayList<String> withoutPlaceholder(ArrayList list) {
        ArrayList list2 = new ArrayList();
        if (list.contains(PhotoPicCache.getPhotoPicPath())) {
            list2.addAll(list);
            if (list2.remove(PhotoPicCache.getPhotoPicPath())) {
                return list2;
            }
        }
        return list;
    }

    //接收选择后的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selector result replaces imagePaths entirely. A RuntimeException while reading it is
        // printed, and syncPlaceholder still runs after the catch, so the add tile comes back even
        // then.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {// 选择图片
            try {
                ArrayList<String> filterList = data.getStringArrayListExtra("select_result");
                imagePaths.clear();

                imagePaths.addAll(filterList);


                imageAdapter.notifyDataSetChanged();

            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            syncPlaceholder();
        }


    }

    @Subscribe
    public void onMainThread(DelMyPostSendPicEvent event) {
        if (event != null) {
            int pos = event.getPos();
            // The position is checked against imagePaths; with the placeholder last, it indexes
            // real images the same way the viewer list did.
            if (pos >= 0 && pos < imagePaths.size()) {
                imagePaths.remove(pos);

                imageAdapter.notifyDataSetChanged();

                syncPlaceholder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_ok, R.id.tv_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_ok:
                // Content is trimmed first; "ok" has length 2 and fails the five-character
                // minimum, and the upper check repeats the 200 limit.
                if (StringUtils.isEmpty(getContent())) {
                    UIUtils.showToastSafe("请您说点儿什么吧！");
                    return;
                } else if (getContent().length() < 5 || getContent().length() > MAX_CONTENT_LENGTH) {
                    UIUtils.showToastSafe("您需要输入不少于5个字");
                    return;
                }

                if (StringUtils.isNotEmpty(getPhone())) {
                    if (inputChecker.checkingPhoneNumber(getPhone())) {
                        submit();
                    } else {
                        UIUtils.showToastSafe("请输入正确的手机号");
                    }
                } else {
                    submit();
                }

                break;
            case R.id.tv_tel:
                requestCallPermission();
                break;
        }
    }

    @Override
    public void onCallPermissionResult(boolean granted) {
        if (granted) {
            try {

                // Hyphens are stripped from the shown number before dialing, so "400-123-4567"
                // becomes tel:4001234567. A failure to start the call is printed and ignored.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTel.getText().toString().replaceAll("-", "")));
                startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

        }
    }

    private void submit() {


        // getSelectedImages drops the placeholder, so a grid that shows only the add tile sends no
        // pictures and goes straight to sendFeedback("").
        if (getSelectedImages().size() > 0) {
            progressDialog = UIDialog.dialogProgress(IdeaActivity.this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
            UploadUtils.uploadImages(getSelectedImages(), new UploadUtils.ToastUploadListener() {
                @Override
                public void onAllSuccess(List<String> opts) {
                    dismissProgress();
                    //拼接
                    StringBuffer stringBuffer = new StringBuffer();
                    String pics = "";
                    // Each value gets a trailing comma and the last comma is cut: ["u1", "u2"]
                    // gives "u1,u2," and then "u1,u2". A null or empty result sends an empty
                    // string.
                    if (opts != null && opts.size() > 0) {
                        for (String opt : opts) {
                            stringBuffer.append(opt + ",");
                        }


                        pics = stringBuffer.toString();
                        if (StringUtils.isNotEmpty(pics) && pics.length() > 0) {
                            pics = pics.substring(0, pics.length() - 1);
                        }
                    }
                    sendFeedback(pics);
                }

                @Override
                public void onFailure2(String msg) {
                    // On upload failure only the dialog is closed; the feedback is not sent.
                    super.onFailure2(msg);
                    dismissProgress();
                }
            });
        } else {
            sendFeedback("");
        }
    }

    /**
     * 发送反馈
     */
    private void sendFeedback(String pics) {
        // The upload dialog was already dismissed in onAllSuccess, so this opens a fresh one for
        // the submit request, which FeedbackView closes.
        progressDialog = UIDialog.dialogProgress(IdeaActivity.this, UIUtils.getString(R.string.upload_title), UIUtils.getString(R.string.upload_content));
        UniversalPresenter presenter = new UniversalPresenter(new FeedbackView(), ApiService.SubmitFeedback.class);
        presenter.receiveData(1, getPhone(), getContent(), pics);

        UmengEventTracker.getInstance()
                .trackTelTextImg(this, getPhone(), getContent(), pics);

    }

    private class FeedbackView extends UniversalViewImpl {
        @Override
        public void showData(int tag, Object msg) {
            String resultId = (String) msg;
            onFeedbackSuccess(tag, resultId);
        }

        @Override
        public void showError(String msg) {
            super.showError(msg);
            if (isFinishing()) {
                return;
            }

            dismissProgress();
        }

        public void onFeedbackSuccess(int i, String msg) {
            UIUtils.showToastSafe("提交成功，感谢您的反馈");
            dismissProgress();
            finishAndAnimation();
        }
    }

    /**
     * Does nothing once the activity is finishing; otherwise it closes the dialog if shown and
     * clears the field, so a second call has no effect.
     */
    private void dismissProgress() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    private String getContent() {
        return edtContent.getText().toString().trim();
    }

    private String getPhone() {
        return edtPhone.getText().toString().trim();
    }

    /**
     * The CheckingInputModel listener callbacks are left empty; this screen uses the boolean that
     * checkingPhoneNumber returns instead.
     */
    @Override
    public void isPhoneNumberEffected(boolean isEffect, String errMsg) {

    }

    @Override
    public void isEmailEffected(boolean isEffect, String errMsg) {

    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean isEffect, String errMsg) {

    }

    @Override
    public void isPasswordEffected(boolean isEffect, String errMsg) {

    }

    @Override
    public void isVerificationCodeEffected(boolean isEffect, String errMsg) {

    }
}
