/*
 * Ties the fragment's annotated view fields and its withdraw click handler to the views of an
 * inflated layout, and undoes that link. The constructor looks up each view by id and checks its
 * type. The withdraw view gets a debounced listener that calls target.withdraw(), and that view is
 * stored in a field. unbind nulls every field and removes that listener. It may run only once per
 * binding, because the cleared target marks the binding as used.
 */
package com.sollevia.guoxuetrain.client.fragment.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class InviteRewardsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private InviteRewardsFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view2131297341;

  @UiThread
  public InviteRewardsFragment_ViewBinding(final InviteRewardsFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails if the id is missing or the view has another
    // type. The quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invitation_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.consumeRecyclerView = Utils.findRequiredViewAsType(source, R.id.consume_recyclerView, "field 'consumeRecyclerView'", RecyclerView.class);
    target.tvRewardsMoney = Utils.findRequiredViewAsType(source, R.id.tv_rewards_money, "field 'tvRewardsMoney'", TextView.class);
    target.tvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_consume_money, "field 'tvConsumeMoney'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvInvitePerson = Utils.findRequiredViewAsType(source, R.id.tv_invite_person, "field 'tvInvitePerson'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'withdraw'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view2131297341 = view;
    // The debouncing listener drops a second click that arrives in quick succession, so withdraw()
    // is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    target.tvInviteMore = Utils.findRequiredViewAsType(source, R.id.tv_invite_more, "field 'tvInviteMore'", TextView.class);
    target.tvConsumeMore = Utils.findRequiredViewAsType(source, R.id.tv_consume_more, "field 'tvConsumeMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRewardsFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.consumeRecyclerView = null;
    target.tvRewardsMoney = null;
    target.tvConsumeMoney = null;
    target.tvWithdrawMoney = null;
    target.tvInvitePerson = null;
    target.tvWithdraw = null;
    target.tvInviteMore = null;
    target.tvConsumeMore = null;

    // The listener holds a reference to the fragment, so it is removed before the view reference
    // is dropped.
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
  }
}
