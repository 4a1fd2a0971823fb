/*
 * Reads the running app's version name from its own package info, or returns an empty string when
 * that lookup fails.
 */
package app.dialog.actions;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's version name.
 */
public final class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
