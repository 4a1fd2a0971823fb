/*
 * Menu item handler that passes the package name of the icon pack at the captured position to
 * InputMethodHelper.deleteTheme, returning false so the click is not consumed.
 */
package app.manage;

import android.view.MenuItem;

import helper.InputMethodHelper;

public final class ThemeDeleteListener2 implements MenuItem.OnMenuItemClickListener {
	public final IconPackAdapter adapter;
	public final int position;

	public ThemeDeleteListener2(IconPackAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		InputMethodHelper.deleteTheme(adapter.items.get(position).packageName);
		return false;
	}
}
