/*
 * Menu item handler that starts ACTION_DELETE for package:<name> of the icon pack at the captured
 * position, such as package:com.example.pack, which asks the system to uninstall it;
 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
 */
package app.manage;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import support.FragmentHelper;

public final class ThemeUninstallListener implements MenuItem.OnMenuItemClickListener {
	public final IconPackAdapter adapter;
	public final int position;

	public ThemeUninstallListener(IconPackAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		final Intent intent = new Intent(Intent.ACTION_DELETE);

		intent.setData(Uri.parse(FragmentHelper.newStringBuilder("package:").append(adapter.items.get(position).packageName).toString()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		adapter.context.startActivity(intent);
		return false;
	}
}
