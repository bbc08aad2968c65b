/*
 * Loads history records and deletes them through HistoryModel, passing the caller's map, the
 * dialog flags and the view's lifecycle binding. Success replies are cast to HistoryResp or
 * BaseStringRes and handed to the view. Failures send only fixed text: 获取失败 ("fetch failed") or
 * 删除失败 ("delete failed").
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryResp;
import com.sollevia.guoxuetrain.client.mvp.contract.HistoryContract;
import com.sollevia.guoxuetrain.client.mvp.model.HistoryModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class HistoryPresenter extends HistoryContract.Presenter {

    private Context mContext;
    private HistoryModel model;

    public HistoryPresenter(Context context) {
        this.mContext = context;
        model = new HistoryModel<>();
    }

    @Override
    public void history(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Calls the model's getHistorys; getView() is used unchecked here, so a view must be
        // attached before calling.
        model.getHistorys(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Rechecked because the reply may arrive after the view is gone.
                if (getView() != null)
                    getView().refreshSuccess((HistoryResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }

    @Override
    public void deleteHistory(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        model.deleteHistory(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Success goes to the view's deleteHistory, which shares this method's name but is
                // a view callback that takes the BaseStringRes reply.
                if (getView() != null)
                    getView().deleteHistory((BaseStringRes) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().deleteFailed("删除失败");
            }
        });
    }
}
