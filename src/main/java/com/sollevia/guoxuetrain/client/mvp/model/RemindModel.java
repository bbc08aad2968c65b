/*
 * Issues the remindCourse API call: reminds builds its observable from the caller's map and hands
 * it, with the listener, lifecycle transformer and dialog flags, to the inherited subscribe
 * helper.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class RemindModel<T> extends BaseModel{

    public void reminds(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().remindCourse(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

}
