/*
 * Menu item handler that asks the system to uninstall the theme package at the captured position
 * through an ACTION_DELETE intent with a package: URI, adding NEW_TASK so a non-Activity context
 * can start it; returns false.
 */
package app.manage;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import support.FragmentHelper;

public final class UninstallListener implements MenuItem.OnMenuItemClickListener {
	public final ThemeCardAdapter adapter;
	public final int position;

	public UninstallListener(ThemeCardAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
		uninstallIntent.setData(Uri.parse(FragmentHelper.newStringBuilder("package:").append(adapter.themes.get(position).packageName).toString()));
		uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		adapter.context.startActivity(uninstallIntent);

		return false;
	}
}
