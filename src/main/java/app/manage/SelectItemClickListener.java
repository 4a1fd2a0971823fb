package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class SelectItemClickListener implements View.OnClickListener {
    public final ThemeCardAdapter host;
    public final int position;

    public SelectItemClickListener(ThemeCardAdapter themeCardAdapter, int i) {
        this.host = themeCardAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ThemeCardAdapter themeCardAdapter = this.host;
        // Opens the app settings for this theme's package. The stored position must still be a
        // valid index into themes.
        AppUtils.openAppSettings(themeCardAdapter.context, themeCardAdapter.themes.get(this.position).packageName);
    }
}
