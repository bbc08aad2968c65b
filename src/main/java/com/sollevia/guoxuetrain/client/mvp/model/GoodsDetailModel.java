/*
 * Gathers seven goods-related requests: loading details, adding to the shopping cart, collecting,
 * making an appointment, looking up a chat user, and listing and receiving store coupons. Each
 * builds an observable from the API service and passes it to the inherited subscribe. The model
 * keeps no state between calls, so the order of calls is left to the caller.
 */
package com.sollevia.guoxuetrain.client.mvp.model;

import android.content.Context;

import com.sollevia.guoxuetrain.client.api.API;
import com.sollevia.guoxuetrain.client.mvp.BaseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class GoodsDetailModel<T> extends BaseModel {

    public void goodsDetails(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().goodsdetail(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    public void addShopping(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().addShoppingCart(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Calls collectGoods, which is a different service call from the goodsCollection used by
     * GoodsCollectionModel.collection.
     */
    public void collection(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().collectGoods(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    public void appointment(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().appointment(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }

    /**
     * Maps to getChatUserId on the service. The method returns void, so the result reaches the
     * caller only through the listener.
     */
    public void getChatUser(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().getChatUserId(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
    /**
     * Uses storeCoupons, not the coupons call that CouponsModel uses.
     */
    public void getCoupons(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().storeCoupons(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
    /**
     * Shares no state with getCoupons, so whatever identifies the coupon to receive has to be in
     * the parameter map.
     */
    public void receiveCoupon(Context context, HashMap<String, Object> parameters, boolean isDialog,boolean isCancel, ObservableTransformer<T, T> lifecycleTransformer, ObserverResponseListener listener) {
        subscribe(context, API.getApiService().receiveCoupon(parameters), listener, lifecycleTransformer,isDialog,isCancel);
    }
}
