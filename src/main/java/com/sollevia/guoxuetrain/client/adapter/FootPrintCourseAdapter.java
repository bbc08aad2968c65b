/*
 * Shows HistoryCourse entries as rows with a picture, course name, teacher and price. The list
 * given to the constructor is kept as the backing list, and addDatas refills it in place before
 * redrawing every row. onBindViewHolder reads that list by position and resizes the picture from
 * the screen width on each bind. The nested holder has its views bound by ButterKnife when it is
 * created.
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
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FootPrintCourseAdapter extends RecyclerView.Adapter<FootPrintCourseAdapter.FootCourseViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    private List<HistoryCourse> datas = new ArrayList<>();

    /**
     * The given list becomes the backing list itself, so getItemCount and onBindViewHolder read
     * the caller's list directly.
     */
    public FootPrintCourseAdapter(Context mContext, List<HistoryCourse> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces rather than appends: it clears, then copies the new items, and a null argument
     * leaves the list empty. notifyDataSetChanged rebinds all rows because no finer change is
     * reported.
     */
    public void addDatas(List<HistoryCourse> datas){
        this.datas.clear();
        if (datas != null) this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FootCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FootCourseViewHolder(inflater.inflate(R.layout.rv_item_foot_print_course_,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FootCourseViewHolder holder, int position) {

        HistoryCourse historyCourse = datas.get(position);

        // Recomputed on every bind: the width is a third of getScreenWidth and the height a fifth
        // plus dip2px(5f). With integer division, a 1080-wide screen gives 360 by 216 plus that
        // offset.
        ViewGroup.LayoutParams para = holder.ivImage.getLayoutParams();
        para.width = ScreenUtils.getScreenWidth(mContext)/3;
        para.height = ScreenUtils.getScreenWidth(mContext)/5 + ScreenUtils.dip2px(mContext,5f);
        holder.ivImage.setLayoutParams(para);

        // The placeholder shows while loading and the error drawable shows if the load fails;
        // dontAnimate turns off Glide's transition on recycled rows.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);

        // Only the first picture is shown, with its path appended to the host prefix. An empty
        // list shows the placeholder instead of what a recycled row showed.
        ArrayList<String> url = historyCourse.getPic();
        if (url.size()!=0) {
            Glide.with(mContext).load("http://app.example"+url.get(0)).apply(options).into(holder.ivImage);
        } else {
            AppUtils.showPlaceholder(mContext, holder.ivImage);
        }

        holder.tvCourseName.setText(historyCourse.getName());
        holder.tvCoursePrice.setText("¥"+historyCourse.getPrice());
        holder.tvCourseTeacher.setText("任课老师："+historyCourse.getTea_name());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class FootCourseViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_foot_image)
        ImageView ivImage;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_teacher)
        TextView tvCourseTeacher;
        @BindView(R.id.tv_course_price)
        TextView tvCoursePrice;

        public FootCourseViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from children of itemView, and throws if any required id
            // is missing.
            ButterKnife.bind(this,itemView);
        }
    }
}
