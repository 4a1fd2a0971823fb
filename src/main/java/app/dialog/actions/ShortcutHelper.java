package app.dialog.actions;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShortcutHelper {

    public static final void createPinnedShortcut(Context context, String str, String str2) {
        ComponentName componentName;
        List<ResolveInfo> activities;
        ArrayList<String> activityNames = new ArrayList<String>();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(str);
        String activityName = null;
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService(ShortcutManager.class);
            ShortcutManager shortcutManager = (ShortcutManager) systemService;
            if (shortcutManager.isRequestPinShortcutSupported()) {
                try {
                    activities = context.getPackageManager().queryIntentActivities(intent, 0);
                    Iterator<ResolveInfo> iterator = activities.iterator();
                    while (iterator.hasNext()) {
                        activityNames.add(iterator.next().activityInfo.name);
                    }
                    // Known packages open a fixed settings screen; others use their first launchable activity.
                    if ("com.samsung.android.pluginrecents".equals(str)) {
                        activityName = "com.samsung.android.pluginrecents.setting.SettingsActivity";
                    } else {
                        if ("com.samsung.android.app.clockface".equals(str)) {
                            activityName = "com.samsung.android.app.clockface.setting.ClockFaceSetting";
                        } else {
                            if ("com.samsung.android.multistar".equals(str)) {
                                activityName = "com.samsung.android.multistar.view.MainActivity";
                            } else {
                                if ("com.samsung.systemui.navillera".equals(str)) {
                                    activityName = "com.samsung.systemui.navillera.presentation.view.MainSettingActivity";
                                } else {
                                    if ("com.samsung.systemui.notilus".equals(str)) {
                                        activityName = "com.samsung.systemui.notilus.NotiCenterPage";
                                    } else {
                                        activityName = activityNames.get(0);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                    return;
                }
                componentName = new ComponentName(str, activityName);
                intent.addFlags(268435456);
                intent.setComponent(componentName);
                String str2_1 = str2.toLowerCase().replace("+", "");
                String name = str2_1;
                int iconId = 0;
                switch (name) {
                    case "clockface":
                        iconId = 2131558407;
                        break;
                    case "edgelighting":
                        iconId = 2131558408;
                        break;
                    case "edgetouch":
                        iconId = 2131558409;
                        break;
                    case "homeup":
                        iconId = 2131558412;
                        break;
                    case "mediaguardian":
                        iconId = 2131558416;
                        break;
                    case "memoryguardian":
                        iconId = 2131558417;
                        break;
                    case "multistar":
                        iconId = 2131558418;
                        break;
                    case "navstar":
                        iconId = 2131558419;
                        break;
                    case "nicecatch":
                        iconId = 2131558420;
                        break;
                    case "notistar":
                        iconId = 2131558421;
                        break;
                    case "onehandoperation":
                        iconId = 2131558422;
                        break;
                    case "appbooster":
                        iconId = 2131558423;
                        break;
                    case "pentastic":
                        iconId = 2131558424;
                        break;
                    case "quickstar":
                        iconId = 2131558425;
                        break;
                    case "routine":
                        iconId = 2131558433;
                        break;
                    case "soundassistant":
                        iconId = 2131558427;
                        break;
                    case "batterytracker":
                        iconId = 2131558406;
                        break;
                    case "batteryguardian":
                        iconId = 2131558428;
                        break;
                    case "taskchanger":
                        iconId = 2131558429;
                        break;
                    case "themepark":
                        iconId = 2131558430;
                        break;
                    case "thermalguardian":
                        iconId = 2131558431;
                        break;
                    case "wonderland":
                        iconId = 2131558432;
                        break;
                    case "fileguardian":
                        iconId = 2131558413;
                        break;
                    case "keyscafe":
                        iconId = 2131558414;
                        break;
                    case "lockstar":
                        iconId = 2131558415;
                        break;
                }
                ShortcutInfo build = new ShortcutInfo.Builder(context, str2).setShortLabel(str2).setIcon(Icon.createWithResource(context, iconId)).setIntent(intent).build();
                Intent createShortcutResultIntent = shortcutManager.createShortcutResultIntent(build);
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, createShortcutResultIntent, 67108864);
                shortcutManager.requestPinShortcut(build, broadcast.getIntentSender());
            }
        }
    }

    public static final void createFilesShortcut(Context context, String str) {
        ArrayList<String> activityNames = new ArrayList<String>();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage("com.google.android.documentsui");
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService(ShortcutManager.class);
            ShortcutManager shortcutManager = (ShortcutManager) systemService;
            if (shortcutManager.isRequestPinShortcutSupported()) {
                ComponentName componentName = new ComponentName("com.google.android.documentsui", "com.android.documentsui.files.FilesActivity");
                intent.addFlags(268435456);
                intent.setComponent(componentName);
                ShortcutInfo build = new ShortcutInfo.Builder(context, str).setShortLabel(str).setIcon(Icon.createWithResource(context, 2131558410)).setIntent(intent).build();
                Intent createShortcutResultIntent = shortcutManager.createShortcutResultIntent(build);
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, createShortcutResultIntent, 67108864);
                shortcutManager.requestPinShortcut(build, broadcast.getIntentSender());
            }
        }
    }

}
