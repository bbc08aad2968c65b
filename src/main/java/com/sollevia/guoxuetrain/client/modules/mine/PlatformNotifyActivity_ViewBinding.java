/*
 * Links the notification RecyclerView to its activity field by id and nulls it again on unbind. A
 * repeated unbind throws. The one-argument constructor searches under the window's decor view.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class PlatformNotifyActivity_ViewBinding implements Unbinder {
  private PlatformNotifyActivity target;

  @UiThread
  public PlatformNotifyActivity_ViewBinding(PlatformNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformNotifyActivity_ViewBinding(PlatformNotifyActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notify_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
