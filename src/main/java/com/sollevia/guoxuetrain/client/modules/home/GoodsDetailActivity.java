/*
 * Shows the detail page for one course item, whose id comes from the starting intent: its images,
 * prices, schedule, teacher profile, rating summary and a paged list of comments. refresh reads
 * the saved login state and asks the presenter for one page. refreshSuccess fills the item section
 * only for page 1, and it replaces the comment list on page 1 and appends to it on later pages.
 * Pull-to-refresh, load-more and a USER_LOGIN bus event all change the shared page counter and
 * then call refresh. Each tap on an action first passes judgeLogin, then either sends a presenter
 * request using the uid and token that refresh stored, or opens another screen. The presenter's
 * callbacks update the view, show the server message, or reload page 1.
 */
package com.sollevia.guoxuetrain.client.modules.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.CouponsReceiveAdapter;
import com.sollevia.guoxuetrain.client.adapter.GoodsCommentAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.home.ChatResp;
import com.sollevia.guoxuetrain.client.bean.home.Comment;
import com.sollevia.guoxuetrain.client.bean.home.CommentStat;
import com.sollevia.guoxuetrain.client.bean.home.GoodsDetail;
import com.sollevia.guoxuetrain.client.bean.home.GoodsDetailResp;
import com.sollevia.guoxuetrain.client.bean.mine.Coupon;
import com.sollevia.guoxuetrain.client.bean.mine.UserInfo;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.GoodsDetailContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.GoodsDetailPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.ui.PhotoPagerActivity;
import com.sollevia.guoxuetrain.client.utils.CommonUtil;
import com.sollevia.guoxuetrain.client.utils.DateUtil;
import com.sollevia.guoxuetrain.client.utils.ScreenUtils;
import com.sollevia.guoxuetrain.client.widget.BadgeView;
import com.sollevia.guoxuetrain.client.widget.CircleImageView;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;
import com.sollevia.guoxuetrain.client.widget.XLHRatingBar;
import com.sollevia.guoxuetrain.client.widget.popup.CommonPopupWindow;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailActivity extends BaseMVPActivity<GoodsDetailContract.View, GoodsDetailContract.Presenter>
        implements GoodsDetailContract.View, CommonPopupWindow.ViewInterface {

    @BindView(R.id.goods_bgaBanner)
    BGABanner bgaBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_is_coupon)
    TextView tvGoodsIsCoupon;
    @BindView(R.id.tv_goods_is_appointment)
    TextView tvGoodsIsAppointment;
    @BindView(R.id.iv_is_collection)
    ImageView ivIsCollection;
    @BindView(R.id.ll_collection_goods)
    LinearLayout llCollectionGoods;
    @BindView(R.id.tv_goods_teacher)
    TextView tvGoodsTeacher;
    @BindView(R.id.tv_surplus)
    TextView tvSurplus;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_start_course)
    TextView tvStartCourse;
    @BindView(R.id.tv_end_course)
    TextView tvEndCourse;
    @BindView(R.id.tv_total_course)
    TextView tvTotalCourse;
    @BindView(R.id.tv_goods_text_des)
    TextView tvGoodsTextDes;
    @BindView(R.id.civ_user_header)
    CircleImageView civUserHeader;
    @BindView(R.id.tv_goods_username)
    TextView tvGoodsUsername;
    @BindView(R.id.tv_goods_user_more)
    TextView tvGoodsUserMore;
    @BindView(R.id.tv_goods_user_info)
    TextView tvGoodsUserInfo;
    @BindView(R.id.rl_shopping_cart)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.goods_comment_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.goods_detail_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_total_comment)
    TextView tvTotalComment;
    @BindView(R.id.XLRatingBar_num)
    XLHRatingBar xlhRatingBar;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.goods_detail_nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.ll_goods_bottom)
    LinearLayout llGoodsBottom;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.btn_add_shopping_cart)
    Button btnAddShoppingCart;
    @BindView(R.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.iv_header_left)
    ThumbnailView ivHeaderLeft;
    @BindView(R.id.iv_header_right)
    ThumbnailView ivHeaderRight;
    @BindView(R.id.shopping_badgeView)
    BadgeView badgeView;

    /**
     * Built in initView around the same datas instance, so clearing or appending to datas followed
     * by notifyDataSetChanged is how the list is redrawn.
     */
    private GoodsCommentAdapter adapter;
    /**
     * Shared with the adapter and never reassigned; replacing it with a new list would leave the
     * adapter drawing the old one.
     */
    private List<Comment> datas = new ArrayList<>();
    /**
     * One-based comment page. A value of 1 means a full reload that rebuilds the item section,
     * load-more raises it, and refreshFailed lowers it again.
     */
    private int page = 1;
    /**
     * Chooses between the 5-line and 2-line view of the teacher summary in setExpand.
     */
    private boolean isExpand = false;
    /**
     * Holds the item from the latest successful response and stays null until then, which is why
     * most click branches check it first.
     */
    private GoodsDetail goodsDetail;
    /**
     * Read once from the Goods_ID extra; it is 0 when the extra is missing.
     */
    private int goodsId;
    /**
     * Collection state taken from the response's coll value. 0 shows the empty icon and any other
     * value shows the filled one, and collectionGoodsSuccess flips it locally.
     */
    private int isCollection;
    private List<String> images = new ArrayList<>();

    /**
     * uid and token are set only inside refresh and only while logged in, so they keep older
     * values, or stay null, otherwise.
     */
    private String uid;
    private String token;
    /**
     * Refreshed from shared preferences on every refresh call; judgeLogin reads only this field.
     */
    private boolean isLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        // INVISIBLE keeps the layout space but hides half-filled content until refreshSuccess gets
        // a 200 response and shows it.
        mNestedScrollView.setVisibility(View.INVISIBLE);
       setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               GoodsDetailActivity.this.finish();
           }
       });
       setHeaderTitle("商品详情");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The comment list sits inside the NestedScrollView, so its own nested scrolling is turned
        // off and the whole page scrolls as one.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new GoodsCommentAdapter(mContext,datas);
        mRecyclerView.setAdapter(adapter);

        //监听RxBus
        RxBus.getDefault().toObserverable(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The subscription ends on DESTROY. A USER_LOGIN event from elsewhere restarts at
                // page 1, so refresh reads the new isLogin, uid and token and sends them with the
                // request.
                if(o instanceof ActionEvent){
                    ActionEvent action = (ActionEvent)o;
                    if (action.getValue().equals("USER_LOGIN")) {
                        page = 1;
                        refresh();
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Waits 1500 ms before sending the request. The footer is closed right after the
                // request is issued, not when its reply arrives.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example page 1 becomes 2, and refreshSuccess then appends that
                        // page's comments below the existing ones.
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
                        // Resetting to page 1 makes refreshSuccess rebuild the item section and
                        // replace the comment list, and resetNoMoreData lets load-more work again.
                        page = 1;
                        refresh();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1500);
            }
        });
    }

    @OnClick({R.id.rl_shopping_cart, R.id.tv_goods_user_more, R.id.ll_collection_goods, R.id.tv_goods_is_appointment,
            R.id.tv_business, R.id.btn_add_shopping_cart, R.id.btn_buy_now, R.id.ll_service, R.id.tv_goods_is_coupon})
    public void onViewClicked(View view) {
        // judgeLogin returns true when it has sent the user to log in, so while logged out every
        // listed tap, even the expand toggle, opens the login screen and goes no further.
        if (judgeLogin()) {
            return;
        }
        // Filled only by the branches that send a request. The navigation and toggle branches
        // leave it empty.
        HashMap<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.rl_shopping_cart:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.tv_goods_user_more:
                if (goodsDetail != null) {
                    // Flips the flag, and setExpand redraws the summary to match it.
                    if (isExpand) {
                        isExpand = false;
                    } else {
                        isExpand = true;
                    }
                    setExpand();
                }
                break;
            case R.id.ll_collection_goods:
                if (goodsDetail != null) {
                    map.put("uid", uid);
                    map.put("token", token);
                    // Sent under the key coures_id, spelled as written, with the item id. The
                    // reply toggles the icon in collectionGoodsSuccess.
                    map.put("coures_id", goodsDetail.getId());
                    getPresenter().collectionGoods(map, true, true);
                }
                break;
            case R.id.tv_goods_is_appointment:
                if (goodsDetail != null) {
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("id", goodsDetail.getId());
                    // The reply goes to appointmentSuccess, which reloads page 1 so the booking
                    // label follows the new bespeak value.
                    getPresenter().appointment(map, true, true);
                }
                break;
            case R.id.tv_business:
                Intent shopIntent = new Intent(mContext, BusinessActivity.class);
                // The shop id passed on is the item's uid value, not the item id.
                shopIntent.putExtra("Shop_ID", goodsDetail.getUid());
                startActivity(shopIntent);
                break;
            case R.id.btn_add_shopping_cart:
                // cannotBuy returns true when buying is blocked and has already shown the reason,
                // so only a buyable item reaches the request.
                if (goodsDetail != null && !cannotBuy()) {
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("cid", goodsDetail.getId());
                    getPresenter().addShopping(map, true, true);
                }
                break;
            case R.id.btn_buy_now:
                if (goodsDetail != null && !cannotBuy()) {
                    ArrayList<String> idsArrays = new ArrayList<>();
                    // The payment screen takes a list of ids; here it holds just this item's id as
                    // a string, with from set to Goods.
                    idsArrays.add(String.valueOf(goodsDetail.getId()));
                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    intent.putExtra("from", "Goods");
                    intent.putStringArrayListExtra("GOODS_IDS", idsArrays);
                    startActivity(intent);
                }
                break;
            case R.id.ll_service:
                if (goodsDetail != null) {
                    map.put("uid", uid);
                    map.put("token", token);
                    // Sends the item's uid as id. refreshChatUserSuccess opens a chat with the
                    // user the server returns.
                    map.put("id", goodsDetail.getUid());
                    getPresenter().getChatUser(map, true, true);
                }
                break;
            case R.id.tv_goods_is_coupon: {
                // Reads uid and token straight from preferences instead of the fields, and sends
                // both the item's uid and its id. The result is shown by refreshCouponsSuccess.
                map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                map.put("id", goodsDetail.getUid());
                map.put("cid", goodsDetail.getId());
                getPresenter().getCoupons(map, true, true);
                break;
            }
        }
    }

    /**
     * 判断商品是否不可购买，不可购买时提示原因
     */
    private boolean cannotBuy() {
        // The checks run in order and only the first one that fails is shown, so an item that is
        // off the shelf and also full reports only the first reason.
        if (goodsDetail.getUnder() == 0) {
            showShortToast("商品已下架");
            return true;
        } else if (goodsDetail.getSurplus() == 0) {
            showShortToast("剩余座位为0，暂不可购买");
            return true;
        } else if (goodsDetail.getS_time() * 1000L < System.currentTimeMillis()) {
            showShortToast("当前课程已开课暂无法购买");
            return true;
        } else if (System.currentTimeMillis() > goodsDetail.getDown_time() * 1000L) {
            showShortToast("当前课程已下架，无法购买");
            return true;
        }
        return false;
    }

    /**
     * The sense is inverted: true means not logged in, and the login screen has already been
     * opened with from set to Other.
     */
    private boolean judgeLogin() {
        Log.i("TAG", "judgeLogin");
        if (!isLogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", "Other");
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void initPresenter() {
        // The request for page 1 goes out as soon as the presenter is set up, while the scroll
        // view is still hidden.
        goodsId = getIntent().getIntExtra("Goods_ID", 0);
        refresh();
    }
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        // Login state is read again on each call, so a login made on another screen is picked up
        // at the next refresh.
        isLogin = BaseApplication.getSharedPreferences().getBoolean("isLogin");
        // Logged-out requests carry no uid or token keys at all, only id and page.
        if (isLogin) {
            uid = BaseApplication.getSharedPreferences().getString("userId", "");
            token = BaseApplication.getSharedPreferences().getString("token", "");
            map.put("uid", uid);
            map.put("token", token);
        }
        map.put("id", goodsId);
        map.put("page", page);
        // The result comes back through refreshSuccess or refreshFailed.
        getPresenter().goodsDetail(map, true, true);
    }

    @Override
    public GoodsDetailContract.Presenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    public GoodsDetailContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(GoodsDetailResp baseResponse) {
        // The status code is compared as the string "200". Any other code is routed to
        // refreshFailed, which also takes back a load-more page.
        if (baseResponse.getCode().equals("200")) {
            mNestedScrollView.setVisibility(View.VISIBLE);
            // Overwritten on every page, load-more included, so the click handlers always see the
            // latest response.
            goodsDetail = baseResponse.getList();
            // Only page 1 rebuilds the banner, prices and labels, so load-more leaves the item
            // section as it was.
            if (page == 1 && goodsDetail != null) {
                initGoodsInfo(baseResponse);
            }

            List<Comment> comments = baseResponse.getTip();
            if (comments != null) {
                // Page 1 replaces the comments and later pages append. A null tip list leaves the
                // current comments untouched.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(comments);
                adapter.notifyDataSetChanged();
            }
        } else {
            refreshFailed(baseResponse.getMsg() + "");
        }
    }

    @SuppressLint("SetTextI18n")
    private void initGoodsInfo(GoodsDetailResp baseResponse) {
        //适配BGABanner
        ViewGroup.LayoutParams params = bgaBanner.getLayoutParams();
        // The banner height is one third of the screen width plus 16dp. On a 1080 px wide screen
        // where 16dp converts to 48 px, that gives 360 + 48 = 408 px.
        params.height = ScreenUtils.getScreenWidth(mContext) / 3 + ScreenUtils.dip2px(mContext, 16);
        bgaBanner.setLayoutParams(params);

        // Used only for the teacher avatar below; banner items build their own options with a
        // different error image.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.icon_login_bg);

        ArrayList<String> pics = goodsDetail.getPic();

        // Passing null for the tips means the banner shows images with no captions.
        bgaBanner.setData(pics, null);
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .error(R.drawable.draw_image_placeholder);

                // The model is a path that gets the image host prefixed here before loading.
                Glide.with(mContext)
                        .load("http://img.example" + model)
                        .apply(options)
                        .into(itemView);
            }
        });

        bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                // The pager receives the unprefixed paths from pics and the index of the tapped
                // image.
                intent.putStringArrayListExtra("IMAGES_URLS_LIST", pics);
                intent.putExtra("Position", position);   //显示选中图片的位置
                mContext.startActivity(intent);
            }
        });
        tvGoodsName.setText(goodsDetail.getCourse());
        tvDiscountPrice.setText("¥" + goodsDetail.getAgio_price());
        // A rank of 0 hides the original price. Otherwise the original price is shown struck
        // through beside the discount price.
        if (baseResponse.getRank() == 0) {
            tvGoodsPrice.setVisibility(View.GONE);
        } else {
            tvGoodsPrice.setVisibility(View.VISIBLE);
        }
        tvGoodsPrice.setText("¥" + goodsDetail.getPrice());
        tvGoodsPrice.setPaintFlags(tvGoodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置字体中间一条线

        // A nonzero is_open shows the coupon entry, which is the only way to reach getCoupons.
        int isopen = goodsDetail.getIs_open();
        if (isopen == 0) {
            tvGoodsIsCoupon.setVisibility(View.GONE);
        } else {
            tvGoodsIsCoupon.setVisibility(View.VISIBLE);
        }


        // bespeak 0 hides the booking label, 1 offers booking, and any other value shows it as
        // already booked.
        int bespeak = goodsDetail.getBespeak();
        if (bespeak == 0) {
            tvGoodsIsAppointment.setVisibility(View.GONE);
        } else if (bespeak == 1) {
            tvGoodsIsAppointment.setText("可预约");
            tvGoodsIsAppointment.setVisibility(View.VISIBLE);
        } else {
            tvGoodsIsAppointment.setText("已预约");
            tvGoodsIsAppointment.setVisibility(View.VISIBLE);
        }
        isCollection = goodsDetail.getColl();
        if (isCollection == 0) {
            ivIsCollection.setImageResource(R.drawable.icon_collection_n);
        } else {
            ivIsCollection.setImageResource(R.drawable.icon_collection);
        }

        tvGoodsTeacher.setText("任课老师：" + goodsDetail.getTea_name());
        tvSurplus.setText("剩余空位：" + goodsDetail.getSurplus());
        tvCourseType.setText("课程分类：" + goodsDetail.getType_name());
        tvStartCourse.setText("开课时间：" + DateUtil.formatPHPDateYYMMDD(goodsDetail.getS_time()));
        // A null end time shows the label with no date instead of formatting it.
        if (goodsDetail.getEnd_time() == null) {
            tvEndCourse.setText("结课时间：");
        } else {
            tvEndCourse.setText("结课时间：" + DateUtil.formatPHPDateYYMMDD(goodsDetail.getEnd_time()));
        }
        tvTotalCourse.setText("总课长：" + goodsDetail.getCourse_num() + "节");
        tvGoodsTextDes.setText("内容介绍：" + goodsDetail.getSuggest());

        Glide.with(mContext)
                .load("http://img.example" + goodsDetail.getUserimage())
                .apply(options)
                .into(civUserHeader);
        tvGoodsUsername.setText(goodsDetail.getUsername());
        setExpand();

        // Comment totals come from the response's data part. When it is null the count and stars
        // keep their previous values.
        CommentStat countNum = baseResponse.getData();
        if (countNum != null) {
            tvTotalComment.setText("总体评价（" + countNum.getTotal() + "）");
            // The average is truncated, so 4.7 shows 4 stars.
            xlhRatingBar.setCountSelected((int) countNum.getAverage());
        }
        int car_num = goodsDetail.getCar_num();
        // The cart badge shows the server's car_num, which is why adding to the cart reloads page
        // 1.
        badgeView.setBadgeCount(car_num);
    }

    /**
     * Needs goodsDetail to be non-null. Both states set the same text and differ only in the line
     * limit (5 or 2) and the toggle label.
     */
    private void setExpand() {
        if (isExpand) {
            tvGoodsUserInfo.setMaxLines(5);
            tvGoodsUserInfo.setEllipsize(TextUtils.TruncateAt.END);
            tvGoodsUserInfo.setText(goodsDetail.getAbstractX());
            tvGoodsUserMore.setText("收起");
        } else {
            tvGoodsUserInfo.setMaxLines(2);
            tvGoodsUserInfo.setEllipsize(TextUtils.TruncateAt.END);
            tvGoodsUserInfo.setText(goodsDetail.getAbstractX());
            tvGoodsUserMore.setText("更多");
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
    public void addShoppingCartSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            showShortToast(baseStringRes.getMsg() + "");
            // Reloads from the first page so the server's car_num updates the cart badge.
            page = 1;
            refresh();
        } else {
            showShortToast(baseStringRes.getMsg() + "");
        }
    }

    @Override
    public void addShoppingCartFailed(String msg) {

    }

    @Override
    public void collectionGoodsSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {

            // Flips the local state instead of reloading. A coll value other than 0 or 1 is left
            // unchanged here.
            if (isCollection == 0) {
                isCollection = 1;
                ivIsCollection.setImageResource(R.drawable.icon_collection);
            } else if (isCollection == 1) {
                isCollection = 0;
                ivIsCollection.setImageResource(R.drawable.icon_collection_n);
            }
            // Posts COLL_GOODS on the bus so other subscribers can react to the change in
            // collection.
            RxBus.getDefault().post(new ActionEvent("COLL_GOODS"));
        } else {
            showShortToast(baseStringRes.getMsg() + "");
        }
    }

    @Override
    public void collectionGoodsFailed(String msg) {

    }

    @Override
    public void appointmentSuccess(BaseStringRes baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            showShortToast(baseStringRes.getMsg() + "");
            // Reloads from the first page so the booking label shows the new bespeak state.
            page = 1;
            refresh();
        } else {
            showShortToast(baseStringRes.getMsg() + "");
        }
    }

    @Override
    public void appointmentFailed(String msg) {

    }

    @Override
    public void refreshChatUserSuccess(ChatResp baseStringRes) {
        if (baseStringRes.getCode().equals("200")) {
            UserInfo userInfo = baseStringRes.getList();
            if (userInfo != null) {
                // Opens a private chat whose target id is the returned user's id as a string and
                // whose title is that user's name. A 200 reply with no user does nothing.
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE,
                        String.valueOf(userInfo.getId()), userInfo.getUsername());
            }
        } else {
            showShortToast(baseStringRes.getMsg() + "");
        }
    }

    @Override
    public void refreshChatUserFailed(String msg) {

    }


    //优惠券弹窗
    private CommonPopupWindow popupWindow;

    /**
     * The popup is shown even when both lists are empty, and showPopup then reveals its
     * empty-state view.
     */
    @Override
    public void refreshCouponsSuccess(BaseListStringResp<Coupon> baseListStringResp) {
        if (baseListStringResp.getCode().equals("200")) {
            List<Coupon> coupons = new ArrayList<>();
            coupons.clear();
            //我的优惠券
            List<Coupon> allCoupons = baseListStringResp.getList();
            //专属优惠券
            List<Coupon> spCoupons = baseListStringResp.getData();
            // Merges the general list first and then the exclusive list, so a popup position
            // counts across both in that order.
            if ( allCoupons != null && allCoupons.size() != 0) {
                coupons.addAll(allCoupons);
            }
            if (spCoupons != null && spCoupons.size() != 0) {
                coupons.addAll(spCoupons);
            }
            showPopup(coupons);
        } else {
            showShortToast(baseListStringResp.getMsg() + "");
        }
    }

    @Override
    public void refreshCouponsFailed(String msg) {

    }

    public void showPopup(List<Coupon> coupons) {
        // A new popup is built only when none is showing. While one is open, a second coupon
        // result is dropped.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View upView = LayoutInflater.from(this).inflate(R.layout.include_payment_discount, null);
            // Measures the inflated view in advance, because its measured height sizes the window
            // further down.
            CommonUtil.measureWidthAndHeight(upView);
            RecyclerView recyclerView = upView.findViewById(R.id.order_coupons_recyclerView);
            LinearLayout llCouponsEmpty = upView.findViewById(R.id.ll_coupons_empty);
            ImageView ivClose = upView.findViewById(R.id.iv_close_discount);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            CouponsReceiveAdapter couponsAdapter = new CouponsReceiveAdapter(mContext, coupons);
            recyclerView.setAdapter(couponsAdapter);

            couponsAdapter.setOnCouponUserInterface(new CouponsReceiveAdapter.OnCouponUserInterface() {
                @Override
                public void onCouponUser(View view, int position) {
                    // The position indexes the merged list captured here, not a later response.
                    Coupon coupon = coupons.get(position);
                    if (coupon != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("uid", uid);
                        map.put("token", token);
                        map.put("id", coupon.getId());
                        // The popup closes at once without waiting for the reply, which only
                        // produces a toast in receiveCouponSuccess.
                        getPresenter().receiveCoupon(map,false, false);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
            });
            // The empty-state view depends on the adapter's item count, so an empty merged list
            // still shows a popup.
            if (couponsAdapter.getItemCount() == 0) {
                llCouponsEmpty.setVisibility(View.VISIBLE);
            } else {
                llCouponsEmpty.setVisibility(View.GONE);
            }

            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(upView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.5f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            // Anchored to the activity's content root and aligned to the bottom, with the
            // background dimmed to half.
            popupWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

            // Set after the window is created, so popupWindow already points at this window when
            // close is tapped.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void receiveCouponSuccess(BaseStringRes baseStringRes) {
        // Both outcomes only show the server message; a received coupon does not reload the page.
        if (baseStringRes.getCode().equals("200")) {
            showShortToast(baseStringRes.getMsg() + "");
        } else {
            showShortToast(baseStringRes.getMsg() + "");
        }
    }

    @Override
    public void receiveCouponFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the lifecycle binding so presenter streams stop at the activity's matching
        // lifecycle event.
        return bindToLifecycle();
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }
}
