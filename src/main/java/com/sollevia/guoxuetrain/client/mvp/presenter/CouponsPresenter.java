/*
 * Loads the user's coupon list for the attached view. coupons forwards the caller's map and flags
 * to a CouponsModel with the view's lifecycle transformer. It then delivers a CouponResp on
 * success or a fixed failure message on error.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.mine.CouponResp;
import com.sollevia.guoxuetrain.client.mvp.contract.CouponsContract;
import com.sollevia.guoxuetrain.client.mvp.model.CouponsModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class CouponsPresenter extends CouponsContract.Presenter {

    /**
     * Created once in the constructor and reused for each request.
     */
    private CouponsModel model;
    private Context mContext;

    public CouponsPresenter(Context context) {
        super();
        this.mContext = context;
        this.model = new CouponsModel();
    }

    @Override
    public void coupons(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // getView() is read with no null check before the request starts, so the view must be
        // attached when coupons is called.
        model.coupons(mContext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                // Prevents a late response from reaching a view that has already detached.
                if (getView() == null) {
                    return;
                }
                // An unchecked cast, so a response that is not a CouponResp throws here.
                getView().refreshSuccess((CouponResp)o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                // The throwable is ignored, and the view always receives this same text.
                getView().refreshFailed("获取失败");
            }
        });    }
}
