/*
 * Reads and changes display and memory state through static methods that all share
 * SamHelper.appContext. Getters read Settings tables, hidden system properties, the default
 * display's real metrics and /proc/meminfo, and turn missing values into placeholders such as "-",
 * "null", 0.0f or -1. Direct writes go through Settings.Global or Settings.Secure. When the app
 * lacks the permission, they show ShapeDialogs.showPromoDialog and return false. Refresh-rate and
 * screen-mode changes are sent as intents instead: each starts SystemSettingActivity in the
 * screenmode package first, then starts SystemSettingService there with a type, key and value.
 */
package app.dialog.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.AppLauncherActivity;
import com.calvomex.samhelper.utils.ShapeDialogs;

import java.io.BufferedReader;
import java.io.FileReader;

public final class DisplayHelper {

    /**
     * Null and empty both come back as "-", so callers always get a displayable string and never
     * null.
     */
    public static final String getPeakRefreshRate() {
        String peakRate = Settings.System.getString(SamHelper.appContext.getContentResolver(), "peak_refresh_rate");
        if (peakRate == null)
            peakRate = "";
        return TextUtils.isEmpty(peakRate) ? "-" : peakRate;
    }

    public static final String getMinRefreshRate() {
        String minRate = Settings.System.getString(SamHelper.appContext.getContentResolver(), "min_refresh_rate");
        if (minRate == null)
            minRate = "";
        return TextUtils.isEmpty(minRate) ? "-" : minRate;
    }

    public static final String getScreenMode() {
        String mode = Settings.System.getString(SamHelper.appContext.getContentResolver(), "screen_mode_setting");
        // A missing or empty setting becomes the literal text "null" here, so whether the "3"
        // fallback is used depends on how device.DeviceUtils.isNullOrEmpty treats that string.
        if (TextUtils.isEmpty(mode))
            mode = "null";
        return device.DeviceUtils.isNullOrEmpty(mode) ? "3" : mode;
    }

    public static final float getWindowAnimationScale() {
        float scale;
        try {
            scale = Settings.Global.getFloat(SamHelper.appContext.getContentResolver(), "window_animation_scale");
        } catch (Settings.SettingNotFoundException e) {
            // A setting that was never written yields 0.0f, the same value as animations switched
            // off, so callers cannot tell the two apart.
            scale = 0.0f;
        }
        return scale;
    }

    // Reads a system property through the hidden android.os.SystemProperties class.
    public static final String getSystemProperty(String key) {
        String value = "";
        try {
            // Reflection is used because SystemProperties is not in the public SDK; invoke passes
            // the class object as receiver, which a static method ignores.
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            value = (String) propertiesClass.getDeclaredMethod("get", String.class).invoke(propertiesClass, key);
        } catch (Exception unused) {
        }
        // Any failure in the lookup leaves value as "", and an empty result of either kind is
        // returned as the text "null".
        return TextUtils.isEmpty(value)? "null" : value;
    }

    public static final int getDisplayMetric(Context context, int which) {
        // "window" is the WINDOW_SERVICE name; getRealMetrics reports the full display size,
        // including areas covered by system bars.
        Object systemService = context.getSystemService("window");
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        // which selects the field: 0 gives widthPixels, 1 heightPixels, 2 densityDpi and any other
        // value 0. For example, on a 1080 x 2400 screen which = 1 returns 2400.
        return which != 0 ? which != 1 ? which != 2 ? 0 : displayMetrics.densityDpi : displayMetrics.heightPixels : displayMetrics.widthPixels;
    }

    /**
     * Builds two lines, for example "1080 x 2400\n420 DPI", from the same real metrics that
     * getDisplayMetric uses.
     */
    public static final String getDisplaySummary(Context context) {
        Object systemService = context.getSystemService("window");
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        StringBuilder sb = new StringBuilder();
        sb.append(displayMetrics.widthPixels);
        sb.append(" x ");
        sb.append(displayMetrics.heightPixels);
        sb.append("\n");
        sb.append(displayMetrics.densityDpi);
        sb.append(" DPI");
        return sb.toString();
    }

    // Free swap in gigabytes, rounded to one decimal; -1 if it cannot be read.
    public static final float getSwapFree() {
        float gigabytes = -1.0f;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            // Reads line by line until the SwapFree: label appears. If the file ends first,
            // readLine returns null, contains throws, and the catch leaves the -1 result.
            do {
                line = bufferedReader.readLine();
            } while (!line.contains("SwapFree:"));
            int labelIndex = line.indexOf("SwapFree:");
            int start = "SwapFree:".length() + labelIndex;
            int end = line.indexOf("kB");
            // The number sits between the end of the label and the kB unit; trim removes the
            // padding spaces.
            String kilobytes = line.substring(start, end).trim();
            // Dividing by 1024 twice converts kB to GB, so 2097148 kB gives about 1.999996.
            gigabytes = (float) (Integer.parseInt(kilobytes) / 1024.0 / 1024.0);
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rounds to one decimal by scaling by ten: 1.999996 becomes round(19.99996) = 20, then
        // 2.0. The failure value -1 stays -1.0.
        return Math.round(gigabytes * 10.0f) / 10.0f;
    }

    // Total swap in gigabytes, rounded to one decimal and suffixed with "G".
    public static final String getSwapTotal() {
        float gigabytes = -1.0f;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            do {
                line = bufferedReader.readLine();
            } while (!line.contains("SwapTotal:"));
            int labelIndex = line.indexOf("SwapTotal:");
            int start = "SwapTotal:".length() + labelIndex;
            int end = line.indexOf("kB");
            String kilobytes = line.substring(start, end).trim();
            gigabytes = (float) (Integer.parseInt(kilobytes) / 1024.0 / 1024.0);
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsing matches getSwapFree, but the result is text: 4194300 kB gives "4.0G", and an
        // unreadable file gives "-1.0G".
        return String.valueOf(Math.round(gigabytes * 10.0f) / 10.0f) + 'G';
    }

    /**
     * Writes the same scale to the three animation keys in order. The return value reflects only
     * the last write, and each refused write shows the promo dialog on its own, so up to three can
     * be requested.
     */
    public static final boolean setAnimationScales(float scale) {
        putGlobalFloat("window_animation_scale", scale);
        putGlobalFloat("transition_animation_scale", scale);
        return putGlobalFloat("animator_duration_scale", scale);
    }

    /**
     * Writing Settings.Secure needs WRITE_SECURE_SETTINGS. Without it, the SecurityException
     * becomes the promo dialog and false instead of a crash.
     */
    public static final boolean setRefreshRateMode(int mode) {
        try {
            Settings.Secure.putInt(SamHelper.appContext.getContentResolver(), "refresh_rate_mode", mode);
            return true;
        } catch (SecurityException unused) {
            ShapeDialogs.showPromoDialog(SamHelper.activity);
            return false;
        }
    }

    /**
     * Sends type 4 with an empty string value for min_refresh_rate. Across these senders the type
     * extra matches the Java type of the value: 1 goes with an int, 2 with a float and 4 with an
     * empty string.
     */
    public static final void openMinRefreshRateSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context such
        // as an application context. In every sender here the activity starts before the service.
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent serviceIntent = new Intent();
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.putExtra("type", 4);
        serviceIntent.putExtra("key", "min_refresh_rate");
        serviceIntent.putExtra("value", "");
        serviceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        // From Android O on, startForegroundService is used, which obliges the started service to
        // call startForeground promptly or be stopped by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SamHelper.appContext.startForegroundService(serviceIntent);
        } else {
            SamHelper.appContext.startService(serviceIntent);
        }
    }

    /**
     * Sends the same empty type 4 request as openMinRefreshRateSettings, but for the
     * peak_refresh_rate key; DismissClickListener2 sends both, peak first.
     */
    public static final void openPeakRefreshRateSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent serviceIntent = new Intent();
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.putExtra("type", 4);
        serviceIntent.putExtra("key", "peak_refresh_rate");
        serviceIntent.putExtra("value", "");
        serviceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SamHelper.appContext.startForegroundService(serviceIntent);
        } else {
            SamHelper.appContext.startService(serviceIntent);
        }
    }

    /**
     * Type 2 carries the rate as a float extra, for example 60.0f, under the min_refresh_rate key.
     */
    public static final void setMinRefreshRate(float rate) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent serviceIntent = new Intent();
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.putExtra("type", 2);
        serviceIntent.putExtra("key", "min_refresh_rate");
        serviceIntent.putExtra("value", rate);
        serviceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SamHelper.appContext.startForegroundService(serviceIntent);
        } else {
            SamHelper.appContext.startService(serviceIntent);
        }
    }

    /**
     * Peak counterpart of setMinRefreshRate, using the same type 2 float extra.
     */
    public static final void setPeakRefreshRate(float rate) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent serviceIntent = new Intent();
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        serviceIntent.putExtra("type", 2);
        serviceIntent.putExtra("key", "peak_refresh_rate");
        serviceIntent.putExtra("value", rate);
        serviceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SamHelper.appContext.startForegroundService(serviceIntent);
        } else {
            SamHelper.appContext.startService(serviceIntent);
        }
    }

    /**
     * Sends type 1 with an int value for screen_mode_setting, the key getScreenMode reads. It then
     * asks AppLauncherActivity.launchExternalApp to open the system DisplaySettings component.
     */
    public static final void setScreenMode(int mode) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent serviceIntent = new Intent();
        // Unlike the other senders, this service intent carries no FLAG_ACTIVITY_NEW_TASK;
        // activity flags have no effect when starting a service.
        serviceIntent.putExtra("type", 1);
        serviceIntent.putExtra("key", "screen_mode_setting");
        serviceIntent.putExtra("value", mode);
        serviceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SamHelper.appContext.startForegroundService(serviceIntent);
        } else {
            SamHelper.appContext.startService(serviceIntent);
        }
        AppLauncherActivity.launchExternalApp(SamHelper.appContext, "com.android.settings", "com.android.settings.DisplaySettings", Intent.ACTION_MAIN);
    }

    /**
     * Used by setAnimationScales. It returns true whenever putFloat does not throw
     * SecurityException; putFloat's own boolean result is not checked.
     */
    public static final boolean putGlobalFloat(String key, float value) {
        try {
            Settings.Global.putFloat(SamHelper.appContext.getContentResolver(), key, value);
            return true;
        } catch (SecurityException unused) {
            ShapeDialogs.showPromoDialog(SamHelper.activity);
            return false;
        }
    }

    /**
     * Sends only isStop=true, with no type, key or value; ServiceStopDismissListener calls this
     * when a dialog closes.
     */
    public static final void stopRefreshService() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent serviceIntent = new Intent();
        serviceIntent.putExtra("isStop", true);
        serviceIntent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SamHelper.appContext.startForegroundService(serviceIntent);
        } else {
            SamHelper.appContext.startService(serviceIntent);
        }
    }

    // Numbers are compared by value against Double entries, anything else with equals().
    public static final int indexOfValue(Object item, Object... items) {
        int i;
        // Items that are not numbers use equals, so indexOfValue("b", "a", "b") returns 1. No
        // match, or an empty items array, returns -1.
        if (!(item instanceof Number)) {
            i = 0;
            while (i < items.length) {
                if (item.equals(items[i])) {
                    return i;
                }
                i = i + 1;
            }

            return -1;
        }

        // For a Number item, every entry is cast to Double, so an Integer or Float entry throws
        // ClassCastException. indexOfValue(120, 60.0, 120.0) converts 120 to 120.0 and returns 1.
        double value = ((Number) item).doubleValue();
        i = 0;
        while (i < items.length) {
            if (value == ((Double) items[i]).doubleValue()) {
                return i;
            }

            i = i + 1;
        }

        return -1;
    }

}
