/*
 * Loads settings and binds an account, each method wrapping one API call built from the caller's
 * map and starting it through the inherited subscribe helper with the caller's listener and flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class SettingModel<T> extends BaseModel {

    public void getSettings(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().getSettings(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    /**
     * bindAccount keeps nothing from getSettings; any values it needs from the loaded settings
     * must be copied into its map by the caller.
     */
    public void bindAccount(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().bindAccount(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }
}
