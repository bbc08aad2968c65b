/*
 * Runs one runtime permission request at a time for a host that supplies the context, the
 * rationale check, the system request and the activity start. perform splits the asked permissions
 * into granted and denied. With none denied it answers at once; otherwise it stores the request
 * code and callback, may show a rationale dialog, then asks the system. The host must pass the
 * system's answer to onResult, which matches the stored code, clears the callback and reports the
 * outcome. alertAppSetPermission is a separate step that sends the user to the app's settings
 * page.
 */
package com.sollevia.guoxuetrain.client.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permission flow that BaseActivity and BaseMVPFragment share; each host asks the
 * system and answers "show the rationale?" in its own way.
 */
abstract class PermissionRequest {

    /**
     * Code of the pending request; onResult ignores answers that carry any other code.
     */
    private int requestCode;
    /**
     * Callback of the pending request, or null when none is pending. A second perform before the
     * answer replaces it, and it is cleared once answered, so a repeated answer is dropped.
     */
    private BaseActivity.PermissionCallback callback;

    abstract Context context();

    abstract boolean shouldShowRationale(String perm);

    abstract void request(String[] perms, int requestCode);

    abstract void startForResult(Intent intent, int requestCode);

    /**
     * 检查权限，全部已授予时直接回调hasPermission，否则向系统申请（必要时先说明原因）
     */
    void perform(String rationale, final int code, final String[] perms, final BaseActivity.PermissionCallback permissionCallback) {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context(), perm) == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }
        // Nothing denied: the callback gets every permission at once and no state is stored, so a
        // later onResult finds no pending callback and does nothing.
        if (denied.isEmpty()) {
            permissionCallback.hasPermission(granted);
            return;
        }
        // Stored before the dialog or the request, so onResult can match the answer that comes
        // back after the user taps OK.
        requestCode = code;
        callback = permissionCallback;

        // One denied permission that needs explaining is enough to show the dialog.
        boolean showRationale = false;
        for (String perm : denied) {
            if (shouldShowRationale(perm)) {
                showRationale = true;
            }
        }
        // The dialog can't be dismissed by back or outside taps, so the user must pick. Cancel
        // clears the pending callback and reports failure with permanentlyDenied false, without
        // asking the system.
        if (showRationale) {
            new AlertDialog.Builder(context())
                    .setTitle("权限申请")
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request(perms, code);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback = null;
                            permissionCallback.noPermission(denied, granted, false);
                        }
                    })
                    .show();
        } else {
            // The whole perms array is requested, already granted ones included, so the system's
            // answer lists all of them again.
            request(perms, code);
        }
    }

    /**
     * 申请结果：全部授予回调hasPermission，否则noPermission（拒绝且不再询问时permanentlyDenied为true）
     */
    void onResult(int code, String[] permissions, int[] grantResults) {
        if (callback == null || code != requestCode) {
            return;
        }
        // Taken and cleared before the callbacks run, so a callback that starts a new perform
        // keeps its own pending state.
        BaseActivity.PermissionCallback answer = callback;
        callback = null;

        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Expects grantResults to be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An empty permissions array, which the system delivers when the request is interrupted,
        // counts as failure with two empty lists and permanentlyDenied false.
        if (permissions.length > 0 && denied.isEmpty()) {
            answer.hasPermission(granted);
        } else {
            // 拒绝且不再询问：系统不再弹出申请框
            boolean permanentlyDenied = false;
            // One blocked permission is enough to set the flag: denied {CAMERA, STORAGE} with only
            // STORAGE no longer asking for a rationale gives true.
            for (String perm : denied) {
                if (!shouldShowRationale(perm)) {
                    permanentlyDenied = true;
                }
            }
            answer.noPermission(denied, granted, permanentlyDenied);
        }
    }

    /**
     * 权限被永久拒绝时，提示去应用设置页开启
     */
    void alertAppSetPermission(String message, final int code) {
        // The host handles the settings page's return through its own result handling under code;
        // no callback of this class is called.
        new AlertDialog.Builder(context())
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI points the system settings at this app's details page.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context().getPackageName(), null));
                        startForResult(intent, code);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
