/*
 * Displays a trial-lesson screen from its layout, with a title and a back icon that closes it.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.view.View;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

/**
 * 试听课程
 */

public class DemoLessonActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo_lesson;
    }

    @Override
    protected void initView() {
        // The back icon on the left finishes the activity, closing this screen.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("试听课程");
    }
}
