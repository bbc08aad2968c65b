/*
 * Shows the user's current avatar and lets them replace it with a gallery pick or a camera shot.
 * Tapping the upload text opens a bottom popup whose items ask for storage (and, for the camera,
 * camera) permission, then open PictureSelector with 1:1 cropping. onActivityResult previews the
 * cropped file and uploads it as multipart with uid and token; uploadSuccess then passes the
 * returned picture path to upHeader. When that reply has code "200" the selector cache is deleted
 * and an "UPDATE_HEADER" event is posted on RxBus. uid and token are read once in initView and
 * reused by both requests.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseActivity;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.Upload;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.contract.UpHeaderContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.UpHeaderPresenter;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.utils.CommonUtil;
import com.sollevia.guoxuetrain.client.widget.popup.CommonPopupWindow;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人头像
 */
public class UserHeaderActivity extends BaseMVPActivity<UpHeaderContract.View, UpHeaderContract.Presenter> implements CommonPopupWindow.ViewInterface, UpHeaderContract.View {
    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;
    /**
     * Set to the image type in initView and used by takePhoto.
     */
    private int chooseMode;
    /**
     * Both selectors crop with this 1:1 ratio.
     */
    private int aspect_ratio_x = 1, aspect_ratio_y = 1;
    private int themeId;
    private boolean mode = false;
    /**
     * Request code shared by the gallery and camera permission flows; RC_SETTINGS_SCREEN is passed
     * when the user must go to app settings.
     */
    private static final int PERMISSION_REQUEST = 100;
    private static final int RC_SETTINGS_SCREEN = 101;
    private CommonPopupWindow popupWindow;
    /**
     * Replaced as a whole by each picker result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * uid and token come from shared preferences; header is the relative image path received as
     * the "Header" extra.
     */
    private String uid, token, header;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_header;
    }

    @Override
    protected void initView() {
        themeId = R.style.picture_default_style;
        chooseMode = PictureMimeType.ofImage();
        setHeaderImage(Constants.Position.LEFT, R.drawable.icon_back, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle("个人头像");
        uid = BaseApplication.getSharedPreferences().getString("userId", "");
        token = BaseApplication.getSharedPreferences().getString("token", "");
        // The extra is appended to a fixed host prefix to build the image address loaded below.
        header = getIntent().getStringExtra("Header");
        // The same drawable serves as placeholder while loading and as the image on error, with no
        // fade.
        RequestOptions options = new RequestOptions().dontAnimate()
                .error(R.drawable.draw_image_placeholder)
                .placeholder(R.drawable.draw_image_placeholder);
        Glide.with(mContext).load("http://images.example" + header).apply(options).into(ivUserHeader);
    }

    @OnClick(R.id.tv_up_header)
    public void onViewClicked() {
        showPopup();
    }

    public void showPopup() {
        // A new popup is built only when none is showing, so tapping again while it is open does
        // nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // This inflated copy is used only to measure the height; the popup inflates its own
            // view from the same layout id.
            View upView = LayoutInflater.from(this).inflate(R.layout.popup_up, null);
            //测量View的宽高
            CommonUtil.measureWidthAndHeight(upView);
            // Passing this as listener makes the popup call getChildView with its view, where the
            // three buttons are wired.
            popupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_up)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, upView.getMeasuredHeight())
                    .setBackGroundLevel(0.9f)
                    .setAnimationStyle(R.style.AnimUp)
                    .setViewOnclickListener(this)
                    .create();
            // Anchored to the content root and shown at the bottom edge.
            popupWindow.showAtLocation(this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * 第一次Request选择照片
     */
    private void picturePermissions() {
        // The gallery flow needs storage access only; cameraPermissions adds CAMERA.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        performCodeWithPermission(getString(R.string.rationale_camera), PERMISSION_REQUEST, perms,
                new BaseActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allPerms) {
                        selectPhotos();
                    }

                    @Override
                    public void noPermission(List<String> deniedPerms, List<String> grantedPerms,
                                             Boolean hasPermanentlyDenied) {
                        // If the denial is not permanent nothing happens, and the user can tap
                        // again to be asked again.
                        if (hasPermanentlyDenied) {
                            alertAppSetPermission(getString(R.string.rationale_ask_again), RC_SETTINGS_SCREEN);
                        }
                    }
                });
    }

    private void selectPhotos() {
        // Results return to onActivityResult under CHOOSE_REQUEST; cropping must stay on because
        // that handler reads the cut path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 第一次Request拍照
     */
    private void cameraPermissions() {
        // Same request codes as the gallery flow, so both end in the same onActivityResult branch.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        performCodeWithPermission(getString(R.string.rationale_camera), PERMISSION_REQUEST, perms,
                new BaseActivity.PermissionCallback() {
                    @Override
                    public void hasPermission(List<String> allPerms) {
                        takePhoto();
                    }

                    @Override
                    public void noPermission(List<String> deniedPerms, List<String> grantedPerms,
                                             Boolean hasPermanentlyDenied) {
                        if (hasPermanentlyDenied) {
                            alertAppSetPermission(getString(R.string.rationale_ask_again), RC_SETTINGS_SCREEN);
                        }
                    }
                });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // chooseMode is PictureMimeType.ofImage(), as for the gallery: only a photo is cropped.
        PictureSelector.create(this)
                .openCamera(chooseMode)
                .theme(themeId)
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only popup_up is handled; any other layout id gets no listeners.
        switch (layoutResId) {
            case R.layout.popup_up:
                TextView tvCamera = view.findViewById(R.id.tv_select_camera);
                TextView tvPhotos = view.findViewById(R.id.tv_select_photos);
                TextView tvCancel = view.findViewById(R.id.tv_select_cancel);
                tvPhotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The permission request starts before the popup is dismissed; the picker
                        // opens later from the callback.
                        picturePermissions();
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                tvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cameraPermissions();
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public UpHeaderContract.Presenter createPresenter() {
        return new UpHeaderPresenter(this);
    }

    @Override
    public UpHeaderContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseStringRes baseResponse) {
        // As elsewhere, success is the string code "200".
        if (baseResponse.getCode().equals("200")) {
            showShortToast(baseResponse.getMsg() + "");
            // The local crop cache is removed only after the server accepted the new header.
            deleteCacheFile();
            // Posted so other screens listening for "UPDATE_HEADER" can reload the avatar.
            RxBus.getDefault().post(new ActionEvent("UPDATE_HEADER"));
        } else {
            showShortToast(baseResponse.getMsg() + "");
        }
    }

    private void deleteCacheFile() {
        // Asks for write access again; if granted the selector cache directory is deleted, if
        // refused a toast explains it, and errors are ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(UserHeaderActivity.this);
                        } else {
                            Toast.makeText(UserHeaderActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Nothing is shown on failure; the preview from onActivityResult stays on screen.
     */
    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void uploadSuccess(Upload upload) {
        // The upload reply uses status 1 for success, unlike the "200" codes of the other replies;
        // getPic is the stored path sent as "head".
        if (upload.getStatus() == 1) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("uid", uid);
            map.put("token", token);
            map.put("head", upload.getPic());
            // Second request: records the uploaded picture as the user's header.
            getPresenter().upHeader(map, true, true);
        } else {
            showShortToast(upload.getMsg() + "");
        }
    }

    @Override
    public void uploadFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current image and list
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 注意：音视频除外
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                        // The preview loads the cropped file right away, before the server has
                        // answered.
                        Glide.with(mContext).load(media.getCutPath()).into(ivUserHeader);
                        File file = new File(media.getCutPath());
                        // Each selected item is uploaded in its own request.
                        uploadImage(file);
                    }
                    break;
            }
        }
    }

    private void uploadImage(File file) {
        // The file body is typed multipart/form-data, while uid and token go as text/plain parts
        // in the params map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody uidBody = RequestBody.create(MediaType.parse("text/plain"), uid);
        RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("uid", uidBody);
        params.put("token", tokenBody);
        // The file is sent under the form field "file" with its own file name.
        MultipartBody.Part filedata = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        getPresenter().uploadImage(params, filedata, false, false);
    }
}
