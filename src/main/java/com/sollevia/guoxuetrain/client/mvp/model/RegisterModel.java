/*
 * Supports sign-up with two independent calls, sendSms and regist, each building one API
 * observable from the caller's map and passing it to the inherited subscribe helper. The model
 * keeps no state between them, so anything regist needs from the SMS step must be put into its map
 * by the caller.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class RegisterModel<T> extends BaseModel {

    public void sendSms(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().sendSms(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    public void regist(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().register(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }
}
