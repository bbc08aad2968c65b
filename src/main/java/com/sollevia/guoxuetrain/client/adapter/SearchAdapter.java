/*
 * Fills a RecyclerView with search results, showing either course rows or shop rows for the whole
 * list. One adapter-wide type picks the row kind: getItemViewType maps it to a view type, and
 * onCreateViewHolder inflates the matching layout into a holder. onBindViewHolder then dispatches
 * on the holder class to a setter that reads the Search at that position. Both setters size the
 * image from the screen width, load the first picture with Glide or show a placeholder, and render
 * the address as HTML with an inline icon. The list changes only through addDatas and addAll, and
 * both refresh the whole view.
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

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Backing list, read by position in getItemCount and in both setters; it must stay non-null
     * and mutable, because both add methods modify it in place.
     */
    private List<Search> datas = new ArrayList<>();
    /**
     * Row kind for the whole list: 2 selects shop rows, and any other value, including this
     * default of 1, selects course rows.
     */
    private int type = 1;

    private OnItemSearchClickInerface onItemSearchClickInerface;
    /**
     * Codes passed from getItemViewType to onCreateViewHolder; only the fact that they differ
     * matters.
     */
    private static final int TYPE_COURSE = 10001;
    private static final int TYPE_SHOP = 10002;

    public SearchAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * The given list is kept by reference, so later addDatas and addAll calls change the caller's
     * list too, and it must be neither null nor read-only.
     */
    public SearchAdapter(Context context, List<Search> datas) {
        this.mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    public int getType() {
        return type;
    }

    /**
     * Does not refresh anything, so rows on screen keep their old holders until addDatas or addAll
     * calls notifyDataSetChanged and the rows are rebuilt for the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the contents: the list is cleared first, so passing null leaves it empty and no
     * rows show.
     */
    public void addDatas(List<Search> datas) {
        this.datas.clear();
        if (datas != null)
            this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; null adds nothing but still triggers a full refresh.
     */
    public void addAll(List<Search> datas) {
        if (datas != null)
            this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every row gets the same view type and one list never mixes
        // the two layouts.
        if (type == 2) {
            return TYPE_SHOP;
        }
        return TYPE_COURSE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SHOP){
            return new ShopViewHolder(
                    inflater.inflate(R.layout.rv_item_search_shop_layout, parent, false));
        }
        return new CourseViewHolder(inflater.inflate(R.layout.rv_item_search_course_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, fixed when it was created, decides which setter fills it.
        if (holder instanceof CourseViewHolder){
            setCourseValues((CourseViewHolder) holder, position);
        } else if (holder instanceof ShopViewHolder){
            setShopValues((ShopViewHolder) holder, position);
        }
    }

    /**
     * Shows a shop's username, sale count and address; the shop layout has no price fields.
     */
    private void setShopValues(final ShopViewHolder shopHolder, int position) {
        Search search = datas.get(position);
        ViewGroup.LayoutParams vLp = shopHolder.ivSearchImage.getLayoutParams();
        // The height is a quarter of the screen width plus 5 dp converted to pixels; on a screen
        // 1080 px wide that is 270 px plus the converted amount. It is set on every bind because a
        // recycled row reuses its params object.
        vLp.height = ScreenUtils.getScreenWidth(mContext) / 4 +
                ScreenUtils.dip2px(mContext, 5.0F);
        shopHolder.ivSearchImage.setLayoutParams(vLp);
        shopHolder.tvSearchName.setText(search.getUsername());
        // The placeholder shows while loading and the error drawable shows if the load fails;
        // dontAnimate skips the fade when recycled rows swap images.
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        ArrayList<String> pics = search.getPic();
        // With an empty picture list the placeholder replaces what a recycled row showed.
        // Otherwise only the first path is shown, appended to the fixed host.
        if (pics.size() != 0) {
            Glide.with(mContext).
                    load("http://media-host.example" + pics.get(0)).
                    apply(options).into(shopHolder.ivSearchImage);
        } else {
            AppUtils.showPlaceholder(mContext, shopHolder.ivSearchImage);
        }
        // Concatenation with an empty string turns the sale value into text for setText.
        shopHolder.tvShopSaleNum.setText(search.getSale() + "");
        // The img tag makes Html.fromHtml call the getter below, which ignores the src text and
        // returns the address icon. Setting the bounds gives the icon its natural size, since a
        // drawable with empty bounds draws nothing.
        String imageScr = "<img src=‘icon_search_address’> <font>地址：" +
                search.getAddress() + "</font>";
        Spanned span = Html.fromHtml(imageScr, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable d = mContext.getResources().getDrawable(R.drawable.icon_search_address);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null);
        shopHolder.tvSearchAddress.setText(span);
    }

    /**
     * Same steps as setShopValues, but shows the course name and adds the price prefixed with the
     * yuan sign.
     */
    private void setCourseValues(final CourseViewHolder courseHolder, int position) {
        Search search = datas.get(position);

        ViewGroup.LayoutParams vLp = courseHolder.ivSearchImage.getLayoutParams();
        vLp.height = ScreenUtils.getScreenWidth(mContext) / 4 +
                ScreenUtils.dip2px(mContext, 5.0F);

        courseHolder.ivSearchImage.setLayoutParams(vLp);
        courseHolder.tvSearchName.setText(search.getName());
        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder)
                .error(R.drawable.icon_login_bg);
        ArrayList<String> pics = search.getPic();
        // As in shop rows, an empty picture list shows the placeholder; otherwise only the first
        // path is loaded from the fixed host.
        if (pics.size() != 0) {
            Glide.with(mContext).
                    load("http://media-host.example" + pics.get(0)).
                    apply(options).into(courseHolder.ivSearchImage);
        } else {
            AppUtils.showPlaceholder(mContext, courseHolder.ivSearchImage);
        }
        courseHolder.tvSearchSaleNum.setText(search.getSale() + "");
        courseHolder.tvSearchPrice.setText("¥" + search.getPrice());
        String imageScr = "<img src=‘icon_search_address’> <font>地址：" +
                search.getAddress() + "</font>";
        Spanned span = Html.fromHtml(imageScr, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable d = mContext.getResources().getDrawable(R.drawable.icon_search_address);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }, null);
        courseHolder.tvSearchAddress.setText(span);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holder for course rows; ButterKnife.bind fills the annotated fields from the row view
     * through the binding class for this holder.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_search_image)
        ImageView ivSearchImage;
        @BindView(R.id.tv_search_name)
        TextView tvSearchName;
        @BindView(R.id.tv_search_price)
        TextView tvSearchPrice;
        @BindView(R.id.ll_search_price)
        LinearLayout llSearchPrice;
        @BindView(R.id.tv_search_sale_num)
        TextView tvSearchSaleNum;
        @BindView(R.id.ll_course_sale_num)
        LinearLayout llCourseSaleNum;
        @BindView(R.id.tv_search_address)
        TextView tvSearchAddress;
        @BindView(R.id.ll_search_item)
        LinearLayout llSearchItem;

        public CourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Holder for shop rows; it has no price views, so binding shop data never touches price
     * fields.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_search_image)
        ImageView ivSearchImage;
        @BindView(R.id.tv_search_name)
        TextView tvSearchName;
        @BindView(R.id.tv_shop_sale_num)
        TextView tvShopSaleNum;
        @BindView(R.id.ll_shop_sale_num)
        LinearLayout llShopSaleNum;
        @BindView(R.id.tv_search_address)
        TextView tvSearchAddress;
        @BindView(R.id.ll_search_item)
        LinearLayout llSearchItem;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback that receives the clicked view, the row position and its Search item.
     */
    public interface OnItemSearchClickInerface{
        public void onItemSearch(View view, int position, Search search);
    }

    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public void setOnItemSearchClickInerface(OnItemSearchClickInerface onItemSearchClickInerface){
        this.onItemSearchClickInerface = onItemSearchClickInerface;
    }
}
