/*
 * Exposes one request, getHome, which maps to the service's homeIndex call. It passes the
 * parameter map to the service, and the listener, the lifecycle transformer and both flags to the
 * inherited subscribe.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class HomeModel<T> extends BaseModel {

    public void getHome(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().homeIndex(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
