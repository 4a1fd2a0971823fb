package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class ThemeDirectoryListener2 implements View.OnClickListener {
	public final WallpaperAdapter adapter;
	public final int position;

	public ThemeDirectoryListener2(WallpaperAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Passes the package name at the captured position to openAppSettings.
		AppUtils.openAppSettings(adapter.context, adapter.items.get(position).packageName);
	}
}
