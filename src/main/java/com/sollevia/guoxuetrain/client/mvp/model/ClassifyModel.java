/*
 * Exposes one request, getClassify, which maps to the service's homeClassify call rather than to a
 * call of the same name. It passes the result to the inherited subscribe with the listener, the
 * transformer and both flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ClassifyModel<T> extends BaseModel {

    public void getClassify(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().homeClassify(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
}
