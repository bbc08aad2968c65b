/*
 * Backs three requests: fetching order goods, submitting an evaluation and uploading an image.
 * Each is subscribed through the inherited subscribe.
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

public class EvaluateModel<T> extends BaseModel {

    /**
     * Despite its evaluate-style name, this method calls the service's orderGoods endpoint with
     * the given map.
     */
    public void evaluateGoodsDetail(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().orderGoods(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    public void evaluate(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().evaluate(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Unlike the other two methods, this one takes the text fields as a map of RequestBody parts
     * plus one MultipartBody.Part for the file. It passes both straight to the service's
     * uploadImage.
     */
    public void uploadImage(Context context, HashMap<String, RequestBody> map, MultipartBody.Part photoFile,  boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().uploadImage(map, photoFile), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
