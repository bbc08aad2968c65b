/*
 * Connects a MemberViewHolder's four view fields to the views in one member row, and disconnects
 * them again. The constructor finds each view by id inside source and casts it to the expected
 * class. A view that is missing or of another class makes the lookup throw, and the quoted field
 * text appears in the error message. unbind works once per instance because it clears the stored
 * holder.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class MemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.MemberViewHolder target;

  @UiThread
  public MemberAdapter$MemberViewHolder_ViewBinding(MemberAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberDes = Utils.findRequiredViewAsType(source, R.id.tv_member_des, "field 'tvMemberDes'", TextView.class);
    target.tvMemberCurrent = Utils.findRequiredViewAsType(source, R.id.tv_member_current, "field 'tvMemberCurrent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.MemberViewHolder target = this.target;
    // The holder is read into a local before the field is nulled. A second call therefore finds
    // null and throws, rather than clearing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tvMemberName = null;
    target.tvMemberDes = null;
    target.tvMemberCurrent = null;
  }
}
