/*
 * Connects the activity's view fields to the views in its layout, and its evaluate method to the
 * submit button. The constructor looks up each view by ID under a root view, failing if a view is
 * missing or of the wrong type, and sets the activity's fields. unbind clears those fields and the
 * button's listener, and may be called only once.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

public class EvaluatedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private EvaluatedActivity target;

  /**
   * Submit button kept so that unbind can remove the click listener set on it.
   */
  private View btnEvaluateView;

  @UiThread
  public EvaluatedActivity_ViewBinding(EvaluatedActivity target) {
    // Without a given root, the activity window's decor view is searched, so any view in the
    // activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatedActivity_ViewBinding(final EvaluatedActivity target, View source) {
    this.target = target;

    View view;
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvBusinessEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_business_evaluation, "field 'tvBusinessEvaluation'", TextView.class);
    target.XLRatingBarNum = Utils.findRequiredViewAsType(source, R.id.XLRatingBar_num, "field 'XLRatingBarNum'", XLHRatingBar.class);
    target.tvBusinessEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_business_evaluate, "field 'tvBusinessEvaluate'", TextView.class);
    target.etEvaluateStore = Utils.findRequiredViewAsType(source, R.id.et_evaluate_store, "field 'etEvaluateStore'", EditText.class);
    target.tvTeacherEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_teacher_evaluation, "field 'tvTeacherEvaluation'", TextView.class);
    target.teacherXLRatingBarNum = Utils.findRequiredViewAsType(source, R.id.teacher_XLRatingBar_num, "field 'teacherXLRatingBarNum'", XLHRatingBar.class);
    target.tvTeacherEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_teacher_evaluate, "field 'tvTeacherEvaluate'", TextView.class);
    target.etEvaluateTeacher = Utils.findRequiredViewAsType(source, R.id.et_evaluate_teacher, "field 'etEvaluateTeacher'", EditText.class);
    target.tvCourseEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_course_evaluation, "field 'tvCourseEvaluation'", TextView.class);
    target.courseXLRatingBarNum = Utils.findRequiredViewAsType(source, R.id.course_XLRatingBar_num, "field 'courseXLRatingBarNum'", XLHRatingBar.class);
    target.tvCourseEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_course_evaluate, "field 'tvCourseEvaluate'", TextView.class);
    target.etEvaluateCourse = Utils.findRequiredViewAsType(source, R.id.et_evaluate_course, "field 'etEvaluateCourse'", EditText.class);
    // The button is looked up once and serves both the btnEvaluate field and the click listener
    // that calls evaluate.
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'evaluate'");
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    btnEvaluateView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap is
    // less likely to call evaluate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluate();
      }
    });
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_store_recyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    target.teacherRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_comment_recyclerView, "field 'teacherRecyclerView'", RecyclerView.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_comment_recyclerView, "field 'courseRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatedActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even while the activity object lives on.
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvBusinessEvaluation = null;
    target.XLRatingBarNum = null;
    target.tvBusinessEvaluate = null;
    target.etEvaluateStore = null;
    target.tvTeacherEvaluation = null;
    target.teacherXLRatingBarNum = null;
    target.tvTeacherEvaluate = null;
    target.etEvaluateTeacher = null;
    target.tvCourseEvaluation = null;
    target.courseXLRatingBarNum = null;
    target.tvCourseEvaluate = null;
    target.etEvaluateCourse = null;
    target.btnEvaluate = null;
    target.storeRecyclerView = null;
    target.teacherRecyclerView = null;
    target.courseRecyclerView = null;

    // The listener is removed so the button no longer holds a reference that calls back into the
    // activity.
    btnEvaluateView.setOnClickListener(null);
    btnEvaluateView = null;
  }
}
