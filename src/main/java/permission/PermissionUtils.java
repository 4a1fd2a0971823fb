/*
 * Overview: Static SDK-level tests and a check against five permission names. PermissionRequest
 * uses that check to mark a denial as always denied, and then it skips the runtime request.
 */
package permission;

import android.os.Build;

import java.util.List;

/**
 * Android version checks and the permissions that are granted on a settings page rather than
 * through a runtime request.
 */
public final class PermissionUtils {

    public static boolean isAndroid8() {
        // O is API level 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid11() {
        // R is API level 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isSpecialPermission(String permission) {
        // The constant goes first, so a null permission gives false, not an exception.
        return "android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)
                || "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)
                || "android.permission.SYSTEM_ALERT_WINDOW".equals(permission)
                || "android.permission.NOTIFICATION_SERVICE".equals(permission)
                || "android.permission.WRITE_SETTINGS".equals(permission);
    }

    /**
     * Returns on the first match. An empty list gives false, and a null list throws
     * NullPointerException.
     */
    public static boolean containsSpecialPermission(List<String> permissions) {
        for (String permission : permissions) {
            if (isSpecialPermission(permission)) {
                return true;
            }
        }
        return false;
    }
}
