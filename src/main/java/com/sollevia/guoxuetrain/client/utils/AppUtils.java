package com.sollevia.guoxuetrain.client.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.sollevia.guoxuetrain.client.R;

public class AppUtils
{
    public static String classifyToPinyin( Context ctx, String classify )
    {
        String class_pinyin = "";
        String[] strArr = ctx.getResources().getStringArray( R.array.classifys );

        if( classify.equals( strArr[0] ) ) class_pinyin = "icon_junior_high";
        else if( classify.equals( strArr[1] ) ) class_pinyin = "icon_high_school";
        else if( classify.equals( strArr[2] ) ) class_pinyin = "icon_guoxue_train";
        else if( classify.equals( strArr[3] ) ) class_pinyin = "icon_activity_center";
        else if( classify.equals( strArr[4] ) ) class_pinyin = "icon_course";
        else if( classify.equals( strArr[5] ) ) class_pinyin = "icon_dance";
        else if( classify.equals( strArr[6] ) ) class_pinyin = "icon_junior_high"; //初中
        else if( classify.equals( strArr[7] ) ) class_pinyin = "icon_primary_school";
        else if( classify.equals( strArr[8] ) ) class_pinyin = "icon_high_school";
        else if( classify.equals( strArr[9] ) ) class_pinyin = "icon_guoxue_train";
        else if( classify.equals( strArr[10] ) ) class_pinyin = "icon_activity_center";

        return class_pinyin;
    }

    /**
     * Shows the placeholder in a row that has no picture, and drops the load a recycled row had
     * started, so the picture of the row it showed before does not come back.
     */
    public static void showPlaceholder( Context ctx, ImageView imageView )
    {
        Glide.with( ctx ).clear( imageView );
        imageView.setImageResource( R.drawable.draw_image_placeholder );
    }
}
