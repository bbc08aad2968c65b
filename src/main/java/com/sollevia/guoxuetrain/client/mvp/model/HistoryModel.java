/*
 * Lists and deletes history entries through the service's history and deleteHistory calls. Each is
 * subscribed through the inherited subscribe with the caller's listener, lifecycle transformer and
 * flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class HistoryModel<T> extends BaseModel {

    public void getHistorys(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().history(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
    /**
     * Forwards its arguments the same way as getHistorys. The model keeps no list, so a caller
     * that shows entries must reload or update them itself after a delete.
     */
    public void deleteHistory(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().deleteHistory(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
}
