/*
 * Wires a MineFragment to the views of its inflated layout with ButterKnife. The constructor looks
 * up each required view under a source root and stores it in the matching fragment field.
 * Seventeen clickable views get a debouncing listener that forwards the clicked view to the
 * fragment's single onViewClicked handler. Each clickable view is also kept in a private field of
 * this binder, because unbind later needs it to remove the listener. The binder holds the fragment
 * until unbind, which runs once after the constructor: it clears the fragment's view fields,
 * strips every listener it set, and throws on any later call.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.BadgeView;
import com.sollevia.guoxuetrain.client.widget.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release every view reference and listener
 * set here through one unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; it becomes null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * This and each following View field holds one view that was given a click listener, so unbind
   * can detach it; for the five views bound only for clicks, this field is the sole reference the
   * binder keeps.
   */
  private View view2131296586;

  private View view2131297016;

  private View view2131296999;

  private View view2131297003;

  private View view2131297004;

  private View view2131297017;

  private View view2131296639;

  private View view2131296662;

  private View view2131297005;

  private View view2131296643;

  private View view2131296655;

  private View view2131296635;

  private View view2131297020;

  private View view2131296658;

  private View view2131296628;

  private View view2131296644;

  private View view2131296464;

  /**
   * Expects source to be the root of the already inflated layout. Every lookup is required, so if
   * a listed id is missing or its view is of the wrong class, construction stops with an exception
   * whose message uses the quoted field or method description.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The parameter is final because each anonymous listener below captures it; the field copy is
    // what unbind later clears.
    this.target = target;

    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    // Reused for each view that is both stored and clicked: it is found once as a plain View, cast
    // to the field's type, saved in a binder field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = Utils.castView(view, R.id.iv_settings, "field 'ivSettings'", ImageView.class);
    view2131296586 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's reset has been posted back, shared across all such listeners, so a fast double tap
    // runs the handler once. doClick receives the tapped view, which lets onViewClicked tell the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views go through findRequiredViewAsType, which combines lookup and cast; they
    // need no binder field because unbind only has to null the fragment field for them.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivMessageBadge =  Utils.findRequiredViewAsType(source, R.id.iv_message_badge, "field 'ivMessageBadge'", ImageView.class);
    target.llMineHeader = Utils.findRequiredViewAsType(source, R.id.ll_mine_header, "field 'llMineHeader'", LinearLayout.class);
    target.obligationsBadgeCount = Utils.findRequiredViewAsType(source, R.id.obligations_badgeView, "field 'obligationsBadgeCount'", BadgeView.class);
    target.tvMyQuestionList = Utils.findRequiredViewAsType(source, R.id.tv_my_question_list_, "field 'tvMyQuestionList'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart, "field 'rlShoppingCart' and method 'onViewClicked'");
    target.rlShoppingCart = Utils.castView(view, R.id.rl_shopping_cart, "field 'rlShoppingCart'", RelativeLayout.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDicountCoupons = Utils.findRequiredViewAsType(source, R.id.iv_dicount_coupons, "field 'ivDicountCoupons'", ImageView.class);
    target.ivDiscountGo = Utils.findRequiredViewAsType(source, R.id.iv_discount_go, "field 'ivDiscountGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_discount_coupons, "field 'rlDiscountCoupons' and method 'onViewClicked'");
    target.rlDiscountCoupons = Utils.castView(view, R.id.rl_discount_coupons, "field 'rlDiscountCoupons'", RelativeLayout.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMineInvite = Utils.findRequiredViewAsType(source, R.id.iv_mine_invite, "field 'ivMineInvite'", ImageView.class);
    target.ivInviteGo = Utils.findRequiredViewAsType(source, R.id.iv_invite_go, "field 'ivInviteGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_invite, "field 'rlMineInvite' and method 'onViewClicked'");
    target.rlMineInvite = Utils.castView(view, R.id.rl_mine_invite, "field 'rlMineInvite'", RelativeLayout.class);
    view2131297003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMineServe = Utils.findRequiredViewAsType(source, R.id.iv_mine_serve, "field 'ivMineServe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_serve, "field 'rlMineServe' and method 'onViewClicked'");
    target.rlMineServe = Utils.castView(view, R.id.rl_mine_serve, "field 'rlMineServe'", RelativeLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSystemMessage = Utils.findRequiredViewAsType(source, R.id.iv_system_message, "field 'ivSystemMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_system_message, "field 'rlSystemMessage' and method 'onViewClicked'");
    target.rlSystemMessage = Utils.castView(view, R.id.rl_system_message, "field 'rlSystemMessage'", RelativeLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_member_center, "field 'llMemberCenter' and method 'onViewClicked'");
    target.llMemberCenter = Utils.castView(view, R.id.ll_member_center, "field 'llMemberCenter'", LinearLayout.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user header row and the member center row above both end in the same onViewClicked, so
    // any per-row behaviour must come from the view id inside the fragment.
    view = Utils.findRequiredView(source, R.id.ll_user_header, "field 'llUserHeader' and method 'onViewClicked'");
    target.llUserHeader = Utils.castView(view, R.id.ll_user_header, "field 'llUserHeader'", LinearLayout.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.bvEvaluatedCount = Utils.findRequiredViewAsType(source, R.id.bv_evaluated_count, "field 'bvEvaluatedCount'", BadgeView.class);
    target.bvCompletedCount = Utils.findRequiredViewAsType(source, R.id.bv_completed_count, "field 'bvCompletedCount'", BadgeView.class);
    target.bvRefundCount = Utils.findRequiredViewAsType(source, R.id.bv_refund_count, "field 'bvRefundCount'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_course, "field 'rlMyCourse' and method 'onViewClicked'");
    target.rlMyCourse = Utils.castView(view, R.id.rl_my_course, "field 'rlMyCourse'", RelativeLayout.class);
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onViewClicked'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStoreCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_store_collection_num, "field 'tvStoreCollectionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_collection, "field 'llStoreCollection' and method 'onViewClicked'");
    target.llStoreCollection = Utils.castView(view, R.id.ll_store_collection, "field 'llStoreCollection'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'tvHistoryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views are bound only for clicks: the fragment has no field for them, so
    // the description names just the method, and the binder field is the only place that keeps
    // them for unbind.
    view = Utils.findRequiredView(source, R.id.rl_to_be_completed, "method 'onViewClicked'");
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_be_evaluated, "method 'onViewClicked'");
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completed, "method 'onViewClicked'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onViewClicked'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

      // The message notification frame is likewise click-only; its listener is the last one
      // removed in unbind.
      view = Utils.findRequiredView(source, R.id.fl_message_notify, "method 'onViewClicked'");
      view2131296464 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this version, or the fragment
   * fields and listeners set here would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is cleared, so the fragment's fields can still be
    // nulled after the binder has dropped its own reference.
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of continuing. By then the
    // binder's view fields are null too, so the setOnClickListener calls below would fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // lives on. Fragment code must not read these fields after unbind, since they will be null.
    target.tvMineTitle = null;
    target.ivSettings = null;
    target.ivMessage = null;
    target.ivMessageBadge = null;
    target.llMineHeader = null;
    target.obligationsBadgeCount = null;
    target.tvMyQuestionList = null;
    target.rlShoppingCart = null;
    target.ivDicountCoupons = null;
    target.ivDiscountGo = null;
    target.rlDiscountCoupons = null;
    target.ivMineInvite = null;
    target.ivInviteGo = null;
    target.rlMineInvite = null;
    target.ivMineServe = null;
    target.rlMineServe = null;
    target.ivSystemMessage = null;
    target.rlSystemMessage = null;
    target.ivUserHeader = null;
    target.tvUsername = null;
    target.tvUserLevel = null;
    target.llMemberCenter = null;
    target.llUserHeader = null;
    target.tvApply = null;
    target.bvEvaluatedCount = null;
    target.bvCompletedCount = null;
    target.bvRefundCount = null;
    target.rlMyCourse = null;
    target.tvCollectionNum = null;
    target.llMyCollection = null;
    target.tvStoreCollectionNum = null;
    target.llStoreCollection = null;
    target.tvHistoryNum = null;
    target.llHistory = null;

    // Clearing each listener breaks the chain from the view to the anonymous listener and, through
    // it, to the captured fragment; the binder then drops the view itself. The seventeen pairs are
    // independent, so their order does not matter, but each field must still be non-null here,
    // which holds after a completed constructor.
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
