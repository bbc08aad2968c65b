/*
 * Lists the user's saved goods with an image, name, teacher and address, and an edit mode that
 * shows a check icon on every row. Row and image heights are computed from the screen width on
 * each bind. Tapping the check icon hands the position to the registered OnItemCheckInterface,
 * which decides what selection changes. Tapping the row opens GoodsDetailActivity for that item's
 * id. The list passed to the constructor is shared with the caller and refilled in place by
 * addDatas.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.sollevia.guoxuetrain.client.bean.mine.CollGoods;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionGoodsAdapter extends RecyclerView.Adapter {

    private List<CollGoods> datas=new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemCheckInterface onItemCheckInterface;
    /**
     * Read only during binding. After changing it through setEdit, rows must be rebound before the
     * check icons appear or disappear.
     */
    private boolean isEdit;

    public MyCollectionGoodsAdapter(Context mContext, List<CollGoods> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater=LayoutInflater.from(mContext);
    }

    /**
     * Does not notify the RecyclerView, so the caller has to refresh the rows after switching
     * modes.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Clears and refills the list that was given to the constructor, so the caller's own list
     * object changes as well.
     */
    public void addDatas(List<CollGoods> list){
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CollectionViewHolder(inflater.inflate(R.layout.rv_item_my_course_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CollectionViewHolder viewHolder= (CollectionViewHolder) holder;
        final CollGoods collGoods = datas.get(position);
        //item高度设置
        ViewGroup.LayoutParams itemParams = viewHolder.itemLayout.getLayoutParams();
        // The row is half the screen width plus 10 dp converted by ScreenUtils.dip2px. On a screen
        // 1080 px wide that is 540 px plus whatever dip2px returns for 10.
        itemParams.height=ScreenUtils.getScreenWidth(mContext)/2+ScreenUtils.dip2px(mContext,10);
        viewHolder.itemLayout.setLayoutParams(itemParams);
        // Both branches are needed because a recycled row keeps the visibility left by the row it
        // showed before.
        if (isEdit) {
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivCheck.setVisibility(View.GONE);
        }
        //图片大小设置
        ViewGroup.LayoutParams params = viewHolder.ivImage.getLayoutParams();
        // The image is a quarter of the screen width plus 5 dp. At 1080 px wide that is 270 px
        // plus dip2px's value for 5.
        params.height=ScreenUtils.getScreenWidth(mContext)/4+ScreenUtils.dip2px(mContext,5);
        viewHolder.ivImage.setLayoutParams(params);

        RequestOptions requestOptions=new RequestOptions().dontAnimate()
                .error(R.drawable.icon_login_bg);
        String pic = collGoods.getPic();
        // pic is a comma-separated list of paths. Only the first path is shown, appended to a
        // fixed host prefix. A null or empty pic shows the placeholder instead of what a recycled
        // row showed.
        if(!TextUtils.isEmpty(pic)){
            // String.split drops trailing empty strings. So "/a.jpg,/b.jpg" gives "/a.jpg" first,
            // and a value made only of commas, such as ",,", gives an empty array and no image is
            // loaded.
            String[] pics = pic.split(",");
            if(pics.length!=0){
                String url="http://app.images.example"+pics[0];
                Glide.with(mContext).load(url).apply(requestOptions).into(viewHolder.ivImage);
            }
        }else {
            AppUtils.showPlaceholder(mContext, viewHolder.ivImage);
        }
        viewHolder.tvName.setText(collGoods.getName());
        viewHolder.tvTeacher.setText(collGoods.getTea_name());
        viewHolder.tvAddress.setText(collGoods.getAddr());
        // isChoosed holds the selection state per item. The icon is set in both branches so that a
        // recycled row never shows the old row's mark.
        if(collGoods.isChoosed()){
            viewHolder.ivCheck.setImageResource(R.drawable.icon_ck_p);
        }else {
            viewHolder.ivCheck.setImageResource(R.drawable.icon_ck_n);
        }
        // The check listener is called without a null test. setOnItemCheckInterface must therefore
        // be called before any check icon can be tapped.
        viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCheckInterface.onItemCheck(v,position);
            }
        });
        // Starts the detail screen with the item id under the "Goods_ID" extra. The receiving
        // activity has to read that same key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("Goods_ID",collGoods.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * ButterKnife.bind fills these fields through
     * MyCollectionGoodsAdapter$CollectionViewHolder_ViewBinding, using ids from
     * rv_item_my_course_layout.
     */
    class CollectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collection_item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.iv_course_image)
        ImageView ivImage;
        @BindView(R.id.tv_course_name)
        TextView tvName;
        @BindView(R.id.tv_course_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_course_address)
        TextView tvAddress;
        @BindView(R.id.iv_course_check)
        ImageView ivCheck;
        public CollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // 创建一个回调接口
    public interface OnItemCheckInterface {
        /**
         * p is the position the row was bound with, which indexes the adapter's list.
         */
        void onItemCheck(View view, int p);
    }

    // 暴露接口
    public void setOnItemCheckInterface(OnItemCheckInterface onItemCheckInterface) {
        this.onItemCheckInterface = onItemCheckInterface;
    }
}
