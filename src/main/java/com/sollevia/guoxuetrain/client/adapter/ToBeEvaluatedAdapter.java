/*
 * Specializes OrderAdapter for orders waiting for a review. It hands the base its layout and
 * status label and builds holders with two extra buttons. "Evaluate" opens EvaluatedActivity with
 * the order's id and the whole Order. The complaint button is wired by the base's bindComplaint.
 * Both handlers capture the order bound at the time.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.modules.mine.EvaluatedActivity;

/**
 * 待评价订单列表适配器："去评价" 打开评价页，"投诉" 打开投诉商家页。
 */
public class ToBeEvaluatedAdapter extends OrderAdapter<ToBeEvaluatedAdapter.EvaluatedViewHolder> {

    public ToBeEvaluatedAdapter(Context context) {
        // The layout and the "待评价" label go to the base constructor.
        super(context, R.layout.rv_item_to_be_evaluated, "待评价");
    }

    @Override
    EvaluatedViewHolder createHolder(View itemView) {
        return new EvaluatedViewHolder(itemView);
    }

    @Override
    void bindButtons(EvaluatedViewHolder holder, final Order order, int position) {
        // A new listener is set on each bind, so a recycled row opens the order it now shows.
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EvaluatedActivity reads "OrderId" with getIntExtra and "ORDER_INFO" as a
                // Serializable Order.
                Intent intent = new Intent(mContext, EvaluatedActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("OrderId", order.getId());
                bundle.putSerializable("ORDER_INFO", order);
                // putExtras merges the bundle into the intent, so the extras carry both "OrderId"
                // and "ORDER_INFO".
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // The complaint button uses the base adapter's shared helper with this row's order.
        bindComplaint(holder.tvTouSu, order);
    }

    static class EvaluatedViewHolder extends OrderAdapter.OrderViewHolder {
        @BindView(R.id.tv_go_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.tv_completed_touSu)
        TextView tvTouSu;

        EvaluatedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
