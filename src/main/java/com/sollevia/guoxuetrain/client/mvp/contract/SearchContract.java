/*
 * Search contract. search in the Presenter pairs with refreshSuccess, which receives a SearchResp,
 * and refreshFailed, which receives an error message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.SearchResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface SearchContract {

    interface View extends BaseView{

        void refreshSuccess(SearchResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Search terms have no typed argument, so they must go into the params map under keys the
         * implementation reads.
         */
        public abstract void search(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
