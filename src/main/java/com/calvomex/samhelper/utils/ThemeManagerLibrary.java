// Library code inlined into ThemeManager.applyThemeMode: AppCompatDelegate.setDefaultNightMode,
// written out over invented names. ThemeManager makes that one library call now. Kept out of the
// build (pom.xml).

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

final class ThemeManagerLibrary {

    /**
     * Only the modes -1 through 3 are accepted; any other value is logged and ignored. Repeating
     * the current mode also does nothing. A new mode is stored first and then pushed to every live
     * delegate.
     */
    static void applyNightMode(int nightMode) {
        DelegateExecutor executor = NightModeDelegate.executor;
        if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (NightModeDelegate.defaultNightMode != nightMode) {
            NightModeDelegate.defaultNightMode = nightMode;
            Object delegatesLock = NightModeDelegate.delegatesLock;
            // Holding the lock keeps the delegate list consistent while it is walked.
            synchronized (delegatesLock) {
                for (WeakReference reference : (Iterable<WeakReference>) NightModeDelegate.activeDelegates) {
                    NightModeDelegate delegate = (NightModeDelegate) reference.get();
                    // A reference whose delegate has been garbage-collected returns null and is
                    // skipped. Each live delegate re-applies day/night at once.
                    if (delegate != null) {
                        ((NightModeDelegateImpl) delegate).applyDayNight(true, true);
                    }
                }
            }
        }
    }
}
