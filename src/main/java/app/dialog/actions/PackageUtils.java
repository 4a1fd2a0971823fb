/*
 * Checks whether a package is installed by asking PackageManager for its info; the
 * NameNotFoundException thrown for an unknown package turns into false. DialogButtonListener calls
 * it before opening an external app.
 */
package app.dialog.actions;

import android.content.Context;
import android.content.pm.PackageManager;

// Package utility class for app installation checks
public final class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            if (pm.getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore exception
        }
        return false;
    }
}
