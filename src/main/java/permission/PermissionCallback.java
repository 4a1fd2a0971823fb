package permission;

import java.util.List;

/**
 * The answer to a PermissionRequest: all granted, or the denied ones and whether they can only be
 * granted on a settings page.
 */
public interface PermissionCallback {

    void onGranted(boolean allGranted);

    void onDenied(List<String> deniedPermissions, boolean alwaysDenied);
}
