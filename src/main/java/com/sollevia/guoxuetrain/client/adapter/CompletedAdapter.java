/*
 * Completed-order list built on OrderAdapter. The base class fills the shared order fields with
 * the fixed status text; this subclass supplies only its row layout, its holder type and the
 * complaint button.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Order;

/**
 * 已完成订单列表适配器，每一项可投诉商家。
 */
public class CompletedAdapter extends OrderAdapter<CompletedAdapter.CompletedViewHolder> {

    public CompletedAdapter(Context context) {
        super(context, R.layout.rv_item_completed, "交易完成");
    }

    @Override
    CompletedViewHolder createHolder(View itemView) {
        return new CompletedViewHolder(itemView);
    }

    @Override
    void bindButtons(CompletedViewHolder holder, Order order, int position) {
        // The button's text and its click behaviour both depend on the order's evil value, as
        // handled in OrderAdapter.bindComplaint.
        bindComplaint(holder.tvTouSu, order);
    }

    static class CompletedViewHolder extends OrderAdapter.OrderViewHolder {
        @BindView(R.id.tv_completed_touSu)
        TextView tvTouSu;

        CompletedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
