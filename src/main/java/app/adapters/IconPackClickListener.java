/*
 * Handles a click on one row of an AppListAdapter whose items are OverlayItem entries. Mode 0
 * launches the overlay's package, and any other mode opens that package's settings screen.
 */
package app.adapters;

import android.view.View;

import device.DeviceUtils;
import models.OverlayItem;

import app.dialog.actions.AppUtils;

public final class IconPackClickListener implements View.OnClickListener {

    // Selects which click action this listener performs
    public final int mode;
    public final AppListAdapter adapter;
    public final int position;

    public IconPackClickListener(AppListAdapter appListAdapter, int position, int mode) {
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
                // The item is cast to OverlayItem, so this listener fits only lists holding that
                // type, and the stored position must still index the current list.
                DeviceUtils.launchApp(appListAdapter.context, ((OverlayItem) appListAdapter.items.get(position)).packageName);
                return;
            default:
                AppUtils.openAppSettings(appListAdapter.context, ((OverlayItem) appListAdapter.items.get(position)).packageName);
                return;
        }
    }
}
