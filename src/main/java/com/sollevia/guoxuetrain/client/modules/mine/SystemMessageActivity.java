/*
 * Shows the signed-in user's system notifications in a vertical list. initView sets up the header
 * and attaches an adapter built over the datas list. initPresenter asks NotifyPresenter for
 * notifications using the stored user id and token. refreshSuccess copies a successful result into
 * datas and shows or hides the empty-state label.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.SystemMessageAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.mine.SYSNotify;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.NotifyContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.NotifyPresenter;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统消息通知
 */
public class SystemMessageActivity extends BaseMVPActivity<NotifyContract.View, NotifyContract.Presenter>
        implements NotifyContract.View {


    @BindView(R.id.message_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    /**
     * Handed to the adapter once in initView and afterwards only cleared and refilled in place,
     * never reassigned, so the list given to the adapter stays the same object.
     */
    private java.util.List<SYSNotify> datas = new ArrayList<>();
    private SystemMessageAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initView() {

        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("系统消息");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // refreshSuccess dereferences adapter, so it has to exist before any result arrives.
        adapter = new SystemMessageAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    public void initPresenter() {
        HashMap<String, Object> map = new HashMap<>();
        // A missing preference falls back to an empty string, so the request is still sent, with
        // an empty uid or token.
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().notifys(map, true, true);
    }


    @Override
    public NotifyContract.Presenter createPresenter() {

        return new NotifyPresenter(this);
    }

    @Override
    public NotifyContract.View createView() {

        return this;
    }

    @Override
    public void refreshSuccess(BaseListStringResp<SYSNotify> baseResponse) {

        // getCode() must not return null, because equals is called on it; the code is compared as
        // the string "200".
        if (baseResponse.getCode().equals("200")) {
            java.util.List<SYSNotify> sysNotifies = baseResponse.getList();
            // A null list leaves the previous entries in datas untouched, and the empty label
            // below is then decided from those entries.
            if (sysNotifies != null) {
                datas.clear();
                datas.addAll(sysNotifies);
                adapter.notifyDataSetChanged();
            }
            // Decided from the adapter's count rather than from the response: 0 items shows
            // tvEmpty, and 3 items hide it.
            if (adapter.getItemCount() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // Concatenating with "" turns the message into a String, so a null message is shown as
            // the text null.
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {

        // Gives callers the RxLifecycle transformer of this activity so their observables are
        // bound to its lifecycle.
        return this.<T>bindToLifecycle();
    }
}
