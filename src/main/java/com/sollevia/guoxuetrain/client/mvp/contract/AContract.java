/*
 * Pairs a view that receives a refresh result with a presenter whose login call takes a request
 * map and two dialog flags. Because the Presenter extends BasePresenter typed on this View, an
 * implementation can report the result through refreshSuccess or refreshFailed. bindLifecycle lets
 * the view supply a transformer that ties streams to its lifecycle.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * A
 */
public interface AContract {

    interface View extends BaseView {
        /**
         * A刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(BaseStringRes baseResponse);

        /**
         * A刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void login(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
