/*
 * Offers two complaint requests, complaint and platformComplaint. Each builds its observable from
 * the API service and subscribes it through the inherited subscribe with the caller's listener,
 * lifecycle transformer and flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ComplaintModel<T> extends BaseModel {

    public void complaint(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().complaint(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Differs from complaint only in the service call it makes; the parameter map and flags are
     * forwarded the same way.
     */
    public void platformComplaint(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().platformComplaint(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
