package app.manage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.about.LockLabsFragment;
import app.dialog.actions.ToastUtils;

public final class OpenAppClickListener implements View.OnClickListener {
    public final AnimatedListAdapter adapter;
    public final int position;

    public OpenAppClickListener(AnimatedListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        String packageName = LockLabsFragment.orderedItems.get(position).packageName;
        List<String> activities = new ArrayList<>();
        String activityName;
        // Every ACTION_MAIN activity of the package is gathered. The same intent is then given an
        // explicit component and launched.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(packageName);
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo: list) activities.add(resolveInfo.activityInfo.name);
            // These packages open a fixed activity instead of the first one the query returns.
            switch (packageName) {
                case "com.samsung.android.pluginrecents":
                    activityName = "com.samsung.android.pluginrecents.setting.SettingsActivity";
                    break;
                case "com.samsung.android.app.clockface":
                    activityName = "com.samsung.android.app.clockface.setting.ClockFaceSetting";
                    break;
                case "com.samsung.android.multistar":
                    activityName = "com.samsung.android.multistar.view.MainActivity";
                    break;
                case "com.samsung.systemui.navillera":
                    activityName = "com.samsung.systemui.navillera.presentation.view.MainSettingActivity";
                    break;
                case "com.samsung.systemui.notilus":
                    activityName = "com.samsung.systemui.notilus.NotiCenterPage";
                    break;
                default:
                    // Uses the first listed activity. An empty list throws here, and the catch
                    // turns that into the toast.
                    activityName = activities.get(0);
                    break;
            }
            ComponentName componentName = new ComponentName(packageName, activityName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(context, 2131755352);
        }
    }
}
