/*
 * Provides two course requests: courseDetail, backed by the service's collCourseDetail call, and
 * beskpeak, backed by bespeakCourse. Both are subscribed through the inherited subscribe.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class CourseDetailsModel<T> extends BaseModel {

    public void courseDetail(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().collCourseDetail(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * The parameter map goes to bespeakCourse as given. The listener and the lifecycle transformer
     * swap places when passed to subscribe, as they do in every model method here.
     */
    public void beskpeak(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().bespeakCourse(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
}
