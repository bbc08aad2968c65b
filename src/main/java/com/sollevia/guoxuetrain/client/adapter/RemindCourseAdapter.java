/*
 * Lists reminded courses as rows with an image, name, price and date; tapping a row opens
 * GoodsDetailActivity for that Remind's id. addDatas swaps in a new list and redraws everything.
 * onBindViewHolder sizes the image, loads the first picture with Glide or shows a placeholder, and
 * fills in the text.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.mine.Remind;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RemindCourseAdapter extends RecyclerView.Adapter<RemindCourseAdapter.RemindViewHolder> {
    private List<Remind>   datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Context        mContext;

    public RemindCourseAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The given list is stored rather than copied, so addDatas later clears and refills the
     * caller's own list. It must not be null, because getItemCount reads its size.
     */
    public RemindCourseAdapter(Context context, List<Remind> datas) {
        this.mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the list before adding, so each call replaces the rows; null leaves the adapter
     * empty.
     */
    public void addDatas(List<Remind> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RemindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RemindViewHolder(inflater.inflate(R.layout.rv_item_remind_course_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RemindViewHolder holder, int position) {
        final Remind remind = datas.get(position);

        // Set on every bind to a quarter of the screen width wide and a fifth high; for example, a
        // 1080 px screen gives 270 x 216.
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext) / 4;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5;
        holder.ivImage.setLayoutParams(params);
        // Glide shows draw_image_placeholder while loading and icon_login_bg if the load fails,
        // without animation.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg)
                .dontAnimate();
        String         pic        = remind.getPic();
        if (!TextUtils.isEmpty(pic)) {
            // pic holds comma-separated paths and only the first is shown; for example, a,b loads
            // the host prefix followed by a.
            String[] pics = pic.split(",");
            if (pics.length != 0) {
                String url = "http://app.example" + pics[0];
                Glide.with(mContext)
                     .load(url)
                     .apply(options)
                     .into(holder.ivImage);
            }
        } else {
            // An empty pic shows the placeholder instead of what a recycled row showed.
            AppUtils.showPlaceholder(mContext, holder.ivImage);
        }

        holder.tvCourseName.setText(remind.getName());
        holder.tvCoursePrice.setText("¥" + remind.getPrice());
        holder.tvCourseDate.setText("时间：" + DateUtil.formatPHPDateYYMMDD(remind.getS_time()));

        // The listener is replaced on every bind, so a recycled row opens the goods screen of the
        // Remind it now shows, whose id is passed as Goods_ID.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("Goods_ID", remind.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class RemindViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_reserve_image)
        ImageView ivImage;
        @BindView(R.id.tv_course_name)
        TextView  tvCourseName;
        @BindView(R.id.tv_course_price)
        TextView  tvCoursePrice;
        @BindView(R.id.tv_course_date)
        TextView  tvCourseDate;
        @BindView(R.id.tv_course_remind)
        TextView  tvCourseRemind;


        public RemindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
