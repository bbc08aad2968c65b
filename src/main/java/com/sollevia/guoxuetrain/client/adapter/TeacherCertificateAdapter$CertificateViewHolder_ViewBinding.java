/*
 * Looks up the single certificate ImageView of a row and stores it in
 * TeacherCertificateAdapter.CertificateViewHolder, then clears it again on unbind.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class TeacherCertificateAdapter$CertificateViewHolder_ViewBinding implements Unbinder {
  private TeacherCertificateAdapter.CertificateViewHolder target;

  @UiThread
  public TeacherCertificateAdapter$CertificateViewHolder_ViewBinding(
      TeacherCertificateAdapter.CertificateViewHolder target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not an ImageView.
    target.ivCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'ivCertificate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCertificateAdapter.CertificateViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertificate = null;
  }
}
