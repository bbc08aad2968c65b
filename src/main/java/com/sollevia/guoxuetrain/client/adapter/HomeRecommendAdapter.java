/*
 * Shows Recommend items as tiles with the first picture, name and price, and opens
 * GoodsDetailActivity for a tapped item. The list starts empty, and addDatas replaces its contents
 * and redraws every tile. Each bind sizes the image from the screen width, loads or resets the
 * image, fills the texts and sets a click listener tied to that item.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.home.Recommend;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Private list filled only by addDatas, so later changes to a list the caller passed in do not
     * reach it.
     */
    private List<Recommend> datas = new ArrayList<>();

    public HomeRecommendAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears, then copies the new items, and null input leaves the list empty;
     * notifyDataSetChanged rebinds every tile.
     */
    public void addDatas(List<Recommend> datas){
        this.datas.clear();
        if (datas != null) this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflater.inflate(R.layout.rv_item_home_recommend_,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a RecommendViewHolder.
        RecommendViewHolder viewHolder = (RecommendViewHolder)holder;

        final Recommend recommend = datas.get(position);

        ViewGroup.LayoutParams para = viewHolder.ivImage.getLayoutParams();
        // Height only: a fifth of getScreenWidth plus dip2px(10f), for example 216 plus that
        // offset on a 1080-wide screen.
        para.height = ScreenUtils.getScreenWidth(mContext)/5 + ScreenUtils.dip2px(mContext,10f);
        viewHolder.ivImage.setLayoutParams(para);

        // The placeholder shows during loading and the error drawable if Glide fails; dontAnimate
        // turns off its transition.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);

        // Only the first picture loads, with its path appended to the host prefix. With no
        // pictures the placeholder replaces what a recycled row showed.
        List<String> url = recommend.getPic();
        if (url.size()!=0) {
            Glide.with(mContext).load("http://app.example"+url.get(0)).apply(options).into(viewHolder.ivImage);
        } else {
            AppUtils.showPlaceholder(mContext, viewHolder.ivImage);
        }

        viewHolder.tvName.setText(recommend.getName());
        viewHolder.tvPrice.setText("¥"+recommend.getPrice());

        // Built on each bind, so the listener closes over this position's item and not an earlier
        // item of the recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty name only shows a short toast. Otherwise the item's id goes to
                // GoodsDetailActivity under the "Goods_ID" key.
                if (TextUtils.isEmpty(recommend.getName())){
                    Toast.makeText(mContext,"商品不存在或已下架",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("Goods_ID",recommend.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class RecommendViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_recommend_image)
        ImageView ivImage;
        @BindView(R.id.tv_recommend_name)
        TextView tvName;
        @BindView(R.id.tv_recommend_price)
        TextView tvPrice;
        /**
         * Binds the annotated fields to children of itemView, and throws if one is missing.
         */
        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
