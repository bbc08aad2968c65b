/*
 * Shopping-cart contract. shoppingCart pairs with refreshSuccess, which receives a
 * BaseListStringResp of ShoppingCart items. delteShoppingCart pairs with deleteShoppingSuccess,
 * which receives a BaseStringRes. Both requests have failure callbacks that take only a message.
 */
package com.sollevia.guoxuetrain.client.mvp.contract;

import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.ShoppingCart;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public interface ShoppingCartContract {

    interface View extends BaseView{

        void refreshSuccess(BaseListStringResp<ShoppingCart> res);

        void refreshFailed(String errorMsg);

        /**
         * Delete success gives only a BaseStringRes, so the view does not get the remaining cart
         * items from this callback.
         */
        void deleteShoppingSuccess(BaseStringRes res);

        void deleteShoppingFailed(String errorMsg);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void shoppingCart(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);

        /**
         * Uses the same signature as shoppingCart; the items to remove have to be described in the
         * params map.
         */
        public abstract void delteShoppingCart(HashMap<String, Object> params,boolean isShowDialog,boolean cancelable);
    }
}
