/*
 * Contract for the user's history. history loads records into refreshSuccess with a HistoryResp,
 * or reports refreshFailed. deleteHistory pairs with the view's deleteHistory, which takes a
 * BaseStringRes, and with deleteFailed. The view's success callback for deletion has the same name
 * as the presenter's request method but a different parameter type.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.HistoryResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 历史记录
 */
public interface HistoryContract {

    interface View extends BaseView {
        /**
         * 历史记录刷新成功
         *
         * @param baseResponse
         */
        void refreshSuccess(HistoryResp baseResponse);

        /**
         * 历史记录刷新失败
         *
         * @param msg
         */
        void refreshFailed(String msg);

        /**
         * 删除刷新成功
         *
         * @param baseStringRes
         */
        void deleteHistory(BaseStringRes baseStringRes);

        /**
         * 删除失败
         *
         * @param msg
         */
        void deleteFailed(String msg);

        //RxBus注册事件
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 历史记录
         *
         * @param map
         * @param isShowDialog
         * @param cancelable
         */
        public abstract void history(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

        /**
         * Request that deletes history entries; its result goes to the view's deleteHistory or
         * deleteFailed.
         */
        public abstract void deleteHistory(HashMap<String, Object> map, boolean isShowDialog, boolean cancelable);

    }

}
