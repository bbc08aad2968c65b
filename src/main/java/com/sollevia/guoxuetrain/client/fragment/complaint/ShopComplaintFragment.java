/*
 * Shows one list of the user's shop complaints, chosen by the index passed to newInstance.
 * onCreate reads the index from the arguments. initView then builds the list with that index as
 * the adapter type and asks the presenter for complaints with the same value as the request type.
 * There is no paging, so refreshSuccess replaces the shared datas list as a whole and shows or
 * hides the empty label. The presenter comes from createPresenter and gets this fragment as its
 * view.
 */
package com.sollevia.guoxuetrain.client.fragment.complaint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ShopComplaintAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.mine.ShopComplaint;
import com.sollevia.guoxuetrain.client.mvp.contract.MyComplaintContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.MyComplaintPresenter;
import com.sollevia.guoxuetrain.client.widget.recycler.ListDividerDecoration;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城投诉fragment
 */
public class ShopComplaintFragment extends BaseMVPFragment<MyComplaintContract.View, MyComplaintContract.Presenter> implements MyComplaintContract.View {
    private static final String ARG_INDEX = "param1";
    private static final String ARG_NAME = "param2";

    @BindView(R.id.complaint_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private ShopComplaintAdapter adapter;
    private List<ShopComplaint> datas = new ArrayList<>();
    private int index;
    private String name;

    public ShopComplaintFragment() {
        // Required empty public constructor
    }

    /**
     * Puts index and name in the arguments Bundle instead of setting fields, because the framework
     * recreates fragments through the empty constructor and restores only the arguments; onCreate
     * reads them back.
     */
    public static ShopComplaintFragment newInstance(int index, String name) {
        ShopComplaintFragment fragment = new ShopComplaintFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, index stays 0 and name stays null, so the list is requested with type
        // 0.
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
            name = getArguments().getString(ARG_NAME);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_complaint;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(mContext, R.color.line_color, 1));
        // The adapter holds the same datas list that refreshSuccess clears and refills, so
        // notifyDataSetChanged is enough to redraw it.
        adapter = new ShopComplaintAdapter(mContext, datas);
        adapter.setType(index);
        mRecyclerView.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        // Credentials come from shared preferences; a missing key is sent as an empty string.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        map.put("type", index);
        getPresenter().myComplaints(map, true, true);
    }

    @Override
    public MyComplaintContract.Presenter createPresenter() {
        return new MyComplaintPresenter(mContext);
    }

    @Override
    public MyComplaintContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListStringResp<ShopComplaint> baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<ShopComplaint> shopComplaints = baseResponse.getList();
            if (shopComplaints != null) {
                // Each successful response replaces the whole list; a null list leaves the
                // previous items in place and still runs the empty check below.
                datas.clear();
                datas.addAll(shopComplaints);
                adapter.notifyDataSetChanged();
            }

            if (adapter.getItemCount() == 0) { //判断是否为无数据
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // Prefixing with an empty string turns a null message into the text null instead of
            // passing null to the toast.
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
}
