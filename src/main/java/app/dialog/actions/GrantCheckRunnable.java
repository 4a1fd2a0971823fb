/*
 * Runs "pm grant" for this app's package and WRITE_SECURE_SETTINGS through CommandRunner.Shell. On
 * success it dismisses DensityDialogHelper.dialog; on failure it shows a permission error toast.
 * GrantPermissionTask posts it to the UI thread because it touches the dialog and toasts.
 */
package app.dialog.actions;

import android.content.Context;

import app.fab.FragmentHelper;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import shell.CommandRunner;

public final class GrantCheckRunnable implements Runnable {

    @Override
    public void run() {
        Context context = SamHelper.context;
        String command = FragmentHelper.newBuilder("pm grant ")
                .append(context.getPackageName())
                .append(" android.permission.WRITE_SECURE_SETTINGS")
                .toString();
        
        if (CommandRunner.Shell.run(command).isSuccess()) {
            DensityDialogHelper.dialog.dismiss();
        } else {
            ToastUtils.showToast(SamHelper.context, R.string.error_permission);
        }
    }
}
