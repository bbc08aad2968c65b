/*
 * Connects a shop view to ShopModel for three requests: shop details, collecting a shop and
 * fetching a chat user. Each public method passes the caller's map and two flags to the model,
 * along with the view's lifecycle binding. It then routes the model's single result either to a
 * typed success callback or to a fixed failure message on the view. The context and model are set
 * once in the constructor and shared by all three calls.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.ShopResp;
import com.sollevia.guoxuetrain.client.mvp.contract.ShopContract;
import com.sollevia.guoxuetrain.client.mvp.model.ShopModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ShopPresenter extends ShopContract.Presenter {

    /**
     * Kept from construction and handed to every model call; the presenter itself does not read
     * it.
     */
    private Context mContext;

    private ShopModel model;

    public ShopPresenter(Context context) {
        this.mContext = context;
        model = new ShopModel();
    }

    @Override
    public void shop(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is dereferenced here before the request starts, so a view must be attached
        // when shop is called. The null checks inside the callbacks only cover a view that
        // detaches while the request is in flight.
        model.shopDetails(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // The result arrives as Object and is cast to ShopResp, so the model must
                    // deliver that type for this request or the cast throws.
                    getView().refreshSuccess((ShopResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The ResponeThrowable is dropped and the view only gets a fixed message, so
                    // the cause of the failure never reaches the view.
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }

    @Override
    public void shopCollect(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.shopCollect(mContext,map,isDialog,isCancel,getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // This success result is cast to BaseStringRes, unlike the ShopResp and
                    // ChatResp results of the other two calls.
                    getView().shopColletionSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().shopCollectionFailed("收藏失败");
                }
            }
        });
    }

    @Override
    public void getChatUser(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.getChatUser(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshChatUserSuccess((ChatResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null){
                    getView().refreshChatUserFailed("获取失败");
                }
            }
        });
    }
}
