package shizuku.shell;

import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;
import com.calvomex.samhelper.utils.ToastUtils;

import rikka.shizuku.Shizuku;
import services.SystemServices;

public final class PermissionGrantListener implements Shizuku.OnRequestPermissionResultListener {
    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // Run the saved command, then grant WRITE_SECURE_SETTINGS to this app
            if (requestCode == 0) {
                // Request code 0 matches the requestPermissions call in
                // ShizukuRunner.checkPermission().
                try {
                    ShizukuRunner.runOrRequest(ShizukuRunner.savedArgs);
                    // The package manager is created on first use, so concurrent callers share one.
                    IPackageManager pm = SystemServices.packageManager.get();
                    pm.grantRuntimePermission(SamHelper.appContext.getPackageName(), "android.permission.WRITE_SECURE_SETTINGS", android.os.Process.myUserHandle().getIdentifier());
                } catch (RuntimeException | RemoteException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The promo dialog appears only when not quiet; the denied toast is always shown.
            if (!ShizukuRunner.quiet) {
                ShapeDialogs.showPromoDialog(SamHelper.activity);
            }
            ToastUtils.showToast(SamHelper.appContext, R.string.shizuku_denied);
        }
    }
}
