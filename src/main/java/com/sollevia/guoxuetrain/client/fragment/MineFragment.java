/*
 * Shows the signed-in user's profile page: avatar, nickname, membership rank, collection and
 * footprint counts, order badges, and entries to the personal-centre screens. refresh asks the
 * presenter for the page data only when the saved isLogin flag is set. It runs on every resume and
 * on each header, user-info or login event from RxBus. The presenter answers through
 * refreshSuccess, which fills the views. The click handler checks the same flag first and sends
 * logged-out users to LoginActivity. bindLifecycle gives the presenter the same lifecycle binding
 * that the bus subscription uses.
 */
package com.sollevia.guoxuetrain.client.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.mine.MineResp;
import com.sollevia.guoxuetrain.client.bean.mine.UserInfo;
import com.sollevia.guoxuetrain.client.modules.mine.CouponsActivity;
import com.sollevia.guoxuetrain.client.modules.mine.FootPrintActivity;
import com.sollevia.guoxuetrain.client.modules.mine.InviteActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MemberCenterActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MessageActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MyCollectionActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MyCourseActivity;
import com.sollevia.guoxuetrain.client.modules.mine.MyServiceActivity;
import com.sollevia.guoxuetrain.client.modules.mine.ShoppingCartActivity;
import com.sollevia.guoxuetrain.client.modules.mine.StoreCollectionActivity;
import com.sollevia.guoxuetrain.client.modules.mine.UserInfoActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.CompletedActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.RefundActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeCompletedActivity;
import com.sollevia.guoxuetrain.client.modules.mine.orders.ToBeEvaluatedActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.MineContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.MinePresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.sollevia.guoxuetrain.client.ui.ConversationListActivity;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.sollevia.guoxuetrain.client.widget.BadgeView;
import com.sollevia.guoxuetrain.client.widget.CircleImageView;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 我的：头像、昵称、会员等级、收藏与足迹数量、订单角标，以及个人中心各入口。未登录时各入口先去登录。
 */
public class MineFragment extends BaseMVPFragment<MineContract.View, MineContract.Presenter> implements MineContract.View {

    /**
     * The views below are injected by ButterKnife from the ids in fragment_mine. Each id here must
     * exist in that layout.
     */
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_message_badge)
    ImageView ivMessageBadge;
    @BindView(R.id.ll_mine_header)
    LinearLayout llMineHeader;
    /**
     * Badge on the to-be-completed order entry, fed from getOver in refreshSuccess.
     */
    @BindView(R.id.obligations_badgeView)
    BadgeView obligationsBadgeCount;//待完成
    @BindView(R.id.tv_my_question_list_)
    ImageView tvMyQuestionList;
    @BindView(R.id.rl_shopping_cart)
    RelativeLayout rlShoppingCart;
    @BindView(R.id.iv_dicount_coupons)
    ImageView ivDicountCoupons;
    @BindView(R.id.iv_discount_go)
    ImageView ivDiscountGo;
    @BindView(R.id.rl_discount_coupons)
    RelativeLayout rlDiscountCoupons;
    @BindView(R.id.iv_mine_invite)
    ImageView ivMineInvite;
    @BindView(R.id.iv_invite_go)
    ImageView ivInviteGo;
    @BindView(R.id.rl_mine_invite)
    RelativeLayout rlMineInvite;
    @BindView(R.id.iv_mine_serve)
    ImageView ivMineServe;
    @BindView(R.id.rl_mine_serve)
    RelativeLayout rlMineServe;
    @BindView(R.id.iv_system_message)
    ImageView ivSystemMessage;
    @BindView(R.id.rl_system_message)
    RelativeLayout rlSystemMessage;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;//头像
    @BindView(R.id.tv_username)
    TextView tvUsername;//昵称
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;//会员等级
    @BindView(R.id.ll_member_center)
    LinearLayout llMemberCenter;
    @BindView(R.id.ll_user_header)
    LinearLayout llUserHeader;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.bv_evaluated_count)
    BadgeView bvEvaluatedCount;//待评价
    @BindView(R.id.bv_completed_count)
    BadgeView bvCompletedCount;//已完成
    @BindView(R.id.bv_refund_count)
    BadgeView bvRefundCount;//退款/售后
    @BindView(R.id.rl_my_course)
    RelativeLayout rlMyCourse;
    @BindView(R.id.tv_collection_num)
    TextView tvCollectionNum;//课程收藏数
    @BindView(R.id.ll_my_collection)
    LinearLayout llMyCollection;
    @BindView(R.id.tv_store_collection_num)
    TextView tvStoreCollectionNum;//店铺收藏数
    @BindView(R.id.ll_store_collection)
    LinearLayout llStoreCollection;
    @BindView(R.id.tv_history_num)
    TextView tvHistoryNum;//足迹数
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Header, nickname/email changes and a login from another screen reload the page.
        RxBus.getDefault().toObserverable(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The bus carries arbitrary objects. Only ActionEvent values are
                        // inspected, and any other event is ignored.
                        if (o instanceof ActionEvent) {
                            String value = ((ActionEvent) o).getValue();
                            if (RxConstants.UPDATE_HEADER.equals(value) || RxConstants.UPDATE_USERINFO.equals(value)
                                    || RxConstants.USER_LOGIN.equals(value)) {
                                refresh();
                            }
                        }
                    }
                });
    }

    /**
     * Reloads on each return to this page, so counts changed on other screens show up. After a
     * login, the USER_LOGIN event and this resume can each start a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Loads per/index with the saved uid and token. Logged out, nothing is requested and the
     * layout's defaults stay.
     */
    private void refresh() {
        if (!BaseApplication.getSharedPreferences().getBoolean("isLogin")) {
            return;
        }
        // Sends the stored userId and token as strings; a missing value goes out as an empty
        // string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().mine(map, false, true);
    }

    /**
     * Hooks for BaseMVPFragment: the presenter is built with this fragment's context, and
     * createView hands it this fragment as its view.
     */
    @Override
    public MineContract.Presenter createPresenter() {
        return new MinePresenter(mContext);
    }

    @Override
    public MineContract.View createView() {
        return this;
    }

    /**
     * One handler for every listed entry id. An entry added to the layout must be added both to
     * this id list and to the switch below, or taps on it do nothing.
     */
    @OnClick({R.id.iv_settings, R.id.ll_user_header, R.id.rl_shopping_cart, R.id.rl_discount_coupons,
            R.id.rl_mine_invite, R.id.rl_mine_serve, R.id.rl_system_message, R.id.fl_message_notify,
            R.id.ll_member_center, R.id.rl_my_course, R.id.ll_my_collection, R.id.ll_store_collection,
            R.id.ll_history, R.id.rl_to_be_completed, R.id.ll_to_be_evaluated, R.id.ll_completed,
            R.id.ll_refund})
    public void onViewClicked(View view) {
        // Every entry needs a login; logged out it opens the login screen, which posts USER_LOGIN
        // and returns here.
        if (!BaseApplication.getSharedPreferences().getBoolean("isLogin")) {
            // Every entry on this page opens the login screen with the from extra set to "Other".
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("from", "Other");
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            // The settings icon and the header row both open the profile screen.
            case R.id.iv_settings:
            case R.id.ll_user_header:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.rl_shopping_cart:
                startActivity(ShoppingCartActivity.class);
                break;
            case R.id.rl_discount_coupons:
                startActivity(CouponsActivity.class);
                break;
            case R.id.rl_mine_invite:
                startActivity(InviteActivity.class);
                break;
            case R.id.rl_mine_serve:
                startActivity(MyServiceActivity.class);
                break;
            case R.id.rl_system_message:
                startActivity(MessageActivity.class);
                break;
            // The message-notify frame opens the conversation list, while the system-message row
            // above opens MessageActivity.
            case R.id.fl_message_notify:
                startActivity(ConversationListActivity.class);
                break;
            case R.id.ll_member_center:
                startActivity(MemberCenterActivity.class);
                break;
            case R.id.rl_my_course:
                startActivity(MyCourseActivity.class);
                break;
            case R.id.ll_my_collection:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.ll_store_collection:
                startActivity(StoreCollectionActivity.class);
                break;
            case R.id.ll_history:
                startActivity(FootPrintActivity.class);
                break;
            case R.id.rl_to_be_completed:
                startActivity(ToBeCompletedActivity.class);
                break;
            case R.id.ll_to_be_evaluated:
                startActivity(ToBeEvaluatedActivity.class);
                break;
            case R.id.ll_completed:
                startActivity(CompletedActivity.class);
                break;
            case R.id.ll_refund:
                startActivity(RefundActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Only the code "200" counts as success. Any other code shows the server's msg in a toast and
     * leaves the views as they were.
     */
    @Override
    public void refreshSuccess(MineResp res) {
        if ("200".equals(res.getCode())) {
            // getList holds the UserInfo profile. When it is null, the avatar and nickname keep
            // their previous values.
            UserInfo userInfo = res.getList();
            if (userInfo != null) {
                // The default head image shows while loading and replaces a failed load.
                // dontAnimate turns off Glide's transition animation.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_default_head)
                        .error(R.drawable.ic_default_head)
                        .dontAnimate();
                // The user image field is a path appended to the server base address.
                Glide.with(mContext).load("http://app.server.example" + userInfo.getUserimage()).apply(options).into(ivUserHeader);
                tvUsername.setText(userInfo.getUsername());
            }
            // Rank is read from the reply itself, not from UserInfo, so it is set even when
            // getList is null.
            tvUserLevel.setText(res.getRank());
            // getData carries the counts: four order badges plus the course-collection,
            // store-collection and history numbers.
            MineResp.CollectionNum num = res.getData();
            if (num != null) {
                // Order badges in the row's order: to complete, to evaluate, completed, refund.
                obligationsBadgeCount.setBadgeCount(num.getOver());
                bvEvaluatedCount.setBadgeCount(num.getTip());
                bvCompletedCount.setBadgeCount(num.getCom());
                bvRefundCount.setBadgeCount(num.getRet());
                // Counts are shown as plain text through String.valueOf, so a count of 0 shows as
                // "0".
                tvCollectionNum.setText(String.valueOf(num.getColl_goods()));
                tvStoreCollectionNum.setText(String.valueOf(num.getColl_shop()));
                tvHistoryNum.setText(String.valueOf(num.getHistory()));
            }
        } else {
            // Prefixing "" makes a null msg show as the text "null" instead of throwing.
            showShortToast("" + res.getMsg());
        }
    }

    @Override
    public void refreshFailed(String errorMsg) {

    }

    /**
     * Lets the presenter bind its requests to this fragment's lifecycle, the same binding the bus
     * subscription uses.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
