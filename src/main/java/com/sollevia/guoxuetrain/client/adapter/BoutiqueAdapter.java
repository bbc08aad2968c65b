/*
 * Shows boutique courses in a RecyclerView, one row per Boutique item. Callers fill it through
 * addDatas, which replaces the whole list and redraws every row. onCreateViewHolder inflates the
 * row layout, and the holder binds its views through ButterKnife. onBindViewHolder then sizes the
 * image from the screen width, loads the first picture with Glide, fills the text fields and sets
 * a tap handler. A tap opens the goods detail screen with the item's id, unless the item has no
 * name.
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
import com.sollevia.guoxuetrain.client.bean.home.Boutique;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueAdapter extends RecyclerView.Adapter<BoutiqueAdapter.BoutiqueViewHolder> {

    private Context mContext;
    /**
     * Starts empty; the second constructor swaps in the caller's own list, and addDatas then
     * clears and refills that same list.
     */
    private List<Boutique> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public BoutiqueAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public BoutiqueAdapter(Context mContext, List<Boutique> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the current rows rather than appending; a null argument leaves the adapter empty.
     */
    public void addDatas(List<Boutique> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public BoutiqueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_boutique_layout, parent, false);
        return new BoutiqueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BoutiqueViewHolder holder, int position) {
        // position must lie inside datas, which holds the list last stored by addDatas or the
        // constructor.
        final Boutique boutique = datas.get(position);

        ViewGroup.LayoutParams lp = holder.ivImage.getLayoutParams();
        // The image height follows the screen width: on a 1080-px-wide screen it is 1080 / 4 = 270
        // px, plus 5 dp converted to pixels.
        lp.height = ScreenUtils.getScreenWidth(mContext) / 4 + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivImage.setLayoutParams(lp);

        // getPic must return a list rather than null, because size() is called on it directly.
        List<String> pic = boutique.getPic();
        // With no pictures, the placeholder replaces what a recycled row showed. Only the first
        // picture is shown, and its path is joined onto the server host.
        if (pic.size() != 0) {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.draw_image_placeholder)
                    .error(R.drawable.icon_login_bg);
            Glide.with(mContext)
                    .load("http://app.school.example" + pic.get(0))
                    .apply(options)
                    .into(holder.ivImage);
        } else {
            AppUtils.showPlaceholder(mContext, holder.ivImage);
        }
        holder.tvBoutiqueName.setText(boutique.getName());
        holder.tvBoutiqueTeacher.setText("任课老师：" + boutique.getTeacher());
        holder.tvBoutiqueSurplus.setText("剩余空位：" + boutique.getNum());
        holder.tvBoutiqueType.setText("课程分类：" + boutique.getType());
        holder.tvBoutiquePrice.setText("¥" + boutique.getPrice());

        // The listener captures this row's boutique, so a tap always acts on the item that was
        // bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats a null name the same as an empty one, so either case
                // only shows the unavailable-item toast.
                if (TextUtils.isEmpty(boutique.getName())) {
                    Toast.makeText(mContext, "商品不存在或已下架", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // The detail screen receives the item's id under the "Goods_ID" extra.
                    intent.putExtra("Goods_ID", boutique.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view, using the
     * generated binding class.
     */
    class BoutiqueViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_bouttique_image)
        ImageView ivImage;
        @BindView(R.id.tv_boutique_name)
        TextView tvBoutiqueName;
        @BindView(R.id.tv_boutique_teacher)
        TextView tvBoutiqueTeacher;
        @BindView(R.id.tv_boutique_surplus)
        TextView tvBoutiqueSurplus;
        @BindView(R.id.tv_boutique_type)
        TextView tvBoutiqueType;
        @BindView(R.id.tv_boutique_price)
        TextView tvBoutiquePrice;

        public BoutiqueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
