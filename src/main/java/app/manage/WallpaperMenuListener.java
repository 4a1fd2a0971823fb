/*
 * Builds the same themed popup and menu as for icon packs, anchored to the wallpaper card's title,
 * but with handlers for a WallpaperAdapter: uninstall through ThemeUninstallListener2, plus
 * WallpaperShareMenuListener and ItemMenuListener. A new menu is built on every click, and all
 * three item ids must be present because the findItem results are not null-checked.
 */
package app.manage;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

public final class WallpaperMenuListener implements View.OnClickListener {
	public final WallpaperAdapter adapter;
	public final WallpaperAdapter.WallpaperViewHolder holder;
	public final int position;

	public WallpaperMenuListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder, int position) {
		
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Context wrapper = new ContextThemeWrapper(adapter.context, 2131820871);
		PopupMenu popup = new PopupMenu(wrapper, holder.title, Gravity.NO_GRAVITY, 0, 2131820871);
		popup.getMenuInflater().inflate(2131492871, popup.getMenu());
		popup.getMenu().findItem(2131231107).setOnMenuItemClickListener(new ThemeUninstallListener2(adapter, position));
		popup.getMenu().findItem(2131231100).setOnMenuItemClickListener(new WallpaperShareMenuListener(adapter, position));
		popup.getMenu().findItem(2131231099).setOnMenuItemClickListener(new ItemMenuListener(adapter, position));

		popup.show();
	}
}
