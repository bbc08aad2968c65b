/*
 * Shows reserved courses in a two-column grid. initView attaches a ReserveCourseAdapter over
 * datas, and initPresenter requests the bookings with the stored user id and token. A "200" reply
 * with a non-null list replaces the grid's items. The empty-state text is then toggled from the
 * adapter's count, so a null list leaves both the items and the text as they were. Any other code
 * shows the server message as a toast.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ReserveCourseAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourse;
import com.sollevia.guoxuetrain.client.bean.mine.ReserveCourseResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ReserveCourseContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ReserveCoursePresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预定课程
 */
public class ReserveCourseActivity extends BaseMVPActivity<ReserveCourseContract.View, ReserveCourseContract.Presenter> implements ReserveCourseContract.View {
    @BindView(R.id.reserve_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private ReserveCourseAdapter adapter;
    /**
     * Given to the adapter's constructor; refreshSuccess clears and refills it in place.
     */
    private List<ReserveCourse> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_course;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("预定课程");
        // Span count 2 with vertical orientation lays the courses out in two columns that scroll
        // up and down, and each column stacks items at their own heights.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        adapter = new ReserveCourseAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // Both flags are handed to ReserveCoursePresenter unchanged.
        getPresenter().reserves(map,true,true);
    }


    @Override
    public ReserveCourseContract.Presenter createPresenter() {
        return new ReserveCoursePresenter(this);
    }


    @Override
    public ReserveCourseContract.View createView() {
        return this;
    }


    @Override
    public void refreshSuccess(ReserveCourseResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<ReserveCourse> reserveCourses = baseResponse.getData();
            // Only a non-null list triggers the clear, refill and notify, so a reply without data
            // changes nothing on screen.
            if (reserveCourses != null) {
                datas.clear();
                datas.addAll(reserveCourses);
                adapter.notifyDataSetChanged();
            }
            // Based on the adapter's count after any refill: an empty list gives 0 and shows
            // tvEmpty, while four courses give 4 and hide it.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            // Joining to an empty string shows "null" when the server sends no message.
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

}
