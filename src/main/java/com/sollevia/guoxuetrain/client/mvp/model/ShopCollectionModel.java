/*
 * Lists and removes saved shops: shopCollections calls storeCollection and deleteShop calls
 * deleteStoreCollection, each with the caller's map, and both start the request through the
 * inherited subscribe helper.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ShopCollectionModel<T> extends BaseModel{

    public void shopCollections(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().storeCollection(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    /**
     * The model does not reload the list after a delete; a caller that wants updated data must
     * call shopCollections again.
     */
    public void deleteShop(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().deleteStoreCollection(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }
}
