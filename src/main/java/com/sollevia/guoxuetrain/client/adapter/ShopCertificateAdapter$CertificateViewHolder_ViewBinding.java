/*
 * Lists certificate images from a list of path strings and, when one is tapped, opens
 * PhotoPagerActivity with the whole list and the tapped index as intent extras. Each row's image
 * is sized from the screen width and loaded with Glide from the media host plus the stored path.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

/**
 * Wires the one certificate ImageView of a CertificateViewHolder from its row view and clears it
 * in unbind.
 */
public class ShopCertificateAdapter$CertificateViewHolder_ViewBinding implements Unbinder {
  private ShopCertificateAdapter.CertificateViewHolder target;

  @UiThread
  public ShopCertificateAdapter$CertificateViewHolder_ViewBinding(ShopCertificateAdapter.CertificateViewHolder target,
      View source) {
    this.target = target;

    target.ivCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'ivCertificate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCertificateAdapter.CertificateViewHolder target = this.target;
    // target is cleared before the field, so a second unbind throws IllegalStateException instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertificate = null;
  }
}
