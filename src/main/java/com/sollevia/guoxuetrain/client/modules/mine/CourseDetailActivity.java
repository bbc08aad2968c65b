/*
 * Shows the details of one course, loaded in one of two ways depending on the "from" intent extra.
 * initView sets up the header and the record list. initPresenter reads the intent extras, builds a
 * request map with the stored user id and token, and asks the presenter for either courseDetail or
 * beaspeak. The presenter reports back through refreshSuccess or refreshBespeakSuccess. Each fills
 * the same text and image views from its own response type when the code is "200", and otherwise
 * shows the response message as a toast.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CourseRecordAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.Course;
import com.sollevia.guoxuetrain.client.bean.mine.BespeakCourseResp;
import com.sollevia.guoxuetrain.client.bean.mine.CourseDetailResp;
import com.sollevia.guoxuetrain.client.bean.mine.CourseStr;
import com.sollevia.guoxuetrain.client.bean.mine.Record;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.CourseDetailsContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.CourseDetailsPresenter;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDetailActivity extends BaseMVPActivity<CourseDetailsContract.View,CourseDetailsContract.Presenter> implements CourseDetailsContract.View {
    /**
     * The generated binding class assigns these views from the layout ids; they are null before
     * binding and after unbind.
     */
    @BindView(R.id.course_record_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.tv_course_image)
    ImageView ivCourseImage;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_total)
    TextView tvCourseTotal;
    @BindView(R.id.tv_course_surplus)
    TextView tvCourseSurplus;
    @BindView(R.id.tv_course_start)
    TextView tvCourseStart;
    @BindView(R.id.tv_course_do_title)
    TextView tvCourseDoTitle;
    @BindView(R.id.tv_course_address)
    TextView tvCourseAddress;
    @BindView(R.id.iv_course_qrcode)
    ImageView ivCourseQr;

    /**
     * The adapter is given this same list object, so entries added to it appear once the adapter
     * is notified; nothing in this class adds to it.
     */
    private List<Record> datas =new ArrayList<>();

    private CourseRecordAdapter adapter;
    private String from;
    /**
     * Only the "MY" path sets orderId and only the other path sets bid, so whichever is unused
     * stays 0.
     */
    private int orderId;
    private int bid;
    private int courseId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {

        // The left header icon acts as a back button by finishing the activity.
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("课程详情");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling turned off, the list does not pass its scroll events to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new CourseRecordAdapter(mContext,datas);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        from = getIntent().getStringExtra("from");
        // A missing Course_ID extra gives 0, which is still sent as "id".
        courseId = getIntent().getIntExtra("Course_ID",0);
        HashMap<String, Object> map = new HashMap<>();
        // The uid and token come from shared preferences; a missing value is sent as an empty
        // string.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        map.put("id",courseId);

        // A "from" value of "MY" takes the order path, and any other value takes the bespeak path.
        // For example, with from "MY" and Order_Id 12, the map holds uid, token, id and
        // order_id=12, and courseDetail is called.
        if (from.equals("MY")){
            orderId = getIntent().getIntExtra("Order_Id",0);
            map.put("order_id",orderId);

            getPresenter().courseDetail(map,true,true);
        }else {
            bid = getIntent().getIntExtra("B_ID",0);
            map.put("bid",bid);

            getPresenter().beaspeak(map,true,true);
        }
    }

    /**
     * The presenter receives this activity as its view, and createView returns the same object.
     */
    @Override
    public CourseDetailsContract.Presenter createPresenter() {
        return new CourseDetailsPresenter(this);
    }

    @Override
    public CourseDetailsContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(CourseDetailResp baseResponse) {
        // The code is compared as a string, so only the exact text "200" counts as success.
        if (baseResponse.getCode().equals("200")) {
            Course course = baseResponse.getCourse();
            // A success response without a course leaves every view unchanged and shows no toast.
            if (course != null){
                // The same options serve both images: no animation, a placeholder while loading
                // and an error drawable if loading fails.
                RequestOptions options = new RequestOptions().dontAnimate()
                        .placeholder(R.drawable.draw_image_placeholder)
                        .error(R.drawable.icon_login_bg);
                ArrayList<String> pics = course.getPic();
                // Only the first picture path is loaded; with no pictures the course image keeps
                // whatever the layout gives it.
                if (pics.size() != 0){
                    Glide.with(mContext)
                            .load("http://app.media-host.example" + pics.get(0))
                            .apply(options)
                            .into(ivCourseImage);
                }
                tvCourseName.setText(course.getName());
                // For example, a num of 10 is shown between the fixed prefix and suffix as the
                // text "10".
                tvCourseTotal.setText("总课长："+course.getNum()+"节");
                tvCourseSurplus.setText("剩余课长："+course.getOverplus()+"节");
                // The start time is formatted by DateUtil.formatPHPDateYMDCN before the label is
                // added.
                tvCourseStart.setText("开课时间："+ DateUtil.formatPHPDateYMDCN(course.getS_time()));
                tvCourseAddress.setText(course.getAddr());
                // The QR image path comes from the response itself, not from the course.
                Glide.with(mContext)
                        .load("http://app.media-host.example" + baseResponse.getUrl())
                        .apply(options)
                        .into(ivCourseQr);
            }
        }else {
            // Concatenating with "" turns a null message into the text "null" rather than passing
            // null to the toast.
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void refreshBespeakSuccess(BespeakCourseResp baseResponse) {
        // This mirrors refreshSuccess for the bespeak response: it reads a CourseStr and takes the
        // remaining count from getSurplus instead of getOverplus.
        if (baseResponse.getCode().equals("200")) {
            CourseStr course = baseResponse.getCourse();

            if (course != null){
                RequestOptions options = new RequestOptions().dontAnimate()
                        .placeholder(R.drawable.draw_image_placeholder)
                        .error(R.drawable.icon_login_bg);
                ArrayList<String> pics = course.getPic();
                if (pics.size() > 0){
                    Glide.with(mContext)
                            .load("http://app.media-host.example" + pics.get(0))
                            .apply(options)
                            .into(ivCourseImage);
                }
                tvCourseName.setText(course.getName());
                tvCourseTotal.setText("总课长："+course.getNum()+"节");
                tvCourseSurplus.setText("剩余课长："+course.getSurplus()+"节");
                tvCourseStart.setText("开课时间："+ DateUtil.formatPHPDateYMDCN(course.getS_time()));
                tvCourseAddress.setText(course.getAddr());
                Glide.with(mContext)
                        .load("http://app.media-host.example" + baseResponse.getUrl())
                        .apply(options)
                        .into(ivCourseQr);
            }
        }else {
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void refreshBespeakFailed(String msg) {

    }

    /**
     * The presenter receives the transformer from the inherited bindToLifecycle, which ties its
     * streams to this activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }
}
