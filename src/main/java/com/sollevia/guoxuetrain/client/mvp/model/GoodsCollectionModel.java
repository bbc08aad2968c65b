/*
 * Adds and removes goods collections through two requests, goodsCollection and
 * deleteGoodsCollection on the API service. Each is subscribed through the inherited subscribe.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class GoodsCollectionModel<T> extends BaseModel {

    public void collection(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().goodsCollection(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Mirrors collection but calls deleteGoodsCollection instead. Both methods use the class type
     * T, so one model instance can run either call with the same lifecycle transformer type.
     */
    public void deleteCollection(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().deleteGoodsCollection(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
}
