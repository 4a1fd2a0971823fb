package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class ToggleItemClickListener implements View.OnClickListener {
    public final ThemeCardAdapter host;
    public final int position;

    public ToggleItemClickListener(ThemeCardAdapter themeCardAdapter, int i) {
        this.host = themeCardAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ThemeCardAdapter themeCardAdapter = this.host;
        // Opens the theme store for this theme's package. The stored position must still be a
        // valid index into themes.
        AppUtils.openThemeStore(themeCardAdapter.context, themeCardAdapter.themes.get(this.position).packageName);
    }
}
