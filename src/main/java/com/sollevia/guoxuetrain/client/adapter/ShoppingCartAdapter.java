/*
 * Shows a list of ShoppingCart entries in a RecyclerView, one row each with a check box, picture,
 * name, count, teacher and price. addDatas replaces the list contents, and onBindViewHolder fills
 * each reused row from the entry at its position. Every user action on a row goes to the
 * ModifyCountInterface given through setModifyCountInterface, so that must be set before rows are
 * tapped. The adapter never changes counts or check states itself.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.ShoppingCart;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and the
     * caller share one list object.
     */
    private List<ShoppingCart> datas = new ArrayList<>();
    private ModifyCountInterface modifyCountInterface;     //声明接口属性

    public ShoppingCartAdapter(Context mContext, List<ShoppingCart> datas) {
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    //重新赋值
    public void addDatas(List<ShoppingCart> shoppingCartList) {
        // The held list is cleared and refilled in place rather than replaced, so the caller's
        // list sees the same contents; a null argument leaves the cart empty.
        datas.clear();
        if (null != shoppingCartList) {
            datas.addAll(shoppingCartList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShoppingCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShoppingCartViewHolder(inflater.inflate(R.layout.rv_item_shopping_cart_, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ShoppingCartViewHolder holder, final int position) {
        //实现ImageView图片的动态加载
        final ShoppingCart shopping = datas.get(position);
        //动态的改变图片的大小  宽和高
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        // Sizes the picture from the screen width: on a 1080-pixel-wide screen the width is 270
        // plus dip2px(mContext, 10) and the height is 216.
        params.width = ScreenUtils.getScreenWidth(mContext) / 4 + ScreenUtils.dip2px(mContext, 10);
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        holder.ivImage.setLayoutParams(params);

        //设置图片
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.icon_login_bg);

        // An entry with an empty name gets the default image. Otherwise only the first picture
        // path is used, appended to the host, and a null or empty list shows the placeholder.
        if (TextUtils.isEmpty(shopping.getName())) {
            //加载默认数据
            Glide.with(mContext)
                    .load(R.drawable.icon_login_bg)
                    .apply(requestOptions)
                    .into(holder.ivImage);
        } else {
            List<String> pics = shopping.getPic();
            if (null != pics && pics.size() != 0) {
                Glide.with(mContext)
                        .load("http://app.example" + pics.get(0))
                        .apply(requestOptions)
                        .into(holder.ivImage);
            } else {
                AppUtils.showPlaceholder(mContext, holder.ivImage);
            }
        }
        holder.tvName.setText(shopping.getName());

        // Every field and listener is set again on each bind because holders are reused for other
        // positions; skipping one would leave the previous entry's state on the row.
        holder.ckCheck.setChecked(shopping.isChecked());
        final int num = shopping.getNum();
        holder.tvNum.setText(num + "");
        holder.tvTeacher.setText("任课老师：" + shopping.getTea_name());
        // An under value of "0" shows the text 已下架 in place of the price; any other value shows
        // the ¥ sign followed by agio_price.
        if (shopping.getUnder().equals("0")) {
            holder.tvPrice.setText("已下架");
        } else {
            holder.tvPrice.setText("\u00a5" + shopping.getAgio_price());
        }

        //复选框被选中事件
        holder.ckCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so isChecked() gives doCheck
                // the new state.
                modifyCountInterface.doCheck(v, position, ((CheckBox) v).isChecked());
            }
        });
        //减少
        holder.tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count TextView, not the clicked button, is passed as the view so the
                // listener can write the new count into it; the row's current check state is
                // passed too.
                modifyCountInterface.doDecrease(holder.tvNum, position, holder.ckCheck.isChecked());

            }
        });
        //增加
        holder.tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doIncrease(holder.tvNum, position, holder.ckCheck.isChecked());

            }
        });
        //短按点击某条的事件处理
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row, outside the views with their own listeners, reaches
                // onItemClick with the position from this bind.
                modifyCountInterface.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the eight row views, all filled by ButterKnife.bind in the constructor, so they are
     * ready before onBindViewHolder reads them.
     */
    class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ck_shopping_check)
        CheckBox ckCheck;
        @BindView(R.id.iv_shopping_image)
        ImageView ivImage;
        @BindView(R.id.tv_shopping_name)
        TextView tvName;
        @BindView(R.id.tv_num_subtract)
        TextView tvSubtract;
        @BindView(R.id.tv_shopping_num)
        TextView tvNum;
        @BindView(R.id.tv_num_plus)
        TextView tvPlus;
        @BindView(R.id.tv_shopping_teacher)
        TextView tvTeacher;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ShoppingCartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    //加减接口
    public interface ModifyCountInterface {
        void doIncrease(View v, int position, boolean _isChecked);

        void doDecrease(View v, int position, boolean _isChecked);

        void doCheck(View v, int position, boolean _isChecked);

        void childDelete(int position, int allSelectFlag);

        void onItemClick(View v, int position);
    }
}
