/*
 * Shows a list of orders as rows, each with a thumbnail, order number, time, name, price, a refund
 * state area and a complaint button. addDatas replaces the whole list and redraws.
 * onCreateViewHolder inflates a row, and its holder binds the views by annotation.
 * onBindViewHolder fills a row from one Order and wires two clicks: the complaint click opens
 * ComplaintPublishActivity directly, while the cancel-refund click goes to the OnRefundInterface
 * set through setOnRefundInterface, if there is one.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.modules.mine.ComplaintPublishActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;
import com.sollevia.guoxuetrain.client.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.RefundViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never reassigned; addDatas copies the elements in, so later changes
     * to a caller's list do not show up here.
     */
    private List<Order> datas = new ArrayList<>();
    /**
     * Optional; while it is null, taps on cancel refund do nothing.
     */
    private RefundAdapter.OnRefundInterface onRefundInterface;

    public RefundAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is emptied first, so this replaces rather than appends; a null argument leaves the
     * adapter empty.
     */
    public void addDatas(List<Order> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RefundAdapter.RefundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RefundAdapter.RefundViewHolder(inflater.inflate(R.layout.rv_item_refund_, parent, false));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RefundAdapter.RefundViewHolder holder, int position) {
        final Order   order   = datas.get(position);

        // Sized on every bind to a fifth of the screen width on both sides; for example, a 1080 px
        // wide screen gives 216 x 216.
        ViewGroup.LayoutParams params = holder.ivGoodsThum.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext) / 5;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        holder.ivGoodsThum.setLayoutParams(params);

        List<String> pics = order.getPic();

        // Only the first picture is shown. With no pictures, the placeholder replaces what a
        // recycled row showed.
        if (pics.size() != 0) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(R.drawable.icon_login_bg);
            // Picture entries are appended to a fixed host prefix, so each one is used as a path,
            // not as a full URL.
            String url = "http://app.example" + pics.get(0);
            Glide.with(mContext).load(url).apply(options).into(holder.ivGoodsThum);

        } else {
            AppUtils.showPlaceholder(mContext, holder.ivGoodsThum);
        }
        holder.tvOrderNumber.setText("订单号：" + order.getNumber());
        holder.tvCreateTime.setText(DateUtil.formatPHPDateYYmmddss(order.getCreate_time()));

        // The same fixed status text is shown for every row, whatever the order holds.
        holder.tvOrderStatus.setText("交易完成");

        holder.tvGoodsName.setText(order.getName());
        holder.tvGoodsPrice.setText("¥" + order.getPrice());

        // ret picks the refund area: 1 shows the area with the cancel button and 退款中, 2 shows it
        // without the button and with 已退款, and any other value hides both. Every branch sets both
        // visibilities because a recycled row keeps whatever the previous order set.
        int           ret         = order.getRet();
        if (ret == 1) {
            holder.rlRefundState.setVisibility(View.VISIBLE);
            holder.tvCancelRefund.setVisibility(View.VISIBLE);
            holder.tvRefundState.setText("退款中");
        } else if (ret == 2) {
            holder.rlRefundState.setVisibility(View.VISIBLE);
            holder.tvCancelRefund.setVisibility(View.GONE);
            holder.tvRefundState.setText("已退款");
        } else {
            holder.rlRefundState.setVisibility(View.GONE);
            holder.tvCancelRefund.setVisibility(View.GONE);
        }

        // The label tests for 0, so 0 shows 投诉 and any other value shows 已投诉. The click below
        // tests for 1 instead: an order with evil 0 opens the complaint screen, and one with evil
        // 1 does nothing.
        final int isComplaint = order.getEvil();
        if (isComplaint == 0) {
            holder.tvTouSu.setText("投诉");
        } else {
            holder.tvTouSu.setText("已投诉");
        }

        holder.tvTouSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isComplaint != 1) {
                    // The complaint screen receives the Order as a Serializable under the key
                    // Order, along with from set to Business.
                    Intent intent = new Intent(mContext, ComplaintPublishActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("from", "Business");
                    bundle.putSerializable("Order", order);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.tvCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; it is passed to the
                // listener together with the view and the order.
                if (onRefundInterface != null) onRefundInterface.onCancelRefund(v, position, order);
            }
        });

    }

    public void setOnRefundInterface(OnRefundInterface onRefundInterface) {this.onRefundInterface = onRefundInterface;}

    /**
     * ButterKnife.bind in the constructor fills every annotated field through
     * RefundAdapter$RefundViewHolder_ViewBinding, so each id here must exist in rv_item_refund_.
     */
    class RefundViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_status)
        TextView       tvOrderStatus;
        @BindView(R.id.tv_order_number)
        TextView       tvOrderNumber;
        @BindView(R.id.iv_goods_thum)
        SquareImageView ivGoodsThum;
        @BindView(R.id.tv_goods_name)
        TextView       tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView       tvGoodsPrice;
        @BindView(R.id.tv_goods_create_time)
        TextView       tvCreateTime;

        @BindView(R.id.rl_refund_state)
        RelativeLayout rlRefundState;
        @BindView(R.id.tv_cancel_refund)
        TextView       tvCancelRefund;
        @BindView(R.id.tv_refund_state)
        TextView       tvRefundState;
        @BindView(R.id.tv_completed_touSu)
        TextView       tvTouSu;

        public RefundViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives cancel-refund taps with the tapped view, the row position as bound, and that row's
     * order.
     */
    public interface OnRefundInterface {
        void onCancelRefund(View v, int position, Order order);
    }
}
