/*
 * Lists completed payments in a RecyclerView. Each row gets a square thumbnail sized from the
 * screen width, a status label chosen from the payment's ret code, and the name, order number,
 * price and formatted end time. addDatas swaps the contents and refreshes all rows.
 * PaySuccessViewHolder binds its views through ButterKnife when each row is inflated.
 */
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
import com.sollevia.guoxuetrain.client.bean.mine.PaySuccess;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared with the raw ViewHolder type, so onBindViewHolder casts each holder to
 * PaySuccessViewHolder. Only that holder type is ever created.
 */
public class PaymentSuccessAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<PaySuccess> datas = new ArrayList<>();

    public PaymentSuccessAdapter(Context mContext, List<PaySuccess> list) {
        this.mContext = mContext;
        // The caller's list object is kept, so addDatas clears and refills that same object and
        // the caller sees the change. Passing this same list to addDatas empties it, since it is
        // cleared before being copied back.
        this.datas = list;
        inflater = LayoutInflater.from(mContext);
    }

    public void addDatas(List<PaySuccess> list) {
        datas.clear();
        // A null argument leaves the list empty, giving zero rows.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaySuccessViewHolder(inflater.inflate(R.layout.rv_item_payment_success, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaySuccessViewHolder viewHolder = (PaySuccessViewHolder) holder;
        PaySuccess paySuccess = datas.get(position);
        ViewGroup.LayoutParams params = viewHolder.ivPayImage.getLayoutParams();
        // The thumbnail is square at a fifth of the screen width: for a width of 1080, both sides
        // are 1080 / 5 = 216, using integer division.
        params.width = ScreenUtils.getScreenWidth(mContext) / 5;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        viewHolder.ivPayImage.setLayoutParams(params);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        List<String> pic = paySuccess.getPic();
        // getPic must not return null. Only the first picture is shown, and with none the
        // placeholder replaces what a recycled row showed.
        if (pic.size() != 0) {
            // The first path is appended to the fixed base address; the placeholder shows while
            // loading and icon_login_bg if loading fails.
            Glide.with(mContext)
                    .load("http://app.example" + pic.get(0))
                    .apply(options)
                    .into(viewHolder.ivPayImage);
        } else {
            AppUtils.showPlaceholder(mContext, viewHolder.ivPayImage);
        }

        // 判断支付结果
        int status = paySuccess.getRet();
        // ret values 0, 1 and 2 map to the paid, refunding and refunded labels. Any other value
        // leaves tvConfirm's text as it was, which on a recycled row is the previous row's label.
        if (status == 0) {
            viewHolder.tvConfirm.setText("支付成功");
        } else if (status == 1) {
            viewHolder.tvConfirm.setText("退款中");
        } else if (status == 2) {
            viewHolder.tvConfirm.setText("已退款");
        }
        viewHolder.tvPayName.setText(paySuccess.getName());
        viewHolder.tvPayOrderNum.setText("订单号：" + paySuccess.getNumber());
        viewHolder.tvPayPrice.setText("¥" + paySuccess.getPrice());
        viewHolder.tvPayDate.setText("时间：" + DateUtil.formatPHPDateYYmmddss(paySuccess.getEnd_time()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class PaySuccessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_completed_confirm)
        TextView tvConfirm;
        @BindView(R.id.tv_pay_status)
        TextView tvPayStatus;
        @BindView(R.id.tv_pay_order_num)
        TextView tvPayOrderNum;
        @BindView(R.id.iv_pay_image)
        ImageView ivPayImage;
        @BindView(R.id.tv_pay_name)
        TextView tvPayName;
        @BindView(R.id.tv_pay_price)
        TextView tvPayPrice;
        @BindView(R.id.tv_pay_date)
        TextView tvPayDate;
        @BindView(R.id.tv_apply_refund)
        TextView tvApplyRefund;

        public PaySuccessViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
