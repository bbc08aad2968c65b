/*
 * Shows category entries as menu rows, each with a name and an icon. The icon is found by turning
 * the category name into a resource name with AppUtils.classifyToPinyin and looking that name up
 * among the app package's drawables. addDatas replaces the whole list and redraws. Clicks go to an
 * optional listener together with the row position.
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

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.home.Classify;
import com.sollevia.guoxuetrain.client.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list. addDatas copies entries into it, so later changes to the list
     * that was passed in do not reach the adapter.
     */
    private List<Classify> datas=new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnMenuItemClickLisener onMenuItemClickLisener;

    public MenuAdapter(Context mContext) {
        this.mContext = mContext;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Passing null or an empty list leaves the menu empty. Either way notifyDataSetChanged redraws
     * every row.
     */
    public void addDatas(List<Classify> list){
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(inflater.inflate(R.layout.rv_item_home_menu_,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MenuViewHolder menuViewHolder= (MenuViewHolder) holder;
        Classify classify = datas.get(position);
        menuViewHolder.tvName.setText(classify.getName());
        //设置资源文件
        String iconName = AppUtils.classifyToPinyin(mContext, classify.getName());
        // getIdentifier returns 0 when no drawable carries that name. A category whose converted
        // name matches no drawable therefore arrives here with id 0.
        int imageResId = mContext.getResources().getIdentifier(iconName, "drawable", mContext.getPackageName());
        menuViewHolder.ivMenu.setImageResource(imageResId);
        // Each bind sets a new listener that replaces the previous row's listener. It reports the
        // position from this bind, and only when a listener has been set.
        menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onMenuItemClickLisener!=null){
                    onMenuItemClickLisener.onMenuItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_menu_name)
        TextView tvName;
        @BindView(R.id.iv_menu_icon)
        ImageView ivMenu;

        public MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnMenuItemClickLisener(OnMenuItemClickLisener onMenuItemClickLisener) {
        this.onMenuItemClickLisener = onMenuItemClickLisener;
    }

    /**
     * view is the whole clicked row, and position indexes the list last passed to addDatas.
     */
    public interface OnMenuItemClickLisener{
        void onMenuItemClick(View view, int position);
    }
}
