/*
 * Pairs a view and a presenter for two requests, a multipart image upload and a header update.
 * Each request has its own success and failure callbacks on the view.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UpHeaderContract {
    interface View extends BaseView {
        void refreshSuccess(BaseStringRes baseStringRes);

        void refreshFailed(String msg);

        void uploadSuccess(Upload upload);

        void uploadFailed(String msg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Takes the text parts as a map of RequestBody values and the file as a separate
         * MultipartBody.Part. EvaluateModel.uploadImage takes its arguments in the same split.
         */
        public abstract void uploadImage(HashMap<String, RequestBody> map, MultipartBody.Part part, boolean isDialog, boolean isCancel);

        public abstract void upHeader(HashMap<String, Object> parameters, boolean isDialog, boolean isCancel);
    }
}
