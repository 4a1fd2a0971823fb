/*
 * Menu item handler that looks up the APK path and app label of the theme at the captured position
 * and passes them to FileUtils.exportApkToDownloads with the folder name Themes. It requests no
 * permission itself and returns false so the click is not consumed.
 */
package app.manage;

import android.content.Context;
import android.view.MenuItem;

import app.dialog.actions.AppUtils;
import app.dialog.actions.FileUtils;

public final class ThemeInstallListener implements MenuItem.OnMenuItemClickListener {
	public final ThemeCardAdapter adapter;
	public final int position;

	public ThemeInstallListener(ThemeCardAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		final Context context = adapter.context;
		String sourcePath = AppUtils.getApkPath(context, adapter.themes.get(position).packageName);
		String appLabel = AppUtils.getAppLabel(adapter.context, adapter.themes.get(position).packageName);

		FileUtils.exportApkToDownloads(context, sourcePath, "Themes", appLabel);
		return false;
	}

}
