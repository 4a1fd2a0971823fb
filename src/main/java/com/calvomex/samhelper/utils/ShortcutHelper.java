/*
 * Requests pinned launcher shortcuts that open an activity of another package, and stores or loads
 * JSON lists in preferences with Gson. addPinnedShortcut picks the target activity, then an icon
 * by normalized app name, then builds the ShortcutInfo through InputUtils and asks ShortcutManager
 * to pin it with an immutable broadcast callback. The load methods return an empty list when
 * nothing is stored. saveSavedShells writes an empty string for a null or empty list, which
 * loadSavedShells reads back as an empty list.
 */
package com.calvomex.samhelper.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.samhelper.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import app.dialog.actions.PrefsHelper;

public abstract class ShortcutHelper {
    /**
     * Does nothing below API 26, when the launcher cannot pin shortcuts, or when the package has
     * no activity to open.
     */
    public static void addPinnedShortcut(Context context, String packageName, String appName) {
        // Collects the name of every activity in the package that answers ACTION_MAIN. Only the
        // first entry is used, and only for packages without a fixed activity.
        ArrayList<String> launchActivities = new ArrayList<String>();
        // The intent matches by action only, with no launcher category, so settings-style MAIN
        // activities are included too.
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.setPackage(packageName);
        // Pinning through ShortcutManager needs API 26 (O). On older versions the method falls
        // through and does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                String activityName = null;
                try {
                    List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(launchIntent, 0);
                    for (ResolveInfo resolveInfo : resInfo) {
                        launchActivities.add(resolveInfo.activityInfo.name);
                    }
                    // Five package names map to a fixed activity class instead of the query
                    // result. Any other package takes the first resolved activity, and an empty
                    // result makes get(0) throw, which the catch turns into a silent return.
                    if ("com.samsung.android.pluginrecents".equals(packageName)) {
                        activityName = "com.samsung.android.pluginrecents.setting.SettingsActivity";
                    } else if ("com.samsung.android.app.clockface".equals(packageName)) {
                        activityName = "com.samsung.android.app.clockface.setting.ClockFaceSetting";
                    } else if ("com.samsung.android.multistar".equals(packageName)) {
                        activityName = "com.samsung.android.multistar.view.MainActivity";
                    } else if ("com.samsung.systemui.navillera".equals(packageName)) {
                        activityName = "com.samsung.systemui.navillera.presentation.view.MainSettingActivity";
                    } else if ("com.samsung.systemui.notilus".equals(packageName)) {
                        activityName = "com.samsung.systemui.notilus.NotiCenterPage";
                    } else {
                        activityName = launchActivities.get(0);
                    }
                } catch (Exception e) {
                    // Without an activity to open there is nothing to pin.
                    return;
                }
                ComponentName cn = new ComponentName(packageName, activityName);
                int iconRes = 0;
                // NEW_TASK is added because the launcher starts this intent from outside any task
                // of the target app.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.setComponent(cn);
                // The name is only lowercased and stripped of "+", so "MemoryGuardian+" becomes
                // "memoryguardian". Spaces are kept, so "Memory Guardian" matches no case, and an
                // unmatched name leaves iconRes at 0.
                switch (appName.toLowerCase().replace("+", "")) {
                case "batteryguardian":
                    iconRes = R.drawable.ic_batteryguardian;
                    break;
                case "memoryguardian":
                    iconRes = R.drawable.ic_memoryguardian;
                    break;
                case"batterytracker":
                    iconRes = R.drawable.ic_batterytracker;
                    break;
                case "mediaguardian":
                    iconRes = R.drawable.ic_mediaguardian;
                    break;
                case "notistar":
                    iconRes = R.drawable.ic_notistar;
                    break;
                case"clockface":
                    iconRes = R.drawable.ic_clockface;
                    break;
                case "homeup":
                    iconRes = R.drawable.ic_homeup;
                    break;
                case "edgelighting":
                    iconRes = R.drawable.ic_edgelighting;
                    break;
                case "nicecatch":
                    iconRes = R.drawable.ic_nicecatch;
                    break;
                case "edgetouch":
                    iconRes = R.drawable.ic_edgetouch;
                    break;
                case "lockstar":
                    iconRes = R.drawable.ic_lockstar;
                    break;
                case "multistar":
                    iconRes = R.drawable.ic_multistar;
                    break;
                case "fileguardian":
                    iconRes = R.drawable.ic_fileguardian;
                    break;
                case "navstar":
                    iconRes = R.drawable.ic_navstar;
                    break;
                case "keyscafe":
                    iconRes = R.drawable.ic_keyscafe;
                    break;
                case "pentastic":
                    iconRes = R.drawable.ic_pentastic;
                    break;
                case "quickstar":
                    iconRes = R.drawable.ic_quickstar;
                    break;
                case "appbooster":
                    iconRes = R.drawable.ic_appbooster;
                    break;
                case"onehandoperation":
                    iconRes = R.drawable.ic_onehandoperation;
                    break;
                case "soundassistant":
                    iconRes = R.drawable.ic_soundassistant;
                    break;
                case"taskchanger":
                    iconRes = R.drawable.ic_taskchanger;
                    break;
                case "thermalguardian":
                    iconRes = R.drawable.ic_thermalguardian;
                    break;
                case "themepark":
                    iconRes = R.drawable.ic_themepark;
                    break;
                case "wonderland":
                    iconRes = R.drawable.ic_wonderland;
                    break;
                case "routine":
                    iconRes = R.drawable.ic_routine;
                    break;
                }
                // The label is appName as given, before normalization, and the builder itself
                // comes from InputUtils using the same name.
                ShortcutInfo shortcutInfo = InputUtils.createShortcutBuilder(context, appName).setShortLabel(appName).setIcon(Icon.createWithResource(context, iconRes)).setIntent(launchIntent).build();
                // The system sends this broadcast once the pin request is accepted. A mutability
                // flag must be given on newer Android versions, and here it is FLAG_IMMUTABLE.
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, shortcutManager.createShortcutResultIntent(shortcutInfo), PendingIntent.FLAG_IMMUTABLE);
                shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
            }
        }
    }

    /**
     * Parses the JSON stored under "lock_labs_sort" with the StringListToken type token. A
     * NullPointerException while reading leaves the string empty.
     */
    public static ArrayList loadSortOrder(FragmentActivity ctx) {
        // Returned unchanged when no sort order has been saved yet.
        ArrayList sortOrder = new ArrayList();
        String lockData = "";
        try {
            lockData = PrefsHelper.get(ctx, "lock_labs_sort", "").toString();
        } catch (NullPointerException e) {
        }
        if (lockData == null || lockData.isEmpty()) {
            return sortOrder;
        }
        // Malformed JSON makes Gson throw, and that exception is not caught here. A stored literal
        // "null" makes this return null instead of a list.
        return (ArrayList) new Gson().fromJson(lockData, new StringListToken().getType());
    }

    /**
     * Same as loadSortOrder, but reads "sp_saved_shells" with the ShellItemListToken type token.
     */
    public static ArrayList loadSavedShells(final Activity context) {
        // Returned empty when nothing is stored under the key, including after saveSavedShells was
        // given an empty list.
        ArrayList<List> shells = new ArrayList<>();
        String shellsJson = "";
        try {
            shellsJson = PrefsHelper.get(context, "sp_saved_shells", "").toString();
        } catch (NullPointerException e) {
        }
        if (shellsJson == null || shellsJson.isEmpty()) {
            return shells;
        }
        // The ShellItemListToken type makes Gson build ShellItem elements, which showEntryDialog
        // later casts from ShellListAdapter.shellItems.
        return (ArrayList) new Gson().fromJson(shellsJson, new ShellItemListToken().getType());
    }

    /**
     * Writes under the same key that loadSavedShells reads. A null list and an empty list are both
     * stored as an empty string.
     */
    public static void saveSavedShells(final Context context, ArrayList shellList) {
        String jsonData = "";
        if (shellList != null && shellList.size() > 0) {
            Gson gson = new Gson();
            jsonData = gson.toJson(shellList);
        }
        // The write always runs and replaces the previously stored value, even when the new value
        // is the empty string.
        PrefsHelper.put(context, "sp_saved_shells", jsonData);
    }
}
