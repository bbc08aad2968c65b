/*
 * Lists study records in a RecyclerView, one rv_item_course_record_layout row per Record. addDatas
 * replaces the whole list and triggers a full rebind. onBindViewHolder then formats each record's
 * create_time into the row's date view. Rows get no click handling.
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
import com.sollevia.guoxuetrain.client.bean.mine.Record;
import com.sollevia.guoxuetrain.client.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录适配器
 */
public class CourseRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list for the rows. The two-argument constructor keeps the caller's list by
     * reference, so addDatas clears and refills that list.
     */
    private List<Record> datas = new ArrayList<>();

    public CourseRecordAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public CourseRecordAdapter(Context context, List<Record> datas) {
        mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 加载数据 不分数据
     */
    public void addDatas(List<Record> datas) {
        // Replaces rather than appends. A null argument leaves no rows, and notifyDataSetChanged
        // redraws everything.
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.rv_item_course_record_layout, viewGroup, false);
        return new CourseRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CourseRecordViewHolder holder = (CourseRecordViewHolder) viewHolder;
        Record record = datas.get(i);
        // create_time goes through DateUtil.formatPHPDateYYMMDD, the same formatter the coupon
        // lists use for their validity dates.
        holder.tvRecordDate.setText(DateUtil.formatPHPDateYYMMDD(record.getCreate_time()));
        // Every row gets the same weekday text; it does not depend on the record.
        holder.tvRecordWeek.setText("周一");

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class CourseRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record_date)
        TextView tvRecordDate;
        @BindView(R.id.tv_record_week)
        TextView tvRecordWeek;
        @BindView(R.id.tv_record_status)
        TextView tvRecordStatus;

        public CourseRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
