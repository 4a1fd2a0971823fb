/*
 * Reloads a list screen when a broadcast arrives: code, fixed at construction, picks the screen
 * type, and owner is cast to that type before its reload method runs.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.AppManagerFragment;
import app.ui.FontsFragment;
import app.ui.IconsFragment;
import app.ui.ThemesFragment;
import app.ui.WallpapersFragment;

import com.calvomex.samhelper.fragments.FragmentLockLabs;

/**
 * Reloads the owner's list when a package is added, removed or replaced: 1 app manager, 2 fonts,
 * 3 icon packs, 4 lock labs, 5 themes, any other value wallpapers.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {

    public final int code;
    /**
     * Must match the type that code selects, or the cast in onReceive throws ClassCastException.
     */
    public final Object owner;

    public PackageChangeReceiver(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (code) {
            case 1:
                // The spinner is switched on here, on the receiver's thread, before the reload
                // starts on a new thread.
                AppManagerFragment.swipeRefresh.setRefreshing(true);
                new Thread(new androidx.activity.AppTask(13, owner)).start();
                break;
            case 2:
                ((FontsFragment) owner).loadFonts();
                break;
            case 3:
                ((IconsFragment) owner).loadOverlays();
                break;
            case 4:
                ((FragmentLockLabs) owner).applySavedSort();
                // Runs after the owner's call, so the static adapter redraws every row from the
                // updated data.
                FragmentLockLabs.adapter.notifyDataSetChanged();
                break;
            case 5:
                ((ThemesFragment) owner).loadThemes();
                break;
            default:
                ((WallpapersFragment) owner).loadWallpapers();
                break;
        }
    }
}
