/*
 * Shows the signed-in user's invitation and consumption reward totals and lets the user start a
 * withdrawal. initView sends the stored user id and token to the presenter, then fills two lists
 * with one shared list of integers. The presenter answers through refreshRewardsSuccess, which
 * writes the totals into the text views when the response code is "200" and shows the server
 * message otherwise. createPresenter and createView link the presenter to this fragment.
 * bindLifecycle lets the presenter tie its streams to the fragment's lifecycle.
 */
package com.sollevia.guoxuetrain.client.fragment.invite;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ConsumptionAdapter;
import com.sollevia.guoxuetrain.client.adapter.InvitationAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.mine.InviteCode;
import com.sollevia.guoxuetrain.client.bean.mine.InviteRewards;
import com.sollevia.guoxuetrain.client.modules.mine.WithdrawActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.InviteContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.InvitePresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteRewardsFragment extends BaseMVPFragment<InviteContract.View, InviteContract.Presenter> implements InviteContract.View {

    @BindView(R.id.invitation_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.consume_recyclerView)
    RecyclerView consumeRecyclerView;
    @BindView(R.id.tv_rewards_money)
    TextView tvRewardsMoney;
    @BindView(R.id.tv_consume_money)
    TextView tvConsumeMoney;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_invite_person)
    TextView tvInvitePerson;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_invite_more)
    TextView tvInviteMore;
    @BindView(R.id.tv_consume_more)
    TextView tvConsumeMore;

    private InvitationAdapter invitationAdapter;
    private ConsumptionAdapter consumptionAdapter;
    /**
     * Feeds both adapters. It is a field that is never cleared, so each run of initView appends
     * another 0, 1, 2.
     */
    private List<Integer> datas = new ArrayList<>();

    public static final String TAG = "InviteRewardsFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite_rewards;
    }

    @Override
    protected void initView() {
        // The request map carries "uid" and "token" from shared preferences; either one is sent as
        // an empty string when it has not been stored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // Sent before the lists are built; the reply arrives later through refreshRewardsSuccess
        // or refreshRewardsFailed.
        getPresenter().inivteRewards(map, true, true);
        // Adds the integers 0, 1 and 2, so each list starts with three rows.
        for (int i = 0; i < 3; i++) {
            datas.add(i);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        invitationAdapter = new InvitationAdapter(mContext);
        invitationAdapter.addDatas(datas);
        mRecyclerView.setAdapter(invitationAdapter);

        consumeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        consumptionAdapter = new ConsumptionAdapter(mContext);
        // The consumption adapter gets the same list object as the invitation adapter.
        consumptionAdapter.addDatas(datas);
        consumeRecyclerView.setAdapter(consumptionAdapter);
    }

    @Override
    public InviteContract.Presenter createPresenter() {
        return new InvitePresenter(mContext);
    }

    @Override
    public InviteContract.View createView() {
        // Returning this lets the presenter call the refresh methods below.
        return this;
    }

    @OnClick(R.id.tv_withdraw)
    public void withdraw() {
        startActivity(WithdrawActivity.class);
    }

    @Override
    public void refreshSuccess(InviteCode baseResponse) {

    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void refreshRewardsSuccess(InviteRewards baseResponse) {
        // The code is compared as a string, so only the exact text "200" counts as success.
        if (baseResponse.getCode().equals("200")) {
            // The labels mean "invitation reward:" and "consumption reward:". Each amount is
            // followed by the yuan sign.
            tvRewardsMoney.setText("邀请奖励：" + baseResponse.getYao() + "元");
            tvConsumeMoney.setText("消费奖励：" + baseResponse.getXiao() + "元");
            String balance = baseResponse.getBalance();
            // Both null and "" show "0.00". A balance such as "12.5" is shown as it is.
            if (TextUtils.isEmpty(balance)) {
                tvWithdrawMoney.setText("0.00");
            } else {
                tvWithdrawMoney.setText(baseResponse.getBalance() + "");
            }
            // Concatenating with "" turns any value into text; a null value would appear as
            // "null".
            tvInvitePerson.setText(baseResponse.getPerson() + "");
        } else {
            // On any code other than "200", the server's message is shown in a short toast.
            showShortToast(baseResponse.getMsg() + "");
        }

    }

    @Override
    public void refreshRewardsFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Uses the base fragment's lifecycle transformer, so the presenter's streams stop with the
        // fragment.
        return bindToLifecycle();
    }
}
