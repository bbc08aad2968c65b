/*
 * Connects InvitationCodeFragment's @BindView fields to views found by id under the given root,
 * and routes btn_invite clicks to Invite() through a DebouncingOnClickListener. The constructor
 * fills every bound field. unbind() clears the same fields and drops the click listener. A second
 * unbind() throws IllegalStateException because target is already null.
 */
package com.sollevia.guoxuetrain.client.fragment.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class InvitationCodeFragment_ViewBinding implements Unbinder {
  private InvitationCodeFragment target;

  /**
   * Kept so unbind() can remove the click listener from the button.
   */
  private View btnInviteView;

  @UiThread
  public InvitationCodeFragment_ViewBinding(final InvitationCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'Invite'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
    // The debouncing listener suppresses rapid duplicate clicks before calling Invite().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Invite();
      }
    });
    target.etShareTitle = Utils.findRequiredViewAsType(source, R.id.et_share_title, "field 'etShareTitle'", EditText.class);
    target.tvShareIntro = Utils.findRequiredViewAsType(source, R.id.tv_share_intro, "field 'tvShareIntro'", TextView.class);
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'etShareContent'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrcode = null;
    target.btnInvite = null;
    target.etShareTitle = null;
    target.tvShareIntro = null;
    target.etShareContent = null;
    target.tvTextLength = null;

    // Detaches the listener so the button no longer holds a reference to target.
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
