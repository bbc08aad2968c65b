/*
 * Lists membership tiers in a RecyclerView, one row per Member, and marks the row that is the
 * member's present tier. A row counts as present when its pid equals its current value; it then
 * gets a highlighted background, white text and a visible badge. The list is held by reference,
 * from the constructor or from setDatas. Row clicks go to an optional listener together with the
 * row position.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Member;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The constructor overwrites this default with the caller's list. From then on the adapter
     * reads that same list object, so changes the caller makes to it show up at the next bind.
     */
    private List<Member> datas=new ArrayList<>();
    private OnMemberItemClickListener onMemberItemClickListener;

    public MemberAdapter(Context mContext, List<Member> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView. The caller must call a notify
     * method afterwards, or the rows on screen keep the old data.
     */
    public void setDatas(List<Member> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberViewHolder(inflater.inflate(R.layout.rv_item_member_center_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, final int position) {
        // The title is built as intro, a full-width colon, val, then the per-year suffix. For
        // example, intro "Gold" with val 198 reads "Gold：198元/年".
        Member member=datas.get(position);
        //会员名称和费用
        holder.tvMemberName.setText(member.getIntro()+"："+member.getVal()+"元/年");
        //描述内容
        holder.tvMemberDes.setText(member.getRemark());
        //是否为当前会员（当前会员pid和current一样）
        int pid=member.getPid();
        int current=member.getCurrent();
        // Both branches set the background, both text colours and the badge visibility, because a
        // recycled holder keeps whatever its previous row set. For example, pid 2 with current 2
        // is highlighted, while pid 3 with current 2 gets the plain style and a hidden badge.
        if (pid == current) {
            holder.itemLayout.setBackgroundResource(R.drawable.ll_member_current_bg);
            holder.tvMemberCurrent.setVisibility(View.VISIBLE);
            //文字颜色变化
            holder.tvMemberName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            holder.tvMemberDes.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            holder.itemLayout.setBackgroundResource(R.drawable.ll_vip_bg);
            //文字颜色变化
            holder.tvMemberName.setTextColor(ContextCompat.getColor(mContext,R.color.member_name_n));
            holder.tvMemberDes.setTextColor(ContextCompat.getColor(mContext,R.color.member_name_n));
            holder.tvMemberCurrent.setVisibility(View.GONE);
        }
        // Each bind sets a new listener that replaces the one left by the holder's previous row.
        // It reports the position given to this bind, and does nothing while no listener is
        // registered.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onMemberItemClickListener!=null){
                    onMemberItemClickListener.onMemberItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills the four annotated fields through
     * MemberAdapter$MemberViewHolder_ViewBinding, so every id below must exist in
     * rv_item_member_center_layout.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_member_des)
        TextView tvMemberDes;
        @BindView(R.id.tv_member_current)
        TextView tvMemberCurrent;
        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnMemberItemClickListener(OnMemberItemClickListener onMemberItemClickListener) {
        this.onMemberItemClickListener = onMemberItemClickListener;
    }

    /**
     * view is the clicked row layout, and position indexes the adapter's data list as it stood
     * when the row was bound.
     */
    public interface OnMemberItemClickListener{
        void onMemberItemClick(View view,int position);
    }
}
