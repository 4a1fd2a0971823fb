/*
 * Reacts to the Shizuku binder becoming available, with the kind chosen at construction picking
 * the reaction: kind 0 shows the granted toast and checks permission again, and any other kind
 * clears the output view unless it is locked, then refreshes it.
 */
package shizuku.shell;

import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ToastUtils;

import rikka.shizuku.Shizuku;

public final class ShellAction implements Shizuku.OnBinderReceivedListener {
    public final int kind;

    public ShellAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onBinderReceived() {
        switch (kind) {
            case 0:
                // Show status and check the Shizuku permission
                ToastUtils.showToast(SamHelper.appContext, R.string.shizuku_granted);
                // The boolean result is dropped, because checkPermission shows its own toasts or
                // sends the permission request itself.
                ShizukuRunner.checkPermission();
                break;
            default:
                // Refresh Output
                if (!OutputView.locked)
                    OutputView.output.setText("");
                ToastUtils.showToast(SamHelper.appContext, R.string.shizuku_granted);
                OutputView.refresh();
                break;
        }
    }
}
