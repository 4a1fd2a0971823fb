/*
 * Handles taps on the parts of a lab row, acting on FragmentLockLabs.sortedLabs at the position
 * captured when the row was bound. To open settings it resolves a target activity and starts it
 * with an explicit component; the activity is either a fixed class for known packages or the first
 * activity that answers ACTION_MAIN, and any failure shows a toast. Moving an entry to the top
 * rewrites the shared list and saves the order. It then notifies FragmentLockLabs.adapter, so
 * every shifted row rebinds with its new position.
 */
package app.adapters;

import com.calvomex.samhelper.R;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;
import android.view.View;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.fragments.FragmentLockLabs;
import com.calvomex.samhelper.utils.ToastUtils;

import device.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.dialog.actions.AppUtils;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Click actions for lab rows at a bind-time position. 0 opens the package's settings screen, 1
 * calls DeviceUtils.launchApp, 2 moves the entry to the top, and 3 or others open the store
 * page.
 */
public final class LabsClickListener implements View.OnClickListener {

    public final int action;
    public final LabsAdapter adapter;
    /**
     * Stays valid only while the list order matches the binding that created this listener, which
     * is why a reorder rebinds the shifted rows.
     */
    public final int position;

    public LabsClickListener(LabsAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {

            case 0:
                String selectedPackage = FragmentLockLabs.sortedLabs.get(position).packageName;
                // The list collects every ACTION_MAIN activity in the package. Only the default
                // case reads it, taking index 0; an empty result throws IndexOutOfBoundsException,
                // which the catch below turns into the failure toast.
                ArrayList<String> activityList = new ArrayList<>();
                Context context = adapter.context;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setPackage(selectedPackage);

                try {

                    for (ResolveInfo info :
                            context.getPackageManager().queryIntentActivities(intent, 0)) {
                        activityList.add(info.activityInfo.name);
                    }

                    String activityName;

                    // Known packages get a fixed activity class instead of the query result;
                    // homestar is not listed here, so it uses the first queried activity.
                    switch (selectedPackage) {

                        case "com.samsung.android.app.clockface":
                            activityName = "com.samsung.android.app.clockface.setting.ClockFaceSetting";
                            break;

                        case "com.samsung.android.pluginrecents":
                            activityName = "com.samsung.android.pluginrecents.setting.SettingsActivity";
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

                        case "com.samsung.systemui.lockstar":
                            activityName = "com.samsung.systemui.lockstar.presentation.settings.main.MainActivity";
                            break;

                        default:
                            activityName = activityList.get(0);
                            break;
                    }

                    ComponentName settingsComponent = new ComponentName(selectedPackage,
                            activityName);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Some packages also get a custom action, while the rest keep ACTION_MAIN.
                    // Because the component is set explicitly, the action does not pick the
                    // activity; it is delivered to the named one.
                    if (selectedPackage.equals("com.samsung.android.app.clockface")) {
                        intent.setAction("com.samsung.android.gts.action.GTS_SETTINGS");
                    } else if (selectedPackage.equals("com.samsung.android.multistar")) {
                        intent.setAction("com.samsung.android.multistar.action.SETTINGS");
                    } else if (selectedPackage.equals("com.samsung.systemui.navillera")) {
                        intent.setAction("com.samsung.android.gts.action.GTS_SETTINGS");
                    } else if (selectedPackage.equals("com.samsung.android.app.homestar")) {
                        intent.setAction("com.samsung.android.app.homestar.action.SETTINGS");
                    }

                    intent.setComponent(settingsComponent);
                    context.startActivity(intent);

                } catch (Exception e) {

                    // Catching Exception covers an empty activity list and a failing startActivity
                    // alike, and both end in the lab_open_failed toast.
                    e.printStackTrace();
                    ToastUtils.showToast(context, R.string.lab_open_failed);
                }
                return;

            case 1:
                DeviceUtils.launchApp(adapter.context,
                        (FragmentLockLabs.sortedLabs.get(position)).packageName);
                return;

            case 2:
                // The title of the current first entry is read before swapping, so the code can
                // later tell whether the list was showing its top.
                String firstPackageTitle =
                        adapter.context.getString(FragmentLockLabs.sortedLabs.get(0).titleRes);
                // Move the item to the top of the list
                for (int i = position; i > 0; i--) {

                    // Adjacent swaps from position down to 1 move the entry to index 0 and keep
                    // the others in order. For position 3 the swaps are 3-2, 2-1 and 1-0, so
                    // entries 0 to 2 become 1 to 3; position 0 makes no swaps.
                    Collections.swap(FragmentLockLabs.sortedLabs, i, i - 1);
                }
                FragmentLockLabs.saveSortOrder();
                // Reads the title shown on the first attached child, which is the first visible
                // row and not necessarily entry 0.
                RecyclerView.ViewHolder firstHolder = FragmentLockLabs.recyclerView.getChildViewHolder(
                        FragmentLockLabs.recyclerView.getChildAt(0));
                String visibleTitle = ((AnimationViewHolder) firstHolder).titleView.getText().toString();
                // After the move, notifyItemChanged over positions position down to 0 rebinds
                // every shifted row, so listeners that captured old positions are replaced.
                FragmentLockLabs.adapter.notifyItemMoved(position, 0);
                for (int i = position; i > -1; i--) {

                    FragmentLockLabs.adapter.notifyItemChanged(i);
                }
                // Equal titles mean the old first entry was the top visible row. The offset, child
                // 0's top minus child 1's bottom, is negative, so the list scrolls up by the span
                // of the first two visible rows. This needs at least two attached children.
                if (visibleTitle.equals(firstPackageTitle)) {

                    FragmentLockLabs.recyclerView.smoothScrollBy(0,
                            FragmentLockLabs.recyclerView.getChildAt(0).getTop() -
                                    FragmentLockLabs.recyclerView.getChildAt(1).getBottom()
                    );
                }
                SamHelper.appBarLayout.getClass();
                new Thread(new androidx.activity.AppTask(17, this)).start();

                ((Vibrator) adapter.context.getSystemService("vibrator")).vibrate(2);
                return;

            case 3:
                String packageName = FragmentLockLabs.sortedLabs.get(position).packageName;
                AppUtils.openSamsungStore(adapter.context, packageName);
                return;

            // Action 3 and every other value both open the store page for the entry's package.
            default:
                AppUtils.openSamsungStore(adapter.context,
                        (FragmentLockLabs.sortedLabs.get(position)).packageName);
        }
    }
}
