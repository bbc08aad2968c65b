/*
 * Course selection screen with one scrollable tab per course category stored in ClassfyDao. It
 * builds a CourseFragment for each category and passes each one the degree list from the intent.
 * The starting tab is the position extra, unless a category's name equals the ClassifyID extra, in
 * which case that category's index is used. The pager adapter serves pages and titles from two
 * lists filled in the same loop, so index i refers to the same category in both.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.bean.home.Classify;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.dao.ClassfyDao;
import com.sollevia.guoxuetrain.client.fragment.course.CourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程选择：每个课程分类一个标签页（CourseFragment），打开时选中首页菜单里点的那个分类。
 */
public class CourseChooseActivity extends BaseActivity {
    @BindView(R.id.course_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.course_viewpager)
    ViewPager mViewPager;

    private List<Classify> classifies = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_choose;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("课程选择");

        // position is the menu index on the home page; ClassifyID carries the menu's name.
        int position = getIntent().getIntExtra("position", 0);
        String classifyName = getIntent().getStringExtra("ClassifyID");
        ArrayList<String> degrees = getIntent().getStringArrayListExtra("degree");
        // A missing degree extra becomes an empty list, so every fragment receives a non-null
        // list.
        if (degrees == null) {
            degrees = new ArrayList<>();
        }
        // The menus were stored by the home page when it loaded.
        classifies.addAll(ClassfyDao.loadAll());
        // When several categories share the requested name, the last matching index is used,
        // because the loop keeps overwriting position.
        for (int i = 0; i < classifies.size(); i++) {
            Classify classify = classifies.get(i);
            fragments.add(CourseFragment.newInstance(classify, degrees));
            if (classifyName != null && classifyName.equals(classify.getName())) {
                position = i;
            }
        }

        // FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state;
        // getItem hands back the instances built above.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifies.get(position).getName();
            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Guards against a position past the end. For example, position 5 with 3 categories keeps
        // the first tab, and an empty store leaves the pager with no pages.
        if (position < fragments.size()) {
            mViewPager.setCurrentItem(position);
        }
    }
}
