/*
 * Loads goods detail, submits an evaluation and uploads an image, each through EvaluateModel with
 * the view's lifecycle binding. Replies are cast to TBaseStringRes, BaseStringRes or Upload and
 * handed to a matching view callback. Each failure gives the view fixed text only: 获取失败 for the
 * load, 提交失败 for the submission and 上传失败 for the upload.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.TBaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.mvp.contract.EvaluateContract;
import com.sollevia.guoxuetrain.client.mvp.model.EvaluateModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluatePresenter extends EvaluateContract.Presenter {

    private Context mContext;
    private EvaluateModel model;

    public EvaluatePresenter(Context context) {
        this.mContext = context;
        model = new EvaluateModel<>();
    }

    @Override
    public void goodsDetail(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Delegates to evaluateGoodsDetail, and getView() is used unchecked, so a view must be
        // attached at call time.
        model.evaluateGoodsDetail(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null)
                    getView().refreshGoodsSuccess((TBaseStringRes) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshGoodsFailed("获取失败");
            }
        });
    }

    @Override
    public void evaluate(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Success is cast to BaseStringRes; a failed submission reports 提交失败 ("submit failed")
        // instead of the fetch message.
        model.evaluate(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null)
                    getView().refreshSuccess((BaseStringRes) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("提交失败");
            }
        });
    }

    @Override
    public void uploadImage(HashMap<String, RequestBody> map, MultipartBody.Part file, boolean isDialog, boolean cancelable) {
        // Unlike the other calls, the map holds RequestBody parts and the file travels as a
        // separate multipart part; both are passed to the model unchanged.
        model.uploadImage(mContext, map, file, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object data) {
                // The cast assumes the model emits an Upload; any other reply type would throw
                // ClassCastException here.
                if (getView() != null)
                    getView().uploadSuccess((Upload) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The failure text differs per operation so the view can tell which action failed:
                // 上传失败 means "upload failed".
                if (getView() != null)
                    getView().uploadFailed("上传失败");
            }
        });
    }
}
