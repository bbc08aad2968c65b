/*
 * Shows one institution's detail page and the actions a user can take from it. initPresenter reads
 * the login state and credentials from shared preferences and asks the presenter for the shop
 * whose id came in the launching intent. refreshSuccess stores the result in `shop`, fills the
 * header views, the business line and the favorite icon, and refills the certificate, course and
 * teacher lists in place. Every click action first sends a logged-out user to LoginActivity and
 * then does nothing while `shop` is still null. A USER_LOGIN event on RxBus reruns initPresenter,
 * so the page reloads with credentials after the user logs in.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ShopCertificateAdapter;
import com.sollevia.guoxuetrain.client.adapter.StoreClassroomAdapter;
import com.sollevia.guoxuetrain.client.adapter.StoreStandTeachersAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.Course;
import com.sollevia.guoxuetrain.client.bean.home.Shop;
import com.sollevia.guoxuetrain.client.bean.home.ShopResp;
import com.sollevia.guoxuetrain.client.bean.home.Teacher;
import com.sollevia.guoxuetrain.client.bean.mine.UserInfo;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.ShopContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ShopPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.widget.CommonDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机构详情
 */

public class BusinessActivity extends BaseMVPActivity<ShopContract.View, ShopContract.Presenter> implements ShopContract.View {

    @BindView(R.id.iv_shop_image)
    ImageView ivShopImage;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_visit_title)
    TextView tvStoreVisitTitle;
    @BindView(R.id.tv_store_visit_num)
    TextView tvStoreVisitNum;
    @BindView(R.id.tv_shop_business)
    TextView tvShopBusiness;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_contact)
    TextView tvShopContact;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_store_collection)
    TextView tvStoreCollection;
    @BindView(R.id.iv_store_collection)
    ImageView ivIsCollection;
    @BindView(R.id.ll_store_contact)
    LinearLayout llStoreContact;
    @BindView(R.id.ll_store_phone)
    LinearLayout llStorePhone;
    @BindView(R.id.ll_shop_collection)
    LinearLayout llShopCollection;
    @BindView(R.id.classroom_recyclerView)
    RecyclerView classroomRecyclerView;
    @BindView(R.id.stand_teachers_recyclerView)
    RecyclerView standRecyclerView;
    @BindView(R.id.btn_course_sale)
    Button btnCourseSale;
    @BindView(R.id.btn_working_teachers)
    Button btnWorkingTeachers;
    @BindView(R.id.btn_business_service)
    Button btnBusinessService;
    @BindView(R.id.btn_business_comment)
    Button btnBusinessComment;
    @BindView(R.id.license_recyclerView)
    RecyclerView certificateRecyclerView;

    /**
     * Each adapter is built around one of the three lists below, and refreshSuccess clears and
     * refills those same list objects before notifying, so the lists must not be reassigned or the
     * adapters would keep showing the old ones.
     */
    private StoreClassroomAdapter adapter;
    private StoreStandTeachersAdapter teachersAdapter;
    private ShopCertificateAdapter certificateAdapter;
    private ArrayList<String> certificates = new ArrayList<>();
    private List<Course> courses = new ArrayList<>();
    private List<Teacher> teachers = new ArrayList<>();
    /**
     * Favorite flag parsed from the shop's coll string: 0 shows the empty icon and any other value
     * shows the filled one; shopColletionSuccess only flips it between 0 and 1.
     */
    private int isCollection;
    /**
     * Shop id from the "Shop_ID" extra, 0 when the extra is missing; used only for the detail
     * request, while the buttons pass shop.getUid() instead.
     */
    private int shopId;
    /**
     * Login state and credentials are loaded in initPresenter; until then isLogin is false and
     * uid/token are null, and the click handlers send these values with their requests.
     */
    private boolean isLogin;
    private String uid;
    private String token;

    /**
     * Null until a "200" response carries a shop; every action in the click handlers depends on it
     * being set.
     */
    private Shop shop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business;
    }


    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("机构详情");
        setRecycler();
        // The subscription is disposed on DESTROY through bindUntilEvent; non-ActionEvent objects
        // are ignored, and a USER_LOGIN event reloads credentials and refetches the shop so the
        // favorite state reflects the newly logged-in user.
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof ActionEvent) {
                    ActionEvent action = (ActionEvent) o;
                    if (action.getValue().equals("USER_LOGIN")) {
                        initPresenter();
                    }
                }
            }
        });
    }

    /**
     * Wires the three lists: certificates scroll horizontally in one row, courses and teachers are
     * vertical three-column staggered grids. Nested scrolling is turned off on each so they do not
     * take part in nested scrolling with an enclosing scrolling parent.
     */
    private void setRecycler() {
        certificateRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        certificateRecyclerView.setNestedScrollingEnabled(false);
        certificateAdapter = new ShopCertificateAdapter(mContext, certificates);
        certificateRecyclerView.setAdapter(certificateAdapter);
        classroomRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        classroomRecyclerView.setNestedScrollingEnabled(false);
        classroomRecyclerView.setFocusableInTouchMode(false);
        classroomRecyclerView.requestFocus();
        adapter = new StoreClassroomAdapter(mContext, courses);
        classroomRecyclerView.setAdapter(adapter);
        standRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        standRecyclerView.setNestedScrollingEnabled(false);
        standRecyclerView.setFocusableInTouchMode(false);
        standRecyclerView.requestFocus();
        teachersAdapter = new StoreStandTeachersAdapter(mContext, teachers);
        standRecyclerView.setAdapter(teachersAdapter);
    }

    /**
     * 判断用户是否登录
     */
    private boolean judgeLogin() {
        // Returns true when the user is NOT logged in, after opening LoginActivity with
        // from=Other, so callers return early; it relies on isLogin as last read by initPresenter.
        if (!isLogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", "Other");
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Handles the four buttons under the header. Three of them open another screen with the shop's
     * uid as "Shop_ID"; the service button instead asks the presenter for a chat partner. A null
     * shop makes every case a no-op.
     */
    @OnClick({R.id.btn_course_sale, R.id.btn_working_teachers, R.id.btn_business_service, R.id.btn_business_comment})
    public void OnViewedClick(View view) {
        if (judgeLogin()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_course_sale:
                if (shop != null) {
                    Intent intent = new Intent(mContext, CourseSellActivity.class);
                    intent.putExtra("Shop_ID", shop.getUid());
                    startActivity(intent);
                }
                break;
            case R.id.btn_working_teachers:
                if (shop != null) {
                    Intent intent = new Intent(mContext, WorkingTeachersActivity.class);
                    intent.putExtra("Shop_ID", shop.getUid());
                    startActivity(intent);
                }
                break;
            // The chat request sends uid, token and the shop's uid; the answer arrives in
            // refreshChatUserSuccess, which opens the conversation.
            case R.id.btn_business_service:
                if (shop != null) {
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("id", shop.getUid());
                    getPresenter().getChatUser(map, true, true);
                }
                break;
            case R.id.btn_business_comment:
                if (shop != null) {
                    Intent intent = new Intent(mContext, StoreCommentActivity.class);
                    intent.putExtra("Shop_ID", shop.getUid());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the favorite and phone rows, both gated on login like the buttons above.
     */
    @OnClick({R.id.ll_shop_collection, R.id.ll_store_phone})
    public void onViewClicked(View view) {
        if (judgeLogin()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_shop_collection:
                if (shop!=null){
                    // The favorite request names the shop by prove_id; the icon is not touched
                    // here but only after the server confirms, in shopColletionSuccess.
                    map.put("prove_id", shop.getUid());
                    map.put("uid", uid);
                    map.put("token", token);
                    getPresenter().shopCollect(map, true, true);
                }
                break;
            case R.id.ll_store_phone:
                if (shop != null) {
                    // Shows the shop's phone number as the dialog title; confirming starts the
                    // permission flow for the call, and both choices dismiss the dialog.
                    new CommonDialog(mContext, R.style.dialog, new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                requestPermission();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setPositiveButton("呼叫").setTitle(shop.getPhone()).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for CALL_PHONE through BaseActivity's helper with request code CALL_PHONE_PERMISSION.
     * When granted it dials the shop's number; when denied it does nothing unless the denial is
     * permanent, in which case it sends the user to the app settings prompt with RC_CALL_PHONE.
     */
    private void requestPermission() {
        String[] permissions = {Manifest.permission.CALL_PHONE};
        performCodeWithPermission(getString(R.string.rationale_call), CALL_PHONE_PERMISSION,
                permissions, new BaseActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allPerms) {
                        call(shop.getPhone());
                    }

                    @Override
                    public void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean hasPermanentlyDenied) {
                        if (hasPermanentlyDenied) {
                            alertAppSetPermission(getString(R.string.rationale_ask_again_call), RC_CALL_PHONE);
                        }
                    }
                });
    }

    private static final int CALL_PHONE_PERMISSION = 1010;

    /**
     * ACTION_CALL dials at once without the dialer confirming, which is why the CALL_PHONE grant
     * comes first. An empty or null number only shows a toast; a number such as 12345 becomes the
     * URI tel:12345.
     */
    private void call(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            showShortToast("手机号不能为空");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL); // 设置动作为打电话
            Uri data = Uri.parse("tel:" + mobile); // 设置要打电话到哪个号码
            intent.setData(data);
            startActivity(intent);
        }
    }

    private static final int RC_CALL_PHONE = 1011;

    /**
     * Builds the detail request: a logged-out user sends only the id, e.g. {id=42}, while a
     * logged-in user adds uid and token, e.g. {uid, token, id=42}, which is what lets the server
     * report this user's favorite state.
     */
    @Override
    public void initPresenter() {
        shopId = getIntent().getIntExtra("Shop_ID", 0);
        HashMap<String, Object> map = new HashMap<>();
        isLogin = BaseApplication.getSharedPreferences().getBoolean("isLogin");
        if (isLogin) {
            uid = BaseApplication.getSharedPreferences().getString("userId", "");
            token = BaseApplication.getSharedPreferences().getString("token", "");
            map.put("uid", uid);
            map.put("token", token);
        }
        map.put("id", shopId);
        getPresenter().shop(map, true, true);
    }

    @Override
    public ShopContract.Presenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public ShopContract.View createView() {
        return this;
    }

    /**
     * Applies a detail response. Only code "200" updates the page; any other code shows the server
     * message. Courses and teachers are refreshed even when the shop object itself is null.
     */
    @Override
    public void refreshSuccess(ShopResp baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            shop = baseResponse.getList();
            if (shop != null) {
                RequestOptions options = new RequestOptions().dontAnimate()
                        .placeholder(R.drawable.draw_image_placeholder).error(R.drawable.icon_login_bg);
                // The logo field holds a path that is appended to a fixed host prefix; the
                // placeholder shows while loading and the login background image shows on error.
                Glide.with(mContext).load("http://app.example" + shop.getLogo()).apply(options).into(ivShopImage);
                tvStoreName.setText(shop.getTitle());
                // Appending "" makes the view count a String, so setText shows the number as text
                // rather than treating it as a resource id.
                tvStoreVisitNum.setText(shop.getViews() + "");
                // Province and address are joined directly with no separator between them.
                tvShopAddress.setText(shop.getProvince() + shop.getAddress());
                tvShopPhone.setText(shop.getPhone());
                tvShopContact.setText(shop.getName());

                List<String> businesses = shop.getBusiness();
                // A null business list ends the method here, so the favorite icon, certificates,
                // courses and teachers keep their previous contents for this response.
                if (businesses == null) {
                    return;
                }
                // Joins the entries with commas and drops the trailing one: ["A","B"] gives "A,B,"
                // and then "A,B". An empty list leaves the business text as it was.
                if (businesses.size() != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (String business : businesses) {
                        sb.append(business).append(",");
                    }
                    if (sb.lastIndexOf(",") != -1) {
                        sb.deleteCharAt(sb.lastIndexOf(","));
                    }
                    String businessStr = sb.toString();
                    tvShopBusiness.setText(businessStr);
                }

                String isColl = shop.getColl();
                // An empty or null coll leaves isCollection and the icon unchanged; "0" shows the
                // empty icon and "1" the filled one. A non-numeric value would make parseInt
                // throw.
                if (!TextUtils.isEmpty(isColl) && !isColl.equals("")) {
                    isCollection = Integer.parseInt(isColl);
                    if (isCollection == 0) {
                        ivIsCollection.setImageResource(R.drawable.icon_collection_n);
                    } else {
                        ivIsCollection.setImageResource(R.drawable.icon_collection);
                    }
                }

                ArrayList<String> qualification_certificates = shop.getQualification_certificate();
                // Refills the list the certificate adapter already holds, then notifies it to
                // redraw.
                certificates.clear();
                certificates.addAll(qualification_certificates);
                certificateAdapter.notifyDataSetChanged();
            }
            List<Course> coursesList = baseResponse.getCourse();
            if (coursesList != null) {
                courses.clear();
                courses.addAll(coursesList);
                adapter.notifyDataSetChanged();
            }
            List<Teacher> teacherList = baseResponse.getTeacher();
            if (teacherList != null) {
                teachers.clear();
                teachers.addAll(teacherList);
                teachersAdapter.notifyDataSetChanged();
            }
        } else {
            // Prefixing "" lets a null message print as "null" instead of failing.
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    /**
     * Runs after a favorite request. On "200" it flips the local flag 0→1 or 1→0 with the matching
     * icon, leaving any other value untouched, and posts COLL_SHOP so other RxBus subscribers can
     * update their own state.
     */
    @Override
    public void shopColletionSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            if (isCollection == 0) {
                isCollection = 1;
                ivIsCollection.setImageResource(R.drawable.icon_collection);
            } else if (isCollection == 1) {
                isCollection = 0;
                ivIsCollection.setImageResource(R.drawable.icon_collection_n);
            }
            RxBus.getDefault().post(new ActionEvent("COLL_SHOP"));
        } else {
            showShortToast("" + baseStringRes.getMsg());
        }
    }

    @Override
    public void shopCollectionFailed(String msg) {

    }

    /**
     * On "200" with a user, opens a private RongIM conversation whose target id is the user's id
     * as a string and whose title is the username; a missing user does nothing.
     */
    @Override
    public void refreshChatUserSuccess(ChatResp baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            UserInfo userInfo = baseStringRes.getList();
            if (userInfo != null) {
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, String.valueOf(userInfo.getId()), userInfo.getUsername());
            }
        } else {
            showShortToast("" + baseStringRes.getMsg());
        }
    }

    @Override
    public void refreshChatUserFailed(String msg) {

    }

    /**
     * Hands the presenter an rxlifecycle transformer so its request streams end with this
     * activity's lifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
