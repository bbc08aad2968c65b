/*
 * Lists system notifications in a RecyclerView, one row per SYSNotify. Each row shows the entry's
 * content after a fixed prefix and its create_time formatted by DateUtil. addDatas swaps in the
 * list, each bind reads the entry at its position, and rows take no clicks.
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
import com.sollevia.guoxuetrain.client.bean.mine.SYSNotify;
import com.sollevia.guoxuetrain.client.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MsgViewHolder> {

    /**
     * Starts empty for the one-argument constructor; the two-argument constructor replaces it with
     * the caller's list, which addDatas then clears and refills in place.
     */
    private List<SYSNotify> datas = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    public SystemMessageAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public SystemMessageAdapter(Context mContext, List<SYSNotify> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument empties the list, and the whole list is redrawn through notifyDataSetChanged
     * rather than by changes per item.
     */
    public void addDatas(List<SYSNotify> sysNotifies) {
        datas.clear();
        if (null != sysNotifies) {
            datas.addAll(sysNotifies);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgViewHolder(inflater.inflate(R.layout.rv_item_platform_notify_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        SYSNotify sysNotify = datas.get(position);
        holder.tvNotifyTitle.setText("系统消息：" + sysNotify.getContent());
        holder.tvNotifyTime.setText("时间：" + DateUtil.formatPHPDateYYMMDD(sysNotify.getCreate_time()));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Both views are filled by ButterKnife.bind in the constructor, before any bind call reads
     * them.
     */
    class MsgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notify_title)
        TextView tvNotifyTitle;
        @BindView(R.id.tv_notify_time)
        TextView tvNotifyTime;

        public MsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
