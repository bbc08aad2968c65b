/*
 * Sends course-detail and booking requests through CourseDetailsModel and hands each reply to the
 * attached view. Every request passes the caller's map, the two dialog flags and the view's
 * lifecycle binding. On success the reply is cast to its response type. On error the view gets
 * only fixed text, 获取失败 ("fetch failed"), and the exception is dropped.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.BespeakCourseResp;
import com.sollevia.guoxuetrain.client.bean.mine.CourseDetailResp;
import com.sollevia.guoxuetrain.client.mvp.contract.CourseDetailsContract;
import com.sollevia.guoxuetrain.client.mvp.model.CourseDetailsModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class CourseDetailsPresenter extends CourseDetailsContract.Presenter {

    /**
     * Context passed to every model call and held for the presenter's whole life.
     */
    private Context mContext;
    private CourseDetailsModel model;

    public CourseDetailsPresenter(Context context) {
        this.mContext = context;
        model = new CourseDetailsModel<>();
    }

    @Override
    public void courseDetail(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // getView() is dereferenced here without a check, so a view must be attached before this
        // method is called.
        model.courseDetail(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // The view is checked again because the reply may arrive later, when getView() can
                // return null.
                if (getView() != null)
                    getView().refreshSuccess((CourseDetailResp) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshFailed("获取失败");
            }
        });
    }

    @Override
    public void beaspeak(HashMap<String, Object> map, boolean isDialog, boolean cancelable) {
        // Follows the same flow as courseDetail, but success expects a BespeakCourseResp and
        // failures go to refreshBespeakFailed.
        model.beskpeak(mContext, map, isDialog, cancelable, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object data) {
                if (getView() != null)
                    getView().refreshBespeakSuccess((BespeakCourseResp) data);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null)
                    getView().refreshBespeakFailed("获取失败");
            }
        });
    }
}
