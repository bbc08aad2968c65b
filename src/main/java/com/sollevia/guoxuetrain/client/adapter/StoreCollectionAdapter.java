/*
 * Lists HistoryCourse entries as rows with an image and a name. Both image dimensions come from
 * the screen width, and each row loads only the first picture. The adapter sets no click
 * listeners. It keeps the caller's list and reads it live, so the owner must notify it after
 * changes.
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
import com.sollevia.guoxuetrain.client.bean.mine.HistoryCourse;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.List;

/**
 * 足迹中浏览过的机构列表适配器。点击和侧滑删除由 footprint.OrganizationFragment 通过
 * SwipeMenuRecyclerView 处理（点击进入 BusinessActivity {Shop_ID = cid}）。
 */
public class StoreCollectionAdapter extends RecyclerView.Adapter<StoreCollectionAdapter.StoreViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<HistoryCourse> datas;

    /**
     * The list is kept, not copied: the fragment fills it and calls notifyDataSetChanged.
     */
    public StoreCollectionAdapter(Context context, List<HistoryCourse> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoreViewHolder(inflater.inflate(R.layout.rv_item_store_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        // The local is named historyOrg, but its type is HistoryCourse.
        HistoryCourse historyOrg = datas.get(position);

        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext) / 3;
        // Both dimensions are set here, unlike the classroom grid. On a 1080 px screen the width
        // is 1080/3 = 360 px and the height is 216 px plus ScreenUtils.dip2px(5).
        params.height = ScreenUtils.getScreenWidth(mContext) / 5 + ScreenUtils.dip2px(mContext, 5f);
        holder.ivImage.setLayoutParams(params);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        List<String> pics = historyOrg.getPic();
        // Only the first picture is shown; none leaves the placeholder.
        if (pics.size() != 0) {
            // The first picture's path is appended to a fixed host prefix.
            Glide.with(mContext).load("http://app.example" + pics.get(0)).apply(options).into(holder.ivImage);
        } else {
            // Setting the placeholder directly also replaces any image the recycled holder still
            // shows.
            holder.ivImage.setImageResource(R.drawable.draw_image_placeholder);
        }
        holder.tvName.setText(historyOrg.getName());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Inner holder whose two view fields are filled by ButterKnife from the row layout.
     */
    class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_history_store_image)
        ImageView ivImage;
        @BindView(R.id.tv_history_store_name)
        TextView tvName;

        public StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
