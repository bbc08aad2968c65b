/*
 * Specializes OrderAdapter for orders waiting to be completed. It hands the base its row layout
 * and status label, builds holders that carry two extra buttons, and sends taps on those buttons
 * to a listener set by the screen. Each tap reports the view and the row position bound at the
 * time. Taps are ignored while no listener is set.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Order;

/**
 * 待完成订单列表适配器："申请退款" 和 "确认完成" 通过 OnBeCompletedTnterface 交给页面处理。
 */
public class ToBeCompletedAdapter extends OrderAdapter<ToBeCompletedAdapter.BeCompletedViewHolder> {
    /**
     * May be null; every click checks it before calling.
     */
    private OnBeCompletedTnterface onBeCompletedTnterface;

    public ToBeCompletedAdapter(Context context) {
        // The layout and the "待完成" label go to the base constructor for shared order-row handling.
        super(context, R.layout.rv_item_to_be_completed, "待完成");
    }

    @Override
    BeCompletedViewHolder createHolder(View itemView) {
        return new BeCompletedViewHolder(itemView);
    }

    @Override
    void bindButtons(BeCompletedViewHolder holder, Order order, final int position) {
        // The position is the one bound here; the activity looks the order up in its own list.
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a listener set after binding still
                // receives taps from rows already on screen.
                if (onBeCompletedTnterface != null) onBeCompletedTnterface.onRefund(v, position);
            }
        });
        holder.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBeCompletedTnterface != null) onBeCompletedTnterface.onComplete(v, position);
            }
        });
    }

    /**
     * Replacing or clearing the listener affects every existing row, because the click handlers
     * read this field when they fire.
     */
    public void setOnBeCompletedTnterface(OnBeCompletedTnterface onBeCompletedTnterface) {
        this.onBeCompletedTnterface = onBeCompletedTnterface;
    }

    /**
     * Adds the refund and confirm buttons to the shared order holder fields.
     */
    static class BeCompletedViewHolder extends OrderAdapter.OrderViewHolder {
        @BindView(R.id.tv_apply_refund)
        TextView tvRefund;
        @BindView(R.id.tv_confirm_complete)
        TextView tvComplete;

        BeCompletedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the hosting screen; position is the adapter position from the last bind of
     * that row.
     */
    public interface OnBeCompletedTnterface {
        /**
         * 申请退款
         */
        void onRefund(View view, int position);

        /**
         * 确认完成
         */
        void onComplete(View view, int position);
    }
}
