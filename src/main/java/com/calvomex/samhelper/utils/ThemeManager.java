package com.calvomex.samhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import compat.DelegateExecutor;
import compat.NightModeDelegate;
import compat.NightModeDelegateImpl;

import java.lang.ref.WeakReference;

import listeners.ProgressListener;

import tools.FileUtils;

/**
 * Reads the "settings" preferences and maps the stored theme choice to a night mode.
 */
public final class ThemeManager {
    public final SharedPreferences preferences;

    public ThemeManager(Context context) {
        FileUtils.checkNotNull(context, "context");
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // Singleton pattern for ThemeManager
    public volatile static ThemeManager instance;
    public static final ProgressListener lock = new ProgressListener(9, 0);

    /**
     * This uses double-checked locking. The field is volatile, so a thread that skips the lock
     * still sees a fully built object. Only the first context passed is used; later contexts are
     * ignored.
     */
    public static ThemeManager getInstance(Context context) {
        FileUtils.checkNotNull(context, "context");
        ThemeManager result = instance;
        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    instance = result = new ThemeManager(context);
                }
            }
        }
        return result;
    }

    // Set theme mode based on global settings
    public void applyThemeMode() {
        // Fetch the theme mode setting from SharedPreferences
        int themeModeVal = preferences.getInt("theme_mode", 2);
        // A stored 0 or 1 selects always on or always off. Any other value, including the default
        // 2 for a missing key, follows the system.
        ThemeMode themeMode;
        switch (themeModeVal) {
            case 0:
                themeMode = ThemeMode.MODE_ALWAYS_ON;
                break;
            case 1:
                themeMode = ThemeMode.MODE_ALWAYS_OFF;
                break;
            default:
                themeMode = ThemeMode.MODE_FOLLOW_SYSTEM;
                break;
        }
        // Apply theme based on the saved mode
        int nightMode;
        switch (themeMode) {
            case MODE_ALWAYS_ON:
                nightMode = 2;  // Always ON
                break;
            case MODE_ALWAYS_OFF:
                nightMode = 1;  // Always OFF
                break;
            case MODE_FOLLOW_SYSTEM:
                nightMode = -1;  // Follow system theme
                break;
            default:
                throw new androidx.fragment.app.q_2(0);
        }
        DelegateExecutor executor = NightModeDelegate.executor;
        // Values outside -1..3 are only logged. Setting the same mode again does nothing. A real
        // change reapplies day/night to every delegate that is still alive.
        if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (NightModeDelegate.defaultNightMode != nightMode) {
            NightModeDelegate.defaultNightMode = nightMode;
            Object delegatesLock = NightModeDelegate.delegatesLock;
            synchronized (delegatesLock) {
                for (WeakReference reference : (Iterable<WeakReference>) NightModeDelegate.activeDelegates) {
                    // Cleared weak references are skipped.
                    NightModeDelegate delegate = (NightModeDelegate) reference.get();
                    if (delegate != null) {
                        ((NightModeDelegateImpl) delegate).applyDayNight(true, true);
                    }
                }
            }
        }
    }

    /**
     * apply() writes asynchronously. The change is only shown when applyThemeMode runs again.
     */
    public void setThemeMode(ThemeMode mode) {
        // Save the selected theme mode
        preferences.edit().putInt("theme_mode", mode.value).apply();
    }
}
