/*
 * Contract for complaints, with two presenter calls that share one view. complaint takes a
 * parameter map and the dialog and cancelable flags; its outcome maps to refreshSuccess or
 * refreshFailed, both carrying BaseStringRes or a message. platformComplaint takes the same kinds
 * of arguments and has its own success callback, platformComplaintSuccess.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 投诉
 */
public interface ComplaintContract {

    interface View extends BaseView {
        /**
         * 投诉刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(BaseStringRes baseResponse);

        /**
         * 投诉刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 平台投诉成功
         * @param baseResponse
         */
        void platformComplaintSuccess(BaseStringRes baseResponse);
        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 投诉
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void complaint(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 平台投诉
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void platformComplaint(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

    }

}
