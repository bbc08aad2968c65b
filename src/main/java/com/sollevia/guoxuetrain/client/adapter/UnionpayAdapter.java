/*
 * Lists bank names as text rows in a RecyclerView and reports taps on a name to an optional
 * OnUnionpayItemClickLisener. The strings come straight from the list passed to the constructor,
 * which is kept as it is, and no method replaces it.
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

import java.util.List;

public class UnionpayAdapter extends RecyclerView.Adapter<UnionpayAdapter.UnionViewHolder> {
    /**
     * The caller's list is read directly, so changes to it show only after the adapter is
     * notified.
     */
    private List<String> datas;
    private Context mContext;
    private LayoutInflater inflater;
    private OnUnionpayItemClickLisener itemClickLisener;

    public UnionpayAdapter(Context mContext, List<String> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public UnionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UnionViewHolder(inflater.inflate(R.layout.rv_item_unionpay_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UnionViewHolder holder, final int position) {
        holder.tvBankName.setText(datas.get(position));

        // Only the name TextView takes clicks, not the whole row, and the position reported is the
        // one passed to this bind.
        holder.tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored instead of failing.
                if(itemClickLisener!=null){
                    itemClickLisener.onUnionpayClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class UnionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_bank_name)
        TextView tvBankName;

        public UnionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Can be called before or after rows are shown, since the listener field is read at click
     * time.
     */
    public void setOnUnionpayItemClickLisener(OnUnionpayItemClickLisener itemClickLisener) {
        this.itemClickLisener = itemClickLisener;
    }

    public interface OnUnionpayItemClickLisener {
        void onUnionpayClick(View view, int position);
    }
}
