/*
 * Drives a shopping cart view through ShoppingCartModel: shoppingCart loads the cart and
 * delteShoppingCart removes entries, with the parameters taken as given in the map. Both methods
 * pass the stored context, the two flags and the view's lifecycle binding to the model. They turn
 * its result into a typed success call or a fixed failure message on the view.
 */
package com.sollevia.guoxuetrain.client.mvp.presenter;

import android.content.Context;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.ShoppingCartContract;
import com.sollevia.guoxuetrain.client.mvp.model.ShoppingCartModel;
import com.sollevia.guoxuetrain.client.progress.ObserverResponseListener;
import com.sollevia.guoxuetrain.client.utils.ExceptionHandle;

import java.util.HashMap;

public class ShoppingCartPresenter extends ShoppingCartContract.Presenter {

    private Context mCOntext;

    private ShoppingCartModel model;

    public ShoppingCartPresenter(Context context) {

        this.mCOntext = context;
        model = new ShoppingCartModel();

    }

    @Override
    public void shoppingCart(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        // Like the delete call below, this reads getView() eagerly, so it must only be called
        // while a view is attached.
        model.shoppingCarts(mCOntext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null) {
                    // Cast to BaseListStringResp; the delete call instead expects BaseStringRes.
                    getView().refreshSuccess((BaseListStringResp) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null) {
                    getView().refreshFailed("获取失败");
                }
            }
        });
    }

    @Override
    public void delteShoppingCart(HashMap<String, Object> map, boolean isDialog, boolean isCancel) {
        model.deleteShopping(mCOntext, map, isDialog, isCancel, getView().bindLifecycle(), new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null){
                    getView().deleteShoppingSuccess((BaseStringRes) o);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (getView() != null){
                    // Only a fixed message is shown; the error object e is not passed on.
                    getView().deleteShoppingFailed("删除失败");
                }
            }
        });
    }
}
