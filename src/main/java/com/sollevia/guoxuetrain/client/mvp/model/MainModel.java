/*
 * Looks up a chat user id by passing the caller's map to getChatUserId and subscribing through the
 * inherited helper; ShopModel.getChatUser issues the same API call with the same arguments.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class MainModel<T> extends BaseModel {


    public void queryUser(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().getChatUserId(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }



}
