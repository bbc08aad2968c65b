/*
 * Contract for the user's own page. The Presenter's mine request pairs with refreshSuccess, which
 * delivers a MineResp, and refreshFailed, which delivers an error message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.mine.MineResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MineContract {

    interface View extends BaseView{

        void refreshSuccess(MineResp res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        /**
         * Parameters travel in a HashMap, so the compiler does not check which keys a request
         * needs.
         */
        public abstract void mine(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
