/*
 * Lists a shop's course categories in a two-column grid and hands the tapped category back to
 * whoever started this screen for a result. initPresenter requests the shop's course data by the
 * "Shop_ID" extra, refreshSuccess puts a synthetic "全部" (all) entry first and then the server's
 * categories, and onItemClick returns the chosen entry and closes the screen.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CourseClassifyAdapter;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.CourseSaleResp;
import com.sollevia.guoxuetrain.client.bean.home.CourseType;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.CourseSaleContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.CourseSalePresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程分类
 */
public class CourseClassifyActivity extends BaseMVPActivity<CourseSaleContract.View, CourseSaleContract.Presenter>
        implements CourseSaleContract.View, CourseClassifyAdapter.OnItemClickListener {
    @BindView(R.id.course_classify_recyclerView)
    RecyclerView mRecyclerView;
    private CourseClassifyAdapter adapter;
    /**
     * The adapter keeps this list; refreshSuccess clears and refills it in place before notifying,
     * so it must not be reassigned.
     */
    private List<CourseType> datas = new ArrayList<>();
    private int shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_classify;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("课程分类");
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CourseClassifyAdapter(mContext, datas);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // A missing "Shop_ID" extra yields 0, which is still sent as the id.
        shopId = getIntent().getIntExtra("Shop_ID", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        getPresenter().courseSale(map, true, true);
    }

    @Override
    public CourseSaleContract.Presenter createPresenter() {
        return new CourseSalePresenter(this);
    }

    @Override
    public CourseSaleContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(CourseSaleResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<CourseType> courseTypes = baseResponse.getType();
            if (courseTypes != null) {
                datas.clear();
                // The synthetic entry is built from fixed values with null for its last three
                // fields and sits at index 0, so the first cell is always this entry once any
                // response arrives; a null category list leaves the grid unchanged.
                CourseType courseType = new CourseType(10000, 0, "全部", null, null, null);
                datas.add(courseType);
                datas.addAll(courseTypes);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Non-"200" codes only show the server message; "" turns a null message into "null".
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onItemClick(View view, int position, CourseType courseType) {
        // Reuses the launching intent, attaches the tapped category as a Parcelable under
        // "COURSE_TYPE", and returns it with RESULT_OK; a null category keeps the screen open.
        if (courseType != null) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("COURSE_TYPE", courseType);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
