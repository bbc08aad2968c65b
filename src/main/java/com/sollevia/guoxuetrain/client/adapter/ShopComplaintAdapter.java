/*
 * Lists shop complaints in a RecyclerView, each row showing a name, the formatted creation time,
 * the complaint text and the reply, each behind a Chinese label. The type field chooses the name
 * source: 1 takes the username stored in shared preferences for every row, any other value takes
 * each complaint's own username. Data comes through the constructor list or addDatas, which
 * replaces the contents and refreshes.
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
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.bean.mine.ShopComplaint;
import com.sollevia.guoxuetrain.client.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopComplaintAdapter extends RecyclerView.Adapter<ShopComplaintAdapter.ShopComplaintViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ShopComplaint> datas = new ArrayList<>();
    /**
     * Defaults to 0, so names come from each complaint unless setType(1) is called; setType does
     * not refresh rows already on screen.
     */
    private int type;

    public ShopComplaintAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public ShopComplaintAdapter(Context context, List<ShopComplaint> complaints) {
        this.mContext = context;
        this.datas = complaints;
        inflater = LayoutInflater.from(mContext);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears and refills the held list in place; with the two-argument constructor this is the
     * caller's own list.
     */
    public void addDatas(List<ShopComplaint> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ShopComplaintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopComplaintViewHolder(inflater.inflate(R.layout.rv_item_mine_complaint_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShopComplaintViewHolder holder, int position) {
        ShopComplaint shopComplaint = datas.get(position);
        // Read on every bind even when type is not 1, with an empty string when the key is absent.
        String name = BaseApplication.getSharedPreferences().getString("username", "");
        if (type == 1) {
            holder.tvUserName.setText(name);
        } else {
            holder.tvUserName.setText(shopComplaint.getUsername());
        }

        // Labels read complaint time, complaint content and reply content; the time is formatted
        // by DateUtil from the raw create_time value.
        holder.tvCreateAt.setText("投诉时间：" + DateUtil.formatPHPDateYYMMDD(shopComplaint.getCreate_time()));
        holder.tvComplaintContent.setText("投诉内容：" + shopComplaint.getContent());
        // Java string concatenation prints a null remark as the text null.
        holder.tvComplaintReply.setText("回复内容：" + shopComplaint.getRemark());


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ShopComplaintViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_create_at)
        TextView tvCreateAt;
        @BindView(R.id.tv_complaint_content)
        TextView tvComplaintContent;
        @BindView(R.id.tv_complaint_reply)
        TextView tvComplaintReply;

        public ShopComplaintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
