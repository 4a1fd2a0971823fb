/*
 * Handles long presses on settings and lab buttons, picking the action from the integer id fixed
 * at construction and casting the untyped target to the type that id implies. Id 0 asks the
 * launcher to pin a home-screen shortcut to the DocumentsUI files screen. Ids 6 and 7 open the
 * system uninstall screen for the screenmode package when it is installed, the other ids from 1 to
 * 9 do nothing, and any other id shows a hint toast.
 */
package app.ui;

import com.calvomex.samhelper.R;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.adapters.LabsAdapter;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.InputUtils;
import com.calvomex.samhelper.utils.ToastUtils;

import java.util.ArrayList;
import app.dialog.actions.PackageUtils;

/**
 * The id and target are final, so each button needs its own listener instance, fixed when it is
 * created.
 */
public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final Object target;

    public ActionLongClickListener(final int actionId, final Object target) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        // create shortcut to DocumentsUI
        if (actionId == 0) { // long press on files button
            final Context context = SamHelper.appContext;
            // For id 0 the target must be a SettingsList whose owner is a DisplaySettingsFragment;
            // any other target throws ClassCastException here, before any shortcut work starts.
            final String text = ((DisplaySettingsFragment) ((SettingsList) target).owner).getString(R.string.display_files);
            final ArrayList menu = new ArrayList<ShortcutInfo>();
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage("com.google.android.documentsui");

            final boolean isOreoOrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

            // Pinning through ShortcutManager needs API 26, so on older versions this long press
            // does nothing and shows nothing.
            if (isOreoOrNewer) {
                final ShortcutManager manager = context.getSystemService(ShortcutManager.class);

                // If the launcher cannot pin shortcuts, no request is made and the user gets no
                // message.
                if (manager.isRequestPinShortcutSupported()) {
                    final ComponentName filesComponent = new ComponentName("com.google.android.documentsui", "com.android.documentsui.files.FilesActivity");
                    // The shortcut launches from outside any
                    // activity task, so it needs this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The shortcut is built and requested only when pinning is supported.
                    intent.setComponent(filesComponent);

                    final ShortcutInfo shortcut = InputUtils.createShortcutBuilder(context, text).setShortLabel(text).setIcon(Icon.createWithResource(context, R.mipmap.ic_files)).setIntent(intent).build();

                    // The result intent is wrapped in a broadcast PendingIntent, which the system
                    // sends back if the user confirms the pin; FLAG_IMMUTABLE stops the receiving
                    // side from changing it.
                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, manager.createShortcutResultIntent(shortcut), PendingIntent.FLAG_IMMUTABLE);

                    manager.requestPinShortcut(shortcut, pendingIntent.getIntentSender());
                }
            }

        } // start activity to remove screenmode app
        else if (actionId == 7) {
            // Ids 6 and 7 run identical steps: the uninstall screen opens only if the package
            // exists, and the new-task flag is needed because it starts from the application
            // context.
            if (PackageUtils.isPackageInstalled(SamHelper.appContext, "com.calvomex.samhelper.screenmode")) {
                Intent i = new Intent(Intent.ACTION_DELETE);
                i.setData(Uri.parse("package:com.calvomex.samhelper.screenmode"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SamHelper.appContext.startActivity(i);
            }
        } else if (actionId == 6) {
            if (PackageUtils.isPackageInstalled(SamHelper.appContext, "com.calvomex.samhelper.screenmode")) {
                Intent i = new Intent(Intent.ACTION_DELETE);
                i.setData(Uri.parse("package:com.calvomex.samhelper.screenmode"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SamHelper.appContext.startActivity(i);
            }
        } else if (actionId >= 1 && actionId <= 9) { // these buttons have no long click action
        } else {
            // Ids below 0 or above 9 expect a LabsAdapter target, whose context shows the toast.
            final Context context = ((LabsAdapter) target).context;
            ToastUtils.showToast(context, R.string.lab_move_hint);
        }

        // Every path returns false, so the long click is never reported as consumed.
        return false;
    }
}
