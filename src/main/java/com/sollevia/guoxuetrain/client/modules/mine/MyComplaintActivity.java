/*
 * Shows the user's complaints in two swipeable tabs, with one fragment per entry in Titles and tab
 * titles taken from the same list. initView builds the fragments first, then initTabLayout wires
 * them into the pager and the tab bar. Once the tab bar is laid out, setIndicator reaches into its
 * private tab strip by reflection to give every tab equal width and side margins.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.fragment.complaint.ShopComplaintFragment;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyComplaintActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.complaint_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.complaint_viewpager)
    ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The order here fixes both the tab titles and the number passed to each fragment.
     */
    private String[] str = new String[]{"平台投诉", "商家投诉"};
    /**
     * A fixed-size list view over str whose order matches the fragments built from it.
     */
    private List<String> Titles = Arrays.asList(str);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_complaint;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setHeaderTitle("我的投诉");

        for (int i = 0; i < Titles.size(); i++) {
            // Each fragment gets a one-based index and its title, so the first tab gets 1 and the
            // second gets 2.
            fragments.add(ShopComplaintFragment.newInstance(i + 1, Titles.get(i)));
        }
        initTabLayout();
    }


    private void initTabLayout() {
        // Keeps one page on each side of the current one alive, so with two tabs both stay
        // created.
        mViewPager.setOffscreenPageLimit(1);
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
                return Titles.get(position);
            }

        });

        mViewPager.addOnPageChangeListener(this);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so it
        // must follow setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Posted so it runs after the tab layout has created and attached its tab views. Run
        // earlier, the strip would have no children to adjust.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                //设置左右间距
                setIndicator(mTabLayout, 10, 10);
            }
        });

    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Reads the TabLayout's private mTabStrip field and converts the dip margins to pixels with
     * the system display metrics. Each tab view then gets zero width and weight 1, so all tabs
     * share the strip evenly. For example, 10 dip at density 3.0 becomes a 30 px margin on each
     * side.
     */
    public void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab= null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Clearing the padding leaves the margins alone to set the gap between tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
