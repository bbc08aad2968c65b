/*
 * Lists the goods of an order being paid in a RecyclerView. Each row shows the order name, a
 * thumbnail from the first picture path, the original price struck through, an optional discount
 * price and a coupon price. The rank field, set from outside, decides whether the discount line
 * shows. A click on the coupon area goes to an OnShowCouponInerface listener along with the row's
 * coupon price view, so the caller can change that view.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.bean.home.PayOrder;

import java.util.ArrayList;
import java.util.List;

public class PayOrderAdapter extends RecyclerView.Adapter<PayOrderAdapter.PayOrderViewHolder> {

    private List<PayOrder> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnShowCouponInerface onShowCouponInerface;
    /**
     * Zero hides the discount price on each row and any other value shows it; setRank does not
     * refresh rows already on screen.
     */
    private int rank;

    public PayOrderAdapter(Context mContext, List<PayOrder> list) {
        this.mContext = mContext;
        // The caller's list object is kept, not copied, so the row count follows it, and changes
        // to it need a notify call from the caller.
        this.datas = list;
        inflater = LayoutInflater.from(mContext);
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @NonNull
    @Override
    public PayOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PayOrderViewHolder(inflater.inflate(R.layout.rv_item_pay_order_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PayOrderViewHolder holder, int position) {
        PayOrder payOrder = datas.get(position);
        holder.tvGoodsName.setText("订单：" + payOrder.getName());


        // getPic must not return null, since its size is read below.
        ArrayList<String> pic = payOrder.getPic();

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        // With no pictures, the placeholder replaces what a recycled row showed.
        if (pic.size() != 0) {
            // The first picture path is appended to the fixed base address; the placeholder shows
            // while loading and icon_login_bg if the load fails.
            Glide.with(mContext)
                    .load("http://app.example" + pic.get(0))
                    .apply(options)
                    .into(holder.ivGoodsThum);
        } else {
            AppUtils.showPlaceholder(mContext, holder.ivGoodsThum);
        }
        holder.tvGoodsTitle.setText(payOrder.getName());
        if (rank == 0) {
            holder.tvDiscountPrice.setVisibility(View.GONE);
        } else {
            holder.tvDiscountPrice.setVisibility(View.VISIBLE);
            holder.tvDiscountPrice.setText("折扣价：¥" + payOrder.getPrice());
        }
        holder.tvGoodsPrice.setText("原价：¥" + payOrder.getMoney());
        // The strike-through flag is OR-ed into the current flags, so rebinding a recycled row
        // keeps it set once rather than toggling it.
        holder.tvGoodsPrice.setPaintFlags(holder.tvGoodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvCouponPrice.setText("¥" + payOrder.getCouPrice());
        holder.rlDiscountCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks, and with none set the click does nothing; position is the one from this
                // bind.
                if (onShowCouponInerface != null) {
                    onShowCouponInerface.onShowCoupons(view, holder.tvCouponPrice, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnShowCouponInerface(OnShowCouponInerface onShowCouponInerface) {
        this.onShowCouponInerface = onShowCouponInerface;
    }

    public interface OnShowCouponInerface {
        /**
         * Receives the clicked coupon area, the row's coupon price TextView, and the row position
         * at bind time.
         */
        void onShowCoupons(View v, View couponsPriceView, int position);
    }

    class PayOrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.iv_goods_thum)
        ImageView ivGoodsThum;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.tv_goods_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.tv_is_use_discount)
        TextView tvIsUseDiscount;
        @BindView(R.id.rl_discount_coupons)
        RelativeLayout rlDiscountCoupons;

        public PayOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
