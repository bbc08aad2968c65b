/*
 * Lists a user's coupons in a RecyclerView, one row per Coupon. addDatas replaces the rows. Each
 * bind fills the title, minimum spend, validity dates and amount, then compares the end time with
 * the clock to mark the coupon as expired or usable. Taps on a row's action area go to the
 * optional OnCouponUserInterface listener, together with the view, position and coupon.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<Coupon> datas = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Optional; while it is null, taps on the action area do nothing.
     */
    private OnCouponUserInterface onCouponUserInterface;

    public CouponsAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself, so later addDatas calls clear and refill it.
     */
    public CouponsAdapter(Context mContext, List<Coupon> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument leaves the adapter with no coupons.
     */
    public void addDatas(List<Coupon> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_coupons_layout, parent, false);
        return new CouponsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CouponsViewHolder couponsHolder = (CouponsViewHolder) holder;
        final Coupon coupon = datas.get(position);

        couponsHolder.tvCouponName.setText(coupon.getTitle());
        couponsHolder.tvCouponMoney.setText("满" + coupon.getMin_money() + "元可用");

        // Start and end are passed to formatPHPDateYYMMDD as the raw values held by the coupon.
        couponsHolder.tvCouponDate.setText("有效期：" + DateUtil.formatPHPDateYYMMDD(coupon.getStart()) + "至" + DateUtil.formatPHPDateYYMMDD(coupon.getEnd()));
        couponsHolder.tvCouponPrice.setText("¥" + coupon.getMoney());

        // end date is in seconds
        if (System.currentTimeMillis() > coupon.getEnd() * 1000) {
            // An expired coupon still keeps its click handler, so the listener must check expiry
            // itself if it needs to.
            couponsHolder.ivOverdue.setVisibility(View.VISIBLE);
            couponsHolder.tvCouponUser.setText("已过期");
        } else {
            // Both branches are set, because a recycled row still shows the coupon it had before.
            couponsHolder.ivOverdue.setVisibility(View.GONE);
            couponsHolder.tvCouponUser.setText("立即使用");
        }

        couponsHolder.llCouponUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is dropped silently.
                if (onCouponUserInterface != null) {
                    // The coupon and position were captured at bind time for this row.
                    onCouponUserInterface.onCouponUser(v, position, coupon);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class CouponsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_coupon_overdue)
        ImageView ivOverdue;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_money)
        TextView tvCouponMoney;
        @BindView(R.id.tv_coupon_date)
        TextView tvCouponDate;
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.ll_coupon_user)
        LinearLayout llCouponUser;
        @BindView(R.id.tv_coupon_user)
        TextView tvCouponUser;


        public CouponsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for taps on a coupon's action area; it receives the tapped view, the row position
     * and the coupon shown there.
     */
    public interface OnCouponUserInterface {
        void onCouponUser(View view, int position, Coupon info);
    }

    /**
     * Replaces any earlier listener, and passing null turns the tap callback off.
     */
    public void setOnCouponUserInterface(OnCouponUserInterface onCouponUserInterface) {
        this.onCouponUserInterface = onCouponUserInterface;
    }
}
