/*
 * Loads the user's courses once and shows them in a two-column staggered grid, with a text hint
 * when there are none. initPresenter sends uid and token, read from shared preferences, to the
 * presenter. refreshSuccess copies the returned record list into the list the adapter holds. There
 * is no paging or pull-to-refresh.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.MyCourseAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.mine.MyCourse;
import com.sollevia.guoxuetrain.client.bean.mine.MyCourseResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.MCourseContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.MCoursePresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCourseActivity extends BaseMVPActivity<MCourseContract.View, MCourseContract.Presenter> implements  MCourseContract.View {
    @BindView(R.id.course_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private MyCourseAdapter adapter;
    /**
     * Shared with the adapter by reference, refilled in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyCourse> datas = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setHeaderTitle("我的课程");
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MyCourseAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // A single request with no page number, made only when the presenter is set up.
        getPresenter().getCourses(map, true, true);
    }


    @Override
    public MCourseContract.Presenter createPresenter() {
        return new MCoursePresenter(this);
    }

    @Override
    public MCourseContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(MyCourseResp baseResponse) {
        // Codes other than "200" show the server message and leave the list as it was.
        if (baseResponse.getCode().equals("200")) {
            List<MyCourse> myCourses = baseResponse.getRecord();
            // A null record leaves the previous items in place, and the empty hint is then decided
            // from what the adapter already holds.
            if (myCourses != null) {
                datas.clear();
                datas.addAll(myCourses);
                adapter.notifyDataSetChanged();
            }
            // Checked after the update, so an empty record shows the hint and any items hide it.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String errMsg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Ties the presenter's streams to this activity's lifecycle through the base activity's
        // bindToLifecycle.
        return this.<T>bindToLifecycle();
    }
}
