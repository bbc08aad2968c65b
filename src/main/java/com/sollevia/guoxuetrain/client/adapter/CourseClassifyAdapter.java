/*
 * Lists course categories by name and reports a tapped one through an optional
 * OnItemClickListener, passing its view, position and CourseType. The list belongs to the caller
 * and is read live, so the caller must notify after changing it.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.home.CourseType;

import java.util.List;

/**
 * 课程分类列表适配器，点击通过 OnItemClickListener 返回所选分类。
 */
public class CourseClassifyAdapter extends RecyclerView.Adapter<CourseClassifyAdapter.ClassifyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CourseType> datas;
    /**
     * Null until setOnItemClickListener is called; until then, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept, not copied: the activity fills it and calls notifyDataSetChanged.
     */
    public CourseClassifyAdapter(Context context, List<CourseType> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(inflater.inflate(R.layout.rv_item_course_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyViewHolder holder, final int position) {
        // courseType and position are captured for the listener at bind time, so a click reports
        // the values from this row's last bind.
        final CourseType courseType = datas.get(position);
        holder.tvName.setText(courseType.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a listener set after the rows were
                // bound still receives their clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, courseType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_classify_name)
        TextView tvName;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CourseType courseType);
    }
}
