package app.dialog.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class ThemeManager {

    public static volatile ThemeManager instance;
    public static final Lock lock = new Lock();

    public final SharedPreferences prefs;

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
        int tm = prefs.getInt("theme_mode", 2);
        int ordinal = tm;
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
        int tm = prefs.getInt("theme_mode", 2);
        int ordinal = o.g_2.b(tm == 0 ? 1 : tm == 1 ? 2 : 3);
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
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (d.g_2.b != mode) {
            d.g_2.b = mode;
            Object delegatesLock = d.g_2.d_4;
            synchronized (delegatesLock) {
                n.f_2.a_2 it = (n.f_2.a_2) d.g_2.c_3.iterator();
                for (;;) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object item = it.next();
                    d.g_2 delegate = (d.g_2) ((WeakReference<?>) item).get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
                return;
            }
        }
    }

    public final void setThemeMode(int mode) {
        int value = mode;
        if (mode != 0) {
            prefs.edit().putInt("theme_mode", value - 1).apply();
            return;
        }
        throw null;
    }

    public static final class Lock {

    }

}
