/*
 * Contract for the home screen's daily new courses. The presenter's courseSale call sends a
 * request map and the dialog and cancelable flags. The view receives a CourseSaleResp in
 * refreshSuccess or a message in refreshFailed.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.CourseSaleResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 首页-每日上新
 */
public interface CourseSaleContract {

    interface View extends BaseView {
        /**
         * 每日上新刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(CourseSaleResp baseResponse);

        /**
         * 每日上新刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 每日上新
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void courseSale(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
