/*
 * Holds the shared logic of the order list adapters as a template. onCreateViewHolder inflates the
 * subclass's layout and hands the view to createHolder. onBindViewHolder fills the order number,
 * fixed status text, thumbnail, name, price and creation time, then hands the holder to
 * bindButtons. bindComplaint is a helper that subclasses call from bindButtons. The rows come from
 * a private list that addDatas replaces as a whole.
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
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器的共同部分：订单号、状态、缩略图、课程名、价格和下单时间；子类给出条目布局、状态文字和各自的按钮。
 */
public abstract class OrderAdapter<VH extends OrderAdapter.OrderViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private LayoutInflater inflater;
    private List<Order> datas = new ArrayList<>();
    private final int layoutId;
    /**
     * The same status text is shown on every row, whatever the order itself holds.
     */
    private final String statusText;

    OrderAdapter(Context context, int layoutId, String statusText) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.statusText = statusText;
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
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder's constructor binds its fields with ButterKnife, so the layout given must
        // contain every id the holder declares.
        return createHolder(inflater.inflate(layoutId, parent, false));
    }

    /**
     * Subclasses return their own holder type so that bindButtons can reach their extra button
     * fields.
     */
    abstract VH createHolder(View itemView);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Order order = datas.get(position);

        // Square thumbnail, a fifth of the screen width.
        ViewGroup.LayoutParams params = holder.ivGoodsThum.getLayoutParams();
        // A 1080-pixel-wide screen gives a 216 by 216 pixel thumbnail.
        params.width = ScreenUtils.getScreenWidth(mContext) / 5;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        holder.ivGoodsThum.setLayoutParams(params);

        List<String> pics = order.getPic();
        if (pics.size() != 0) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(R.drawable.icon_login_bg);
            // Only the first picture is used, joined to the host prefix with no separator; with no
            // picture, AppUtils.showPlaceholder fills the view instead.
            Glide.with(mContext).load("http://app.example" + pics.get(0)).apply(options).into(holder.ivGoodsThum);
        } else {
            AppUtils.showPlaceholder(mContext, holder.ivGoodsThum);
        }
        holder.tvOrderNumber.setText("订单号：" + order.getNumber());
        holder.tvOrderStatus.setText(statusText);
        holder.tvCreateTime.setText(DateUtil.formatPHPDateYYmmddss(order.getCreate_time()));
        holder.tvGoodsName.setText(order.getName());
        holder.tvGoodsPrice.setText("¥" + order.getPrice());

        bindButtons(holder, order, position);
    }

    /**
     * The row's own buttons.
     */
    abstract void bindButtons(VH holder, Order order, int position);

    /**
     * "投诉" opens the shop complaint for the order; evil 1 (already complained) shows "已投诉" and
     * the button then does nothing.
     */
    void bindComplaint(TextView tvTouSu, final Order order) {
        // Read once per bind, and the click handler uses this snapshot, so a changed order only
        // shows up after the next addDatas.
        final int isComplaint = order.getEvil();
        tvTouSu.setText(isComplaint == 0 ? "投诉" : "已投诉");
        tvTouSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isComplaint != 1) {
                    Intent intent = new Intent(mContext, ComplaintPublishActivity.class);
                    Bundle bundle = new Bundle();
                    // The "from" value and the serialized Order arrive as separate extras, since
                    // putExtras merges the bundle's entries into the intent.
                    intent.putExtra("from", "Business");
                    bundle.putSerializable("Order", order);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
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

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
