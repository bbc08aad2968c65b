/*
 * Binds the seven views of a coupon row into a CouponsViewHolder by resource id, including the
 * layout that takes taps and the overdue mark. ButterKnife's required lookup throws, naming the
 * quoted field, when a view is absent or has another type. unbind nulls all seven fields and drops
 * the holder, so each binding can be released only once.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CouponsAdapter$CouponsViewHolder_ViewBinding implements Unbinder {
  private CouponsAdapter.CouponsViewHolder target;

  @UiThread
  public CouponsAdapter$CouponsViewHolder_ViewBinding(CouponsAdapter.CouponsViewHolder target,
      View source) {
    this.target = target;

    target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.iv_coupon_overdue, "field 'ivOverdue'", ImageView.class);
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
    CouponsAdapter.CouponsViewHolder target = this.target;
    // Reaching this with a null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.ivOverdue = null;
    target.tvCouponName = null;
    target.tvCouponMoney = null;
    target.tvCouponDate = null;
    target.tvCouponPrice = null;
    target.llCouponUser = null;
    target.tvCouponUser = null;
  }
}
