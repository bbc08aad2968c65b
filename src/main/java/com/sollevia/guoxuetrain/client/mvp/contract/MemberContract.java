/*
 * Membership purchase contract with four Presenter requests and four matching success/failure
 * pairs on the View. The requests cover loading member data, submitting an order, and paying
 * through alipay or wxpay. Submitting yields a SubmitOrder bean.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.SubmitOrder;
import com.sollevia.guoxuetrain.client.bean.mine.MemberResp;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;
import com.sollevia.guoxuetrain.client.wxapi.WxPayResult;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface MemberContract {

    interface View extends BaseView{

        void refreshSuccess(MemberResp res);

        void refreshFailed(String errorMsg);

        void submitMemberSuccess(SubmitOrder res);

        void submitMemberFailed(String errorMsg);

        /**
         * This success callback carries only a String, while the wxpay path delivers a WxPayResult
         * object.
         */
        void alipayMemberSuccess(String msg);

        void alipayMemberFailed(String errorMsg);

        void wxpayMemberSuccess(WxPayResult res);

        void wxpayMemberFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void members(HashMap<String, Object> params, boolean isShowDialog, boolean cancelable);

        /**
         * All four requests share the same map-plus-two-flags signature, and none returns a value.
         */
        public abstract void submitMember(HashMap<String,Object> params, boolean isShowDialog, boolean cancelable);

        public abstract void alipay(HashMap<String,Object> params, boolean isShowDialog, boolean cancelable);

        public abstract void wxpay(HashMap<String,Object> params, boolean isShowDialog, boolean cancelable);
    }
}
