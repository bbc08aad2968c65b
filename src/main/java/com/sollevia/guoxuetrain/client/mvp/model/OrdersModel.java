/*
 * Serves the order list and the actions on a single order: fetching orders, requesting a refund,
 * confirming, and cancelling a refund. Each method maps to one API service call built from the
 * caller's map and forwards it, with the listener, lifecycle transformer and dialog flags, to the
 * inherited subscribe. The model keeps no state, so nothing here checks that a refund was
 * requested before cancelRefund is called.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class OrdersModel<T> extends BaseModel{

    public void getOrders(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().orders(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    /**
     * Builds the same refund API call as RefundModel.refund, so both models reach one server
     * operation with the same arguments.
     */
    public void refund(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().refund(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    /**
     * confirm sends the map as given; nothing in this model adds or checks an order reference
     * before the request starts.
     */
    public void confirm(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().confirm(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

    public void cancelRefund(Context context, HashMap<String,Object> map
            , boolean isDialog, boolean isCanCancel
            , ObservableTransformer<T,T> lifecycleTransformer
            , ObserverResponseListener listener
    ){
        subscribe(context
                , API.getApiService().cancelRefund(map)
                ,listener
                , lifecycleTransformer
                ,isDialog
                ,isCanCancel);
    }

}
