/*
 * Groups four account-binding requests. Each builds an observable from the shared API service and
 * passes it to the inherited subscribe, and the methods differ only in which service call they
 * use.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class BindModel<T> extends BaseModel {

    /**
     * The argument order changes on the way through: the listener comes before
     * lifecycleTransformer in the subscribe call, while both flags keep their order.
     */
    public void bindAlipay(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().bindAlipay(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    public void bindWeixin(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().bindWx(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    public void bindUnionpay(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().bindUniionpay(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Follows the same pattern as the other three. The model adds nothing to the map before
     * handing it to the service, so the caller must supply every field the endpoint expects.
     */
    public void bindWeibo(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().bindWeibo(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
}
