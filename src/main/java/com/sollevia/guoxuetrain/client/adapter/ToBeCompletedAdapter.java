package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 待完成订单列表适配器："申请退款" 和 "确认完成" 通过 OnBeCompletedTnterface 交给页面处理。
 */
public class ToBeCompletedAdapter extends RecyclerView.Adapter<ToBeCompletedAdapter.BeCompletedViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Order> datas = new ArrayList<>();
    private OnBeCompletedTnterface onBeCompletedTnterface;

    public ToBeCompletedAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows; null leaves the list empty.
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
    public BeCompletedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BeCompletedViewHolder(inflater.inflate(R.layout.rv_item_to_be_completed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BeCompletedViewHolder holder, final int position) {
        Order order = datas.get(position);

        ViewGroup.LayoutParams params = holder.ivGoodsThum.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext) / 5;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        holder.ivGoodsThum.setLayoutParams(params);

        List<String> pics = order.getPic();
        if (pics.size() != 0) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(R.drawable.icon_login_bg);
            Glide.with(mContext).load("http://app.example" + pics.get(0)).apply(options).into(holder.ivGoodsThum);
        }
        holder.tvOrderNumber.setText("订单号：" + order.getNumber());
        holder.tvOrderStatus.setText("待完成");
        holder.tvCreateTime.setText(DateUtil.formatPHPDateYYmmddss(order.getCreate_time()));
        holder.tvGoodsName.setText(order.getName());
        holder.tvGoodsPrice.setText("¥" + order.getPrice());

        // The position is the one bound here; the activity looks the order up in its own list.
        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnBeCompletedTnterface(OnBeCompletedTnterface onBeCompletedTnterface) {
        this.onBeCompletedTnterface = onBeCompletedTnterface;
    }

    class BeCompletedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.iv_goods_thum)
        ImageView ivGoodsThum;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_apply_refund)
        TextView tvRefund;
        @BindView(R.id.tv_confirm_complete)
        TextView tvComplete;

        public BeCompletedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
