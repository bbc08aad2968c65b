/*
 * Shows claimable coupons in a RecyclerView, one rv_item_coupons_layout row per Coupon, and passes
 * taps on a row's claim area to a listener. A caller fills the list through addDatas, which
 * replaces all entries and redraws. onBindViewHolder then writes the title, minimum spend,
 * validity range and amount into the row. The listener is set separately with
 * setOnCouponUserInterface and is read only when a tap happens, so it may be set before or after
 * data arrives.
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

/**
 * 优惠券领取列表适配器
 */
public class CouponsReceiveAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for getItemCount and onBindViewHolder. The two-argument constructor swaps in
     * the caller's list by reference, so addDatas later clears and refills that same list.
     */
    private List<Coupon> datas = new ArrayList<Coupon>();

    public CouponsReceiveAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public CouponsReceiveAdapter(Context context, List<Coupon> datas) {
        mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 加载数据
     */
    public void addDatas(List<Coupon> datas) {
        // Replaces rather than appends: a null argument leaves the list empty, and
        // notifyDataSetChanged makes every visible row rebind.
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.rv_item_coupons_layout, viewGroup, false);
        return new CouponsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CouponsViewHolder holder = (CouponsViewHolder) viewHolder;
        Coupon coupon = datas.get(position);
        // Rows in this list are never marked overdue, so the marker is hidden on every bind,
        // recycled rows included.
        holder.ivIsOver.setVisibility(View.GONE);
        holder.tvCouponName.setText(coupon.getTitle());
        // For example, a min_money of 100 gives 满100元可用, meaning usable once spending reaches 100.
        holder.tvCouponMoney.setText("满" + coupon.getMin_money() + "元可用");
        holder.tvCouponDate.setText("有效期：" + DateUtil.formatPHPDateYYMMDD(coupon.getStart()) + "至" + DateUtil.formatPHPDateYYMMDD(coupon.getEnd()));
        holder.tvCouponPrice.setText("¥" + coupon.getMoney());
        holder.tvCouponUser.setText("立即领取");
        //领取按钮点击事件
        holder.llCouponUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored. The position passed on is the one
                // captured when the row was bound.
                if (null != onCouponUserInterface) {
                    onCouponUserInterface.onCouponUser(v, position);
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
        ImageView ivIsOver;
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


    public interface OnCouponUserInterface {
        void onCouponUser(View view, int position);
    }

    private OnCouponUserInterface onCouponUserInterface;

    public void setOnCouponUserInterface(OnCouponUserInterface onCouponUserInterface) {
        this.onCouponUserInterface = onCouponUserInterface;
    }
}
