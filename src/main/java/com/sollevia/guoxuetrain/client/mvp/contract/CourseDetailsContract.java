/*
 * Contract for a course detail screen that can also make a bespeak request. courseDetail pairs
 * with refreshSuccess and refreshFailed, which carry a CourseDetailResp or a message. beaspeak
 * pairs with refreshBespeakSuccess and refreshBespeakFailed, which carry a BespeakCourseResp or a
 * message. Both calls take a parameter map and the dialog and cancelable flags, and the view's
 * bindLifecycle supplies the transformer for their streams.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.BespeakCourseResp;
import com.sollevia.guoxuetrain.client.bean.mine.CourseDetailResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 课程详情
 */
public interface CourseDetailsContract {

    interface View extends BaseView {
        /**
         * 课程详情刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(CourseDetailResp baseResponse);

        /**
         * 课程详情刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 预约课程刷新成功
         *
         * @param baseResponse
         */
        void refreshBespeakSuccess(BespeakCourseResp baseResponse);

        /**
         * 预约课程刷新失败
         *
         * @param msg
         */
        void refreshBespeakFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 课程详情
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void courseDetail(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 预约课程详情
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void beaspeak(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
