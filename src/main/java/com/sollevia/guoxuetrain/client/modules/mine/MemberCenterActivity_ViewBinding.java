/*
 * Assigns MemberCenterActivity's annotated view fields by id and routes clicks on the upgrade area
 * to its ONClick, and unbind reverses both. Every lookup is required, so the activity's layout
 * must already be set when the constructor runs.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View rlMemberUpgradeView;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The single-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    target.ivHeaderEditBack = Utils.findRequiredViewAsType(source, R.id.iv_headerEdit_back, "field 'ivHeaderEditBack'", ThumbnailView.class);
    target.tvHeaderEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_title, "field 'tvHeaderEditTitle'", TextView.class);
    target.tvHeaderEditEdit = Utils.findRequiredViewAsType(source, R.id.tv_headerEdit_Edit, "field 'tvHeaderEditEdit'", TextView.class);
    target.ivMemberBg = Utils.findRequiredViewAsType(source, R.id.iv_member_bg, "field 'ivMemberBg'", ImageView.class);
    target.tvMemberDate = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tvMemberDate'", TextView.class);
    target.tvNextMember = Utils.findRequiredViewAsType(source, R.id.tv_next_member_name, "field 'tvNextMember'", TextView.class);
    target.tvNextMemberDate = Utils.findRequiredViewAsType(source, R.id.tv_next_member_date, "field 'tvNextMemberDate'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.member_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The upgrade row is not stored on the activity. A DebouncingOnClickListener forwards taps to
    // ONClick, so taps that follow too closely are dropped.
    View view = Utils.findRequiredView(source, R.id.rl_member_upgrade, "method 'ONClick'");
    rlMemberUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ONClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderEditBack = null;
    target.tvHeaderEditTitle = null;
    target.tvHeaderEditEdit = null;
    target.ivMemberBg = null;
    target.tvMemberDate = null;
    target.tvNextMember = null;
    target.tvNextMemberDate = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to the activity.
    rlMemberUpgradeView.setOnClickListener(null);
    rlMemberUpgradeView = null;
  }
}
