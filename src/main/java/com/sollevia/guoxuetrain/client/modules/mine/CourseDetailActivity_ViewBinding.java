/*
 * Wires CourseDetailActivity's view fields to the views in its layout. The constructor looks up
 * each required id under a root view and stores the typed result in the matching activity field.
 * unbind clears those fields and can succeed only once per binding.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // The window's decor view is used as the root, so the activity's content must already be set,
    // or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.ivCourseImage = Utils.findRequiredViewAsType(source, R.id.tv_course_image, "field 'ivCourseImage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTotal = Utils.findRequiredViewAsType(source, R.id.tv_course_total, "field 'tvCourseTotal'", TextView.class);
    target.tvCourseSurplus = Utils.findRequiredViewAsType(source, R.id.tv_course_surplus, "field 'tvCourseSurplus'", TextView.class);
    target.tvCourseStart = Utils.findRequiredViewAsType(source, R.id.tv_course_start, "field 'tvCourseStart'", TextView.class);
    target.tvCourseDoTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_do_title, "field 'tvCourseDoTitle'", TextView.class);
    target.tvCourseAddress = Utils.findRequiredViewAsType(source, R.id.tv_course_address, "field 'tvCourseAddress'", TextView.class);
    target.ivCourseQr = Utils.findRequiredViewAsType(source, R.id.iv_course_qrcode, "field 'ivCourseQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the stored reference is cleared first, so a second
    // unbind finds null and throws.
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views.
    target.mRecyclerView = null;
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.ivCourseImage = null;
    target.tvCourseName = null;
    target.tvCourseTotal = null;
    target.tvCourseSurplus = null;
    target.tvCourseStart = null;
    target.tvCourseDoTitle = null;
    target.tvCourseAddress = null;
    target.ivCourseQr = null;
  }
}
