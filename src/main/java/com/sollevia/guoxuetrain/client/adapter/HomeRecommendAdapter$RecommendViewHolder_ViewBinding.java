/*
 * Binds and clears the image, name and price fields of a HomeRecommendAdapter.RecommendViewHolder,
 * using the same ids as the organization tile binding. unbind nulls them once and throws on a
 * repeat call.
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

public class HomeRecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which makes a second unbind fail at once.
   */
  private HomeRecommendAdapter.RecommendViewHolder target;

  @UiThread
  public HomeRecommendAdapter$RecommendViewHolder_ViewBinding(HomeRecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is missing or of
    // another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_recommend_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
