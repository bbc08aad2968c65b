/*
 * Contract for a course list. The presenter's getCourses call sends a parameter map and the dialog
 * and cancelable flags. The view receives the outcome as a BaseListStringResp of Course in
 * refreshSuccess or as a message in refreshFailed.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.home.Course;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 课程列表
 */
public interface ClassifyContract {

    interface View extends BaseView {
        /**
         * 课程列表刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(BaseListStringResp<Course> baseResponse);

        /**
         * 课程列表刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Typed on the View above, so an implementation can deliver results to the same view that
     * requested them.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 课程列表
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void getCourses(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
