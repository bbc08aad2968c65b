/*
 * Lists courses for sale in a RecyclerView and opens GoodsDetailActivity for the tapped course.
 * Data arrives through addDatas, which replaces the list, or through addAll, which appends a
 * further batch; both redraw every row. onBindViewHolder sizes the cover image from the screen
 * width and loads the first picture with Glide, or shows a placeholder. It then fills the name,
 * teacher, free places, category and price. Last, it sets a row click listener that passes the
 * course ID as the Goods_ID extra.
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
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.home.CourseSale;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程购买列表适配器
 */
public class CourseSellAdapter extends RecyclerView.Adapter<CourseSellAdapter.CourseViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list. The two-argument constructor keeps the caller's list by reference, so both
     * addDatas and addAll change that list.
     */
    private List<CourseSale> datas = new ArrayList<>();

    public CourseSellAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public CourseSellAdapter(Context context, List<CourseSale> datas) {
        mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 加载数据 不分数据
     */
    public void addDatas(List<CourseSale> datas) {
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addAll(List<CourseSale> datas) {
        // Appends a further batch: earlier rows stay. A null batch adds nothing but still triggers
        // a full redraw.
        if (null != datas) {
            this.datas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // All rows use rv_item_boutique_layout; the view type argument is ignored.
        View view = inflater.inflate(R.layout.rv_item_boutique_layout, viewGroup, false);
        return new CourseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseSale courseSale = datas.get(position);

        //控制 ImageView 的高度
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        // The height is a quarter of the screen width plus ScreenUtils.dip2px(mContext, 5.0F); on
        // a screen 1080 pixels wide the quarter is 270. It is set on every bind, so recycled rows
        // keep the same height.
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) / 4) + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivImage.setLayoutParams(layoutParams);

        List<String> pic = courseSale.getPic();
        // Only the first picture is shown. Its stored path is appended to the host prefix as-is.
        // With none, the placeholder replaces what a recycled row showed.
        if (pic.size() != 0) {
            Glide.with(mContext).load("http://app.example" + pic.get(0)).into(holder.ivImage);
        } else {
            AppUtils.showPlaceholder(mContext, holder.ivImage);
        }
        holder.tvName.setText(courseSale.getName());
        holder.tvTeacher.setText("任课老师：" + courseSale.getTea_name());
        holder.tvSurplus.setText("剩余空位：" + courseSale.getSurplus());
        holder.tvType.setText("课程分类：" + courseSale.getType_name());
        holder.tvPrice.setText("¥" + courseSale.getPrice());
        //这里添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加跳转页面
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The listener captures this bind's courseSale. Rebinding a recycled row replaces
                // the listener, so a tap opens the course now shown in that row.
                intent.putExtra("Goods_ID", courseSale.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bouttique_image)
        ImageView ivImage;
        @BindView(R.id.tv_boutique_name)
        TextView tvName;
        @BindView(R.id.tv_boutique_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_boutique_surplus)
        TextView tvSurplus;
        @BindView(R.id.tv_boutique_type)
        TextView tvType;
        @BindView(R.id.tv_boutique_price)
        TextView tvPrice;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
