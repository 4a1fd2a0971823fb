/*
 * Opens the app settings for the package of the adapter item whose position was captured when the
 * listener was built.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class WallpaperDirectoryListener implements View.OnClickListener {
	public final WallpaperAdapter adapter;
	/**
	 * Indexes items at click time, not at build time.
	 */
	public final int position;

	public WallpaperDirectoryListener(WallpaperAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Passes the package name at the captured position to openAppSettings.
		AppUtils.openAppSettings(adapter.context, adapter.items.get(position).packageName);
	}
}
