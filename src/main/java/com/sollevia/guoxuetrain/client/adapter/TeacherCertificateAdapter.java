/*
 * Shows a teacher's certificate pictures as a RecyclerView of images, each loaded with Glide from
 * its stored path appended to a fixed host. Tapping a picture opens PhotoPagerActivity with the
 * full path list and the tapped position, so the pager can start on that picture. The list given
 * to the constructor is kept as it is and never changed here.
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

/*教师授课资质证书*/
public class TeacherCertificateAdapter extends RecyclerView.Adapter<TeacherCertificateAdapter.CertificateViewHolder> {

    private Context mContext;
    private ArrayList<String> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public TeacherCertificateAdapter(Context mContext, ArrayList<String> datas) {
        this.mContext = mContext;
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
        //动态的改变图片的大小  宽和高
        ViewGroup.LayoutParams params = holder.ivCertificate.getLayoutParams();
        // On a 1080-pixel-wide screen the picture is 360 wide and 216 plus dip2px(mContext, 5)
        // high.
        params.width = ScreenUtils.getScreenWidth(mContext) / 3;
        params.height = ScreenUtils.getScreenWidth(mContext) / 5 + ScreenUtils.dip2px(mContext, 5);
        holder.ivCertificate.setLayoutParams(params);

        String imgUrl = datas.get(position);
        //设置图片
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.icon_login_bg)
                .placeholder(R.drawable.icon_login_bg);

        // The error and placeholder drawables are the same, so the same image shows while loading
        // and after a failed load.
        Glide.with(mContext)
                .load("http://app.example" + imgUrl)
                .apply(requestOptions)
                .into(holder.ivCertificate);
        holder.ivCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The extra carries the stored paths without the host prefix used for loading,
                // along with the position captured when this row was bound.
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

    /**
     * The one ImageView is filled by ButterKnife.bind in the constructor, before onBindViewHolder
     * sizes it.
     */
    class CertificateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_certificate)
        ImageView ivCertificate;
        public CertificateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
