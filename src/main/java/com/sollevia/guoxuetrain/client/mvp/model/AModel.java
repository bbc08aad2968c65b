/*
 * Wraps one login call as a model. It builds the login observable from the API service and hands
 * it to the inherited subscribe, together with the listener, the lifecycle transformer and the two
 * flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class AModel<T> extends BaseModel {

    public void login(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().login(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
