/*
 * Click handler for an AppListAdapter row, fixed at bind time to a position and an action. Action
 * 0 launches that row's OverlayItem package with DeviceUtils.launchApp; any other action opens its
 * app settings. The item is looked up only when clicked, so owner.items must still hold it at that
 * position.
 */
package app.adapters;

import android.view.View;

import models.OverlayItem;
import device.DeviceUtils;
import app.dialog.actions.AppUtils;

final public class ThemeClickListener implements View.OnClickListener {

    public final int action;
    public final AppListAdapter owner;
    public final int position;

    public ThemeClickListener(AppListAdapter owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        int position = this.position;
        AppListAdapter owner = this.owner;
        switch (action) {
            case 0: {

                DeviceUtils.launchApp(owner.context, ((OverlayItem) owner.items.get(position)).packageName);
                return;
            }

            default: {
                AppUtils.openAppSettings(owner.context, ((OverlayItem) owner.items.get(position)).packageName);
                return;
            }
        }
    }
}
