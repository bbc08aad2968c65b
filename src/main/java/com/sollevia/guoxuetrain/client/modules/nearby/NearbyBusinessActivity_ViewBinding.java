/*
 * ButterKnife binding for NearbyBusinessActivity that finds the RecyclerView by its id in a root
 * view, assigns it to the activity's field, and clears it again on unbind.
 */
package com.sollevia.guoxuetrain.client.modules.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

/**
 * 附近商家
 */
public class NearbyBusinessActivity_ViewBinding implements Unbinder {
  private NearbyBusinessActivity target;

  @UiThread
  public NearbyBusinessActivity_ViewBinding(NearbyBusinessActivity target) {
    // With no root view given, the lookup runs in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyBusinessActivity_ViewBinding(NearbyBusinessActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearby_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyBusinessActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
