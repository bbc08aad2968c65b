/*
 * Loads the boutique listing for the attached view. boutique passes the caller's map and flags to
 * a BoutiqueModel with the view's lifecycle transformer. It then sends the result to the view as a
 * BoutiqueResp, or sends a fixed failure message.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.BoutiqueResp;
import com.sollevia.guoxuetrain.client.mvp.contract.BoutiqueContract;
import com.sollevia.guoxuetrain.client.mvp.model.BoutiqueModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class BoutiquePresenter extends BoutiqueContract.Presenter {

    /**
     * Created once in the constructor and reused for each request.
     */
    private BoutiqueModel model;
    private Context mContext;

    public BoutiquePresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new BoutiqueModel();
    }

    @Override
    public void boutique(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is used without a null check here, so the view must be attached before
        // boutique is called.
        model.boutique(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Skips delivery when the view has gone before the response arrives.
                if (getView() == null) {
                    return;
                }
                // An unchecked cast, so a response of another type throws here.
                getView().refreshSuccess((BoutiqueResp)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The error details are not passed on, and the view only gets the fixed text.
                getView().refreshFailed("获取失败");
            }
        });
    }
}
