/*
 * Lists the teachers working at one shop in a three-column grid, with an empty-state label when
 * there are none. initPresenter reads the shop id and sends a single request with the stored user
 * id and token. The presenter answers through refreshSuccess, which swaps the list contents and
 * sets the label's visibility. The screen has no paging or pull-to-refresh.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.WorkingTeachersAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.WorkingTeacher;
import com.sollevia.guoxuetrain.client.bean.home.WorkingTeacherResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.WorkingTeachersContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.WorkingTeachersPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkingTeachersActivity
        extends BaseMVPActivity<WorkingTeachersContract.View, WorkingTeachersContract.Presenter>
        implements WorkingTeachersContract.View {

    @BindView(R.id.working_teachers_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private WorkingTeachersAdapter adapter;

    private List<WorkingTeacher> datas = new ArrayList<>();

    private int shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_working_teachers;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("在职教师");

        // In a staggered grid, items in the three vertical columns may differ in height.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new WorkingTeachersAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // A missing extra yields shop id 0.
        shopId = getIntent().getIntExtra("Shop_ID", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", shopId);
        // Missing login values are sent as empty strings rather than left out of the map.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().teachers(map, true, true);
    }

    @Override
    public WorkingTeachersContract.Presenter createPresenter() {
        return new WorkingTeachersPresenter(this);
    }

    @Override
    public WorkingTeachersContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(WorkingTeacherResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<WorkingTeacher> teacherList = baseResponse.getTeacher();
            // A null teacher list keeps whatever was shown, while an empty one clears it.
            if (teacherList != null) {
                datas.clear();
                datas.addAll(teacherList);
                adapter.notifyDataSetChanged();
            }
            // This check runs even when the list was left unchanged, so a first response with no
            // teacher list still shows the label if the adapter reports zero items.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // A non-200 code only shows the server message and leaves the grid and label as they
            // were; a null message appears as "null".
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
