/*
 * Loads a shop's comments by building the shopComments API observable from the caller's map and
 * handing it, with listener, lifecycle transformer and dialog flags, to the inherited subscribe
 * helper.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class ShopCommentModel<T> extends BaseModel {

    /**
     * 获取评论
     */
    public void getComments(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        // Results come back only through the listener, since the method returns void.
        subscribe(context
                , API.getApiService().shopComments(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }
}
