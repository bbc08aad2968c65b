/*
 * Connects ComplaintPublishActivity's @BindView fields and its Onclick handler to views under a
 * given root, and unbind reverses that wiring. The one-argument constructor uses the activity
 * window's decor view as the root, so it must run after the layout is set.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class ComplaintPublishActivity_ViewBinding implements Unbinder {
  private ComplaintPublishActivity target;

  private View btnComplaintConfirmView;

  @UiThread
  public ComplaintPublishActivity_ViewBinding(ComplaintPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintPublishActivity_ViewBinding(final ComplaintPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change therefore fails at bind time instead of leaving a null field.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.tvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tvComplaintType'", TextView.class);
    target.etComplaintContent = Utils.findRequiredViewAsType(source, R.id.et_complaint_content, "field 'etComplaintContent'", EditText.class);
    target.etComplaintPhone = Utils.findRequiredViewAsType(source, R.id.et_complaint_phone, "field 'etComplaintPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_complaint_confirm, "field 'btnComplaintConfirm' and method 'Onclick'");
    target.btnComplaintConfirm = Utils.castView(view, R.id.btn_complaint_confirm, "field 'btnComplaintConfirm'", Button.class);
    // The raw button view is kept here so unbind can still detach its listener after the
    // activity's field has been nulled.
    btnComplaintConfirmView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintPublishActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the cleanup on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.tvComplaintType = null;
    target.etComplaintContent = null;
    target.etComplaintPhone = null;
    target.btnComplaintConfirm = null;

    btnComplaintConfirmView.setOnClickListener(null);
    btnComplaintConfirmView = null;
  }
}
