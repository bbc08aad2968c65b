/*
 * Shows courses for one classification and set of degrees in a two-column staggered grid, with
 * pull to refresh and pull up to load more. Both values come in through newInstance and are read
 * in onCreate, and each request built by refresh sends them with the current page. The shared page
 * field ties the paths together: load-more raises it before requesting, refresh resets it to 1,
 * and refreshSuccess clears datas only when page is 1, so later pages are appended. Responses
 * arrive through refreshSuccess as the contract view.
 */
package com.sollevia.guoxuetrain.client.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ChooseCourseAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.home.Classify;
import com.sollevia.guoxuetrain.client.bean.home.Course;
import com.sollevia.guoxuetrain.client.mvp.contract.ClassifyContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ClassifyPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程列表fragment
 */
public class CourseFragment extends BaseMVPFragment<ClassifyContract.View, ClassifyContract.Presenter> implements ClassifyContract.View {
    private static final String ARG_CLASSIFY = "param1";
    private static final String ARG_DEGREES = "param2";

    @BindView(R.id.course_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.course_type_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private ChooseCourseAdapter adapter;
    private List<Course> datas = new ArrayList<Course>();
    private Classify mClassify;
    private List<String> degrees = new ArrayList<>(); //课程学位
    private int page = 1;


    public CourseFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the classification as a Parcelable and the degrees as a string list in the arguments,
     * so both survive the framework recreating the fragment.
     */
    public static CourseFragment newInstance(Classify classify, ArrayList<String> degrees) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CLASSIFY, classify);
        args.putStringArrayList(ARG_DEGREES, degrees);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassify = getArguments().getParcelable(ARG_CLASSIFY);
            // Replaces the default empty list with the degrees that were passed in.
            degrees = getArguments().getStringArrayList(ARG_DEGREES);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course2;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChooseCourseAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
        refresh();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The page change and request run 1.5 seconds after the gesture. The footer is
                // finished right after the request is issued, not when its response arrives.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raising page before refresh makes refreshSuccess append: from page 1,
                        // the first pull up requests page 2 and adds its courses after the
                        // existing ones.
                        page++;
                        refresh();
                        refreshlayout.finishLoadmore();
                    }
                }, 1500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to page 1 so the response replaces datas; resetNoMoreData lets
                        // load-more run again after an earlier no-more-data state.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }

    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // mClassify must have been set from the arguments, since its id is read on every request.
        map.put("id", mClassify.getId());
        // The degrees are sent in the list's toString form, so a list holding A and B goes as "[A,
        // B]" and an empty list as "[]".
        map.put("degree", degrees.toString());
        map.put("page", page);
        Log.i("TAG", "coursemap：" + map.toString());
        getPresenter().getCourses(map, true, true);
    }

    @Override
    public ClassifyContract.Presenter createPresenter() {
        return new ClassifyPresenter(mContext);
    }

    @Override
    public ClassifyContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListStringResp<Course> baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            List<Course> courses = baseResponse.getList();
            if (courses != null) {
                // Only page 1 clears; from page 2 on, the new courses are appended, and a null
                // list changes nothing.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(courses);
                adapter.notifyDataSetChanged();
            }

            if (adapter.getItemCount() == 0) { //判断是否为无数据
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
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
