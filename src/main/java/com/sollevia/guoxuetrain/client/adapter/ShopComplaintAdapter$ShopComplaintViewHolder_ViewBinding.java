/*
 * Looks up the four text views of a complaint row and stores them in a ShopComplaintViewHolder,
 * then clears them on unbind. A lookup fails with an exception quoting the field text if its id is
 * missing from rv_item_mine_complaint_layout or has another view type. Unbind works once per
 * instance, since it drops target before clearing the fields and throws IllegalStateException when
 * target is already null.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class ShopComplaintAdapter$ShopComplaintViewHolder_ViewBinding implements Unbinder {
  private ShopComplaintAdapter.ShopComplaintViewHolder target;

  @UiThread
  public ShopComplaintAdapter$ShopComplaintViewHolder_ViewBinding(
      ShopComplaintAdapter.ShopComplaintViewHolder target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateAt = Utils.findRequiredViewAsType(source, R.id.tv_create_at, "field 'tvCreateAt'", TextView.class);
    target.tvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'tvComplaintContent'", TextView.class);
    target.tvComplaintReply = Utils.findRequiredViewAsType(source, R.id.tv_complaint_reply, "field 'tvComplaintReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopComplaintAdapter.ShopComplaintViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the row's views can be released
    // while the holder stays reachable.
    target.tvUserName = null;
    target.tvCreateAt = null;
    target.tvComplaintContent = null;
    target.tvComplaintReply = null;
  }
}
