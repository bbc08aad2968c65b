/*
 * Inflates the appointment-course layout; initView sets up nothing, so the screen appears exactly
 * as the layout defines it.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;

public class AppointmentCourseActivity extends BaseActivity {
    private int goodsId;
    private int bId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_course;
    }

    @Override
    protected void initView() {
    }
}
