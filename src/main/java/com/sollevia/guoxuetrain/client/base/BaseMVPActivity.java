package com.sollevia.guoxuetrain.client.base;

import android.os.Bundle;

import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;

/**
 * Screen with a presenter. The presenter is created and given its view before initView, and
 * initPresenter (which usually loads the first data) runs after initView.
 */
public abstract class BaseMVPActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * 初始化数据请求（在initView之后调用）
     */
    public abstract void initPresenter();

    public abstract P createPresenter();

    public abstract V createView();
}
