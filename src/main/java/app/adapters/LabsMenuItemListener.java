/*
 * Runs the lab popup menu items for the entry at a bound position in FragmentLockLabs.sortedLabs:
 * 0 pins a shortcut, 1 opens the store page, and any other value asks the system to uninstall the
 * package.
 */
package app.adapters;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;

import com.calvomex.samhelper.fragments.FragmentLockLabs;
import com.calvomex.samhelper.utils.ShortcutHelper;

import app.dialog.actions.AppUtils;

public final class LabsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int action;
    public final LabsAdapter adapter;
    public final int position;

    public LabsMenuItemListener(LabsAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        String packageName;
        switch (action) {
            case 0:
                // The shortcut is labelled with the entry's title string; a RuntimeException from
                // pinning is only printed, so the menu still closes normally.
                try {
                    ShortcutHelper.addPinnedShortcut(adapter.context, FragmentLockLabs.sortedLabs.get(position).packageName,
                            adapter.context.getString(FragmentLockLabs.sortedLabs.get(position).titleRes));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return false;

            case 1:
                packageName = FragmentLockLabs.sortedLabs.get(position).packageName;
                AppUtils.openSamsungStore(adapter.context, packageName);
                return false;

            default:
                // The package: URI names the package to uninstall, and NEW_TASK lets the start
                // succeed from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_DELETE);
                intent.setData(Uri.parse("package:" + FragmentLockLabs.sortedLabs.get(position).packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
                return false;
        }
    }
}
