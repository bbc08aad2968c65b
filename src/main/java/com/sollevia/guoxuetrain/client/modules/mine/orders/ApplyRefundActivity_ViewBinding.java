/*
 * Attaches ApplyRefundActivity's annotated fields and its submit handler to the views of its
 * layout, and releases them again. The constructor looks up each view by id under a root view,
 * failing at once if one is missing or has the wrong type. It also attaches a debouncing click
 * listener to the button that calls refund(). unbind() may succeed only once: it clears every
 * field and the listener, and a second call throws IllegalStateException.
 */
package com.sollevia.guoxuetrain.client.modules.mine.orders;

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

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  private View btnApplyRefundView;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.etRefundTitle = Utils.findRequiredViewAsType(source, R.id.et_refund_title, "field 'etRefundTitle'", EditText.class);
    target.etRefundPhone = Utils.findRequiredViewAsType(source, R.id.et_refund_phone, "field 'etRefundPhone'", EditText.class);
    target.tvRefundContent = Utils.findRequiredViewAsType(source, R.id.tv_refund_content, "field 'tvRefundContent'", TextView.class);
    target.etRefundDes = Utils.findRequiredViewAsType(source, R.id.et_refund_des, "field 'etRefundDes'", EditText.class);
    View view;
    // The button is fetched as a plain View because the same reference is cast into the field and
    // also kept in btnApplyRefundView, so its listener can be removed in unbind().
    view = Utils.findRequiredView(source, R.id.btn_apply_refund, "field 'btnApplyRefund' and method 'refund'");
    target.btnApplyRefund = Utils.castView(view, R.id.btn_apply_refund, "field 'btnApplyRefund'", Button.class);
    btnApplyRefundView = view;
    // DebouncingOnClickListener ignores a click that follows one it has just handled, so a quick
    // double tap sends one refund request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released; that is what makes a repeated unbind
    // fail at the check above.
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.etRefundTitle = null;
    target.etRefundPhone = null;
    target.tvRefundContent = null;
    target.etRefundDes = null;
    target.btnApplyRefund = null;

    // Detaching the listener removes the anonymous class's reference to the activity held by the
    // button.
    btnApplyRefundView.setOnClickListener(null);
    btnApplyRefundView = null;
  }
}
