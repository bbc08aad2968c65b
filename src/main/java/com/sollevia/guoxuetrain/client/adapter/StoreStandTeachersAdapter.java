/*
 * Shows a grid of Teacher items, each with a photo and a name. Tapping a cell opens
 * TeacherDetailsActivity with that teacher's id. As with the other store adapters, the list is the
 * caller's own object and is read on each bind. Only the image height is derived from the screen
 * width.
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
import com.sollevia.guoxuetrain.client.bean.home.Teacher;
import com.sollevia.guoxuetrain.client.modules.home.TeacherDetailsActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.List;

/**
 * 机构详情页的驻店老师网格，点击进入老师详情。
 */
public class StoreStandTeachersAdapter extends RecyclerView.Adapter<StoreStandTeachersAdapter.TeacherViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Teacher> datas;

    /**
     * The list is kept, not copied: BusinessActivity refills it and calls notifyDataSetChanged.
     */
    public StoreStandTeachersAdapter(Context context, List<Teacher> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeacherViewHolder(inflater.inflate(R.layout.rv_item_store_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, int position) {
        final Teacher teacher = datas.get(position);

        // Same size rule as the working teachers list.
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        // On a 1080 px screen the height is 1080/5 = 216 px plus ScreenUtils.dip2px(5); the width
        // stays as the layout defines it.
        params.height = ScreenUtils.getScreenWidth(mContext) / 5 + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivImage.setLayoutParams(params);

        // Only an error drawable is set here. Unlike the other adapters in this package, no
        // placeholder is given.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.icon_login_bg);
        // The teacher's image path is appended to a fixed host prefix and loaded into the cell.
        Glide.with(mContext).load("http://app.tutoring.example" + teacher.getImage()).apply(options).into(holder.ivImage);
        holder.tvName.setText(teacher.getName());

        // A new listener is set on each bind and captures this bind's teacher, so a recycled cell
        // opens the teacher it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                // "Teacher_ID" is the key TeacherDetailsActivity receives the id under. Both sides
                // must use the same key.
                intent.putExtra("Teacher_ID", teacher.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_stand_teacher_image)
        ImageView ivImage;
        @BindView(R.id.tv_stand_teacher_name)
        TextView tvName;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
