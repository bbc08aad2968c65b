/*
 * Handles two requests through UpHeaderModel. upHeader sends a map of fields, and uploadImage
 * sends multipart form fields plus one file part. Each passes the stored context, the two flags
 * and the view's lifecycle binding to the model, then forwards the result to a matching success or
 * failure callback on the view.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.mvp.contract.UpHeaderContract;
import com.sollevia.guoxuetrain.client.mvp.model.UpHeaderModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpHeaderPresenter extends UpHeaderContract.Presenter {

    private Context mContext;

    private UpHeaderModel model;

    public UpHeaderPresenter(Context context) {
        this.mContext = context;
        model = new UpHeaderModel();
    }

    @Override
    public void upHeader(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.updateHeader(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("修改失败");
                }
            }
        });
    }

    @Override
    public void uploadImage(HashMap<String, RequestBody> params, MultipartBody.Part part, boolean isDialog, boolean isCancel) {
        // Unlike upHeader, the parameters here are already okhttp RequestBody values and the file
        // arrives as a MultipartBody.Part. Both are passed to the model unchanged, so building
        // them is the caller's job.
        model.uploadImage(mContext, params, part, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null){
                    // The result is cast to Upload, not BaseStringRes as in upHeader.
                    getView().uploadSuccess((Upload) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null){
                    // Only a fixed message reaches the view; e is dropped.
                    getView().uploadFailed("上传失败");
                }
            }
        });
    }
}
