/*
 * Exposes one request, courseSale, which builds the service's courseSale observable from the
 * caller's parameter map. It hands that observable to the inherited subscribe along with the
 * listener, the lifecycle transformer and both flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class CourseSaleModel<T> extends BaseModel {

    public void courseSale(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().courseSale(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
