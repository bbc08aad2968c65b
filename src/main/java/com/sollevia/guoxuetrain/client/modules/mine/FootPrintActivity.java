/*
 * Shows a footprint screen whose radio group switches one container between an organization
 * fragment and a course fragment. initView sets up the header and shows the organization fragment
 * first, then listens for radio changes. Each change calls setSwitchFragment, which hides the
 * cached fragments and adds or shows the chosen one in a single committed transaction. The two
 * fragment fields are shared by setSwitchFragment and hidefragments.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.fragment.footprint.CourseFragment;
import com.sollevia.guoxuetrain.client.fragment.footprint.OrganizationFragment;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

public class FootPrintActivity extends BaseActivity {

    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.rb_foot_org)
    RadioButton rbFootOrg;
    @BindView(R.id.rb_foot_course)
    RadioButton rbFootCourse;
    @BindView(R.id.rg_foot_print)
    RadioGroup rgFootPrint;

    /**
     * Set on first display of each tab; hidefragments hides only fragments referenced by these
     * fields.
     */
    private OrganizationFragment organizationFragment;
    private CourseFragment courseFragment;
    /**
     * A new transaction is begun on every switch, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction ft;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    protected void initView() {
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeaderEditTitle.setText("足迹");
        // INVISIBLE rather than GONE keeps the unused edit label's space in the header.
        tvHeaderEditEdit.setVisibility(View.INVISIBLE);
        tvHeaderEditEdit.setText("编辑");

        // The first tab is shown directly because the radio listener is only registered after this
        // call.
        setSwitchFragment(0);

        rgFootPrint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_foot_org:
                        setSwitchFragment(0);
                        break;
                    case R.id.rb_foot_course:
                        setSwitchFragment(1);
                        break;
                }
            }
        });
    }

    /**
     * Index 0 selects the organization fragment and 1 the course fragment; any other value only
     * hides the cached fragments. For example, the first switch to 1 hides the organization
     * fragment and adds a new course fragment, and a later switch to 0 hides both and shows the
     * existing organization fragment.
     */
    private void setSwitchFragment(int i) {
        ft = getSupportFragmentManager().beginTransaction();
        hidefragments(ft);
        switch (i) {
            case 0:
                // This tag must match the one passed to add, so later switches find the same
                // instance instead of adding another.
                organizationFragment = (OrganizationFragment) getSupportFragmentManager().findFragmentByTag("OrganizationFragment");
                if (organizationFragment == null) {
                    organizationFragment = new OrganizationFragment();
                    ft.add(R.id.footprint_container, organizationFragment, "OrganizationFragment");
                } else {
                    ft.show(organizationFragment);
                }
                break;
            case 1:
                courseFragment = (CourseFragment) getSupportFragmentManager().findFragmentByTag("CourseFragment");
                if (courseFragment == null) {
                    courseFragment = new CourseFragment();
                    ft.add(R.id.footprint_container, courseFragment, "CourseFragment");
                } else {
                    ft.show(courseFragment);
                }
                break;
        }
        ft.commit();
    }

    /**
     * 隐藏已添加的Fragment
     */
    private void hidefragments(FragmentTransaction ft) {
        // Tabs never opened are still null and are skipped.
        if (organizationFragment != null) {
            ft.hide(organizationFragment);
        }
        if (courseFragment != null) {
            ft.hide(courseFragment);
        }
    }
}
