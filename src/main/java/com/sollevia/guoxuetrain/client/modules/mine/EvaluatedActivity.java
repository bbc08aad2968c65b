/*
 * Screen where a customer rates and reviews an order's store, teacher and course, each with a star
 * rating, a text and up to three photos. initView shows the order's goods and sets up three photo
 * grids whose add buttons open the gallery picker, and onActivityResult stores the picks in the
 * list that choose names. Submitting checks all six inputs, then uploads the photo sections one
 * after another. uploadSuccess collects the returned URLs per section and, once a section is
 * complete, starts the next section with photos or sends the review. The shared upType field names
 * the section whose uploads are running.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.GridImageAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.TBaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.bean.mine.Order;
import com.sollevia.guoxuetrain.client.bean.mine.OrderGoods;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.EvaluateContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.EvaluatePresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;
import com.sollevia.guoxuetrain.client.widget.recycler.FullyGridLayoutManager;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluatedActivity extends BaseMVPActivity<EvaluateContract.View, EvaluateContract.Presenter> implements EvaluateContract.View {
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_business_evaluation)
    TextView tvBusinessEvaluation;
    @BindView(R.id.XLRatingBar_num)
    XLHRatingBar XLRatingBarNum;
    @BindView(R.id.tv_business_evaluate)
    TextView tvBusinessEvaluate;
    @BindView(R.id.et_evaluate_store)
    EditText etEvaluateStore;
    @BindView(R.id.tv_teacher_evaluation)
    TextView tvTeacherEvaluation;
    @BindView(R.id.teacher_XLRatingBar_num)
    XLHRatingBar teacherXLRatingBarNum;
    @BindView(R.id.tv_teacher_evaluate)
    TextView tvTeacherEvaluate;
    @BindView(R.id.et_evaluate_teacher)
    EditText etEvaluateTeacher;
    @BindView(R.id.tv_course_evaluation)
    TextView tvCourseEvaluation;
    @BindView(R.id.course_XLRatingBar_num)
    XLHRatingBar courseXLRatingBarNum;
    @BindView(R.id.tv_course_evaluate)
    TextView tvCourseEvaluate;
    @BindView(R.id.et_evaluate_course)
    EditText etEvaluateCourse;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.goods_store_recyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.teacher_comment_recyclerView)
    RecyclerView teacherRecyclerView;
    @BindView(R.id.course_comment_recyclerView)
    RecyclerView courseRecyclerView;

    private int sStar;          //商家评分
    private int t_star;             //老师评分
    private int c_star;             //课程评分
    private String s_content;    //商家评价内容
    private String t_content;    //老师评价内容
    private String c_content;    //课程评价内容
    private String s_pic;       //商家评价图片组
    private String t_pic;       //老师评价图片组
    private String c_pic;       //课程评价图片组
    private String tid;         //老师ID
    private String cid;         //课程ID
    /**
     * Picker style resource, set in initView before any picker can open.
     */
    private int themeId;
    /**
     * Read in onActivityResult to pick which section's list receives the picker result; each
     * grid's add-photo listener sets it to 1, 2 or 3 just before opening the picker.
     */
    private int choose = 1;      //选定哪一个
    /**
     * Passed to the picker as its 3:2 crop ratio.
     */
    private int aspect_ratio_x = 3, aspect_ratio_y = 2;
    /**
     * Upper limit of photos per section, passed to the picker.
     */
    private int maxCount = 3;
    /**
     * Order ID from the launching intent, sent as order_id; it is 0 when the extra is missing.
     */
    private int orderId;
    /**
     * User ID and token are read from shared preferences in initView and sent with every image
     * upload and with the review.
     */
    private String uid;
    private String token;
    /**
     * Photos picked for the store section. Each picker result replaces this list as a whole, and
     * its size is the count that uploadSuccess waits for before moving on.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> teacherList = new ArrayList<>();
    private List<LocalMedia> courseList = new ArrayList<>();
    private GridImageAdapter adapter;
    private GridImageAdapter teacherAdapter;
    private GridImageAdapter courseAdapter;
    private List<String> sUrls = new ArrayList<>();     //商家评价图片
    private List<String> tUrls = new ArrayList<>();     //老师评价图片
    private List<String> cUrls = new ArrayList<>();     //课程评价图片
    private Order mOrder;       //订单信息
    /**
     * Holds 1, 2 or 3 for the store, teacher or course section whose uploads are running;
     * uploadSuccess files each returned URL by this value.
     */
    private int upType;         //上传类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluated;
    }

    @Override
    protected void initView() {
        themeId = R.style.picture_default_style;
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("评价");
        orderId = getIntent().getIntExtra("OrderId", 0);
        uid = BaseApplication.getSharedPreferences().getString("userId", "");
        token = BaseApplication.getSharedPreferences().getString("token", "");
        // The order is optional: without it the goods header stays empty, and uploadEvaluate sends
        // nothing.
        mOrder = (Order) getIntent().getSerializableExtra("ORDER_INFO");
        if (mOrder != null) {
            ViewGroup.LayoutParams layoutParams = ivGoodsImage.getLayoutParams();
            // The image height is a third of the screen width plus 10dp; on a 1080-pixel-wide
            // screen that is 360 pixels plus 10dp converted to pixels.
            layoutParams.height = ScreenUtils.getScreenWidth(mContext)/3 + ScreenUtils.dip2px(mContext, 10.0F);
            ivGoodsImage.setLayoutParams(layoutParams);
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.icon_login_bg)
                    .dontAnimate();
            List<String> pics = mOrder.getPic();
            // Only the first picture is shown, and only when the list has one; a failed load shows
            // the error drawable.
            if (pics.size() != 0) {
                Glide.with(mContext).load("http://app.example" + pics.get(0)).apply(requestOptions).into(ivGoodsImage);
            }
            tvGoodsName.setText(mOrder.getName());
            tvGoodsPrice.setText("¥" + mOrder.getPrice());
        }
        setPictureSelector();
    }

    /**
     * Builds three alike four-column photo grids. Each grid's add-photo listener records its
     * section in choose, then opens the picker with that section's current picks, so the result
     * comes back to the same grid.
     */
    private void setPictureSelector() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        storeRecyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so the grid does not take part in the page's nested
        // scroll.
        storeRecyclerView.setNestedScrollingEnabled(false);
        storeRecyclerView.setFocusableInTouchMode(false);
        storeRecyclerView.requestFocus();
        adapter = new GridImageAdapter(mContext, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                choose = 1;
                selectPhotos(selectList);
            }
        });
        storeRecyclerView.setAdapter(adapter);

        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        teacherRecyclerView.setLayoutManager(manager2);
        teacherRecyclerView.setNestedScrollingEnabled(false);
        teacherRecyclerView.setFocusableInTouchMode(false);
        teacherRecyclerView.requestFocus();
        teacherAdapter = new GridImageAdapter(mContext, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                choose = 2;
                selectPhotos(teacherList);
            }
        });
        teacherRecyclerView.setAdapter(teacherAdapter);

        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        courseRecyclerView.setLayoutManager(manager3);
        courseRecyclerView.setNestedScrollingEnabled(false);
        courseRecyclerView.setFocusableInTouchMode(false);
        courseRecyclerView.requestFocus();
        courseAdapter = new GridImageAdapter(mContext, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                choose = 3;
                selectPhotos(courseList);
            }
        });
        courseRecyclerView.setAdapter(courseAdapter);
    }

    /**
     * Reads all three ratings and texts and stops at the first missing one, in store, teacher,
     * course order, with a toast; a star count of zero counts as missing. The progress dialog is
     * then shown and the button disabled, so another tap can't start a second submit while uploads
     * run.
     */
    @OnClick(R.id.btn_evaluate)
    public void evaluate() {
        sStar = XLRatingBarNum.getCountSelected();
        s_content = etEvaluateStore.getText().toString();
        t_star = teacherXLRatingBarNum.getCountSelected();
        t_content = etEvaluateTeacher.getText().toString();
        c_star = courseXLRatingBarNum.getCountSelected();
        c_content = etEvaluateCourse.getText().toString();
        if (sStar == 0) {
            showShortToast("请给商家评分");
            return;
        }
        if (TextUtils.isEmpty(s_content)) {
            showShortToast("请输入商家评价");
            return;
        }
        if (t_star == 0) {
            showShortToast("请给教师评分");
            return;
        }
        if (TextUtils.isEmpty(t_content)) {
            showShortToast("请输入教师评价");
            return;
        }
        if (c_star == 0) {
            showShortToast("请给课程评分");
            return;
        }
        if (TextUtils.isEmpty(c_content)) {
            showShortToast("请输入课程评价");
            return;
        }
        startProgressDialog("上传中...");
        btnEvaluate.setEnabled(false);
        // A new submit uploads every photo again, so the URLs of an earlier attempt are dropped.
        sUrls.clear();
        tUrls.clear();
        cUrls.clear();
        // Uploads start with the first section that has photos, in store, teacher, course order.
        // For example, no store photos and two teacher photos start with upType 2. With no photos
        // at all the review is sent straight away.
        if (selectList.size() != 0) {
            upType = 1;
            uploadMultiImages(selectList);
        } else if (teacherList.size() != 0) {
            upType = 2;
            uploadMultiImages(teacherList);
        } else if (selectList.size() == 0 && teacherList.size() == 0) {
            if (courseList.size() != 0) {
                upType = 3;
                uploadMultiImages(courseList);
            } else uploadEvaluate();
        } else uploadEvaluate();
    }

    /**
     * 上传多张图片
     */
    private void uploadMultiImages(List<LocalMedia> images) {
        // Each photo is uploaded from its compressed path, since the picker runs with compression
        // on. Every photo gets its own upload call, so a section's uploads run side by side and
        // uploadSuccess counts their results.
        for (LocalMedia localMedia : images) {
            String path = localMedia.getCompressPath();
            Log.i("TAG", "cutPath:" + path);
            File file = new File(path);
            uploadImage(file);
        }
    }

    /**
     * 上传单张图片
     */
    private void uploadImage(final File file) {
        // The multipart request is built and handed to the presenter on a new thread, one thread
        // per file. The form carries the file under "file" with its own name, plus uid and token
        // as plain-text parts.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                RequestBody u_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(uid));
                RequestBody u_token = RequestBody.create(MediaType.parse("text/plain"), token);
                HashMap<String, RequestBody> params = new HashMap<>();
                params.put("uid", u_id);
                params.put("token", u_token);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                getPresenter().uploadImage(params, body, false, false);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 上传评价信息
     */
    private void uploadEvaluate() {
        // Sends nothing when no order was passed in. Otherwise the map holds the store, teacher
        // and course IDs from the order, each section's star count and text, the order ID, and the
        // user's uid and token.
        if (mOrder != null) {
            HashMap<String, Object> map = new HashMap<>();
            //评论人
            map.put("uid", uid);
            map.put("token", token);
            //所评论的商家
            map.put("sid", mOrder.getSid());
            //商家评分
            map.put("s_star", sStar);
            map.put("s_content", s_content);
            //商家评价图片
            if (sUrls.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (String surl : sUrls) {
                    sb.append(surl).append(",");
                }
                if (sb.lastIndexOf(",") != -1) {
                    sb.deleteCharAt(sb.lastIndexOf(","));
                }
                s_pic = sb.toString();
                map.put("s_pic", s_pic);
            }
            //所评论的老师
            map.put("tid", mOrder.getTid());
            //教师评分
            map.put("t_star", t_star);
            map.put("t_content", t_content);
            //老师评价图片
            if (tUrls.size() != 0) {
                StringBuilder sb1 = new StringBuilder();
                for (String turl : tUrls) {
                    sb1.append(turl).append(",");
                }
                if (sb1.lastIndexOf(",") != -1) {
                    sb1.deleteCharAt(sb1.lastIndexOf(","));
                }
                t_pic = sb1.toString();
                map.put("t_pic", t_pic);
            }
            //所评论的课程
            map.put("cid", mOrder.getCid());
            //课程评分
            map.put("c_star", c_star);
            map.put("c_content", c_content);
            //课程评价图片
            if (cUrls.size() != 0) {
                StringBuilder sb2 = new StringBuilder();
                for (String curl : cUrls) {
                    sb2.append(curl).append(",");
                }
                if (sb2.lastIndexOf(",") != -1) {
                    sb2.deleteCharAt(sb2.lastIndexOf(","));
                }
                c_pic = sb2.toString();
                map.put("c_pic", c_pic);
            }
            //订单Id
            map.put("order_id", orderId);
            // 日志中不输出 token
            HashMap<String, Object> logMap = new HashMap<>(map);
            logMap.remove("token");
            Log.i("TAG", "evamap:" + logMap.toString());
            getPresenter().evaluate(map, true, true);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public EvaluateContract.Presenter createPresenter() {
        // The presenter is given this activity, which implements the contract's upload and review
        // callbacks below.
        return new EvaluatePresenter(this);
    }

    @Override
    public EvaluateContract.View createView() {
        return this;
    }

    @Override
    public void refreshGoodsSuccess(TBaseStringRes<OrderGoods> baseStringRes) {

    }

    @Override
    public void refreshGoodsFailed(String msg) {

    }

    /**
     * Result of the review submit. Code "200" closes the dialog, posts an ORDER_EVALUATE event on
     * RxBus and finishes the screen. Any other code shows the server message and re-enables the
     * button so the user can submit again.
     */
    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            showShortToast(baseResponse.getMsg() + "");
            stopProgressDialog();
            RxBus.getDefault().post(new ActionEvent("ORDER_EVALUATE"));
            finish();
        } else {
            stopProgressDialog();
            btnEvaluate.setEnabled(true);
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    /**
     * Asks for permission to write to external storage and, if it is granted, clears the picker's
     * cache directory; a refusal only shows a toast. It is called after the last course photo has
     * uploaded, just before the review is sent.
     */
    private void deleteCacheFile() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(EvaluatedActivity.this);
                        } else {
                            Toast.makeText(EvaluatedActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Failure reported for the review submit: hides the dialog and re-enables the button, without
     * a message.
     */
    @Override
    public void refreshFailed(String msg) {
        stopProgressDialog();
        btnEvaluate.setEnabled(true);
    }

    /**
     * An upload result with status 1 and a non-empty URL is added to the URL list of the section
     * named by upType; an empty URL is not counted. When the count reaches that section's photo
     * count, the next section with photos starts, or the review is sent. Example: two store
     * photos, no teacher photos, one course photo. The second store URL makes sUrls 2 equal to
     * selectList 2, upType becomes 3 and the course photo uploads; its URL completes cUrls and the
     * review goes out.
     */
    @Override
    public void uploadSuccess(Upload upload) {
        if (upload.getStatus() == 1) {
            String upUrl = upload.getPic();
            if (upType == 1) {
                if (!TextUtils.isEmpty(upUrl)) {
                    sUrls.add(upUrl);
                    if (sUrls.size() == selectList.size()) {
                        if (teacherList.size() != 0) {
                            upType = 2;
                            uploadMultiImages(teacherList);
                        } else if (courseList.size() != 0) {
                            upType = 3;
                            uploadMultiImages(courseList);
                        }
                        // Runs only when neither branch above started more uploads, so each
                        // completed store section leads to exactly one next step.
                        if (teacherList.size() == 0 && courseList.size() == 0) {
                            uploadEvaluate();
                        }
                    }
                }
            } else if (upType == 2) {
                if (!TextUtils.isEmpty(upUrl)) {
                    tUrls.add(upUrl);
                    if (tUrls.size() == teacherList.size()) {
                        if (courseList.size() != 0) {
                            upType = 3;
                            uploadMultiImages(courseList);
                        } else {
                            uploadEvaluate();
                        }
                    }
                }
            } else if (upType == 3) {
                if (!TextUtils.isEmpty(upUrl)) {
                    cUrls.add(upUrl);
                    if (cUrls.size() == courseList.size()) {
                        deleteCacheFile();
                        uploadEvaluate();
                    }
                }
            }
        } else {
            // A status other than 1 ends the submit: the dialog closes, the button is re-enabled
            // and the server message is shown. URLs collected so far are cleared by the next
            // submit.
            stopProgressDialog();
            btnEvaluate.setEnabled(true);
            showShortToast(upload.getMsg() + "");
        }
    }

    @Override
    public void uploadFailed(String msg) {
        // Upload failure: closes the dialog and re-enables the button so the user can submit
        // again.
        stopProgressDialog();
        btnEvaluate.setEnabled(true);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * 图片选择
     */
    private void selectPhotos(List<LocalMedia> localMedias) {
        // Opens the image gallery for one section in multiple-choice mode, allowing 1 to maxCount
        // images, with a camera button, previews and compression. The section's current picks are
        // passed in so the picker starts with them selected. The result arrives in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(localMedias)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picker results are used, so a cancel keeps the section's earlier picks.
        // The result list replaces the section's list and is set on its adapter, so the grid and
        // the later upload both use the new picks. Any choose value other than 1 or 2 goes to the
        // course section.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    if (choose == 1) {
                        selectList = PictureSelector.obtainMultipleResult(data);
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    } else if (choose == 2) {
                        teacherList = PictureSelector.obtainMultipleResult(data);
                        teacherAdapter.setList(teacherList);
                        teacherAdapter.notifyDataSetChanged();
                    } else {
                        courseList = PictureSelector.obtainMultipleResult(data);
                        courseAdapter.setList(courseList);
                        courseAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
