/*
 * Looks up the eight views of a shopping-cart row in the item view and stores them in the holder's
 * fields, then clears them again on unbind. The constructor runs when
 * ShoppingCartAdapter.ShoppingCartViewHolder calls ButterKnife.bind, so every field is set before
 * the adapter binds data to the holder.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.ShoppingCartViewHolder target;

  @UiThread
  public ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding(
      ShoppingCartAdapter.ShoppingCartViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of this id and type under source, or the call throws; the
    // quoted string names the field in that error.
    target.ckCheck = Utils.findRequiredViewAsType(source, R.id.ck_shopping_check, "field 'ckCheck'", CheckBox.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_shopping_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_name, "field 'tvName'", TextView.class);
    target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_num_subtract, "field 'tvSubtract'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_shopping_num, "field 'tvNum'", TextView.class);
    target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_num_plus, "field 'tvPlus'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_shopping_teacher, "field 'tvTeacher'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ShoppingCartViewHolder target = this.target;
    // The first unbind sets target to null below, so a second call throws here rather than
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckCheck = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvSubtract = null;
    target.tvNum = null;
    target.tvPlus = null;
    target.tvTeacher = null;
    target.tvPrice = null;
  }
}
