package app.adapters;

import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;

import device.DeviceUtils;
import app.items.IconItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click handler shared by several AppListAdapter row types. The mode picks both the holder type it
 * expects and the action, so a holder of the wrong type for its mode fails with a
 * ClassCastException on click.
 */
public final class IconMenuClickListener implements View.OnClickListener {

    // Selects which adapter/holder pair this listener handles
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * The index is fixed when the listener is built. Every click rereads the adapter items at this
     * index, so the list must not shift between binding and the click.
     */
    public final int position;

    /**
     * Switch rows always use mode 2, the icon_blacklist toggle.
     */
    public IconMenuClickListener(AppListAdapter appListAdapter, int position, SwitchViewHolder switchViewHolder) {
        this.mode = 2;
        this.adapter = appListAdapter;
        this.position = position;
        this.holder = switchViewHolder;
    }

    public IconMenuClickListener(RecyclerView.Adapter baseAdapter, RecyclerView.ViewHolder baseViewHolder, int position, int mode) {
        this.mode = mode;
        this.adapter = baseAdapter;
        this.holder = baseViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        RecyclerView.ViewHolder baseViewHolder = this.holder;
        RecyclerView.Adapter baseAdapter = this.adapter;
        switch (mode) {
            // Modes 0, 1, 3 and the default all inflate the same overlay_flyouts menu anchored to
            // the row title. They differ only in holder type and in which item listener handles
            // the menu.
            case 0:
                AppListAdapter appListAdapter = (AppListAdapter) baseAdapter;
                AppViewHolder appViewHolder2 = (AppViewHolder) baseViewHolder;
                // getClass() throws a NullPointerException here if the adapter is null, before any
                // popup is built.
                appListAdapter.getClass();
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(appListAdapter.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, appViewHolder2.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                popupMenu.getMenuInflater().inflate(R.menu.overlay_flyouts, popupMenu.getMenu());
                // Menu ids map to listener modes in a fixed order: uninstall_overlay 0,
                // copy_overlay 1, close_overlay 2. The item listeners switch on exactly these
                // numbers.
                MenuItem findItem = popupMenu.getMenu().findItem(R.id.uninstall_overlay);
                FontMenuItemListener fontMenuItemListener = new FontMenuItemListener(appListAdapter, position, 0);
                findItem.setOnMenuItemClickListener(fontMenuItemListener);
                popupMenu.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new FontMenuItemListener(appListAdapter, position, 1));
                popupMenu.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new FontMenuItemListener(appListAdapter, position, 2));
                popupMenu.show();
                break;
            case 1:
                AppListAdapter appListAdapter2 = (AppListAdapter) baseAdapter;
                AppViewHolder appCardHolder = (AppViewHolder) baseViewHolder;
                appListAdapter2.getClass();
                ContextThemeWrapper contextThemeWrapper2 = new ContextThemeWrapper(appListAdapter2.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu popupMenu2 = new PopupMenu(contextThemeWrapper2, appCardHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                popupMenu2.getMenuInflater().inflate(R.menu.overlay_flyouts, popupMenu2.getMenu());
                popupMenu2.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new AppMenuItemListener(appListAdapter2, position, 0));
                popupMenu2.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new AppMenuItemListener(appListAdapter2, position, 1));
                popupMenu2.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new AppMenuItemListener(appListAdapter2, position, 2));
                popupMenu2.show();
                break;
            // Toggles this item's name in the comma-separated icon_blacklist secure setting.
            case 2:
                ArrayList splitList = DeviceUtils.split(DeviceUtils.getSecureSetting("icon_blacklist"), ",");
                // Duplicates are dropped in first-seen order, so every toggle also rewrites the
                // setting without them: "a,b,a" becomes "a,b".
                ArrayList arrayList = new ArrayList();
                Iterator it = splitList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (!arrayList.contains(str)) {
                        arrayList.add(str);
                    }
                }
                StringBuilder sb = new StringBuilder();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    // A comma is added only once the builder holds text, so the result never
                    // starts with one.
                    if (!sb.toString().isEmpty()) {
                        sb.append(",");
                    }
                    sb.append(str2);
                }
                AppListAdapter appListAdapter3 = (AppListAdapter) baseAdapter;
                // A name already present is removed and an absent one is appended. From "a,b",
                // toggling b writes "a" and toggling c writes "a,b,c".
                if (splitList.contains(((IconItem) appListAdapter3.items.get(position)).key)) {
                    arrayList.remove(((IconItem) appListAdapter3.items.get(position)).key);
                    StringBuilder sb2 = new StringBuilder();
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        String str3 = (String) it3.next();
                        if (!sb2.toString().isEmpty()) {
                            sb2.append(",");
                        }
                        sb2.append(str3);
                    }
                    sb = sb2;
                } else {
                    if (!sb.toString().isEmpty()) {
                        sb.append(",");
                    }
                    sb.append(((IconItem) appListAdapter3.items.get(position)).key);
                }
                // Writing a secure setting needs WRITE_SECURE_SETTINGS. Without it a
                // SecurityException is raised, the dialog is shown instead, and the stored value
                // stays as it was.
                try {
                    Settings.Secure.putString(SamHelper.appContext.getContentResolver(), "icon_blacklist", sb.toString());
                } catch (SecurityException unused) {
                    ShapeDialogs.showPromoDialog(SamHelper.activity);
                }
                // The setting is read back rather than trusting the write, so the switch shows
                // what was actually stored, including after a failed write.
                ArrayList splitList2 = DeviceUtils.split(DeviceUtils.getSecureSetting("icon_blacklist"), ",");
                boolean found = false;
                for (String str4 : (String[]) splitList2.toArray(new String[0])) {
                    if (Objects.equals(str4, ((IconItem) appListAdapter3.items.get(position)).key)) {
                        found = true;
                    }
                }
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) baseViewHolder;
                if (found) {
                    // For slimindicator_show_seconds on a Samsung device, the switch is checked
                    // when the name is listed, and clock_seconds is left untouched.
                    if (((IconItem) appListAdapter3.items.get(position)).key.equals("slimindicator_show_seconds") && DeviceUtils.getManufacturer().toUpperCase().equals("SAMSUNG")) {
                        switchViewHolder.toggle.setChecked(true);
                        break;
                    } else {
                        // For every other item, and on other manufacturers, the switch is checked
                        // only when the name is not listed. clock_seconds is written as 0 or 1 to
                        // match.
                        switchViewHolder.toggle.setChecked(false);
                        DeviceUtils.putSettingInt("clock_seconds", 0);
                        break;
                    }
                } else if (((IconItem) appListAdapter3.items.get(position)).key.equals("slimindicator_show_seconds") && DeviceUtils.getManufacturer().toUpperCase().equals("SAMSUNG")) {
                    switchViewHolder.toggle.setChecked(false);
                    break;
                } else {
                    switchViewHolder.toggle.setChecked(true);
                    DeviceUtils.putSettingInt("clock_seconds", 1);
                    break;
                }
            case 3:
                AppListAdapter appListAdapter4 = (AppListAdapter) baseAdapter;
                AppViewHolder themeItemViewHolder = (AppViewHolder) baseViewHolder;
                appListAdapter4.getClass();
                ContextThemeWrapper contextThemeWrapper3 = new ContextThemeWrapper(appListAdapter4.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu popupMenu3 = new PopupMenu(contextThemeWrapper3, themeItemViewHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                popupMenu3.getMenuInflater().inflate(R.menu.overlay_flyouts, popupMenu3.getMenu());
                popupMenu3.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new ItemMenuListener(appListAdapter4, position, 0));
                popupMenu3.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new ItemMenuListener(appListAdapter4, position, 1));
                popupMenu3.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new ItemMenuListener(appListAdapter4, position, 2));
                popupMenu3.show();
                break;
            // Any mode other than 0 to 3 lands here and expects a FontViewHolder with
            // WallpaperMenuItemListener actions.
            default:
                AppListAdapter appListAdapter5 = (AppListAdapter) baseAdapter;
                AppViewHolder fontViewHolder = (AppViewHolder) baseViewHolder;
                appListAdapter5.getClass();
                ContextThemeWrapper contextThemeWrapper4 = new ContextThemeWrapper(appListAdapter5.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu popupMenu4 = new PopupMenu(contextThemeWrapper4, fontViewHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                popupMenu4.getMenuInflater().inflate(R.menu.overlay_flyouts, popupMenu4.getMenu());
                popupMenu4.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new WallpaperMenuItemListener(appListAdapter5, position, 0));
                popupMenu4.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new WallpaperMenuItemListener(appListAdapter5, position, 1));
                popupMenu4.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new WallpaperMenuItemListener(appListAdapter5, position, 2));
                popupMenu4.show();
                break;
        }
    }
}
