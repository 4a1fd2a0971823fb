package app.manage;

import android.view.MenuItem;

import app.input.InputMethodHelper;

public final class ItemMenuListener implements MenuItem.OnMenuItemClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    public ItemMenuListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Opens the package at the position captured at bind time. False leaves the click unconsumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        InputMethodHelper.openPackage(adapter.items.get(position).packageName);
        return false;
    }
}
