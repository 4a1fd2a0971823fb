package app.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import callbacks.ActionCallback;
import helpers.DeviceUtils;
import permissions.PermissionRequest;

/**
 * Menu actions for the package at position: 0 asks the system to uninstall it, 1 requests
 * MANAGE_EXTERNAL_STORAGE, and any other value hands the package to DeviceUtils.handlePackage.
 */
public final class AppMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final int action;

    public final AppListAdapter holder;
    public final int position;

    public AppMenuItemListener(AppListAdapter holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        switch (action) {

            case 0:
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                uninstallIntent.setData(Uri.parse("package:" +
                        holder.items.get(position).packageName));
                // NEW_TASK lets startActivity work when holder.context is not an Activity.
                uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.context.startActivity(uninstallIntent);
                // Every branch returns false, so the click is never reported as consumed.
                return false;

            case 1:
                Context context = holder.context;
                PermissionRequest permFailedDialogBuilder = new PermissionRequest(context);
                permFailedDialogBuilder.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                permFailedDialogBuilder.request(new ActionCallback(11, this));
                return false;

            default:
                DeviceUtils.handlePackage(holder.items.get(position).packageName);
                return false;
        }
    }
}
