package app.manage;

import android.content.Context;
import android.view.MenuItem;

import app.dialog.actions.AppUtils;
import app.dialog.actions.FileUtils;

public final class WallpaperShareMenuListener implements MenuItem.OnMenuItemClickListener {
    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperShareMenuListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Exports the overlay APK at the captured position, passing "Wallpapers" and its app label.
     * Returning false leaves the click unconsumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = adapter.context;
        String path = AppUtils.getApkPath(context, adapter.items.get(position).packageName);
        FileUtils.exportApkToDownloads(context, path, "Wallpapers",
                AppUtils.getAppLabel(adapter.context, adapter.items.get(position).packageName));
        return false;
    }
}
