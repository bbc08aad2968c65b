/*
 * Shop comments contract. comments in the Presenter pairs with refreshSuccess, which receives a
 * ShopCommentResp, and refreshFailed, which receives an error message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.home.ShopCommentResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ShopCommentContract {

    interface View extends BaseView{

        void refreshSuccess(ShopCommentResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Takes its arguments through the shared map-plus-two-flags signature and returns nothing.
         */
        public abstract void comments(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
