/*
 * Complaint-list contract. myComplaints in the Presenter pairs with refreshSuccess, which gets a
 * BaseListStringResp of ShopComplaint items, and refreshFailed, which gets only text.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.mine.ShopComplaint;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MyComplaintContract {

    interface View extends BaseView{

        /**
         * Uses the generic list wrapper that other contracts here also use with their own element
         * types, such as Order and SYSNotify.
         */
        void refreshSuccess(BaseListStringResp<ShopComplaint> res);

        void refreshFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void myComplaints(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
