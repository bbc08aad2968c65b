/*
 * Requests an invite code or the invite rewards through the API service. Each method builds one
 * request observable from the caller's map and hands it, with the listener, lifecycle transformer
 * and both dialog flags, to the inherited subscribe helper.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class InviteModel<T> extends BaseModel{

    public void invitecode(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){

        // The listener goes before the lifecycle transformer here, the reverse of this method's
        // parameter order; the flags pass through unchanged.
        subscribe(context
                , API.getApiService().inviteCode(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    public void rewards(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){

        subscribe(context
                , API.getApiService().inviteRewards(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }
}
