/*
 * Binds the views of UserInfoActivity's layout to the activity's fields and routes their clicks to
 * it. The constructor looks up each view under a root view and stores it in a field of the
 * activity. For twelve clickable views it also installs a debouncing listener that forwards to the
 * one OnViewClicked method, and keeps each of those views in a field of its own. unbind may run at
 * most once after construction: it nulls every activity field, then removes the twelve listeners
 * and drops the kept views.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.CircleImageView;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each field ending in View holds a clickable view only so unbind can later remove its listener;
   * the fields from here down to btnLoginOutView all follow this pattern.
   */
  private View rlUserHeaderView;

  private View rlUserNickView;

  private View rlUserLevelView;

  private View rlUserEmailView;

  private View rlUserMobileView;

  private View rlUserPdaView;

  private View rlUserAlipayView;

  private View rlUserWxView;

  private View rlUserQQView;

  private View rlUserUnionpayView;

  private View rlUserPwdView;

  /**
   * The btn_login_out view has no matching activity field, so this is the only reference kept for
   * detaching its listener.
   */
  private View btnLoginOutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the root of the activity's window, so this searches everything set as
    // content; the content view must already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; each installed listener keeps the
   * activity reachable from its view until unbind removes it.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup, because the same object is cast into the activity field,
    // kept for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another class, and the quoted text names the field in that error, so a layout missing any id
    // fails at bind time.
    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ThumbnailView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'ivHeaderRight'", ThumbnailView.class);
    target.ivUserHeaderGo = Utils.findRequiredViewAsType(source, R.id.iv_user_header_go, "field 'ivUserHeaderGo'", ImageView.class);
    // Clickable rows take two steps: findRequiredView returns an untyped View, then castView types
    // it for the activity field, leaving the plain View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rl_user_header, "field 'rlUserHeader' and method 'OnViewClicked'");
    target.rlUserHeader = Utils.castView(view, R.id.rl_user_header, "field 'rlUserHeader'", RelativeLayout.class);
    rlUserHeaderView = view;
    // DebouncingOnClickListener passes a click to doClick only if no other debounced click was
    // handled in the same main-thread frame, so a fast double tap reaches OnViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row and the button share this handler, and the clicked view passed in is its only
        // clue to which one fired.
        target.OnViewClicked(p0);
      }
    });
    target.ivUserNickGo = Utils.findRequiredViewAsType(source, R.id.iv_user_nick_go, "field 'ivUserNickGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_nick, "field 'rlUserNick' and method 'OnViewClicked'");
    target.rlUserNick = Utils.castView(view, R.id.rl_user_nick, "field 'rlUserNick'", RelativeLayout.class);
    rlUserNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivLevelGo = Utils.findRequiredViewAsType(source, R.id.iv_level_go, "field 'ivLevelGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_level, "field 'rlUserLevel' and method 'OnViewClicked'");
    target.rlUserLevel = Utils.castView(view, R.id.rl_user_level, "field 'rlUserLevel'", RelativeLayout.class);
    rlUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivEmailGo = Utils.findRequiredViewAsType(source, R.id.iv_email_go, "field 'ivEmailGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_email, "field 'rlUserEmail' and method 'OnViewClicked'");
    target.rlUserEmail = Utils.castView(view, R.id.rl_user_email, "field 'rlUserEmail'", RelativeLayout.class);
    rlUserEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivMobileGo = Utils.findRequiredViewAsType(source, R.id.iv_mobile_go, "field 'ivMobileGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_mobile, "field 'rlUserMobile' and method 'OnViewClicked'");
    target.rlUserMobile = Utils.castView(view, R.id.rl_user_mobile, "field 'rlUserMobile'", RelativeLayout.class);
    rlUserMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivPdaGo = Utils.findRequiredViewAsType(source, R.id.iv_pda_go, "field 'ivPdaGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_pda, "field 'rlUserPda' and method 'OnViewClicked'");
    target.rlUserPda = Utils.castView(view, R.id.rl_user_pda, "field 'rlUserPda'", RelativeLayout.class);
    rlUserPdaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivAlipayGo = Utils.findRequiredViewAsType(source, R.id.iv_alipay_go, "field 'ivAlipayGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_alipay, "field 'rlUserAlipay' and method 'OnViewClicked'");
    target.rlUserAlipay = Utils.castView(view, R.id.rl_user_alipay, "field 'rlUserAlipay'", RelativeLayout.class);
    rlUserAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivWxGo = Utils.findRequiredViewAsType(source, R.id.iv_wx_go, "field 'ivWxGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_wx, "field 'rlUserWx' and method 'OnViewClicked'");
    target.rlUserWx = Utils.castView(view, R.id.rl_user_wx, "field 'rlUserWx'", RelativeLayout.class);
    rlUserWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivWeiboGo = Utils.findRequiredViewAsType(source, R.id.iv_weibo_go, "field 'ivWeiboGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_qq, "field 'rlUserQQ' and method 'OnViewClicked'");
    target.rlUserQQ = Utils.castView(view, R.id.rl_user_qq, "field 'rlUserQQ'", RelativeLayout.class);
    rlUserQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivUnionpayGo = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_go, "field 'ivUnionpayGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_unionpay, "field 'rlUserUnionpay' and method 'OnViewClicked'");
    target.rlUserUnionpay = Utils.castView(view, R.id.rl_user_unionpay, "field 'rlUserUnionpay'", RelativeLayout.class);
    rlUserUnionpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.ivPwdGo = Utils.findRequiredViewAsType(source, R.id.iv_pwd_go, "field 'ivPwdGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_pwd, "field 'rlUserPwd' and method 'OnViewClicked'");
    target.rlUserPwd = Utils.castView(view, R.id.rl_user_pwd, "field 'rlUserPwd'", RelativeLayout.class);
    rlUserPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // The views from here on are only stored, with no listener, so unbind nulls their fields but
    // has nothing to detach.
    target.civUserHeader = Utils.findRequiredViewAsType(source, R.id.civ_user_header, "field 'civUserHeader'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPdaBind = Utils.findRequiredViewAsType(source, R.id.tv_pda_bind, "field 'tvPdaBind'", TextView.class);
    target.tvAlipayBind = Utils.findRequiredViewAsType(source, R.id.tv_alipay_bind, "field 'tvAlipayBind'", TextView.class);
    target.tvWxBind = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind, "field 'tvWxBind'", TextView.class);
    target.tvQQBind = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind, "field 'tvQQBind'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.user_scrollView, "field 'mScrollView'", ScrollView.class);
    // Only a method is bound here, so the description names no field and the view is kept only in
    // btnLoginOutView.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'OnViewClicked'");
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // nulled.
    UserInfoActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null rather than a view.
    target.ivHeaderLeft = null;
    target.tvHeaderTitle = null;
    target.ivHeaderRight = null;
    target.ivUserHeaderGo = null;
    target.rlUserHeader = null;
    target.ivUserNickGo = null;
    target.rlUserNick = null;
    target.ivLevelGo = null;
    target.rlUserLevel = null;
    target.ivEmailGo = null;
    target.rlUserEmail = null;
    target.ivMobileGo = null;
    target.rlUserMobile = null;
    target.ivPdaGo = null;
    target.rlUserPda = null;
    target.ivAlipayGo = null;
    target.rlUserAlipay = null;
    target.ivWxGo = null;
    target.rlUserWx = null;
    target.ivWeiboGo = null;
    target.rlUserQQ = null;
    target.ivUnionpayGo = null;
    target.rlUserUnionpay = null;
    target.ivPwdGo = null;
    target.rlUserPwd = null;
    target.civUserHeader = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvPdaBind = null;
    target.tvAlipayBind = null;
    target.tvWxBind = null;
    target.tvQQBind = null;
    target.mScrollView = null;

    // Removing the listener breaks the link from the view to the listener, which holds the
    // activity; the view reference is then dropped as well.
    rlUserHeaderView.setOnClickListener(null);
    rlUserHeaderView = null;
    rlUserNickView.setOnClickListener(null);
    rlUserNickView = null;
    rlUserLevelView.setOnClickListener(null);
    rlUserLevelView = null;
    rlUserEmailView.setOnClickListener(null);
    rlUserEmailView = null;
    rlUserMobileView.setOnClickListener(null);
    rlUserMobileView = null;
    rlUserPdaView.setOnClickListener(null);
    rlUserPdaView = null;
    rlUserAlipayView.setOnClickListener(null);
    rlUserAlipayView = null;
    rlUserWxView.setOnClickListener(null);
    rlUserWxView = null;
    rlUserQQView.setOnClickListener(null);
    rlUserQQView = null;
    rlUserUnionpayView.setOnClickListener(null);
    rlUserUnionpayView = null;
    rlUserPwdView.setOnClickListener(null);
    rlUserPwdView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
  }
}
