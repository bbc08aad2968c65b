/*
 * Contract for the goods collection list. goodsCollection loads the list and pairs with
 * refreshSuccess, which carries a CollGoodsResp, and refreshFailed. deleteCollection removes
 * entries and pairs with deleteSuccess, which carries a BaseStringRes, and deleteFailed. Each call
 * takes a parameter map and the dialog and cancelable flags. Note that the presenter declares the
 * delete call before the list call.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.CollGoodsResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 商品收藏
 */
public interface GoodsCollectionContract {

    interface View extends BaseView {
        /**
         * 商品收藏刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(CollGoodsResp baseResponse);

        /**
         * 商品收藏刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 删除收藏成功
         *
         * @param baseStringRes
         */
        void deleteSuccess(BaseStringRes baseStringRes);

        /**
         * 删除失败
         *
         * @param msg
         */
        void deleteFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    /**
     * Both calls report to the same view, so an implementation must route each result to the
     * matching pair of callbacks.
     */
    abstract class Presenter extends BasePresenter<View> {
        /**
         * 删除收藏
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void deleteCollection(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * 商品收藏
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void goodsCollection(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);
    }

}
