/*
 * Shows comment image thumbnails, one per path string, each loaded with Glide from the server host
 * joined with that path. addDatas replaces the list and redraws all rows. Tapping a thumbnail
 * opens a photo pager with the full path list and the tapped index, so the pager can start at that
 * image.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.ui.PhotoPagerActivity;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;

import java.util.ArrayList;

public class CommentImagesAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<String> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public CommentImagesAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument clears the list and leaves no thumbnails.
     */
    public void addDatas(ArrayList<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_comment_images_layout, parent, false);
        return new ImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ImagesViewHolder imagesHolder = (ImagesViewHolder) holder;

        ViewGroup.LayoutParams lp = imagesHolder.ivImage.getLayoutParams();
        // The thumbnail height is a sixth of the screen width plus 10 dp: on a 1080-px-wide screen
        // that is 180 px plus the converted 10 dp.
        lp.height = ScreenUtils.getScreenWidth(mContext) / 6 + ScreenUtils.dip2px(mContext, 10.0F);
        imagesHolder.ivImage.setLayoutParams(lp);

        String imgUrl = datas.get(position);
        // No placeholder is set; when a load fails, the error drawable is shown in its place.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.icon_login_bg);
        Glide.with(mContext)
                .load("http://app.school.example" + imgUrl)
                .apply(options)
                .into(imagesHolder.ivImage);

        imagesHolder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The paths are sent exactly as stored, without the host prefix added for the
                // thumbnails.
                intent.putStringArrayListExtra("IMAGES_URLS_LIST", datas);
                // position was fixed when this row was bound, and it indexes into the list sent
                // with it.
                intent.putExtra("Position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ImagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_comment_image)
        ImageView ivImage;

        public ImagesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
