package com.sollevia.guoxuetrain.client.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.constants.Constants;
import com.sollevia.guoxuetrain.client.mvp.BasePresenter;
import com.sollevia.guoxuetrain.client.mvp.BaseView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with a presenter: inflates its layout, binds views, attaches the presenter, then hands
 * the saved state to onCreateSavedInstanceState before initView. Also offers toast, header title
 * and runtime permission helpers.
 */
public abstract class BaseMVPFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {

    protected Context mContext;

    private P presenter;
    private Unbinder unbinder;
    private View rootView;

    private int permissionRequestCode;
    private PermissionCallback permissionCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(createView());
        }
        onCreateSavedInstanceState(savedInstanceState);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        onSavedInstanceState(outState);
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutResource();

    /**
     * 初始化控件（视图绑定、presenter创建之后调用）
     */
    protected abstract void initView();

    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return presenter;
    }

    /**
     * 视图创建时调用，参数为onCreateView收到的savedInstanceState
     */
    protected void onCreateSavedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * 保存状态时调用
     */
    protected void onSavedInstanceState(Bundle bundle) {
    }

    public void showShortToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置标题栏标题（tv_header_title），position为标题的对齐位置
     */
    public void setHeaderTitle(String title, Constants.Position position) {
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_header_title);
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        switch (position) {
            case LEFT:
                tvTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case RIGHT:
                tvTitle.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                tvTitle.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * 检查权限，全部已授予时直接回调hasPermission，否则向系统申请（必要时先说明原因）
     */
    public void performCodeWithPermission(String rationale, final int requestCode, final String[] perms, final PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(mContext, perm) == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted);
            return;
        }
        permissionRequestCode = requestCode;
        permissionCallback = callback;

        boolean showRationale = false;
        for (String perm : denied) {
            if (shouldShowRequestPermissionRationale(perm)) {
                showRationale = true;
            }
        }
        if (showRationale) {
            final List<String> deniedPerms = denied;
            final List<String> grantedPerms = granted;
            new AlertDialog.Builder(mContext)
                    .setTitle("权限申请")
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(perms, requestCode);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback = null;
                            callback.noPermission(deniedPerms, grantedPerms, false);
                        }
                    })
                    .show();
        } else {
            requestPermissions(perms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback == null || requestCode != permissionRequestCode) {
            return;
        }
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            callback.hasPermission(granted);
        } else {
            // 拒绝且不再询问：系统不再弹出申请框
            boolean permanentlyDenied = false;
            for (String perm : denied) {
                if (!shouldShowRequestPermissionRationale(perm)) {
                    permanentlyDenied = true;
                }
            }
            callback.noPermission(denied, granted, permanentlyDenied);
        }
    }

    /**
     * 权限被永久拒绝时，提示去应用设置页开启
     */
    public void alertAppSetPermission(String message, final int requestCode) {
        new AlertDialog.Builder(mContext)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 权限申请结果
     */
    public interface PermissionCallback {
        void hasPermission(List<String> allPerms);

        void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean hasPermanentlyDenied);
    }
}
