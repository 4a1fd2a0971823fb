/*
 * These values are the ints ThemeManager stores and reads under theme_mode.
 */
package com.calvomex.samhelper.utils;

public enum ThemeMode {
    MODE_ALWAYS_ON(0),
    MODE_ALWAYS_OFF(1),
    MODE_FOLLOW_SYSTEM(2);
    public final int value;
    ThemeMode(int value) {
        this.value = value;
    }
}
