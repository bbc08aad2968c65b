/*
 * Lists Comment entries as rows with the user, date, star count, text, an optional reply and a
 * three-column grid of the comment's pictures. addDatas refills the held list in place and
 * redraws. Each bind sets every view of the row, so nothing from a recycled row remains. It also
 * builds a fresh CommentImagesAdapter for the nested grid.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.bean.home.Comment;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.GoodsViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    private List<Comment> datas = new ArrayList<>();

    /**
     * Keeps the given list as the backing list, shared with the caller rather than copied.
     */
    public GoodsCommentAdapter(Context mContext, List<Comment> datas) {
        this.mContext = mContext;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears, then copies the new items, so the adapter mirrors only the latest call; null leaves
     * it empty.
     */
    public void addDatas(List<Comment> datas){
        this.datas.clear();
        if (datas != null) this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.rv_item_goods_comment_,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        Comment comment = datas.get(position);

        holder.tvCommentUsername.setText(comment.getUsername());
        holder.tvCommentContent.setText(comment.getContent());

        // create_time must be a decimal number string, because Long.parseLong throws otherwise. A
        // null or empty time empties the date a recycled row showed.
        String data = comment.getCreate_time();
        if (!TextUtils.isEmpty(data)&&!data.equals("")){
            holder.tvCommentCreateAt.setText(DateUtil.formatPHPDateYYMMDD(
                    Long.parseLong(comment.getCreate_time())));
        }else {
            holder.tvCommentCreateAt.setText("");
        }
        holder.commentXLRatingBarNum.setCountSelected(comment.getStar());// 评分大小
        // A null or empty remark hides the reply block, and any other remark shows it with that
        // text. Both branches set visibility, so a recycled row never keeps the previous state.
        if (TextUtils.isEmpty(comment.getRemark()))
            holder.llReply.setVisibility(View.GONE);
        else{
            holder.llReply.setVisibility(View.VISIBLE);
            holder.tvReplyContent.setText(comment.getRemark());
        }

        ArrayList<String> images = comment.getPic();
        // The inner grid is reset on each bind to three columns. Nested scrolling is off so the
        // outer list does the scrolling, and the grid is not focusable in touch mode.
        holder.itemRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        holder.itemRecyclerView.setNestedScrollingEnabled(false);
        holder.itemRecyclerView.setFocusableInTouchMode(false);
        holder.itemRecyclerView.requestFocus();
        // A new CommentImagesAdapter is stored in the holder and attached on each bind, so the
        // grid shows this comment's pictures rather than those of the row's previous comment.
        holder.itemAdapter = new CommentImagesAdapter(mContext);
        holder.itemAdapter.addDatas(images);
        holder.itemRecyclerView.setAdapter(holder.itemAdapter);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_comment_username)
        TextView tvCommentUsername;
        @BindView(R.id.comment_XLRatingBar_num)
        XLHRatingBar commentXLRatingBarNum;
        @BindView(R.id.tv_comment_createAt)
        TextView tvCommentCreateAt;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.item_image_recycler)
        RecyclerView itemRecyclerView;
        @BindView(R.id.ll_reply_content)
        LinearLayout llReply;
        @BindView(R.id.tv_reply_content)
        TextView tvReplyContent;

        /**
         * Adapter for the nested picture grid, replaced on every bind.
         */
        private CommentImagesAdapter itemAdapter;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
