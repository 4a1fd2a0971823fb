/*
 * Click handler that clears SamHelper.useThemeCenterInstaller, then checks storage write
 * permission and whether this app may request package installs. Only with both does it open the
 * file picker; otherwise it requests code 1 for missing storage and code 2 for missing install
 * rights, both in one click if both are lacking.
 */
package app.manage;

import android.content.pm.PackageManager;
import android.view.View;

import com.calvomex.samhelper.SamHelper;

import compat.PermissionUtils;

public final class PermissionCheckListener implements View.OnClickListener {
    public final MainAdapter host;

    public PermissionCheckListener(MainAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        SamHelper.useThemeCenterInstaller = false;
        int result = PermissionUtils.checkPermission(host.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean canInstall = host.context.getPackageManager().canRequestPackageInstalls();
        if (result == PackageManager.PERMISSION_GRANTED && canInstall) {
            SamHelper.openFilePicker();
        }
        if (result != PackageManager.PERMISSION_GRANTED) {
            SamHelper.requestPermission(1);

        }
        if (!canInstall) {
            SamHelper.requestPermission(2);
        }
    }
}
