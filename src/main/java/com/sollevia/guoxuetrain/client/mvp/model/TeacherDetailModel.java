/*
 * Fetches one teacher's details by passing the caller's map to the API service's teacherDetail
 * request and subscribing through the base model.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 老师详情
 */
public class TeacherDetailModel<T> extends BaseModel {

    public void teacherDetail(Context mContext, HashMap<String, Object> map, boolean isDialog, boolean isCancel, ObservableTransformer<T, T> transformer, ObserverResponseListener observerResponseListener) {
        // The two boolean flags go to subscribe unchanged, and the listener is passed ahead of the
        // transformer.
        subscribe(mContext, API.getApiService().teacherDetail(map), observerResponseListener, transformer, isDialog, isCancel);
    }

}
