/*
 * Shows the selected review images as a grid of cells followed by one '+' cell, but only while
 * fewer than selectMax images are chosen. Tapping '+' only calls the listener; the caller adds the
 * pictures and must then notify. Deleting a cell removes the entry from the shared list and
 * redraws the whole grid. That redraw brings the '+' cell back once the count drops below the
 * limit.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片网格：显示已选图片（右上角 "×" 删除），未达到上限时最后一格为 "+"，点击回调 onAddPicClick。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's own list after setList, so a deletion here also removes the image from the
     * list the caller uploads.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Same as the picker limit in EvaluatedActivity (maxCount).
     */
    private int selectMax = 3;
    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = listener;
    }

    /**
     * Keeps the reference and does not notify; the caller must call notifyDataSetChanged after
     * setting or changing the list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.rv_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageViewHolder holder, int position) {
        if (isAddItem(position)) {
            // The "+" cell after the last image: no picture, only the "+" over the grey cell.
            Glide.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
            // Removes the '+' click handler that a recycled holder may still carry, so tapping an
            // image does nothing.
            holder.itemView.setOnClickListener(null);
            LocalMedia media = list.get(position);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.draw_image_placeholder)
                    .error(R.drawable.draw_image_placeholder);
            Glide.with(mContext).load(media.getPath()).apply(options).into(holder.ivImage);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current position, not the bound one, since earlier rows may have gone.
                    int index = holder.getAdapterPosition();
                    // The bounds check also rules out the '+' cell and a click on a holder that is
                    // being removed.
                    if (index != RecyclerView.NO_POSITION && index < list.size()) {
                        list.remove(index);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 3: 0 images give 1 cell (just '+'), 2 images give 3 cells, and 3 images
        // give 3 cells with no '+'.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    private boolean isAddItem(int position) {
        // True only while the list is below the limit; otherwise getItemCount stops at list.size()
        // and this position never exists.
        return position == list.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_grid_image)
        SquareImageView ivImage;
        @BindView(R.id.tv_grid_add)
        TextView tvAdd;
        @BindView(R.id.tv_grid_delete)
        TextView tvDelete;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
