/*
 * Gathers static helpers that an Android app calls from anywhere. setAppLocale saves a chosen
 * locale and pushes it into both the caller's and the application's resources, while refreshLocale
 * re-applies the stored locale to any context whose configuration differs from it. verifySignature
 * ends the process when the signing check or the package name does not match values decoded at
 * runtime. The settings helpers build an Intent for a special-permission screen and fall back to
 * the app details screen whenever that screen cannot be resolved. The static application field is
 * shared state that the locale methods read.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import app.dialog.actions.SignatureHash;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import locale.LocaleStore;
import locale.LocaleUtils;

import permission.PermissionUtils;

/**
 * Static helpers for locale switching, the integrity check, the store link and settings intents.
 * The library code R8 merged into this class stands in AppHelperLibrary, out of the build.
 */
public class AppHelper {

    /**
     * Must be assigned before setAppLocale or currentLocale runs, since both dereference it.
     */
    public static Application application;

    /**
     * Returns true only when the locale actually changed and resources were updated. The choice is
     * stored and persisted first, so a repeat call with the current locale still saves it and
     * returns false.
     */
    public static boolean setAppLocale(Context context, Locale locale) {
        LocaleStore.selectedLocale = locale;
        // Language and country are kept as separate keys. For example, Locale("pt", "BR") stores
        // "pt" and "BR".
        context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit().putString("key_language", locale.getLanguage())
                .putString("key_country", locale.getCountry()).apply();
        if (LocaleUtils.getLocale(context).equals(locale)) {
            return false;
        }
        LocaleUtils.getLocale(context);
        LocaleUtils.setLocale(context.getResources(), locale);
        // This is a reference comparison. When the caller passes the application itself, its
        // resources are updated once rather than twice.
        if (context != application) {
            LocaleUtils.setLocale(application.getResources(), locale);
        }
        LocaleUtils.refresh(context);
        return true;
    }

    /**
     * Touches resources only when their configuration locale differs from the stored one. This
     * makes repeated calls cheap, and nothing happens when getResources returns null.
     */
    public static void refreshLocale(Context context) {
        Resources resources = context.getResources();
        if (resources != null && !LocaleUtils.fromConfiguration(resources.getConfiguration()).equals(currentLocale())) {
            LocaleUtils.setLocale(resources, currentLocale());
        }
    }

    /**
     * Resolves the locale through LocaleStore against the shared application, not against the
     * caller's context.
     */
    public static Locale currentLocale() {
        return LocaleStore.getAppLocale(application);
    }


    // Compares the signing certificate hash and the package name with the expected values and
    // kills the process on a mismatch; also inspects the package manager instance via reflection
    public static void verifySignature() {
        // Every expected value below is Base64-decoded at runtime after a filler substring is
        // removed from the literal, then trimmed.
        String packageName = SamHelper.appContext.getPackageName();
        String s = new String(Base64.decode("Qjc6RjE6REY6MTE6MEQ6RTM6N0Y6NDasdfghjklk6RTA6MjA6NjQ6MTc6RjU6NkU6RjM6NEY6OTU6Njc6MjI6RTc="
                .replace("asdfghjkl", "").getBytes(), 0)).trim();
        // Passes the decoded value to SignatureHash.
        SignatureHash checker = new SignatureHash(SamHelper.appContext, s);
        boolean equals;
        // With no hash available, the check counts as failed and the process is killed below.
        if (checker.signatureHash != null) {
            SignatureHash.packageName = SignatureHash.packageName.trim();
            String actual = checker.signatureHash = checker.signatureHash.trim();
            // Compares the trimmed static SignatureHash.packageName with the trimmed instance
            // hash. Both are trimmed first, so stray whitespace does not cause a mismatch.
            equals = SignatureHash.packageName.equals(actual);
        } else {
            Log.e("SC", "no SHA-1");
            equals = false;
        }
        // Because && binds tighter than ||, the process dies if the hash check failed, or if the
        // package name matches neither of the two decoded names.
        if (!equals || !packageName.equals(new String(Base64.decode("Y29tLmxpdGVieXasdfghjklRlLnNhbWhlbHBlcg=="
                .replace("asdfghjkl", "").getBytes(), 0)).trim())
                && !packageName.equals(new String(Base64.decode("Y29tLmxpdGVieXRasdfghjkllLnNhbWhlbHBlci5kZWJ1Zw=="
                .replace("asdfghjkl", "").getBytes(), 0)).trim())) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        try {
            // Loads a class by a decoded name and calls a static no-argument method on it to get
            // an instance. It then reads a private field of that instance by reflection.
            Class<?> threadClass = Class.forName(new String(Base64.decode("YW5kcm9pZC5hcHAuVGJvjQWN0aXZpdHlUaHJlYWQ="
                    .replace("VGJvj", "").getBytes(), 0)).trim());
            Object thread = threadClass.getDeclaredMethod(new String(Base64.decode("Y3VycmVudEFjdGl2HghOS6aXR5VGhyZWFk"
                    .replace("HghOS6", "").getBytes(), 0)).trim()).invoke(null);
            Field declaredField = threadClass.getDeclaredField(new String(Base64.decode("c1BhWE6xY2thZ2VNYW5hZ2Vy"
                    .replace("WE6x", "").getBytes(), 0)).trim());
            declaredField.setAccessible(true);
            Object value = declaredField.get(thread);
            if (value != null) {
                Class superclass = value.getClass().getSuperclass();
                // Kills the process when the field value's direct superclass has a different name
                // than the decoded expected one. A null value or a null superclass skips the
                // check. Any reflection failure is swallowed, so the method returns normally.
                if (superclass != null && !superclass.getName()
                        .equals(new String(Base64.decode("a5HzQWmF2YS5sYW5nLk9iamVjdA==".replace("5HzQW", "").getBytes(),
                        0)).trim())) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        } catch (Exception e) {}
    }

    public static void openStoreLink() {
        try {
            // The target URI is a decoded prefix followed by this app's package name.
            Intent intent = new Intent("android.intent.action.VIEW");
            // A new task is required when starting an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(new String(Base64.decode("Y29vbG168fshhcmtldDovL2Fway8=".replace("68fsh", "")
                    .getBytes(), 0)).trim() + SamHelper.appContext.getPackageName()));
            SamHelper.appContext.startActivity(intent);
            // The toast is shown only after startActivity returns without throwing.
            ToastUtils.show(SamHelper.appContext,
                    new String(Base64.decode("5pyf5b6F5oKo55qE4q2Q4q2Q4q2Q4q2Q4q2Q5aW96K+E2asafhajko4LmR4p2b4bSX4p2b4LmRKdu2"
                    .replace("safhaj", "").getBytes(), 0)).trim());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the stack trace is printed and a different decoded message is shown
            // before the fallback web address is opened.
            ToastUtils.show(SamHelper.appContext,
                    new String(Base64.decode("6Ieq5Yqo6Lez6L2s5aSx6LSlLOijvsdsvt+WFiOWuieijhemFt+WuiUFQUA=="
                    .replace("jvsds", "").getBytes(), 0)).trim());
            // The fallback runs outside any try. An exception here reaches the caller.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(new String(Base64.decode("aHR0cHM6Ly93d3cuY29vbGFw12waay5jb20v".replace("12wa", "")
                    .getBytes(), 0)).trim()));
            SamHelper.appContext.startActivity(intent);
        }
    }


    public static Uri getPackageUri(Context context) {
        // Produces the scheme URI that settings screens use to identify an app, for example
        // "package:com.example.app".
        return Uri.parse(new StringBuilder("package:").append(context.getPackageName()).toString());
    }

    public static Intent getAllFilesAccessIntent(Context context) {
        Intent intent = null;
        // Below Android 11 no intent is built, so the app details screen is returned.
        if (PermissionUtils.isAndroid11()) {
            intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            intent.setData(getPackageUri(context));
        }
        return (intent == null || !isIntentResolvable(context, intent)) ? getAppDetailsIntent(context) : intent;
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        // Only activities that accept implicit intents count.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static Intent getOverlayIntent(Context context) {
        final Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        // From Android 11 the overlay intent is sent without data, which opens the general list
        // rather than this app's entry.
        if (!PermissionUtils.isAndroid11()) {
            intent.setData(getPackageUri(context));
        }
        if (!isIntentResolvable(context, intent)) {
            return getAppDetailsIntent(context);
        }
        return intent;
    }

    public static Intent getUnknownSourcesIntent(Context context) {
        Intent intent = null;
        if (PermissionUtils.isAndroid8()) {
            intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            intent.setData(getPackageUri(context));
        }
        return (intent == null || !isIntentResolvable(context, intent)) ? getAppDetailsIntent(context) : intent;
    }

    public static Intent getNotificationIntent(Context context) {
        Intent intent = null;
        if (PermissionUtils.isAndroid8()) {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            // This screen identifies the app through an extra, not a data URI.
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }
        return (intent == null || !isIntentResolvable(context, intent)) ? getAppDetailsIntent(context) : intent;
    }

    public static Intent getWriteSettingsIntent(Context context) {
        final Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setData(getPackageUri(context));
        if (!isIntentResolvable(context, intent)) {
            return getAppDetailsIntent(context);
        }
        return intent;
    }

    /**
     * Used as the universal fallback. It is returned without a resolvability check.
     */
    public static Intent getAppDetailsIntent(Context context) {
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(getPackageUri(context));
        return intent;
    }

    public static Intent getPermissionIntent(Context context, List<String> list) {
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<String> permissions = (ArrayList<String>) list;
        // An empty list, or one without a special permission, goes straight to app details.
        if (!permissions.isEmpty() && PermissionUtils.containsSpecialPermission(list)) {
            // Matches only the exact three storage permissions on Android 11. The same three on an
            // older version have size 3, not 1, so they fall through to app details.
            if (PermissionUtils.isAndroid11() && permissions.size() == 3
                    && permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")
                    && permissions.contains("android.permission.READ_EXTERNAL_STORAGE")
                    && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                return getAllFilesAccessIntent(context);
            }
            // Only a single-permission list is mapped to its own screen. For example,
            // [SYSTEM_ALERT_WINDOW] yields the overlay intent, while two special permissions
            // together yield app details.
            if (permissions.size() == 1) {
                String permission = permissions.get(0);
                if ("android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission)) {
                    return getAllFilesAccessIntent(context);
                }
                if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)) {
                    return getUnknownSourcesIntent(context);
                }
                if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission)) {
                    return getOverlayIntent(context);
                }
                if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
                    return getNotificationIntent(context);
                }
                if ("android.permission.WRITE_SETTINGS".equals(permission)) {
                    return getWriteSettingsIntent(context);
                }
            }
            return getAppDetailsIntent(context);
        }
        return getAppDetailsIntent(context);
    }
}
