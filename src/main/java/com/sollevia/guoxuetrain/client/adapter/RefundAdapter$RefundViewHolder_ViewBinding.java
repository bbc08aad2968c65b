/*
 * Connects the ten view fields of one RefundAdapter.RefundViewHolder to views found by id inside a
 * row's view, and sets them back to null on unbind. All lookups happen at once in the constructor,
 * so the holder's fields are ready as soon as it returns. unbind releases the references and may
 * run only once per binding.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.SquareImageView;

public class RefundAdapter$RefundViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private RefundAdapter.RefundViewHolder target;

  @UiThread
  public RefundAdapter$RefundViewHolder_ViewBinding(RefundAdapter.RefundViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is not of the given
    // class, and the quoted text names the field in that error. The holder's annotation ids and
    // the row layout must therefore stay in step.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.ivGoodsThum = Utils.findRequiredViewAsType(source, R.id.iv_goods_thum, "field 'ivGoodsThum'", SquareImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_create_time, "field 'tvCreateTime'", TextView.class);
    target.rlRefundState = Utils.findRequiredViewAsType(source, R.id.rl_refund_state, "field 'rlRefundState'", RelativeLayout.class);
    target.tvCancelRefund = Utils.findRequiredViewAsType(source, R.id.tv_cancel_refund, "field 'tvCancelRefund'", TextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvTouSu = Utils.findRequiredViewAsType(source, R.id.tv_completed_touSu, "field 'tvTouSu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundAdapter.RefundViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.tvOrderStatus = null;
    target.tvOrderNumber = null;
    target.ivGoodsThum = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvCreateTime = null;
    target.rlRefundState = null;
    target.tvCancelRefund = null;
    target.tvRefundState = null;
    target.tvTouSu = null;
  }
}
