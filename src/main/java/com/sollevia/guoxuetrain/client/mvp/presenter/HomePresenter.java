/*
 * Loads home screen data through HomeModel.getHome with the caller's map, the dialog flags and the
 * view's lifecycle binding. It delivers a HomeResp to refreshSuccess, or the fixed text 获取失败
 * ("fetch failed") to refreshFailed.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.HomeResp;
import com.sollevia.guoxuetrain.client.mvp.contract.HomeContract;
import com.sollevia.guoxuetrain.client.mvp.model.HomeModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class HomePresenter extends HomeContract.Presenter {

    private Context mContext;
    private HomeModel model;

    public HomePresenter(Context context) {
        this.mContext = context;
        model = new HomeModel<>();
    }

    @Override
    public void homeIndex(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // getView() must be non-null here; the callbacks check it again because the reply may
        // arrive after the view is gone.
        model.getHome(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().refreshSuccess((HomeResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }
}
