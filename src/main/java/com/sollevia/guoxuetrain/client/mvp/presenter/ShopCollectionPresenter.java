/*
 * Loads the collection list and deletes collection entries through one ShopCollectionModel created
 * in the constructor. Loads report a ShopCollResp to refreshSuccess, and deletes report a
 * BaseStringRes to deleteSuccess. Both calls need an attached view on entry and skip delivery if
 * it has detached by the time the reply arrives.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.ShopCollResp;
import com.sollevia.guoxuetrain.client.mvp.contract.ShopCollectionContract;
import com.sollevia.guoxuetrain.client.mvp.model.ShopCollectionModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ShopCollectionPresenter extends ShopCollectionContract.Presenter{
    private Context mContext;
    private ShopCollectionModel model;
    public ShopCollectionPresenter(Context context){
        this.mContext=context;
        model=new ShopCollectionModel();
    }
    @Override
    public void shopCollection(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Calls the model's shopCollections with the request map and dialog flags unchanged.
        model.shopCollections(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((ShopCollResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The exception is ignored; this fixed text is all the view receives.
                    getView().refreshFailed("获取失败1");
                }
            }
        });
    }
    @Override
    public void shopDelete(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // The delete goes through the model's deleteShop with the same parameter shape as the
        // load.
        model.deleteShop(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().deleteSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // This reports the same text as the load failure, so the view knows which
                    // request failed only from the callback that fires.
                    getView().deleteFailed("获取失败1");
                }
            }
        });
    }
}
