/*
 * Fetches reserved-course data through a ReserveCourseModel and passes it to the view as a
 * ReserveCourseResp, or passes a fixed failure string on error.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourseResp;
import com.sollevia.guoxuetrain.client.mvp.contract.ReserveCourseContract;
import com.sollevia.guoxuetrain.client.mvp.model.ReserveCourseModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ReserveCoursePresenter extends ReserveCourseContract.Presenter{
    private Context mContext;
    private ReserveCourseModel model;
    public ReserveCoursePresenter(Context context) {
        this.mContext = context;
        model = new ReserveCourseModel();
    }
    /**
     * The contract method is reserves, but it calls the model's reserveCourses; the request map is
     * passed through untouched.
     */
    @Override
    public void reserves(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable) {
        // Requires an attached view, since bindLifecycle() is read from getView() before any null
        // check.
        model.reserveCourses(mContext, map, isShowDialog, cancelable,getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    getView().refreshSuccess((ReserveCourseResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    // The error is not inspected, so every failure reports the same text.
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }
}
