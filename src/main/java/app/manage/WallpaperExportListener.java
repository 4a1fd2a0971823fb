/*
 * Opens the theme store for the package of the adapter item whose position was captured when the
 * listener was built.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class WallpaperExportListener implements View.OnClickListener {
	public final WallpaperAdapter adapter;

	/**
	 * Must still be a valid index into items when the click arrives.
	 */
	public final int position;

	public WallpaperExportListener(WallpaperAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Passes the package name at the captured position to openThemeStore.
		AppUtils.openThemeStore(adapter.context, adapter.items.get(position).packageName);
	}
}
