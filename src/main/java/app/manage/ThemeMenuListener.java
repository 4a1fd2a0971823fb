/*
 * Opens a popup menu anchored to the card's title, styled by wrapping the context in a theme and
 * passing the same style to PopupMenu, and inflates a fixed menu into it. Three items get
 * uninstall, APK copy and deleteTheme handlers, each holding the same adapter and position. The
 * menu must contain all three item ids, since findItem's result is used without a null check.
 */
package app.manage;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

public final class ThemeMenuListener implements View.OnClickListener {
	public final IconPackAdapter adapter;
	public final IconPackAdapter.IconPackViewHolder holder;
	public final int position;

	public ThemeMenuListener(IconPackAdapter adapter, IconPackAdapter.IconPackViewHolder holder, int position) {
		
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Context wrapper = new ContextThemeWrapper(adapter.context, 2131820871);
		PopupMenu popup = new PopupMenu(wrapper, holder.title, Gravity.NO_GRAVITY, 0, 2131820871);
		popup.getMenuInflater().inflate(2131492871, popup.getMenu());
		popup.getMenu().findItem(2131231107).setOnMenuItemClickListener(new ThemeUninstallListener(adapter, position));
		popup.getMenu().findItem(2131231100).setOnMenuItemClickListener(new ThemeIconExportListener(adapter, position));
		popup.getMenu().findItem(2131231099).setOnMenuItemClickListener(new ThemeDeleteListener2(adapter, position));

		popup.show();
	}
}
