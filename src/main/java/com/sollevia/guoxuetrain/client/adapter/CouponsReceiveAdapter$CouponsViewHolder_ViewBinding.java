/*
 * Wires the seven views of a coupon-claim row into the fields of
 * CouponsReceiveAdapter.CouponsViewHolder and clears them again. ButterKnife.bind, called in the
 * holder's constructor, finds this class by the holder's class name with _ViewBinding appended. It
 * runs the constructor to fill the fields and returns this object as the Unbinder, whose unbind
 * may then be called once.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CouponsReceiveAdapter$CouponsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. It becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private CouponsReceiveAdapter.CouponsViewHolder target;

    @UiThread
    public CouponsReceiveAdapter$CouponsViewHolder_ViewBinding(CouponsReceiveAdapter.CouponsViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the layout lacks the ID or the view is
        // of another type. So the row layout must contain all seven IDs with these view types.
        target.ivIsOver = Utils.findRequiredViewAsType(source, R.id.iv_coupon_overdue, "field 'ivIsOver'", ImageView.class);
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
        target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
        target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'tvCouponDate'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.llCouponUser = Utils.findRequiredViewAsType(source, R.id.ll_coupon_user, "field 'llCouponUser'", LinearLayout.class);
        target.tvCouponUser = Utils.findRequiredViewAsType(source, R.id.tv_coupon_user, "field 'tvCouponUser'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsReceiveAdapter.CouponsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIsOver = null;
        target.tvCouponName = null;
        target.tvCouponMoney = null;
        target.tvCouponDate = null;
        target.tvCouponPrice = null;
        target.llCouponUser = null;
        target.tvCouponUser = null;
    }
}
