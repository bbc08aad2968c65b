/*
 * Exposes one request, boutique, which builds the matching observable from the API service using
 * the caller's parameter map. It subscribes that observable through the inherited subscribe,
 * forwarding the listener, the lifecycle transformer and both flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class BoutiqueModel<T> extends BaseModel {

    public void boutique(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().boutique(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
