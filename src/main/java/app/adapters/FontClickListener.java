/*
 * Handles a click on one row of an AppListAdapter whose items are ApplicationInfo entries. Mode 0
 * launches the row's app, and any other mode opens that app's settings screen.
 */
package app.adapters;

import android.content.pm.ApplicationInfo;
import android.view.View;

import device.DeviceUtils;

import app.dialog.actions.AppUtils;

public final class FontClickListener implements View.OnClickListener {

    // Selects which click action this listener performs
    public final int mode;
    public final AppListAdapter adapter;
    public final int position;

    public FontClickListener(AppListAdapter appListAdapter, int position, int mode) {
        this.mode = mode;
        this.adapter = appListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        AppListAdapter appListAdapter = this.adapter;
        switch (mode) {
            case 0:
                // The position is fixed at construction and read against the adapter's current
                // list at click time, so it must still index that list.
                DeviceUtils.launchApp(appListAdapter.context, ((ApplicationInfo) appListAdapter.items.get(position)).packageName);
                return;
            default:
                AppUtils.openAppSettings(appListAdapter.context, ((ApplicationInfo) appListAdapter.items.get(position)).packageName);
                return;
        }
    }
}
