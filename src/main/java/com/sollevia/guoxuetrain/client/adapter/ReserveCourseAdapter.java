/*
 * Shows reservable courses as rows with a wide image, name, price, teacher, free places and type;
 * tapping a row opens CourseDetailActivity for that course. addDatas replaces the list and
 * redraws. onBindViewHolder sizes the image, loads the first photo with Glide or shows a
 * placeholder, fills in the text and sets the tap listener.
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
import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourse;
import com.sollevia.guoxuetrain.client.modules.mine.CourseDetailActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ReserveCourseAdapter extends RecyclerView.Adapter<ReserveCourseAdapter.ReserveViewHolder> {
    private List<ReserveCourse> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context        mContext;

    public ReserveCourseAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself rather than a copy, so addDatas later clears and refills the
     * caller's list. It must not be null, because getItemCount reads its size.
     */
    public ReserveCourseAdapter(Context context, List<ReserveCourse> datas) {
        this.mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before adding, so each call replaces the rows; null leaves none.
     */
    public void addDatas(List<ReserveCourse> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReserveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReserveViewHolder(inflater.inflate(R.layout.rv_item_reserve_course_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReserveViewHolder holder, int position) {
        final ReserveCourse reserveCourse = datas.get(position);

        // The image spans the full screen width and is a quarter of it high, plus the pixels
        // ScreenUtils.dip2px returns for 5.0. On a 1080 px screen that is 1080 wide by 270 plus
        // that value.
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = ScreenUtils.getScreenWidth(mContext) / 4 + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivImage.setLayoutParams(params);

        List<String>   photos     = reserveCourse.getPhoto();
        // Built on each bind: no animation, draw_image_placeholder while loading, and
        // icon_login_bg if the load fails.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        // Only the first photo is loaded. An empty list shows the placeholder instead of what a
        // recycled row showed.
        if (photos.size() != 0) {
            // Photo entries are joined to a fixed host prefix, so they are used as paths rather
            // than full URLs.
            String url = "http://app.example" + photos.get(0);
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(holder.ivImage);
        } else {
            AppUtils.showPlaceholder(mContext, holder.ivImage);
        }
        holder.tvCourseName.setText(reserveCourse.getCourse());
        holder.tvCoursePrice.setText("¥" + reserveCourse.getPrice());
        holder.tvCourseTeacher.setText("任课老师：" + reserveCourse.getTeacher());
        holder.tvCourseSurplus.setText("剩余空位：" + reserveCourse.getSurplus());
        holder.tvCourseType.setText("课程分类：" + reserveCourse.getType());

        // The listener is set anew on each bind, so a recycled row opens the course it now shows.
        // CourseDetailActivity receives from set to Reserve, the course id as Course_ID and the
        // bid as B_ID.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("from", "Reserve");
                intent.putExtra("Course_ID", reserveCourse.getId());
                intent.putExtra("B_ID", reserveCourse.getBid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ReserveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_business_image)
        ImageView ivImage;
        @BindView(R.id.tv_course_name)
        TextView  tvCourseName;
        @BindView(R.id.tv_course_price)
        TextView  tvCoursePrice;
        @BindView(R.id.tv_course_teacher)
        TextView  tvCourseTeacher;
        @BindView(R.id.tv_course_surplus)
        TextView  tvCourseSurplus;
        @BindView(R.id.tv_course_type)
        TextView  tvCourseType;

        public ReserveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
