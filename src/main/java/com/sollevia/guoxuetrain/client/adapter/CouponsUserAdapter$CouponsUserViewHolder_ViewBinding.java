/*
 * Wires six views of a coupon-use row into the fields of CouponsUserAdapter.CouponsUserViewHolder
 * and clears them again. ButterKnife.bind, called in the holder's constructor, finds this class by
 * the holder's class name plus _ViewBinding and keeps it as the Unbinder. Unbind is allowed once.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CouponsUserAdapter$CouponsUserViewHolder_ViewBinding implements Unbinder {
    private CouponsUserAdapter.CouponsUserViewHolder target;

    @UiThread
    public CouponsUserAdapter$CouponsUserViewHolder_ViewBinding(CouponsUserAdapter.CouponsUserViewHolder target, View source) {
        this.target = target;

        // No overdue image is looked up here, though the adapter inflates the same row layout as
        // the claim list. A missing ID or a wrong view type throws, naming the quoted field.
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.llCouponUser = Utils.findRequiredViewAsType(source, R.id.ll_coupon_user, "field 'llCouponUser'", LinearLayout.class);
        target.tvCouponUser = Utils.findRequiredViewAsType(source, R.id.tv_coupon_user, "field 'tvCouponUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsUserAdapter.CouponsUserViewHolder target = this.target;
        // Because target is cleared first, a second unbind throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCouponName = null;
        target.tvCouponMoney = null;
        target.tvCouponDate = null;
        target.tvCouponPrice = null;
        target.llCouponUser = null;
        target.tvCouponUser = null;
    }
}
