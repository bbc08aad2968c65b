/*
 * One form binds an account for the signed-in user: Alipay, WeChat, Weibo or a bank card, chosen
 * by the "from" intent extra. initView reads that extra and the optional Name and Account extras
 * to fill the fields and pick a title. The bind button checks both fields, builds a request map
 * whose keys depend on the same "from" value and passes it to BindPresenter. The result comes back
 * through refreshSuccess, which on success posts a BIND_ACCOUNT event and closes the screen.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.BindContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.BindPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * 支付宝、微信绑定页面
 */
public class BindActivity extends BaseMVPActivity<BindContract.View, BindContract.Presenter> implements BindContract.View {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_bind)
    Button btnBind;

    private String from;
    private String fromName;
    private String fromAccount;
    private String name;
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView() {
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The "from" value stored here is read again on every bind click. Only Alipay, WeChat,
        // Weibo and Pda get a title here and a request on submit; any other value keeps the
        // layout's default title, and the button then does nothing after validation.
        from = getIntent().getStringExtra("from");
        fromName = getIntent().getStringExtra("Name");
        fromAccount = getIntent().getStringExtra("Account");
        // Fields are prefilled only when the caller passes non-empty values; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(fromName)) {
            etName.setText(fromName);
        }
        if (!TextUtils.isEmpty(fromAccount)) {
            etAccount.setText(fromAccount);
        }
        if (from.equals("Alipay")) {
            setHeaderTitle("绑定支付宝");
        } else if (from.equals("WeChat")) {
            setHeaderTitle("绑定微信");
        } else if (from.equals("Weibo")) {
            setHeaderTitle("绑定微博");
        } else if (from.equals("Pda")) {
            setHeaderTitle("绑定银行卡");
        }
    }

    @OnClick(R.id.btn_bind)
    public void OnClick(View view) {
        name = etName.getText().toString();
        account = etAccount.getText().toString();
        // Name is checked before account, so with both empty only the name prompt appears; neither
        // value gets any format check.
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入姓名");
        } else if (TextUtils.isEmpty(account)) {
            showShortToast("请输入账号");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // uid and token are read from shared preferences on each click, so the request always
            // uses the currently stored login.
            map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
            map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));

            // Each type has its own key prefix: Alipay sends zfb_name and zfb_card to bindAlipay,
            // WeChat sends wx_ keys to bindWx, Pda sends zs_ keys to bindUnionpay, and Weibo sends
            // wb_ keys to bindWeibo.
            if (from.equals("Alipay")) {
                map.put("zfb_name", name);
                map.put("zfb_card", account);
                getPresenter().bindAlipay(map, true, true);
            } else if (from.equals("WeChat")) {
                map.put("wx_name", name);
                map.put("wx_card", account);
                getPresenter().bindWx(map, true, true);
            } else if (from.equals("Pda")) {
                map.put("zs_name", name);
                map.put("zs_card", account);
                getPresenter().bindUnionpay(map, true, true);
            } else if (from.equals("Weibo")) {
                map.put("wb_name", name);
                map.put("wb_card", account);
                getPresenter().bindWeibo(map, true, true);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public BindContract.Presenter createPresenter() {
        return new BindPresenter(this);
    }

    @Override
    public BindContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {
        // Success is the string code "200". Any other code only shows the server message and
        // leaves the form open for another try. On success, BIND_ACCOUNT is posted to RxBus before
        // finish, so subscribers learn that a binding changed.
        if (baseResponse.getCode().equals("200")) {
            showShortToast("" + baseResponse.getMsg());
            RxBus.getDefault().post(new ActionEvent("BIND_ACCOUNT"));
            finish();
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }
}
