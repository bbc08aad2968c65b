/*
 * Copies view references from an inflated payment-success row into the holder's fields and nulls
 * them again on unbind. Each lookup is required, so a missing ID or a view of another type makes
 * ButterKnife throw with the quoted field name; unbind may run only once.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

/**
 * Fills and clears the eight view fields of a PaySuccessViewHolder.
 */
public class PaymentSuccessAdapter$PaySuccessViewHolder_ViewBinding implements Unbinder {
  private PaymentSuccessAdapter.PaySuccessViewHolder target;

  @UiThread
  public PaymentSuccessAdapter$PaySuccessViewHolder_ViewBinding(PaymentSuccessAdapter.PaySuccessViewHolder target,
      View source) {
    // Stored so unbind clears exactly the holder this constructor filled.
    this.target = target;

    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_num, "field 'tvPayOrderNum'", TextView.class);
    target.ivPayImage = Utils.findRequiredViewAsType(source, R.id.iv_pay_image, "field 'ivPayImage'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvApplyRefund = Utils.findRequiredViewAsType(source, R.id.tv_apply_refund, "field 'tvApplyRefund'", TextView.class);
    // tvConfirm is bound to the tv_completed_confirm ID, whose name differs from the field's.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_completed_confirm, "field 'tvConfirm'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessAdapter.PaySuccessViewHolder target = this.target;
    // A cleared target marks a finished unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayStatus = null;
    target.tvPayOrderNum = null;
    target.ivPayImage = null;
    target.tvPayName = null;
    target.tvPayPrice = null;
    target.tvPayDate = null;
    target.tvApplyRefund = null;
    target.tvConfirm = null;
  }
}
