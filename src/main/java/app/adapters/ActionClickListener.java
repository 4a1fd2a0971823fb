/*
 * Handles taps on an app row's two action areas: type 0 passes the row's package name to
 * DeviceUtils.launchApp, and any other type passes it to AppUtils.openAppSettings. The item is
 * read from adapter.items when the tap happens, at the position fixed when the listener was made.
 */
package app.adapters;

import android.view.View;

import device.DeviceUtils;
import models.AppItem;
import app.dialog.actions.AppUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppListAdapter adapter;
    public final int position;

    public ActionClickListener(AppListAdapter adapter, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                DeviceUtils.launchApp(adapter.context, ((AppItem) adapter.items.get(position)).packageName);
                return;
            default:
                AppUtils.openAppSettings(adapter.context, ((AppItem) adapter.items.get(position)).packageName);
                return;
        }
    }
}
