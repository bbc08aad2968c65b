/*
 * Feeds a RecyclerView with search results and draws each in one row layout, either as a course
 * (type 1) or as a shop (any other type). Callers choose the mode with setType and fill the list
 * through addDatas, which replaces it, or addAll, which appends. Only these two trigger a rebind,
 * so the type should be set before data arrives. onBindViewHolder sizes the image, switches the
 * price and sales blocks, loads the picture with Glide, renders the address behind an inline icon
 * and forwards row taps to the optional listener.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.home.Search;
import com.sollevia.guoxuetrain.client.utils.AppUtils;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchScreenAdapter extends RecyclerView.Adapter<SearchScreenAdapter.ScreenViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty; the two-argument constructor swaps in the caller's own list object, so
     * addDatas and addAll then change that list in place.
     */
    private List<Search> datas = new ArrayList<>();
    /**
     * Defaults to 1, so a new adapter draws course rows until setType changes it.
     */
    private int type = 1;

    public SearchScreenAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public SearchScreenAdapter(Context context, List<Search> list) {
        this.mContext = context;
        datas = list;
        inflater = LayoutInflater.from(mContext);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces all rows; a null list leaves the adapter empty and still refreshes.
     */
    public void addDatas(List<Search> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows; a null list adds nothing but the refresh still runs.
     */
    public void addAll(List<Search> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ScreenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScreenViewHolder(inflater.inflate(R.layout.rv_item_search_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ScreenViewHolder holder, int position) {
        Search search = datas.get(position);
        ViewGroup.LayoutParams lp = holder.ivImage.getLayoutParams();
        // Height is a quarter of the screen width plus 5dp in pixels, e.g. on a 1080 px wide
        // screen 270 px plus the pixel size of 5dp.
        lp.height = ScreenUtils.getScreenWidth(mContext) / 4 + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivImage.setLayoutParams(lp);
        // dontAnimate turns off Glide's transition; the placeholder shows while loading and
        // icon_login_bg if the load fails.
        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder).error(R.drawable.icon_login_bg);

        // type 1 shows a course result, anything else a shop result
        if (type == 1) {
            // Both branches set all three blocks explicitly, so a recycled row never keeps the
            // visibility it had before.
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.llCourseSaleNum.setVisibility(View.VISIBLE);
            holder.llShopSaleNum.setVisibility(View.GONE);
            holder.tvName.setText(search.getName());
            ArrayList<String> pic = search.getPic();
            // Only the first picture is shown. An empty list shows the placeholder instead of
            // what a recycled row showed.
            if (pic.size() != 0) {
                Glide.with(mContext).load("http://media.example" + pic.get(0)).apply(requestOptions).into(holder.ivImage);
            } else {
                AppUtils.showPlaceholder(mContext, holder.ivImage);
            }
            // String concatenation turns the sale count into text before it reaches setText.
            holder.tvSaleNum.setText(search.getSale() + "");
            // The price is shown after a yuan sign, e.g. 99 becomes ¥99.
            holder.tvPrice.setText("¥" + search.getPrice());
        } else {
            // Shop rows hide price and course sales, show the shop sales block, and take name and
            // picture from the user fields instead of name and pic.
            holder.llPrice.setVisibility(View.GONE);
            holder.llCourseSaleNum.setVisibility(View.GONE);
            holder.llShopSaleNum.setVisibility(View.VISIBLE);
            holder.tvName.setText(search.getUsername());
            holder.tvShopSaleNum.setText(search.getSale() + "");
            // Unlike the course branch there is no empty check here; the user image path is always
            // appended to the media host.
            Glide.with(mContext).load("http://media.example" + search.getUserimage()).apply(requestOptions).into(holder.ivImage);
        }

        // The img tag's src value never matters, because the ImageGetter below returns
        // icon_search_address for every image tag; the address text follows after an 地址 (address)
        // label.
        String html = "<img src=‘icon_search_address’> <font>地址：" + search.getAddress() + "</font>";
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {

            @SuppressWarnings("deprecation")
            @Override
            public Drawable getDrawable(String s) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_search_address);
                // Bounds must be set, or the inline drawable has zero size and the icon does not
                // appear in the TextView.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);

        holder.tvAddress.setText(spanned);

        // A new listener replaces the previous one on each bind and captures this position and
        // this Search item; the interface field is read at tap time, so a listener set after
        // binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemSearchClickInerface != null) {
                    onItemSearchClickInerface.onItemSearch(view, position, search);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemSearchClickInerface(OnItemSearchClickInerface onItemSearchClickInerface) {
        this.onItemSearchClickInerface = onItemSearchClickInerface;
    }

    /**
     * Null until set, in which case row taps do nothing.
     */
    private OnItemSearchClickInerface onItemSearchClickInerface;

    public interface OnItemSearchClickInerface {
        void onItemSearch(View view, int position, Search search);
    }

    class ScreenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_search_item)
        LinearLayout searchItem;
        @BindView(R.id.iv_search_image)
        ImageView ivImage;
        @BindView(R.id.tv_search_address)
        TextView tvAddress;
        @BindView(R.id.tv_search_name)
        TextView tvName;
        @BindView(R.id.tv_search_price)
        TextView tvPrice;
        @BindView(R.id.tv_search_sale_num)
        TextView tvSaleNum;
        @BindView(R.id.ll_search_price)
        LinearLayout llPrice;
        @BindView(R.id.ll_course_sale_num)
        LinearLayout llCourseSaleNum;
        @BindView(R.id.ll_shop_sale_num)
        LinearLayout llShopSaleNum;
        @BindView(R.id.tv_shop_sale_num)
        TextView tvShopSaleNum;


        public ScreenViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the ViewBinding class, so each
            // annotated id must exist in the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
