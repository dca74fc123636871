/*
 * Uploads topic images through the base network presenter flow, with UploadImageModel as its
 * model. getNetModel creates and keeps the model. receiveData hands an Rx Subscriber to the model
 * before the base class dispatches the action. The model's success and error callbacks go to the
 * UploadImageView's showData and showError.
 */
package com.pritetra.lib_base.base_mvp.presenter;

import com.pritetra.lib_base.base_mvp.BaseNetModel;
import com.pritetra.lib_base.base_mvp.BaseNetPresenterImpl;
import com.pritetra.lib_base.base_mvp.listener.OnImageUploadedListener;
import com.pritetra.lib_base.base_mvp.model.UploadImageModel;
import com.pritetra.lib_base.base_mvp.view.UploadImageView;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import rx.Subscriber;

/**
 * description: 上传话题图片
 */
public class UploadImagePresenter extends BaseNetPresenterImpl implements OnImageUploadedListener {

    private UploadImageModel uploadImageModel;

    private UploadImageView uploadImageView;

    public UploadImagePresenter(UploadImageView uploadImageView) {
        super(uploadImageView);
        this.uploadImageView = uploadImageView;
    }

    @Override
    public BaseNetModel getNetModel() {
        // This is the only place uploadImageModel is assigned, so receiveData needs getNetModel to
        // have run first.
        uploadImageModel = new UploadImageModel(this);
        return uploadImageModel;
    }

    public void receiveData(int actionId, Subscriber<? super Object> subscriber, String... parameters) {
        MyLog.d("base_net", "upLoadImageModel=" + uploadImageModel + ",subscriber=" + subscriber);
        // Set before super.receiveData so the model already holds the subscriber when the action
        // is dispatched.
        uploadImageModel.setSubscriber(subscriber);
        super.receiveData(actionId, parameters);
    }

    @Override
    public void onSuccess(int actionId, Object object, String successKey, String successMsg) {
        uploadImageView.showData(actionId, object, successKey, successMsg);
    }

    @Override
    public void onError(String actionId, String failKey, String failMsg) {
        uploadImageView.showError(actionId, failKey, failMsg);
    }
}
