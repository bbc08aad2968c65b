/*
 * Sends two profile-picture requests through the shared API service. updateHeader posts a plain
 * key-value map, and uploadImage posts multipart form fields plus one file part. Both pass the
 * result to the inherited subscribe.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpHeaderModel<T> extends BaseModel {

    //修改头像
    public void updateHeader(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The map goes to the API as given, so the caller supplies every request field.
        subscribe(mContext, API.getApiService().updateHeader(map), observerResponseListener, transformer, isDialog, isCancel);
    }

    //上传文件
    public void uploadImage(Context mContext, HashMap<String, RequestBody> params, MultipartBody.Part file, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Unlike the other methods here, the fields are already RequestBody parts keyed by name,
        // and the file travels as a separate MultipartBody.Part.
        subscribe(mContext, API.getApiService().uploadImage(params, file), observerResponseListener, transformer, isDialog, isCancel);
    }

}
