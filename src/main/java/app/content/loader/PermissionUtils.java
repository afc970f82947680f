/*
 * Checks whether a permission is granted and asks the user for WRITE_EXTERNAL_STORAGE. The storage
 * check reuses hasPermission, so it gets the same null handling.
 */
package app.content.loader;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具类，统一管理存储权限检查与申请。
 */
public class PermissionUtils {

    /**
     * 检查单个权限是否已授予
     */
    public static boolean hasPermission(Context context, String permission) {
        // A null context returns false without asking the system, so callers treat it as "not
        // granted".
        if (context == null) return false;
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查存储权限（WRITE_EXTERNAL_STORAGE）
     */
    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请存储权限
     */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        // The answer arrives later through the activity's onRequestPermissionsResult, tagged with
        // this requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestCode);
    }
}
