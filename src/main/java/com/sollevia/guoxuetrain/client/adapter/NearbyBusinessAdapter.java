/*
 * Shows nearby business rows in a RecyclerView, each with a full-width banner image, an address
 * line with an inline icon, and a click that opens GoodsDetailActivity. addDatas replaces the
 * backing list and refreshes every row. The row count is that list's size, but every position
 * shows the same content. NearbyViewHolder binds its two views through ButterKnife when each row
 * is inflated.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyBusinessAdapter extends RecyclerView.Adapter<NearbyBusinessAdapter.NearbyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: addDatas copies elements into it, so later changes to the caller's
     * list do not reach it.
     */
    private List<Integer> datas = new ArrayList<>();

    public NearbyBusinessAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void addDatas(List<Integer> list) {
        // Clearing first makes this a replace, not an append; a null list leaves the adapter with
        // zero rows.
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NearbyViewHolder(inflater.inflate(R.layout.rv_item_nearby_business_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        // Banner height is a quarter of the width plus 5dp. With a screen width of 1080 and a 5dp
        // conversion of 15, height is 1080 / 4 + 15 = 285, using integer division.
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = ScreenUtils.getScreenWidth(mContext) / 4 + ScreenUtils.dip2px(mContext, 5);
        holder.ivImage.setLayoutParams(params);
        Glide.with(mContext).load(R.drawable.icon_login_bg).into(holder.ivImage);
        String content = "<img src=‘icon_search_address’> <font>地址：北京市朝阳区蓝色港 湾128号XXx舞蹈培训机构</font>";
        // 设置图片
        CharSequence charSequence = Html.fromHtml(content, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Log.i("TAG", "source" + source);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_search_address);
                // Html draws a returned drawable only inside its bounds, so they are set to its
                // intrinsic size. The source text is logged but otherwise ignored, so every img
                // tag gets the same icon.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        holder.tvAddress.setText(charSequence);
        // A new listener is set on each bind, replacing any listener left on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NearbyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_business_image)
        ImageView ivImage;
        @BindView(R.id.tv_item_address)
        TextView tvAddress;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
