/*
 * Shows a list of teachers in a RecyclerView, one row per WorkingTeacher. addDatas replaces the
 * list and redraws it. onCreateViewHolder inflates a row whose views ButterKnife binds inside
 * TeachersViewHolder. onBindViewHolder fills in the name, the star count and a Glide-loaded photo,
 * and makes the row open TeacherDetailsActivity with the teacher id.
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
import com.sollevia.guoxuetrain.client.bean.home.WorkingTeacher;
import com.sollevia.guoxuetrain.client.modules.home.TeacherDetailsActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

public class WorkingTeachersAdapter extends RecyclerView.Adapter<WorkingTeachersAdapter.TeachersViewHolder> {

    private List<WorkingTeacher> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public WorkingTeachersAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }
    public WorkingTeachersAdapter(Context context, List<WorkingTeacher> datas) {
        this.mContext = context;
        // The caller's list is kept, not copied, so a later addDatas clears and refills that same
        // list and the caller sees the change.
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void addDatas(List<WorkingTeacher> data) {
        // Clearing first makes this a replace, not an append; a null argument leaves the list
        // empty.
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TeachersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeachersViewHolder(inflater.inflate(R.layout.rv_working_teachers_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeachersViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can read it.
        final WorkingTeacher teacher = datas.get(position);
        ViewGroup.LayoutParams linearParams = holder.ivImage.getLayoutParams(); //取控件ivImage当前的布局参数
        // The height is a fifth of the screen width plus 5dp; for example, a 1080px-wide screen
        // where 5dp is 15px gives 216 + 15 = 231px.
        linearParams.height = ScreenUtils.getScreenWidth(mContext) / 5 + ScreenUtils.dip2px(mContext, 5.0F);// 图片高度按屏幕宽度设置
        holder.ivImage.setLayoutParams(linearParams); //使设置好的布局参数应用到控件ivImage上

        holder.tvName.setText(teacher.getName());
        holder.ratingBar.setCountSelected(teacher.getStar());
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.icon_login_bg);
        // getImage is appended to the host with nothing between them, so it is expected to be a
        // path that begins with a slash; if the load fails, the error drawable is shown instead.
        String imgUrl = "http://app.tutoring.example" + teacher.getImage();
        Glide.with(mContext).load(imgUrl).apply(requestOptions).into(holder.ivImage);
        // Each bind sets a new listener over the old one, so a recycled row opens the teacher it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                intent.putExtra("Teacher_ID", teacher.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * This is a non-static inner class; ButterKnife.bind fills its package-visible fields through
     * the generated _ViewBinding class.
     */
    class TeachersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_teacher_image)
        ImageView ivImage;
        @BindView(R.id.comment_XLRatingBar_num)
        XLHRatingBar ratingBar;
        @BindView(R.id.tv_teacher_name)
        TextView tvName;


        public TeachersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
