/*
 * Exposes one request, coupons, which builds the service's coupons observable from the parameter
 * map. It runs that observable through the inherited subscribe, forwarding the listener, the
 * lifecycle transformer and both flags in subscribe's own order.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class CouponsModel<T> extends BaseModel {

    public void coupons(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().coupons(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
