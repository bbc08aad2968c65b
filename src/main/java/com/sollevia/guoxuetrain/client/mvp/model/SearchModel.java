/*
 * Runs a search by building the search API observable from the caller's parameter map and handing
 * it to the inherited subscribe helper; any query terms or paging values travel only inside that
 * map.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class SearchModel<T> extends BaseModel {

    public void search(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().search(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

}
