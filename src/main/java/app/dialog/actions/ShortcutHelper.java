/*
 * Asks the launcher to pin home-screen shortcuts, either to an installed package or to a fixed
 * files activity. Both methods act only from Android O on and only when ShortcutManager reports
 * pin support; otherwise they return without doing anything. Each builds an explicit launch intent
 * and wraps it in a ShortcutInfo whose id and label are the given name. It then passes a broadcast
 * PendingIntent, built from createShortcutResultIntent, as the callback for requestPinShortcut.
 */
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

    /**
     * packageName picks the target app; appName is used as the shortcut id, as its label and,
     * after normalising, as the icon key.
     */
    public static final void createPinnedShortcut(Context context, String packageName, String appName) {
        ComponentName componentName;
        List<ResolveInfo> activities;
        ArrayList<String> activityNames = new ArrayList<String>();
        // A MAIN-action intent limited to the package lists its entry activities. The same intent
        // object is later made explicit and used as the shortcut intent.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(packageName);
        String activityName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Object systemService = context.getSystemService(ShortcutManager.class);
            ShortcutManager shortcutManager = (ShortcutManager) systemService;
            if (shortcutManager.isRequestPinShortcutSupported()) {
                try {
                    // The query runs for every package, so activityNames is filled even when one
                    // of the fixed activities below replaces its result.
                    activities = context.getPackageManager().queryIntentActivities(intent, 0);
                    Iterator<ResolveInfo> iterator = activities.iterator();
                    while (iterator.hasNext()) {
                        activityNames.add(iterator.next().activityInfo.name);
                    }
                    // Known packages open a fixed settings screen; others use their first launchable activity.
                    if ("com.samsung.android.pluginrecents".equals(packageName)) {
                        activityName = "com.samsung.android.pluginrecents.setting.SettingsActivity";
                    } else {
                        if ("com.samsung.android.app.clockface".equals(packageName)) {
                            activityName = "com.samsung.android.app.clockface.setting.ClockFaceSetting";
                        } else {
                            if ("com.samsung.android.multistar".equals(packageName)) {
                                activityName = "com.samsung.android.multistar.view.MainActivity";
                            } else {
                                if ("com.samsung.systemui.navillera".equals(packageName)) {
                                    activityName = "com.samsung.systemui.navillera.presentation.view.MainSettingActivity";
                                } else {
                                    if ("com.samsung.systemui.notilus".equals(packageName)) {
                                        activityName = "com.samsung.systemui.notilus.NotiCenterPage";
                                    } else {
                                        // Any other package uses the first MAIN activity the
                                        // package manager returns. A package with none makes
                                        // get(0) throw, and the catch then leaves without a
                                        // shortcut.
                                        activityName = activityNames.get(0);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                    // Any failure while resolving the activity ends the method silently, so
                    // callers get no signal that nothing was pinned.
                    return;
                }
                componentName = new ComponentName(packageName, activityName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                // Lower-casing and dropping "+" lets several spellings share one icon, so
                // "NotiStar+" becomes "notistar". Spaces are kept, so "Nice Catch" matches no
                // case.
                String name = appName.toLowerCase().replace("+", "");
                int iconId = 0;
                // Names outside this list leave iconId at 0, which is passed unchanged to
                // Icon.createWithResource.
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
                // The unnormalised appName is both the shortcut id and its short label, so two
                // calls with the same name describe the same shortcut id.
                ShortcutInfo shortcut = new ShortcutInfo.Builder(context, appName).setShortLabel(appName).setIcon(Icon.createWithResource(context, iconId)).setIntent(intent).build();
                Intent resultIntent = shortcutManager.createShortcutResultIntent(shortcut);
                // The callback wraps the intent from createShortcutResultIntent in a broadcast
                // PendingIntent. FLAG_IMMUTABLE satisfies the mutability flag that newer Android
                // versions require. requestPinShortcut sends it once the shortcut is pinned.
                PendingIntent callback = PendingIntent.getBroadcast(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
                shortcutManager.requestPinShortcut(shortcut, callback.getIntentSender());
            }
        }
    }

    /**
     * Pins a shortcut to FilesActivity in the documentsui package under the given label. It uses
     * the same version and pin-support gates and one fixed icon resource.
     */
    public static final void createFilesShortcut(Context context, String label) {
        ArrayList<String> activityNames = new ArrayList<String>();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage("com.google.android.documentsui");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Object systemService = context.getSystemService(ShortcutManager.class);
            ShortcutManager shortcutManager = (ShortcutManager) systemService;
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The component is set directly with no package query, so nothing here confirms
                // that the activity exists.
                ComponentName componentName = new ComponentName("com.google.android.documentsui", "com.android.documentsui.files.FilesActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                ShortcutInfo shortcut = new ShortcutInfo.Builder(context, label).setShortLabel(label).setIcon(Icon.createWithResource(context, 2131558410)).setIntent(intent).build();
                Intent resultIntent = shortcutManager.createShortcutResultIntent(shortcut);
                PendingIntent callback = PendingIntent.getBroadcast(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
                shortcutManager.requestPinShortcut(shortcut, callback.getIntentSender());
            }
        }
    }

}
