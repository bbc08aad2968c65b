/*
 * Runs a search through a SearchModel and reports either a SearchResp or a fixed string to the
 * view, skipping delivery if the view has detached.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.SearchResp;
import com.sollevia.guoxuetrain.client.mvp.contract.SearchContract;
import com.sollevia.guoxuetrain.client.mvp.model.SearchModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class SearchPresenter extends SearchContract.Presenter{
    private Context mContext;
    private SearchModel model;
    public SearchPresenter(Context context){
        this.mContext=context;
        model=new SearchModel();
    }
    @Override
    public void search(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // The view must be attached at call time, because bindLifecycle() is taken from it
        // directly.
        model.search(mContext, map, isShowDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // Unchecked cast of the model's result to SearchResp.
                    getView().refreshSuccess((SearchResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // Any error, not only an empty result, is reported with this single no-data
                    // message.
                    getView().refreshFailed("暂无数据");
                }
            }
        });
    }
}
