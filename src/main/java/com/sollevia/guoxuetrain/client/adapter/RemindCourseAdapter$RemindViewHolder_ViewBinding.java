/*
 * Used when RemindViewHolder's constructor calls ButterKnife.bind: the five lookups all run once
 * at that point, and unbind may run only once afterwards.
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

/**
 * Points each field of one RemindCourseAdapter.RemindViewHolder at its view, and clears the fields
 * again on unbind.
 */
public class RemindCourseAdapter$RemindViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second call throws.
   */
  private RemindCourseAdapter.RemindViewHolder target;

  @UiThread
  public RemindCourseAdapter$RemindViewHolder_ViewBinding(
      RemindCourseAdapter.RemindViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // its view is of another class. ivImage is found through iv_reserve_image, the same id the
    // holder's annotation uses.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_reserve_image, "field 'ivImage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseDate = Utils.findRequiredViewAsType(source, R.id.tv_course_date, "field 'tvCourseDate'", TextView.class);
    target.tvCourseRemind = Utils.findRequiredViewAsType(source, R.id.tv_course_remind, "field 'tvCourseRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindCourseAdapter.RemindViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above catches any repeat call.
    this.target = null;

    target.ivImage = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvCourseDate = null;
    target.tvCourseRemind = null;
  }
}
