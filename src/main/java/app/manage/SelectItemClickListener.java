/*
 * Opens the app settings for the package of the theme at the captured position in host.themes.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class SelectItemClickListener implements View.OnClickListener {
    public final ThemeCardAdapter host;
    public final int position;

    public SelectItemClickListener(ThemeCardAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openAppSettings(host.context, host.themes.get(this.position).packageName);
    }
}
