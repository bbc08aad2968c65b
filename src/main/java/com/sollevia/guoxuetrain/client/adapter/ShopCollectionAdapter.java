/*
 * Binds each ShopColl in the caller's list to one row: an image sized from the screen width and
 * loaded with Glide, the shop name, and an address line with a label. Rows come from a single
 * layout, and ButterKnife fills the holder's view fields by id. Clicks are not handled here.
 * Because the list is read on every bind and count, edits to it appear only after the owner
 * notifies the adapter.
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
import com.sollevia.guoxuetrain.client.bean.mine.ShopColl;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.List;

/**
 * 收藏商家列表适配器。点击和侧滑删除由 StoreCollectionActivity 通过 SwipeMenuRecyclerView 处理
 * （点击进入 BusinessActivity {Shop_ID}）。
 */
public class ShopCollectionAdapter extends RecyclerView.Adapter<ShopCollectionAdapter.ShopViewHolder> {

    /**
     * Used for inflating rows, for the screen-width lookups and as the Glide request context.
     */
    private Context mContext;
    private LayoutInflater inflater;
    private List<ShopColl> datas;

    /**
     * The list is kept, not copied: the activity fills it and calls notifyDataSetChanged.
     */
    public ShopCollectionAdapter(Context context, List<ShopColl> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopViewHolder(inflater.inflate(R.layout.rv_item_shop_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {
        // RecyclerView passes a position in 0..getItemCount()-1, so the list must not shrink
        // without a notify call.
        ShopColl shopColl = datas.get(position);

        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        // Integer division of the screen width: on a 1080 px screen the width is 1080/4 = 270 px
        // and the height is 1080/5 = 216 px. It is applied on every bind because holders are
        // recycled between rows.
        params.width = ScreenUtils.getScreenWidth(mContext) / 4;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        holder.ivImage.setLayoutParams(params);

        // The placeholder shows while loading and the login background shows if the load fails;
        // dontAnimate stops a fade when a recycled row swaps images.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        // The bean's image path is appended to a fixed host prefix. Glide.with(mContext) ties the
        // request to that context's lifecycle.
        Glide.with(mContext).load("http://app.example" + shopColl.getUserimage()).apply(options).into(holder.ivImage);
        holder.tvName.setText(shopColl.getUsername());
        holder.tvAddress.setText("地址：" + shopColl.getAddress());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Inner (non-static) holder, so each instance keeps a reference to the adapter.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_shop_coll_image)
        ImageView ivImage;
        @BindView(R.id.tv_shop_coll_name)
        TextView tvName;
        @BindView(R.id.tv_shop_coll_address)
        TextView tvAddress;

        public ShopViewHolder(View itemView) {
            super(itemView);
            // Looks up each @BindView field in itemView by its id.
            ButterKnife.bind(this, itemView);
        }
    }
}
