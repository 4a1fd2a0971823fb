/*
 * Keeps one shared wrapper over the "settings" preferences, the same file PrefsHelper uses, to
 * store and read a theme choice under "theme_mode" and push it to AppCompat. setThemeMode stores
 * an offset value, and getThemeMode maps it back. applyNightMode turns the stored value into a
 * night-mode constant and reapplies it to every live activity delegate.
 */
package app.dialog.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

public final class ThemeManager {

    public static volatile ThemeManager instance;
    public static final Lock lock = new Lock();

    public final SharedPreferences prefs;

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first read see a fully
     * built instance, and the second check under the lock stops two threads from creating two.
     * Only the first caller's context is used.
     */
    public static final ThemeManager getInstance(Context context) {
        ThemeManager value;
        value = instance;
        if (value == null) {
            synchronized (lock) {
                value = instance;
                if (value == null) {
                    value = new ThemeManager(context);
                    instance = value;
                }
            }
        }
        return value;
    }

    public ThemeManager(Context context) {
        prefs = context.getSharedPreferences("settings", 0);
    }

    public final int getThemeMode() {
        // A stored 0 gives 1 and a stored 1 gives 2. Anything else, including the default 2 for an
        // unset key, gives 3.
        int themeMode = prefs.getInt("theme_mode", 2);
        int ordinal = themeMode;
        if (ordinal != 0) {
            if (ordinal != 1) {
                return 3;
            }
            return 2;
        }
        return 1;
    }

    // Applies the stored theme as the default night mode and refreshes the live delegates.
    public final void applyNightMode() {
        int themeMode = prefs.getInt("theme_mode", 2);
        // The stored value is first mapped to 1, 2 or 3 as in getThemeMode, then passed through
        // o.g_2.b.
        int ordinal = o.g_2.b(themeMode == 0 ? 1 : themeMode == 1 ? 2 : 3);
        // The result of o.g_2.b maps as follows: 0 becomes 2 (MODE_NIGHT_YES), 1 becomes 1
        // (MODE_NIGHT_NO) and 2 becomes -1 (MODE_NIGHT_FOLLOW_SYSTEM). Any other value throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new o1.a_2(2);
                }
                ordinal = -1;
            } else {
                ordinal = 1;
            }
        } else {
            ordinal = 2;
        }
        int mode = ordinal;
        // These checks mirror AppCompatDelegate.setDefaultNightMode: an unknown mode is only
        // logged, and an unchanged mode returns without touching any activity.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (AppCompatDelegate.sDefaultNightMode != mode) {
            AppCompatDelegate.sDefaultNightMode = mode;
            // Under the delegates lock, each weakly held delegate reapplies day/night; entries
            // already collected return null and are skipped.
            Object delegatesLock = AppCompatDelegate.sActivityDelegatesLock;
            synchronized (delegatesLock) {
                n.f_2.a_2 it = (n.f_2.a_2) AppCompatDelegate.sActivityDelegates.iterator();
                for (;;) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object item = it.next();
                    AppCompatDelegate delegate = (AppCompatDelegate) ((WeakReference<?>) item).get();
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores mode - 1, so setThemeMode(3) writes 2 and getThemeMode later returns 3; the values 1
     * to 3 round-trip.
     */
    public final void setThemeMode(int mode) {
        int value = mode;
        if (mode != 0) {
            prefs.edit().putInt("theme_mode", value - 1).apply();
            return;
        }
        // Mode 0 throws a NullPointerException through throw null, before anything is written.
        throw null;
    }

    /**
     * An empty class used only as the monitor for getInstance.
     */
    public static final class Lock {

    }

}
