/*
 * Fetches the teacher list by sending the caller's map to the workTeachers API call and
 * subscribing through the base model.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 师资列表
 */
public class WorkingTeachersModel<T> extends BaseModel {

    public void getTeachers(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // Flags and callbacks pass through unchanged, and the listener is placed before the
        // transformer.
        subscribe(mContext, API.getApiService().workTeachers(map), observerResponseListener, transformer, isDialog, isCancel);
    }

}
