/*
 * Base fragment with a presenter. onAttach stores the Context; onCreateView inflates the layout,
 * binds views, creates and attaches the presenter, passes the saved state to a hook and then calls
 * initView. onDestroyView detaches the presenter and unbinds, so each new view gets a fresh
 * presenter. Permissions use the fragment's own request calls, so results return to this fragment.
 * Toast, header and start helpers depend on mContext and rootView being set.
 */
package com.sollevia.guoxuetrain.client.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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


/**
 * Fragment with a presenter: inflates its layout, binds views, attaches the presenter, then hands
 * the saved state to onCreateSavedInstanceState before initView. Also offers toast, header title
 * and runtime permission helpers.
 */
public abstract class BaseMVPFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {

    /**
     * Set in onAttach and used by toasts, intents and the permission object.
     */
    protected Context mContext;

    /**
     * Replaced on each onCreateView, so it lives only as long as the current view.
     */
    private P presenter;
    private Unbinder unbinder;
    /**
     * setHeaderTitle searches this view; it stays null until onCreateView runs.
     */
    private View rootView;

    /**
     * Uses the fragment's own requestPermissions and rationale calls, so results arrive at this
     * fragment's onRequestPermissionsResult.
     */
    private final PermissionRequest permissions = new PermissionRequest() {
        @Override
        Context context() {
            return mContext;
        }

        @Override
        boolean shouldShowRationale(String perm) {
            return shouldShowRequestPermissionRationale(perm);
        }

        @Override
        void request(String[] perms, int requestCode) {
            requestPermissions(perms, requestCode);
        }

        @Override
        void startForResult(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (presenter != null) {
            // Attached before initView, so initView can call getPresenter and use its view.
            presenter.attachView(createView());
        }
        // The Bundle is null on a first creation; subclasses must handle that.
        onCreateSavedInstanceState(savedInstanceState);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Detached when the view goes, not when the fragment does, matching the new presenter
            // made in onCreateView.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets subclasses write state after the framework has saved its own.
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
        // Uses the Context from onAttach, so it must not be called before the fragment is
        // attached.
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置标题栏标题（tv_header_title），position为标题的对齐位置
     */
    public void setHeaderTitle(String title, Constants.Position position) {
        TextView tvTitle = rootView.findViewById(R.id.tv_header_title);
        // Layouts without a header title are skipped.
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
                // Any Position other than LEFT or RIGHT centres the title.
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
    public void performCodeWithPermission(String rationale, int requestCode, String[] perms, PermissionCallback callback) {
        permissions.perform(rationale, requestCode, perms, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Passed on after super so the shared logic can match it to the pending request code.
        permissions.onResult(requestCode, perms, grantResults);
    }

    /**
     * 权限被永久拒绝时，提示去应用设置页开启
     */
    public void alertAppSetPermission(String message, int requestCode) {
        // Delegates to the shared logic, which can start the settings screen through
        // startActivityForResult with this request code.
        permissions.alertAppSetPermission(message, requestCode);
    }

    /**
     * 权限申请结果
     */
    public interface PermissionCallback extends BaseActivity.PermissionCallback {
    }
}
