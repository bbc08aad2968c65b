/*
 * Edits one profile value, chosen by the "from" intent extra, and submits it through
 * UpNickPresenter. initView reads "from" and "Content", sets the title, and either prefills the
 * field with the current value or shows a matching hint. The header's 完成 button runs OnClick,
 * which validates the text and sends uid, token and the new value. refreshSuccess handles the
 * reply. The "from" extra is required, because each of these steps calls equals on it without a
 * null check.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.mvp.contract.UpNickContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.UpNickPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.sollevia.guoxuetrain.client.utils.CheckUtils;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

public class UpdateNickActivity extends BaseMVPActivity<UpNickContract.View, UpNickContract.Presenter>
        implements UpNickContract.View {


    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvHeaderEditEdit;
    @BindView(R.id.et_Username)
    EditText etUsername;
    @BindView(R.id.iv_etUsername_cancel)
    ImageView ivEtUsernameCancel;
    @BindView(R.id.lative_photo_setings)
    LinearLayout lativePhotoSetings;

    /**
     * Set once in initView from the intent and read again by OnClick to pick the validation and
     * the request.
     */
    private String from;
    private String content;
    /**
     * Holds the text read by the most recent OnClick.
     */
    private String username;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_update_nick;
    }

    @Override
    protected void initView() {
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);

        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeaderEditEdit.setText("完成");
        // getStringExtra returns null when an extra is absent, which is allowed for Content but
        // not for from.
        from = getIntent().getStringExtra("from");
        content = getIntent().getStringExtra("Content");
        // "Nickname" and "Mobile" have their own titles; every other value is titled as email.
        if (from.equals("Nickname")) {
            tvHeaderEditTitle.setText("昵称");
        } else if (from.equals("Mobile")) {
            tvHeaderEditTitle.setText("手机号");
        } else {
            tvHeaderEditTitle.setText("邮箱");
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing Content extra also takes the
        // hint branch.
        if (!TextUtils.isEmpty(content)) {
            etUsername.setText(content);
            // Places the cursor after the prefilled text; for content "abc" the selection is 3.
            etUsername.setSelection(content.length());
        } else {
            // Only Nickname, Email and Mobile get a hint; any other from value leaves the field
            // without one.
            if (from.equals("Nickname")) {
                if (TextUtils.isEmpty(content)) {
                    etUsername.setHint("请输入昵称");
                }
            } else if (from.equals("Email")) {
                if (TextUtils.isEmpty(content)) {
                    etUsername.setHint("请输入邮箱");
                }
            }else if (from.equals("Mobile")) {
                if (TextUtils.isEmpty(content)) {
                    etUsername.setHint("请输入手机号");
                }
            }
        }
    }

    @OnClick(R.id.tv_headerEdit_Edit)
    public void OnClick() {
        username = etUsername.getText().toString();
        // Empty text only raises a toast. The nickname case gets its own message, and every other
        // from value gets the email one.
        if (TextUtils.isEmpty(username)) {
            if (from.equals("Nickname")) {
                showShortToast("请输入用户名");
            } else {
                showShortToast("请输入邮箱");
            }
        } else {
            // Email input must pass CheckUtils.checkEmail before any request is built; other
            // values skip the format check.
            if (from.equals("Email")) {
                if (!CheckUtils.checkEmail(username)) {
                    showShortToast("请输入正确的邮箱格式");
                } else {
                    // The request carries the stored uid and token, each defaulting to "" when
                    // absent, plus the edited value under a key chosen by from.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                    map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                    if (from.equals("Nickname")) {
                        map.put("nickname",username);
                        getPresenter().upNickname(map, true, true);
                    } else if (from.equals("Email")) {
                        map.put("mail", username);
                        getPresenter().upEmail(map, true, true);
                    }
                }
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
                map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
                // Nickname is sent under the key nickname through upNickname.
                if (from.equals("Nickname")) {
                    map.put("nickname",username);
                    getPresenter().upNickname(map, true, true);
                } else if (from.equals("Email")) {
                    map.put("mail", username);
                    getPresenter().upEmail(map, true, true);
                }
            }
        }
    }


    @OnClick(R.id.iv_etUsername_cancel)
    public void clear() {
        // Only empties the field; nothing is sent.
        etUsername.setText("");
    }

    /**
     * Nothing is loaded when the screen opens; requests start only from OnClick.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public UpNickContract.Presenter createPresenter() {

        return new UpNickPresenter(this);
    }

    @Override
    public UpNickContract.View createView() {

        return this;
    }

    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {

        // On "200" the activity posts an UPDATE_USERINFO event on the RxBus and closes. On any other
        // code it stays open and shows the server message.
        if (baseResponse.getCode().equals("200")) {
            showShortToast( "修改成功");
            RxBus.getDefault().post(new ActionEvent(RxConstants.UPDATE_USERINFO));
            finish();
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    /**
     * A failed request leaves the screen open with the entered text unchanged, so the user can tap
     * 完成 again.
     */
    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {

        return this.<T>bindToLifecycle();
    }
}
