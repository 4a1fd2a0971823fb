/*
 * Process-wide holder for the night-mode setting, stored as an int under theme_mode in the
 * settings preferences. getInstance creates the instance lazily with double-checked locking; the
 * volatile field makes the constructed instance visible to other threads, and contexts passed
 * after the first are ignored. setThemeMode only writes the value, so applyThemeMode must be
 * called afterward for it to take effect.
 */
package com.calvomex.samhelper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Objects;


public final class ThemeManager {
    public final SharedPreferences preferences;

    public ThemeManager(Context context) {
        Objects.requireNonNull(context, "context");
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // Singleton pattern for ThemeManager
    public volatile static ThemeManager instance;
    public static final Object lock = new Object();

    public static ThemeManager getInstance(Context context) {
        Objects.requireNonNull(context, "context");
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
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;  // Always ON
                break;
            case MODE_ALWAYS_OFF:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;  // Always OFF
                break;
            case MODE_FOLLOW_SYSTEM:
                nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;  // Follow system theme
                break;
            default:
                throw new IllegalStateException();
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following applyThemeMode sees the new value.
     */
    public void setThemeMode(ThemeMode mode) {
        // Save the selected theme mode
        preferences.edit().putInt("theme_mode", mode.value).apply();
    }
}
