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
        if (TextUtils.isEmpty(mode))
            mode = "null";
        return device.DeviceUtils.isNullOrEmpty(mode) ? "3" : mode;
    }

    public static final float getWindowAnimationScale() {
        float f;
        try {
            f = Settings.Global.getFloat(SamHelper.appContext.getContentResolver(), "window_animation_scale");
        } catch (Settings.SettingNotFoundException e) {
            f = 0.0f;
        }
        return f;
    }

    // Reads a system property through the hidden android.os.SystemProperties class.
    public static final String getSystemProperty(String str) {
        String str2 = "";
        try {
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            str2 = (String) propertiesClass.getDeclaredMethod("get", String.class).invoke(propertiesClass, str);
        } catch (Exception unused) {
        }
        return TextUtils.isEmpty(str2)? "null" : str2;
    }

    public static final int getDisplayMetric(Context context, int i) {
        Object systemService = context.getSystemService("window");
        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getRealMetrics(displayMetrics);
        return i != 0 ? i != 1 ? i != 2 ? 0 : displayMetrics.densityDpi : displayMetrics.heightPixels : displayMetrics.widthPixels;
    }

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
        float f2 = -1.0f;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String str;
            do {
                str = bufferedReader.readLine();
            } while (!str.contains("SwapFree:"));
            int indexOf = str.indexOf("SwapFree:");
            int i = "SwapFree:".length() + indexOf;
            int indexOf2 = str.indexOf("kB");
            String cache = str.substring(i, indexOf2).trim();
            f2 = (float) (Integer.parseInt(cache) / 1024.0 / 1024.0);
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ((float) Math.round(f2 * 10.0f)) / 10.0f;
    }

    // Total swap in gigabytes, rounded to one decimal and suffixed with "G".
    public static final String getSwapTotal() {
        float f2 = -1.0f;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String str;
            do {
                str = bufferedReader.readLine();
            } while (!str.contains("SwapTotal:"));
            int indexOf = str.indexOf("SwapTotal:");
            int i = "SwapTotal:".length() + indexOf;
            int indexOf2 = str.indexOf("kB");
            String cache = str.substring(i, indexOf2).trim();
            f2 = (float) (Integer.parseInt(cache) / 1024.0 / 1024.0);
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(((float) Math.round(f2 * 10.0f)) / 10.0f) + 'G';
    }

    public static final boolean setAnimationScales(float f) {
        putGlobalFloat("window_animation_scale", f);
        putGlobalFloat("transition_animation_scale", f);
        return putGlobalFloat("animator_duration_scale", f);
    }

    public static final boolean setRefreshRateMode(int i) {
        try {
            Settings.Secure.putInt(SamHelper.appContext.getContentResolver(), "refresh_rate_mode", i);
            return true;
        } catch (SecurityException unused) {
            ShapeDialogs.showPromoDialog(SamHelper.activity);
            return false;
        }
    }

    public static final void openMinRefreshRateSettings() {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent intent3 = new Intent();
        intent3.addFlags(268435456);
        intent3.putExtra("type", 4);
        intent3.putExtra("key", "min_refresh_rate");
        intent3.putExtra("value", "");
        intent3.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= 26) {
            SamHelper.appContext.startForegroundService(intent3);
        } else {
            SamHelper.appContext.startService(intent3);
        }
    }

    public static final void openPeakRefreshRateSettings() {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent intent3 = new Intent();
        intent3.addFlags(268435456);
        intent3.putExtra("type", 4);
        intent3.putExtra("key", "peak_refresh_rate");
        intent3.putExtra("value", "");
        intent3.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= 26) {
            SamHelper.appContext.startForegroundService(intent3);
        } else {
            SamHelper.appContext.startService(intent3);
        }
    }

    public static final void setMinRefreshRate(float f) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent intent3 = new Intent();
        intent3.addFlags(268435456);
        intent3.putExtra("type", 2);
        intent3.putExtra("key", "min_refresh_rate");
        intent3.putExtra("value", f);
        intent3.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= 26) {
            SamHelper.appContext.startForegroundService(intent3);
        } else {
            SamHelper.appContext.startService(intent3);
        }
    }

    public static final void setPeakRefreshRate(float f) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent intent3 = new Intent();
        intent3.addFlags(268435456);
        intent3.putExtra("type", 2);
        intent3.putExtra("key", "peak_refresh_rate");
        intent3.putExtra("value", f);
        intent3.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= 26) {
            SamHelper.appContext.startForegroundService(intent3);
        } else {
            SamHelper.appContext.startService(intent3);
        }
    }

    public static final void setScreenMode(int i) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent intent3 = new Intent();
        intent3.putExtra("type", 1);
        intent3.putExtra("key", "screen_mode_setting");
        intent3.putExtra("value", i);
        intent3.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= 26) {
            SamHelper.appContext.startForegroundService(intent3);
        } else {
            SamHelper.appContext.startService(intent3);
        }
        AppLauncherActivity.launchExternalApp(SamHelper.appContext, "com.android.settings", "com.android.settings.DisplaySettings", Intent.ACTION_MAIN);
    }

    public static final boolean putGlobalFloat(String str, float f) {
        try {
            Settings.Global.putFloat(SamHelper.appContext.getContentResolver(), str, f);
            return true;
        } catch (SecurityException unused) {
            ShapeDialogs.showPromoDialog(SamHelper.activity);
            return false;
        }
    }

    public static final void stopRefreshService() {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        intent.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingActivity"));
        SamHelper.appContext.startActivity(intent);
        Intent intent2 = new Intent();
        intent2.putExtra("isStop", true);
        intent2.setComponent(new ComponentName("com.calvomex.samhelper.screenmode", "com.calvomex.samhelper.SystemSettingService"));
        if (Build.VERSION.SDK_INT >= 26) {
            SamHelper.appContext.startForegroundService(intent2);
        } else {
            SamHelper.appContext.startService(intent2);
        }
    }

    // Numbers are compared by value against Double entries, anything else with equals().
    public static final int indexOfValue(Object obj, Object... objArr) {
        int i;
        if (!(obj instanceof Number)) {
            i = 0;
            while (i < objArr.length) {
                if (obj.equals(objArr[i])) {
                    return i;
                }
                i = i + 1;
            }

            return -1;
        }

        double value = ((Number) obj).doubleValue();
        i = 0;
        while (i < objArr.length) {
            if (value == ((Double) objArr[i]).doubleValue()) {
                return i;
            }

            i = i + 1;
        }

        return -1;
    }

}
