/*
 * Each instance reads owner.items when clicked, casts the entry to OverlayItem and passes its
 * packageName with owner.context to DeviceUtils.launchApp or AppUtils.openAppSettings. The stored
 * position is not rechecked, so the list must still hold that entry at that position when clicked.
 */
package app.adapters;

import android.view.View;

import models.OverlayItem;
import device.DeviceUtils;
import app.dialog.actions.AppUtils;

/**
 * Same behaviour as ThemeClickListener: action 0 opens the package, and any other action opens its
 * details, for the bind-time position.
 */
final public class WallpaperClickListener implements View.OnClickListener {

    public final int action;
    public final AppListAdapter owner;
    public final int position;

    public WallpaperClickListener(AppListAdapter owner, int position, int action) {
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
            case 0 : {
                DeviceUtils.launchApp(owner.context, ((OverlayItem) owner.items.get(position)).packageName);
                return;
            }

            default : {
                AppUtils.openAppSettings(owner.context, ((OverlayItem) owner.items.get(position)).packageName);
                return;
            }
        }
    }
}
