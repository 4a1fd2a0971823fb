package app.manage;

import android.content.pm.PackageManager;
import android.view.MenuItem;

import app.about.LockLabsFragment;
import app.dialog.actions.ShortcutHelper;

public final class OpenPackageMenuListener implements MenuItem.OnMenuItemClickListener {
    public final AnimatedListAdapter adapter;
    public final int position;

    public OpenPackageMenuListener(AnimatedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The position indexes the shared static orderedItems, not adapter data. An uninstalled
        // package only logs NameNotFoundException, and no shortcut is made.
        try {
            ShortcutHelper.createPinnedShortcut(adapter.context, LockLabsFragment.orderedItems.get(position).packageName,
                    adapter.context.getString(LockLabsFragment.orderedItems.get(position).titleRes));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
