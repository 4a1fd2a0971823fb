/*
 * Opens the popup menu of an app row, anchored at the row's label and styled with popupStyle, and
 * gives each menu item a MenuActionListener with its own action number. The numbers are: uninstall
 * 0, info 1, details 2, export 3. MenuActionListener decides what each number does. For APKs on
 * read-only partitions, the uninstall and export entries are hidden.
 */
package app.adapters;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.calvomex.samhelper.R;

import java.util.ArrayList;

import models.AppItem;
import app.dialog.actions.AppUtils;

public final class AppPopupClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AppViewHolder holder;
    public final int position;

    public AppPopupClickListener(AppListAdapter adapter, AppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppListAdapter adapter = this.adapter;
        Context context = adapter.context;
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.popupStyle);
        PopupMenu menu = new PopupMenu(wrapper, holder.labelView, 0, 0, R.style.popupStyle);
        menu.getMenuInflater().inflate(R.menu.app_options, menu.getMenu());

        menu.getMenu().findItem(R.id.uninstall_menu).setOnMenuItemClickListener(new MenuActionListener(adapter, position, 0));
        // Export is first made visible so that it shows for any app whose APK lies outside the
        // prefixes checked below.
        menu.getMenu().findItem(R.id.export_menu).setVisible(true);
        ArrayList items = adapter.items;
        // Apps installed on read-only partitions cannot be uninstalled
        if (AppUtils.getApkPath(context, ((AppItem) items.get(position)).packageName).startsWith("/system/") ||
                AppUtils.getApkPath(context, ((AppItem) items.get(position)).packageName).startsWith("/apex/") ||
                AppUtils.getApkPath(context, ((AppItem) items.get(position)).packageName).startsWith("/product/") ||
                AppUtils.getApkPath(context, ((AppItem) items.get(position)).packageName).startsWith("/vendor/")) {
            // For example, an APK path starting with /system/ hides both entries, while one
            // starting with /data/ leaves them as they were.
            menu.getMenu().findItem(R.id.uninstall_menu).setVisible(false);
            menu.getMenu().findItem(R.id.export_menu).setVisible(false);
        }
        menu.getMenu().findItem(R.id.info_menu).setOnMenuItemClickListener(new MenuActionListener(adapter, position, 1));
        menu.getMenu().findItem(R.id.details_menu).setOnMenuItemClickListener(new MenuActionListener(adapter, position, 2));
        menu.getMenu().findItem(R.id.export_menu).setOnMenuItemClickListener(new MenuActionListener(adapter, position, 3));
        menu.show();
    }
}
