/*
 * Shows Organization entries as tiles with a picture and name, and opens BusinessActivity for the
 * tapped one. The list starts empty and is filled only through addDatas, which replaces its
 * contents and redraws. Each bind hides the price view, sizes the picture from the screen width,
 * loads the image and sets a click listener for that entry.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.sollevia.guoxuetrain.client.bean.home.Organization;
import com.sollevia.guoxuetrain.client.modules.home.BusinessActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeOrganizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Private and filled only by addDatas copying into it, so no caller holds this list.
     */
    private List<Organization> datas = new ArrayList<>();

    public HomeOrganizationAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void addDatas(List<Organization> datas){
        this.datas.clear();
        if (datas != null) this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the recommend row layout, whose price view this adapter does not show.
        return new RecommendViewHolder(inflater.inflate(R.layout.rv_item_home_recommend_,
                parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder)holder;

        // Hidden on every bind because organization tiles have no price, while the shared layout
        // includes one.
        viewHolder.tvPrice.setVisibility(View.GONE);

        final Organization organization = datas.get(position);

        ViewGroup.LayoutParams para = viewHolder.ivImage.getLayoutParams();
        // Only the height changes: a fifth of getScreenWidth plus dip2px(10f). A 1080-wide screen
        // gives 216 plus that offset, and the width stays as the layout sets it.
        para.height = ScreenUtils.getScreenWidth(mContext)/5 + ScreenUtils.dip2px(mContext,10f);
        viewHolder.ivImage.setLayoutParams(para);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);

        // Loads the organization's image path joined to the host prefix, with the placeholder
        // while loading and the error drawable on failure.
        Glide.with(mContext).load("http://app.example"+organization.getUserimage()).apply(options).into(viewHolder.ivImage);

        viewHolder.tvName.setText(organization.getUsername());

        // A new listener is made per bind and captures this position's organization, so a recycled
        // row opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,BusinessActivity.class);
                // The id travels under the "Shop_ID" key, which the receiving activity has to read
                // by that same name.
                intent.putExtra("Shop_ID",organization.getId());
                mContext.startActivity(intent);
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
        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
