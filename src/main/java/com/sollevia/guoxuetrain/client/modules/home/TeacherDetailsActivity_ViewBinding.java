/*
 * Binds the teacher-details views to the activity's fields and routes taps on the phone text to
 * OnViewClick. The constructor finds every view by id under a root view and keeps the phone view
 * so its listener can be removed later. unbind nulls the fields, detaches that listener and drops
 * the activity, and it can run only once.
 */
package com.sollevia.guoxuetrain.client.modules.home;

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
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

public class TeacherDetailsActivity_ViewBinding implements Unbinder {
  private TeacherDetailsActivity target;

  private View tvTeacherPhoneView;

  @UiThread
  public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
    // The search root defaults to the window's decor view, so the activity's layout must be in
    // place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
    this.target = target;

    target.ivTeacherImage = Utils.findRequiredViewAsType(source, R.id.iv_teacher_image, "field 'ivTeacherImage'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.teacherXLRatingStar = Utils.findRequiredViewAsType(source, R.id.teacher_XLRatingBar_num, "field 'teacherXLRatingStar'", XLHRatingBar.class);
    View view;
    // The phone view is fetched once and serves both the field and the click listener. The longer
    // description names both in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_teacher_phone, "field 'tvTeacherPhone' and method 'OnViewClick'");
    // castView throws IllegalStateException if the found view is not a TextView.
    target.tvTeacherPhone = Utils.castView(view, R.id.tv_teacher_phone, "field 'tvTeacherPhone'", TextView.class);
    tvTeacherPhoneView = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession before
    // forwarding one to OnViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClick(clickedView);
      }
    });
    target.tvTeacherDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_des, "field 'tvTeacherDes'", TextView.class);
    target.tvTotalCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_total_comment_count, "field 'tvTotalCommentCount'", TextView.class);
    target.commentRatingStar = Utils.findRequiredViewAsType(source, R.id.comment_XLRatingBar_star, "field 'commentRatingStar'", XLHRatingBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_detail_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.certificateRecyclerView = Utils.findRequiredViewAsType(source, R.id.certificate_recyclerView, "field 'certificateRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_comment_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDetailsActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherImage = null;
    target.tvTeacherName = null;
    target.teacherXLRatingStar = null;
    target.tvTeacherPhone = null;
    target.tvTeacherDes = null;
    target.tvTotalCommentCount = null;
    target.commentRatingStar = null;
    target.mRefreshLayout = null;
    target.certificateRecyclerView = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    tvTeacherPhoneView.setOnClickListener(null);
    tvTeacherPhoneView = null;
  }
}
