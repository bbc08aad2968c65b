/*
 * Binds the six views of a boutique list row into a BoutiqueViewHolder's fields, and later clears
 * them. The constructor finds each view by resource id inside the row view and stores it into the
 * holder. A view that is missing or of the wrong type makes ButterKnife's required lookup throw,
 * and the quoted field name goes into that error. unbind nulls the same six fields and drops the
 * holder reference, so calls pair one bind with one unbind.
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

public class BoutiqueAdapter$BoutiqueViewHolder_ViewBinding implements Unbinder {
  private BoutiqueAdapter.BoutiqueViewHolder target;

  @UiThread
  public BoutiqueAdapter$BoutiqueViewHolder_ViewBinding(BoutiqueAdapter.BoutiqueViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_bouttique_image, "field 'ivImage'", ImageView.class);
    target.tvBoutiqueName = Utils.findRequiredViewAsType(source, R.id.tv_boutique_name, "field 'tvBoutiqueName'", TextView.class);
    target.tvBoutiqueTeacher = Utils.findRequiredViewAsType(source, R.id.tv_boutique_teacher, "field 'tvBoutiqueTeacher'", TextView.class);
    target.tvBoutiqueSurplus = Utils.findRequiredViewAsType(source, R.id.tv_boutique_surplus, "field 'tvBoutiqueSurplus'", TextView.class);
    target.tvBoutiqueType = Utils.findRequiredViewAsType(source, R.id.tv_boutique_type, "field 'tvBoutiqueType'", TextView.class);
    target.tvBoutiquePrice = Utils.findRequiredViewAsType(source, R.id.tv_boutique_price, "field 'tvBoutiquePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoutiqueAdapter.BoutiqueViewHolder target = this.target;
    // A null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any second call fails at the check
    // above.
    this.target = null;

    target.ivImage = null;
    target.tvBoutiqueName = null;
    target.tvBoutiqueTeacher = null;
    target.tvBoutiqueSurplus = null;
    target.tvBoutiqueType = null;
    target.tvBoutiquePrice = null;
  }
}
