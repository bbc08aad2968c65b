/*
 * Requests nearby businesses through NearbyModel.nearbyBusiness and passes a NearbyResp, or a
 * fixed failure message, to the contract's view. Params and dialog flags go through unchanged,
 * with the view's lifecycle binding added.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.nearby.NearbyResp;
import com.sollevia.guoxuetrain.client.mvp.contract.NearbyContract;
import com.sollevia.guoxuetrain.client.mvp.model.NearbyModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class NearbyPresenter extends NearbyContract.Presenter {
    private Context mContext;
    private NearbyModel model;

    public NearbyPresenter(Context context) {
        this.mContext = context;
        model = new NearbyModel();
    }

    @Override
    public void nearby(HashMap<String, Object> params, boolean isDialog, boolean cancelable) {
        // getView() is dereferenced without a check, so call this only with a view attached. The
        // callbacks check again and skip the view if it is null.
        model.nearbyBusiness(mContext,
                params,
                isDialog,
                cancelable,
                getView().bindLifecycle(),
                new ObserverResponseListener() {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().refreshSuccess((NearbyResp) o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (getView() != null) {
                            // Only this fixed text reaches the view; the error object is ignored.
                            getView().refreshFailed("获取失败");
                        }
                    }
                });
    }
}
