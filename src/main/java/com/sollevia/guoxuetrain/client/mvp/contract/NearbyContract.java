/*
 * Contract for nearby results. The Presenter's nearby request pairs with refreshSuccess, which
 * receives a NearbyResp, and refreshFailed, which receives an error string.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.nearby.NearbyResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface NearbyContract {

    interface View extends BaseView{

        void refreshSuccess(NearbyResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Query values must travel in the params map, since the signature has no dedicated
         * arguments besides the two flags.
         */
        public abstract void nearby(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);
    }
}
