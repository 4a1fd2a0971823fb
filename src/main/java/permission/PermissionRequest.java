package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a set of permissions and answers the callback. The permissions granted on a settings
 * page (install packages, all files access) count as always denied until the user grants them
 * there; a runtime permission that is missing is requested from the activity.
 */
public final class PermissionRequest {

    public final Context context;
    public final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(PermissionCallback callback) {
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
                alwaysDenied |= PermissionUtils.isSpecialPermission(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(true);
            return;
        }
        if (!alwaysDenied && ContextHelper.getActivity(context) != null) {
            ContextHelper.getActivity(context).requestPermissions(denied.toArray(new String[0]), 0);
        }
        callback.onDenied(denied, alwaysDenied);
    }

    private boolean isGranted(String permission) {
        switch (permission) {
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                return context.getPackageManager().canRequestPackageInstalls();
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
            default:
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
