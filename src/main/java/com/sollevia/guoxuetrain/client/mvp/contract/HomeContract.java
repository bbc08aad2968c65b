/*
 * Contract for the home screen's editor recommendations. The presenter's homeIndex call takes a
 * request map and the dialog and cancelable flags. The view receives a HomeResp in refreshSuccess
 * or a message in refreshFailed, and bindLifecycle supplies the transformer that ties those
 * streams to the view.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.HomeResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 首页-编辑推荐
 */
public interface HomeContract {

    interface View extends BaseView {
        /**
         * 编辑推荐刷新成功
         *
         * @param homeResp
         */
        void refreshSuccess(HomeResp homeResp);

        /**
         * 编辑推荐刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 编辑推荐
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void homeIndex(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
