/*
 * Shows platform notifications in a vertical list. initView attaches a SystemMessageAdapter over
 * the datas list, and initPresenter requests the notices with the stored user id and token. A
 * "200" reply with a non-null list replaces the entries shown; a null list leaves them as they
 * were. The screen has no empty-state text, and other codes show the server message as a toast.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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

/*******************************************************************************
 * Description: 平台通知
 *******************************************************************************/
public class PlatformNotifyActivity extends BaseMVPActivity<NotifyContract.View, NotifyContract.Presenter> implements NotifyContract.View {
    @BindView(R.id.notify_recyclerView)
    RecyclerView mRecyclerView;
    private SystemMessageAdapter adapter;
    /**
     * Given to the adapter's constructor and refilled in place by refreshSuccess.
     */
    private List<SYSNotify> datas = new ArrayList<>();

    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_notify;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("平台通知");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SystemMessageAdapter(mContext, datas);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        // Both flags go to NotifyPresenter as they are, and it decides what they do.
        getPresenter().notifys(map,true,true);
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
        if (baseResponse.getCode().equals("200")) {
            // Entries come from getList on the generic list response, unlike the getData used by
            // the other list screens here.
            List<SYSNotify> sysNotifies = baseResponse.getList();
            if (sysNotifies != null) {
                // Clearing happens only inside the null check, so a reply without a list keeps the
                // rows already on screen.
                datas.clear();
                datas.addAll(sysNotifies);
                adapter.notifyDataSetChanged();
            }

        }else {
            // A missing message is shown as the text "null", since it is joined to an empty
            // string.
            showShortToast(""+baseResponse.getMsg());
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
