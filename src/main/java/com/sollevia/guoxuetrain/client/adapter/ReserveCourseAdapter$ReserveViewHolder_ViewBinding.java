/*
 * Binds the six view fields of one ReserveCourseAdapter.ReserveViewHolder when ReserveViewHolder's
 * constructor calls ButterKnife.bind; unbind then releases them, and may do so only once.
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
 * Points each field of one ReserveCourseAdapter.ReserveViewHolder at its view, and clears the
 * fields again on unbind.
 */
public class ReserveCourseAdapter$ReserveViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw Bindings already cleared.
   */
  private ReserveCourseAdapter.ReserveViewHolder target;

  @UiThread
  public ReserveCourseAdapter$ReserveViewHolder_ViewBinding(
      ReserveCourseAdapter.ReserveViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is not under source or the view is of
    // another class. ivImage comes from iv_business_image, so the row layout must contain that id.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_business_image, "field 'ivImage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvCourseSurplus = Utils.findRequiredViewAsType(source, R.id.tv_course_surplus, "field 'tvCourseSurplus'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReserveCourseAdapter.ReserveViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so that the check above rejects any repeat call.
    this.target = null;

    target.ivImage = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvCourseTeacher = null;
    target.tvCourseSurplus = null;
    target.tvCourseType = null;
  }
}
