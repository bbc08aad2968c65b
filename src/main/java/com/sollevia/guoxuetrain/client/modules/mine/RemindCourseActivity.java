/*
 * Lists class reminders. initView places a RemindCourseAdapter over datas in a vertical list, and
 * initPresenter requests the reminders with the stored user id and token. refreshSuccess fills the
 * list from a "200" reply and then shows the empty-state text when the adapter has no items,
 * hiding it otherwise. Other codes produce a toast of the server message.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.RemindCourseAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.mine.Remind;
import com.sollevia.guoxuetrain.client.bean.mine.RemindResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.RemindContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.RemindPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 上课提醒
 */
public class RemindCourseActivity extends BaseMVPActivity<RemindContract.View, RemindContract.Presenter> implements RemindContract.View {
    @BindView(R.id.remind_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private RemindCourseAdapter adapter;
    /**
     * Given to the adapter's constructor and refilled in place by refreshSuccess rather than
     * replaced.
     */
    private List<Remind> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_course;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("上课提醒");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RemindCourseAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initPresenter() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // The flags are passed through to RemindPresenter unchanged.
        getPresenter().reminds(map,true,true);
    }


    @Override
    public RemindContract.Presenter createPresenter() {
        return new RemindPresenter(this);
    }


    @Override
    public RemindContract.View createView() {
        return this;
    }


    @Override
    public void refreshSuccess(RemindResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<Remind> reminds = baseResponse.getData();
            // A null list keeps the current rows; any non-null list, even an empty one, replaces
            // them.
            if (reminds != null) {
                datas.clear();
                datas.addAll(reminds);
                adapter.notifyDataSetChanged();
            }
            // For example, a first reply with 0 reminders shows tvEmpty, and a later one with 2
            // hides it. A reply after that with null data keeps the 2 rows, so the text stays
            // hidden.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            // A missing message appears as "null" after being joined to the empty string.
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
