/*
 * Requests course-sale data through CourseSaleModel with the caller's map, the dialog flags and
 * the view's lifecycle binding. The result reaches the view as a CourseSaleResp, or on error as
 * the fixed text 获取失败 ("fetch failed") with the exception discarded.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.home.CourseSaleResp;
import com.sollevia.guoxuetrain.client.mvp.contract.CourseSaleContract;
import com.sollevia.guoxuetrain.client.mvp.model.CourseSaleModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class CourseSalePresenter extends CourseSaleContract.Presenter {

    private Context mContext;
    private CourseSaleModel model;

    public CourseSalePresenter(Context context) {
        this.mContext = context;
        model = new CourseSaleModel<>();
    }

    @Override
    public void courseSale(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Requires an attached view, since bindLifecycle() is called on getView() with no null
        // check.
        model.courseSale(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The null check covers a view that is gone by the time the reply arrives.
                if (getView() != null)
                    getView().refreshSuccess((CourseSaleResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }
}
