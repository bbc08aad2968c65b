/*
 * Contract for the home screen's boutique recommendations. The presenter's boutique call takes a
 * request map and the dialog and cancelable flags. Its outcome reaches the view as a BoutiqueResp
 * in refreshSuccess or as a message in refreshFailed, and bindLifecycle supplies the transformer
 * that ties the streams to the view.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.BoutiqueResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 首页-精品推荐
 */
public interface BoutiqueContract {

    interface View extends BaseView {
        /**
         * 精品推荐刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(BoutiqueResp baseResponse);

        /**
         * 精品推荐刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 精品推荐
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void boutique(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
