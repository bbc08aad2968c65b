/*
 * Shows one teacher's profile, certificates, rating summary and a paged list of comments, and lets
 * the user phone the teacher. initPresenter reads the teacher id and sends the first request
 * through refresh, which passes the id and the current page to the presenter. The presenter
 * answers through refreshSuccess or refreshFailed. The shared page counter ties these together:
 * pull-to-refresh resets it to 1, load-more raises it and a failure lowers it again.
 * refreshSuccess fills the header only on page 1 and replaces or appends comments depending on it.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.GoodsCommentAdapter;
import com.sollevia.guoxuetrain.client.adapter.TeacherCertificateAdapter;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.home.Comment;
import com.sollevia.guoxuetrain.client.bean.home.CommentStat;
import com.sollevia.guoxuetrain.client.bean.home.TeacherDetail;
import com.sollevia.guoxuetrain.client.bean.home.TeaherDetailResp;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.TeacherDetailContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.TeacherDetailPresenter;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;
import com.sollevia.guoxuetrain.client.widget.CommonDialog;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherDetailsActivity
        extends BaseMVPActivity<TeacherDetailContract.View, TeacherDetailContract.Presenter>
        implements TeacherDetailContract.View {


    @BindView(R.id.iv_teacher_image)
    ImageView ivTeacherImage;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.teacher_XLRatingBar_num)
    XLHRatingBar teacherXLRatingStar;
    @BindView(R.id.tv_teacher_phone)
    TextView tvTeacherPhone;
    @BindView(R.id.tv_teacher_des)
    TextView tvTeacherDes;
    @BindView(R.id.tv_total_comment_count)
    TextView tvTotalCommentCount;
    @BindView(R.id.comment_XLRatingBar_star)
    XLHRatingBar commentRatingStar;


    @BindView(R.id.teacher_detail_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.certificate_recyclerView)
    RecyclerView certificateRecyclerView;
    @BindView(R.id.teacher_comment_recycler)
    RecyclerView mRecyclerView;


    private GoodsCommentAdapter adapter;
    private TeacherCertificateAdapter certificateAdapter;
    private List<Comment> comments = new ArrayList<>();
    private ArrayList<String> certifities = new ArrayList<>();

    /**
     * Read from the "Teacher_ID" extra; it is 0 when the extra is missing.
     */
    private int teacherId;
    /**
     * 1-based page of comments to ask for next; refreshSuccess also uses it to decide whether
     * results replace or extend the list.
     */
    private int page = 1;
    /**
     * Replaced by every successful response and read by the phone dialog and the call. It stays
     * null until the first success, which keeps the phone click inert.
     */
    private TeacherDetail teacherDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_details;
    }

    @Override
    protected void initView() {

        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("教师详情");

        certificateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        certificateRecyclerView.setNestedScrollingEnabled(false);
        certificateAdapter = new TeacherCertificateAdapter(mContext, certifities);
        certificateRecyclerView.setAdapter(certificateAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        // The adapter is built over the comments field, which refreshSuccess clears or extends
        // before notifying it.
        adapter = new GoodsCommentAdapter(mContext, comments);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Both handlers wait 1500 ms before acting, then close the indicator right after
                // the request is sent rather than when its response arrives.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page is raised before the request goes out, so a failed load-more relies
                        // on refreshFailed to lower it again.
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
                        // Going back to page 1 makes refreshSuccess redraw the header and clear
                        // the old comments; resetNoMoreData lets load-more run again after an
                        // earlier no-more-data state.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });


    }

    @OnClick(R.id.tv_teacher_phone)
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_teacher_phone:
                // Before the first successful response there is no number to show, so the click
                // does nothing.
                if (teacherDetail != null) {
                    new CommonDialog(mContext, R.style.dialog, new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only the confirm button starts the permission check; both branches
                            // dismiss the dialog.
                            if (confirm) {
                                requestPermission();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setPositiveButton("呼叫").setTitle(teacherDetail.getPhone()).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the runtime CALL_PHONE request; RC_CALL_PHONE below tags the prompt that
     * sends the user to the app settings.
     */
    private static final int CALL_PHONE_PERMISSION = 1010;           //拨打电话权限请求

    private static final int RC_CALL_PHONE = 1011;

    private void requestPermission() {
        String[] permissions = new String[]{"android.permission.CALL_PHONE"};
        performCodeWithPermission(getString(R.string.rationale_call), CALL_PHONE_PERMISSION,
                permissions, new BaseActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allPerms) {
                        // The number is read from teacherDetail at grant time, so a response that
                        // replaced it in the meantime decides which number is dialled.
                        call(teacherDetail.getPhone());
                    }

                    @Override
                    public void noPermission(List<String> deniedPerms, List<String> grantedPerms,
                                             Boolean hasPermanentlyDenied) {
                        // A plain denial ends here silently. Only a permanent denial, after which
                        // the system no longer shows the request, leads to the settings prompt.
                        if (hasPermanentlyDenied) {
                            alertAppSetPermission(getString(R.string.rationale_ask_again_call),
                                    RC_CALL_PHONE);
                        }
                    }
                });
    }

    private void call(String mobile) {
        // TextUtils.isEmpty treats null and "" alike, so both show the toast instead of dialling.
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("手机号不能为空");
        } else {
            Intent intent = new Intent();
            // ACTION_CALL places the call without the dialer's confirmation step, which is why
            // CALL_PHONE is checked first; without that permission startActivity throws
            // SecurityException.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void initPresenter() {
        teacherId = getIntent().getIntExtra("Teacher_ID", 0);
        // The first load runs here with page still at 1.
        refresh();
    }


    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        // Example: for teacher 7 after three load-mores, the request carries id=7 and page=4.
        map.put("id", teacherId);
        map.put("page", page);
        getPresenter().teacherDetail(map, true, true);
    }

    @Override
    public TeacherDetailContract.Presenter createPresenter() {
        return new TeacherDetailPresenter(this);
    }

    @Override
    public TeacherDetailContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(TeaherDetailResp baseResponse) {
        // The code is compared as a string. Any other value, such as "500", goes to refreshFailed
        // with the server message, which also gives back a load-more page.
        if (baseResponse.getCode().equals("200")) {
            this.teacherDetail = baseResponse.getList();
            // The header fields and certificates are set only on the first page; later pages only
            // add comments and update the rating summary.
            if (page == 1 && teacherDetail != null) {
                ViewGroup.LayoutParams params = ivTeacherImage.getLayoutParams();
                // The image height is a third of the screen width plus 10 dp. For example, a width
                // of 1080 pixels and a dip2px result of 30 give 360 + 30 = 390 pixels.
                params.height = ScreenUtils.getScreenWidth(mContext) / 3 + ScreenUtils.dip2px(mContext, 10.0F);
                ivTeacherImage.setLayoutParams(params);

                // The server supplies a path that is appended to a fixed host. If loading fails,
                // Glide shows icon_login_bg instead, and dontAnimate skips the fade-in.
                String image = "http://app.training.example" + teacherDetail.getImage();
                RequestOptions options = new RequestOptions().dontAnimate().error(R.drawable.icon_login_bg);
                Glide.with(mContext).load(image).apply(options).into(ivTeacherImage);

                tvTeacherName.setText(teacherDetail.getName());
                tvTeacherPhone.setText(teacherDetail.getPhone());
                tvTeacherDes.setText(teacherDetail.getAbstractX());
                //证书
                ArrayList<String> cers = teacherDetail.getTeacher_certificate();
                // A missing certificate list keeps the previous one, while an empty list clears
                // it.
                if (cers != null) {
                    certifities.clear();
                    certifities.addAll(cers);
                    certificateAdapter.notifyDataSetChanged();
                }
            }

            CommentStat commentStat = baseResponse.getData();
            if (commentStat != null) {
                tvTotalCommentCount.setText("总体评价（" + commentStat.getTotal() + "）");
                // The cast truncates the average, so 4.8 shows four stars; both rating bars get
                // the same value.
                teacherXLRatingStar.setCountSelected((int) commentStat.getAverage());
                commentRatingStar.setCountSelected((int) commentStat.getAverage());
            }

            List<Comment> commentList = baseResponse.getTip();
            if (commentList != null) {
                // Page 1 replaces the comments and any later page appends to them; a null list
                // leaves them unchanged.
                if (page == 1) {
                    //下拉刷新
                    comments.clear();
                }

                comments.addAll(commentList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // The "" + prefix turns a null message into the text "null" rather than passing null
            // on.
            refreshFailed("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        showShortToast(msg);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
