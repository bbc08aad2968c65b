/*
 * Finds the nine row views of a pay-order holder by ID and assigns them to its fields, and later
 * sets those fields back to null. Each lookup is required: a missing view or a wrong view type
 * makes ButterKnife throw, and the quoted field name appears in that error.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class PayOrderAdapter$PayOrderViewHolder_ViewBinding implements Unbinder {
  private PayOrderAdapter.PayOrderViewHolder target;

  @UiThread
  public PayOrderAdapter$PayOrderViewHolder_ViewBinding(PayOrderAdapter.PayOrderViewHolder target,
      View source) {
    // Kept so unbind can clear the same holder this constructor filled.
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.ivGoodsThum = Utils.findRequiredViewAsType(source, R.id.iv_goods_thum, "field 'ivGoodsThum'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvIsUseDiscount = Utils.findRequiredViewAsType(source, R.id.tv_is_use_discount, "field 'tvIsUseDiscount'", TextView.class);
    target.rlDiscountCoupons = Utils.findRequiredViewAsType(source, R.id.rl_discount_coupons, "field 'rlDiscountCoupons'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderAdapter.PayOrderViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws; the target is dropped
    // before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.ivGoodsThum = null;
    target.tvGoodsTitle = null;
    target.tvDiscountPrice = null;
    target.tvGoodsPrice = null;
    target.tvCouponPrice = null;
    target.tvGoodsNum = null;
    target.tvIsUseDiscount = null;
    target.rlDiscountCoupons = null;
  }
}
