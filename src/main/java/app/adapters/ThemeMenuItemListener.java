/*
 * Each instance is fixed to one row position and one menu action. It looks up the OverlayItem in
 * owner.items only when the menu item is tapped, so the list must still hold that entry at that
 * position. Every branch returns false, which under the MenuItem contract leaves the click
 * unconsumed so other handlers can still receive it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import app.dialog.actions.FileUtils;
import models.OverlayItem;

import java.util.ArrayList;
import app.dialog.actions.AppUtils;

/**
 * Popup menu handler for an AppListAdapter row. Action 0 uninstalls, action 1 exports the APK,
 * and any other action opens the store page.
 */
final public class ThemeMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final int action;
    public final AppListAdapter owner;
    public final int position;

    public ThemeMenuItemListener(AppListAdapter owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int action = this.action;
        int position = this.position;
        AppListAdapter owner = this.owner;
        switch (action) {
            case 0 : {
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
                // The package: URI names the package for the system uninstall dialog.
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
                uninstallIntent.setData(Uri.parse("package:" + ((OverlayItem) owner.items.get(position)).packageName));
                uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.context.startActivity(uninstallIntent);
                return false;
            }

            case 1 : {
                Context context = owner.context;
                ArrayList items = owner.items;
                String apkPath;
                // The APK at getApkPath is exported, and the file name comes from getAppLabel
                // for the same package.
                apkPath = AppUtils.getApkPath(context, ((OverlayItem) items.get(position)).packageName);
                String packageName =((OverlayItem) items.get(position)).packageName;
                // Passes the path, the "Themes" argument and the app label to
                // FileUtils.exportApkToDownloads, in that order.
                FileUtils.exportApkToDownloads(context, apkPath, "Themes", AppUtils.getAppLabel(owner.context,packageName));
                return false;
            }

            default: {
                AppUtils.openThemeStore(owner.context, ((OverlayItem) owner.items.get(position)).packageName);
                return false;
            }
        }
    }
}
