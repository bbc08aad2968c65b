/*
 * Looks up, and later clears, the image, name and price views of a
 * HomeOrganizationAdapter.RecommendViewHolder. The constructor casts each child it finds by id.
 * unbind nulls the fields and throws if called twice.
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

public class HomeOrganizationAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is the guard that rejects a second call.
   */
  private HomeOrganizationAdapter.RecommendViewHolder target;

  @UiThread
  public HomeOrganizationAdapter$RecommendViewHolder_ViewBinding(HomeOrganizationAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the row has no such child or the child is
    // not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_recommend_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrganizationAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
