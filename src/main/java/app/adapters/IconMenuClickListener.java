/*
 * Routes clicks for several list adapters through one class, choosing behaviour from the mode
 * fixed at construction. Modes 0, 1, 3 and any other value above 3 anchor a styled popup menu on
 * the row's label and wire its uninstall, copy and close items to the font, icon pack, theme or
 * wallpaper menu listener. Mode 2 toggles the row's key in the secure setting icon_blacklist,
 * writes the list back, rereads it and sets the row's switch from what is stored.
 */
package app.adapters;

import android.provider.Settings;
import android.view.ContextThemeWrapper;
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

public final class IconMenuClickListener implements View.OnClickListener {

    // Selects which adapter/holder pair this listener handles
    public final int mode;
    /**
     * Typed loosely so one class serves every mode; each branch of onClick casts it to
     * AppListAdapter.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Cast in onClick to SwitchViewHolder for mode 2 and to AppViewHolder for every other mode; a
     * mismatched holder throws ClassCastException on click.
     */
    public final RecyclerView.ViewHolder holder;
    public final int position;

    /**
     * Fixes mode 2, the only mode that expects a SwitchViewHolder.
     */
    public IconMenuClickListener(AppListAdapter appListAdapter, int position, SwitchViewHolder switchViewHolder) {
        this.mode = 2;
        this.adapter = appListAdapter;
        this.position = position;
        this.holder = switchViewHolder;
    }

    /**
     * The caller must pair the mode with the adapter and holder types that onClick casts to.
     */
    public IconMenuClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 0:
                AppListAdapter fontAdapter = (AppListAdapter) adapter;
                AppViewHolder fontHolder = (AppViewHolder) holder;
                fontAdapter.getClass();
                // The popup style is applied twice: through the wrapper context and as the
                // constructor's style resource.
                ContextThemeWrapper fontWrapper = new ContextThemeWrapper(fontAdapter.context, R.style.PopupMenuOverlapAnchor);
                // Anchored on the row's label view; the two zeros are the gravity and the style
                // attribute, leaving both at their defaults.
                PopupMenu fontMenu = new PopupMenu(fontWrapper, fontHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                fontMenu.getMenuInflater().inflate(R.menu.overlay_flyouts, fontMenu.getMenu());
                // Each item gets its own listener with the same position; modes 0, 1 and 2 select
                // uninstall, APK export and force stop in FontMenuItemListener.
                fontMenu.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new FontMenuItemListener(fontAdapter, position, 0));
                fontMenu.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new FontMenuItemListener(fontAdapter, position, 1));
                fontMenu.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new FontMenuItemListener(fontAdapter, position, 2));
                fontMenu.show();
                break;
            case 1:
                AppListAdapter iconPackAdapter = (AppListAdapter) adapter;
                AppViewHolder iconPackHolder = (AppViewHolder) holder;
                iconPackAdapter.getClass();
                ContextThemeWrapper iconPackWrapper = new ContextThemeWrapper(iconPackAdapter.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu iconPackMenu = new PopupMenu(iconPackWrapper, iconPackHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                iconPackMenu.getMenuInflater().inflate(R.menu.overlay_flyouts, iconPackMenu.getMenu());
                // Same menu resource and item ids as mode 0; only the listener class differs.
                iconPackMenu.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new IconPackMenuItemListener(iconPackAdapter, position, 0));
                iconPackMenu.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new IconPackMenuItemListener(iconPackAdapter, position, 1));
                iconPackMenu.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new IconPackMenuItemListener(iconPackAdapter, position, 2));
                iconPackMenu.show();
                break;
            case 2:
                // The stored value is split on commas and each name kept once in first-seen order,
                // so "a,b,a" becomes [a, b].
                ArrayList blacklist = DeviceUtils.split(DeviceUtils.getSecureSetting("icon_blacklist"), ",");
                ArrayList uniqueNames = new ArrayList();
                Iterator blacklistIterator = blacklist.iterator();
                while (blacklistIterator.hasNext()) {
                    String name = (String) blacklistIterator.next();
                    if (!uniqueNames.contains(name)) {
                        uniqueNames.add(name);
                    }
                }
                // Commas go only between names, so [a, b] becomes "a,b" with no leading or
                // trailing comma.
                StringBuilder joined = new StringBuilder();
                Iterator uniqueIterator = uniqueNames.iterator();
                while (uniqueIterator.hasNext()) {
                    String name = (String) uniqueIterator.next();
                    if (!joined.toString().isEmpty()) {
                        joined.append(",");
                    }
                    joined.append(name);
                }
                AppListAdapter switchAdapter = (AppListAdapter) adapter;
                // Membership is tested on the raw split list, but removal acts on the deduplicated
                // one, so a key listed twice disappears completely. With "a,b" and key b the
                // result is "a".
                if (blacklist.contains(((IconItem) switchAdapter.items.get(position)).key)) {
                    uniqueNames.remove(((IconItem) switchAdapter.items.get(position)).key);
                    StringBuilder joinedWithoutKey = new StringBuilder();
                    Iterator remainingIterator = uniqueNames.iterator();
                    while (remainingIterator.hasNext()) {
                        String name = (String) remainingIterator.next();
                        if (!joinedWithoutKey.toString().isEmpty()) {
                            joinedWithoutKey.append(",");
                        }
                        joinedWithoutKey.append(name);
                    }
                    joined = joinedWithoutKey;
                } else {
                    // Appending to the deduplicated string adds the key once: "a,b" plus key c
                    // becomes "a,b,c".
                    if (!joined.toString().isEmpty()) {
                        joined.append(",");
                    }
                    joined.append(((IconItem) switchAdapter.items.get(position)).key);
                }
                // Writing a secure setting needs the WRITE_SECURE_SETTINGS permission; if it is
                // missing, the SecurityException is caught, a ShapeDialogs dialog is shown, and
                // the code goes on with the unchanged setting.
                try {
                    Settings.Secure.putString(SamHelper.appContext.getContentResolver(), "icon_blacklist", joined.toString());
                } catch (SecurityException e) {
                    ShapeDialogs.showPromoDialog(SamHelper.activity);
                }
                // The setting is read back instead of trusting the write, so the switch shows what
                // is actually stored, even when the write failed.
                ArrayList storedList = DeviceUtils.split(DeviceUtils.getSecureSetting("icon_blacklist"), ",");
                boolean found = false;
                // found is true when any stored name equals the row's key; the loop does not stop
                // at the first match.
                for (String name : (String[]) storedList.toArray(new String[0])) {
                    if (Objects.equals(name, ((IconItem) switchAdapter.items.get(position)).key)) {
                        found = true;
                    }
                }
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
                // A listed key normally shows the switch off and writes clock_seconds 0. The
                // exception is slimindicator_show_seconds when the manufacturer, compared in upper
                // case, is SAMSUNG: that case shows on and leaves clock_seconds unchanged.
                if (found) {
                    if (((IconItem) switchAdapter.items.get(position)).key.equals("slimindicator_show_seconds") && DeviceUtils.getManufacturer().toUpperCase().equals("SAMSUNG")) {
                        switchViewHolder.toggle.setChecked(true);
                        break;
                    } else {
                        switchViewHolder.toggle.setChecked(false);
                        DeviceUtils.putSecureSettingInt("clock_seconds", 0);
                        break;
                    }
                } else if (((IconItem) switchAdapter.items.get(position)).key.equals("slimindicator_show_seconds") && DeviceUtils.getManufacturer().toUpperCase().equals("SAMSUNG")) {
                    switchViewHolder.toggle.setChecked(false);
                    break;
                } else {
                    switchViewHolder.toggle.setChecked(true);
                    DeviceUtils.putSecureSettingInt("clock_seconds", 1);
                    break;
                }
            case 3:
                AppListAdapter themesAdapter = (AppListAdapter) adapter;
                AppViewHolder themesHolder = (AppViewHolder) holder;
                themesAdapter.getClass();
                ContextThemeWrapper themesWrapper = new ContextThemeWrapper(themesAdapter.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu themesMenu = new PopupMenu(themesWrapper, themesHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                themesMenu.getMenuInflater().inflate(R.menu.overlay_flyouts, themesMenu.getMenu());
                // Same wiring as mode 0, with ThemeMenuItemListener handling the three items.
                themesMenu.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new ThemeMenuItemListener(themesAdapter, position, 0));
                themesMenu.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new ThemeMenuItemListener(themesAdapter, position, 1));
                themesMenu.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new ThemeMenuItemListener(themesAdapter, position, 2));
                themesMenu.show();
                break;
            // Any mode other than 0 to 3 lands here and expects an AppViewHolder with
            // WallpaperMenuItemListener actions.
            default:
                AppListAdapter wallpaperAdapter = (AppListAdapter) adapter;
                AppViewHolder wallpaperHolder = (AppViewHolder) holder;
                wallpaperAdapter.getClass();
                ContextThemeWrapper wallpaperWrapper = new ContextThemeWrapper(wallpaperAdapter.context, R.style.PopupMenuOverlapAnchor);
                PopupMenu wallpaperMenu = new PopupMenu(wallpaperWrapper, wallpaperHolder.labelView, 0, 0, R.style.PopupMenuOverlapAnchor);
                wallpaperMenu.getMenuInflater().inflate(R.menu.overlay_flyouts, wallpaperMenu.getMenu());
                // WallpaperMenuItemListener maps modes 0, 1 and 2 to uninstall, APK export with
                // "Wallpapers", and force stop.
                wallpaperMenu.getMenu().findItem(R.id.uninstall_overlay).setOnMenuItemClickListener(new WallpaperMenuItemListener(wallpaperAdapter, position, 0));
                wallpaperMenu.getMenu().findItem(R.id.copy_overlay).setOnMenuItemClickListener(new WallpaperMenuItemListener(wallpaperAdapter, position, 1));
                wallpaperMenu.getMenu().findItem(R.id.close_overlay).setOnMenuItemClickListener(new WallpaperMenuItemListener(wallpaperAdapter, position, 2));
                wallpaperMenu.show();
                break;
        }
    }
}
