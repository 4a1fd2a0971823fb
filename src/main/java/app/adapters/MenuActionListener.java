/*
 * Carries out one popup-menu choice for an app row, reading the package name from adapter.items at
 * the stored position. Action 0 asks the system to uninstall the package and 1 exports its APK to
 * Downloads. Action 2 opens its settings. Any other value shows ShapeDialogs.showAppDialog, runs
 * pm list users into that dialog and copies the dialog's message text. Every case returns false,
 * which leaves the click unconsumed so other handlers still receive it.
 */
package app.adapters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;

import device.DeviceUtils;
import models.AppItem;
import app.dialog.actions.FileUtils;
import shizuku.shell.OutputView;

import app.dialog.actions.AppUtils;
import androidx.appcompat.app.AlertDialog;

public final class MenuActionListener implements MenuItem.OnMenuItemClickListener {
    public final int actionType;
    public final AppListAdapter adapter;
    public final int position;

    public MenuActionListener(AppListAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.actionType) {
            case 0:
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                uninstallIntent.setData(Uri.parse("package:" + ((AppItem) adapter.items.get(position)).packageName));
                // FLAG_ACTIVITY_NEW_TASK lets the uninstall screen start even when adapter.context
                // is not an Activity.
                uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(uninstallIntent);
                return false;
            case 1:
                String apkPath = AppUtils.getApkPath(adapter.context, ((AppItem) adapter.items.get(position)).packageName);
                String appLabel = AppUtils.getAppLabel(adapter.context, ((AppItem) adapter.items.get(position)).packageName);
                String versionName;
                try {
                    versionName = adapter.context.getPackageManager().getPackageInfo(((AppItem) adapter.items.get(position)).packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionName = "";
                }
                // For a label of Notes and a version of 3.1 the name is Notes_3.1. If the package
                // is not found, the version part is empty, giving Notes_.
                String fileName = (appLabel + "_" + versionName);
                FileUtils.exportApkToDownloads(adapter.context, apkPath, "Apps", fileName);
                return false;
            case 2:
                AppUtils.openAppSettings(adapter.context, ((AppItem) adapter.items.get(position)).packageName);
                return false;
            default:
                AlertDialog dialog = ShapeDialogs.showAppDialog(SamHelper.activity, ((AppItem) adapter.items.get(position)).packageName, false);
                OutputView.run(dialog, "pm list users", false, true);
                // Copies whatever text the dialog's message view holds when this line runs.
                DeviceUtils.copyText(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
                return false;
        }
    }
}
