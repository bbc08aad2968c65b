/*
 * Supplies two requests for phone binding, the bind call and SMS sending. Each is built from the
 * API service and handed to the inherited subscribe.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class BindPhoneModel<T> extends BaseModel {

    public void bindPhone(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().bind(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Uses the same sendSms service call as ForgetModel.sendSms, so both paths send the same
     * request for a given parameter map.
     */
    public void sendSms(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().sendSms(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

}
