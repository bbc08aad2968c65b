/*
 * Loads collected goods and deletes collection entries through GoodsCollectionModel, passing the
 * caller's map, the dialog flags and the view's lifecycle binding. Each reply goes to its own
 * success or failure callback on the view. Error paths drop the exception and send fixed text
 * only.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.CollGoodsResp;
import com.sollevia.guoxuetrain.client.mvp.contract.GoodsCollectionContract;
import com.sollevia.guoxuetrain.client.mvp.model.GoodsCollectionModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class GoodsCollectionPresenter extends GoodsCollectionContract.Presenter {

    private Context mContext;
    private GoodsCollectionModel model;

    public GoodsCollectionPresenter(Context context) {
        this.mContext = context;
        model = new GoodsCollectionModel<>();
    }

    @Override
    public void goodsCollection(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Calls the model's collection method; the view must be attached because getView() is not
        // checked here.
        model.collection(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Casts to CollGoodsResp; the null check covers a view that is gone by the time
                // the reply arrives.
                if (getView() != null)
                    getView().refreshSuccess((CollGoodsResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }

    @Override
    public void deleteCollection(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // The deletion reply is a BaseStringRes routed to deleteSuccess, with the same
        // attached-view precondition as the load.
        model.deleteCollection(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().deleteSuccess((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // 删除失败 means "delete failed".
                if (getView() != null)
                    getView().deleteFailed("删除失败");
            }
        });
    }
}
