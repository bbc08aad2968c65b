/*
 * Shows nearby businesses in a two-column, vertically scrolling staggered grid. The adapter
 * receives ten integers, 0 through 9, which are built locally in initView rather than loaded from
 * a request.
 */
package com.sollevia.guoxuetrain.client.modules.nearby;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.NearbyBusinessAdapter;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.constants.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家
 */
public class NearbyBusinessActivity extends BaseActivity {

    @BindView(R.id.nearby_recyclerView)
    RecyclerView mRecyclerView;

    private NearbyBusinessAdapter adapter;

    private List<Integer> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_business;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("附近商家");

        // Adds ten entries, 0 to 9, one per grid cell.
        for (int i=0;i<10;i++) {
            datas.add(i);
        }

        // Two spans, so ten items make five rows when the cells are the same height.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new NearbyBusinessAdapter(mContext);
        // The data is handed to the adapter before the adapter is attached to the list.
        adapter.addDatas(datas);
        mRecyclerView.setAdapter(adapter);
    }
}
