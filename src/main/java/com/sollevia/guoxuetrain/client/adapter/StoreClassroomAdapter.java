/*
 * Shows a grid of Course items, each with the first picture and the course name. Tapping a cell
 * opens GoodsDetailActivity with that course's id. The adapter reads the shared list live in
 * onBindViewHolder and getItemCount, so the owner must notify it after refilling the list. Image
 * height is recalculated from the screen width on every bind, while the width is left to the
 * layout.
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
import com.sollevia.guoxuetrain.client.bean.home.Course;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.List;

/**
 * 机构详情页的课堂（课程）网格，点击进入课程详情。
 */
public class StoreClassroomAdapter extends RecyclerView.Adapter<StoreClassroomAdapter.ClassroomViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Course> datas;

    /**
     * The list is kept, not copied: BusinessActivity refills it and calls notifyDataSetChanged.
     */
    public StoreClassroomAdapter(Context context, List<Course> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClassroomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassroomViewHolder(inflater.inflate(R.layout.rv_item_store_classroom, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassroomViewHolder holder, int position) {
        final Course course = datas.get(position);

        // Three columns: a fifth of the screen width tall, plus 5 dp.
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        // Only the height is changed. On a 1080 px screen this is 1080/5 = 216 px plus whatever
        // ScreenUtils.dip2px returns for 5.
        params.height = ScreenUtils.getScreenWidth(mContext) / 5 + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivImage.setLayoutParams(params);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        List<String> pics = course.getPic();
        // Only the first picture is loaded. An empty list sets the placeholder directly, which
        // also replaces an image a recycled cell was showing for an earlier course.
        if (pics.size() != 0) {
            Glide.with(mContext).load("http://app.media-host.example" + pics.get(0)).apply(options).into(holder.ivImage);
        } else {
            holder.ivImage.setImageResource(R.drawable.draw_image_placeholder);
        }
        holder.tvName.setText(course.getName());

        // The listener is replaced on each bind. It captures the final course of this bind, so a
        // recycled cell opens the course it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // "Goods_ID" is the key this extra travels under. Renaming it here alone changes
                // what GoodsDetailActivity receives.
                intent.putExtra("Goods_ID", course.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ClassroomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_classroom_image)
        ImageView ivImage;
        @BindView(R.id.tv_classroom_name)
        TextView tvName;

        public ClassroomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
