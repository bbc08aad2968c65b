/*
 * Wires BindActivity's annotated fields and click handler: the constructor finds each view in the
 * given root, casts it to the field's type and stores it in the activity, then hooks both the code
 * button and the bind button to ONClick through debouncing listeners. unbind clears the fields and
 * detaches the listeners; it may run only once, and a second call throws.
 */
package com.sollevia.guoxuetrain.client.ui;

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
import com.sollevia.guoxuetrain.client.widget.CountDownTimerButton;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View view2131296388;
  private View view2131296319;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description if a view id is absent from the
    // layout.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.etBindMobile = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile, "field 'etBindMobile'", EditText.class);
    target.etBindCode = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'etBindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_down_timer_Button, "field 'countDownTimerButton' and method 'ONClick'");
    target.countDownTimerButton = Utils.castView(view, R.id.count_down_timer_Button, "field 'countDownTimerButton'", CountDownTimerButton.class);
    // The clickable views are kept so unbind can detach their listeners.
    view2131296388 = view;
    // Debouncing drops a second click that arrives before the first has been handled, guarding
    // against double requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ONClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'ONClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ONClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.etBindMobile = null;
    target.etBindCode = null;
    target.countDownTimerButton = null;
    target.btnBind = null;

    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
