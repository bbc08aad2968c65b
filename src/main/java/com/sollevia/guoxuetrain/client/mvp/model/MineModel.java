/*
 * Loads the data for the user's own page by building the mineIndex API observable from the
 * caller's map and passing it to the inherited subscribe helper along with the listener,
 * transformer and dialog flags.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class MineModel<T> extends BaseModel {


    public void getMine(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().mineIndex(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }



}
