/*
 * Reads image paths and a start index from the intent, then pages through them with a ViewPager.
 * Each page is a plain ImageView that Glide loads, and the "current/total" text updates whenever
 * the selected page changes. Tapping any image finishes the activity.
 */
package com.sollevia.guoxuetrain.client.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看图片，顶部显示“当前/总数”，点击图片关闭。
 * Extras: IMAGES_URLS_LIST (image paths on the server), Position (the picture shown first).
 */
public class PhotoPagerActivity extends BaseActivity {
    @BindView(R.id.photo_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_photo_indicator)
    TextView tvIndicator;

    /**
     * Copied from the extra. If the extra is missing, the list stays empty and the pager has zero
     * pages.
     */
    private ArrayList<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void initView() {
        ArrayList<String> list = getIntent().getStringArrayListExtra("IMAGES_URLS_LIST");
        if (list != null) {
            urls.addAll(list);
        }
        // Defaults to 0 when the extra is absent.
        int position = getIntent().getIntExtra("Position", 0);

        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so comparing identities is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // dontAnimate turns off Glide's crossfade, and a failed load shows
                // draw_image_placeholder.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .error(R.drawable.draw_image_placeholder);
                // The callers pass relative paths; they are joined onto the image host.
                Glide.with(mContext).load("http://app.example" + urls.get(position)).apply(options).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view is added at full size, and the same view is returned as the page key
                // used by isViewFromObject and destroyItem.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Drops the page's ImageView once the pager moves it out of range.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the second of five images reads "2/5".
                tvIndicator.setText((position + 1) + "/" + urls.size());
            }
        });
        mViewPager.setCurrentItem(position);
        // Switching to position 0 does not fire onPageSelected, because that page is already
        // current, so the text is also set here. For example, Position 2 with five urls shows
        // "3/5".
        tvIndicator.setText((position + 1) + "/" + urls.size());
    }
}
