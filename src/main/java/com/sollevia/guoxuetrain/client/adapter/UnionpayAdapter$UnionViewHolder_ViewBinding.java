/*
 * Looks up the bank-name TextView of a row and stores it in UnionpayAdapter.UnionViewHolder, then
 * clears it again on unbind.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class UnionpayAdapter$UnionViewHolder_ViewBinding implements Unbinder {
  private UnionpayAdapter.UnionViewHolder target;

  @UiThread
  public UnionpayAdapter$UnionViewHolder_ViewBinding(UnionpayAdapter.UnionViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no TextView with this id; the quoted string names the field in that
    // message.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_item_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionpayAdapter.UnionViewHolder target = this.target;
    // Any unbind after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
  }
}
