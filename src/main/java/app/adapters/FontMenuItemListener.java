/*
 * Performs one popup-menu action for an ApplicationInfo row of an AppListAdapter, chosen by the
 * mode fixed at construction. Mode 0 asks the system to uninstall the package, mode 1 exports its
 * APK with the string "Fonts" and the app label, and any other value force-stops it. Every branch
 * returns false, so the click is reported as not consumed.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.MenuItem;

import device.DeviceUtils;
import app.dialog.actions.FileUtils;

import java.util.ArrayList;
import app.dialog.actions.AppUtils;

public final class FontMenuItemListener implements MenuItem.OnMenuItemClickListener {

    // Selects which menu action this listener performs
    public final int mode;
    public final AppListAdapter adapter;
    public final int position;

    public FontMenuItemListener(AppListAdapter appListAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = appListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int mode = this.mode;
        int position = this.position;
        AppListAdapter appListAdapter = this.adapter;
        switch (mode) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_DELETE);
                // The package: scheme names the package that ACTION_DELETE should remove.
                intent.setData(Uri.parse("package:" + ((ApplicationInfo) appListAdapter.items.get(position)).packageName));
                // startActivity requires NEW_TASK when the adapter context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appListAdapter.context.startActivity(intent);
                return false;
            case 1:
                Context context = appListAdapter.context;
                ArrayList items = appListAdapter.items;
                // The label and the APK path are both resolved from the same row's package name
                // before the export call.
                String appLabel = AppUtils.getAppLabel(context, ((ApplicationInfo) items.get(position)).packageName);
                FileUtils.exportApkToDownloads(context, AppUtils.getApkPath(appListAdapter.context, ((ApplicationInfo) items.get(position)).packageName), "Fonts", appLabel);
                return false;
            default:
                DeviceUtils.forceStopApp(((ApplicationInfo) appListAdapter.items.get(position)).packageName);
                return false;
        }
    }
}
