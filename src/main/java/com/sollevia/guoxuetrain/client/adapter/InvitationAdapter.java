/*
 * Shows one row per entry in the adapter's own copied list. Every row has the same fixed label and
 * the text +0.00元, so the Integer values only decide how many rows appear. The label comes from
 * the constructor, so subclasses such as ConsumptionAdapter change the text by calling the
 * protected constructor.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请奖励明细列表。数据只是占位的数字（接口未返回明细），每一项显示同样的占位行。
 * ConsumptionAdapter shows the consumption rewards the same way under its own label.
 */
public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * A private copy that addDatas refills, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<Integer> datas = new ArrayList<>();
    private final String label;

    public InvitationAdapter(Context context) {
        this(context, "邀请好友");
    }

    protected InvitationAdapter(Context context, String label) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.label = label;
    }

    /**
     * Replaces the rows; null leaves the list empty. The values are not shown.
     */
    public void addDatas(List<Integer> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InvitationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvitationViewHolder(inflater.inflate(R.layout.rv_item_invitation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InvitationViewHolder holder, int position) {
        // position is not used; every row is bound identically.
        holder.tvName.setText(label);
        holder.tvMoney.setText("+0.00元");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class InvitationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invitation_name)
        TextView tvName;
        @BindView(R.id.tv_invitation_money)
        TextView tvMoney;

        public InvitationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
