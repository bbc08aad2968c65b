/*
 * Looks up the title and time TextViews of a system-message row and stores them in
 * SystemMessageAdapter.MsgViewHolder, then clears both on unbind.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class SystemMessageAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private SystemMessageAdapter.MsgViewHolder target;

  @UiThread
  public SystemMessageAdapter$MsgViewHolder_ViewBinding(SystemMessageAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view of this id or the view has another type; the quoted
    // string names the field in that message.
    target.tvNotifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_notify_title, "field 'tvNotifyTitle'", TextView.class);
    target.tvNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_notify_time, "field 'tvNotifyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageAdapter.MsgViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotifyTitle = null;
    target.tvNotifyTime = null;
  }
}
