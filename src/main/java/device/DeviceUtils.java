package device;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers of the screens: settings values, text, keyboard, clipboard, packages and the
 * dialer.
 */
public final class DeviceUtils {

    public static String getGlobalSetting(String key) {
        return Settings.Global.getString(SamHelper.appContext.getContentResolver(), key);
    }

    public static String getSystemSetting(String key) {
        return Settings.System.getString(SamHelper.appContext.getContentResolver(), key);
    }

    public static String getSecureSetting(String key) {
        return Settings.Secure.getString(SamHelper.appContext.getContentResolver(), key);
    }

    // Writes a secure setting; without WRITE_SECURE_SETTINGS the grant dialog is shown.
    public static boolean putSecureSettingInt(String key, int value) {
        try {
            return Settings.Secure.putInt(SamHelper.appContext.getContentResolver(), key, value);
        } catch (SecurityException e) {
            ShapeDialogs.showPromoDialog(SamHelper.activity);
            return false;
        }
    }

    // The status-bar icons hidden now (icon_blacklist as it stands).
    public static String getIconBlacklist() {
        return getSecureSetting("icon_blacklist");
    }

    // Writes the list back unchanged, so opening the icons screen hides or shows no icon; without
    // permission the setting stays as it is.
    public static void setIconBlacklist(String blacklist) {
        try {
            Settings.Secure.putString(SamHelper.appContext.getContentResolver(), "icon_blacklist", blacklist);
        } catch (SecurityException ignored) {
        }
    }

    // "null" is what DisplayHelper.getSystemProperty gives for a missing property.
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty() || text.equals("null");
    }

    // Splits text at sep; a null or empty text gives an empty list.
    public static ArrayList<String> split(String text, String sep) {
        ArrayList<String> list = new ArrayList<>();
        if (!isNullOrEmpty(text)) {
            list.addAll(Arrays.asList(text.split(Pattern.quote(sep))));
        }
        return list;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) SamHelper.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    // Starts the package's launcher activity.
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // Stops the package's background processes.
    public static void forceStopApp(String packageName) {
        ((ActivityManager) SamHelper.appContext.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }

    public static void openDialer(Context context, String code) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(code)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // The user ids in the output of "pm list users", e.g. "UserInfo{0:Owner:c13} running".
    public static ArrayList<String> parseUserIds(String output) {
        ArrayList<String> ids = new ArrayList<>();
        Matcher matcher = Pattern.compile("UserInfo\\{(\\d+):").matcher(output);
        while (matcher.find()) {
            ids.add(matcher.group(1));
        }
        return ids;
    }
}
