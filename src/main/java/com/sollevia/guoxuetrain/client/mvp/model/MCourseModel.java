/*
 * Fetches courses by turning the caller's parameter map into the courses API observable and
 * handing it to the inherited subscribe helper; results reach the caller only through the
 * listener, since the method returns nothing.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class MCourseModel<T> extends BaseModel{

    public void getCourses(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().courses(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }
}
