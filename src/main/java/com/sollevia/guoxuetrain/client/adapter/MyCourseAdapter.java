/*
 * Lists the courses the user has taken, showing each one's first picture, name, teacher and
 * address. Tapping a row opens CourseDetailActivity with a source marker, the course id and the
 * order id. Rows reuse the saved-goods layout, and the image height is derived from the screen
 * width on each bind. addDatas replaces every entry and redraws the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.MyCourse;
import com.sollevia.guoxuetrain.client.modules.mine.CourseDetailActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter {

    /**
     * The one-argument constructor keeps this empty list. The two-argument constructor replaces it
     * with the caller's list, which addDatas then clears and refills in place.
     */
    private List<MyCourse> datas=new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public MyCourseAdapter(Context mContext) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
    }

    public MyCourseAdapter(Context mContext, List<MyCourse> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater=LayoutInflater.from(mContext);
    }

    public void addDatas(List<MyCourse> list){
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(inflater.inflate(R.layout.rv_item_my_course_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder= (CourseViewHolder) holder;
        final MyCourse myCourse = datas.get(position);
        //图片大小设置
        ViewGroup.LayoutParams params = viewHolder.ivImage.getLayoutParams();
        // The image is a quarter of the screen width plus 5 dp. A 1080 px screen gives 270 px plus
        // dip2px's value for 5.
        params.height=ScreenUtils.getScreenWidth(mContext)/4+ScreenUtils.dip2px(mContext,5);
        viewHolder.ivImage.setLayoutParams(params);
        //展示课程图片
        RequestOptions requestOptions=new RequestOptions().placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg).dontAnimate();
        String pic = myCourse.getPic();
        // getPic() must not return null here, because split is called on it directly.
        // "/a.jpg,/b.jpg" gives "/a.jpg" first, while a value of only commas gives an empty array
        // and no load.
        String[] pics = pic.split(",");
        if(pics.length!=0){
            String imageUrl = "http://app.images.example" + pics[0];
            Glide.with(mContext).load(imageUrl).apply(requestOptions).into(viewHolder.ivImage);
        }
        viewHolder.tvCourseName.setText(myCourse.getName());
        // The teacher's name is shown after a fixed label, so an empty teacher name still shows
        // the label.
        viewHolder.tvCourseTeacher.setText("任课老师："+myCourse.getTea_name());
        viewHolder.tvCourseAddress.setText(myCourse.getAddr());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "from" set to "MY" marks the caller, and "Course_ID" and "Order_Id" carry the
                // ids. These key strings, including their mixed capitalisation, have to match what
                // the detail screen reads.
                Intent intent=new Intent(mContext,CourseDetailActivity.class);
                intent.putExtra("from","MY");
                intent.putExtra("Course_ID",myCourse.getId());
                intent.putExtra("Order_Id",myCourse.getOrder_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course_image)
        ImageView ivImage;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_teacher)
        TextView tvCourseTeacher;
        @BindView(R.id.tv_course_address)
        TextView tvCourseAddress;
        @BindView(R.id.collection_item_layout)
        RelativeLayout collectionItemLayout;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
