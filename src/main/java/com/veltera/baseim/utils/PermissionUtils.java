/*
 * Maps a type string to a fixed permission group and checks whether all of its permissions are
 * granted. It can also request the group, and after a refusal it offers a dialog that opens the
 * app's settings page. Any type other than CAMERA falls back to the storage group. Both dialog
 * buttons report to one static listener shared by the whole class.
 */
package com.veltera.baseim.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 按类型检查与申请一组运行时权限
 */
public class PermissionUtils {

    public static final String CAMERA = "camera";
    public static final String STORAGE = "storage";

    /**
     * permissionsOf hands out these arrays themselves, so changing their contents changes what is
     * checked and requested.
     */
    public static String[] camera = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Static, so the last listener set anywhere receives the clicks from every dialog; null means
     * no callback.
     */
    private static OnClickListener onClickListener;

    /**
     * An instance method that writes the static field: an instance is needed to call it, but the
     * listener applies to all dialogs.
     */
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    private static String[] permissionsOf(String type) {
        // For example, "camera" gives the camera group, while null or any other string gives
        // storage.
        return CAMERA.equals(type) ? camera : storage;
    }

    public static boolean checkPermissionAllGranted(Activity activity, String type) {
        // Stops at the first missing permission, so it returns true only when every permission of
        // the group is granted.
        for (String permission : permissionsOf(type)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String type, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, permissionsOf(type), requestCode);
    }

    /**
     * 权限被拒绝后提示去应用详情页手动开启
     */
    public static void openAppDetailsInit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("需要相应权限才能继续，请到设置中开启")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details screen, built from its package name, and
                        // notifies the listener after launching it.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                        if (onClickListener != null) {
                            onClickListener.onConfirmClicked();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button notifies. Dismissing the dialog with back or an
                        // outside touch calls neither listener method.
                        if (onClickListener != null) {
                            onClickListener.onCancelClicked();
                        }
                    }
                })
                .show();
    }

    public interface OnClickListener {
        void onConfirmClicked();

        void onCancelClicked();
    }
}
