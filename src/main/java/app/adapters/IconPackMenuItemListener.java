package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.dialog.actions.AppUtils;
import app.dialog.actions.FileUtils;
import device.DeviceUtils;

import models.OverlayItem;

/**
 * Menu actions for the package at position: 0 asks the system to uninstall it, 1 requests
 * MANAGE_EXTERNAL_STORAGE and saves the APK, and any other value stops the package.
 */
public final class IconPackMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final int action;

    public final AppListAdapter adapter;
    public final int position;

    public IconPackMenuItemListener(AppListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        switch (action) {

            case 0:
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                uninstallIntent.setData(Uri.parse("package:" +
                        ((OverlayItem) adapter.items.get(position)).packageName));
                // NEW_TASK lets startActivity work when adapter.context is not an Activity.
                uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(uninstallIntent);
                // Every branch returns false, so the click is never reported as consumed.
                return false;

            case 1:
                Context context = adapter.context;
                // Asks for MANAGE_EXTERNAL_STORAGE and, once granted, saves the package's APK.
                String packageName = ((OverlayItem) adapter.items.get(position)).packageName;
                FileUtils.exportApkToDownloads(context, AppUtils.getApkPath(context, packageName), "Icons", AppUtils.getAppLabel(context, packageName));
                return false;

            default:
                DeviceUtils.forceStopApp(((OverlayItem) adapter.items.get(position)).packageName);
                return false;
        }
    }
}
