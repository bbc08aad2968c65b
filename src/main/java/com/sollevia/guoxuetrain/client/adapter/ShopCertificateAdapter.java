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

public class ShopCertificateAdapter extends RecyclerView.Adapter<ShopCertificateAdapter.CertificateViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<String> datas = new ArrayList<>();

    public ShopCertificateAdapter(Context context, ArrayList<String> datas) {
        this.mContext = context;
        // The caller's list is kept as given, not copied, so later changes to it show only after
        // the caller notifies the adapter; this same list is sent to the pager.
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public CertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CertificateViewHolder(inflater.inflate(R.layout.rv_item_teacher_certificate_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder holder, final int position) {

        ViewGroup.LayoutParams lp = holder.ivCertificate.getLayoutParams();
        // Width is a third of the screen width and height a fifth plus 5dp, e.g. on 1080 px: 360
        // px wide and 216 px plus the pixel size of 5dp high.
        lp.width = ScreenUtils.getScreenWidth(mContext) / 3;
        lp.height = (ScreenUtils.getScreenWidth(mContext) / 5) + ScreenUtils.dip2px(mContext, 5.0F);
        holder.ivCertificate.setLayoutParams(lp);
        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.draw_image_placeholder).error(R.drawable.icon_login_bg);
        String imgUrl = datas.get(position);
        Glide.with(mContext).load("http://media.example" + imgUrl).apply(requestOptions).into(holder.ivCertificate);
        // The tap listener sits on the image rather than the whole row, and captures the position
        // passed to this bind.
        holder.ivCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The extras hold the raw stored paths without the media host prefix, under the
                // keys IMAGES_URLS_LIST and Position that the receiving activity has to read.
                intent.putStringArrayListExtra("IMAGES_URLS_LIST", datas);
                intent.putExtra("Position", position);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class CertificateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_certificate)
        ImageView ivCertificate;

        public CertificateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
