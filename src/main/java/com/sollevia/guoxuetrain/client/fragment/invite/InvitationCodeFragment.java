/*
 * Loads the user's invite code, shows it as a QR image, and shares it with an editable title and
 * text through WeChatShareUtil or the Tencent QQ SDK. initView sets the default share texts and
 * calls refresh(), whose reply reaches refreshSuccess, where mCode and mBitmap are set. Invite()
 * does nothing until mBitmap exists. It then takes the edited title and content, scales the QR
 * bitmap for the share card and opens a bottom popup whose buttons are wired in getChildView. A
 * TextWatcher caps the content field at limit characters, and QQ share results return through
 * onActivityResult to qqShareListener.
 */
package com.sollevia.guoxuetrain.client.fragment.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.qrcode.utils.DecodeUtils;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPFragment;
import com.sollevia.guoxuetrain.client.bean.mine.InviteCode;
import com.sollevia.guoxuetrain.client.bean.mine.InviteRewards;
import com.sollevia.guoxuetrain.client.mvp.contract.InviteContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.InvitePresenter;
import com.sollevia.guoxuetrain.client.qq.ThreadManager;
import com.sollevia.guoxuetrain.client.utils.CommonUtil;
import com.sollevia.guoxuetrain.client.widget.popup.CommonPopupWindow;
import com.sollevia.guoxuetrain.client.wxapi.WeChatShareUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请码Fragment
 */
public class InvitationCodeFragment extends BaseMVPFragment<InviteContract.View, InviteContract.Presenter> implements CommonPopupWindow.ViewInterface, InviteContract.View {
    public static final String TAG = "InvitationCodeFragment";
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.et_share_title)
    EditText etShareTitle;
    @BindView(R.id.tv_share_intro)
    TextView tvShareIntro;
    @BindView(R.id.et_share_content)
    EditText etShareContent;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    /**
     * Invite code from the server; getChildView puts it in front of the shared text.
     */
    private String mCode;
    /**
     * Full-size QR image of mCode, null until refreshSuccess creates it.
     */
    private Bitmap mBitmap;
    private CommonPopupWindow popupWindow;
    private WeChatShareUtil weChatShareUtil;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    /**
     * 150x150 copy of mBitmap used as the share thumbnail.
     */
    private Bitmap shareBitmap;
    /**
     * Never changed here, so QQ shares use the default type and the cancel toast in
     * qqShareListener always shows.
     */
    private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    /**
     * Sent as the "cflag" value of the QQ share bundle.
     */
    private int mExtarFlag = 0x00;
    int before_length;//变动之前字数
    int insert_length;//输入或者粘贴的字数
    private int limit = 200;//最大字数
    int cursor = 0;//光标位置

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invitation_code;
    }

    @Override
    protected void initView() {
        // Default share link, title and text; Invite() overwrites the title and text with any
        // non-empty user input.
        weChatShareUtil = WeChatShareUtil.getInstance(mContext);
        shareUrl = "http://share.example/home/pub/invites";
        shareTitle = "快乐教育，尽在云学π教育平台";
        shareContent = "选择云学π平台，分享教育心得";

        refresh();
        etShareContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit.
                before_length = s.length();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The start of the edit becomes the insertion point that over-limit trimming
                // measures from; count is how many characters were put there, replacing before.
                cursor = start;
                insert_length = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter in step with the field, e.g. "150/200".
                int after_length = s.length();
                tvTextLength.setText(after_length + "/" + limit);

                // Worked trim: 190 characters plus 30 pasted at position 50 give 220, so d_value
                // is 20, st is 50 + (30 - 20) = 60 and en is 80. The last 20 pasted characters are
                // removed and the first 10 stay, leaving exactly 200.
                if (after_length > limit) {//如果超出限制的长度
                    int d_value = after_length - limit;//超出的长度
                    int d_num = insert_length;//输入或者粘贴的数据长度
                    int st = cursor + (d_num - d_value);// 超出位置的第一个字符的索引
                    int en = cursor + d_num;// 超出位置的最后一个字符的索引

                    // Deleting from s runs this watcher again, but the length is then equal to
                    // limit, so the nested call only updates the counter.
                    Editable s_new = s.delete(st, en);

                    // setText fires the watcher once more with the same 200-character text, which
                    // again is not over the limit.
                    etShareContent.setText(s_new.toString());
                    // Puts the cursor just after the kept part of the insert.
                    etShareContent.setSelection(st);
                    showShortToast("已超出最大字数限制");

                }

            }
        });

    }

    /**
     * Asks the presenter for the invite code, with uid and token from shared preferences; the
     * result arrives in refreshSuccess.
     */
    private void refresh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId", ""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token", ""));
        getPresenter().inivteCode(map, true, true);
    }
    @Override
    public InviteContract.Presenter createPresenter() {
        return new InvitePresenter(mContext);
    }

    @Override
    public InviteContract.View createView() {
        return this;
    }

    /**
     * Bound to btn_invite. Titles over 20 characters are refused, and an empty title or content
     * field keeps the default from initView.
     */
    @OnClick(R.id.btn_invite)
    public void Invite() {
        String title = etShareTitle.getText().toString();
        String content = etShareContent.getText().toString();
        if (title.length()>20) {
            showShortToast("最多可输入20字");
        } else {
            if (!TextUtils.isEmpty(title)) {
                shareTitle = title;
            }

            if (!TextUtils.isEmpty(content)) {
                shareContent = content;
            }

            // Without a QR bitmap, that is before the code has loaded, the click does nothing.
            if (null != mBitmap) {
                shareBitmap = Bitmap.createScaledBitmap(mBitmap, 150, 150, true);
                // A new popup is built only when none is on screen, so repeated taps do not stack
                // popups.
                if (null != shareBitmap && (popupWindow == null || !popupWindow.isShowing())) {
                    View upView = LayoutInflater.from(mContext).inflate(R.layout.popup_share_up, null);
                    //测量View的宽高
                    CommonUtil.measureWidthAndHeight(upView);
                    // The popup height is the measured height of the inflated layout, so it fits
                    // its content at full width; the background dims to 0.5.
                    popupWindow = new CommonPopupWindow.Builder(mContext)
                            .setView(R.layout.popup_share_up)
                            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                            .setBackGroundLevel(0.5f)
                            .setAnimationStyle(R.style.AnimUp)
                            .setViewOnclickListener(this)
                            .create();
                    popupWindow.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                }
            }

        }
    }

    /**
     * Called by CommonPopupWindow with the inflated popup view. It wires the three share buttons,
     * each of which sends mCode with shareContent and then closes the popup.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_share_up:
                // mCode goes inside the brackets, ahead of the share text chosen in Invite().
                final String content = "我的邀请码[" + mCode + "]，" + shareContent;
                RadioButton rbWx = view.findViewById(R.id.rb_share_weixin);
                RadioButton rbFriends = view.findViewById(R.id.rb_share_friends);
                RadioButton rbShareQq = view.findViewById(R.id.rb_share_QQ);
                rbWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0：分享到微信会话
                        weChatShareUtil.shareUrl(shareUrl, "" + shareTitle, shareBitmap, content, 0);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });
                rbFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1：分享到朋友圈
                        weChatShareUtil.shareUrl(shareUrl, "" + shareTitle, shareBitmap, content, 1);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });
                // The QQ share is described by a Bundle of SDK keys. shareBitmap is not used, and
                // the image URL list stays empty.
                rbShareQq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle params = new Bundle();
                        params.putString("title", "" + shareTitle);
                        params.putString("targetUrl", shareUrl);
                        params.putString("summary", content);
                        params.putString("appName", getResources().getString(R.string.app_name));
                        params.putInt("req_type", shareType);
                        params.putInt("cflag", mExtarFlag);

                        ArrayList<String> imgUrls = new ArrayList<String>();
                        params.putStringArrayList("imageUrl", imgUrls);
                        doShareToQQ(params);
                        if (null != popupWindow) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    /**
     * On code "200", the view field becomes mCode, and a non-empty code is encoded into the QR
     * bitmap shown in ivQrcode. Other codes show the server message.
     */
    @Override
    public void refreshSuccess(InviteCode baseResponse) {
        if (baseResponse.getCode().equals("200")) {
            mCode = baseResponse.getView();
            if (!TextUtils.isEmpty(mCode)) {
                mBitmap = DecodeUtils.Create2DCode(mCode);
                if (null != mBitmap) {
                    ivQrcode.setImageBitmap(mBitmap);
                }
            }
        } else {
            showShortToast("" + baseResponse.getMsg());
        }
    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void refreshRewardsSuccess(InviteRewards baseResponse) {

    }

    @Override
    public void refreshRewardsFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }



    /**
     * Receives QQ share outcomes, both from shareToQQ and from results forwarded in
     * onActivityResult, and reports them as toasts.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                Toast.makeText(mContext, "用户取消分享", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Log.i("TAG", "shareErr:" + e.errorMessage);
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Posts the share to ThreadManager's main handler and skips it when the application holds no
     * Tencent instance.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != BaseApplication.getTencent()) {
                    BaseApplication.getTencent().shareToQQ(getActivity(), params, qqShareListener);
                }
            }
        });
    }

    /**
     * Forwards activity results to the Tencent SDK so qqShareListener gets the share outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

}
