/*
 * Base screen class. onCreate sets the subclass layout, binds views, registers with AppManager and
 * then calls initView; onDestroy undoes these steps. Runtime permissions go through a
 * PermissionRequest object wired to this activity's calls, and results are fed back from
 * onRequestPermissionsResult. loginOut ties AppManager and the preferences together to drop every
 * screen and the stored login before opening LoginActivity.
 */
package com.sollevia.guoxuetrain.client.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.AppManager;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.ui.LoginActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Base of every screen: sets the layout, binds views, registers with AppManager, and offers the
 * header, toast, progress dialog, runtime permission and log-out helpers.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this in onCreate; subclasses use it as their Context.
     */
    protected Context mContext;

    private Unbinder unbinder;
    /**
     * Created on first use and reused for every later message.
     */
    private ProgressDialog progressDialog;

    /**
     * Connects the shared permission logic to this activity: its Context, the rationale check, the
     * system request and start-for-result.
     */
    private final PermissionRequest permissions = new PermissionRequest() {
        @Override
        Context context() {
            return BaseActivity.this;
        }

        @Override
        boolean shouldShowRationale(String perm) {
            return ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, perm);
        }

        @Override
        void request(String[] perms, int requestCode) {
            // The system sends the outcome to onRequestPermissionsResult below, which passes it
            // back to this object.
            ActivityCompat.requestPermissions(BaseActivity.this, perms, requestCode);
        }

        @Override
        void startForResult(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must come after setContentView so the annotated views exist to be found.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Registered before initView, so AppManager can reach the screen as soon as it is built.
        AppManager.getAppManager().addActivity(this);
        // Runs last, so subclasses can use bound views and mContext.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing before the window goes away.
        stopProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            // Unbinding clears the bound view fields.
            unbinder.unbind();
        }
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置标题栏标题（tv_header_title）
     */
    public void setHeaderTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_header_title);
        // Layouts without this id are silently skipped.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置标题栏左/右图标（iv_header_left / iv_header_right）
     *
     * @param position 位置
     * @param resId    图片资源
     * @param hide     true时隐藏该图标
     * @param listener 点击事件
     */
    public void setHeaderImage(Constants.Position position, int resId, boolean hide, View.OnClickListener listener) {
        int viewId;
        switch (position) {
            case LEFT:
                viewId = R.id.iv_header_left;
                break;
            case RIGHT:
                viewId = R.id.iv_header_right;
                break;
            default:
                // Any Position other than LEFT or RIGHT changes nothing.
                return;
        }
        ImageView imageView = findViewById(viewId);
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(resId);
        imageView.setVisibility(hide ? View.GONE : View.VISIBLE);
        // A null listener removes any earlier click handler.
        imageView.setOnClickListener(listener);
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框
     */
    public void startProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Touching outside does not close it; only stopProgressDialog or the back key does.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // Calling again while it is showing only updates the message.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 检查权限，全部已授予时直接回调hasPermission，否则向系统申请（必要时先说明原因）
     *
     * @param rationale   申请说明
     * @param requestCode 请求码
     * @param perms       权限
     * @param callback    结果回调
     */
    public void performCodeWithPermission(String rationale, int requestCode, String[] perms, PermissionCallback callback) {
        permissions.perform(rationale, requestCode, perms, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // super runs first, then the result goes to the shared permission logic for this request
        // code.
        permissions.onResult(requestCode, perms, grantResults);
    }

    /**
     * 权限被永久拒绝时，提示去应用设置页开启
     */
    public void alertAppSetPermission(String message, int requestCode) {
        permissions.alertAppSetPermission(message, requestCode);
    }

    /**
     * 登录失效：清除登录信息，关闭所有页面并跳转登录
     */
    public void loginOut() {
        // This screen is finished too. startActivity still works below because finish() takes
        // effect later, and LoginActivity adds itself to the emptied stack in its own onCreate.
        AppManager.getAppManager().finishAllActivity();
        BaseApplication.getSharedPreferences().clear();
        // Written after clear() so the flag is explicitly false rather than simply absent.
        BaseApplication.getSharedPreferences().putBoolean("isLogin", false);
        Intent intent = new Intent(this, LoginActivity.class);
        // Tells LoginActivity it was opened by a log-out.
        intent.putExtra("from", "Login");
        startActivity(intent);
    }

    /**
     * 权限申请结果
     */
    public interface PermissionCallback {
        void hasPermission(List<String> allPerms);

        /**
         * Receives the denied and granted permissions separately. The flag says whether any denial
         * was permanent.
         */
        void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean hasPermanentlyDenied);
    }
}
