/*
 * Looks up the holder's image and address views in the row view and stores them in its fields,
 * then clears those fields again on unbind; the constructor must run first, and unbind works once.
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

public class NearbyBusinessAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private NearbyBusinessAdapter.NearbyViewHolder target;

  @UiThread
  public NearbyBusinessAdapter$NearbyViewHolder_ViewBinding(NearbyBusinessAdapter.NearbyViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'ivImage'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyBusinessAdapter.NearbyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvAddress = null;
  }
}
