/*
 * Wires the date, weekday and status views of a study-record row into
 * CourseRecordAdapter.CourseRecordViewHolder and clears them on unbind. ButterKnife.bind, called
 * in the holder's constructor, locates this class by the holder's class name and keeps it as the
 * Unbinder.
 */
package com.sollevia.guoxuetrain.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.guoxuetrain.client.R;

public class CourseRecordAdapter$CourseRecordViewHolder_ViewBinding implements Unbinder {
    private CourseRecordAdapter.CourseRecordViewHolder target;

    @UiThread
    public CourseRecordAdapter$CourseRecordViewHolder_ViewBinding(CourseRecordAdapter.CourseRecordViewHolder target, View source) {
        this.target = target;

        // A missing ID or a wrong view type throws, naming the quoted field.
        target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'tvRecordDate'", TextView.class);
        target.tvRecordWeek = Utils.findRequiredViewAsType(source, R.id.tv_record_week, "field 'tvRecordWeek'", TextView.class);
        target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvRecordStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseRecordAdapter.CourseRecordViewHolder target = this.target;
        // Unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecordDate = null;
        target.tvRecordWeek = null;
        target.tvRecordStatus = null;
    }
}
