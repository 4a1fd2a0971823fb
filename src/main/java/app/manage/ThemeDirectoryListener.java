/*
 * Click handler that passes the adapter's context and the package name at the captured position,
 * read from items at click time, to AppUtils.openAppSettings.
 */
package app.manage;

import android.view.View;

import app.dialog.actions.AppUtils;

public final class ThemeDirectoryListener implements View.OnClickListener {
	public final IconPackAdapter adapter;
	public final int position;

	public ThemeDirectoryListener(IconPackAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.openAppSettings(adapter.context, adapter.items.get(position).packageName);
	}
}
