/*
 * Contract for a saved-shop list. shopCollection pairs with refreshSuccess, which delivers a
 * ShopCollResp, and shopDelete pairs with deleteSuccess, which delivers a BaseStringRes. Each
 * request also has a failure callback taking a message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.ShopCollResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ShopCollectionContract {

    interface View extends BaseView{

        void refreshSuccess(ShopCollResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * The delete result is only a BaseStringRes, not the updated list.
         */
        void deleteSuccess(BaseStringRes res);

        void deleteFailed(String errorMsg);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void shopCollection(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);

        /**
         * Same signature as shopCollection; what to delete has to be given in the params map.
         */
        public abstract void shopDelete(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
