/*
 * Supports two requests, SMS sending and the forgetpassword call. Each is built from the API
 * service and subscribed through the inherited subscribe with the caller's listener, transformer
 * and flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ForgetModel<T> extends BaseModel {

    public void sendSms(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().sendSms(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Shares no state with sendSms, so anything this reset call needs from an earlier request must
     * be placed in the map by the caller.
     */
    public void forgetPassword(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().forgetpassword(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
