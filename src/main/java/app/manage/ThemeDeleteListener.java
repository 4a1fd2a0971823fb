/*
 * Menu item handler that hands the package name of the theme at the captured position to
 * InputMethodHelper.deleteTheme; returning false leaves the click unconsumed for other handling.
 */
package app.manage;

import android.view.MenuItem;

import helper.InputMethodHelper;

public final class ThemeDeleteListener implements MenuItem.OnMenuItemClickListener {
	public final ThemeCardAdapter adapter;
	public final int position;

	public ThemeDeleteListener(ThemeCardAdapter adapter, int position) {

		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		InputMethodHelper.deleteTheme(adapter.themes.get(position).packageName);
		return false;
	}
}
