/*
 * Wires the image and five text views of a course-sale row into CourseSellAdapter.CourseViewHolder
 * and clears them on unbind. ButterKnife.bind, called in the holder's constructor, finds this
 * class by the holder's class name and keeps it as the Unbinder.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CourseSellAdapter$CourseViewHolder_ViewBinding implements Unbinder {
    private CourseSellAdapter.CourseViewHolder target;

    @UiThread
    public CourseSellAdapter$CourseViewHolder_ViewBinding(CourseSellAdapter.CourseViewHolder target, View source) {
        this.target = target;

        // The layout must contain iv_bouttique_image and the five tv_boutique_ IDs exactly as
        // written, with matching view types. Otherwise the lookup throws, naming the quoted field.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_bouttique_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_boutique_name, "field 'tvName'", TextView.class);
        target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_boutique_teacher, "field 'tvTeacher'", TextView.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_boutique_surplus, "field 'tvSurplus'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_boutique_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_boutique_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSellAdapter.CourseViewHolder target = this.target;
        // Unbind is allowed once; afterwards target is null and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
        target.tvTeacher = null;
        target.tvSurplus = null;
        target.tvType = null;
        target.tvPrice = null;
    }
}
